/*
 * Shows the amounts of one contract, passed in through the "data" intent extra, and submits its
 * payment to the server. onCreate reads the login values from stored preferences and presets the
 * payment choice. It then looks up the views, attaches their listeners and fills in the amounts,
 * in that order, because the listeners and setData use the fields initView assigns. The pay button
 * leads to submit, which shows a wait dialog and posts the user code and contract number through
 * LoginManager. When the server accepts, submit broadcasts the "payrefresh" action and closes the
 * screen.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.appinterface.DialogClickInterface;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.Contract;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.DialogUtils;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import org.apache.http.Header;

public class PaymentActivity extends BaseActivity {


    private RelativeLayout rl_left;
    private TextView actionbar_text;
    private ImageView acceptance, charge;
    private TextView tv_contract_amount;
    private TextView tv_trans_amount, amount_money;
    private Button pay, finish;
    /**
     * Payment-method choice: 0 means none chosen, 1 maps to payType "0" and 2 maps to payType "1".
     * onCreate sets it to 1, and no other code in this class changes it.
     */
    private int flag = 0;
    /**
     * Contract supplied by the caller in the "data" extra. setData and the pay handler dereference
     * it, so this screen must be started with that extra present.
     */
    private Contract.ResultBean.ContractListBean contractListBean;
    private String userName;
    private String userCode;
    private String payType;
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_want_pay);
        // Both values come from the "loginInfo" preferences; userCode is the one handed to submit.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        userName = PreforenceUtils.getStringData("loginInfo", "userId");
        contractListBean = (Contract.ResultBean.ContractListBean) getIntent().getSerializableExtra("data");
        // Presets the method that maps to payType "0", matching the charge icon initView shows as
        // selected, so the pay button goes straight to submitting.
        flag = 1;
        // initView must run before the next two calls, which read the view fields it assigns.
        initView();
        addListener();
        setData();

    }

    private void initView() {
        // The action bar is an included layout, so its title, back area and right button are
        // searched for inside it rather than in the whole window.
        View actionbar = (View) findViewById(R.id.include);
        actionbar_text = actionbar.findViewById(R.id.actionbar_text);
        actionbar_text.setText("合同付款");
        rl_left = actionbar.findViewById(R.id.onclick_layout_left);
        Button onclick_layout_right = actionbar.findViewById(R.id.onclick_layout_right);
        onclick_layout_right.setVisibility(View.GONE);
        acceptance = (ImageView) findViewById(R.id.acceptance);
        charge = (ImageView) findViewById(R.id.charge);
        tv_contract_amount = (TextView) findViewById(R.id.tv_contract_amount);
        tv_trans_amount = (TextView) findViewById(R.id.tv_trans_amount);
        amount_money = (TextView) findViewById(R.id.amount_money);
        pay = (Button) findViewById(R.id.pay);
        finish = (Button) findViewById(R.id.finish);
        // Marks the charge option as selected, in line with flag 1.
        charge.setImageResource(R.drawable.blue_select_45_45);
    }

    private void addListener() {
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flag 0 the handler only asks the user to pick a method; otherwise it sets
                // payType ("0" for flag 1, "1" for flag 2) and submits.
                if (flag == 0) {
                    MyToastView.showToast("请选择支付方式", PaymentActivity.this);
                } else {
                    if (flag == 1) {
                        payType = "0";
                    } else if (flag == 2) {
                        payType = "1";
                    }
                    submit(userCode, contractListBean.getContract_no());

                }

            }
        });
    }

    /**
     * Copies the contract amount, transport amount and total as strings straight from the bean,
     * with no formatting.
     */
    private void setData() {
        tv_contract_amount.setText(contractListBean.getContract_amount());
        tv_trans_amount.setText(contractListBean.getTotaltransprice());
        amount_money.setText(contractListBean.getAmount());
    }


    /**
     * Does nothing when CommonUtil reports no network. Otherwise the wait dialog stays up until
     * onFinish, and a reply counts as success only when CommonUtil.IsForNet accepts its JSON.
     */
    private void submit(String userCode, String contractNo) {

        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().submitPayment(userCode, contractNo, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // Decodes the response body with the platform's default charset.
                    String json = new String(bytes);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(json)) {

                        Intent intent = new Intent();
                        MyToastView.showToast("付款成功", PaymentActivity.this);
                        mLoadingDialog.dismiss();
                        // Broadcasts the "payrefresh" action so receivers registered for it can
                        // reload, then closes this screen.
                        intent.setAction("payrefresh");
                        sendBroadcast(intent);
                        finish();

                    } else {
                        // On a server rejection, the server's message is shown in a dialog whose
                        // callbacks do nothing further, and the user stays on this screen.
                        DialogUtils.showDialog(PaymentActivity.this, "提示", CommonUtil.getServierInfosParser(json), false, false, new DialogClickInterface() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void nagtiveOnClick() {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    super.onFailure(arg0, arg1, arg2, arg3);
                    MyToastView.showToast("访问网络失败，请稍后再试 ", PaymentActivity.this);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissing here covers the failure path as well, where onSuccess never runs.
                    mLoadingDialog.dismiss();
                }
            });
        }

    }
}
