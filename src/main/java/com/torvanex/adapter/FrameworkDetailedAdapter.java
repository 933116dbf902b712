/*
 * Feeds a list of contract detail lines into a ListView, one row per entry. getView inflates the
 * item_framework_detailed row only when no recycled view is supplied, builds a ViewHolder whose
 * fields ButterKnife fills, and stores that holder in the row's tag. Recycled rows reuse their
 * holder and only have their texts replaced. Each shown value comes straight from a getter of the
 * line with no formatting, so the row shows whatever strings the entity holds.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.entity.ContractInfoEntity;
import com.lange.torvanex.R;

import java.util.List;

public class FrameworkDetailedAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference from the caller; getCount and getView read it directly, so it must be
     * non-null and each index in it must be a valid line.
     */
    private List<ContractInfoEntity.ResultBean.ListdetailBean> list;

    public FrameworkDetailedAdapter(Context context, List<ContractInfoEntity.ResultBean.ListdetailBean> list) {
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
        // Row ids are the positions themselves, so an id names the same line only while the list
        // keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractInfoEntity.ResultBean.ListdetailBean contract = list.get(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag; inflating only when convertView is
        // null keeps scrolling from inflating and binding views again for every row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_framework_detailed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_Name.setText(contract.getCategory_name());
        holder.brand.setText(contract.getTradeno());
        holder.thickness_diameter.setText(contract.getOrderthick());
        holder.width.setText(contract.getOrderwidth());
        holder.item_length.setText(contract.getOrderlength());
        holder.item_metering.setText(contract.getCountwgtmode());
        holder.size_information.setText(contract.getSizemsg());
        holder.warehouse_name.setText(contract.getDs_warehouse_name());
        holder.unit_weight.setText(contract.getPiecewgt());
        holder.order_weight.setText(contract.getOrderwgt());
        holder.order_quantity.setText(contract.getOrderqty());
        holder.cost.setText(contract.getProdprice());
        holder.starting_point_code.setText(contract.getBeginlocno_str());
        holder.end_point_code.setText(contract.getEndlocno_str());
        holder.contract_delivery_date.setText(contract.getShipreqdate());
        return convertView;
    }


    /**
     * Holds the row's TextViews so getView skips findViewById on each redraw; every annotated id
     * must exist in the row layout or binding fails.
     */
    class ViewHolder {
        @BindView(R.id.item_Name)
        TextView item_Name;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.thickness_diameter)
        TextView thickness_diameter;
        @BindView(R.id.width)
        TextView width;
        @BindView(R.id.item_length)
        TextView item_length;
        @BindView(R.id.item_metering)
        TextView item_metering;
        @BindView(R.id.size_information)
        TextView size_information;
        @BindView(R.id.warehouse_name)
        TextView warehouse_name;
        @BindView(R.id.unit_weight)
        TextView unit_weight;
        @BindView(R.id.order_weight)
        TextView order_weight;
        @BindView(R.id.order_quantity)
        TextView order_quantity;
        @BindView(R.id.cost)
        TextView cost;
        @BindView(R.id.starting_point_code)
        TextView starting_point_code;
        @BindView(R.id.end_point_code)
        TextView end_point_code;
        @BindView(R.id.contract_delivery_date)
        TextView contract_delivery_date;
        @BindView(R.id.tvNotes)
        TextView tvNotes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
