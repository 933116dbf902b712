/*
 * Shows a list of bills of lading. Each row has its codes, dates and weights, a status label, a
 * contract-kind mark, a carpool mark and an expandable item list, and some bills also get a button
 * that opens OnlineCarActivity. Expanded rows are tracked in openBills by entity, and both getView
 * and the expand listener consult that set. A recycled view is therefore redrawn from the bill it
 * now holds, and each bind sets labels and visibilities from the bill at that position.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.OnlineCarActivity;
import com.torvanex.entity.MyBillEntity;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyBillAdapter extends BaseAdapter {

    private Context context;
    /**
     * openBills holds entities from this list and matches them through their equals and hashCode.
     */
    private List<MyBillEntity.ResultBean.BillListBean> list;
    /**
     * The bills whose item list is expanded, so a tap or a recycled view acts on its own row only.
     */
    private final Set<MyBillEntity.ResultBean.BillListBean> openBills = new HashSet<>();

    /**
     * Keeps the caller's list itself. openBills starts empty, so every bill begins collapsed.
     */
    public MyBillAdapter(Context context, List<MyBillEntity.ResultBean.BillListBean> list) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        // Views are looked up once per inflated row and kept in the holder stored in the row's
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.supply__list_item_two, null);
            holder.bill_of_lading = (TextView) view.findViewById(R.id.bill_of_lading);  //提单号
            holder.contract_number = (TextView) view.findViewById(R.id.contract_number);  //合同号
            holder.state = (TextView) view.findViewById(R.id.state);  //状态
            holder.seller = (TextView) view.findViewById(R.id.seller);  //当事方名称
            holder.number = (TextView) view.findViewById(R.id.number);  //提单数量
            holder.weight = (TextView) view.findViewById(R.id.weight);  //出库重量
            holder.create_time = (TextView) view.findViewById(R.id.create_time);  //创建时间
            holder.distribution = (TextView) view.findViewById(R.id.distribution);
            holder.pay_buton = (TextView) view.findViewById(R.id.pay_buton);  //线上配车按钮
            holder.tv_carpool_mark = (TextView) view.findViewById(R.id.tv_carpool_mark);  //拼标志
            holder.tv_away = (TextView) view.findViewById(R.id.tv_away);  //协标志
            holder.tvRealTime = (TextView) view.findViewById(R.id.tvRealTime);  //真单时间

            holder.ll_distribution = (LinearLayout) view.findViewById(R.id.ll_distribution);  //物流订单
            holder.ll_onlinecar = (LinearLayout) view.findViewById(R.id.ll_onlinecar);  //线上配车按钮

            holder.lv_iteminfo = (MyList) view.findViewById(R.id.lv_iteminfo);  //品名
            holder.open_image = (ImageView) view.findViewById(R.id.open_image);  //展卡按钮
            holder.ll_open = (LinearLayout) view.findViewById(R.id.ll_open);
            view.setTag(holder);

            // The tags are set to the current bill on both paths, so a reused row carries the bill
            // it now shows.
            holder.ll_open.setTag(list.get(position));
            holder.lv_iteminfo.setTag(list.get(position));
            holder.open_image.setTag(list.get(position));
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
            holder.ll_open.setTag(list.get(position));
            holder.lv_iteminfo.setTag(list.get(position));
            holder.open_image.setTag(list.get(position));
        }

        holder.bill_of_lading.setText(list.get(position).getBl_no());   //提单号
        holder.contract_number.setText(list.get(position).getContract_no());  //合同号
        //提单状态
        if (list.get(position).getStatus().equals("0")) {
            holder.state.setText("未验单");
        } else if (list.get(position).getStatus().equals("1")) {
            holder.state.setText("已验单");
        } else if (list.get(position).getStatus().equals("4")) {
            holder.state.setText("已撤销");
        } else if (list.get(position).getStatus().equals("2")) {
            holder.state.setText("有效提单");
        }
        //现货或者是协
        if (!TextUtils.isEmpty(list.get(position).getLong_contract())) {
            holder.tv_away.setText("协");
        } else if (!TextUtils.isEmpty(list.get(position).getReserve_contract())) {
            holder.tv_away.setText("预");
        } else if (!TextUtils.isEmpty(list.get(position).getReturn_contract())) {
            holder.tv_away.setText("退");
        } else {
            holder.tv_away.setText("现");
        }

        //拼标志
        if (TextUtils.isEmpty(list.get(position).getCarpool_mark())) {
            holder.tv_carpool_mark.setVisibility(View.GONE);
        } else if ("1".equals(list.get(position).getCarpool_mark())) {
            holder.tv_carpool_mark.setVisibility(View.VISIBLE);
            holder.tv_carpool_mark.setText("拼");
        }

        holder.tvRealTime.setText(list.get(position).getOut_date());  //真单时间
        holder.seller.setText(list.get(position).getSeller_grouping_name());  //当事方名称
        holder.number.setText(list.get(position).getBl_weight());  //提单数量
        holder.weight.setText(list.get(position).getBl_actual_weight()); //出库重量
        holder.create_time.setText(list.get(position).getRecord_date()); //创建时间

        // Captured for the click listener, which needs a final reference to this row's views.
        final ViewHolder vfinalHolder = holder;
        // Expanded state comes from openBills, not from the view, so a recycled row shows the
        // state of the bill it now holds.
        if (openBills.contains(list.get(position))) {
            holder.lv_iteminfo.setVisibility(View.VISIBLE);
            holder.open_image.setImageResource(R.mipmap.up60);
            // With a null item list the inner list is made visible but gets no new adapter.
            if (!(list.get(position).getItemList() == null)) {
                // A fresh item adapter is built on every bind of an open row.
                holder.lv_iteminfo.setAdapter(new MyBillItemIfoAdapter(context, list.get(position).getItemList()));
            }
        } else {
            holder.lv_iteminfo.setVisibility(View.GONE);
            holder.open_image.setImageResource(R.mipmap.down60);
        }
        //展卡
        holder.ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!openBills.contains(list.get(position))) {
                    openBills.add(list.get(position));
                    vfinalHolder.lv_iteminfo.setVisibility(View.VISIBLE);
                    vfinalHolder.open_image.setImageResource(R.mipmap.up60);

                    if (!(list.get(position).getItemList() == null)) {
                        vfinalHolder.lv_iteminfo.setAdapter(new MyBillItemIfoAdapter(context, list.get(position).getItemList()));
                    }
                } else {
                    openBills.remove(list.get(position));
                    vfinalHolder.lv_iteminfo.setVisibility(View.GONE);
                    vfinalHolder.open_image.setImageResource(R.mipmap.down60);
                }
            }
        });


        // getIs_car must not be null. "0" hides both blocks; "1" shows the online vehicle block
        // and wires its pay_buton. An empty string hides distribution and pay_buton instead.
        if (list.get(position).getIs_car().equals("0")) {
            holder.ll_onlinecar.setVisibility(View.GONE);
            holder.ll_distribution.setVisibility(View.GONE);
        } else if (list.get(position).getIs_car().equals("1")) {
            holder.ll_onlinecar.setVisibility(View.VISIBLE);
            holder.ll_distribution.setVisibility(View.GONE);
            holder.pay_buton.setVisibility(View.VISIBLE);
            //物流运输
            holder.pay_buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The bill itself is passed to OnlineCarActivity under the key steelcontract,
                    // so the entity must implement Serializable.
                    bundle.putSerializable("steelcontract", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (list.get(position).getIs_car().equals("")) {
            holder.distribution.setVisibility(View.GONE);
            holder.pay_buton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds each view a row looks up, so getView can reuse them through the row's tag.
     */
    class ViewHolder {

        private TextView bill_of_lading;  //提单号
        private TextView contract_number; //合同号
        private TextView state; //状态
        private TextView seller; //当事方名称
        private TextView number; //提单数量
        private TextView weight; //出库重量
        private TextView create_time; //创建时间
        private TextView distribution;
        private TextView pay_buton; //线上配车按钮
        private LinearLayout ll_distribution; //物流订单
        private LinearLayout ll_onlinecar;  //线上配车按钮
        private MyList lv_iteminfo;  //品名
        private ImageView open_image;  //展卡按钮
        private LinearLayout ll_open;
        private TextView tv_carpool_mark;
        private TextView tv_away;
        private TextView tvRealTime; //真单时间
    }
}
