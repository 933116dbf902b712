/*
 * Shows the detail lines of a contract, each a ContractInfoEntity.ResultBean.ListdetailBean, as
 * rows inflated from item_contract_detailed. The first time a row view is created, a ViewHolder is
 * built whose constructor binds its annotated TextView fields through ButterKnife, and the holder
 * is stored in the row's tag. Recycled rows reuse the stored holder. getView then writes the
 * bean's values into every field, with a running row number counted from 1.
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

public class ContractItemDetailedAdapter extends BaseAdapter {
    private Context context;
    private List<ContractInfoEntity.ResultBean.ListdetailBean> list;

    /**
     * The list is kept by reference and must not be null, because getCount and getView call it
     * directly.
     */
    public ContractItemDetailedAdapter(Context context, List<ContractInfoEntity.ResultBean.ListdetailBean> list){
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

        // A position outside the list throws here, before any view work begins.
        final ContractInfoEntity.ResultBean.ListdetailBean bean=list.get(position);

        ViewHolder viewHolder;
        // Holder creation, and the ButterKnife binding inside it, happens only for newly inflated
        // rows. Recycled rows take the holder from the tag.
        if (convertView == null) {
            // Inflated without a parent, so the row is not attached here; the list attaches the
            // returned view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contract_detailed, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The displayed number is position plus one after a fixed prefix, so position 0 shows 1
        // and position 9 shows 10.
        viewHolder.item_position.setText("序号："+String.valueOf(position+1));
        // Every field is rewritten on each bind, so a recycled row never keeps text from the bean
        // it showed before.
        viewHolder.categoryName.setText(bean.getCategory_name());
        viewHolder.itemName.setText(bean.getItem_name());
        viewHolder.itemTexture.setText(bean.getItem_texture());
        viewHolder.itemModel.setText(bean.getItem_model());
        viewHolder.itemLength.setText(bean.getItem_length());
        viewHolder.salePrice.setText(bean.getSale_price());
        viewHolder.contractAmount.setText(bean.getProduct_money());
        viewHolder.tvTransPrice.setText(bean.getTrans_price());
        viewHolder.itemQuantity.setText(bean.getItem_quantity());
        viewHolder.itemTotalWeight.setText(bean.getItem_total_weight());
        viewHolder.tvGrade.setText(bean.getGrade());
        viewHolder.tvMetering.setText(bean.getItem_metering());
        viewHolder.tvWarehouseName.setText(bean.getWarehouse_name());
        viewHolder.tvShipreqdate.setText(bean.getShipreqdate());
        viewHolder.tvCutedgecode.setText(bean.getCountwgtmode());
        viewHolder.tvTolerancetype.setText(bean.getTolerancetype());
        viewHolder.tv_apnno.setText(bean.getApnno());
        viewHolder.tv_sizeMsg.setText(bean.getSizeMsg());
        viewHolder.tvPerformanceflag.setText(bean.getPerformanceflag());

        return convertView;
    }

    /**
     * The fields are package-private, so the binding class in this package can assign them and
     * later null them in unbind.
     */
    class ViewHolder {
        @BindView(R.id.item_position)
        TextView item_position;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_texture)
        TextView itemTexture;
        @BindView(R.id.item_model)
        TextView itemModel;
        @BindView(R.id.item_length)
        TextView itemLength;
        @BindView(R.id.warehouse_name)
        TextView warehouseName;
        @BindView(R.id.item_quantity)
        TextView itemQuantity;
        @BindView(R.id.item_total_weight)
        TextView itemTotalWeight;
        @BindView(R.id.tv_trans_price)
        TextView tvTransPrice;
        @BindView(R.id.sale_price)
        TextView salePrice;
        @BindView(R.id.contract_amount)
        TextView contractAmount;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_metering)
        TextView tvMetering;
        @BindView(R.id.tv_warehouse_name)
        TextView tvWarehouseName;
        @BindView(R.id.tv_shipreqdate)
        TextView tvShipreqdate;
        @BindView(R.id.tv_cutedgecode)
        TextView tvCutedgecode;
        @BindView(R.id.tv_tolerancetype)
        TextView tvTolerancetype;
        @BindView(R.id.tv_performanceflag)
        TextView tvPerformanceflag;
        @BindView(R.id.tv_apnno)
        TextView tv_apnno;
        @BindView(R.id.tv_sizeMsg)
        TextView tv_sizeMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
