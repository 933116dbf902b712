/*
 * Feeds a spinner or list with one text row per CityEntity, showing its city name and reusing
 * recycled views through a ViewHolder stored in the view's tag.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.CityEntity;
import com.lange.torvanex.R;

import java.util.List;

public class CityAdapter extends BaseAdapter{
	private Context context;
	private List<CityEntity> list;
	/**
	 * Keeps the given list by reference; changes to it appear after the owner calls
	 * notifyDataSetChanged.
	 */
	public CityAdapter(Context context,List<CityEntity> list) {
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
		ViewHolder viewHolder = null;
		// Only a new view is inflated and given a holder; a recycled view supplies its holder from
		// the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.province_spinner_item, null);
			
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(list.get(position).getCityName());
		return convertView;
	}
	
	
	class ViewHolder{
		private TextView  textView;
	}

}
