/*
 * Lists large contracts in a ListView and also serves as that list's click listener. getView
 * reuses a recycled row's ViewHolder when given one, copies the contract's fields into the row,
 * and passes status, trade type and settlement type through CommonUtil before showing them. A
 * click shifts the row position down by one, takes that contract from the list and opens
 * BigContractActivityDetailed with it in the intent extras. The list is the caller's own, so rows
 * and clicks both read its current contents.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.activity.BigContractActivityDetailed;
import com.torvanex.entity.BigContractEntity;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.List;

/**
 * As OnItemClickListener the object holding the row data also resolves clicks; it receives them
 * only once registered on the list view.
 */
public class BigContractAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private List<BigContractEntity.ResultBean.BigConractListBean> list;



    public BigContractAdapter(Context context, List<BigContractEntity.ResultBean.BigConractListBean> list) {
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
        BigContractEntity.ResultBean.BigConractListBean bigConractListBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root skips attachment; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_approval_of_major_contracts, null);
            holder.big_contract_no = (TextView) convertView.findViewById(R.id.big_contract_no);
            // The counterparty name is written into the view with id reviewer.
            holder.grouping_name = (TextView) convertView.findViewById(R.id.reviewer);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.trans_type = (TextView) convertView.findViewById(R.id.trans_type);
            holder.pay_mode = (TextView) convertView.findViewById(R.id.pay_mode);
            holder.trans_settle_type = (TextView) convertView.findViewById(R.id.trans_settle_type);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.contract_all_weight = (TextView) convertView.findViewById(R.id.contract_all_weight);
            holder.contract_weight = (TextView) convertView.findViewById(R.id.contract_weight);
            holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            holder.deadLine = (TextView) convertView.findViewById(R.id.deadLine);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.big_contract_no.setText(bigConractListBean.getBig_contract_no());
        holder.grouping_name.setText(bigConractListBean.getGrouping_name());
        holder.pay_mode.setText(bigConractListBean.getPay_mode_name());
        holder.user_name.setText(bigConractListBean.getUser_name());
        holder.contract_all_weight.setText(bigConractListBean.getContract_all_weight());
        holder.contract_weight.setText(bigConractListBean.getContract_weight());
        holder.createTime.setText(bigConractListBean.getCreateTime());
        holder.deadLine.setText(bigConractListBean.getDeadTime());
        // These three values go through CommonUtil before display, unlike the fields above, which
        // are shown as stored.
        holder.status.setText(CommonUtil.getStatus(bigConractListBean.getStatus()));
        holder.trans_type.setText(CommonUtil.getTransType(bigConractListBean.getTrans_type()));
        holder.trans_settle_type.setText(CommonUtil.getTransSettleType(bigConractListBean.getTrans_settle_type()));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, BigContractActivityDetailed.class);
        Bundle bundle = new Bundle();
        // The position is reduced by one before indexing, so a click at position 1 opens list
        // element 0; the entry travels as a Serializable under the key "bigContractEntity".
        bundle.putSerializable("bigContractEntity", list.get(position - 1));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds one row's text views; one instance per inflated row, kept as its tag.
     */
    class ViewHolder {


        private TextView big_contract_no;//编号
        private TextView grouping_name;//交易对手
        private TextView status;//状态
        private TextView trans_type;//交易方式
        private TextView pay_mode;//支付方式
        private TextView trans_settle_type;//结算类型
        private TextView user_name;//申请人
        private TextView contract_all_weight;//总合同量
        private TextView contract_weight;//当前合同量
        private TextView createTime;//创建时间
        private TextView deadLine;//截至日期


    }
}
