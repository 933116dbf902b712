/*
 * Shows BillItemBean records in a ListView, one row per record. getView inflates the row layout
 * when no recycled view is given, caches its text views in a ViewHolder tag, and then writes the
 * record's contract, frame contract, status, order, loading, plate, driver phone and company
 * values into them as plain strings. The adapter reads the caller's list directly, so getCount and
 * the rows follow that list.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.BillItemBean;
import com.lange.torvanex.R;

import java.util.List;

public class BillAdapter extends BaseAdapter {
    private Context context;
    private List<BillItemBean> list;

    public BillAdapter(Context context, List<BillItemBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This form stores only the context and assigns no list.
     */
    public BillAdapter(Context context) {
        this.context = context;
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
        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows bring their holder
        // back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_bill, null);

            holder.tvContractNo = (TextView) convertView.findViewById(R.id.tvContractNo);
            holder.tvFrameContractNo = (TextView) convertView.findViewById(R.id.tvFrameContractNo);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tvOrderNo);
            holder.tvLoadingNo = (TextView) convertView.findViewById(R.id.tvLoadingNo);
            holder.tvCarNo = (TextView) convertView.findViewById(R.id.tvCarNo);
            holder.tvDriverPhone = (TextView) convertView.findViewById(R.id.tvDriverPhone);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view is set on each call, so a recycled row shows nothing from its previous
        // record.
        holder.tvContractNo.setText(list.get(position).getContract_no());
        holder.tvFrameContractNo.setText(list.get(position).getFrame_contract_no());
        holder.state.setText(list.get(position).getAssignstautsdesc());
        holder.tvOrderNo.setText(list.get(position).getOrderno());
        holder.tvLoadingNo.setText(list.get(position).getLoadno());
        holder.tvCarNo.setText(list.get(position).getPlateno());
        holder.tvDriverPhone.setText(list.get(position).getDrivertel());
        holder.tvCompanyName.setText(list.get(position).getGrouping_name());

        return convertView;
    }

    /**
     * Per-row cache of the text views, stored as the row's tag so lookups run once per inflated
     * view.
     */
    class ViewHolder {
        private TextView tvContractNo;
        private TextView tvFrameContractNo;
        private TextView state;
        private TextView tvOrderNo;
        private TextView tvLoadingNo;
        private TextView tvCarNo;
        private TextView tvDriverPhone;
        private TextView tvCompanyName;
        private TextView tv_away;
    }

}
