/*
 * Drives a shopping-cart list in which each row is a seller (parent entity) and that seller's cart
 * items (children) are inflated into the row's LinearLayout, using one of two layouts picked by
 * the child's prodclass. Ticking an item first validates the order settings in
 * CarActivity.otherInfo through checkData, then asks GetNetDatasManagerNormal.selectOtherInfo for
 * price, freight and ship date, and finally dealData rebuilds the footer totals from every checked
 * child returned by Selectlist. Quantity changes from the plus, minus and input-dialog controls
 * edit the child entity and post the new quantity and weight through submitDatas and
 * submitmodifyShoppingCar. Deletes go through deleteItemDatas and subDeleteItemDates, and a
 * successful delete broadcasts refresh signals. Every handler points the shared myCar_childList
 * field at its own parent's items before calling dealData or calculationCount, because both of
 * those index into that field.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.CarActivity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * getCount and getItem work on parents only, so each list row is one seller and its children are
 * built inside getView rather than being separate adapter rows.
 */
public class MyCarAdapter extends BaseAdapter {

    /**
     * These fields are static, so constructing another adapter replaces the user code used by
     * every existing instance.
     */
    private Activity context;
    /**
     * Set by the constructor and sent as the user identifier in both the delete request and the
     * modify-cart request.
     */
    private static String userCode;
    private static String appCd;
    /**
     * Read from the "loginInfo" preference key "corpCode" in the constructor and passed as
     * groupingCd to submitmodifyShoppingCar.
     */
    private static String grouping_cd;
    /**
     * Holds the dialog made by the most recent request; each request's onFinish dismisses whatever
     * dialog this field holds at that moment.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Read from the "loginInfo" preference key "appId" and passed by deleteItemDatas to
     * subDeleteItemDates.
     */
    private String appid;
    private String token;
    private static String listingCd = "";
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * Running sums that dealData and calculationCount reset to zero before every recompute and
     * then accumulate over the checked items.
     */
    private double AllPriceDouble = 0;
    private double itemallpricedouble = 0;
    private double itemalltransdouble = 0;
    private double alltransdouble = 0;
    /**
     * Static, so the footer weight and piece count are shared by all adapter instances and are
     * reset by whichever instance recomputes last.
     */
    private static double allweight;
    private static double totalcheapPriceDouble;
    private static int allnumber;
    private static int totalQuantityAllInt;
    private static double totalWeightALLDouble;
    private static double totalPriceAllDouble;
    /**
     * Footer views owned by the hosting activity; only dealData and calculationCount write to
     * them.
     */
    private TextView tv_car_total;
    private TextView tv_number_all;
    private TextView tv_weight_all;
    private TextView tv_trans_amount;
    private TextView tv_product_total;
    private CheckBox allcheck_box;
    /**
     * After the first recompute this refers to the same object as addlist, because Selectlist
     * returns addlist itself, so clearing mlist also empties addlist until Selectlist refills it.
     */
    List<NormalEntity.NormalResultEntity.ChildEntity> mlist = new ArrayList<NormalEntity.NormalResultEntity.ChildEntity>();
    /**
     * Public and rebuilt in place by every Selectlist call, so any caller holding this reference
     * sees the newest set of checked items.
     */
    public List<NormalEntity.NormalResultEntity.ChildEntity> addlist = new ArrayList<NormalEntity.NormalResultEntity.ChildEntity>();
    private HashMap<String, String> otherInfo;
    /**
     * The caller's parent list, used directly; getCount, getView and Selectlist all read it, so
     * changes made by the caller show up on the next notifyDataSetChanged.
     */
    private List<NormalEntity.NormalResultEntity.ParentEntity> list;
    /**
     * Tag indices read by dealData and calculationCount are positions in whichever list this field
     * points to when they run.
     */
    private List<NormalEntity.NormalResultEntity.ChildEntity> myCar_childList;
    /**
     * Checked only by checkData, where anything other than "X" adds the invoice, car type and end
     * type requirements; the row layout choice uses each child's own prodclass instead.
     */
    private String prodclass;
    private String frameContract_no;


