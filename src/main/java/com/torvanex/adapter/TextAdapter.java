/*
 * Builds a plain TextView per row from a string array. The selected row gets the selected
 * background resource and the rest the normal one. Clicking a row stores its position, redraws the
 * list and then calls the optional OnItemClickListener. setSelectedPositionNoNotify changes the
 * selection without a redraw, so the caller must refresh for it to show.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 文字列表，选中的一行换成选中背景，点击一行时选中它并回调OnItemClickListener。
 */
public class TextAdapter extends BaseAdapter {
	private Context mContext;
	private String[] mArrayData;
	private int selectedDrawble;
	private int normalDrawbleId;
	/**
	 * -1 means no row is selected, so every row gets the normal background until a click or
	 * setSelectedPositionNoNotify.
	 */
	private int selectedPos = -1;
	/**
	 * Passed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
	 */
	private int textSize = 14;
	private OnItemClickListener mOnItemClickListener;

	public TextAdapter(Context context, String[] arrayData, int sId, int nId) {
		mContext = context;
		mArrayData = arrayData;
		selectedDrawble = sId;
		normalDrawbleId = nId;
	}

	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
	}

	public void setTextSize(int tSize) {
		textSize = tSize;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return mArrayData.length;
	}

	@Override
	public Object getItem(int position) {
		return mArrayData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = new TextView(mContext);
			// 12dp converted to pixels; at a density of 2.0 this gives 24px.
			int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			view.setPadding(pad, pad, pad, pad);
			view.setTextColor(Color.BLACK);
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			view = (TextView) convertView;
		}
		view.setText(mArrayData[position]);
		view.setTextSize(textSize);
		view.setBackgroundResource(position == selectedPos ? selectedDrawble : normalDrawbleId);
		// A new listener is set on each bind, so a recycled view reports its current position
		// rather than the one it was created for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPos = position;
				notifyDataSetChanged();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return view;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
