/*
 * A RecyclerView adapter that lists stock entries, one per row, with a quantity field and a weight
 * field that are kept in step, and a buy button. Each row shows the entry's details, a price (only
 * when logged in) and a unit picker for entries that offer a choice. The typed quantity, weight
 * and chosen unit are written back onto the entity in the shared list, and each bind rebuilds the
 * fields from those stored values. Text watchers link the two fields, using each view's plain tag
 * as a skip-once flag and a keyed tag to hold the attached watcher. The buy button recomputes the
 * weight and submits the stored values through GetNetDatasManagerNormal, or opens LoginActivity
 * when not logged in.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvanex.activity.LoginActivity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.util.ScreenSizeUtil;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is shared with the caller and changed in place; the entities also act as the store for
 * what the user has typed in each row.
 */
public class HomeResouceAdapter extends RecyclerView.Adapter<HomeResouceAdapter.ViewHolder> {
    private Context mContext;
    private List<NormalEntity.NormalResultEntity.ParentEntity> list;
    /**
     * Network manager used by the buy button; it is built from the context cast to Activity.
     */
    private final GetNetDatasManagerNormal getNetDatasManagerNormal;
    private boolean isLogin;//默认是没有
    /**
     * The two unit labels offered by the bottom dialog; a dialog row's position indexes straight
     * into this list.
     */
    private List<String> meteringTypeist;

