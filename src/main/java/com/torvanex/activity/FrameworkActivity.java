/*
 * Shows a paged, searchable list of framework contracts loaded through LoginManager and lets the
 * user pick one. onCreate reads intent extras and stored login values, sets up the views, then
 * requests page 1. Search and pull-to-refresh reset paging to page 1, load-more advances it, and
 * getDate's callbacks replace or extend the shown list, roll the page back when a request fails,
 * and stop the pull indicator. On confirm, the chosen entity is posted on one of two LiveDataBus
 * channels, chosen by is_have and pay_method, before the screen closes.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.FrameWorkAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.FrameWorkEntity;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FrameworkActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.etFrameworkNo)
    EditText etFrameworkNo;
    @BindView(R.id.xlList)
    XListView xlList;
    @BindView(R.id.text_search)
    TextView text_search;
    /**
     * pageString is the page sent with the request and tested against "1" in the callbacks;
     * pageInt is its numeric copy. The two are kept in step: load-more sets both, and onFinish
     * copies pageInt back after a load-more.
     */
    private String pageString = "1";
    private int pageInt = 1;
    /**
     * list holds the latest page; alllist is the data the adapter shows once page 1 returns rows.
     */
    private List<FrameWorkEntity> list = new ArrayList<>();
    private List<FrameWorkEntity> alllist = new ArrayList<>();
    private FrameWorkAdapter adapter;
    private String userCode;
    /**
     * Created only when is_have is "1" and pay_method is set, the one case in which onClick calls
     * it.
     */
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private LoadingDialog mLoadingDialog;//显示加载框
    private String is_have;
    private String pay_method;//支付方式
    private String corpCode;
    private String corp_type;
    private String k3corp_id;
    private String appId;
    private String select_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framework);
        ButterKnife.bind(this);
        // is_have, pay_method and select_type come from the caller and are forwarded with each
        // list request.
        is_have = getIntent().getStringExtra("is_have");
        pay_method = getIntent().getStringExtra("pay_method");
        select_type = getIntent().getStringExtra("select_type");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        k3corp_id = PreforenceUtils.getStringData("loginInfo", "k3corp_id");
        corp_type = PreforenceUtils.getStringData("loginInfo", "corp_type");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        appId = PreforenceUtils.getStringData("loginInfo", "appId");
        initView();
        getDate();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        actionbarText.setText("框架合同");
        onclickLayoutRight.setText("确认");
        // With is_have "0" the confirm button is hidden, so the screen only browses.
        if ("0".equals(is_have)) {
            onclickLayoutRight.setVisibility(View.GONE);
        } else {
            onclickLayoutRight.setVisibility(View.VISIBLE);
        }
        onclickLayoutRight.setOnClickListener(this);
        xlList.setXListViewListener(this);
        xlList.setPullLoadEnable(true);
        onclickLayoutLeft.setOnClickListener(this);
        text_search.setOnClickListener(this);
        if ("1".equals(is_have) && !CommonUtil.isNull(pay_method)) {
            getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        }
    }

    /**
     * 确认按钮监听
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // adapter stays null until the first page comes back, so confirming before then
                // only shows a toast.
                if (adapter != null) {
                    FrameWorkEntity frameWorkEntity = adapter.getChoseFrameWorkRadioButton();
                    if (frameWorkEntity == null) {
                        MyToastView.showToast("请先选择框架合同", FrameworkActivity.this);
                        return;
                    }
                    // Without pay_method the entity goes straight to the resource channel; if
                    // is_have is neither this nor the next case's "1", nothing is posted and the
                    // screen just closes.
                    if ("1".equals(is_have) && CommonUtil.isNull(pay_method)) {
                        //直接返回前一个页面是resource则返回到resource
                        LiveDataBus.get().with("refresh_resource_title_and_data").setValue(frameWorkEntity);

                    } else if ("1".equals(is_have) && !CommonUtil.isNull(pay_method)) {
                        // The entity is wrapped in an Intent for the car-info channel, then
                        // shopping data is requested with its contract number.
                        Intent intent = new Intent();
                        intent.putExtra("frameWorkEntity", frameWorkEntity);
                        LiveDataBus.get().with("refresh_carPerfect_info").setValue(intent);
                        getNetDatasManagerNormal.getMyShoppingDatas(frameWorkEntity.getDscontractno());
                    }
                    finish();
                } else {
                    MyToastView.showToast("未选择框架合同", FrameworkActivity.this);
                    return;
                }
                break;
            case R.id.text_search:
                // Search re-reads the contract number field and restarts at page 1.
                pageString = "1";
                pageInt = 1;
                getDate();
                break;
            default:
                break;
        }
    }

    /**
     * 获取框架合同列表
     */
    private void getDate() {
        // Without network nothing is requested, and onFinish never runs for this call, so the pull
        // indicator is stopped here.
        if (CommonUtil.getNetworkRequest(this)) {
        } else {
            // Page 1 only stops the refresh indicator; a load-more undoes onLoadMore's increment,
            // e.g. offline page 3 becomes pageInt 2 and pageString "2".
            if ("1".equals(pageString)) {
                xlList.stopRefresh();
            } else {
                xlList.stopLoadMore();
                pageInt--;
                pageString = String.valueOf(pageInt);
            }
            return;
        }
        // The wait dialog opened here is dismissed in onFinish.
        mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
        LoginManager.getLoginManager().getFrameworkList(etFrameworkNo.getText().toString().trim(), userCode, k3corp_id, corpCode,
                corp_type, pageString, "10", pay_method, is_have, appId, select_type,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // msgcode "1" marks success; any other code only shows the server message.
                        String json = new String(responseBody);
                        ProvinceListEntity newsEntity = new Gson().fromJson(json, ProvinceListEntity.class);
                        if ("1".equals(newsEntity.getMsgcode())) {
                            list = newsEntity.getResult().getList();
                            if (list.size() != 0) {
                                if ("1".equals(pageString)) {
                                    // alllist becomes the very list passed to the adapter, so
                                    // addAll on later pages extends the rows displayed.
                                    alllist = list;
                                    setAdapter(alllist); //将列表放入适配器中
                                } else {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page 1 rebuilds the adapter with no rows, clearing old
                                // results; an empty later page adds nothing and the page counter
                                // stays advanced.
                                if ("1".equals(pageString)) {
                                    setAdapter(list);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                Toast.makeText(FrameworkActivity.this, newsEntity.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } else
                            MyToastView.showToast(newsEntity.getMsg(), FrameworkActivity.this);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // Only load-more steps back; e.g. a failed page 4 leaves pageInt 3, and
                        // onFinish then sets pageString to "3".
                        if (!"1".equals(pageString)) {
                            pageInt--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The indicator stopped matches the request type, judged by pageString,
                        // which still holds the requested page at this point.
                        if ("1".equals(pageString)) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                            pageString = String.valueOf(pageInt);
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 将框架合同列表放入适配器中
     */
    private void setAdapter(final List<FrameWorkEntity> mlist) {
        // A new adapter is built for each page-1 result; is_have is passed on to it.
        adapter = new FrameWorkAdapter(FrameworkActivity.this, mlist, is_have);
        xlList.setAdapter(adapter);
        xlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the list header
                if (!"无框架合同".equals(mlist.get(position - 1).getDscontractno())) {
                    Intent intent = new Intent(FrameworkActivity.this, FrameworkDetailsActivity.class);
                    intent.putExtra("contract_no", mlist.get(position - 1).getDscontractno());
                    intent.putExtra("dsremark", mlist.get(position - 1).getDsremark());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging exactly like the search button.
        pageString = "1";
        pageInt = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // Both counters advance before the request; getDate or onFailure undo this if it cannot
        // complete.
        pageInt++;
        pageString = String.valueOf(pageInt);
        getDate();
    }


}
