/*
 * Shows the line items of a bill detail in a ListView, one supply_details_item row per
 * ItemListBean, reusing row views through a holder stored as the view's tag.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lange.torvanex.R;

import java.util.List;

public class SupplyDetailsItemAdapter extends BaseAdapter {
    private Context context;
    private List<MyBillDetailEntity.ResultBean.ItemListBean> list;

    /**
     * Keeps the caller's list itself; getCount calls size on it, so it must not be null.
     */
    public SupplyDetailsItemAdapter(Activity context, List<MyBillDetailEntity.ResultBean.ItemListBean> list) {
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
        // Uses the position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyBillDetailEntity.ResultBean.ItemListBean itemListBean = list.get(position);
        View view = null;
        viewHolder viewHolder = null;
        // Inflates a new row only when there is no view to reuse; its text views are found once
        // and stored in the tag.
        if (convertView == null) {
            viewHolder = new viewHolder();
            view = View.inflate(context, R.layout.supply_details_item, null);
            viewHolder.itemName = (TextView) view.findViewById(R.id.itemName);
            viewHolder.itemTexture = (TextView) view.findViewById(R.id.itemTexture);
            viewHolder.itemModel = (TextView) view.findViewById(R.id.itemModel);
            viewHolder.warehouseName = (TextView) view.findViewById(R.id.warehouseName);
            viewHolder.itemProducingArea = (TextView) view.findViewById(R.id.itemProducingArea);
            viewHolder.detailItemQualityObjection = (TextView) view.findViewById(R.id.detailItemQualityObjection);
            viewHolder.itemMetering = (TextView) view.findViewById(R.id.itemMetering);
            viewHolder.itemActualQuantity = (TextView) view.findViewById(R.id.itemActualQuantity);
            viewHolder.itemActualWeight = (TextView) view.findViewById(R.id.itemActualWeight);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // Recycled rows carry the holder set when they were inflated, so only the texts are
            // rebound.
            viewHolder = (viewHolder) view.getTag();
        }
        viewHolder.itemName.setText(itemListBean.getItem_name());
        viewHolder.itemTexture.setText(itemListBean.getItem_texture());
        viewHolder.itemModel.setText(itemListBean.getItem_model());
        viewHolder.warehouseName.setText(itemListBean.getWarehouse_name());
        viewHolder.itemProducingArea.setText(itemListBean.getItem_producing_area());
        // The item's grade fills the view named for quality objection.
        viewHolder.detailItemQualityObjection.setText(itemListBean.getGrade());
        viewHolder.itemMetering.setText(itemListBean.getItem_metering());
        // Item quantity and total weight fill the views named for actual quantity and actual
        // weight.
        viewHolder.itemActualQuantity.setText(itemListBean.getItem_quantity());
        viewHolder.itemActualWeight.setText(itemListBean.getItem_total_weight());
        return view;
    }

    /**
     * Holds the nine text views of one row.
     */
    class viewHolder {
        TextView itemName, itemTexture, itemModel, warehouseName, itemProducingArea, detailItemQualityObjection, itemMetering, itemActualQuantity, itemActualWeight;
    }
}
