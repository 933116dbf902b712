/*
 * Shows a list of resource rows, each one a ParentEntity, in one of two layouts chosen by
 * category_name. The user can edit a piece count and an order weight on each row, and the buy icon
 * sends the validated entity to LiveDataBus "buy_resource" and then to the GetMyData callback.
 * selectedEditTextPosition and firstOrSecondThirdIsOnTouch record the last touched row and field
 * (1 = quantity, 2 = weight). getView uses them to restore focus after notifyDataSetChanged, and
 * the two TextWatchers use them to find the entity to update. A count change recomputes weight as
 * count × item_weight, while countMethod does the reverse, setting quantity to ceil(weight /
 * item_weight). setMyData must be called before any buy click.
 */
package com.torvanex.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.entity.NormalEntity.NormalResultEntity;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.MyToastView;
import com.torvanex.util.ScreenSizeUtil;
import com.torvanex.view.MyTextWatcher;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the touch and focus listener for every row's input_weight field, so the row
 * and field state for the whole list lives on this one object.
 */
public class ResourcesXlistAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Held by reference. The adapter writes input quantity, weight and metering straight into
     * these entities, so the caller's list sees every edit.
     */
    private List<NormalResultEntity.ParentEntity> list;
    private String category_code;
    private String category_name;
    private String frameContractNo;
    private Context mContext;
    private GetMyData getMyData;
    private String resource_type;
    /**
     * Index of the row whose input field was last touched or clicked, or -1 before any touch. The
     * TextWatchers read it to pick the entity, so it must be set before they fire.
     */
    private int selectedEditTextPosition = -1;
    /**
     * 1 means the quantity field was last used and 2 means the weight field; -1 means neither.
     * getView compares it with selectedEditTextPosition to decide which field gets focus again
     * after a redraw.
     */
    private int firstOrSecondThirdIsOnTouch = -1;
    /**
     * The input_weight field that last changed focus. mTextWatcherSecond rewrites this view's text
     * when it trims input.
     */
    private EditText editText;
    /**
     * Choices shown in the bottom metering dialog. A tapped list position indexes straight into
     * this list.
     */
    private List<String> meteringTypeist;
    /**
     * getItemViewType returns only TYPE_ONE or TYPE_TWO, which matches the VIEW_COUNT of 2 that
     * ListView uses to size its recycling pools.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int VIEW_COUNT = 2;

    /**
     * With this constructor category_name stays null, so getItemViewType returns TYPE_ONE and none
     * of the "板材"-only views are bound.
     */
    public ResourcesXlistAdapter(Context mContext, List<NormalResultEntity.ParentEntity> list) {
        this.mContext = mContext;
        this.list = list;
        this.category_name = category_name;
        this.frameContractNo = frameContractNo;
        this.category_code = category_code;
        this.resource_type = resource_type;
        intMeteringTypeDatas();
    }

    /**
     * category_name picks the layout and the plate-only behaviour. resource_type and
     * frameContractNo are stored but not read anywhere in this class.
     */
    public ResourcesXlistAdapter(Context mContext, List<NormalResultEntity.ParentEntity> list, String category_name, String category_code, String resource_type, String frameContractNo) {
        this.mContext = mContext;
        this.list = list;
        this.category_name = category_name;
        this.frameContractNo = frameContractNo;
        this.category_code = category_code;
        this.resource_type = resource_type;
        intMeteringTypeDatas();
    }

    /**
     * Fills meteringTypeist with the two metering labels in a fixed order. Both constructors call
     * it, so the list exists before any dialog opens.
     */
    private void intMeteringTypeDatas() {
        meteringTypeist = new ArrayList<>();
        meteringTypeist.add("理论重");
        meteringTypeist.add("检斤重");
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
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    /**
     * The type depends only on category_name, not on position, so every row in one adapter shares
     * a layout. For example, category "副产品" gives TYPE_TWO for all rows.
     */
    @Override
    public int getItemViewType(int position) {
        if ("副产品".equals(category_name)) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Inflates or recycles the row, binds its text, and sets the input and buy listeners again on
     * each call. Because listeners capture childEntiy and position, a recycled view always acts on
     * its current row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NormalResultEntity.ParentEntity childEntiy = list.get(position);
        final ViewHolder viewHolder;

        int type = getItemViewType(position);
        // A new view caches its child views in a ViewHolder stored as the tag. The else branch
        // reuses that holder, which is only correct because ListView recycles views within the
        // same view type.
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE:
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.resources_item_normal, null);
                    viewHolder.liner_parent = convertView.findViewById(R.id.liner_parent);
                    viewHolder.item_name = convertView.findViewById(R.id.item_name);
                    viewHolder.item_texture = convertView.findViewById(R.id.item_texture);
                    viewHolder.item_model = convertView.findViewById(R.id.item_model);
                    viewHolder.item_length = convertView.findViewById(R.id.item_length);
                    viewHolder.oriented = convertView.findViewById(R.id.oriented);
                    viewHolder.item_unit = convertView.findViewById(R.id.item_unit);
                    viewHolder.liner_item_unit = convertView.findViewById(R.id.liner_item_unit);
                    viewHolder.ivOpen = convertView.findViewById(R.id.ivOpen);
                    viewHolder.warehouse_name = convertView.findViewById(R.id.warehouse_name);
                    viewHolder.steel_mills = convertView.findViewById(R.id.steel_mills);
                    viewHolder.item_weight = convertView.findViewById(R.id.item_weight);
                    viewHolder.item_price = convertView.findViewById(R.id.item_price);
                    viewHolder.available_quantity = convertView.findViewById(R.id.available_quantity);
                    viewHolder.available_weight = convertView.findViewById(R.id.available_weight);
                    viewHolder.input_quantity = convertView.findViewById(R.id.input_quantity);
                    viewHolder.tv_add = convertView.findViewById(R.id.tv_add);
                    viewHolder.tv_red = convertView.findViewById(R.id.tv_reduce);
                    viewHolder.llInput = convertView.findViewById(R.id.llInput);
                    viewHolder.linear_input_quantity = convertView.findViewById(R.id.linear_input_quantity);
                    viewHolder.linear_input_weight = convertView.findViewById(R.id.linear_input_weight);
                    viewHolder.image_buy = convertView.findViewById(R.id.image_buy);
                    // The plate-only views are looked up under the same category_name test that
                    // binds them later. Since category_name is fixed per adapter, these holder
                    // fields are never null when they are used.
                    if ("板材".equals(category_name)) {
                        viewHolder.linear_visible = convertView.findViewById(R.id.linear_visible);
                        viewHolder.linear_visible.setVisibility(View.VISIBLE);
                        viewHolder.size_information = convertView.findViewById(R.id.size_information);
                        viewHolder.tolerancetype = convertView.findViewById(R.id.tolerancetype);
                        viewHolder.trimming_way = convertView.findViewById(R.id.trimming_way);
                        viewHolder.guarantee_performance = convertView.findViewById(R.id.guarantee_performance);
                    }

                    convertView.setTag(viewHolder);
                    break;

                case TYPE_TWO:
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.resources_item_two_normal, null);
                    viewHolder.item_name = convertView.findViewById(R.id.item_name);
                    viewHolder.warehouse_name = convertView.findViewById(R.id.warehouse_name);
                    viewHolder.item_price = convertView.findViewById(R.id.item_price);
                    viewHolder.available_quantity = convertView.findViewById(R.id.available_quantity);
                    viewHolder.image_buy = convertView.findViewById(R.id.image_buy);
                    convertView.setTag(viewHolder);

                    break;
                default:
                    viewHolder = null;
                    break;
            }
            // input_weight is looked up after the switch because both layouts contain it and all
            // later code binds it for either type.
            viewHolder.input_weight = convertView.findViewById(R.id.input_weight);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (type == TYPE_ONE) {
            viewHolder.item_name.setText(childEntiy.getItem_name());
            viewHolder.item_texture.setText(childEntiy.getItem_texture());
            viewHolder.item_model.setText(childEntiy.getItem_model());
            // An oriented value of "1" shows the marker; any other value, including null, hides
            // it.
            if ("1".equals(childEntiy.getOriented())) {
                viewHolder.oriented.setVisibility(View.VISIBLE);
            } else {
                viewHolder.oriented.setVisibility(View.GONE);
            }
            // A metering value containing "/" means the user must pick one. The row then shows the
            // chosen input_item_metering and opens the bottom dialog on tap, while a single value
            // is shown as it is and the picker is disabled.
            if (!CommonUtil.isNull(childEntiy.getItem_metering())) {
                if (childEntiy.getItem_metering().contains("/")) {
                    viewHolder.item_unit.setText(childEntiy.getInput_item_metering());
                    viewHolder.liner_item_unit.setEnabled(true);
                    viewHolder.ivOpen.setVisibility(View.VISIBLE);
                    final ViewHolder viewFinalHolder = viewHolder;
                    viewHolder.liner_item_unit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The icon switches to its open image here. showBottomDialog switches
                            // it back to the closed image on cancel or dismiss.
                            viewFinalHolder.ivOpen.setImageResource(R.drawable.oppen);
                            showBottomDialog(childEntiy, viewFinalHolder.item_unit, viewFinalHolder.ivOpen);
                        }
                    });
                } else {
                    viewHolder.liner_item_unit.setEnabled(false);
                    viewHolder.ivOpen.setVisibility(View.GONE);
                    viewHolder.item_unit.setText(childEntiy.getItem_metering());
                }
            }
            viewHolder.warehouse_name.setText(childEntiy.getWarehouse_name());
            viewHolder.steel_mills.setText(childEntiy.getApp_company());
            viewHolder.item_weight.setText(childEntiy.getItem_weight() + "吨/件");
            viewHolder.available_quantity.setText(childEntiy.getItem_left_quantity() + "件");
            viewHolder.available_weight.setText(childEntiy.getItem_left_weight() + "吨");
            // Tapping the row body recalculates quantity from weight for every row through
            // countMethod(-1). Weight-only rows, whose flag is "2", skip this.
            viewHolder.liner_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"2".equals(childEntiy.getFlag_item_weight())) {
                        countMethod(-1);
                    }
                }
            });

            if (TYPE_TWO != type) {
                // The three views are tagged with the row position so their click handlers can set
                // selectedEditTextPosition for the watcher, even after the view is recycled.
                viewHolder.input_quantity.setTag(position);
                viewHolder.tv_add.setTag(position);
                viewHolder.tv_red.setTag(position);
                // Focus goes back to the quantity field only on the row last edited through it, so
                // notifyDataSetChanged does not drop focus while the user works.
                if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 1) {
                    //对焦到编辑文本上
                    viewHolder.input_quantity.requestFocus();
                } else {
                    viewHolder.input_quantity.clearFocus();
                }
                // An empty quantity defaults to "1" and is written into the entity. The weight
                // calculation further down parses it, so it must not be empty.
                String input_quantity = childEntiy.getInput_quantity();
                if (!CommonUtil.isNull(input_quantity)) {
                    viewHolder.input_quantity.setText(input_quantity);
                } else {
                    childEntiy.setInput_quantity("1");
                    viewHolder.input_quantity.setText(childEntiy.getInput_quantity());
                }
                if ("板材".equals(category_name)) {
                    viewHolder.size_information.setText(childEntiy.getSizeMsg());
                    viewHolder.tolerancetype.setText(childEntiy.getTolerancetype());
                    viewHolder.trimming_way.setText(childEntiy.getCutEdgeCode());
                    viewHolder.guarantee_performance.setText(childEntiy.getPerformanceflag());
                }
            }
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.input_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row and field 1 before opening the count dialog, because
                    // mTextWatcherFirst reads selectedEditTextPosition when the dialog sets the
                    // new text.
                    Object tag = finalViewHolder.input_quantity.getTag();
                    int parseInt = Integer.parseInt(String.valueOf(tag));
                    selectedEditTextPosition = (int) tag;
                    firstOrSecondThirdIsOnTouch = 1;
                    showWriteShopping(childEntiy, parseInt, finalViewHolder.input_quantity);
                }
            });
            // Adds one piece while the count is below the left quantity. For example, with a left
            // quantity of 5 and a count of 3, the count becomes 4 and the watcher recomputes the
            // weight as 4 × item_weight.
            viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstOrSecondThirdIsOnTouch = 1;
                    Object tag = finalViewHolder.tv_add.getTag();
                    selectedEditTextPosition = (int) tag;
                    String input_quantity1 = childEntiy.getInput_quantity();
                    String item_left_quantity = childEntiy.getItem_left_quantity();
                    if (!CommonUtil.isNull(input_quantity1) && !CommonUtil.isNull(item_left_quantity)) {
                        if (Integer.parseInt(item_left_quantity) > Integer.parseInt(input_quantity1)) {
                            // The watcher is attached only around this setText. It recomputes the
                            // weight once, and removing it afterwards keeps binding-time setText
                            // calls from writing into the entities.
                            finalViewHolder.input_quantity.addTextChangedListener(mTextWatcherFirst);
                            childEntiy.setInput_quantity((Integer.parseInt(input_quantity1) + 1) + "");
                            finalViewHolder.input_quantity.setText((Integer.parseInt(input_quantity1) + 1) + "");
                            finalViewHolder.input_quantity.removeTextChangedListener(mTextWatcherFirst);
                        } else {
                            MyToastView.showToast("超出最大购买量,货源不足", mContext);
                        }
                    }
                }
            });

            // Removes one piece but never goes below 1. For example, a count of 3 becomes 2, while
            // a count of "1" returns with no change.
            viewHolder.tv_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstOrSecondThirdIsOnTouch = 1;
                    Object tag = finalViewHolder.tv_red.getTag();
                    selectedEditTextPosition = (int) tag;
                    String input_quantity1 = childEntiy.getInput_quantity();
                    if ("1".equals(childEntiy.getInput_quantity())) {
                        return;
                    }
                    finalViewHolder.input_quantity.addTextChangedListener(mTextWatcherFirst);
                    // The watcher's afterTextChanged also stores the new count and weight and
                    // calls notifyDataSetChanged, so the entity update on the next line repeats a
                    // value that is already stored.
                    finalViewHolder.input_quantity.setText((Integer.parseInt(input_quantity1) - 1) + "");
                    childEntiy.setInput_quantity((Integer.parseInt(input_quantity1) - 1) + "");
                    finalViewHolder.input_quantity.removeTextChangedListener(mTextWatcherFirst);
                }
            });
        } else if (type == TYPE_TWO) {
            viewHolder.item_name.setText(childEntiy.getItem_name());
            viewHolder.warehouse_name.setText(childEntiy.getWarehouse_name());
            // TYPE_TWO rows show the left weight, in tons, in the available_quantity view; that
            // layout has no separate weight view.
            viewHolder.available_quantity.setText(childEntiy.getItem_left_weight() + "吨");
        }
        if ("板材".equals(category_name)) {
            // For "板材" rows a price of "0" is shown as the text "电议" instead of a currency amount.
            // The buy handler refuses these rows.
            if ("0".equals(childEntiy.getItem_price())) {
                viewHolder.item_price.setText("电议");
            } else {
                viewHolder.item_price.setText("￥" + childEntiy.getItem_price());
            }
        } else {
            viewHolder.item_price.setText("￥" + childEntiy.getItem_price());
        }
        // onTouch reads this tag to learn the row. The focus listener attaches the weight watcher
        // only while the field is focused.
        viewHolder.input_weight.setOnTouchListener(this);
        viewHolder.input_weight.setTag(position);
        viewHolder.input_weight.setOnFocusChangeListener(this);
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 2) {
            //对焦编辑文本上
            viewHolder.input_weight.requestFocus();
        } else {
            viewHolder.input_weight.clearFocus();
        }
        if (type == TYPE_ONE) {
            // A flag_item_weight of "2" marks a weight-only row: the count controls and the
            // per-piece weight are hidden.
            int quantityVisibility = "2".equals(childEntiy.getFlag_item_weight()) ? View.GONE : View.VISIBLE;
            viewHolder.linear_input_quantity.setVisibility(quantityVisibility);
            viewHolder.item_weight.setVisibility(quantityVisibility);
            viewHolder.input_quantity.setVisibility(quantityVisibility);
        }
        // A stored weight is shown as it is. An empty weight on the row being edited stays empty,
        // so clearing the field is not undone. Otherwise a TYPE_ONE row derives the weight: for
        // example, item_weight "2.5" with quantity "3" gives 7.5, which is passed to decimalFormat
        // with mode "1".
        String input_weight = childEntiy.getInput_weight();
        if (!CommonUtil.isNull(input_weight)) {
            viewHolder.input_weight.setText(input_weight);
        } else {
            if (position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 2) {

                viewHolder.input_weight.setText(input_weight);
            } else {
                // A TYPE_TWO row with no stored weight is left empty; no value is derived for it.
                if (type == TYPE_ONE) {
                    if (!"2".equals(childEntiy.getFlag_item_weight())) {
                        viewHolder.linear_input_quantity.setVisibility(View.VISIBLE);
                        viewHolder.item_weight.setVisibility(View.VISIBLE);
                        viewHolder.input_quantity.setVisibility(View.VISIBLE);
                        double parseDouble = Double.parseDouble(childEntiy.getItem_weight());
                        double input_quantity2 = Integer.parseInt(childEntiy.getInput_quantity());
                        childEntiy.setInput_weight(CommonUtil.decimalFormat(parseDouble * input_quantity2, "1"));
                    } else {
                        viewHolder.linear_input_quantity.setVisibility(View.GONE);
                        viewHolder.item_weight.setVisibility(View.GONE);
                        viewHolder.input_quantity.setVisibility(View.GONE);
                        // A weight-only row uses its quantity as the weight. The quantity here is
                        // at least the default "1" set earlier in the TYPE_ONE branch.
                        childEntiy.setInput_weight(CommonUtil.decimalFormat(Double.parseDouble(childEntiy.getInput_quantity()), "1"));
                    }
                }
                viewHolder.input_weight.setText(childEntiy.getInput_weight());
            }
        }
        // Puts the cursor at the end so typing appends to the bound value.
        viewHolder.input_weight.setSelection(viewHolder.input_weight.length());
        // An isOrder value of "1" disables the buy icon and shows the not-buy image.
        if ("1".equals(childEntiy.getIsOrder())) {
            viewHolder.image_buy.setImageResource(R.drawable.not_buy);
            viewHolder.image_buy.setEnabled(false);
        } else {
            viewHolder.image_buy.setEnabled(true);
            viewHolder.image_buy.setImageResource(R.drawable.already_buy);
        }
        // Checks run in order, and each failure shows a toast and stops. A "板材" row priced "0" is
        // refused; a TYPE_TWO row has its metering and quantity cleared first; the weight is
        // required; a metering choice is required when the value contains "/"; and a counted
        // TYPE_ONE row must pass countMethod for this row. After that the entity is published.
        viewHolder.image_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("板材".equals(category_name) && "0".equals(childEntiy.getItem_price())) {
                    MyToastView.showToast("价格电议的产品请联系业务员定向代购", mContext);
                } else {
                    if (type == TYPE_TWO) {
                        childEntiy.setItem_metering("");
                        childEntiy.setInput_quantity("");
                    }
                    if (CommonUtil.isNull(childEntiy.getInput_weight())) {
                        MyToastView.showToast("请输入下单重量", mContext);
                        return;
                    }
                    String input_item_metering;
                    if (!CommonUtil.isNull(childEntiy.getItem_metering()) && childEntiy.getItem_metering().contains("/")) {
                        input_item_metering = childEntiy.getInput_item_metering();
                        if (CommonUtil.isNull(input_item_metering)) {
                            MyToastView.showToast("请选择计量方式", mContext);
                            return;
                        }
                    } else {
                        input_item_metering = childEntiy.getItem_metering();
                    }
                    if (type == TYPE_ONE) {
                        if (!"2".equals(childEntiy.getFlag_item_weight())) {
                            // countMethod with this position rounds the count up and recomputes
                            // the weight for this row only, so the submitted weight is a whole
                            // number of pieces.
                            if (!countMethod(position)) {
                                return;
                            }
                        }
                    }
                    // Stores the metering to be bought: the user's choice when the value contains
                    // "/", otherwise the single metering value, which is empty for TYPE_TWO rows.
                    childEntiy.setBuy_item_metering(input_item_metering);
                    //购买资源 回调
                    LiveDataBus.get().with("buy_resource").setValue(childEntiy);

                    // getMyData must already be set through setMyData; the LiveDataBus post above
                    // has already run by this point.
                    getMyData.submitDatas(childEntiy);

                }
            }
        });
        return convertView;
    }

    /**
     * With a position, only that row is processed and the method returns true without a redraw.
     * With -1, every row with a weight is processed and the list is then redrawn. Example: weight
     * 7 and piece weight 2.5 give ceil(2.8) = 3 pieces, and the weight becomes 3 × 2.5 = 7.5. It
     * returns false with a toast when the piece weight is "0", or when it is empty outside "板材".
     */
    public boolean countMethod(int position) {
        for (int i = 0; i < list.size(); i++) {
            NormalResultEntity.ParentEntity bean1 = null;
            if (position != -1) {
                bean1 = list.get(position);
            } else {
                bean1 = list.get(i);
            }
            String input_weight = bean1.getInput_weight();
            if (!CommonUtil.isNull(input_weight)) {
                Double input_weightx = Double.parseDouble(input_weight);
                String item_weight = bean1.getItem_weight();
                if (!CommonUtil.isNull(item_weight)) {
                    // For any category, a piece weight of "0" is refused here. This keeps the ceil
                    // division further down from dividing by zero.
                    if (!"板材".equals(category_name) || "0".equals(item_weight)) {
                        if ("0".equals(item_weight)) {
                            MyToastView.showToast("件重不能为0", mContext);
                            return false;
                        }
                    }
                } else {
                    // An empty piece weight is an error only outside "板材". Plate rows then reach
                    // the return true at 427 without any change.
                    if (!"板材".equals(category_name)) {
                        MyToastView.showToast("件重不能为空", mContext);
                        return false;
                    }
                }
                if (!CommonUtil.isNull(item_weight)) {
                    Double weight = Double.parseDouble(item_weight);
                    // Rounds up so the pieces always cover the entered weight, then derives the
                    // weight back from the whole count.
                    String formats = CommonUtil.decimalFormat(Math.ceil(input_weightx / weight), "3");
                    bean1.setInput_quantity(formats);
                    Integer integer = Integer.parseInt(formats);
                    bean1.setInput_weight(CommonUtil.decimalFormat(integer * weight, "1"));
                } else {
                    if ("板材".equals(category_name)) {
                        return true;
                    }
                }
                // In single-row mode the method returns after the first processed row and does not
                // redraw.
                if (position != -1) {
                    return true;
                }
            }
        }
        // Redraws once, after all rows have been recalculated.
        notifyDataSetChanged();
        return true;
    }

    /**
     * Holds the views of both layouts. A TYPE_TWO holder fills only item_name, warehouse_name,
     * item_price, available_quantity, image_buy and input_weight, so getView touches the other
     * fields only for TYPE_ONE.
     */
    class ViewHolder {
        ImageView image_buy;
        TextView guarantee_performance;
        TextView item_length;
        RelativeLayout liner_item_unit;
        LinearLayout linear_input_weight;
        TextView item_unit;
        ImageView ivOpen;
        TextView trimming_way;
        TextView tolerancetype;
        LinearLayout liner_parent;
        TextView input_quantity;
        LinearLayout llInput;
        TextView steel_mills;
        TextView tv_red;
        TextView tv_add;
        TextView item_name;
        TextView available_quantity;
        TextView item_weight;
        EditText input_weight;
        LinearLayout linear_visible;
        TextView warehouse_name;
        TextView available_weight;
        LinearLayout linear_input_quantity;
        TextView size_information;
        TextView item_model;
        TextView item_texture;
        TextView oriented;
        TextView item_price;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int) ((EditText) view).getTag();
            switch (view.getId()) {
                case R.id.input_quantity:
                    firstOrSecondThirdIsOnTouch = 1;
                    break;
                case R.id.input_weight:
                    firstOrSecondThirdIsOnTouch = 2;
                    break;
            }
        }

        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        editText = (EditText) view;
        switch (view.getId()) {
            case R.id.input_weight:
                if (hasFocus) {
                    //获取焦点
                    editText.addTextChangedListener(mTextWatcherSecond);
                } else {
                    //失去焦点
                    editText.removeTextChangedListener(mTextWatcherSecond);
                }
                break;
        }
    }

    /**
     * 输入框的1输入框的监听
     */
    private TextWatcher mTextWatcherFirst = new MyTextWatcher() {
        // Runs when a quantity field's text changes while attached. An empty text is ignored. A
        // count above the left quantity, or zero, shows a toast and redraws, which puts the stored
        // count back. A valid count is stored with weight = count × item_weight: for example, 4
        // pieces at 2.5 give 10.0.
        @Override
        public void afterTextChanged(Editable editable) {
            // The row comes from selectedEditTextPosition, which every caller sets before calling
            // setText.
            if (selectedEditTextPosition != -1) {
                NormalResultEntity.ParentEntity bean = list.get(selectedEditTextPosition);
                String count = editable.toString();
                if (!CommonUtil.isNull(count)) {
                    int conut = Integer.parseInt(count);
                    if (conut > Integer.parseInt(bean.getItem_left_quantity())) {
                        MyToastView.showToast("超出默认的件数" + bean.getItem_left_quantity(), mContext);
                        notifyDataSetChanged();
                        return;

                    }
                    if (conut == 0) {
                        MyToastView.showToast("请输入大于0的件数", mContext);
                        notifyDataSetChanged();
                        return;
                    }
                    double singleWeight = Double.parseDouble(bean.getItem_weight());
                    bean.setInput_quantity(count);
                    bean.setInput_weight(CommonUtil.decimalFormat(conut * singleWeight, "1"));
                    notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * 输入框的2输入框的监听
     */
    private int digits = 3;

    /**
     * Applies to the focused weight field. Keeps at most digits (3) decimals, turns a leading "."
     * into "0.", cuts a leading zero that is not followed by "." down to "0", and stores the text
     * on the row at selectedEditTextPosition. afterTextChanged is left empty.
     */
    private TextWatcher mTextWatcherSecond = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The row comes from onTouch, and editText comes from onFocusChange. Both run before
            // the user can type in the field.
            NormalResultEntity.ParentEntity bean = list.get(selectedEditTextPosition);
            if (s.toString().contains(".")) {
                // Example: "1.23456" has "." at index 1, and 7 - 1 - 1 = 5 decimals is more than
                // 3, so the text becomes "1.234".
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." and the cursor is placed after both characters.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // Example: "05" is cut to "0" and "0" is stored. "0.5" passes, because its second
            // character is ".".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    bean.setInput_weight(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            // Anything else is stored as typed, including an empty string, which getView then
            // shows empty while the row is being edited.
            bean.setInput_weight(s.toString());
        }


    };

    /**
     * Opens a bottom sheet listing meteringTypeist. Picking an entry writes it to the row's unit
     * text and to entity.input_item_metering, then closes the sheet. Cancel, a tap outside, or
     * back all restore the closed arrow image through the dismiss listener.
     */
    private void showBottomDialog(final NormalResultEntity.ParentEntity entity, final TextView editText, final ImageView ivOpen) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_bottom_style);
        View view = View.inflate(mContext, R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivOpen.setImageResource(R.drawable.close);
                dialog.dismiss();//消失
            }
        });
        DictStringAdapter meteringTypeExAdapter = new DictStringAdapter(mContext, meteringTypeist);
        lv_list.setAdapter(meteringTypeExAdapter);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Dialog的位置和宽高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 93% of the screen; for example, 1080 px gives 1004 px, since the cast drops
        // the fraction.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(mContext) * 0.93);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        // This is set after show(), but before any user action can dismiss the dialog, so every
        // way of closing it resets the arrow image.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ivOpen.setImageResource(R.drawable.close);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editText.setText(meteringTypeist.get(position));
                entity.setInput_item_metering(meteringTypeist.get(position));
                // cancel() also dismisses the dialog, so the dismiss listener resets the arrow
                // image here as well.
                dialog.cancel();
            }
        });
    }

    /**
     * 购买资源回调接口
     */
    public interface GetMyData {
        /**
         * Receives the row entity once the buy checks have passed and its buy_item_metering has
         * been set.
         */
        void submitDatas(NormalResultEntity.ParentEntity childEntiy);
    }

    /**
     * Must be called before the first buy click, because the buy handler calls submitDatas without
     * checking for null.
     */
    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;

    }

    /**
     * 点击输入件数弹出的dialog
     *
     * @param numberInt
     * @param tv_num
     */
    protected void showWriteShopping(final NormalResultEntity.ParentEntity entity, final int numberInt, final TextView tv_num) {
        // The quantity watcher stays attached to tv_num for as long as the dialog is open. On
        // confirm, tv_num.setText fires it, and it checks the count again and recomputes the
        // weight for selectedEditTextPosition. The dismiss listener removes the watcher.
        tv_num.addTextChangedListener(mTextWatcherFirst);
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.styletest).create();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tv_num.removeTextChangedListener(mTextWatcherFirst);
            }
        });
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.write_out_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText use the soft keyboard, and the
        // soft-input mode shows the keyboard as soon as the dialog opens.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText inputEditText = window.findViewById(R.id.verification_code);
        String cart_number = entity.getInput_quantity();
        // The left quantity is read once when the dialog opens and is used as the upper bound on
        // confirm.
        final String itemshowQuantity = entity.getItem_left_quantity();

        inputEditText.setText(cart_number);


        Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);

        bt1_quxiao.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // cart_number is the row's count, which getView has already defaulted to "1" when it was
        // empty.
        inputEditText.setSelection(cart_number.length());
        Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String count = inputEditText.getText().toString().trim();
                // If the left quantity is empty, a "no pieces for sale" toast is shown. An empty
                // or "0" input asks for a count, and a count above the left quantity names the
                // maximum. For example, a left quantity of "10" with an input of "12" is refused
                // and the dialog stays open.
                if (!TextUtils.isEmpty(itemshowQuantity)) {
                    if (!CommonUtil.isNull(count) && !"0".equals(count)) {
                        if (Double.parseDouble(count) <= Double.parseDouble(itemshowQuantity)) {
                            // The count is stored by row index and shown in tv_num. Setting the
                            // text fires the attached watcher, which also stores the matching
                            // weight and redraws the list.
                            list.get(numberInt).setInput_quantity(count);
                            tv_num.setText(count);
                            tv_num.removeTextChangedListener(mTextWatcherFirst);
                            dlg.cancel();
                        } else {
                            MyToastView.showToast("超出最大购买量" + itemshowQuantity + "件", mContext);
                        }

                    } else {
                        MyToastView.showToast("请输入件数", mContext);
                    }

                } else {
                    MyToastView.showToast("此单暂时没有可售件数！", mContext);
                }

            }
        });
    }

}