    /**
     * The context must be an Activity, because the cast on the network manager line throws
     * otherwise. The unit list is filled before any dialog can be shown.
     */
    public HomeResouceAdapter(List<NormalEntity.NormalResultEntity.ParentEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        intMeteringTypeDatas();
        getNetDatasManagerNormal = new GetNetDatasManagerNormal((Activity) mContext);
        // The login state is read once here, from the isLogin key that the buy click reads at
        // click time. The price column does not follow later login changes until a new adapter
        // is built.
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resources_item_normal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills the unit labels once per adapter; showBottomDialog reads them both for its rows and
     * when a row is picked.
     */
    private void intMeteringTypeDatas() {
        meteringTypeist = new ArrayList<>();
        meteringTypeist.add("理论重");
        meteringTypeist.add("检斤重");
    }
    private int digits = 3;//输入的重量时小数点后 保留几位数
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The entity is read again by position inside the listeners, so it is the stored entity,
        // not the text in the view, that is the source of truth.
        final NormalEntity.NormalResultEntity.ParentEntity childEntiy = list.get(position);
        viewHolder.item_name.setText(childEntiy.getItem_name());//名称
        viewHolder.item_texture.setText(childEntiy.getItem_texture());//材质
        viewHolder.item_model.setText(childEntiy.getItem_model());//规格
        if (!CommonUtil.isNull(childEntiy.getTolerancetype())) {
            viewHolder.tolerancetype.setText(childEntiy.getTolerancetype());
            viewHolder.tolerancetype.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tolerancetype.setVisibility(View.GONE);
        }
        if ("1".equals(childEntiy.getOriented())) {
            viewHolder.oriented.setVisibility(View.VISIBLE);
        } else {
            viewHolder.oriented.setVisibility(View.GONE);
        }
        //---------------------------------------------------------------------------------计件单位显示
        if (childEntiy.getItem_metering().contains("/")) {
            // A unit containing "/" means the entry allows a choice, so the view shows the chosen
            // unit (empty until picked) and becomes a button that opens the picker; otherwise it
            // shows the fixed unit and is disabled.
            viewHolder.item_unit.setText(childEntiy.getInput_item_metering());
            viewHolder.item_unit.setEnabled(true);
            viewHolder.item_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBottomDialog(childEntiy, viewHolder.item_unit);//展示选择计量方式的BottomDialog
                }
            });
        } else {
            viewHolder.item_unit.setEnabled(false);
            viewHolder.item_unit.setText(childEntiy.getItem_metering());
        }
        viewHolder.warehouse_name.setText(childEntiy.getWarehouse_name());//仓库
        viewHolder.steel_mills.setText(childEntiy.getApp_company());//钢厂/生产商
        viewHolder.item_weight.setText(childEntiy.getItem_weight() + "吨/件");//件重/吨
        // The price is cleared rather than hidden, so the row keeps its layout; this uses the
        // login flag read in the constructor.
        if (!isLogin) {
            viewHolder.item_price.setText("");
        } else {
            viewHolder.item_price.setText("￥" + childEntiy.getItem_price());//价格/吨
        }
        viewHolder.available_quantity.setText(childEntiy.getItem_left_quantity() + "件");//可购件数
        viewHolder.available_weight.setText(childEntiy.getItem_left_weight() + "吨");//可购重量
        // Tapping the row clears both skip flags and rewrites the fields from the stored quantity
        // through countMethod, so the watchers handle those writes as fresh input.
        viewHolder.liner_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.input_quantity.setTag(null);
                viewHolder.input_weight.setTag(null);
                countMethod(position, viewHolder.input_quantity, viewHolder.input_weight);
            }
        });


        /*
         * 购买件数
         */
        if (viewHolder.input_quantity.getTag(R.string.ownerpublicKey) != null) {
            // Each field's watcher from the previous bind is kept under the keyed tag, apart from
            // the plain flag tag. It is removed here so the setText calls below do not run it
            // against the old position.
            TextWatcher oldWatcher = (TextWatcher) viewHolder.input_quantity
                    .getTag(R.string.ownerpublicKey);
            viewHolder.input_quantity.removeTextChangedListener(oldWatcher);
        }

        if (viewHolder.input_weight.getTag(R.string.ownerpublicKey) != null) {
            TextWatcher oldWatcher = (TextWatcher) viewHolder.input_weight
                    .getTag(R.string.ownerpublicKey);
            viewHolder.input_weight.removeTextChangedListener(oldWatcher);
        }
        // A missing quantity defaults to "1", and that default is stored on the entity so the
        // weight below and later clicks use it.
        String input_quantity = childEntiy.getInput_quantity();//记录的件数
        if (!CommonUtil.isNull(input_quantity)) {//当不为空时
            viewHolder.input_quantity.setText(input_quantity);
        } else {
            childEntiy.setInput_quantity("1");
            viewHolder.input_quantity.setText(childEntiy.getInput_quantity());
        }
        //重要************************代码顺序必须是这个**************************************************
        viewHolder.input_quantity.setTag(null);
        // Clearing the flag tags here, after the setText calls and before the watchers are
        // attached, matters because both add methods return without attaching anything when the
        // plain tag is non-null.
        viewHolder.input_weight.setTag(null);
        //*******************************************************************************************
        //1.当Tag存在的时候，那么就让它的TextWatcher失效


        if (childEntiy.getItem_weight() == null || "null".equals(childEntiy.getItem_weight())) {//当件重不存在的时候，默认展示的是可以重量
            // With no piece weight (null or the literal "null"), the input row is hidden and the
            // order weight is the whole remaining weight, since no quantity can be turned into a
            // weight.
            viewHolder.llInput.setVisibility(View.GONE);
            viewHolder.item_weight.setVisibility(View.INVISIBLE);
            //默认计算出本次下单的 吨数,此时 输入的件数是库存可用件数
            childEntiy.setInput_weight(CommonUtil.decimalFormat(Double.parseDouble(childEntiy.getItem_left_weight()), "1"));
        } else {
            // Otherwise the weight is piece weight times stored quantity, for example "2.5" × "4"
            // gives 10 before CommonUtil.decimalFormat is applied.
            viewHolder.item_weight.setVisibility(View.VISIBLE);
            viewHolder.llInput.setVisibility(View.VISIBLE);
            //根据件重算出 本次的重量
            double item_weight = Double.parseDouble(childEntiy.getItem_weight());
            // Integer.parseInt throws if the stored quantity is not a whole number; the default of
            // "1" set above avoids an empty value here.
            int inputQuantity = Integer.parseInt(childEntiy.getInput_quantity());//本次输入的件数
            childEntiy.setInput_weight(CommonUtil.decimalFormat((item_weight * inputQuantity), "1"));
        }
        // No watcher is attached to either field at this point (the old ones were removed above),
        // so this write does not start a recompute.
        viewHolder.input_weight.setText(childEntiy.getInput_weight());//展示 可购买重量
        // Puts the cursor after the last character so that further typing appends to the value.
        viewHolder.input_weight.setSelection(viewHolder.input_weight.getText().toString().trim().length());

        //2.不同的textWetcher，对应的vierw也是不同的
        addTextChangedListener(viewHolder.input_quantity, viewHolder.input_weight, position);
        //重量
        addTextChangedListener2(viewHolder.input_weight, viewHolder.input_quantity, position);
        //购买按钮
        if ("1".equals(childEntiy.getIsOrder())) {//购物车中已经包含了改产品
            // An entity marked "1" disables the button and shows the other image; the else branch
            // re-enables it because a recycled view may carry the disabled state from another row.
            viewHolder.image_buy.setEnabled(false);
            viewHolder.image_buy.setImageResource(R.drawable.not_buy);
        } else {
            viewHolder.image_buy.setImageResource(R.drawable.already_buy);
            viewHolder.image_buy.setEnabled(true);
        }


        viewHolder.image_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is read again at click time, unlike the price column, so logging in takes
                // effect on the button without rebuilding the adapter.
                boolean isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");//是否登录
                if (isLogin) {
                    // Recomputes the weight from the stored quantity first, so the submitted
                    // weight matches the quantity even if the weight field was edited.
                    countMethod(position, viewHolder.input_quantity, viewHolder.input_weight);
                    if (CommonUtil.isNull(childEntiy.getInput_weight())) {
                        MyToastView.showToast("请输入下单重量", mContext);
                    } else {
                        // Entries with a "/" unit must have a choice from the picker before
                        // submitting; otherwise the fixed unit is sent.
                        String input_item_metering = "";//计量方式
                        if (childEntiy.getItem_metering().contains("/")) {
                            input_item_metering = childEntiy.getInput_item_metering();
                            if (CommonUtil.isNull(input_item_metering)) {
                                MyToastView.showToast("请选择计量方式", mContext);
                                return;
                            }
                        } else {
                            input_item_metering = childEntiy.getItem_metering();
                        }
                        // The call passes the stored quantity, weight and unit for this entry,
                        // with an empty string and "1" for the remaining arguments.
                        getNetDatasManagerNormal.submitPurchaseNormal(childEntiy.getListing_cd(), childEntiy.getInput_quantity(), childEntiy.getInput_weight(), input_item_metering, "", childEntiy.getCategory_cd(), "1");//直接购买
                    }
                } else {
                    // The "from" extra tells LoginActivity the request came from this list.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("from", "home");
                    mContext.startActivity(intent);
                }
            }
        });


        //进行逻辑运算，也可以在此监控数字的改变
        viewHolder.input_quantity.setTag(position);
        // The plain tags of the quantity field and the ＋/－ buttons hold the bound position; the
        // quantity watcher does not skip on this tag because it skips only on Boolean.TRUE.
        viewHolder.tv_add.setTag(position);
        viewHolder.tv_red.setTag(position);
        // ＋ and － write the quantity field; its watcher stores the new quantity and weight.
        viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
            // The new value goes only into the field; the quantity watcher then stores it and the
            // matching weight.
            @Override
            public void onClick(View view) {
                int quantity = Integer.parseInt(childEntiy.getInput_quantity());
                // Increments only while the remaining count is above the current one; for example
                // with 10 remaining, a quantity of 10 shows the shortage toast instead.
                if (Integer.parseInt(childEntiy.getItem_left_quantity()) > quantity) {
                    viewHolder.input_quantity.setText((quantity + 1) + "");
                } else {
                    MyToastView.showToast("超出最大购买量,货源不足", mContext);
                }
            }
        });
        viewHolder.tv_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements only while the stored quantity is not "1", so the － button never sets
                // it below one.
                if (!"1".equals(childEntiy.getInput_quantity())) {
                    viewHolder.input_quantity.setText((Integer.parseInt(childEntiy.getInput_quantity()) - 1) + "");
                }
            }
        });

        viewHolder.input_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = position;

            }
        });
    }

    /**
     * Recomputes the weight as stored quantity times piece weight and writes both fields. It does
     * nothing if the stored weight is empty, and it shows a toast for an empty piece weight or the
     * exact string "0"; "2" × "2.5" stores and shows 5 after formatting.
     */
    public void countMethod(int position, TextView input_quantity, EditText input_weight) {
        NormalEntity.NormalResultEntity.ParentEntity childEntiy = list.get(position);
        if (!CommonUtil.isNull(childEntiy.getInput_weight())) {//当重量不为空的时候才去计算
            String item_weight = childEntiy.getItem_weight();
            if (!CommonUtil.isNull(item_weight)) {//当件重不为空的时候开始计算
                if ("0".equals(item_weight)) {
                    MyToastView.showToast("件重不能为0", mContext);
                    return;
                }
                double result = Double.parseDouble(childEntiy.getInput_quantity()) * Double.parseDouble(item_weight);
                childEntiy.setInput_weight(CommonUtil.decimalFormat(result, "1"));

                // These writes run the attached watchers. With the flags cleared, the quantity
                // watcher stores the quantity again and rewrites the weight, flagging the weight
                // field so its own watcher skips that write.
                input_quantity.setText(childEntiy.getInput_quantity());//展示 可购买件数
                input_weight.setText(CommonUtil.decimalFormat(result, "1"));
                input_weight.setSelection(input_weight.getText().toString().trim().length());
            } else {
                MyToastView.showToast("件重不能为空", mContext);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so callers that change it must notify the
        // adapter.
        return list.size();
    }

    /**
     * 件数输入框的文字变化监听
     *
     * @param watchedView 被监听的View
     * @param targetView  触发的View
     * @param position    给ViewHolder赋值的时候，对应列表的下标
     */
    private void addTextChangedListener(final TextView watchedView, final EditText targetView, final int position) {
        //进来先判断 是否需要让TextWatcher失效
        if (null != watchedView.getTag()) {
            // A non-null flag tag means no watcher is attached this time, and the flag is reset to
            // false. From onBindViewHolder the tag has just been cleared, so a watcher is always
            // attached there.
            watchedView.setTag(false);//当被监听的View产生了删除文字的动作，这时TextWatcher就不能进行输入监控
            return;//直接跳出
        }
        //如果能执行到这里，说明 setTag(null)
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //1.Tag为true时，跳过本次文字变化
                if (Boolean.TRUE.equals(watchedView.getTag())) {
                    // TRUE means the text came from the other field's watcher. The flag is
                    // consumed by setting it to false, so only that one write is skipped and the
                    // next user edit is handled.
                    watchedView.setTag(false);
                    return;
                }
                //2.当能执行到这里的时候，说明当前执行的代码，作用是输入框添加内容
                if (TextUtils.isEmpty(editable)) {//当删除的无内容的时候
                    // Clearing this field also clears the partner field, flagged so its watcher
                    // ignores the change. The entity keeps its previous quantity and weight.
                    targetView.setTag(true);
                    targetView.setText("");
                    return;
                } else {//当不等于""的时候
                    // Any parse failure below, such as non-numeric text or a non-numeric piece
                    // weight, is caught by the handler at the end of this block.
                    String editStr = editable.toString().trim();
                    try {
                        NormalEntity.NormalResultEntity.ParentEntity childEntiyEnd;
                        double item_count;//最小计量

                        // The branch is chosen by the id of the watched view. Since this method is
                        // attached to the quantity field, the quantity branch is the one that runs
                        // there.
                        switch (watchedView.getId()) {
                            case R.id.input_quantity:
                                targetView.setTag(true);//让另一个输入框的TextWatcher文字变化，不能使用
                                // The position was captured at bind time, so the entity is looked
                                // up in the shared list rather than taken from the view.
                                childEntiyEnd = list.get(position);
                                if (CommonUtil.isNull(editStr)) {
                                    return;
                                }
                                int record_number = Integer.parseInt(editStr);//记录本次的数量
                                // Remaining quantity is the upper bound; for example typing 12
                                // with 10 left stores 10 and a weight of 10 × 2.5 = 25.
                                int allquanity = Integer.parseInt(childEntiyEnd.getItem_left_quantity());
                                //1.当前输入的值 > 模板数量(可用的数量)
                                if (record_number > allquanity) {
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(allquanity + "");
                                    //计算出重量动起来
                                    double countweight = allquanity * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));
                                    MyToastView.showToast("超出默认的件数" + childEntiyEnd.getItem_left_quantity(), mContext);
                                    // Rebinding is posted to run after this callback returns; the
                                    // rebind shows the clamped quantity, since the field still
                                    // holds the typed text until then.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                                //2.当前输入的件数为0
                                else if (record_number == 0) {
                                    // A zero quantity is reset to one piece, storing the weight of
                                    // a single piece (2.5 for a piece weight of 2.5); the posted
                                    // refresh then shows 1 in the field.
                                    MyToastView.showToast("请输入大于0的件数", mContext);
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(1 + "");
                                    //计算出重量动起来
                                    double countweight = 1 * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                } else {//输入的件数符合要求
                                    // A valid count is stored and the weight becomes count × piece
                                    // weight, for example 4 × 2.5 = 10 before formatting.
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(record_number + "");
                                    //计算出重量动起来
                                    double countweight = record_number * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));
                                }
                                break;
                            // Weight branch: it changes only the stored values, not the partner
                            // field's text.
                            case R.id.input_weight:
                                // The partner flag is set even though this branch does not write
                                // to the partner field.
                                targetView.setTag(true);
                                NormalEntity.NormalResultEntity.ParentEntity childEntiy = list.get(position);
                                //限制输入小数点后保留的位数
                                if (editStr.contains(".") && (editStr.length() - 1 - editStr.toString().indexOf(".")) > digits) {
                                    // Cuts the text to `digits` places after the point; for
                                    // "1.23456" the point is at index 1, and 7 − 1 − 1 = 5 > 3, so
                                    // it keeps subSequence(0, 5), giving "1.234".
                                    editStr = editStr.subSequence(0, editStr.indexOf(".") + digits + 1).toString();
                                }
                                //只输入"."时前面补0
                                if (editStr.substring(0).equals(".")) {
                                    // A bare "." becomes "0.", which parseDouble reads as 0.
                                    editStr = "0" + editStr;
                                }
                                //以0开头时，第二位只能是小数点
                                if (editStr.startsWith("0") && editStr.trim().length() > 1) {
                                    // A leading zero not followed by a point, as in "05", is cut
                                    // to the first character of the raw text, "0".
                                    if (!editStr.substring(1, 2).equals(".")) {
                                        childEntiy.setInput_weight(editable.subSequence(0, 1).toString());
                                        editStr = editable.subSequence(0, 1).toString();
                                    }
                                }

                                // The quantity is derived from the weight and limited to the range
                                // 1 to remaining; for example 7.6 / 2.5 = 3.04 is formatted and
                                // truncated to 3.
                                int recordQuanity = Integer.parseInt(childEntiy.getItem_left_quantity());//记录本次的数量
                                double currentWeight = Double.parseDouble(editStr);//当前输入的重量
                                double item_weight_count = Double.parseDouble(childEntiy.getItem_weight());//记录的件重
                                int count = (int) Double.parseDouble(CommonUtil.decimalFormat(currentWeight / item_weight_count, "3"));//最终算出来的件数
                                // Weights under one piece give 1 (0.5 / 2.5 = 0.2 truncates to 0),
                                // and weights above the stock are capped (30 / 2.5 = 12 becomes 10
                                // with 10 left).
                                if (count < 1) {
                                    count = 1;
                                } else {
                                    if (count <= recordQuanity) {//当输入的件数 比记录的剩余件数少的时候
                                        count = count;
                                    } else {
                                        count = recordQuanity;
                                    }
                                }
                                // The stored weight is the cleaned typed text, not count × piece
                                // weight, so it can differ from the derived quantity.
                                childEntiy.setInput_quantity(count + "");
                                childEntiy.setInput_weight(editStr);
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        // Both flags are set before both fields are cleared, so each field's
                        // watcher skips its own clearing instead of reacting to it.
                        watchedView.setTag(true);
                        targetView.setTag(true);
                        targetView.setText("");
                        watchedView.setText("");
                    }

                }
            }
        };

        // The keyed tag keeps this watcher so the next bind of this view can remove it before
        // writing new values.
        watchedView.addTextChangedListener(watcher);
        //将TextWatcher也设置成watchedView的tag
        watchedView.setTag(R.string.ownerpublicKey, watcher);
    }

    /**
     * Same flag and parsing rules as addTextChangedListener, but with the field roles swapped. It
     * is attached to the weight field, so the weight branch runs there and it also writes the
     * derived quantity into the quantity field.
     */
    private void addTextChangedListener2(final EditText watchedView, final TextView targetView, final int position) {
        //进来先判断 是否需要让TextWatcher失效
        if (null != watchedView.getTag()) {
            watchedView.setTag(false);//当被监听的View产生了删除文字的动作，这时TextWatcher就不能进行输入监控
            return;//直接跳出
        }
        //如果能执行到这里，说明 setTag(null)
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //1.Tag为true时，跳过本次文字变化
                if (watchedView.getTag() != null && (Boolean) watchedView.getTag()) {
                    // The weight field's plain tag is only ever set to null or a Boolean in this
                    // adapter, which the cast here relies on.
                    watchedView.setTag(false);
                    return;
                }

                if (TextUtils.isEmpty(editable)) {//当删除的无内容的时候
                    // Clearing the weight clears the quantity field too, flagged so the quantity
                    // watcher skips; the entity keeps its stored values.
                    targetView.setTag(true);
                    targetView.setText("");
                    return;
                } else {//当不等于""的时候
                    String editStr = editable.toString().trim();
                    try {
                        NormalEntity.NormalResultEntity.ParentEntity childEntiyEnd;
                        double item_count;//最小计量

                        switch (watchedView.getId()) {
                            case R.id.input_quantity:
                                targetView.setTag(true);//让另一个输入框的TextWatcher文字变化，不能使用
                                childEntiyEnd = list.get(position);
                                if (CommonUtil.isNull(editStr)) {
                                    return;
                                }
                                int record_number = Integer.parseInt(editStr);//记录本次的数量
                                int allquanity = Integer.parseInt(childEntiyEnd.getItem_left_quantity());
                                //1.当前输入的值 > 模板数量(可用的数量)
                                if (record_number > allquanity) {
                                    // Same clamp as in the quantity watcher: with 10 left and
                                    // piece weight 2.5, typing 12 stores 10 and a weight of 25.
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(allquanity + "");
                                    //计算出重量动起来
                                    double countweight = allquanity * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));
                                    MyToastView.showToast("超出默认的件数" + childEntiyEnd.getItem_left_quantity(), mContext);

                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                                //2.当前输入的件数为0
                                else if (record_number == 0) {
                                    MyToastView.showToast("请输入大于0的件数", mContext);
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(1 + "");
                                    //计算出重量动起来
                                    double countweight = 1 * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));

                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                } else {//输入的件数符合要求
                                    item_count = Double.parseDouble(childEntiyEnd.getItem_weight());
                                    childEntiyEnd.setInput_quantity(record_number + "");
                                    //计算出重量动起来
                                    double countweight = record_number * item_count;
                                    childEntiyEnd.setInput_weight(CommonUtil.decimalFormat(countweight, "1"));
                                    targetView.setText(CommonUtil.decimalFormat(countweight, "1"));
                                }
                                break;
                            case R.id.input_weight:
                                // Flagging the quantity field makes its watcher skip the count
                                // written below, so the derived count is not turned back into a
                                // new weight.
                                targetView.setTag(true);
                                NormalEntity.NormalResultEntity.ParentEntity childEntiy = list.get(position);
                                //限制输入小数点后保留的位数
                                if (editStr.contains(".") && (editStr.length() - 1 - editStr.toString().indexOf(".")) > digits) {
                                    // Same truncation as above: with `digits` of 3, "2.71828" is
                                    // cut to "2.718".
                                    editStr = editStr.subSequence(0, editStr.indexOf(".") + digits + 1).toString();
                                }
                                //只输入"."时前面补0
                                if (editStr.substring(0).equals(".")) {
                                    editStr = "0" + editStr;
                                }
                                //以0开头时，第二位只能是小数点
                                if (editStr.startsWith("0") && editStr.trim().length() > 1) {
                                    if (!editStr.substring(1, 2).equals(".")) {
                                        childEntiy.setInput_weight(editable.subSequence(0, 1).toString());
                                        editStr = editable.subSequence(0, 1).toString();
                                    }
                                }

                                int recordQuanity = Integer.parseInt(childEntiy.getItem_left_quantity());//记录本次的数量
                                double currentWeight = Double.parseDouble(editStr);//当前输入的重量
                                double item_weight_count = Double.parseDouble(childEntiy.getItem_weight());//记录的件重
                                // For example, typing 7.6 with a piece weight of 2.5 and 10 left
                                // gives 3.04, truncated to a count of 3.
                                int count = (int) Double.parseDouble(CommonUtil.decimalFormat(currentWeight / item_weight_count, "3"));//最终算出来的件数
                                if (count < 1) {
                                    count = 1;
                                } else {
                                    if (count <= recordQuanity) {//当输入的件数 比记录的剩余件数少的时候
                                        count = count;
                                    } else {
                                        count = recordQuanity;
                                    }
                                }
                                childEntiy.setInput_quantity(count + "");
                                // Shows the derived count, for example 3, in the quantity field
                                // while the weight field keeps the typed "7.6".
                                targetView.setText(count + "");
                                childEntiy.setInput_weight(editStr);

                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        // On a parse failure both fields are emptied, each flagged first so
                        // neither watcher reacts to its own clearing.
                        watchedView.setTag(true);
                        targetView.setTag(true);
                        targetView.setText("");
                        watchedView.setText("");
                    }

                }
            }
        };

        // Storing the watcher under the keyed tag lets onBindViewHolder detach it before reusing
        // this view for another position.
        watchedView.addTextChangedListener(watcher);
        //将TextWatcher也设置成watchedView的tag
        watchedView.setTag(R.string.ownerpublicKey, watcher);
    }

    /**
     * Builds a bottom dialog listing the unit labels. Picking one writes the label into the row's
     * unit view and onto the entity, which the buy button later requires for "/" units.
     */
    private void showBottomDialog(final NormalEntity.NormalResultEntity.ParentEntity entity, final TextView tvMeteringType) {
        // The dialog style and the window settings below are what place it at the bottom of the
        // screen.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_bottom_style);
        View view = View.inflate(mContext, R.layout.bottom_dialog, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_type);
        // The shared dialog layout holds both a type row and a list; only the list is used here.
        ll.setVisibility(View.GONE);
        ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictStringAdapter adapter = new DictStringAdapter(mContext, meteringTypeist);
        lvList.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 93% of the screen width, for example 1080 × 0.93 = 1004 pixels after
        // truncation.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(mContext) * 0.93);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        //选择计量方式
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row position indexes the same list the dialog adapter was built
                // from, so the label matches the row shown.
                tvMeteringType.setText(meteringTypeist.get(position));
                entity.setInput_item_metering(meteringTypeist.get(position));//用于计量方式的赋值
                dialog.cancel();
            }
        });
    }

    /**
     * Looks up every row view once per inflated layout so that onBindViewHolder only sets values
     * and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout liner_parent, llInput;
        TextView item_name, item_texture, item_model, item_length, tolerancetype, item_unit, warehouse_name, item_price, available_quantity, available_weight, input_quantity, tv_add, tv_red, item_weight, oriented;
        EditText input_weight;
        TextView steel_mills;
        ImageView image_buy;

        public ViewHolder(View itemView) {
            super(itemView);
            liner_parent = (LinearLayout) itemView.findViewById(R.id.liner_parent);
            item_name = (TextView) itemView.findViewById(R.id.item_name);
            item_texture = (TextView) itemView.findViewById(R.id.item_texture);
            item_model = (TextView) itemView.findViewById(R.id.item_model);
            item_length = (TextView) itemView.findViewById(R.id.item_length);
            tolerancetype = (TextView) itemView.findViewById(R.id.tolerancetype);
            oriented = (TextView) itemView.findViewById(R.id.oriented);
            item_unit = (TextView) itemView.findViewById(R.id.item_unit);
            warehouse_name = (TextView) itemView.findViewById(R.id.warehouse_name);
            steel_mills = (TextView) itemView.findViewById(R.id.steel_mills);
            item_weight = (TextView) itemView.findViewById(R.id.item_weight);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            available_quantity = (TextView) itemView.findViewById(R.id.available_quantity);
            available_weight = (TextView) itemView.findViewById(R.id.available_weight);//可购重量/吨
            // The quantity field is typed as a TextView, and the watcher and count methods take it
            // as that type; the weight field is an EditText because it needs setSelection.
            input_quantity = (TextView) itemView.findViewById(R.id.input_quantity);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            tv_red = (TextView) itemView.findViewById(R.id.tv_reduce);
            llInput = (LinearLayout) itemView.findViewById(R.id.llInput);
            image_buy = (ImageView) itemView.findViewById(R.id.image_buy);
            input_weight = (EditText) itemView.findViewById(R.id.input_weight);//购买重量/吨  --  需要输入展示件重和件数的乘积
        }
    }

}
