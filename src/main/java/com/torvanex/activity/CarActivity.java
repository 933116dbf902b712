/*
 * Shows the user's shopping cart and turns the selected items into a contract. onCreate binds the
 * views, reads login values from preferences, registers a receiver for the cart-cleared broadcast
 * and subscribes to two LiveDataBus channels before it asks for cart data. A
 * "refresh_myshoppingcar" message replaces the cart groups and the frame contract, then rebuilds
 * the adapter. A "receive_other" message replaces the shared otherInfo map that the contract
 * request needs. Creating a contract checks the selection and the required otherInfo keys, posts
 * through LoginManager, then resets the totals, reloads the cart and offers to view the contract;
 * clearing the cart confirms first, calls the server and broadcasts to this activity's own
 * receiver.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.adapter.MyCarAdapter;
import com.torvanex.appinterface.DialogClickInterface;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.FrameWorkEntity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.AppUtils;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class CarActivity extends BaseActivity {

    private TextView car_buy, tvClearCar;
    private TextView tv_cart_total, tv_trans_amount, tv_number_all, tv_weight_all, tv_product_total;
    private Button layout_right;
    private RelativeLayout layout_left;
    private View view;
    private ListView listView_track;
    /**
     * Filled in initView from the "loginInfo" preferences; userCode goes to the adapter and to
     * both server calls, the others only to the contract request.
     */
    private String userCode, corpCode, appId, is_pallet, k3_corp_id;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private LoadingDialog loadingDialog;
    /**
     * Cart groups, each holding a list of items; every refresh message replaces the whole list,
     * and it is null when the message carries no "parentEntityList" extra.
     */
    private List<NormalEntity.NormalResultEntity.ParentEntity> parentEntityList = new ArrayList<>();
    /**
     * Starts empty, so the first cart request in selectData sends "", and later requests send
     * whatever frame contract the last refresh message carried.
     */
    private String frameContract_no = "";

    /**
     * The items that were checked when the buy button was last pressed; the success callback reads
     * its first element to choose which contract tab to open.
     */
    private List<NormalEntity.NormalResultEntity.ChildEntity> mlist = new ArrayList<>();
    /**
     * Static map of contract fields keyed by names such as pay_way, delivery_way and consige_id;
     * created in onCreate, added to by the refresh observer and replaced outright by the
     * receive_other observer.
     */
    public static HashMap<String, String> otherInfo;
    /**
     * Read from the launching intent; only the value "multiple_activity" changes behaviour, making
     * the view-contract button set result code 3.
     */
    private String come_from;
    /**
     * Product class of the first item in the first group; the value "X" skips the end type check
     * and the delivery checks in the buy handler.
     */
    private String prodclass;
    private Button homeFragmentButton;
    private CheckBox check_box_all;
    private MyCarAdapter carAdapter;
    private FrameWorkEntity myFrameWorkEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity);
        come_from = getIntent().getStringExtra("come_from");

        // intViewBlank must run before initView, because initView sets text on layout_right, which
        // is looked up here.
        intViewBlank();
        initView();
        initListenerBlank();
        listenerBlank();
        initListener();

        // Listens for "action_delete_myItemCar", the action that deleteAllDates broadcasts after
        // the server confirms the cart was cleared.
        receiver = new MyReceiver();
        // The map is static, so each new activity instance starts it empty here rather than
        // carrying over the fields of an earlier one.
        otherInfo = new HashMap<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_delete_myItemCar");
        registerReceiver(receiver, intentFilter);

        intObserveLiveDataBusAndGetDatas();
    }

    private void intObserveLiveDataBusAndGetDatas() {
        LiveDataBus.get().with("refresh_myshoppingcar", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // Replaces the list wholesale; if the extra is missing it becomes null, and
                // setMyCarAdapter then writes zero totals.
                parentEntityList = (List<NormalEntity.NormalResultEntity.ParentEntity>) intent.getSerializableExtra("parentEntityList");
                FrameWorkEntity outSideFrameWorkEntity = (FrameWorkEntity) intent.getSerializableExtra("frameWorkEntity");
                // The frame contract number changes only when the message carries a frame entity;
                // otherwise both the field and the otherInfo entry keep their previous values.
                if (outSideFrameWorkEntity != null) {
                    frameContract_no = outSideFrameWorkEntity.getDscontractno();
                    otherInfo.put("frameContract_no", frameContract_no);
                }
                // Only a non-empty cart relabels the right button and resets prodclass; with an
                // empty cart the blank label from initView and any earlier prodclass stay.
                if (parentEntityList != null && parentEntityList.size() > 0) {
                    layout_right.setText("完善信息");
                    prodclass = parentEntityList.get(0).getItemList().get(0).getProdclass();
                    otherInfo.put("prodclass", prodclass);
                }
                // A new adapter is built on every message because the constructor takes the list,
                // the total views and prodclass, which may all have changed.
                setMyCarAdapter();
                setChecked(parentEntityList);
            }
        });

        LiveDataBus.get().with("receive_other", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // Replaces the whole map, so the frameContract_no and prodclass entries put by the
                // refresh observer remain only if the sender's map also holds them.
                otherInfo = (HashMap<String, String>) intent.getSerializableExtra("otherInfo");
                myFrameWorkEntity = (FrameWorkEntity) intent.getSerializableExtra("myFrameWorkEntity");
                carAdapter.notifyDataSetChanged();
            }
        });
        // The first cart request goes out only after both observers are registered.
        selectData();

    }

    private void selectData() {
        // A new manager is made on each call; this runs at startup, after a successful contract
        // and when the cart-cleared broadcast arrives.
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        getNetDatasManagerNormal.getMyShoppingDatas(frameContract_no);
    }

    /**
     * The adapter receives the five total views and the select-all box along with the list and
     * prodclass.
     */
    private void setMyCarAdapter() {
        carAdapter = new MyCarAdapter(this, userCode, parentEntityList, tv_cart_total, tv_trans_amount, tv_number_all, tv_weight_all, tv_product_total, check_box_all, prodclass);
        listView_track.setAdapter(carAdapter);
        // For a null or empty cart the totals are zeroed here: amounts with two decimals, the item
        // count as an integer and the weight with three decimals.
        if (parentEntityList == null ||
                (parentEntityList != null && parentEntityList.size() <= 0)) {
            tv_cart_total.setText("0.00");
            tv_number_all.setText("0");
            tv_weight_all.setText("0.000");
            tv_trans_amount.setText("0.00");
            tv_product_total.setText("0.00");
        }
    }

    private void setChecked(List<NormalEntity.NormalResultEntity.ParentEntity> parentEntityList) {
    }

    private void intViewBlank() {
        // The left and right header controls are looked up inside the car_list view, while the
        // home button comes from the activity's own layout.
        view = (View) findViewById(R.id.car_list);
        layout_left = view.findViewById(R.id.onclick_layout_left);
        layout_right = view.findViewById(R.id.onclick_layout_right);
        homeFragmentButton = (Button) findViewById(R.id.homeFragmentButton);
    }

    private void initView() {
        layout_right.setText("");//完善信息
        listView_track = (ListView) findViewById(R.id.listView_track);
        tv_cart_total = findViewById(R.id.tv_cart_total);//合计
        tv_trans_amount = findViewById(R.id.tv_trans_amount);
        tv_number_all = findViewById(R.id.tv_number_all);//数量
        tv_weight_all = findViewById(R.id.tv_weight_all);//重量
        tv_product_total = findViewById(R.id.tv_product_total);//品种
        car_buy = findViewById(R.id.tv_cart_buy_or_del);
        tvClearCar = findViewById(R.id.tvClearCar);
        // All five values come from the same "loginInfo" preference group; note the key for
        // k3_corp_id is "k3corp_id".
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        appId = PreforenceUtils.getStringData("loginInfo", "appId");
        k3_corp_id = PreforenceUtils.getStringData("loginInfo", "k3corp_id");
        is_pallet = PreforenceUtils.getStringData("loginInfo", "is_pallet");
    }

    private void initListenerBlank() {
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void listenerBlank() {
        // Opens ResourcesActivity and closes the cart, so going back does not return here.
        homeFragmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            //首页
            public void onClick(View v) {
                CommonUtil.launchActivity(CarActivity.this, ResourcesActivity.class);
                finish();
            }
        });
    }

    private void initListener() {
        // Opens the info page with the current otherInfo and frame entity.
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入完善信息之前，先取消勾选的物资
                if (parentEntityList != null && parentEntityList.size() > 0) {
                    for (int i = 0; i < parentEntityList.size(); i++) {
                        List<NormalEntity.NormalResultEntity.ChildEntity> mList = new ArrayList<>();
                        // Unchecking changes the item objects inside parentEntityList in place;
                        // nothing is copied.
                        mList = parentEntityList.get(i).getItemList();
                        if (mList != null) {
                            for (int j = 0; j < mList.size(); j++) {
                                if (mList.get(j).isChecked()) {
                                    mList.get(j).setChecked(false);
                                }
                            }
                        }
                    }
                }
                //完善信息
                Intent intent = new Intent(CarActivity.this, CarPerfectInfoActivity.class);
                // The map is sent as a Serializable extra, and myFrameWorkEntity may still be null
                // if no receive_other message has come yet.
                intent.putExtra("otherInfo", otherInfo);
                intent.putExtra("myFrameWorkEntity", myFrameWorkEntity);
                startActivity(intent);
            }
        });

        tvClearCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllDates();
            }
        });

        //生成合同
        car_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens until a refresh message has created the adapter.
                if (carAdapter != null) {
                    mlist = carAdapter.Selectlist();
                    //mlist是当前勾中的物资
                    if (mlist.size() == 0) {
                        MyToastView.showToast("请选择商品！", CarActivity.this);
                        return;
                    } else if (mlist.size() > 0) {// mlist > 0
                        // Joins the listing codes with commas and adds up the weights; for codes A
                        // and B weighing "1.5" and "2.25" this gives "A,B" and 3.75. A weight
                        // string that is not a number makes parseDouble throw.
                        StringBuilder stringBuilder = new StringBuilder();
                        double totalWeight = 0;
                        for (int i = 0; i < mlist.size(); i++) {
                            stringBuilder.append(mlist.get(i).getListing_cd());
                            if (i < mlist.size() - 1) {
                                stringBuilder.append(",");
                            }
                            totalWeight += Double.parseDouble(mlist.get(i).getItem_total_weight());
                        }

                        // The checks run in a fixed order and the first missing field shows its
                        // own toast and stops; a key that is absent and one mapped to "" both
                        // count as missing.
                        if (otherInfo.get("pay_way") == null || otherInfo.get("pay_way").equals("")) {
                            MyToastView.showToast("请填写结算方式", CarActivity.this);
                            return;
                        }
                        if (otherInfo.get("frameContract_no") == null || otherInfo.get("frameContract_no").equals("")) {
                            MyToastView.showToast("请选择框架合同", CarActivity.this);
                            return;
                        }
                        if (otherInfo.get("delivery_way") == null || otherInfo.get("delivery_way").equals("")) {
                            MyToastView.showToast("请选择配送方式", CarActivity.this);
                            return;
                        }

                        // For any prodclass other than "X", including null, end_type is required,
                        // and one_invoice and carTypeCode are also required when delivery_way is
                        // "2".
                        if (!("X".equals(prodclass))) {
                            if (otherInfo.get("delivery_way").equals("2") && (otherInfo.get("one_invoice") == null || otherInfo.get("one_invoice").equals(""))) {
                                MyToastView.showToast("请选择结票方式", CarActivity.this);
                                return;
                            }
                            if (otherInfo.get("delivery_way").equals("2") && (otherInfo.get("carTypeCode") == null || otherInfo.get("carTypeCode").equals(""))) {
                                MyToastView.showToast("请选择车型", CarActivity.this);
                                return;
                            }
                            if (otherInfo.get("end_type") == null || otherInfo.get("end_type").equals("")) {
                                MyToastView.showToast("请选择终点类型", CarActivity.this);
                                return;
                            }

                        }


                        // These four fields are required whatever the product class.
                        if (otherInfo.get("carWgh_type") == null || otherInfo.get("carWgh_type").equals("")) {
                            MyToastView.showToast("请选择载重方式", CarActivity.this);
                            return;
                        }
                        if (otherInfo.get("supplyTypeCode") == null || otherInfo.get("supplyTypeCode").equals("")) {
                            MyToastView.showToast("请选择供货方式", CarActivity.this);
                            return;
                        }
                        if (otherInfo.get("agreementCode") == null || otherInfo.get("agreementCode").equals("")) {
                            MyToastView.showToast("请选择技术协议", CarActivity.this);
                            return;
                        }
                        if (otherInfo.get("consige_id") == null || otherInfo.get("consige_id").equals("")) {
                            MyToastView.showToast("请选择常用地址", CarActivity.this);
                            return;
                        }
                        // Kept in a field so that onFinish can dismiss it whatever the outcome.
                        loadingDialog = CommonUtil.setDialog_wait(CarActivity.this, "10");
                        // The weight is formatted with the "3" argument, and the price version and
                        // app code come from the first cart group only, even when the selection
                        // spans several groups.
                        LoginManager.getLoginManager().createContract(userCode, corpCode, CommonUtil.decimalFormat(totalWeight, "3"), parentEntityList.get(0).getPriceVersion(),
                                parentEntityList.get(0).getApp_cd(), appId, is_pallet, k3_corp_id, stringBuilder.toString(), otherInfo, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        String result = new String(responseBody);
                                        String servicelnfo = CommonUtil.getServierInfosParser(result);
                                        // IsForNet decides success; in both branches the message
                                        // parsed from the server reply is shown, either in the
                                        // dialog or as a toast.
                                        if (CommonUtil.IsForNet(result)) {

                                            //手动的归零操作
                                            tv_cart_total.setText("0.00");
                                            tv_number_all.setText("0");
                                            tv_weight_all.setText("0.000");
                                            tv_trans_amount.setText("0.00");
                                            tv_product_total.setText("0.00");

                                            // Reloads the cart, so the refresh observer rebuilds
                                            // the adapter once new data arrives.
                                            selectData();

                                            //提示服务端返回的信息
                                            showDialogMethod(servicelnfo, mlist.get(0).getFramecontractno());

                                        } else {
                                            MyToastView.showToast(servicelnfo, CarActivity.this);
                                        }

                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        MyToastView.showToast("生成合同失败", CarActivity.this);
                                        // A fixed failure toast is shown before the base handler
                                        // runs.
                                        super.onFailure(statusCode, headers, responseBody, error);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // Dismissing here covers both the success and the failure
                                        // path.
                                        loadingDialog.dismiss();
                                    }
                                });

                    } else {
                        MyToastView.showToast("您还没有选择商品", CarActivity.this);
                    }
                }
            }
        });
    }

    private void showDialogMethod(final String servicelnfo, final String framecontractno) {
        // The dialog is shown before its window content is set, so the custom dialog_normal layout
        // takes the place of the default AlertDialog body.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.styletest).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_normal);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("提示");
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
        Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(servicelnfo);
        bt1_quxiao.setText("取消");
        bt2_queding.setText("查看合同");

        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // Result code 3 is set only when the cart was opened from "multiple_activity"; the
                // activity finishes either way.
                if ("multiple_activity".equals(come_from)) {//来源页面是多功能界面时返回结果
                    Intent intent3 = new Intent();
                    setResult(3, intent3);
                }

                // Sends 1 on "checked_contract_fragment" when CommonUtil.isNull accepts the frame
                // contract number, and 2 otherwise.
                if (CommonUtil.isNull(framecontractno)) {
                    LiveDataBus.get().with("checked_contract_fragment").setValue(1);
                } else {
                    LiveDataBus.get().with("checked_contract_fragment").setValue(2);
                }

                finish();
            }
        });
    }

    /**
     * Returns the listing codes of mlist as a JSON array string; codes A and B give ["A","B"], and
     * an empty mlist gives [].
     */
    private String getAllChecked() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mlist.size(); i++) {
            jsonArray.put(mlist.get(i).getListing_cd());
        }
        return jsonArray.toString();
    }

    /**
     * Builds a comma-separated list of quoted listing codes with no trailing comma; A and B give
     * 'A','B', and an empty mlist gives "".
     */
    private String getAllStrListingcd() {
        String listingStr = "";
        for (int i = 0; i < mlist.size(); i++) {
            String listingcd = mlist.get(i).getListing_cd();
            if (i < mlist.size() - 1) {
                listingStr = listingStr + "'" + listingcd + "',";
            } else {
                listingStr = listingStr + "'" + listingcd + "'";
            }
        }
        return listingStr;
    }

    protected void deleteAllDates() {
        // When getNetworkRequest returns false, no dialog appears and nothing is sent.
        if (!CommonUtil.getNetworkRequest(this)) return;

        DialogClickInterface dialogClickInterface = new DialogClickInterface() {
            @Override
            public void onClick() {
                loadingDialog = CommonUtil.setDialog_wait(CarActivity.this, "10");
                // Clears the cart for userCode with an empty second argument; unlike the contract
                // request, this handler is built with the activity.
                LoginManager.getLoginManager().deleteAllDates(userCode, "", new AsyncHttpResponseHandler(CarActivity.this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        if (CommonUtil.IsForNet(result)) {
                            Intent intent = new Intent();
                            intent.setAction("action_delete_myItemCar");
                            // The broadcast reaches MyReceiver, registered in onCreate, which
                            // reloads the cart and zeroes the totals; the two bus messages that
                            // follow tell other screens to refresh.
                            sendBroadcast(intent, null);
                            MyToastView.showToast("清空购物车成功", CarActivity.this);
                            LiveDataBus.get().with("refresh_resource").setValue("refresh_resource");
                            LiveDataBus.get().with("refresh_home").setValue("");//刷新页面

                        } else {
                            MyToastView.showToast(CommonUtil.getServierInfosParser(result), CarActivity.this);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });

            }

            @Override
            public void nagtiveOnClick() {
            }
        };
        // The request runs only from the dialog's confirm callback; the negative callback does
        // nothing, so cancelling leaves the cart untouched.
        AppUtils.showDialog(this, "提示", "即将清空购物车", "1", dialogClickInterface);


    }

    //清空购物车后刷新列表
    private MyReceiver receiver;

    /**
     * Runs when the cart-cleared broadcast arrives: it asks for fresh cart data and zeroes the
     * totals at once, without waiting for the reply.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectData();

            tv_cart_total.setText("0.00");
            tv_number_all.setText("0");
            tv_weight_all.setText("0.000");
            tv_trans_amount.setText("0.00");
            tv_product_total.setText("0.00");
        }
    }

}
