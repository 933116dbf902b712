package com.torvanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、县下拉列表的Adapter基类，每行显示数据的toString()。
 */
public abstract class ProvinceFatherSpinerAdapter<T> extends BaseAdapter {
	private List<T> mObjects = new ArrayList<T>();
	private LayoutInflater mInflater;

	public ProvinceFatherSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	public void refreshData(List<T> objects, int selIndex) {
		mObjects = objects;
	}

	public int getCount() {
		return mObjects.size();
	}

	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, parent, false);
			textView = (TextView) convertView.findViewById(R.id.textView);
			((ImageView) convertView.findViewById(R.id.imageCatager)).setVisibility(View.GONE);
			textView.setPadding(20, 0, 0, 0);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(getItem(pos).toString());
		return convertView;
	}
}
