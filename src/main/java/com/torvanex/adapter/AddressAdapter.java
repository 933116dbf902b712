/*
 * Lists saved delivery addresses in contacts_item rows showing record number, consignee, phone and
 * place name. When flag is "2", each row also shows a bottom bar with edit and delete actions.
 * Edit opens AddCommonAddActivity with the address and flag "2". Delete calls CommonAddOperApi
 * with operation code "3" and the address's fields. The list is held by reference, and rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.DictionImpl.CommonAddOperApi;
import com.torvanex.activity.AddCommonAddActivity;
import com.torvanex.entity.CommonaddEntity;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.List;

/*
 * 收货地址管理列表适配器
 */

public class AddressAdapter extends BaseAdapter {

	Context context;
	private List<CommonaddEntity> list;
	private CommonAddOperApi commonAddOperApi;
	/**
	 * Only "2" shows the edit and delete bar; any other value, including null, hides it.
	 */
	String flag;
	private Activity activity;
	private String userCode;

	/**
	 * activity receives the delete call, while context inflates rows and starts the edit screen.
	 */
	public AddressAdapter(Activity activity,Context context, List<CommonaddEntity> list,String flag) {
		super();
		this.context = context;
		this.list = list;
		this.flag = flag;
		this.activity=activity;
		commonAddOperApi=new CommonAddOperApi();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.contacts_item, null);
			viewHolder.number_no = (TextView) convertView.findViewById(R.id.number_no);
			viewHolder.tvReceiveGoodName = (TextView) convertView.findViewById(R.id.tvReceiveGoodName);
			viewHolder.tvPersonPhone = (TextView) convertView.findViewById(R.id.tvPersonPhone);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			viewHolder.llBottom = (LinearLayout) convertView.findViewById(R.id.llBottom);
			viewHolder.tvModify = (TextView) convertView.findViewById(R.id.tvModify);
			viewHolder.tvDelect = (TextView) convertView.findViewById(R.id.tvDelect);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set on every bind, not only on inflate, so reused rows follow the current
		// flag.
		if ("2".equals(flag)) {
			viewHolder.llBottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.llBottom.setVisibility(View.GONE);
		}
		viewHolder.number_no.setText(list.get(position).getRecorderno());
		viewHolder.tvReceiveGoodName.setText(list.get(position).getConsignee());
		viewHolder.tvPersonPhone.setText(list.get(position).getTelphone());
		viewHolder.tvAddress.setText(list.get(position).getPlace_name());
		// Listeners are replaced on each bind, so a reused row acts on its current position rather
		// than the one it was inflated for.
		viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddCommonAddActivity.class);
				Bundle bundle = new Bundle();
				// The entry is cast to Serializable to travel in the bundle under "addressBean",
				// so CommonaddEntity must implement it.
				bundle.putSerializable("addressBean", (Serializable) list.get(position));
				intent.putExtras(bundle);
				intent.putExtra("flag", "2");
				context.startActivity(intent);
			}
		});
		viewHolder.tvDelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletion is delegated with operation "3", the id, region codes, consignee,
				// phone, place name, address and site number. This adapter does not remove the row
				// from its own list.
				commonAddOperApi.operDate(activity,list.get(position).getId(), "3",
						list.get(position).getProv_code(), list.get(position).getCity_code(), list.get(position).getArea_code(),
						list.get(position).getConsignee(), list.get(position).getTelphone(), list.get(position).getPlace_name(),
						list.get(position).getAddress(),list.get(position).getSite_no());
			}
		});
		return convertView;

	}

	class ViewHolder {
		private TextView number_no;
		private TextView tvReceiveGoodName;
		private TextView tvPersonPhone;
		private TextView tvAddress;
		private LinearLayout llBottom;
		private TextView tvModify;
		private TextView tvDelect;
	}

}
