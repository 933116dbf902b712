/*
 * Turns one contract, passed in as the "track" extra, into a bill of lading. The user picks a
 * delivery mode from a dropdown built from the deliveryMode string array, and the picked
 * position's code (position + 1) is kept in modeString. Submitting requires a mode; the adapter's
 * checked text is split into consignee, notifier and a third value, then sent with the stored user
 * code and name, the contract number and the mode code. On success a dialog offers either
 * broadcasting "submit_ok_track" and closing, or opening MyBillActivity. A receiver for
 * "submit_ok_Generate" closes the screen; it is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.adapter.AbstractSpinerAdapter;
import com.torvanex.adapter.CatageSpinerAdapter;
import com.torvanex.adapter.GenerateBillAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.TrackEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.SpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GenerateBillActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener {
    private RelativeLayout rl_left;
    private TextView actionbar_text;
    private TextView tv_mode;
    private TextView tv_cart_buy_or_del;
    private TextView bulk_billing;
    private TextView time;
    private String userName;
    private String userCode;
    private ListView lv_bill;
    private TextView quantityCount;
    private TextView weightCount;
    private CatageSpinerAdapter catageSpinerAdapter;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Delivery mode code sent to the server; empty until onItemClick() stores the selected
     * position plus one as a string.
     */
    String modeString = "";
    /**
     * typeOfGenerateBillList and tracks are filled together, so a dropdown position indexes both.
     */
    private List<CatagerObject> typeOfGenerateBillList = new ArrayList<>();
    private List<TrackEntity> tracks = new ArrayList<>();
    private GenerateBillAdapter generateBillAdapter;
    /**
     * Read from the Intent in onCreate; intView() and the submit both call methods on it, so the
     * extra must be present.
     */
    private TrackEntity track;
    private MyReceiver receiver;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mode_delivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_bill);
        track = (TrackEntity) getIntent().getSerializableExtra("track");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        // userName holds the value stored under the "userId" key, and it is sent to the server as
        // the user name.
        userName = PreforenceUtils.getStringData("loginInfo", "userId");
        intView();
        addListener();
        initSpinerPopWindow();
        // Registered after the views are built; onDestroy() must unregister this same instance.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("submit_ok_Generate");
        registerReceiver(receiver, filter);
    }

    //初始化视图
    private void intView() {
        View actionBar = findViewById(R.id.include);
        actionbar_text = (TextView) actionBar.findViewById(R.id.actionbar_text);
        actionbar_text.setText("合同生成提单");
        rl_left = (RelativeLayout) actionBar.findViewById(R.id.onclick_layout_left);
        Button onclick_layout_right = (Button) actionBar.findViewById(R.id.onclick_layout_right);
        onclick_layout_right.setVisibility(View.GONE);
        mode_delivery = (LinearLayout) findViewById(R.id.mode_delivery);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        tv_cart_buy_or_del = (TextView) findViewById(R.id.tv_cart_buy_or_del);
        bulk_billing = (TextView) findViewById(R.id.bulk_billing);
        lv_bill = (ListView) findViewById(R.id.lv_bill);
        time = (TextView) findViewById(R.id.time);
        quantityCount = (TextView) findViewById(R.id.quantityCount);
        weightCount = (TextView) findViewById(R.id.weightCount);
        // The adapter gets the two total views, presumably so it can update the counts as the
        // selection changes.
        generateBillAdapter = new GenerateBillAdapter(this, track, quantityCount, weightCount);
        lv_bill.setAdapter(generateBillAdapter);
        time.setText(track.getCreateTime());
    }

    //监听器
    private void addListener() {
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mode_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are rebuilt on every open, before the popup is shown, so it always
                // reflects the string array.
                getGenerateBillDatas();
                showGenerateBillRelativeSpinWindow();
            }
        });
        bulk_billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bulk billing goes ahead only after a delivery mode has been chosen.
                if (!checkedSubmit()) return;
                generateBillAdapter.getReturnChecked_bill();
            }
        });
        tv_cart_buy_or_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkedSubmit()) return;
                String returnChecked = generateBillAdapter.getReturnChecked();
                if (CommonUtil.isNull(returnChecked)) {
                    MyToastView.showToast("请先选择您要生成提单的合同", GenerateBillActivity.this);
                } else {
                    // Splits on each single whitespace character: "A B C" gives consignee A,
                    // notifier B, fild C; "A  B" gives "A", "", "B", so notifier is empty and fild
                    // is B; missing tokens stay empty and tokens after the third are ignored.
                    String[] split = returnChecked.split("\\s");
                    //consignee, notifier,fild
                    String consignee = "", notifier = "", fild = "";
                    for (int i = 0; i < split.length; i++) {
                        switch (i) {
                            case 0:
                                consignee = split[i];
                                break;
                            case 1:
                                notifier = split[i];
                                break;
                            case 2:
                                fild = split[i];
                                break;
                        }
                    }
                    createGenerateBillsubmit(consignee, notifier, fild);
                }
            }
        });
    }

    //初始化配送方式下拉窗口
    private void initSpinerPopWindow() {
        // The adapter and popup are created once here, and getGenerateBillDatas() refreshes the
        // adapter's data later.
        catageSpinerAdapter = new CatageSpinerAdapter(this, 1);
        mSpinerPopWindow = new SpinerPopWindow(2, this);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
    }

    /**
     * 下拉单显示类别
     */
    protected void showGenerateBillRelativeSpinWindow() {
        // Sets the popup width to the mode row's current width so the dropdown lines up under it.
        mSpinerPopWindow.setWidth(mode_delivery.getWidth());
        mSpinerPopWindow.showAsDropDown(mode_delivery);
    }

    /**
     * 生成提单时配送方式
     */
    protected void getGenerateBillDatas() {
        // Both lists are cleared before refilling, so opening the dropdown again does not
        // duplicate entries.
        tracks.clear();
        typeOfGenerateBillList.clear();
        String[] strings = getResources().getStringArray(R.array.deliveryMode); // 配送方式
        for (int i = 0; i < strings.length; i++) {
            CatagerObject catagerInfo = new CatagerObject();
            TrackEntity track = new TrackEntity();
            track.setChoseType(strings[i]);
            // Codes are 1-based: the third string in the array gets code "3".
            track.setChoseTypeCode(String.valueOf(i + 1));
            catagerInfo.data = strings[i];
            tracks.add(track);
            typeOfGenerateBillList.add(catagerInfo);
        }
        catageSpinerAdapter.refreshData(typeOfGenerateBillList, 0);
    }

    /**
     * 生成提单时检查配送方式
     */
    protected boolean checkedSubmit() {
        // Fails only when both the shown mode text and modeString are empty; a selection fills
        // both, so it then passes.
        if (CommonUtil.isNull(tv_mode.getText().toString()) && CommonUtil.isNull(modeString)) {
            Toast.makeText(this, "请选择配送方式", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //提交生成提单
    private void createGenerateBillsubmit(String consignee, String notifier, String fild) {
        if (CommonUtil.getNetworkRequest(this)) {
            // The contract number comes from the track extra, not from the list's selection.
            String contractNO = track.getContractNo();
            mLoadingDialog = CommonUtil.setDialog_wait(this, "14");
            LoginManager.getLoginManager().createGenerateBill(userCode, userName, consignee,
                    notifier, fild, contractNO, modeString, new AsyncHttpResponseHandler(this) {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                            String getServierInfo = new String(arg2);
                            // CommonUtil.IsForNet decides success; otherwise the message parsed
                            // from the body is shown as a toast.
                            if (CommonUtil.IsForNet(getServierInfo)) {
                                // The dialog is shown first and its window content is then
                                // replaced with the custom prompt layout, whose buttons are looked
                                // up in that window.
                                final AlertDialog dlg = new AlertDialog.Builder(GenerateBillActivity.this).create();
                                //显示对话框
                                dlg.show();
                                Window window = dlg.getWindow();
                                window.setContentView(R.layout.dialog_prompt);
                                TextView tv_content = (TextView) window.findViewById(R.id.content_update);
                                tv_content.setText("生成提单成功，是否跳转到提单页面~");
                                Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
                                bt1_quxiao.setText("返回合同");
                                bt1_quxiao.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Broadcasts "submit_ok_track" to any registered
                                        // receivers, then closes this screen and the dialog.
                                        Intent intent = new Intent();
                                        intent.setAction("submit_ok_track");
                                        sendBroadcast(intent, null);
                                        finish();
                                        dlg.cancel();
                                    }
                                });
                                Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);
                                bt2_queding.setText("现在跳转");
                                bt2_queding.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Opens My bills (MainActivity's index "2" is now the
                                        // framework-contract tab) without finishing this screen.
                                        Intent intent = new Intent(GenerateBillActivity.this,
                                                MyBillActivity.class);
                                        // Only the dialog is cancelled here; this activity stays
                                        // in the back stack.
                                        startActivity(intent);
                                        dlg.cancel();
                                    }
                                });
                            } else {
                                MyToastView.showToast(
                                        CommonUtil.getServierInfosParser(getServierInfo),
                                        GenerateBillActivity.this
                                );
                            }
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                            // The loading dialog is not closed here; onFinish() does it.
                            super.onFailure(arg0, arg1, arg2, arg3);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure, so the loading dialog is closed
                            // whatever the outcome.
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int pos) {
        // The shown text is the CatagerObject's toString(), and pos indexes both lists built in
        // getGenerateBillDatas().
        String item = typeOfGenerateBillList.get(pos).toString();
        tv_mode.setText(item);
        modeString = tracks.get(pos).getChoseTypeCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the "submit_ok_Generate" action closes this screen, whatever the
            // intent contains.
            finish();
        }
    }
}
