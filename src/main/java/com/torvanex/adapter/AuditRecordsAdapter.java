/*
 * Renders a list of audit records in item_audit_records rows, one per entry, showing creator,
 * result, time and opinion. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.BigContractEntity;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.List;

public class AuditRecordsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount and getView read it directly, so it must not be null.
     */
    private List<BigContractEntity.ResultBean.BigConractListBean> list;

    public AuditRecordsAdapter(Context context, List<BigContractEntity.ResultBean.BigConractListBean> list) {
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
        ViewHolder viewHolder;
        // The entry is fetched before the row is set up, so the new-row and reused-row paths bind
        // the same data.
        BigContractEntity.ResultBean.BigConractListBean data = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audit_records, null);
            // findViewById is generic here, so each result is assigned to a TextView field without
            // a cast.
            viewHolder.create_username = convertView.findViewById(R.id.create_username);
            viewHolder.contract_result = convertView.findViewById(R.id.contract_result);
            viewHolder.create_time = convertView.findViewById(R.id.create_time);
            viewHolder.check_opinion = convertView.findViewById(R.id.check_opinion);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.create_username.setText(data.getCreate_username());
        // The raw result value goes through CommonUtil.getContrctResult for display; the other
        // three fields are shown as stored.
        viewHolder.contract_result.setText(CommonUtil.getContrctResult(data.getContract_result()));
        viewHolder.create_time.setText(data.getCreate_time());
        viewHolder.check_opinion.setText(data.getCheck_opinion());
        return convertView;
    }

    class ViewHolder {
        TextView create_username, contract_result, create_time, check_opinion;
    }
}
