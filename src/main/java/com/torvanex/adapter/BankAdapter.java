/*
 * Feeds a ListView with bank rows, each showing the bank name and bank code of a BankBean. getView
 * inflates item_bank only for rows that are not recycled and caches the two TextViews in a
 * ViewHolder stored as the view's tag.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.BankEntity;
import com.lange.torvanex.R;

import java.util.List;

/**
 * 开户行列表，每行显示银行名称和行号。
 */
public class BankAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied. A caller that changes the list must call notifyDataSetChanged
	 * for the rows to update.
	 */
	private List<BankEntity.ResultBean.BankBean> list;

	public BankAdapter(Context context, List<BankEntity.ResultBean.BankBean> list) {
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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder tag, so inflation and the findViewById
		// lookups run only for new rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_bank, null);
			viewHolder.tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
			viewHolder.tvBankCode = (TextView) convertView.findViewById(R.id.tvBankCode);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BankEntity.ResultBean.BankBean bean = list.get(position);
		viewHolder.tvBankName.setText(bean.getBank_name());
		viewHolder.tvBankCode.setText(bean.getBank_code());
		return convertView;
	}

	class ViewHolder {
		private TextView tvBankName;
		private TextView tvBankCode;
	}
}