    /**
     * Stores the footer views and the parent list, reads token, app id and corp code from the
     * "loginInfo" preferences, and creates the network helper bound to this activity.
     */
    public MyCarAdapter(Activity context, String userCode, List<NormalEntity.NormalResultEntity.ParentEntity> list, TextView tv_car_total, TextView tv_trans_amount, TextView tv_number_all, TextView tv_weight_all, TextView tv_product_total, CheckBox checkBox, String prodclass) {
        this.context = context;
        this.list = list;
        this.tv_car_total = tv_car_total;
        this.tv_number_all = tv_number_all;
        this.tv_weight_all = tv_weight_all;
        this.tv_trans_amount = tv_trans_amount;
        this.tv_product_total = tv_product_total;
        MyCarAdapter.userCode = userCode;
        this.allcheck_box = checkBox;
        this.prodclass = prodclass;
        token = PreforenceUtils.getStringData("loginInfo", "token");
        appid = PreforenceUtils.getStringData("loginInfo", "appId");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(context);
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
        // Positions double as ids, so the ids are not stable when parents are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the ViewHolder pattern for the parent row, but the child views are inflated again
        // on every call, so each bind rebuilds every item of the seller.
        ViewHolder holder = null;
        NormalEntity.NormalResultEntity.ParentEntity myCarParentEntidy = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.car_item, null);
            holder.radioButton = convertView.findViewById(R.id.check_box);
            holder.storage_room = convertView.findViewById(R.id.storage_room);//库
            holder.seller = convertView.findViewById(R.id.seller);//卖家
            holder.linerChild = convertView.findViewById(R.id.linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the child views of whichever parent it last showed; without
        // this clear, the children of different sellers would pile up in one row.
        holder.linerChild.removeAllViews();
        // myCar_childList is a field, so this assignment points it at the current parent's items.
        // The click handlers point it back at their own parent's items before dealData and
        // calculationCount read it. Selectlist walks every parent.
        myCar_childList = myCarParentEntidy.getItemList();

        // A parent with a null or empty item list shows only its seller name.
        if (null != myCar_childList && myCar_childList.size() > 0) {
            // Final copies are captured by the anonymous listeners, so each handler keeps its own
            // row's holder and child list even after myCar_childList has moved on.
            final ViewHolder finalViewHolder = holder;
            final List<NormalEntity.NormalResultEntity.ChildEntity> childList = myCar_childList;
            for (int i = 0; i < myCar_childList.size(); i++) {

                final NormalEntity.NormalResultEntity.ChildEntity myCar_childEntidy = myCar_childList.get(i);
                final NormalEntity.NormalResultEntity.ParentEntity data = myCarParentEntidy;
                View childView;
                TextView storage_room;
                // Any prodclass other than "X", including null, gets the full layout with quantity
                // controls; "X" gets the by-product layout, which only offers the check box and
                // delete.
                if (!"X".equals(myCar_childEntidy.getProdclass())) {
                    childView = View.inflate(context, R.layout.mycar_child, null);
                    final CheckBox checkitem_box = childView.findViewById(R.id.checkitem_box); //点击的框
                    TextView item_name = childView.findViewById(R.id.item_name);//商品名称
                    final TextView contract_type = childView.findViewById(R.id.contract_type);
                    TextView specifications = childView.findViewById(R.id.specifications);
                    TextView material = childView.findViewById(R.id.material);
                    TextView length = childView.findViewById(R.id.item_length);//长度
                    TextView producing_area = childView.findViewById(R.id.item_producing_area);//产地
                    TextView theoryWeight = childView.findViewById(R.id.tvTheoryWight);//理论重量
                    storage_room = childView.findViewById(R.id.warehouse_name);//库房存储
                    TextView tvItemType = childView.findViewById(R.id.tvItemType);//品级
                    TextView tvDiffe = childView.findViewById(R.id.tvDiffe);//公差
                    TextView tvPro = childView.findViewById(R.id.tvPro);//性能
                    TextView tvTrimmType = childView.findViewById(R.id.tvTrimmType);//修边类型
                    TextView tvTransPrice = childView.findViewById(R.id.tvTransPrice);//运输费
                    TextView delivery_time = childView.findViewById(R.id.tvDeliveryTime);//交货时间
                    TextView item_weight = childView.findViewById(R.id.item_weight);//吨重
                    TextView amount = childView.findViewById(R.id.amount);//价钱+运费（vip权限）
                    TextView frame_contract_tv = childView.findViewById(R.id.frame_contract);//框架合同号
                    final TextView mode_msg = childView.findViewById(R.id.mode_msg);//购销方式消息
                    TextView item_Price = childView.findViewById(R.id.item_Price);
                    TextView vip_price = childView.findViewById(R.id.vip_price);//会员价
                    TextView tv_reduce = childView.findViewById(R.id.tv_reduce);//减少购买数量
                    TextView tv_num = childView.findViewById(R.id.tv_num); //  购买数量
                    TextView tv_add = childView.findViewById(R.id.tv_add);//增加购买数量
                    TextView all_weight = childView.findViewById(R.id.all_weight);//总吨重
                    TextView avalable_weight = childView.findViewById(R.id.avalable_weight);
                    ImageView imge_delete = childView.findViewById(R.id.imge_delete);//删除

                    // Each control is tagged with the child's index i; the handlers read the index
                    // back to find the entity in childList.
                    tv_add.setTag(i);
                    tv_reduce.setTag(i);
                    tv_num.setTag(i);
                    imge_delete.setTag(i);
                    checkitem_box.setTag(i);

                    item_name.setText(myCar_childEntidy.getItem_name());
                    // Only "1" gets the first label; every other value, including null, gets the
                    // second.
                    contract_type.setText(("1".equals(myCar_childEntidy.getContract_type())) ? "现货" : "定制");
                    specifications.setText(myCar_childEntidy.getItem_model());//规格
                    material.setText(myCar_childEntidy.getItem_texture());//材质
                    length.setText(myCar_childEntidy.getItem_length());//长度
                    producing_area.setText(myCar_childEntidy.getItem_producing_area());//产地
                    theoryWeight.setText(myCar_childEntidy.getItem_metering());//理论重量
                    storage_room.setText(myCar_childEntidy.getRealy_warehouse_name());
                    tvItemType.setText(myCar_childEntidy.getGrade());//品级
                    item_weight.setText(myCar_childEntidy.getItem_weight());
                    if (myCar_childEntidy.getVip_price() != null) {//vip权限的
                        // The shown amount is (vip price + trans price) × total weight; for
                        // example, vip 4000, trans 50 and total weight 2.5 give 10125 before
                        // formatting. parseDouble throws if trans price or total weight is null or
                        // not numeric.
                        amount.setText(CommonUtil.decimalFormat((Double.parseDouble(myCar_childEntidy.getVip_price()) + Double.parseDouble(myCar_childEntidy.getTrans_price())) * Double.parseDouble(myCar_childEntidy.getItem_total_weight()), "2"));
                    } else {
                        // Without a vip price, the server's totalMoney string is shown unchanged.
                        amount.setText(myCar_childEntidy.getTotalMoney());
                    }
                    item_Price.setText(myCar_childEntidy.getItem_price());
                    tv_num.setText(myCar_childEntidy.getItem_quantity());
                    all_weight.setText(myCar_childEntidy.getItem_total_weight() + "吨");
                    avalable_weight.setText(myCar_childEntidy.getItem_left_quantity());
                    vip_price.setText(myCar_childEntidy.getVip_price() == null ? "" : myCar_childEntidy.getVip_price());
                    tvTransPrice.setText(myCar_childEntidy.getTrans_price());//运输费
                    delivery_time.setText(myCar_childEntidy.getShipReq_dateStr());
                    tvDiffe.setText(myCar_childEntidy.getTolerancetype() == null ? "" : myCar_childEntidy.getTolerancetype());
                    tvPro.setText(myCar_childEntidy.getPerformanceflag() == null ? "" : myCar_childEntidy.getPerformanceflag());
                    tvTrimmType.setText(myCar_childEntidy.getCutedgecode());//修边
                    // Only null hides the message; an empty string leaves the view visible with no
                    // text.
                    if (myCar_childEntidy.getMode_msg() == null) {
                        mode_msg.setVisibility(View.GONE);
                    } else {
                        mode_msg.setVisibility(View.VISIBLE);
                        mode_msg.setText(myCar_childEntidy.getMode_msg());
                    }
                    // GONE here removes the space entirely, while the by-product layout uses
                    // INVISIBLE and keeps it.
                    if (myCar_childEntidy.getFramecontractno() == null || "".equals(myCar_childEntidy.getFramecontractno())) {
                        frame_contract_tv.setVisibility(View.GONE);
                    } else {
                        frame_contract_tv.setVisibility(View.VISIBLE);
                        frame_contract_tv.setText(myCar_childEntidy.getFramecontractno());
                    }
                    // Unticking clears the price fields locally and recomputes at once. Ticking is
                    // only kept if checkData passes and the server answers with an accepted code;
                    // otherwise the box is reverted.
                    checkitem_box.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            // onClick runs after the CheckBox has already toggled, so this is the
                            // new state the user asked for.
                            final boolean finalIsChecked = checkitem_box.isChecked();
                            if (!finalIsChecked) {
                                // Any child being unticked also clears the seller-level check box
                                // in the same row.
                                finalViewHolder.radioButton.setChecked(false);
                                // Resetting vip and trans to "0.00" rather than null keeps later
                                // parseDouble calls in dealData from failing on this item.
                                myCar_childEntidy.setVip_price("0.00");
                                myCar_childEntidy.setTrans_price("0.00");
                                myCar_childEntidy.setShipReq_dateStr("");
                                dealData(checkitem_box, finalIsChecked);
                            } else {
                                // checkData("0") returns true and shows a prompt when a required
                                // order setting is missing; the tick is then undone on both the
                                // item and the seller box.
                                if (checkData("0")) {
                                    checkitem_box.setChecked(false);
                                    finalViewHolder.radioButton.setChecked(false);
                                    return;
                                } else {
                                    // The weight sent is quantity × unit weight; for example, 4
                                    // pieces of 2.5 give 10, formatted with mode "1". The reply
                                    // arrives later in setDate, by which time other rows may have
                                    // moved myCar_childList.
                                    getNetDatasManagerNormal.selectOtherInfo(CarActivity.otherInfo.get("frameContract_no"), CarActivity.otherInfo.get("delivery_way"), CarActivity.otherInfo.get("pay_way"), myCar_childEntidy.getContract_type(), CarActivity.otherInfo.get("end_type"), CarActivity.otherInfo.get("carWgh_type"), CommonUtil.decimalFormat(Double.parseDouble(myCar_childEntidy.getItem_quantity()) * Double.parseDouble(myCar_childEntidy.getItem_weight()), "1"), CarActivity.otherInfo.get("consige_id"), CarActivity.otherInfo.get("one_invoice"), myCar_childEntidy.getShipReq_dateStr(), myCar_childEntidy.getListing_cd(), CarActivity.otherInfo.get("agreementCode"), CarActivity.otherInfo.get("loadingBatchCode"), new GetNetDatasManagerNormal.SetData() {
                                        @Override
                                        public void setDate(String normal, NormalEntity normalEntity) {
                                            // Codes "1" and "2" are both accepted here, whereas
                                            // calculationCount accepts only "1".
                                            if ("1".equals(normal) || "2".equals(normal)) {
                                                myCar_childEntidy.setVip_price(normalEntity.getResult().getVip_price());
                                                myCar_childEntidy.setTrans_price(normalEntity.getResult().getTrans_price());
                                                myCar_childEntidy.setShipReq_dateStr(normalEntity.getResult().getShipReqDate());
                                                myCar_childEntidy.setMode_msg(normalEntity.getMode_msg());
                                                // Pointing the field back at this row's list is
                                                // needed because dealData indexes into
                                                // myCar_childList with the check box tag.
                                                myCar_childList = childList;
                                                dealData(checkitem_box, finalIsChecked);
                                            } else {
                                                // On any other code the server message is kept on
                                                // the entity and both the box and the entity are
                                                // unticked; the redraw then shows the message line.
                                                myCar_childEntidy.setMode_msg(normalEntity.getMode_msg());
                                                checkitem_box.setChecked(false);
                                                myCar_childEntidy.setChecked(false);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // This setChecked does not fire the OnClickListener, so restoring the state
                    // from the entity sends no request.
                    checkitem_box.setChecked(myCar_childList.get(i).isChecked());
                    TextView tv_num_f = tv_num;
                    TextView all_weight_f = all_weight;
                    TextView avalable_weight_f = avalable_weight;
                    TextView amount_f = amount;
                    tv_num.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //输入购买数量
                            myCar_childList = childList;
                            int numberInt = Integer.parseInt(String.valueOf(tv_num_f.getTag()));
                            NormalEntity.NormalResultEntity.ChildEntity mItemEntity = myCar_childList.get(numberInt);
                            // The field was just set to childList, so the dialog edits this row's
                            // list at the tapped index.
                            showWriteShopping(mItemEntity, MyCarAdapter.this.myCar_childList, data, numberInt,
                                    tv_num_f, all_weight_f, amount_f, avalable_weight_f);
                        }
                    });

                    // Increments by one within the remaining stock, posts the new quantity and
                    // weight, then recalculates prices when the item is ticked.
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            int numberInt = Integer.parseInt(String.valueOf(tv_add.getTag()));
                            // Resyncing the box with the entity first means calculationCount sees
                            // the stored checked state, not a stale view state.
                            checkitem_box.setChecked(myCar_childList.get(numberInt).isChecked());
                            String item_quantity = myCar_childList.get(numberInt).getItem_quantity();//更新前
                            String leftQuantity = myCar_childList.get(numberInt).getItem_left_quantity();//最大数量
                            // A missing quantity or missing stock count stops the increment
                            // silently.
                            if (CommonUtil.isNull(item_quantity) || CommonUtil.isNull(leftQuantity)) {
                                return;
                            }
                            int left_quantityInt = Integer.parseInt(leftQuantity);
                            int item_quantityInt = Integer.parseInt(item_quantity);
                            // Example: stock 5 and quantity 5 shows the out-of-stock toast;
                            // quantity 4 becomes 5. Both values must be plain integers or parseInt
                            // throws.
                            if (left_quantityInt <= item_quantityInt) {
                                MyToastView.showToast("超出最大购买量,货源不足", context);
                                return;
                            }
                            myCar_childList.get(numberInt).setItem_quantity("" + (item_quantityInt + 1));
                            // The total weight is recomputed as the new quantity × unit weight,
                            // formatted with mode "3"; for example, 5 × 2.5 gives 12.5.
                            myCar_childList.get(numberInt).setItem_total_weight(CommonUtil.decimalFormat((item_quantityInt + 1) * Double.parseDouble(myCar_childList.get(numberInt).getItem_weight()), "3"));
                            submitDatas(data, myCar_childList, numberInt, "" + (item_quantityInt + 1), myCar_childList.get(numberInt).getItem_weight());
                            calculationCount(checkitem_box, numberInt);
                        }
                    });

                    tv_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            int numberInt = Integer.parseInt(String.valueOf(tv_reduce.getTag()));
                            checkitem_box.setChecked(myCar_childList.get(numberInt).isChecked());
                            // The minimum is checked by exact string match, so a quantity stored
                            // as "1" stops here and any other value is decremented.
                            if ("1".equals(myCar_childList.get(numberInt).getItem_quantity())) {//判断现在的商品购买量为1时，不减少
                                return;
                            }
                            // Example: "3" becomes "2", and the next line computes total weight as
                            // 2 × unit weight from the value already decremented.
                            myCar_childList.get(numberInt).setItem_quantity("" + (Integer.parseInt(myCar_childList.get(numberInt).getItem_quantity()) - 1));
                            myCar_childList.get(numberInt).setItem_total_weight(CommonUtil.decimalFormat(Double.parseDouble(myCar_childList.get(numberInt).getItem_quantity()) * Double.parseDouble(myCar_childList.get(numberInt).getItem_weight()), "3"));
                            submitDatas(data, myCar_childList, numberInt, myCar_childList.get(numberInt).getItem_quantity(), myCar_childList.get(numberInt).getItem_weight());
                            calculationCount(checkitem_box, numberInt);
                        }
                    });

                    imge_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            // tv_add carries the same index i as this row's other controls, so it
                            // identifies the item to delete.
                            int numberInt = Integer.parseInt(String.valueOf(tv_add.getTag()));
                            deleteItemDatas(data, myCar_childList, numberInt);
                        }
                    });

                } else {
                    // The by-product row shows fixed values and has no quantity handlers; only
                    // ticking and deleting change anything.
                    childView = View.inflate(context, R.layout.mycar_child_by_product, null);
                    final CheckBox checkitem_box_f = childView.findViewById(R.id.checkitem_box);
                    final TextView item_name_f = childView.findViewById(R.id.item_name);
                    final TextView item_metering = childView.findViewById(R.id.item_metering);
                    TextView realy_warehouse_name = childView.findViewById(R.id.realy_warehouse_name);
                    TextView item_weight_f = childView.findViewById(R.id.item_weight);//吨重
                    TextView item_quantity = childView.findViewById(R.id.item_quantity);
                    TextView item_price = childView.findViewById(R.id.item_price);
                    TextView item_price_signal = childView.findViewById(R.id.item_price_signal);
                    TextView item_total_weight = childView.findViewById(R.id.item_total_weight);
                    TextView item_price_all = childView.findViewById(R.id.item_price_all);
                    TextView frame_contract_tv = childView.findViewById(R.id.frame_contract);//框架合同号
                    final TextView mode_msg = childView.findViewById(R.id.mode_msg);//购销方式消息
                    ImageView imge_delete = childView.findViewById(R.id.imge_delete);//删除
                    TextView contract_type = childView.findViewById(R.id.contract_type);

                    checkitem_box_f.setTag(i);

                    item_name_f.setText(myCar_childEntidy.getItem_name());
                    item_metering.setText(myCar_childEntidy.getItem_metering());
                    realy_warehouse_name.setText(myCar_childEntidy.getRealy_warehouse_name());
                    item_quantity.setText(myCar_childEntidy.getItem_quantity());
                    item_price.setText(myCar_childEntidy.getItem_price());
                    // Values other than "1" and "2" leave whatever text the layout defines.
                    if ("1".equals(myCar_childEntidy.getContract_type())) {
                        contract_type.setText("现货");
                    } else if ("2".equals(myCar_childEntidy.getContract_type())) {
                        contract_type.setText("定制");
                    }
                    if (myCar_childEntidy.getMode_msg() == null) {
                        mode_msg.setVisibility(View.GONE);
                    } else {
                        mode_msg.setVisibility(View.VISIBLE);
                        mode_msg.setText(myCar_childEntidy.getMode_msg());
                    }
                    item_weight_f.setText(myCar_childEntidy.getItem_weight() == null ? "" : myCar_childEntidy.getItem_weight());
                    item_price_signal.setText(myCar_childEntidy.getVip_price() == null ? "" : myCar_childEntidy.getVip_price());
                    item_total_weight.setText(myCar_childEntidy.getItem_total_weight());
                    if (myCar_childEntidy.getVip_price() != null) {
                        // Uses the same (vip + trans) × total weight formula as the full layout,
                        // wrapped in currency marks; without a vip price the total is left blank.
                        item_price_all.setText("￥" + CommonUtil.decimalFormat((Double.parseDouble(myCar_childEntidy.getVip_price()) + Double.parseDouble(myCar_childEntidy.getTrans_price())) * Double.parseDouble(myCar_childEntidy.getItem_total_weight()), "2") + "元");
                    } else {
                        item_price_all.setText("");
                    }

                    if (myCar_childEntidy.getFramecontractno() == null || "".equals(myCar_childEntidy.getFramecontractno())) {
                        // INVISIBLE keeps the view's space in the layout, unlike GONE in the full
                        // layout.
                        frame_contract_tv.setVisibility(View.INVISIBLE);
                    } else {
                        frame_contract_tv.setVisibility(View.VISIBLE);
                        frame_contract_tv.setText(myCar_childEntidy.getFramecontractno());
                    }

                    checkitem_box_f.setChecked(myCar_childEntidy.isChecked());

                    // Same tick flow as the full layout: unticking resets prices locally, and
                    // ticking validates, queries and then recomputes through dealData.
                    checkitem_box_f.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            final boolean finalIsChecked = checkitem_box_f.isChecked();
                            if (!finalIsChecked) {
                                finalViewHolder.radioButton.setChecked(false);
                                myCar_childEntidy.setVip_price("0.00");
                                myCar_childEntidy.setTrans_price("0.00");
                                myCar_childEntidy.setShipReq_dateStr("");
                                dealData(checkitem_box_f, finalIsChecked);
                            } else {
                                if (checkData("0")) {
                                    checkitem_box_f.setChecked(false);
                                    finalViewHolder.radioButton.setChecked(false);
                                    return;
                                } else {
                                    getNetDatasManagerNormal.selectOtherInfo(CarActivity.otherInfo.get("frameContract_no"), CarActivity.otherInfo.get("delivery_way"), CarActivity.otherInfo.get("pay_way"), myCar_childEntidy.getContract_type(), CarActivity.otherInfo.get("end_type"), CarActivity.otherInfo.get("carWgh_type"), CommonUtil.decimalFormat(Double.parseDouble(myCar_childEntidy.getItem_quantity()) * Double.parseDouble(myCar_childEntidy.getItem_weight()), "1"), CarActivity.otherInfo.get("consige_id"), CarActivity.otherInfo.get("one_invoice"), myCar_childEntidy.getShipReq_dateStr(), myCar_childEntidy.getListing_cd(), CarActivity.otherInfo.get("agreementCode"), CarActivity.otherInfo.get("loadingBatchCode"), new GetNetDatasManagerNormal.SetData() {


                                        @Override
                                        public void setDate(String normal, NormalEntity normalEntity) {
                                            if ("1".equals(normal) || "2".equals(normal)) {
                                                myCar_childEntidy.setVip_price(normalEntity.getResult().getVip_price());
                                                myCar_childEntidy.setTrans_price(normalEntity.getResult().getTrans_price());
                                                myCar_childEntidy.setShipReq_dateStr(normalEntity.getResult().getShipReqDate());
                                                myCar_childEntidy.setMode_msg(normalEntity.getMode_msg());
                                                myCar_childList = childList;
                                                dealData(checkitem_box_f, finalIsChecked);
                                            } else {
                                                myCar_childEntidy.setMode_msg(normalEntity.getMode_msg());
                                                checkitem_box_f.setChecked(false);
                                                myCar_childEntidy.setChecked(false);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                    imge_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCar_childList = childList;
                            // The check box tag holds the child index i, which selects the listing
                            // to delete.
                            int itemQuantity = Integer.parseInt(String.valueOf(checkitem_box_f.getTag()));
                            deleteItemDatas(data, myCar_childList, itemQuantity);
                        }
                    });

                }
                // Both layouts end up in the same container, in the order of the parent's item
                // list.
                finalViewHolder.linerChild.addView(childView);
            }
        }
        // The seller name is set after the children are built, so it is written even for parents
        // with no items.
        holder.seller.setText(myCarParentEntidy.getApp_company());//卖方
        return convertView;
    }


    /**
     * This stores the new checked state at the tag's index and redraws. It then rebuilds every
     * footer total from the checked children of every parent. Example: weight "2.5吨" with
     * quantity 4 gives 10 t. Trans price 50 gives 500 freight. VIP price 4000 gives 10 × 4050 =
     * 40500 total and 40000 product total.
     */
    private void dealData(CheckBox checkitem_box, boolean finalIsChecked) {
        // The tag index is looked up in myCar_childList, so the caller must have pointed that
        // field at the list the box belongs to, as every handler does first.
        int mPosition = Integer.parseInt(String.valueOf(checkitem_box.getTag()));
        myCar_childList.get(mPosition).setChecked(finalIsChecked);
        // The redraw comes before the totals so the row check boxes reflect the new state right
        // away.
        MyCarAdapter.this.notifyDataSetChanged();
        // Clearing here also empties addlist, since both fields refer to the same object after the
        // first call; Selectlist refills it two lines later.
        mlist.clear();
        AllPriceDouble = 0;
        allnumber = 0;
        allweight = 0;
        itemallpricedouble = 0;
        alltransdouble = 0;
        mlist = Selectlist();
        if (mlist.size() != 0) {
            for (int i = 0; i < mlist.size(); i++) {
                itemallpricedouble = 0;
                // The unit weight may carry a "吨" suffix, which is stripped before parsing.
                Double AllPriceStrWeight = Double.parseDouble(mlist.get(i).getItem_weight().replace("吨", ""));
                Double itemWeightSumDouble = AllPriceStrWeight * Double.parseDouble(mlist.get(i).getItem_quantity());
                Double transPriceSumDouble = 0.00;
                // A null trans price counts as zero freight, so the item adds nothing to the
                // freight total.
                if (mlist.get(i).getTrans_price() != null) {
                    transPriceSumDouble = Double.parseDouble(mlist.get(i).getTrans_price());
                    itemalltransdouble = transPriceSumDouble * itemWeightSumDouble;
                    alltransdouble = alltransdouble + itemalltransdouble;
                }
                // A null vip price leaves the item's money at 0, although its weight and piece
                // count are still added below.
                if (mlist.get(i).getVip_price() != null) {
                    Double vipPriceDouble = Double.parseDouble(mlist.get(i).getVip_price());
                    itemallpricedouble = (itemWeightSumDouble) * (vipPriceDouble + transPriceSumDouble);
                }
                AllPriceDouble = AllPriceDouble + itemallpricedouble;
                allweight = allweight + itemWeightSumDouble;
                allnumber = allnumber + Integer.parseInt(mlist.get(i).getItem_quantity());
            }
            NumberFormat instance = NumberFormat.getInstance();
            instance.setGroupingUsed(false);
            tv_car_total.setText(CommonUtil.decimalFormat(AllPriceDouble, "0"));
            tv_number_all.setText(allnumber + "");
            tv_weight_all.setText(CommonUtil.decimalFormat(allweight, "1"));
            tv_trans_amount.setText(CommonUtil.decimalFormat(alltransdouble, "0"));
            tv_product_total.setText(CommonUtil.decimalFormat(AllPriceDouble - alltransdouble, "0"));
        } else {
            // With no checked items the footer shows fixed zero strings instead of formatted
            // values.
            tv_car_total.setText("0.00");
            tv_number_all.setText("0");
            tv_weight_all.setText("0.000");
            tv_trans_amount.setText("0.00");
            tv_product_total.setText("0.00");
        }
    }

    /**
     * Returns true at the first missing or empty setting in CarActivity.otherInfo, in a fixed
     * order: pay way, frame contract, delivery way, agreement code, then the non-"X" checks, load
     * type and address. Flag "1" skips the prompts, which calculationCount uses; any other flag
     * shows a prompt for the missing field.
     */
    private boolean checkData(String flag) {
        if (CarActivity.otherInfo.get("pay_way") == null || CarActivity.otherInfo.get("pay_way").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择结算方式", context);
            }
            return true;
        }
        if (CarActivity.otherInfo.get("frameContract_no") == null || CarActivity.otherInfo.get("frameContract_no").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择框架合同", context);
            }
            return true;
        }
        if (CarActivity.otherInfo.get("delivery_way") == null || CarActivity.otherInfo.get("delivery_way").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择配送方式", context);
            }
            return true;
        }
        if (CarActivity.otherInfo.get("agreementCode") == null || CarActivity.otherInfo.get("agreementCode").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择是否采用技术协议", context);
            }
            return true;
        }
        if (!"X".equals(prodclass)) {
            // delivery_way is known to be non-null and non-empty here because of the earlier
            // check, so equals cannot throw; invoice and car type are required only when delivery
            // is "2".
            if (CarActivity.otherInfo.get("delivery_way").equals("2") && (CarActivity.otherInfo.get("one_invoice") == null || CarActivity.otherInfo.get("one_invoice").equals(""))) {
                if (!flag.equals("1")) {
                    MyToastView.showToast("请前往完善信息，选择结票方式", context);
                }
                return true;
            }
            if (CarActivity.otherInfo.get("delivery_way").equals("2") && (CarActivity.otherInfo.get("carTypeCode") == null || CarActivity.otherInfo.get("carTypeCode").equals(""))) {
                if (!flag.equals("1")) {
                    MyToastView.showToast("请前往完善信息，选择车型方式", context);
                }
                return true;
            }
            if (CarActivity.otherInfo.get("end_type") == null || CarActivity.otherInfo.get("end_type").equals("")) {
                if (!flag.equals("1")) {
                    MyToastView.showToast("请前往完善信息，选择终点类型", context);
                }
                return true;
            }
        }

        if (CarActivity.otherInfo.get("carWgh_type") == null || CarActivity.otherInfo.get("carWgh_type").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择载重方式", context);
            }
            return true;
        }

        if (CarActivity.otherInfo.get("consige_id") == null || CarActivity.otherInfo.get("consige_id").equals("")) {
            if (!flag.equals("1")) {
                MyToastView.showToast("请前往完善信息，选择常用地址", context);
            }
            return true;
        }
        return false;
    }


    //查询出选中的子项
    public List<NormalEntity.NormalResultEntity.ChildEntity> Selectlist() {
        // Walks the parents in order and collects the ticked children in list order, returning the
        // same addlist object each time; parents with null or empty item lists are skipped.
        addlist.clear();
        for (int j = 0; j < list.size(); j++) {
            List<NormalEntity.NormalResultEntity.ChildEntity> childList = list.get(j).getItemList();
            if (null != childList && childList.size() > 0) {
                for (int i = 0; i < childList.size(); i++) {
                    NormalEntity.NormalResultEntity.ChildEntity mItemEntity = childList.get(i);
                    if (mItemEntity.isChecked()) {
                        addlist.add(mItemEntity);
                    }
                }
            }
        }
        return addlist;
    }

    public void changeAllListCbState(boolean cbState) {
        //这里是更新列表的数据
        for (int j = 0; j < list.size(); j++) {
            // Leaves myCar_childList pointing at the last parent's items when the loop ends.
            myCar_childList = list.get(j).getItemList();
            for (int i = 0; i < myCar_childList.size(); i++) {
                myCar_childList.get(i).setChecked(cbState);//更新子项的选中状态
            }
        }
        // Only redraws the rows; the footer totals are not recomputed here.
        notifyDataSetChanged();
    }

    // 实时计算总额
    protected void calculationCount(CheckBox checkitem_box, final int mPosition) {
        // The entity is taken before the totals are reset, so later network results are written to
        // the item that was tapped.
        final NormalEntity.NormalResultEntity.ChildEntity mItem = myCar_childList.get(mPosition);
        mlist.clear();
        AllPriceDouble = 0;
        allnumber = 0;
        allweight = 0;
        itemallpricedouble = 0;
        alltransdouble = 0;
        mlist = Selectlist();
        // With a setting missing, this returns silently after the fields have been zeroed but
        // before the footer views are touched, so the footer keeps its previous text.
        if (checkData("1")) {
            return;
        }
        // An unticked item triggers no request, and the footer is not refreshed.
        if (checkitem_box.isChecked()) {
            // The weight sent here is quantity times unit weight, as in the check handlers.
            getNetDatasManagerNormal.selectOtherInfo(CarActivity.otherInfo.get("frameContract_no"), CarActivity.otherInfo.get("delivery_way"), CarActivity.otherInfo.get("pay_way"), mItem.getContract_type(), CarActivity.otherInfo.get("end_type"), CarActivity.otherInfo.get("carWgh_type"), CommonUtil.decimalFormat(Double.parseDouble(mItem.getItem_quantity()) * Double.parseDouble(mItem.getItem_weight()), "1"), CarActivity.otherInfo.get("consige_id"), CarActivity.otherInfo.get("one_invoice"), mItem.getShipReq_dateStr(), mItem.getListing_cd(), CarActivity.otherInfo.get("agreementCode"), CarActivity.otherInfo.get("loadingBatchCode"), new GetNetDatasManagerNormal.SetData() {
                @Override
                public void setDate(String normal, NormalEntity normalEntity) {
                    // Only code "1" updates the item and the totals; any other reply leaves both
                    // unchanged.
                    if ("1".equals(normal)) {
                        mItem.setVip_price(normalEntity.getResult().getVip_price());
                        mItem.setTrans_price(normalEntity.getResult().getTrans_price());
                        mItem.setShipReq_dateStr(normalEntity.getResult().getShipReqDate());
                        mItem.setMode_msg(normalEntity.getMode_msg());
                        notifyDataSetChanged();
                        // mlist was gathered before the request, so the totals cover the items
                        // that were ticked when the call started.
                        if (mlist.size() != 0) {
                            for (int i = 0; i < mlist.size(); i++) {
                                String itempriceStr = mlist.get(i).getItem_price();
                                Double itempriceDouble = Double.parseDouble(itempriceStr);
                                String itemWeightStr = mlist.get(i).getItem_weight().replace("吨", "");
                                Double itemWeightSumStrDouble = Double.parseDouble(itemWeightStr);
                                Double itemWeightSumDouble = itemWeightSumStrDouble * Double.parseDouble(mlist.get(i).getItem_quantity());
                                MyCarAdapter.allweight = itemWeightSumDouble + MyCarAdapter.allweight;
                                // Each checked item starts from weight × item_price. For example,
                                // 10 t at 4000 gives 40000 before freight.
                                itemallpricedouble = (itemWeightSumDouble) * itempriceDouble;
                                MyCarAdapter.allnumber = Integer.parseInt(mlist.get(i).getItem_quantity()) + MyCarAdapter.allnumber;
                                Double transPriceSumDouble = 0.0;
                                if (mlist.get(i).getTrans_price() != null) {
                                    transPriceSumDouble = Double.parseDouble(mlist.get(i).getTrans_price());
                                    itemalltransdouble = transPriceSumDouble * itemWeightSumDouble;
                                    alltransdouble = alltransdouble + itemalltransdouble;
                                }
                                if (mlist.get(i).getVip_price() != null) {
                                    // When a vip price exists, the item money becomes weight ×
                                    // (item price + trans); the vip price only gates this step.
                                    // Example: 10 t, item price 4000, trans 50 give 40500. Without
                                    // a vip price it stays 40000 while the 500 freight still
                                    // counts in the freight total.
                                    itemallpricedouble = (itemWeightSumDouble) * (itempriceDouble + transPriceSumDouble);
                                }
                                AllPriceDouble = AllPriceDouble + itemallpricedouble;
                            }
                            tv_car_total.setText(CommonUtil.decimalFormat(AllPriceDouble, "0"));
                            tv_number_all.setText(allnumber + "");
                            tv_weight_all.setText(CommonUtil.decimalFormat(allweight, "1"));
                            tv_trans_amount.setText(CommonUtil.decimalFormat(alltransdouble, "0"));
                            // The product total is the grand total minus freight, using the same
                            // sums as dealData.
                            tv_product_total.setText(CommonUtil.decimalFormat(AllPriceDouble - alltransdouble, "0"));
                        } else {
                            tv_car_total.setText("0.00");
                            tv_number_all.setText("0");
                            tv_weight_all.setText("0.000");
                            tv_trans_amount.setText("0.00");
                            tv_product_total.setText("0.00");
                        }
                    }
                }
            });
        }
    }


    protected void showWriteShopping(final NormalEntity.NormalResultEntity.ChildEntity mItemEntity, final List<NormalEntity.NormalResultEntity.ChildEntity> myCar_childList, final NormalEntity.NormalResultEntity.ParentEntity data, final int numberInt, final TextView tv_num, final TextView all_weight, final TextView amount, final TextView avalable_weight) {
        // The dialog is shown before its content view is set, and the window's views are looked up
        // after setContentView.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.styletest).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.write_out_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog bring up the soft
        // keyboard, and the next line asks for it to be shown at once.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText input_edt = (EditText) window.findViewById(R.id.verification_code);
        // Both values are captured when the dialog opens, so the stock limit checked on confirm is
        // the one that was current at that moment.
        final String itemshowQuantity = mItemEntity.getItem_quantity();//购买数量
        final String item_left_quantity = mItemEntity.getItem_left_quantity();//最大购买数量
        input_edt.setText(itemshowQuantity);
        Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String input_cart_quantity = input_edt.getText().toString().trim();
                //限制购买数量
                if (TextUtils.isEmpty(item_left_quantity)) {
                    MyToastView.showToast("此单暂时没有可售件数！", context);
                    return;
                }
                if (CommonUtil.isNull(input_cart_quantity)) {
                    MyToastView.showToast("请输入件数", context);
                    return;
                }
                // Compared as doubles, so input "10" with stock "8" shows the limit toast with 8;
                // input that is not numeric makes parseDouble throw.
                if (Double.parseDouble(input_cart_quantity) > Double.parseDouble(item_left_quantity)) {
                    //限制最大购买量，并提示超出能购买的最大量
                    MyToastView.showToast("超出最大购买量" + item_left_quantity + "件", context);
                    return;
                }
                // Only the quantity is stored locally; total weight and footer totals are not
                // recomputed here, unlike the plus and minus controls.
                myCar_childList.get(numberInt).setItem_quantity(input_cart_quantity);
                submitDatas(data, myCar_childList, numberInt, input_cart_quantity, myCar_childList.get(numberInt).getItem_weight());
                // The dialog closes without waiting for the server's answer to the update.
                dlg.cancel();
            }
        });
    }

    /**
     * 修改数量
     */
    protected void submitDatas(NormalEntity.NormalResultEntity.ParentEntity entidy_parent, List<NormalEntity.NormalResultEntity.ChildEntity> entidy_child,
                               int mPosition, String car_quantity, String car_price) {
        // The seller code comes from the parent and the listing code from the child at mPosition.
        String appCd = entidy_parent.getApp_cd();
        String listingCd = entidy_child.get(mPosition).getListing_cd();
        // car_price arrives holding the unit weight and is replaced by quantity × unit weight with
        // mode "1"; for example, "5" and "2.5" send 12.5.
        car_price = CommonUtil.decimalFormat(Double.parseDouble(car_quantity) * Double.parseDouble(car_price), "1");
        submitmodifyShoppingCar(userCode, grouping_cd, appCd, listingCd, car_quantity, car_price, mPosition);
    }

    /**
     * Returns quantity × unit weight with CommonUtil.getFormat(3, ...); for example, 4 × 2.5 gives
     * 10. The quantity must be an integer string.
     */
    protected String getCurrentWeight(int position, List<NormalEntity.NormalResultEntity.ChildEntity> objects) {
        String car_quantity = objects.get(position).getItem_quantity();
        String car_price = objects.get(position).getItem_weight();
        return CommonUtil.getFormat(3, Integer.parseInt(car_quantity) * Double.parseDouble(car_price));
    }

    /**
     * Multiplies the item price by the given weight string and formats it with
     * CommonUtil.getFormat(3, ...).
     */
    protected String getCurrentPrice(int position, String car_weight, List<NormalEntity.NormalResultEntity.ChildEntity> objects) {
        String car_price = objects.get(position).getItem_price();
        return CommonUtil.getFormat(3, Double.parseDouble(car_price) * Double.parseDouble(car_weight));
    }

    /**
     * 删除某一子项item
     */
    protected void deleteItemDatas(NormalEntity.NormalResultEntity.ParentEntity entidy_parent, List<NormalEntity.NormalResultEntity.ChildEntity> entidy_child, int mPosition) {
        entidy_parent.getApp_cd();
        // Only the listing code of the item at mPosition and the stored appid are passed on to the
        // delete request.
        String listingCd = entidy_child.get(mPosition).getListing_cd();
        subDeleteItemDates(appid, listingCd);
    }

    class ViewHolder {
        /**
         * The seller-level check box; the child tick handlers clear it whenever a child is
         * unticked or a tick is rejected.
         */
        CheckBox radioButton;
        TextView storage_room;
        TextView seller;
        LinearLayout linerChild;
    }


    private void subDeleteItemDates(final String appid, String listingCd) {

        // Without network the method returns before any dialog is created, so onFinish never runs
        // to dismiss one.
        if (!CommonUtil.getNetworkRequest(context)) {
            return;
        }
        mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
        // The delete request is keyed by userCode and the listing code.
        LoginManager.getLoginManager().deleteAllDates(userCode, listingCd, new AsyncHttpResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset before CommonUtil.IsForNet
                // decides whether the reply means success.
                String str = new String(bytes);
                if (CommonUtil.IsForNet(str)) {
                    //发送广播
                    Intent intent = new Intent();
                    // On success the activity is told through a broadcast action and two
                    // LiveDataBus keys that the cart and other lists should reload; the adapter
                    // does not remove the item itself.
                    intent.setAction("action_delete_myItemCar");
                    context.sendBroadcast(intent, null);

                    LiveDataBus.get().with("refresh_home").setValue("");//刷新首页
                    LiveDataBus.get().with("refresh_resource").setValue("refresh_resource");//刷新资源列表

                    MyToastView.showToast("删除成功", context);
                } else {
                    // On a rejected reply the server's message is shown and no refresh signal is
                    // sent.
                    MyToastView.showToast(CommonUtil.getServierInfosParser(str), context);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog stored in the shared field, which is the one this request
                // created unless another request has replaced it.
                mLoadingDialog.dismiss();
            }
        });
    }

    //更新购物车信息
    protected void submitmodifyShoppingCar(String userCode, String groupingCd, String appCd,
                                           String listingCd, String car_quantity, final String car_price, final int mPosition) {

        // As in the delete path, no network means no dialog and no request.
        if (!CommonUtil.getNetworkRequest(context)) {
            return;
        }
        mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
        LoginManager.getLoginManager().submitmodifyShoppingCar(userCode, groupingCd, appCd, listingCd, car_quantity, car_price, new AsyncHttpResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String str = new String(bytes);
                if (CommonUtil.IsForNet(str)) {
                    // Only redraws rows from the already-edited entities; footer totals are
                    // changed only by calculationCount, not by this reply.
                    MyCarAdapter.this.notifyDataSetChanged();
                    MyToastView.showToast(CommonUtil.getServierInfosParser(str), context);
                    //发送广播
                    Intent intent = new Intent();
                    // The same Intent is sent twice: first with the cart action, then with its
                    // action switched to "refresh_home".
                    intent.setAction("action_delete_myItemCar");
                    context.sendBroadcast(intent);
                    //发送广播，刷新首页
                    intent.setAction("refresh_home");
                    context.sendBroadcast(intent);
                } else {
                    MyToastView.showToast(CommonUtil.getServierInfosParser(str), context);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoadingDialog.dismiss();
            }
        });
    }


    @Override
    public boolean isEnabled(int position) {
        // 全部设置可点击
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
}
