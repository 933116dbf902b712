/*
 * Fills list rows that describe one capital entry each: company name, a product label, balance,
 * collected amount, contract amount and refund amount. Rows are inflated once from item_capital
 * and then reused through a holder kept in the view's tag. The product label falls back to the
 * product code when no product name is present.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.CapitalItemBean;
import com.lange.torvanex.R;

import java.util.List;

public class MyCapitalAdapter extends BaseAdapter {
    private List<CapitalItemBean> list;
    private Context context;


    public MyCapitalAdapter(Context context,List<CapitalItemBean> list){
        this.context=context;
        this.list=list;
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
        // Only a new row pays for inflation and the six findViewById calls; a recycled row gets
        // its cached holder back from the tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_capital,null);
            viewHolder.tvCompanyName=(TextView)convertView.findViewById(R.id.tvCompanyName);
            viewHolder.tvproductName=(TextView)convertView.findViewById(R.id.tvproductName);
            viewHolder.tvBalance=(TextView)convertView.findViewById(R.id.tvBalance);
            viewHolder.tvPayment=(TextView)convertView.findViewById(R.id.tvPayment);
            viewHolder.tvContractMoney=(TextView)convertView.findViewById(R.id.tvContractMoney);
            viewHolder.tvRefund=(TextView)convertView.findViewById(R.id.tvRefund);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.tvCompanyName.setText(list.get(position).getCompany_name());
        // TextUtils.isEmpty treats both null and "" as empty, so a bean with prod_name "" and
        // prodcode "X1" displays "X1".
        if(!TextUtils.isEmpty(list.get(position).getProd_name())){
            viewHolder.tvproductName.setText(list.get(position).getProd_name());
        }else{
            viewHolder.tvproductName.setText(list.get(position).getProdcode());
        }
        // The four amounts go to setText exactly as the getters return them, with no formatting or
        // rounding applied here.
        viewHolder.tvBalance.setText(list.get(position).getBalance());
        viewHolder.tvPayment.setText(list.get(position).getCollect());
        viewHolder.tvContractMoney.setText(list.get(position).getSs15amt());
        viewHolder.tvRefund.setText(list.get(position).getPayamt());
        return convertView;
    }
    /**
     * Caches the six text views so a recycled row can be refilled without searching its layout
     * again.
     */
    class ViewHolder{
        TextView tvCompanyName,tvproductName,tvBalance,tvPayment,tvContractMoney,tvRefund;
    }
}
