/*
 * Drives a checklist of a track's contract lines where the user ticks rows and edits how many
 * pieces to take from each. Touching a row's quantity box marks it as edited; the text watcher
 * turns the typed count into a weight and stores both as backups on the line entity. For ticked
 * rows it also stores them in per-position maps, which calculationCount totals into the two
 * caller-supplied TextViews. All row state is kept in SparseArrays keyed by list position, so the
 * line list must keep its order while selections exist. getReturnChecked packs the ticked rows
 * into one string, and getReturnChecked_bill opens the billing screen for exactly one ticked row.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torvanex.activity.ContractBillOfLoding;
import com.torvanex.entity.TrackChildEntity;
import com.torvanex.entity.TrackEntity;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GenerateBillAdapter extends BaseAdapter {

    private Context context;
    private TrackEntity track;
    private ArrayList<TrackChildEntity> trackChildEntitys;
    /**
     * Position of the row whose quantity box was last touched, or -1 before any touch; getView
     * gives that row focus after each redraw.
     */
    private int mTouchItemPosition = -1;
    /**
     * Checked state keyed by the row position, like the maps below; a missing key means unchecked.
     */
    private SparseArray<Boolean> mSelectState = new SparseArray<>();
    private static int index = -1;
    private String userCode;
    private String userName;
    private Map<String, String> positionMap = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    /**
     * Contract number for each ticked position, added when the box is ticked and deleted when it
     * is cleared.
     */
    private SparseArray<String> detailListingCdMap = new SparseArray<>();
    /**
     * This and leftWeightMap hold the quantity and weight to bill for each ticked position: the
     * full item amounts or both backups at tick time, then the typed values while a ticked row is
     * edited.
     */
    private SparseArray<String> leftQuantityMap = new SparseArray<>();
    private SparseArray<String> leftWeightMap = new SparseArray<>();
    private TextView quantityCount;
    private TextView weightCount;
    /**
     * Formats totals with at most four decimals and no trailing zeros, so a sum such as 0.1 + 0.2
     * prints as 0.3.
     */
    private DecimalFormat weight_df;
    /**
     * Set to 1 on the first touch of any quantity box and never set back to 0; until then edits do
     * not reach the maps or the totals.
     */
    private int flagFaucse = 0;
    /**
     * True while getView sets the quantity text, so the watcher does not redraw the list.
     */
    private boolean mBinding = false;

    /**
     * 这里被选合同列表
     */
    public GenerateBillAdapter(Activity context, TrackEntity track, TextView quantityTextView, TextView weightTextView) {
        this.context = context;
        this.track = track;
        this.trackChildEntitys = track.getContractListDeatil();
        weight_df = new DecimalFormat("#.####");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        userName = PreforenceUtils.getStringData("loginInfo", "userId");
        quantityCount = quantityTextView;
        weightCount = weightTextView;
    }

    @Override
    public int getCount() {
        return trackChildEntitys.size();
    }

    @Override
    public Object getItem(int position) {
        return trackChildEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TrackChildEntity trackChildEntity = trackChildEntitys.get(position);
        final ViewHolder holder;
        // A new row gets one text watcher that stays attached for the row's life; updatePosition
        // points it at the current position whenever the row is bound, or typing in a recycled row
        // would write to the wrong line.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.generate_bill_item, null);
            holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.itemName = (TextView) convertView.findViewById(R.id.itemName);
            holder.itemTexture = (TextView) convertView.findViewById(R.id.itemTexture);
            holder.itemModel = (TextView) convertView.findViewById(R.id.itemModel);
            holder.warehouseName = (TextView) convertView.findViewById(R.id.warehouseName);
            holder.et_number = (EditText) convertView.findViewById(R.id.et_number);
            holder.et_weight = (TextView) convertView.findViewById(R.id.et_weight);
            holder.et_number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The tag is the row's position, refreshed on every bind. Clearing both
                    // backups drops any earlier edit for this line, and flagFaucse = 1 enables the
                    // touched-row branches in getView and the map updates in the watcher.
                    mTouchItemPosition = (Integer) v.getTag();
                    TrackChildEntity childEntity = trackChildEntitys.get(mTouchItemPosition);
                    childEntity.setItemLeftQuantityBackup("");
                    childEntity.setItemLeftWeightBackup("");
                    flagFaucse = 1;
                    // Returning false leaves the touch unconsumed, so the EditText still handles
                    // it and takes focus.
                    return false;
                }
            });
            holder.mTextWatcher = new MyTextWatcher(trackChildEntity);
            holder.et_number.addTextChangedListener(holder.mTextWatcher);
            holder.updatePosition(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.updatePosition(position);
        }
        // A line with nothing left cannot be ticked, so its box is hidden; the test is an exact
        // match on the string "0".
        if ("0".equals(trackChildEntity.getLeftQuantity()) || "0".equals(trackChildEntity.getLeftWeight())) {
            holder.check_box.setVisibility(View.GONE);
        } else {
            holder.check_box.setVisibility(View.VISIBLE);
        }
        String itemLeftQuantityBackup = trackChildEntity.getItemLeftQuantityBackup();
        String itemLeftWeightBackup = trackChildEntity.getItemLeftWeightBackup();
        // updatePosition has already run, so the watcher fired by this setText writes its backups
        // to this row's line; only its redraw is suppressed.
        mBinding = true;
        if (!CommonUtil.isNull(itemLeftQuantityBackup)) {
            holder.et_number.setText(itemLeftQuantityBackup);
        } else {
            // For the touched row the box shows the backup itself instead of leftQuantity, so the
            // value just cleared by the touch is not replaced by the remaining amount.
            if (flagFaucse == 1 && position == mTouchItemPosition) {
                holder.et_number.setText(itemLeftQuantityBackup);
            } else {
                holder.et_number.setText(trackChildEntity.getLeftQuantity());
            }
        }
        mBinding = false;
        if (!CommonUtil.isNull(itemLeftWeightBackup)) {
            holder.et_weight.setText(itemLeftWeightBackup);
        } else {
            if (flagFaucse == 1 && position == mTouchItemPosition) {
                holder.et_weight.setText(itemLeftWeightBackup);
            } else {
                holder.et_weight.setText(trackChildEntity.getLeftWeight());
            }
        }
        // onTouch reads this tag to find the line the touched box belongs to; it is reset on every
        // bind because recycled rows change position.
        holder.et_number.setTag(position);
        // notifyDataSetChanged redraws every row, so focus is given back to the edited box and the
        // cursor moved to the end of its text so typing can continue.
        if (mTouchItemPosition == position) {
            holder.et_number.requestFocus();
            holder.et_number.setSelection(holder.et_number.getText().length());
        } else {
            holder.et_number.clearFocus();
        }
        holder.itemName.setText(trackChildEntity.getItemName());
        holder.itemTexture.setText(trackChildEntity.getItemTexture());
        holder.itemModel.setText(trackChildEntity.getItemModel());
        holder.warehouseName.setText(trackChildEntity.getWarehouseName());

        int id = position;
        // Missing keys read as false, so a row never ticked shows unchecked.
        final boolean childChecked = mSelectState.get(id, false);
        holder.check_box.setChecked(childChecked);
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                int id = position;
                // The new state comes from mSelectState, not from the box; the
                // notifyDataSetChanged that follows redraws the box from that state.
                boolean isSelected = !mSelectState.get(id, false);
                checkBox.toggle(); // 反选
                if (isSelected) {
                    mSelectState.put(id, true);
                    detailListingCdMap.put(position, trackChildEntity.getContractNo());
                    String backQuantity = trackChildEntity.getItemLeftQuantityBackup();
                    String backWeight = trackChildEntity.getItemLeftWeightBackup();
                    // Edited amounts are billed only when both backups exist; otherwise the full
                    // item amounts are used, e.g. an unedited line of 10 pieces puts 10 in
                    // leftQuantityMap.
                    if (CommonUtil.isNull(backQuantity) || CommonUtil.isNull(backWeight)) {
                        leftQuantityMap.put(position, trackChildEntity.getItemQuantity());
                        leftWeightMap.put(position, trackChildEntity.getItemWeight());
                    } else {
                        leftQuantityMap.put(position, backQuantity);
                        leftWeightMap.put(position, backWeight);
                    }
                    // Only the last checked position is kept here; getReturnChecked_bill takes the
                    // ticked row from mSelectState instead.
                    positionMap.put("checkedPositon", String.valueOf(position));
                    notifyDataSetChanged();
                } else {
                    // Unticking deletes the position from every per-position map, so the totals
                    // and the packed string no longer include it.
                    mSelectState.delete(id);
                    detailListingCdMap.delete(id);
                    leftQuantityMap.delete(position);
                    leftWeightMap.delete(position);
                    positionMap.remove("checkedPositon");
                    notifyDataSetChanged();
                }
                // Totals are recomputed from the maps after every tick and untick.
                calculationCount(trackChildEntity);
            }
        });
        return convertView;
    }

    /**
     * Sums quantity and weight over the ticked positions, skipping blank entries, and writes both
     * totals to the caller's TextViews; e.g. ticked rows holding 5 and 2 pieces weighing 1.5 and
     * 0.6 show 7 and 2.1.
     */
    protected void calculationCount(TrackChildEntity trackChildEntity) {
        int quantityCountNumber = 0;
        double weightCountNumber = 0;
        for (int i = 0; i < mSelectState.size(); i++) {
            boolean selected = mSelectState.valueAt(i);
            // Entries are only ever stored as true, since unticking deletes the key, so every
            // entry passes this test.
            if (selected) {
                String number = leftQuantityMap.get(mSelectState.keyAt(i));
                if (!CommonUtil.isNull(number)) {
                    int quantity = Integer.parseInt(number);
                    quantityCountNumber += quantity;
                }
                String weight = leftWeightMap.get(mSelectState.keyAt(i));
                if (!CommonUtil.isNull(weight)) {
                    double quantity = Double.parseDouble(weight);
                    weightCountNumber += quantity;
                }
            }
        }
        quantityCount.setText(String.valueOf(quantityCountNumber));
        weightCount.setText(weight_df.format(weightCountNumber));
    }

    /**
     * 返回选中的，没选中的为null
     */
    public String getReturnChecked() {
        // An empty selection gives null instead of a string of empty lists.
        if (mSelectState.size() == 0) {
            return null;
        }
        String return_str = createGenerateBill();
        return return_str;
    }

    /**
     * 打开选中合同的开单页面，一次只能选一个
     */
    public void getReturnChecked_bill() {
        if (mSelectState.size() == 0) {
            MyToastView.showToast("请先选择您要批量开单的合同", context);
            return;
        }
        // Refused because the one-click form takes a single contract line.
        if (mSelectState.size() > 1) {
            MyToastView.showToast("批量开单一次只能选一个要批量开单的合同", context);
            return;
        }
        Intent intent = new Intent(context, ContractBillOfLoding.class);
        Bundle bundle = new Bundle();
        // Both objects are passed as Serializable extras, under the keys track and
        // trackChildEntity.
        bundle.putSerializable("track", track);
        // After the two checks exactly one entry remains, so keyAt(0) is the ticked position; it
        // picks the line from the track's detail list.
        TrackChildEntity trackChildEntity = track.getContractListDeatil().get(mSelectState.keyAt(0));
        bundle.putSerializable("trackChildEntity", trackChildEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds three comma-joined lists, contract numbers, quantities and weights, in ascending
     * position order because SparseArray keeps its keys sorted, then joins them with single
     * spaces; e.g. rows 0 and 2 holding C1, 5, 1.5 and C3, 2, 0.6 give "C1,C3 5,2 1.5,0.6".
     */
    private String createGenerateBill() {
        StringBuffer code = new StringBuffer();
        StringBuffer quantity = new StringBuffer();
        StringBuffer weight = new StringBuffer();
        for (int i = 0; i < mSelectState.size(); i++) {
            boolean selected = mSelectState.valueAt(i);
            if (selected) {
                code.append(detailListingCdMap.get(mSelectState.keyAt(i))).append(",");
                quantity.append(leftQuantityMap.get(mSelectState.keyAt(i))).append(",");
                weight.append(leftWeightMap.get(mSelectState.keyAt(i))).append(",");
            }
        }
        // The three lists always get the same number of entries, so each ends in one comma that is
        // removed once code is non-empty.
        if (code.length() > 0) {
            code = code.deleteCharAt(code.lastIndexOf(","));
            quantity = quantity.deleteCharAt(quantity.lastIndexOf(","));
            weight = weight.deleteCharAt(weight.lastIndexOf(","));
        }
        String ship_str = code.toString() + " " + quantity.toString() + " " + weight.toString();
        return ship_str;
    }

    /**
     * Keeps a line's backups in step with its quantity box. The entity given to the constructor is
     * replaced on every change by the line at mPosition, so updatePosition alone decides which
     * line is written.
     */
    class MyTextWatcher implements TextWatcher {
        private int mPosition;
        private TrackChildEntity trackChild;

        public MyTextWatcher(TrackChildEntity trackChildEntity) {
            trackChild = trackChildEntity;
        }

        public void updatePosition(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            trackChild = trackChildEntitys.get(mPosition);
            String leftQuantity = s.toString();
            // An empty box changes nothing: backups, maps and totals keep their last values.
            if (CommonUtil.isNull(leftQuantity)) {
                return;
            }
            int leftNum = Integer.parseInt(s.toString());
            int numLeftQuantity = Integer.parseInt(trackChild.getItemQuantity());
            // A count above the item quantity is refused with a toast showing that limit and a
            // redraw of the list, and nothing is saved; e.g. 12 typed against 10.
            if (leftNum > numLeftQuantity) {
                MyToastView.showToast("超出剩余件数" + numLeftQuantity, context);
                notifyDataSetChanged();
                return;
            }
            // The item weight is treated as the weight per piece: 4 pieces at 2.5 store "10.0",
            // since String.valueOf of a double keeps a decimal part.
            double perWeight = Double.parseDouble(trackChild.getItemWeight());
            String leftWeight = String.valueOf(perWeight * leftNum);
            trackChild.setItemLeftQuantityBackup(String.valueOf(leftNum));
            trackChild.setItemLeftWeightBackup(leftWeight);
            // The maps and totals change only when this row is checked and a field has
            // been touched; otherwise only the backups are saved.
            if (mSelectState.get(mPosition, false) && flagFaucse == 1) {
                // The map keeps the typed text, not the parsed number, so "04" stays "04" in the
                // packed string while the backup holds "4".
                leftQuantityMap.put(mPosition, leftQuantity);
                leftWeightMap.put(mPosition, leftWeight);
                calculationCount(trackChild);
            }
            // Outside getView's own setText the list is redrawn, so the weight column shows the
            // newly computed value.
            if (!mBinding) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Views of one row plus the watcher attached to its quantity box; getView keeps it in the
     * row's tag.
     */
    class ViewHolder {
        CheckBox check_box;
        public TextView itemName;
        public TextView itemTexture;
        public TextView itemModel;
        public TextView warehouseName;
        public TextView et_weight;

        public MyTextWatcher mTextWatcher;
        public EditText et_number;

        public void updatePosition(int position) {
            mTextWatcher.updatePosition(position);
        }
    }
}
