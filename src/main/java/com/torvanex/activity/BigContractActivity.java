/*
 * Lists large contracts for approval, ten per page, with pull-to-refresh, load-more paging, a
 * three-way status filter and a broadcast that forces a reload. First load, refresh, filter choice
 * and the broadcast all reset the page to 1 before calling getDatas, while onLoadMore advances the
 * page. getDatas sends the page, the fixed size "10", the saved user code and token, and
 * billStatus. A page-1 reply replaces the accumulated list and builds a new adapter; later pages
 * are appended to that list and the adapter is notified.
 */
package com.torvanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.BigContractAdapter;
import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BigContractEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 大合同信息
 *
 */

public class BigContractActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, ProvinceFatherSpinerAdapter.IOnItemSelectListener {
    private Button text_right;
    private XListView xListView;
    private String userCode, token, grouping_cd;
    private LoadingDialog mLoadingDialog;
    private BigContractAdapter bigContractAdapter;
    /**
     * Registered in intView and unregistered in onDestroy; each broadcast reloads from page 1 and
     * keeps the current filter.
     */
    private MyReceiver receiver;
    /**
     * The page number as sent. page1 is the integer counter that onLoadMore turns into this
     * string, so page1 2 becomes page "2"; the two must be reset together.
     */
    private String page = "1";
    private int page1 = 1;
    private List<BigContractEntity.ResultBean.BigConractListBean> contractListist = new ArrayList<BigContractEntity.ResultBean.BigConractListBean>();
    /**
     * The items currently listed across all loaded pages; contractListist holds only the latest
     * reply.
     */
    private List<BigContractEntity.ResultBean.BigConractListBean> contractLististAll = new ArrayList<BigContractEntity.ResultBean.BigConractListBean>();
    private String status = "0";

    private ProvinceSpinerPopWindow mSpinerPopWindow;
    private ProvinceSpinnerAdapter catageSpinerAdapter;
    private List<String> screenlist = new ArrayList<String>();
    private List<CatagerObject> obscreenlist = new ArrayList<CatagerObject>();
    /**
     * Status sent with each request: "0" for "所有", "1" for "审核中", "2" for "已审核", set in
     * onItemClick.
     */
    private String billStatus="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_activity);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        intView();
        initScreen();
        getDatas();
    }

    private void intView() {
        View view = findViewById(R.id.include_action);
        RelativeLayout onclick_layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
        TextView tv_title = (TextView) view.findViewById(R.id.actionbar_text);
        tv_title.setText("大合同审批");
        text_right = (Button) view.findViewById(R.id.onclick_layout_right);
        text_right.setText("筛选");
        xListView = (XListView) findViewById(R.id.xListView);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        text_right.setOnClickListener(this);
        onclick_layout_left.setOnClickListener(this);

        receiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("refresh_bigContract");
        registerReceiver(receiver, mFilter);
    }

    //筛选
    private void showSport() {
        // A fresh popup is built on each filter tap, as wide as the filter button and dropped
        // below it.
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(text_right.getWidth());
        mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(text_right);
    }

    protected void setSportUpDataAdapter() {
        catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(obscreenlist, 0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        // Registers this activity so that picking an entry reaches onItemClick with its position.
        mSpinerPopWindow.setItemListener(this);
        catageSpinerAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选
     */
    private void initScreen() {
        screenlist.add("所有");
        screenlist.add("审核中");
        screenlist.add("已审核");

        // Wraps each label in order, so positions in obscreenlist match the label order used in
        // onItemClick.
        for (int i = 0; i < screenlist.size(); i++) {
            CatagerObject catagerObject = new CatagerObject();
            catagerObject.data = screenlist.get(i);
            obscreenlist.add(catagerObject);
        }
    }

    @Override
    public void onItemClick(int position) {
        CatagerObject catagerObject = obscreenlist.get(position);
        // Compares the entry's string form with the labels added in initScreen, so this relies on
        // CatagerObject's toString giving back that label. Each branch restarts at page 1 so the
        // new filter builds a fresh list.
        if(catagerObject.toString().equals("所有")){
            billStatus="0";
            page="1";
            page1 = 1;
            getDatas();
        }else if(catagerObject.toString().equals("审核中")){
            billStatus="1";
            page="1";
            page1 = 1;
            getDatas();
        }else if(catagerObject.toString().equals("已审核")){
            billStatus="2";
            page="1";
            page1 = 1;
            getDatas();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // showSport must run first, because setSportUpDataAdapter uses the popup it
                // creates, and that popup is null before the first tap.
                showSport();
                setSportUpDataAdapter();
                break;
        }
    }

    private void getDatas() {
        if (CommonUtil.getNetworkRequest(BigContractActivity.this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getBigContract(page, "10", userCode, token,billStatus, "","", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    mLoadingDialog.dismiss();
                    Gson gson = new Gson();
                    BigContractEntity bigContractEntity = gson.fromJson(new String(responseBody), BigContractEntity.class);

                    if (bigContractEntity.getMsgcode().equals("1")) {
                        // On page 1 the old items are cleared before the result is read, so a
                        // filter with no matches ends with an empty list on screen.
                        if (page.equals("1")) {
                            contractLististAll.clear();
                            if (bigContractAdapter != null) {
                                bigContractAdapter.notifyDataSetChanged();
                            }
                        }
                        if (bigContractEntity.getResult() != null) {
                            contractListist = bigContractEntity.getResult().getBigConractList();
                            if (contractListist != null) {
                                if (contractListist.size() != 0) {
                                    if (page.equals("1")) {
                                        // The reply's own list becomes the accumulated list handed
                                        // to a new adapter, and later pages are appended to this
                                        // same list object.
                                        contractLististAll = contractListist;
                                        setAdapter(contractLististAll);
                                    } else {
                                        if (bigContractAdapter != null) {
                                            contractLististAll.addAll(contractListist);
                                            bigContractAdapter.notifyDataSetChanged();
                                            xListView.stopLoadMore();
                                        }
                                    }
                                } else {
                                    // An empty page keeps what is shown. If no adapter exists yet,
                                    // one is built over the accumulated list.
                                    if (bigContractAdapter != null) {
                                        bigContractAdapter.notifyDataSetChanged();
                                    } else {
                                        setAdapter(contractLististAll);
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(BigContractActivity.this, bigContractEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // The accumulated list is never null here, because it starts empty and is only
                    // replaced by a non-null reply list.
                    if (contractLististAll != null) {
                        setAdapter(contractLististAll);
                    }
                    // Undoes onLoadMore's increment so the same page is asked for again. For
                    // example, page1 goes from 2 to 3, the request fails and page1 drops back to
                    // 2, so the next load more requests page 3 once more.
                    if (!page.equals("1")) {
                        page1 -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();
                }
            });
        } else if (!page.equals("1")) {
            page1 -= 1;
        }
    }

    private void setAdapter(List<BigContractEntity.ResultBean.BigConractListBean> contractListist) {
        bigContractAdapter = new BigContractAdapter(BigContractActivity.this, contractListist);
        xListView.setAdapter(bigContractAdapter);
        xListView.setOnItemClickListener(bigContractAdapter);
    }

    @Override
    public void onRefresh() {
        page = "1";
        page1 = 1;
        getDatas();
        // Called right after the request starts, so the refresh header closes before the data
        // arrives.
        xListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded, load more asks for page 1 again and does not advance the counter.
        if (contractLististAll.size() == 0) {
            page = "1";
        } else {
            page1 += 1;
            page = page1 + "";
        }
        getDatas();
        xListView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            page = "1";
            page1 = 1;
            getDatas();
        }
    }
}
