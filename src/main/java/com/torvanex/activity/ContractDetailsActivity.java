/*
 * Shows one contract in detail, starting from the list entity passed as "infoentity" and the
 * "contract_type" extra. getContractDetail requests details by contract number with the stored
 * userCode and token. On success setdatas fills the header from that entity and some summary
 * fields from the first element of the response list. The line items then go into the list view
 * through setAdapter.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.ContractItemDetailedAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.Contract;
import com.torvanex.entity.ContractInfoEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyList;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ContractDetailsActivity extends BaseActivity{

	@BindView(R.id.lv_contract_details_item)
	MyList lvContractDetailsItem;
	@BindView(R.id.onclick_layout_left)
	RelativeLayout onclickLayoutLeft;
	@BindView(R.id.onclick_layout_right)
	Button onclickLayoutRight;
	@BindView(R.id.send_state)
	TextView sendState;
	@BindView(R.id.framework_no)
	TextView frameworkNo;
	@BindView(R.id.contract_number)
	TextView contractNumber;
	@BindView(R.id.title_erp_order_no)
	TextView titleErpOrderNo;
	@BindView(R.id.actionbar_text)
	TextView actionbarText;
	@BindView(R.id.tvSellerName)
	TextView tvSellerName;
	@BindView(R.id.tvPallet)
	TextView tvPallet;
	@BindView(R.id.llPallet)
	LinearLayout llPallet;
	@BindView(R.id.tv_grouping_name)
	TextView tvGroupingName;
	@BindView(R.id.tv_erp_order_no)
	TextView tvErpOrderNo;
	@BindView(R.id.type)
	TextView type;
	@BindView(R.id.tv_state)
	TextView tvState;
	@BindView(R.id.tv_layout_no)
	TextView tvLayoutNo;
	@BindView(R.id.tvDestination)
	TextView tvDestination;
	@BindView(R.id.tvConsigneeInfo)
	TextView tvConsigneeInfo;
	@BindView(R.id.tv_contract_amount)
	TextView tvContractAmount;
	@BindView(R.id.tvTransAmount)
	TextView tvTransAmount;
	@BindView(R.id.tvInvoice)
	TextView tvInvoice;
	@BindView(R.id.tvEndType)
	TextView tvEndType;
	@BindView(R.id.tv_ywy)
	TextView tvYwy;
	@BindView(R.id.tv_ywyxsqu)
	TextView tvYwyxsqu;
	@BindView(R.id.tv_areano)
	TextView tvAreano;
	@BindView(R.id.tv_car_type)
	TextView tvCarType;
	@BindView(R.id.tvDeliveryType)
	TextView tvDeliveryType;
	@BindView(R.id.tv_category_name)
	TextView tv_category_name;
	@BindView(R.id.tv_production_mode)
	TextView tvProductionMode;
	@BindView(R.id.tv_create_time)
	TextView tvCreateTime;
	@BindView(R.id.tv_pay_time)
	TextView tvPayTime;
	@BindView(R.id.tv_batch_limit)
	TextView tvBatchLimit;
	@BindView(R.id.tvPayMode)
	TextView tvPayMode;
	@BindView(R.id.tvAmount)
	TextView tvAmount;
	@BindView(R.id.textView4)
	TextView textView4;
	@BindView(R.id.tuo)
	TextView tuo;
	private List<ContractInfoEntity.ResultBean.ListdetailBean> infolist = new ArrayList<ContractInfoEntity.ResultBean.ListdetailBean>();
	private LoadingDialog mLoadingDialog;
	private String userCode;
	private ContractItemDetailedAdapter adapter;
	private String token;
	/**
	 * Must not be null: both setdatas and getContractDetail dereference it.
	 */
	private Contract.ResultBean.ContractListBean entity;
	private String grouping_cd;
	private String contract_type;
	private List<ContractInfoEntity.ResultBean.ContractListBean>  contractListBeen=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_details);
		ButterKnife.bind(this);
		entity = (Contract.ResultBean.ContractListBean) getIntent().getSerializableExtra("infoentity");
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
		contract_type = getIntent().getStringExtra("contract_type");

		intView();
		addListener();
		getContractDetail();
	}

	private void intView() {
		View include = findViewById(R.id.include);
		actionbarText.setText("合同明细");
		// Replaces the bound back button with the one under the include view. This must run before
		// addListener so the click handler goes on this view.
		onclickLayoutLeft = (RelativeLayout) include.findViewById(R.id.onclick_layout_left);
		onclickLayoutRight.setVisibility(View.GONE);
	}
	private void setdatas() {
		// Type "2" shows the framework contract number and a different order-number label; any
		// other value hides it.
		if("2".equals(contract_type)){
			frameworkNo.setText("框架合同号：" + entity.getFrame_contract_no());
			frameworkNo.setVisibility(View.VISIBLE);
			titleErpOrderNo.setText("产销订单号：");
		}else{
			frameworkNo.setVisibility(View.GONE);
			titleErpOrderNo.setText("订单号：");
		}
		contractNumber.setText("合同号：" + entity.getContract_no());
		//自提或者配送
		if("1".equals(entity.getDelivery_way())){
			sendState.setText("自");
		}else if("2".equals(entity.getDelivery_way())){
			sendState.setText("配");
		}
		// Only an exact empty string hides the pallet row; any other value is shown.
		if ("".equals(entity.getPallet_name())) {
			llPallet.setVisibility(View.GONE);
		}else {
			llPallet.setVisibility(View.VISIBLE);
			tvPallet.setText(entity.getPallet_name());
		}
		//现货或者定制
		if("2".equals(entity.getContract_type())){
			type.setText("定制");
		}else{
			type.setText("现货");
		}
		tvSellerName.setText(entity.getSeller_grouping_name());
		tv_category_name.setText(entity.getCategory_name());
		tvGroupingName.setText(entity.getGrouping_name());
		tvErpOrderNo.setText(entity.getErp_order_no());
		tvState.setText(entity.getContract_status());
		tvLayoutNo.setText(entity.getLayout_no());
		tvDestination.setText(entity.getDestination());
		// Name and telephone are joined with two spaces.
		tvConsigneeInfo.setText(entity.getConsignee_name()+"  "+entity.getConsignee_telephone());
		tvContractAmount.setText(entity.getAmount()+"元");
		// When CommonUtil.isNull reports the freight as empty, the field keeps its layout text.
		if (!CommonUtil.isNull(entity.getTotaltransprice())) {
			tvTransAmount.setText(entity.getTotaltransprice()+"元");
		}
		// These summary fields are read from the first element of the response list, and are
		// set only when contractListBeen holds at least one entry.
		boolean hasSummary = contractListBeen != null && !contractListBeen.isEmpty();
		if (hasSummary) {
			tvInvoice.setText(contractListBeen.get(0).getOne_invoice());
			tvEndType.setText(contractListBeen.get(0).getEnd_type());
			tvYwy.setText(contractListBeen.get(0).getYwy());
			tvYwyxsqu.setText(contractListBeen.get(0).getYwyxsqu());
			tvAreano.setText(contractListBeen.get(0).getAreano());
			tvCarType.setText(contractListBeen.get(0).getCar_type());
			tvProductionMode.setText(contractListBeen.get(0).getProduction_mode());
		}
		tvCreateTime.setText(entity.getCreate_time());
		
		tvPayTime.setText(entity.getLast_payment_time());
		// A literal "NULL" string from the server is shown as blank.
		tvBatchLimit.setText("NULL".equals(entity.getBatch_limit())?"":entity.getBatch_limit());
		if (hasSummary) {
			tvPayMode.setText(contractListBeen.get(0).getPay_mode());
			tvDeliveryType.setText(contractListBeen.get(0).getDelivery_way());
			tvAmount.setText(contractListBeen.get(0).getContract_amount()+"元");
		}
	}

	private void addListener() {
		onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 *获取合同详情
	 */
	private void getContractDetail() {
		if(CommonUtil.getNetworkRequest(this)){
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getContractDetail(entity.getContract_no(), userCode, token, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					mLoadingDialog.dismiss();
					String json = new String(responseBody);
					ContractInfoEntity info = new Gson().fromJson(json, ContractInfoEntity.class);
					if(info.getMsgcode().equals("1")){
						// A null result leaves the screen unfilled, apart from what intView set.
						if (info.getResult()!=null) {
							infolist = info.getResult().getListdetail();
							contractListBeen=info.getResult().getList();
							// setdatas runs before the line items, and it runs even when
							// listdetail is empty.
							setdatas();
							if (infolist!=null&&infolist.size()!=0) {
								setAdapter(infolist);
							}
						}
						
					}else{
						Toast.makeText(ContractDetailsActivity.this, info.getMsg(), Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
					mLoadingDialog.dismiss();
					// On failure infolist is still the initial empty list, or an earlier
					// response's, so that is what gets shown.
					if (infolist!=null) {
						setAdapter(infolist);
					}
				}
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
		
	}
	/* 
	 *设置Adapter
	 */
	protected void setAdapter(List<ContractInfoEntity.ResultBean.ListdetailBean> infolist) {
		// A new adapter is built on each call rather than the existing one being updated.
		adapter = new ContractItemDetailedAdapter(this, infolist);
		lvContractDetailsItem.setAdapter(adapter);
	}
}
