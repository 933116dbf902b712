/*
 * Shows a pageable, searchable list of bank entries fetched from the server, and when a row is
 * tapped it broadcasts the chosen entry and closes. onCreate binds the views, installs the
 * listeners in initView, then loads page 1 through initData. Pull-down, pull-up and the search
 * button each set or move pageInt and call initData again, which reads the two search fields as
 * the query. The request callbacks and the listeners share bankBeanList, bankAdapter and pageInt.
 * Failed page steps past page 1 are rolled back, so pageInt follows the last page actually loaded.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvanex.adapter.BankAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BankEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 开户行信息列表，选中后通过广播回传
 */
public class GroupingBankActivity extends BaseActivity {

    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etBankCode)
    EditText etBankCode;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.mybill_time_search_visible)
    LinearLayout mybillTimeSearchVisible;
    @BindView(R.id.lvListView)
    MyList lvListView;
    @BindView(R.id.pulltoRefreshScroView)
    PullToRefreshScrollView pulltoRefreshScroView;
    /**
     * Backing list for BankAdapter. It is cleared and appended in place rather than replaced, so
     * an adapter built over it sees the current rows and a clicked position indexes straight into
     * it.
     */
    private List<BankEntity.ResultBean.BankBean> bankBeanList;
    private BankAdapter bankAdapter;
    /**
     * 1-based page number sent with each request; the page size is fixed at "10" in initData. For
     * example, pull-up moves 2 to 3 before loading, and a failed load of page 3 steps it back to
     * 2.
     */
    private int pageInt = 1;
    /**
     * Created when a request starts and dismissed in onFinish.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping_bank);
        // Binding has to happen before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        // The list exists before the first load so the callbacks can clear and fill it.
        bankBeanList = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        // Without a network no request is sent. A pending pull-up step is reverted and the refresh
        // view is told the refresh is complete, so its indicator is not left running.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // The query takes the trimmed bank name and code from the search fields, so empty
            // fields send empty strings. The page number is sent as a string.
            LoginManager.getLoginManager().selBank(etBankName.getText().toString().trim(), etBankCode.getText().toString().trim(), pageInt + "", "10"
                    , new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String jsonString = new String(responseBody);
                            BankEntity bankEntity = new Gson().fromJson(jsonString, BankEntity.class);
                            // Only msgcode "1" counts as success. Any other code drops the
                            // response and, past page 1, steps pageInt back so the next pull-up
                            // asks for the same page again.
                            if ("1".equals(bankEntity.getMsgcode())) {
                                // Page 1 replaces the list and builds a new adapter. Later pages
                                // append to the same list and notify the adapter built earlier, or
                                // build it here if no earlier load did.
                                if (pageInt == 1) {
                                    bankBeanList.clear();
                                }
                                bankBeanList.addAll(bankEntity.getResult().getBankList());
                                if (pageInt == 1 || bankAdapter == null) {
                                    setAdapter();
                                } else {
                                    bankAdapter.notifyDataSetChanged();
                                }
                                pulltoRefreshScroView.onRefreshComplete();
                            } else if (pageInt > 1) {
                                pageInt--;
                            }
                        }

                        // A failed request undoes a pull-up's increment. Page 1 is never
                        // decremented, so pageInt stays at 1 or above.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            if (pageInt > 1) {
                                pageInt--;
                            }
                        }

                        // Runs after either outcome, so the dialog is dismissed and the refresh
                        // indicator reset whether the load succeeded or failed.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mLoadingDialog.dismiss();
                            pulltoRefreshScroView.onRefreshComplete();
                        }
                    });
        } else {
            if (pageInt > 1) {
                pageInt--;
            }
            pulltoRefreshScroView.onRefreshComplete();
        }
    }

    /**
     * Builds a fresh adapter over the same bankBeanList. Called for page-1 loads and when no
     * adapter exists yet.
     */
    private void setAdapter() {
        bankAdapter = new BankAdapter(this, bankBeanList);
        lvListView.setAdapter(bankAdapter);
    }

    private void initView() {
        actionbarText.setText("开户行信息");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        // OnRefreshListener2 separates the two gestures: pulling down restarts at page 1 and
        // replaces the rows, and pulling up requests the next page and appends to them.
        pulltoRefreshScroView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageInt = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageInt++;
                initData();
            }
        });

        // The tapped bean is cast to Serializable so it can travel as an extra. It goes out as a
        // broadcast with action "freshAddress" and type "bank" rather than as an activity result,
        // so any receiver registered for that action gets it. Then the screen finishes.
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) bankBeanList.get(position));
                intent.setAction("freshAddress");
                intent.putExtra("type", "bank");
                sendBroadcast(intent);
                GroupingBankActivity.this.finish();
            }
        });
    }

    /**
     * Back closes the screen. Search reruns initData with whatever the two fields currently hold.
     */
    @OnClick({R.id.onclick_layout_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_search:
                // 新的搜索从第一页开始
                pageInt = 1;
                initData();
                break;
        }
    }
}
