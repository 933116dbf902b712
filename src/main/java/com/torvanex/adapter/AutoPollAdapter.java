/*
 * Shows a list of resource entries in a RecyclerView. onCreateViewHolder inflates one row layout,
 * the holder's constructor binds its views through ButterKnife, and onBindViewHolder copies the
 * entry at each position into those views. The adapter keeps the caller's list itself, so the
 * count and rows follow later changes to that list once the adapter is notified.
 */
package com.torvanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.entity.NormalEntity;
import com.lange.torvanex.R;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final List<NormalEntity.NormalResultEntity.ParentEntity> mData;

    public AutoPollAdapter(List<NormalEntity.NormalResultEntity.ParentEntity> data) {
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters and
        // leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_resource, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        NormalEntity.NormalResultEntity.ParentEntity entity = mData.get(position);
        holder.itemName.setText(entity.getItem_name());
        holder.itemTexture.setText(entity.getItem_texture());
        holder.itemModel.setText(entity.getItem_model());
        // Holders are reused across positions, so blanking these two views on every bind keeps
        // text from an earlier entry from showing.
        holder.itemLength.setText("");
        holder.warehouseName.setText(entity.getWarehouse_name());
        holder.steelMills.setText("");
        holder.inputQuantity.setText(entity.getItem_left_weight());
        holder.itemPrice.setText(entity.getItem_price());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The fields are not private because the binding class in the same package assigns them
     * directly.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.steel_mills)
        TextView steelMills;
        @BindView(R.id.image_buy)
        ImageView imageBuy;
        @BindView(R.id.input_quantity)
        TextView inputQuantity;
        @BindView(R.id.item_price)
        TextView itemPrice;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
