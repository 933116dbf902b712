/*
 * Shows a capital list for the logged-in user, searched by company name and paged ten rows at a
 * time in an XListView. A search tap or a pull-down resets to page 1, and a load-more advances the
 * page. Each then calls getCapitalList, whose handler either replaces alllist and builds a new
 * adapter or appends to it. listGeneration lets responses from an older page-1 sequence be
 * dropped, and rollBackPage steps the page back after a later page fails.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.MyCapitalAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CapitalEntity;
import com.torvanex.entity.CapitalItemBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyCapitalActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
    /**
     * page is what the request sends. pageInt is the counter that load-more increments, and both
     * are reset together.
     */
    private String page = "1";//分页标签 默认从第一页开始
    private int pageInt = 1;//分页标签 默认从第一页开始
    private MyCapitalAdapter adapter;
    /**
     * Holds the rows of the latest response; after a page-1 success, alllist refers to this same
     * list object.
     */
    private List<CapitalItemBean> list = new ArrayList<>();
    /**
     * Holds every row shown so far. The adapter is built over it, so appends must go into this
     * list.
     */
    private List<CapitalItemBean> alllist = new ArrayList<>();
    /**
     * Raised for each page-1 request. A response whose captured value no longer matches belongs to
     * a superseded search or refresh and is ignored, e.g. a page-2 load sent under generation 3 is
     * dropped once a new search moves the count to 4.
     */
    private int listGeneration;

    private String userCode, k3corp_id;

    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.xlList)
    XListView xlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_list);
        ButterKnife.bind(this);
        initView();
        getCapitalList();
    }

    private void initView() {
        // Login values are read before the first request, which sends them.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        k3corp_id = PreforenceUtils.getStringData("loginInfo","k3corp_id");

        actionbarText.setText("我的资金");

        onclickLayoutRight.setVisibility(View.GONE);

        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        // An adapter over the empty alllist is set up front, so load-more can notify it before any
        // response arrives.
        setAdapter(alllist);

        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvSearch:
                // A search restarts at page 1, which starts a new generation once the request is
                // sent.
                page = "1";
                pageInt = 1;
                getCapitalList();
                break;
            default:
                break;
        }
    }

    private void getCapitalList(){
        // The company name is read at request time, so load-more and refresh also use whatever is
        // typed now.
        String companyName = etCompanyName.getText().toString().trim();
        final String requestPage = page;
        if (CommonUtil.getNetworkRequest(this)){
            final LoadingDialog requestDialog = CommonUtil.setDialog_wait(this, "10");//数据加载等待框
            if ("1".equals(requestPage)) {
                listGeneration++;
            }
            final int requestGeneration = listGeneration;
            // Sends page as the page number and 10 as the page size.
            LoginManager.getLoginManager().selectCapitalList(userCode, companyName, k3corp_id, page, "10", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    requestDialog.dismiss();
                    // A stale response ends here, after its dialog is closed, without touching the
                    // list or the page.
                    if (requestGeneration != listGeneration) {
                        return;
                    }
                    Gson gson = new Gson();
                    CapitalEntity capitalEntity = gson.fromJson(new String(responseBody), CapitalEntity.class);

                    // A msgcode other than "1" is handled like a failure: the page is only rolled
                    // back.
                    if (capitalEntity.getMsgcode().equals("1")) {

                        list = capitalEntity.getResult().getList();
                        if (list.size() != 0) {
                            // Page 1 replaces the shown list and builds a new adapter; later pages
                            // append and redraw.
                            if (requestPage.equals("1")) {
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                alllist.addAll(list);
                                adapter.notifyDataSetChanged();
                                xlList.stopLoadMore();
                            }
                        } else {
                            // An empty page 1 clears the screen by showing the empty list; an
                            // empty later page leaves the rows as they are. In both cases the
                            // server's message is shown.
                            if ("1".equals(requestPage)) {
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            Toast.makeText(MyCapitalActivity.this, capitalEntity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        rollBackPage(requestPage);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    requestDialog.dismiss();
                    if (requestGeneration != listGeneration) {
                        return;
                    }
                    // On failure the adapter is rebuilt over the current rows before the page is
                    // rolled back.
                    setAdapter(alllist);
                    rollBackPage(requestPage);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    requestDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter(List<CapitalItemBean> list) {
        adapter = new MyCapitalAdapter(this, list);
        xlList.setAdapter(adapter);

    }

    private void rollBackPage(String requestPage) {
        // Only a later page is rolled back, and only while page still names the failed request; if
        // another request has changed page since, it is left alone. E.g. page 3 failing while page
        // is "3" gives pageInt 2 and page "2".
        if (!"1".equals(requestPage) && requestPage.equals(page)) {
            pageInt -= 1;
            page = String.valueOf(pageInt);
        }
    }

    @Override
    public void onRefresh() {
        page = "1";
        pageInt = 1;
        getCapitalList();
        // stopRefresh runs as soon as the request is sent, not when the response arrives.
        xlList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        pageInt += 1;
        page = String.valueOf(pageInt);
        getCapitalList();
        // The footer is stopped at once too; a successful later page stops it again.
        xlList.stopLoadMore();
    }
}
