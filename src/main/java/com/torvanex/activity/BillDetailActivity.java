/*
 * Shows the details of one bill item passed in under the "data" extra. onCreate binds the views
 * with ButterKnife, reads the BillItemBean and hands off to initView. initView sets the title,
 * hides the right button, makes the left area close the screen, and copies the bean's values into
 * the text views.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BillItemBean;
import com.lange.torvanex.R;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvLoadNo)
    TextView tvLoadNo;
    @BindView(R.id.tvFrameContractNo)
    TextView tvFrameContractNo;
    @BindView(R.id.tvContractNumber)
    TextView tvContractNumber;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemSpe)
    TextView tvItemSpe;
    @BindView(R.id.tvOutStorage)
    TextView tvOutStorage;
    @BindView(R.id.tvOutStatus)
    TextView tvOutStatus;
    @BindView(R.id.tvOutWeight)
    TextView tvOutWeight;
    @BindView(R.id.tvTheoryWeight)
    TextView tvTheoryWeight;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvPhDate)
    TextView tvPhDate;
    @BindView(R.id.tvPhTime)
    TextView tvPhTime;
    @BindView(R.id.tvOutDate)
    TextView tvOutDate;
    @BindView(R.id.tvOutTime)
    TextView tvOutTime;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;

    private BillItemBean billItemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Must follow setContentView, because binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        // The launching intent must carry a BillItemBean under "data", since initView dereferences
        // it without a null check.
        billItemBean = (BillItemBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        actionbarText.setText("提单明细");
        // This screen has no action, so the shared title bar's right button is hidden.
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOrderNo.setText(billItemBean.getOrderno());
        tvLoadNo.setText(billItemBean.getLoadno());
        tvFrameContractNo.setText(billItemBean.getFrame_contract_no());
        tvContractNumber.setText(billItemBean.getContract_no());
        tvLoadNo.setText(billItemBean.getLoadno());
        tvState.setText(billItemBean.getAssignstautsdesc());
        tvCarNo.setText(billItemBean.getPlateno());
        tvDriverPhone.setText(billItemBean.getDrivertel());
        tvItemName.setText(billItemBean.getProdname());
        tvItemSpe.setText(billItemBean.getProdspec());
        // Outbound storage and status are always shown blank; the bean is not read for them.
        tvOutStorage.setText("");
        tvOutStatus.setText("");
        tvOutWeight.setText(billItemBean.getRealwgt());
        tvTheoryWeight.setText(billItemBean.getRealtwgt());
        tvOrderPrice.setText(billItemBean.getOrderprice());
        tvAllMoney.setText(billItemBean.getRealamt());
        // Dates and times come as separate getter values and are shown in separate views as
        // received.
        tvPhDate.setText(billItemBean.getAssigndate());
        tvPhTime.setText(billItemBean.getAssigntime());
        tvOutDate.setText(billItemBean.getLoaddate());
        tvOutTime.setText(billItemBean.getLoadtime());
        tvEndDate.setText(billItemBean.getClosedate());
        tvEndTime.setText(billItemBean.getClosetime());
        tvCompanyName.setText(billItemBean.getGrouping_name());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
