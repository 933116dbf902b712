/*
 * Lists province, city or area names from ProvItemEntitiy rows, choosing which name by the level
 * string given at construction. getView reuses rows through a ViewHolder tag and picks the name on
 * each bind.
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
 * 省、市、区列表。level为"1"显示省名，"2"显示市名，"3"显示区名。
 */
public class ProvinceAdapter extends BaseAdapter {
	private Context context;
	private List<ProvItemEntitiy> list;
	/**
	 * "1" selects province names and "2" city names; any other value, including null, falls
	 * through to area names.
	 */
	private String level;

	public ProvinceAdapter(Context context, List<ProvItemEntitiy> list, String level) {
		this.context = context;
		this.list = list;
		this.level = level;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.province_spinner_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ProvItemEntitiy entity = list.get(position);
		// equals is called on the literal, so a null level does not throw. For example, level "3"
		// and level "x" both show getAreaName().
		if ("1".equals(level)) {
			viewHolder.textView.setText(entity.getProvName());
		} else if ("2".equals(level)) {
			viewHolder.textView.setText(entity.getCityName());
		} else {
			viewHolder.textView.setText(entity.getAreaName());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView textView;
	}
}
