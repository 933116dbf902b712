/*
 * Shows a list of TrackChildEntity records as list rows, reusing each recycled row through a
 * holder kept in the row view's tag. getView copies the entity's text fields into the row and
 * turns the quality-objection code into a fixed label. It also resets the notes section to
 * collapsed on every bind. Tapping the arrow icon expands or collapses that section and swaps the
 * icon. The list is kept by reference, so getCount and getView read whatever it holds when they
 * run.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.entity.TrackChildEntity;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

public class ContractDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<TrackChildEntity> list;

    /**
     * The Activity is stored only as a Context for inflating rows. The list must not be null,
     * because getCount calls size on it directly.
     */
    public ContractDetailsAdapter(Activity context, ArrayList<TrackChildEntity> list) {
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
        // Item ids are simply positions, so an id changes whenever entries are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The entity is read before the holder is set up, so a position outside the list throws
        // here.
        TrackChildEntity entity = list.get(position);

        final viewHolder vfinalHolder;
        // On a row's first use, the layout is inflated, each child is looked up once and the
        // holder is stored in the tag. Recycled rows read the holder back from the tag and skip
        // the lookups.
        if (convertView == null) {
            vfinalHolder = new viewHolder();
            // No parent is passed, so the inflated row is not attached here; the list attaches the
            // view this method returns.
            convertView = View.inflate(context, R.layout.contract_details_item, null);
            vfinalHolder.itemName = (TextView) convertView.findViewById(R.id.itemName);
            vfinalHolder.itemTexture = (TextView) convertView.findViewById(R.id.itemTexture);
            vfinalHolder.itemModel = (TextView) convertView.findViewById(R.id.itemModel);
            vfinalHolder.itemQualityObjection = (TextView) convertView.findViewById(R.id.itemQualityObjection);
            vfinalHolder.itemProducingArea = (TextView) convertView.findViewById(R.id.itemProducingArea);
            vfinalHolder.warehouseName = (TextView) convertView.findViewById(R.id.warehouseName);
            vfinalHolder.itemQuantity = (TextView) convertView.findViewById(R.id.itemQuantity);
            vfinalHolder.itemTotalWeight = (TextView) convertView.findViewById(R.id.itemTotalWeight);
            vfinalHolder.itemUnitPrice = (TextView) convertView.findViewById(R.id.itemUnitPrice);
            vfinalHolder.itemPrice = (TextView) convertView.findViewById(R.id.itemPrice);
            vfinalHolder.itemPackageNo = (TextView) convertView.findViewById(R.id.itemPackageNo);
            vfinalHolder.itemMetering = (TextView) convertView.findViewById(R.id.itemMetering);
            vfinalHolder.notes = (TextView) convertView.findViewById(R.id.notes);
            vfinalHolder.ivDown = (ImageView) convertView.findViewById(R.id.iv_down);
            vfinalHolder.llNotes = (LinearLayout) convertView.findViewById(R.id.ll_notes);
            convertView.setTag(vfinalHolder);
        } else {
            vfinalHolder = (viewHolder) convertView.getTag();
        }

        vfinalHolder.itemName.setText(entity.getItemName());
        vfinalHolder.itemTexture.setText(entity.getItemTexture());
        vfinalHolder.itemModel.setText(entity.getItemModel());

        // Codes "1" to "8" each map to a fixed label. Any other value, including null, clears the
        // text.
        if ("1".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("正品");
        } else if ("2".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("二级");
        } else if ("3".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("次品");
        } else if ("4".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("二级坯");
        } else if ("5".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("轧废");
        } else if ("6".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("协议条");
        } else if ("7".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("头尾料");
        } else if ("8".equals(entity.getItemQualityObjection())) {
            vfinalHolder.itemQualityObjection.setText("回炉");
        } else {
            vfinalHolder.itemQualityObjection.setText("");
        }

        vfinalHolder.itemProducingArea.setText(entity.getItemProducingArea());
        vfinalHolder.itemQuantity.setText(entity.getItemQuantity());
        vfinalHolder.itemTotalWeight.setText(entity.getItemTotalWeight());
        vfinalHolder.itemUnitPrice.setText(entity.getItemUnitPrice());
        vfinalHolder.itemPrice.setText(entity.getItemPrice());
        vfinalHolder.itemPackageNo.setText(entity.getItemPackageNo());
        vfinalHolder.itemMetering.setText(entity.getItemMetering());
        vfinalHolder.notes.setText(entity.getNotes());
        vfinalHolder.warehouseName.setText(entity.getWarehouseName());
        // A recycled row may arrive with its notes expanded from another entity, so every bind
        // forces the collapsed state and the matching down icon. Without this reset, an expanded
        // section would show under the wrong item.
        vfinalHolder.getLlNotes().setVisibility(View.GONE);
        vfinalHolder.ivDown.setImageResource(R.drawable.down_black);
        // Each bind replaces the previous listener. The new one captures this call's final holder,
        // so it toggles only this row's views. The expanded state is not stored per entity, so a
        // row scrolled away and bound again comes back collapsed.
        vfinalHolder.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed: it switches to VISIBLE with the up icon. Any
                // other visibility switches to GONE with the down icon.
                if (vfinalHolder.getLlNotes().getVisibility() == View.GONE) {
                    vfinalHolder.getLlNotes().setVisibility(View.VISIBLE);
                    vfinalHolder.ivDown.setImageResource(R.drawable.up_black);
                } else {
                    vfinalHolder.getLlNotes().setVisibility(View.GONE);
                    vfinalHolder.ivDown.setImageResource(R.drawable.down_black);
                }
            }
        });


        return convertView;
    }

    /**
     * Holds the child views for one row. Binding resets llNotes to collapsed with the down icon;
     * the click above toggles them.
     */
    class viewHolder {
        TextView itemName, itemTexture, itemModel, itemQualityObjection, itemProducingArea, itemQuantity,
                itemTotalWeight, itemUnitPrice, itemPrice, itemPackageNo, itemMetering, notes,warehouseName;
        ImageView ivDown;
        LinearLayout llNotes;

        public LinearLayout getLlNotes() {
            return llNotes;
        }
    }
}
