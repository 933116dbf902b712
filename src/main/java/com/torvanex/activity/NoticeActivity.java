/*
 * Shows site announcements in a pull-to-refresh XListView, ten per page. ButterKnife binds the
 * title bar and list in onCreate, initView sets the title and hooks the list listener, and
 * initData fetches the page held in the page field. onRefresh sets page to 1 and onLoadMore
 * advances it before calling initData, which replaces or appends to noticeBeans, creates the
 * adapter on the first successful reply, and rolls page back when a later page cannot be fetched.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torvanex.adapter.NoticeListAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.entity.NoticeEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class NoticeActivity extends BaseActivity implements XListView.IXListViewListener {
    private static final String TAG = NoticeActivity.class.getName();
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.lvNotice)
    XListView lvNotice;
    private int page = 1;
    private LoadingDialog mLoadingDialog;
    /**
     * Passed once to the adapter, so it is cleared and added to in place rather than replaced, and
     * notifyDataSetChanged then shows the change.
     */
    private List<NoticeBean> noticeBeans;
    private NoticeListAdapter noticeListAdapter;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        noticeBeans = new ArrayList<>();
        initView();
        // The first page loads right away, without a pull.
        initData();
    }

    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            // Captures the page this request was made for, since page may change before onFinish
            // runs.
            final int requestPage = page;
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // The page number and a page size of 10 are sent as strings.
            LoginManager.getLoginManager().selectNotice(page + "", 10 + "", new AsyncHttpResponseHandler() {
                /*
                 * @param statusCode http response status line
                 * @param headers    response headers if any
                 * @param responseBody the response body, if any
                 */
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String string = new String(responseBody);
                    Log.e(TAG, string);
                    // An empty body counts as failure; a parsed reply whose msgcode is not "1" is
                    // ignored without a message.
                    if (!"".equals(string)) {
                        NoticeEntity entity = new Gson().fromJson(string, NoticeEntity.class);
                        if ("1".equals(entity.getMsgcode())) {
                            if (page == 1) {
                                noticeBeans.clear();
                            }
                            // url is overwritten on every successful reply, but reaches the
                            // adapter only when the adapter is first created.
                            url = entity.getResult().getNotice_url();
                            noticeBeans.addAll(entity.getResult().getList_notice());
                            if (null == noticeListAdapter) {
                                setAdapter();
                            } else {
                                noticeListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        MyToastView.showToast("访问失败", NoticeActivity.this);
                    }


                }

                /**
                 * @param statusCode   http response status line
                 * @param headers      response headers if any
                 * @param responseBody the response body if any
                 * @param error        the underlying cause of the failure
                 */
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    MyToastView.showToast("访问失败", NoticeActivity.this);
                    // A failed later page steps back one so the next load-more retries it; page 1
                    // stays at 1.
                    if (page > 1) {
                        page -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();
                    // Runs after both success and failure. The page of this request decides which
                    // indicator to stop: refresh for page 1, load-more otherwise.
                    if (requestPage == 1) {
                        lvNotice.stopRefresh();
                    } else {
                        lvNotice.stopLoadMore();
                    }
                }
            });
        } else {
            // Without network no dialog is shown and the indicator stops at once; a load-more
            // attempt also undoes its increment, so page 3 goes back to 2.
            if (page == 1) {
                lvNotice.stopRefresh();
            } else {
                lvNotice.stopLoadMore();
                page -= 1;
            }
        }

    }

    private void setAdapter() {
        noticeListAdapter = new NoticeListAdapter(this, noticeBeans, url);
        lvNotice.setAdapter(noticeListAdapter);
    }

    private void initView() {
        actionbarText.setText("网站公告");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        lvNotice.setXListViewListener(this);
        // With load-more enabled and the listener set here, pulls on the list call onRefresh and
        // onLoadMore.
        lvNotice.setPullLoadEnable(true);
    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        initData();
    }
}
