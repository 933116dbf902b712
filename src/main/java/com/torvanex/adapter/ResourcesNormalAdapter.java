/*
 * Shows a RecyclerView list of stock entries where the user enters how many pieces to order, with
 * a load-more footer as the last row. onBindViewHolder fills each row from its entity and defaults
 * the order quantity to 1 and the order weight to quantity times piece weight. It also attaches a
 * FirstTextWatcher tied to that entity, which checks typed quantities against the remaining stock,
 * writes accepted values back into the entity and requests a refresh through the shared handler
 * and runnable. Callers add entities with AddHeaderItem or AddFooterItem and drive the footer
 * through changeMoreStatus.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.entity.NormalEntity;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.MyToastView;
import com.lange.torvanex.R;

import java.util.List;

public class ResourcesNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Activity context;
    private LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in. AddHeaderItem and AddFooterItem add to it
     * in place, and FirstTextWatcher writes entered values into its entities, so the caller sees
     * those changes.
     */
    private List<NormalEntity.NormalResultEntity.ParentEntity> list;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * Starts as NO_LOAD_MORE, so the footer stays hidden until changeMoreStatus sets another
     * state.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;    //上拉加载更多
    public static final int LOADING_MORE = 1;        //正在加载中
    public static final int NO_LOAD_MORE = 2;        //没有数据了
    /**
     * Built once by specialUpdate in the constructor on the looper of the thread that creates the
     * adapter. afterTextChanged posts runnable here, so notifyDataSetChanged runs on a later pass
     * of that loop rather than inside the text-change callback.
     */
    private Handler handler;
    private Runnable runnable;


    /**
     * The row whose quantity field the user touched last. While this stays -1,
     * FirstTextWatcher.afterTextChanged returns at once and edits change nothing in the entity.
     */
    private int selectedEditTextPosition = -1;


    public ResourcesNormalAdapter(Activity context, List<NormalEntity.NormalResultEntity.ParentEntity> list) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.list = list;
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this.context);
        specialUpdate();

    }

    private void specialUpdate() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
    }

    private static final int TYPE_ITEM = 0;  //普通布局
    private static final int TYPE_FOOTER = 1;  //脚布局


    /**
     * Any view type other than TYPE_ITEM and TYPE_FOOTER yields null; getItemViewType returns only
     * these two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.resources_item_normal, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final NormalEntity.NormalResultEntity.ParentEntity mychildEntiy = list.get(position);
            itemViewHolder.item_name.setText(mychildEntiy.getItem_name());
            itemViewHolder.item_texture.setText(mychildEntiy.getItem_texture());

            // When the entity has a length, it is appended straight after the model with no
            // separator, so model "A" and length "6" show as "A6".
            if (!CommonUtil.isNull(mychildEntiy.getItem_length())) {
                itemViewHolder.item_model_lenth.setText(mychildEntiy.getItem_model() + mychildEntiy.getItem_length());
            } else {
                itemViewHolder.item_model_lenth.setText(mychildEntiy.getItem_model());
            }
            itemViewHolder.item_unit.setText(mychildEntiy.getItem_metering());
            itemViewHolder.warehouse_name.setText(mychildEntiy.getWarehouse_name());
            itemViewHolder.steel_mills.setText(mychildEntiy.getApp_company());
            itemViewHolder.item_weight.setText(mychildEntiy.getItem_weight() + "吨/件");

            itemViewHolder.item_price.setText("￥" + mychildEntiy.getItem_price());
            itemViewHolder.available_quantity.setText(mychildEntiy.getItem_left_quantity() + "件");
            itemViewHolder.available_weight.setText(mychildEntiy.getItem_left_weight() + "吨");

            // A recycled holder still carries the watcher of the entity it showed before, kept in
            // the EditText's tag. Removing that watcher first stops the setText below, and later
            // typing, from writing into the earlier entity.
            if (itemViewHolder.input_quantity.getTag() instanceof TextWatcher) {
                itemViewHolder.input_quantity.removeTextChangedListener((TextWatcher) itemViewHolder.input_quantity.getTag());
            }
            itemViewHolder.firstTextWatcher = new FirstTextWatcher(mychildEntiy);
            itemViewHolder.input_quantity.addTextChangedListener(itemViewHolder.firstTextWatcher);
            itemViewHolder.input_quantity.setTag(itemViewHolder.firstTextWatcher);
            // Touching the field records this row's position. Returning false leaves the touch
            // unconsumed, so the EditText still handles it as usual.
            itemViewHolder.input_quantity.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    selectedEditTextPosition = position;
                    return false;
                }
            });

            // The setText here runs the watcher that was just attached. The watcher sees the
            // entity's own quantity and returns without requesting a refresh, which keeps binding
            // from looping.
            String input_quantity = mychildEntiy.getInput_quantity();
            if (!CommonUtil.isNull(input_quantity)) {
                itemViewHolder.input_quantity.setText(input_quantity);
            } else {
                // An empty quantity is stored as "1" in the entity before it is shown, so the
                // weight step below has a number to parse.
                mychildEntiy.setInput_quantity("1");
                itemViewHolder.input_quantity.setText(mychildEntiy.getInput_quantity());
            }
            itemViewHolder.input_quantity.setSelection(itemViewHolder.input_quantity.length());

            String input_weight = mychildEntiy.getInput_weight();
            if (!CommonUtil.isNull(input_weight)) {
                itemViewHolder.input_weight.setText(input_weight);
            } else {
                // The default weight is quantity times piece weight. For example, quantity "1" and
                // item weight "2.5" give 2.5, which CommonUtil.decimalFormat turns into the string
                // that is stored and shown.
                double input_quantity_int = Integer.parseInt(mychildEntiy.getInput_quantity());
                double item_weight_double = Double.parseDouble(mychildEntiy.getItem_weight());
                String age_to_string = CommonUtil.decimalFormat(input_quantity_int * item_weight_double, "1");
                mychildEntiy.setInput_weight(age_to_string);
                itemViewHolder.input_weight.setText(mychildEntiy.getInput_weight());
            }
            itemViewHolder.input_weight.setSelection(itemViewHolder.input_weight.length());


        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
            // The footer text follows mLoadMoreStatus. NO_LOAD_MORE hides the whole layout instead
            // of changing the text.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.mTvLoadText.setText("正加载更多...");

                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * One extra slot is kept for the footer: 10 entities give a count of 11, and position 10 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, so an empty list shows just the footer row at
        // position 0.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_linear_button:
                int position = (Integer) view.getTag();
                getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(NormalEntity.NormalResultEntity normalResultEntity) {

                    }

                    @Override
                    public void getData(List<NormalEntity.NormalResultEntity.ParentEntity> list) {

                    }
                });
                break;

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.item_texture)
        TextView item_texture;
        @BindView(R.id.item_model)
        TextView item_model_lenth;
        @BindView(R.id.item_unit)
        TextView item_unit;
        @BindView(R.id.warehouse_name)
        TextView warehouse_name;
        @BindView(R.id.steel_mills)
        TextView steel_mills;
        @BindView(R.id.item_weight)
        TextView item_weight;
        @BindView(R.id.item_price)
        TextView item_price;
        @BindView(R.id.available_quantity)
        TextView available_quantity;
        @BindView(R.id.available_weight)
        TextView available_weight;
        @BindView(R.id.input_quantity)
        EditText input_quantity;
        @BindView(R.id.input_weight)
        EditText input_weight;

        FirstTextWatcher firstTextWatcher;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initListener(itemView);
        }

        private void initListener(View view) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        LinearLayout mLoadLayout;


        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Inserts the items before the current entries and redraws every row, so existing entries move
     * down by items.size() positions.
     */
    public void AddHeaderItem(List<NormalEntity.NormalResultEntity.ParentEntity> items) {
        list.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * 更新加载多status的状态
     */
    public void changeMoreStatus(int status) {
        // Expects PULLUP_LOAD_MORE, LOADING_MORE or NO_LOAD_MORE. Any other value leaves the
        // footer layout visible with whatever text it already held.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the current entries, so the footer stays last, then redraws all
     * rows.
     */
    public void AddFooterItem(List<NormalEntity.NormalResultEntity.ParentEntity> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Each watcher is tied to the entity of the row it was created for. onBindViewHolder swaps it
     * out through the EditText tag on every rebind.
     */
    class FirstTextWatcher implements TextWatcher {

        private NormalEntity.NormalResultEntity.ParentEntity mychildEntiy;

        public FirstTextWatcher(NormalEntity.NormalResultEntity.ParentEntity mychildEntiy) {
            this.mychildEntiy = mychildEntiy;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            if (selectedEditTextPosition == -1) {
                return;
            }
            String s1 = s.toString();
            // Cleared text is ignored, so the entity keeps its last quantity and weight. The
            // entity's own quantity, put back by a rebind, changes nothing and asks for no refresh.
            if (CommonUtil.isNull(s1) || s1.equals(mychildEntiy.getInput_quantity())) {
                return;
            }
            // Text that is not an int makes Integer.parseInt throw NumberFormatException. The
            // remaining stock count from the entity is parsed the same way.
            int input_quantity = Integer.parseInt(s1);
            int item_left_quantity = Integer.parseInt(mychildEntiy.getItem_left_quantity());
            // Too many pieces or zero are rejected without changing the entity. The refresh then
            // rebinds the row, which puts the last accepted quantity back in the field, so typing
            // 12 with 10 left shows the toast and the field reverts.
            if (input_quantity > item_left_quantity) {
                MyToastView.showToast("超出可售的件数" + mychildEntiy.getItem_left_quantity(), context);
                notifyDataSetChanged();
                return;
            } else if (input_quantity == 0) {
                MyToastView.showToast("请输入大于0的件数", context);
                notifyDataSetChanged();
                return;
            }
            double item_weight = Double.parseDouble(mychildEntiy.getItem_weight());
            // For an accepted quantity, 4 pieces at item weight 2.5 store "4" and the formatted
            // 10.0 as the input weight. The posted refresh then redraws the weight field, and the
            // rebind's setText returns early because the quantity now matches.
            mychildEntiy.setInput_quantity(s1);
            double double_input_weight = input_quantity * item_weight;
            String input_weight = CommonUtil.decimalFormat(double_input_weight, "1");
            mychildEntiy.setInput_weight(input_weight);
            handler.post(runnable);

        }
    }
}
