/*
 * Shows one framework contract: header fields in text views and its detail lines in a list.
 * onCreate reads contract_no and dsremark from the launching Intent, binds the views, sets up the
 * action bar and back button, then asks the server for the contract's details. The success
 * callback parses the JSON body with Gson, stores the result in frameWorkBeen and infolist, fills
 * the text views through setdatas(), and attaches an adapter when there are detail lines.
 * mLoadingDialog is shared by the request start and all three callbacks.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.FrameworkDetailedAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.ContractInfoEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FrameworkDetailsActivity extends BaseActivity {
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.tv_dscontractno)
    TextView tvDscontractno;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.tv_contractno)
    TextView tvContractno;
    @BindView(R.id.tv_layout_no)
    TextView tvLayoutNo;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.product_categories)
    TextView product_categories;
    @BindView(R.id.bear_the_freight)
    TextView bear_the_freight;
    @BindView(R.id.sales_company)
    TextView sales_company;
    @BindView(R.id.consignee_serial_number)
    TextView consignee_serial_number;
    @BindView(R.id.commerce_settlement_method)
    TextView commerce_settlement_method;
    @BindView(R.id.terms_of_settlement)
    TextView terms_of_settlement;
    @BindView(R.id.settlement_rules)
    TextView settlement_rules;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.lv_contract_details_item)
    MyList lvContractDetailsItem;
    /**
     * Set only in the success callback; setdatas() reads it and must not run before it is
     * assigned.
     */
    private ContractInfoEntity.ResultBean frameWorkBeen;
    /**
     * Starts as an empty list, so the failure path can still build an adapter; the success path
     * replaces it with the server's list, which may be null.
     */
    private List<ContractInfoEntity.ResultBean.ListdetailBean> infolist = new ArrayList<>();
    private FrameworkDetailedAdapter frameworkDetailedAdapter;
    private String contract_no;
    private String dsremark;
    /**
     * Created only when a request is sent; the callbacks dismiss it, and they only run for a
     * request that was sent.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framework_detailed);
        // Binding must happen before intView(), which calls methods on the bound action bar
        // fields.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing; contract_no is both the server
        // request key and the value compared in setdatas().
        contract_no = getIntent().getStringExtra("contract_no");
        dsremark = getIntent().getStringExtra("dsremark");
        intView();
        addListener();
        getFrameWorkDetail();
    }

    //初始化视图
    private void intView() {
        View actionBar;
        actionBar = findViewById(R.id.include);
        actionbarText.setText("框架合同详情");
        // Replaces the bound back area with the same id found inside the included action bar;
        // addListener() attaches its click handler to this reference.
        onclickLayoutLeft = (RelativeLayout) actionBar.findViewById(R.id.onclick_layout_left);
        onclickLayoutRight.setVisibility(View.GONE);
    }

    /**
     * Precondition: frameWorkBeen is non-null, which the success callback checks before calling
     * this.
     */
    private void setdatas() {
        tvDscontractno.setText("框架合同号：" + frameWorkBeen.getDscontractno());
        // The status view is hidden only when contract_no equals this literal; a null contract_no
        // fails equals() and leaves the status visible.
        if ("无框架合同".equals(contract_no)) {
            tvDetailStatus.setVisibility(View.GONE);
        } else {
            tvDetailStatus.setVisibility(View.VISIBLE);
        }
        tvContractno.setText(frameWorkBeen.getContractno());
        tvLayoutNo.setText(frameWorkBeen.getContractver());
        customer_name.setText(frameWorkBeen.getGrouping_name());
        product_categories.setText(frameWorkBeen.getCategory_name());
        bear_the_freight.setText(frameWorkBeen.getTransway());
        sales_company.setText(frameWorkBeen.getCompany_name());
        consignee_serial_number.setText(frameWorkBeen.getInvpostno());
        commerce_settlement_method.setText(frameWorkBeen.getLgsettlemode());
        terms_of_settlement.setText(frameWorkBeen.getSettleTerm());
        settlement_rules.setText(frameWorkBeen.getSettlement_rules());
        // The remark comes from the Intent, not the server response; a value CommonUtil.isNull
        // accepts shows as empty text.
        tvNotes.setText(CommonUtil.isNull(dsremark) ? "" : dsremark);
    }

    //监听器
    private void addListener() {
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getFrameWorkDetail() {
        // Without network no request is sent, so the views keep their layout defaults and no list
        // adapter is set.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getFrameWorkDetail(contract_no,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                            mLoadingDialog.dismiss();
                            // new String(byte[]) decodes with the platform default charset.
                            String getServierInfo = new String(arg2);
                            Gson gson = new Gson();
                            ContractInfoEntity frameworkEntity = gson.fromJson(getServierInfo, ContractInfoEntity.class);
                            // Only message code "1" counts as success; any other code shows the
                            // server's msg in a long toast.
                            if ("1".equals(frameworkEntity.getMsgcode())) {
                                if (frameworkEntity.getResult() != null) {
                                    // infolist is replaced before setdatas() runs, so the list and
                                    // the header always come from the same response.
                                    infolist = frameworkEntity.getResult().getDetailInfo();
                                    frameWorkBeen = frameworkEntity.getResult();
                                    //设置详情中等数据
                                    setdatas();
                                    // The adapter is attached only for a non-empty list; for null
                                    // or empty the list view keeps whatever adapter it had, none
                                    // on first load.
                                    if (!(infolist == null || infolist.size() == 0)) {
                                        setAdapter(infolist);
                                    }

                                }

                            } else {
                                Toast.makeText(FrameworkDetailsActivity.this, frameworkEntity.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                            // On failure the list shows whatever infolist holds; before any
                            // success this is the initial empty list.
                            super.onFailure(arg0, arg1, arg2, arg3);
                            mLoadingDialog.dismiss();
                            if (infolist != null) {
                                setAdapter(infolist);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish follows success or failure, so the dialog is dismissed on
                            // every path; the dismiss calls in the other callbacks only close it
                            // earlier.
                            super.onFinish();
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Each call builds a new adapter around the given list and replaces the list view's adapter.
     */
    protected void setAdapter(List<ContractInfoEntity.ResultBean.ListdetailBean> list) {
        frameworkDetailedAdapter = new FrameworkDetailedAdapter(this, list);
        lvContractDetailsItem.setAdapter(frameworkDetailedAdapter);
    }
}
