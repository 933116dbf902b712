/*
 * Base list adapter for spinner-style drop-downs: subclasses fix the type T, callers load the list
 * with refreshData, and getView renders each item's toString text in spiner_item_layout.
 * flag_chose is set in the constructor and chooses the row style. With 2, rows show an icon from
 * imageDras; with any other value the icon is hidden and the text gets a 20 px left padding.
 * IOnItemSelectListener is declared for reporting a clicked position.
 */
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

public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
	// 数据
	private List<T> mObjects = new ArrayList<T>();
	private Context mContext;
	private LayoutInflater mInflater;
	// 当前选择的项
	private int mSelectItem = 0;
	/**
	 * Row style fixed at construction; only the value 2 shows icons.
	 */
	private int flag_chose;

	public AbstractSpinerAdapter(Context context, int flag_chose) {
		init(context);
		this.flag_chose = flag_chose;
	}

	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	/**
	 * Stores the given list reference and clamps the selection to 0..size-1: with 3 items, -2
	 * becomes 0 and 7 becomes 2. An empty list leaves the selection at -1.
	 */
	public void refreshData(List<T> objects, int selIndex) {
		mObjects = objects;
		if (selIndex < 0) {
			selIndex = 0;
		}
		if (selIndex >= mObjects.size()) {
			selIndex = mObjects.size() - 1;
		}
		mSelectItem = selIndex;
	}

	private void init(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mObjects.size();
	}

	/**
	 * Returns the item's toString text rather than the item itself.
	 */
	public Object getItem(int pos) {
		return mObjects.get(pos).toString();
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Visibility and padding are set only when a row is first inflated; reused rows keep
			// them, which works because flag_chose does not change after construction.
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.mTextView = (TextView) convertView.findViewById(R.id.textView);
			viewHolder.mImage = (ImageView) convertView.findViewById(R.id.imageCatager);
			if (flag_chose == 2) {
				viewHolder.mImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mImage.setVisibility(View.GONE);
				viewHolder.mTextView.setPadding(20, 0, 0, 0);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		T data = (T) getItem(pos);
		viewHolder.mTextView.setText(data.toString());
		// Position 0 gets no icon, and position p uses imageDras[p-1], so row 1 shows the first
		// drawable.
		if (flag_chose == 2){
			if (pos>0){
				viewHolder.mImage.setImageResource(imageDras[pos-1]);
			}else {
				viewHolder.mImage.setImageURI(null);
			}
		}
		return convertView;
	}
	/**
	 * Icons indexed by row position minus one; 30 entries, with the first five distinct and the
	 * rest repeating the steel drawable.
	 */
	int [] imageDras = {
		R.drawable.steel,R.drawable.strips,
		R.drawable.tubular, R.drawable.profile,
		R.drawable.rolled, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
		R.drawable.steel, R.drawable.steel,
	};
	// 各个控件
	public static class ViewHolder {
		public TextView mTextView;
		public ImageView mImage;
	}
}
