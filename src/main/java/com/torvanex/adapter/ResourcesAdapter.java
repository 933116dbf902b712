/*
 * Draws the category list beside the resource filter, with an icon and a category name per row. A
 * row whose bean reports isClickBle gets a white background and main-color text; the others get
 * light gray with black text. The adapter holds no selection of its own. To change the highlight,
 * update isClickBle on the beans and call notifyDataSetChanged.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvanex.entity.ResourcesEntity;
import com.lange.torvanex.R;

import java.util.List;

/**
 * 资源筛选左侧的品类列表：图标和品类名，选中的品类（isClickBle）以白底显示。
 */
public class ResourcesAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Icon resource ids, cycled by position. The array must be non-empty, because position % 0
	 * throws. With 4 icons, row 5 uses images[1].
	 */
	private int[] images;
	private List<ResourcesEntity.ResultBean.CategoryListBean> list;

	public ResourcesAdapter(Context context, int[] images, List<ResourcesEntity.ResultBean.CategoryListBean> list) {
		this.context = context;
		this.images = images;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_resources, null);
			viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ResourcesEntity.ResultBean.CategoryListBean bean = list.get(position);
		viewHolder.ivImage.setImageResource(images[position % images.length]);
		viewHolder.tvName.setText(bean.getCategory_name());
		boolean selected = bean.isClickBle();
		// Both colors are set on every bind, because a recycled row may still carry the previous
		// row's selected look.
		convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.gray_light));
		viewHolder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.app_main_color : R.color.black));
		return convertView;
	}

	class ViewHolder {
		private ImageView ivImage;
		private TextView tvName;
	}
}
