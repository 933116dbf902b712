/*
 * Lists addresses, one per row, using each ProvItemEntitiy's getAddress. It reuses the
 * province_spinner_item layout and caches its single TextView through a ViewHolder tag, so
 * recycled rows skip findViewById.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.ProvItemEntitiy;
import com.lange.torvanex.R;

import java.util.List;

/**
 * 详细地址列表，每行显示一条地址。
 */
public class ContractDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared with the caller; changes show only after notifyDataSetChanged.
	 */
	private List<ProvItemEntitiy> list;

	public ContractDetailAdapter(Context context, List<ProvItemEntitiy> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only rows without a recycled view are inflated; the others reuse the holder stored in
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.province_spinner_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(list.get(position).getAddress());
		return convertView;
	}

	class ViewHolder {
		private TextView textView;
	}
}
