/*
 * Shows a paged list of contracts waiting for payment, lets the user tick rows, totals their
 * amounts and submits payment for the ticked rows. getPayList fills alllist page by page; it is
 * started by onCreate, onRefresh, onLoadMore and the "submit_payAll" broadcast, with page and
 * page1 kept in step as the page counter. listGeneration makes late responses from an older load
 * be dropped once a newer page-1 load has started. The adapter holds each row's tick state, and
 * the header check box and showSelectedTotal read it back to fill tv_cart_total. getpaymoney sends
 * the ticked contract numbers with the displayed total, then drops the paid rows and reloads from
 * page 1.
 */
package com.torvanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.IwantPayAllAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.MypayEntity;
import com.torvanex.entity.TrackEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 我要付款 */
public class IwantPayAllActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private RelativeLayout rl_left;
    private XListView i_want_payAllList;
    /**
     * Rows of the most recent response only; alllist is what the adapter shows.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> list = new ArrayList<>();
    private String token;
    private String userCode;
    private CheckBox check_box;
    /**
     * All rows loaded so far; page 1 replaces it and later pages are appended.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> alllist = new ArrayList<>();
    /**
     * page is the string sent to the server and page1 is its numeric twin; every change sets both,
     * except onLoadMore on an empty list, which sets only page.
     */
    private String page = "1";
    private int page1 = 1;
    /**
     * Read only by the listener in addListener, where 0 means no payment method was chosen.
     */
    private int flag = 0;
    private TextView tv_cart_total;
    private TextView tv_payment;
    private TextView tv_money;
    private String advance_charge;//可用余额
    private ArrayList<TrackEntity> tracks;
    private MypayEntity.ResultBean.WaitPayListBean bean;
    private String contract_num = "";
    /**
     * Rows ticked when payment was pressed; getAllChecked and the success handler of getpaymoney
     * both read it.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> addlist = new ArrayList<>();
    /**
     * Ticked rows used only to compute the displayed total.
     */
    private List<MypayEntity.ResultBean.WaitPayListBean> mlist = new ArrayList<>();
    private IwantPayAllAdapter iwantPayAllAdapter;
    private double totalPriceAllDouble = 0.00;
    private MyReceiver receiver;
    /**
     * Raised by each page-1 request, so a response that finds a different value belongs to a
     * superseded load and is ignored.
     */
    private int listGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_want_payall);

        contract_num = getIntent().getStringExtra("contractbean");
        // Empty string when no extra was passed, so the list request always sends a non-null
        // contract filter.
        if(contract_num == null) contract_num = "" ;
        intView();
        tracks = new ArrayList<TrackEntity>();
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        advance_charge = getIntent().getStringExtra("advance_charge");
        alllist.clear();
        // Needs userCode and token, so it must run after they are read from the "loginInfo"
        // preferences.
        getPayList();

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("submit_payAll");
        // Any "submit_payAll" broadcast reloads page 1 while this screen is alive; onDestroy
        // unregisters it.
        registerReceiver(receiver, filter);
        // Shows the passed-in balance until the first successful load replaces it with
        // account_balance from the server.
        setDates(advance_charge);
    }

    private void setDates(String advance_charge) {
        tv_money.setText(advance_charge);
    }

    /**
     * 初始化
     */
    private void intView() {
        //标题栏
        View titleLayout = findViewById(R.id.i_want_payallTitle);
        TextView title = (TextView) titleLayout.findViewById(R.id.actionbar_text);
        title.setText("我要付款");
        rl_left = (RelativeLayout) titleLayout.findViewById(R.id.onclick_layout_left);
        Button btn_right = (Button) titleLayout.findViewById(R.id.onclick_layout_right);
        btn_right.setVisibility(View.GONE);

        //主布局
        i_want_payAllList = (XListView) findViewById(R.id.i_want_payAllList);
        check_box = (CheckBox) findViewById(R.id.check_box);
        tv_cart_total = (TextView) findViewById(R.id.tv_cart_total);
        tv_payment = (TextView) findViewById(R.id.tv_payment);
        tv_money = (TextView) findViewById(R.id.tv_money);
        i_want_payAllList.setXListViewListener(this);
        // Enables the footer that calls onLoadMore.
        i_want_payAllList.setPullLoadEnable(true);
        tv_payment.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        check_box.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.onclick_layout_left:// 返回
                finish();
                break;
            case R.id.check_box:
                //全选与反选
                if (iwantPayAllAdapter == null) {
                    return;
                } else {
                    // Sets every row to the header's new state, then the total is rebuilt from
                    // that selection.
                    iwantPayAllAdapter.changeAllListCbState(check_box.isChecked());
                    showSelectedTotal();
                }
                break;
            case R.id.tv_payment:
                if (iwantPayAllAdapter != null) {

                    // Keeps the selection in a field because getAllChecked and the payment success
                    // handler both read it later.
                    addlist = iwantPayAllAdapter.Selectlist();
                    if (addlist.size() == 0) {
                        Toast.makeText(IwantPayAllActivity.this,"请选择您要支付的合同",Toast.LENGTH_LONG).show();
                    } else {// 提交返回数据
                        getpaymoney();

                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Only ticks rows and never unticks them, so newly loaded rows follow the header when it is
     * checked and keep their own state when it is not.
     */
    private void setChecked() {
        boolean ischecked = check_box.isChecked();
        if (ischecked) {
            for (int i = 0; i < alllist.size(); i++) {
                alllist.get(i).setIscheck(ischecked);
            }
        }
    }


    /**
     * 获取我要付款列表信息
     */
    private void getPayList() {
        //判断网络状况
        if (CommonUtil.getNetworkRequest(IwantPayAllActivity.this)) {
            final LoadingDialog listDialog = CommonUtil.setDialog_wait(this, "10");
            // Copied so the callbacks compare against the page this request asked for, even if
            // page changes before the response arrives.
            final String requestPage = page;
            // Only page-1 requests start a new generation, so later pages of the current load are
            // still accepted.
            if ("1".equals(requestPage)) {
                listGeneration++;
            }
            final int requestGeneration = listGeneration;
            LoginManager.getLoginManager().getMypaylist(userCode, page, "10", contract_num, token, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (requestGeneration != listGeneration) {
                        return;
                    }
                    String response = new String(responseBody);
                    Gson gson = new Gson();
                    MypayEntity entity = gson.fromJson(response, MypayEntity.class);

                    // Only msgcode "1" is handled; an empty first page clears the list, and an empty
                    // later page changes nothing, so loading past the end leaves the list as it is.
                    if (entity.getMsgcode().equals("1")) {
                        list = entity.getResult().getWaitPayList();
                        tv_money.setText(entity.getResult().getAccount_balance());
                        if (list.size() != 0 || requestPage.equals("1")) {
                            if (requestPage.equals("1")) {
                                // The list object from the response becomes alllist, and a new
                                // adapter is built for it.
                                alllist = list;
                                setChecked();
                                setAdapter(alllist);
                            } else {
                                // Later pages reuse the existing adapter, which holds the same
                                // alllist instance, so a notify is enough.
                                alllist.addAll(list);
                                setChecked();
                                iwantPayAllAdapter.notifyDataSetChanged();
                                i_want_payAllList.stopLoadMore();
                            }
                            // Total is rebuilt only when the header is checked, since only then
                            // did setChecked change the selection.
                            if (check_box.isChecked()) {
                                showSelectedTotal();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // Rebuilds the adapter on every failure, which also resets the total to
                    // "0.00".
                    setAdapter(alllist);
                    // Undoes the increment made by onLoadMore so the same page is asked for again;
                    // page-1 failures and stale responses leave the counter alone.
                    if (requestGeneration == listGeneration && !"1".equals(requestPage)) {
                        page1 -= 1;
                        page = String.valueOf(page1);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    //阻塞消失
                    listDialog.dismiss();
                }
            });
        } else if (!"1".equals(page)) {
            // With no network the request never goes out, so the increment from onLoadMore is
            // undone at once.
            page1 -= 1;
            page = String.valueOf(page1);
        }
    }

    protected void setAdapter(List<MypayEntity.ResultBean.WaitPayListBean> list) {

        // A new adapter starts with no totals shown; showSelectedTotal recomputes the total later.
        tv_cart_total.setText("0.00");
        iwantPayAllAdapter = new IwantPayAllAdapter(IwantPayAllActivity.this, list, check_box, tv_cart_total);
        i_want_payAllList.setAdapter(iwantPayAllAdapter);
        i_want_payAllList.setOnItemClickListener(iwantPayAllAdapter);
    }

    /**
     * Shows the total of the adapter's selected rows, rebuilt from its current selection rather
     * than adjusted.
     */
    private void showSelectedTotal() {
        mlist.clear();
        totalPriceAllDouble = 0.00;

        // Replaces the list cleared above with the adapter's current selection.
        mlist = iwantPayAllAdapter.Selectlist();
        if (mlist.size() != 0) {

            for(int i=0; i<mlist.size(); i++)
            {
                // Amounts come as strings; a value that is not a number makes parseDouble throw
                // NumberFormatException. For "100.5" and "20.25" the total is 120.75.
                Double money = Double.parseDouble(mlist.get(i).getContract_amount());
                totalPriceAllDouble += money;
            }
            // getTwoDecimal is applied before display, and getpaymoney later sends this displayed
            // text as the amount.
            tv_cart_total.setText(String.valueOf(CommonUtil.getTwoDecimal(totalPriceAllDouble)+ ""));
        } else {
            tv_cart_total.setText("0.0");
        }
    }

    //获取所有选中合同的合同号
    private String getAllChecked() {
        // Builds a JSON array string of contract numbers such as ["A1","A2"]; an empty selection
        // gives "[]".
        JSONArray jsonarray = new JSONArray();
        for (int i = 0; i < addlist.size(); i++) {
            bean = addlist.get(i);
            jsonarray.put(bean.getContract_no());
        }
        return jsonarray.toString();
    }

    /**
     * 我要付款的选择的收款合同号集合
     */
    private void getpaymoney() {
        //判断网络状况
        if (CommonUtil.getNetworkRequest(IwantPayAllActivity.this)) {
            final LoadingDialog payDialog = CommonUtil.setDialog_wait(this, "10");
            String allscontract_code = getAllChecked();
            // The amount sent is whatever tv_cart_total shows, so it must have been refreshed from
            // the current selection.
            String total_amount = tv_cart_total.getText().toString();
            LoginManager.getLoginManager().getpaymoney(userCode, token, allscontract_code, total_amount, "1", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    if (CommonUtil.IsForNet(response)) {
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            if (CommonUtil.getStringNodeValue(jsonobject, "msgcode").equals("1")) {
                                // After a confirmed payment the paid rows leave the local list,
                                // the adapter is rebuilt and the list reloads from page 1.
                                for (int i = 0; i < addlist.size(); i++) {
                                    bean = addlist.get(i);
                                    // remove uses the bean's equals, so each ticked row is matched
                                    // against alllist by that rule.
                                    alllist.remove(bean);
                                }
                                setAdapter(alllist);
                                // Reset before getPayList so the reload asks for page 1 and starts
                                // a new generation.
                                page = "1";
                                page1 = 1;
                                getPayList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    payDialog.dismiss();
                }
            });
        }
    }

    protected void createIwantPayAllsubmit(String contract_code, String contract_no, String order_code) {

    }

    @Override
    public void onRefresh() {
        page = "1";
        page1 = 1;
        getPayList();

        // Stops the refresh animation at once rather than when the response arrives.
        i_want_payAllList.stopRefresh();

    }


    @Override
    public void onLoadMore() {
        // With nothing loaded, a load-more is turned into a first-page request.
        if (alllist.size() == 0) {
            page = "1";
        } else {
            // Moves to the next page; getPayList or its failure handler moves it back if the
            // request cannot be made or fails.
            page1 += 1;
            page = String.valueOf(page1);
        }
        getPayList();
        // Stopped immediately; the success handler also stops it when a later page arrives.
        i_want_payAllList.stopLoadMore();
    }


    /**
     * 按钮点击事件监听
     */
    private void addListener() {
        tv_payment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // flag 1 maps to order_code "0" and flag 2 to "1"; any other non-zero flag leaves
                // order_code null.
                if (flag == 0) {
                    MyToastView.showToast("请选择支付方式", IwantPayAllActivity.this);
                    return;
                }

                String order_code = null;
                if (flag == 1) {
                    order_code = "0";
                } else if (flag == 2) {
                    order_code = "1";
                }

                String returnIwantPayAll = iwantPayAllAdapter.getReturnIwantPayAll();
                if (CommonUtil.isNull(returnIwantPayAll)) {
                    MyToastView.showToast("请先选择您要付款的合同", IwantPayAllActivity.this);
                    return;
                }

                String contract_code = "";
                String contract_no = "";
                // The adapter string is split on whitespace; the first token is the contract code
                // and the second the contract number, and further tokens are ignored.
                String str1[] = returnIwantPayAll.split("\\s");
                for (int i = 0; i < str1.length; i++) {
                    if (i == 0) {
                        contract_code = str1[i];
                    } else if (i == 1) {
                        contract_no = str1[i];
                    }
                }


                createIwantPayAllsubmit(contract_code, contract_no, order_code);
            }
        });

    }

    /**
     * 广播接收_刷新列表
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1.
            page = "1";
            page1 = 1;
            getPayList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters once and clears the field, so a second pass through this block does nothing.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        contract_num = "";
    }
}
