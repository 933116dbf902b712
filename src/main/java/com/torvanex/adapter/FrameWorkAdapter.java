/*
 * Lists FrameWorkEntity records, each row with a radio button used to pick one entry. The chosen
 * position is kept in index and copied into each entity's clickBle flag, which
 * getChoseFrameWorkRadioButton reads. A change in the checked state updates index and the flags,
 * then calls notifyDataSetChanged. The redraw that follows goes back through getView, which
 * restores every button's state from index. Rows whose frame contract number equals a fixed marker
 * string hide their bottom section and status.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvanex.entity.FrameWorkEntity;
import com.lange.torvanex.R;

import java.util.List;

public class FrameWorkAdapter extends BaseAdapter {

    private Context context;
    private List<FrameWorkEntity> list;
    /**
     * Holds the chosen position, or -1 for none, so every button starts unchecked. It stores a
     * position, not an entity, so the selection stays on that position if the list's contents
     * change.
     */
    private int index = -1;
    /**
     * "0" hides every row's radio button; any other value, including null, shows them.
     */
    private String is_have;

    public FrameWorkAdapter(Context context, List<FrameWorkEntity> list,String is_have) {
        this.context = context;
        this.list = list;
        this.is_have=is_have;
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

        final FrameWorkEntity entity = list.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_framework, null);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            holder.tvFrameNo = (TextView) convertView.findViewById(R.id.tvFrameNo);
            holder.tvProductionNo = (TextView) convertView.findViewById(R.id.tvProductionNo);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            holder.tvSalesPerson = (TextView) convertView.findViewById(R.id.tvSalesPerson);
            holder.tvCreatTime = (TextView) convertView.findViewById(R.id.tvCreatTime);
            holder.tvNotes = (TextView) convertView.findViewById(R.id.tvNotes);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.llBottom = (LinearLayout) convertView.findViewById(R.id.llBottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ("0".equals(is_have)){
            holder.radioButton.setVisibility(View.GONE);
        }else {
            holder.radioButton.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the previous listener with one tied to this row's entity and
        // position. CompoundButton calls it whenever setChecked changes the state, and that
        // includes the restore step further down.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking clears every entity's flag, sets this one and records the position.
                // Unchecking clears only this entity's flag and leaves index unchanged. The redraw
                // then re-checks that row, because the restore step below goes by index.
                if (isChecked) {
                    for (FrameWorkEntity other : list) {
                        other.setClickBle(false);
                    }
                    entity.setClickBle(true);
                    index = position;
                } else {
                    entity.setClickBle(false);
                }
                notifyDataSetChanged();
            }
        });

        // index decides both the button and the flag, overriding any flag the entity held. For
        // example, with index 2, row 2 is checked with its flag set, and every other bound row is
        // unchecked with its flag cleared.
        if (index == position) {
            holder.radioButton.setChecked(true);
            entity.setClickBle(true);
        } else {
            holder.radioButton.setChecked(false);
            entity.setClickBle(false);
        }

        holder.tvFrameNo.setText(entity.getDscontractno());
        // Only an exact match with the marker string hides the bottom section and status; a null
        // contract number shows them.
        if ("无框架合同".equals(entity.getDscontractno())) {
            holder.llBottom.setVisibility(View.GONE);
            holder.state.setVisibility(View.GONE);
        } else {
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.state.setVisibility(View.VISIBLE);
        }
        holder.tvProductionNo.setText(entity.getContractno());
        holder.tvCompanyName.setText(entity.getGrouping_name());
        holder.tvSalesPerson.setText(entity.getUser_name());
        holder.tvCreatTime.setText(entity.getCreatedate());
        holder.tvNotes.setText(entity.getDsremark());
        holder.state.setText(entity.getStatus());
        return convertView;
    }

    class ViewHolder {
        LinearLayout llBottom;
        RadioButton radioButton;
        TextView tvFrameNo, tvProductionNo, tvCompanyName, tvSalesPerson, tvCreatTime, tvNotes,state;
    }

    /**
     * Returns the first entity whose clickBle flag is true, or null when none is set or the list
     * is empty. The flags are written by the check listener and by getView for each row it binds.
     */
    public FrameWorkEntity getChoseFrameWorkRadioButton(){
        FrameWorkEntity result=null;
        for (int j = 0; j < list.size(); j++) {
            FrameWorkEntity frameWorkEntity = list.get(j);
            boolean clickBle = frameWorkEntity.isClickBle();
            if (clickBle) {
                result=frameWorkEntity;
                break;
            }
        }
        return result;
    }


}
