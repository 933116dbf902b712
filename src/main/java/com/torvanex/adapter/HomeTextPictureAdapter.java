/*
 * Backs a grid of titled icons, pairing each title with the drawable id at the same index. Cells
 * use one of two layouts, chosen by flagGrid. getView reuses cells through a ViewHolder kept in
 * the cell's tag and only rebinds the text and image.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.entity.PictureEntity;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

public class HomeTextPictureAdapter extends BaseAdapter {

	private List<PictureEntity> pictures = new ArrayList<PictureEntity>();

	private Context mContext;
	private String flagGrid ;

	/**
	 * title and picture are read in step, so picture needs at least as many entries as title or
	 * the loop throws ArrayIndexOutOfBoundsException. Extra pictures are ignored.
	 */
	public HomeTextPictureAdapter(String[] title, int[] picture, Context mContext,String flagGrid) {
		this.mContext = mContext;
		this.flagGrid = flagGrid;
		for (int i = 0; i < title.length; i++) {
			pictures.add(new PictureEntity(title[i], picture[i]));
		}
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// flagGrid must be "1" (home cell) or "2" (share cell); these are the only values that
			// inflate a layout.
			if("1".equals(flagGrid)){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.home_grid_item, null);
			}else if("2".equals(flagGrid)){
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.share_grid_item, null);
			}
			
			holder.relative_me_grid =  (RelativeLayout) convertView.findViewById(R.id.relative_me_grid);
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			// The holder rides on the cell's tag, so a recycled cell skips inflation and view
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_item.setText(pictures.get(position).getTitle());
		holder.iv_item.setImageResource(pictures.get(position).getImage());

		return convertView;
	}

	class ViewHolder {
		RelativeLayout relative_me_grid;
		ImageView iv_item;
		TextView tv_item;
	}

}
