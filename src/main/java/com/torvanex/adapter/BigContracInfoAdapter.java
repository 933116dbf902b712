/*
 * Lists the item lines of a large contract in a ListView, one row per ItemList entry. getView
 * inflates the row layout only when no recycled row is passed in, keeps its text views in a
 * ViewHolder stored as the row's tag, and then fills every view from the entry at that position.
 * Model and length are merged into one field; the other values are copied as the entry holds them.
 * The caller's list is held directly, so the count and rows reflect its current contents.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.BigContracInfoEntity;
import com.lange.torvanex.R;

import java.util.List;

public class BigContracInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries shown, in row order; it must not be null because getCount reads its size.
     */
    private List<BigContracInfoEntity.ResultBean.ItemList> list;

    public BigContracInfoAdapter(Context context, List<BigContracInfoEntity.ResultBean.ItemList> list) {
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
        // Ids are positions, so an id names a different entry once the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.bigconinfo_item, null);
            holder.tv_productcode = (TextView) convertView.findViewById(R.id.tv_productcode);//产品代码
            holder.tv_categoryname = (TextView) convertView.findViewById(R.id.tv_categoryname);//品类
            holder.tv_itemname = (TextView) convertView.findViewById(R.id.tv_itemname);//品名
            holder.tv_texture = (TextView) convertView.findViewById(R.id.tv_texture);//材质
            holder.tv_model = (TextView) convertView.findViewById(R.id.tv_model);//规格
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//报价
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);//条数
            holder.tv_contractnum = (TextView) convertView.findViewById(R.id.tv_contractnum);//合同量
            holder.tv_bindnumber = (TextView) convertView.findViewById(R.id.tv_bindnumber);//绑定量
            holder.tv_plantnum = (TextView) convertView.findViewById(R.id.tv_plantnum);//剩余定量
            holder.tv_discountnumber = (TextView) convertView.findViewById(R.id.tv_discountnumber);//放量

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_productcode.setText(list.get(position).getProduct_code());
        holder.tv_categoryname.setText(list.get(position).getItem_category_name());
        holder.tv_itemname.setText(list.get(position).getItem_name());
        holder.tv_texture.setText(list.get(position).getTexture());
        // The spec view joins model and length with "*" when a length is present, so model "20"
        // and length "9" give "20*9"; a null or empty length leaves the model alone.
        if (!TextUtils.isEmpty(list.get(position).getLength()))
            holder.tv_model.setText(list.get(position).getModel() + "*" + list.get(position).getLength());
        else
            holder.tv_model.setText(list.get(position).getModel());
        holder.tv_price.setText(list.get(position).getPrice());
        // Quantity, weights and discount range are shown as the strings the entry holds, with no
        // formatting.
        holder.tv_number.setText(list.get(position).getQuantity());
        holder.tv_contractnum.setText(list.get(position).getItem_contract_weight());
        holder.tv_bindnumber.setText(list.get(position).getActual_weight());
        holder.tv_plantnum.setText(list.get(position).getWeightbci());
        holder.tv_discountnumber.setText(list.get(position).getFavour_range());


        return convertView;
    }


    /**
     * Caches one row's text views; created once per inflated row and attached to it as the tag.
     */
    class ViewHolder {
        private TextView tv_productcode;
        private TextView tv_categoryname;
        private TextView tv_itemname;
        private TextView tv_texture;
        private TextView tv_model;
        private TextView tv_price;
        private TextView tv_number;
        private TextView tv_contractnum;
        private TextView tv_bindnumber;
        private TextView tv_plantnum;
        private TextView tv_discountnumber;

    }
}
