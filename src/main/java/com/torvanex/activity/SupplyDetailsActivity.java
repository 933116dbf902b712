/*
 * Shows the details of one bill passed in the intent: the header fields are first filled from that
 * serialized bill, then a network request fetches the detailed record, which overwrites the same
 * fields and fills the item list. onCreate fixes the order: views are looked up before setdatas
 * writes to them, and the stored userCode and token are read before getDate sends them. The item
 * list view gets an adapter only after a response arrives. The loading dialog opened by getDate is
 * closed in onFinish, after success or failure.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.MyBillDetailEntity;
import com.torvanex.adapter.SupplyDetailsItemAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.MyBillEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SupplyDetailsActivity extends BaseActivity {
	private TextView actionbar_text;
	private TextView blNo;
	private TextView groupingName;
	private TextView carnum;
	private TextView userName;
	private TextView recordDate;
	private TextView address;
	private ListView supply_details_item;
	private RelativeLayout rl_left;

	/**
	 * Bill read from the "supply" extra; setdatas and getDate both dereference it, so the
	 * launching screen must put it in the intent.
	 */
	private MyBillEntity.ResultBean.BillListBean supply;
	/**
	 * Starts as an empty list, so onFailure has a list to show even if no response has filled it.
	 */
	private List<MyBillDetailEntity.ResultBean.ItemListBean> supplyChild = new ArrayList<>();
	private SupplyDetailsItemAdapter mAdapter;
	private String userCode;
	private String token;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supply_details);
		supply = (MyBillEntity.ResultBean.BillListBean) getIntent().getSerializableExtra("supply");
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		intView();
		setdatas();
		addListener();
		// The request runs last, after the fields already show the intent's values, so those
		// values stay on screen when there is no network or the request fails.
		getDate();
	}

	private void intView() {
		View view = findViewById(R.id.include);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("提单明细");
		rl_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		Button buttonRight = (Button) view.findViewById(R.id.onclick_layout_right);
		buttonRight.setVisibility(View.GONE);

		blNo = (TextView) findViewById(R.id.blNo);
		groupingName = (TextView) findViewById(R.id.groupingName);
		carnum = (TextView) findViewById(R.id.carnum);
		userName = (TextView) findViewById(R.id.userName);
		recordDate = (TextView) findViewById(R.id.recordDate);
		address = (TextView) findViewById(R.id.address);
		supply_details_item = (ListView) findViewById(R.id.supply_details_item);
	}

	private void setdatas() {
		blNo.setText(supply.getBl_no());
		groupingName.setText(supply.getSeller_grouping_name());
		userName.setText(supply.getGrouping_name());
		recordDate.setText(supply.getRecord_date());
		// Province, city and area names are joined with no separator; a successful response
		// replaces this with its own area text.
		address.setText(supply.getProv_name() + supply.getCity_name() + supply.getArea_name());
	}

	private void addListener() {
		((RelativeLayout) this.rl_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SupplyDetailsActivity.this.finish();
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getDate() {
		// With no network the method returns without a request or a dialog.
		if (CommonUtil.getNetworkRequest(SupplyDetailsActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(SupplyDetailsActivity.this, "10");
			// The request is keyed by user code, bill number and saved token; the callbacks below
			// update the views.
			LoginManager.getLoginManager().getMybillList(userCode, supply.getBl_no(), token, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Gson gson = new Gson();
					String responseString = new String(responseBody);
					MyBillDetailEntity mybill = gson.fromJson(responseString, MyBillDetailEntity.class);
					// Only msgcode "1" counts as success; any other code shows the server's
					// message in a toast and leaves the fields unchanged.
					if (mybill.getMsgcode().equals("1")) {
						if (mybill.getResult() != null) {
							blNo.setText(mybill.getResult().getBl_no());
							groupingName.setText(mybill.getResult().getSeller_grouping_name());
							userName.setText(mybill.getResult().getGrouping_name());
							recordDate.setText(mybill.getResult().getRecord_date());
							address.setText(mybill.getResult().getArea_info());
							// setdatas never fills the car field, so it shows only a non-null
							// server value and otherwise stays as laid out.
							if (mybill.getResult().getCar_no() != null){
								carnum.setText(mybill.getResult().getCar_no());
							}
							supplyChild = mybill.getResult().getItemList();
							// A missing or empty item list leaves the list view without an
							// adapter.
							if (supplyChild != null && supplyChild.size() != 0) {
								setAdapter(supplyChild);
							}
						}
					} else {
						Toast.makeText(SupplyDetailsActivity.this, mybill.getMsg(), Toast.LENGTH_LONG).show();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
					// On failure the list shows whatever supplyChild holds, normally the empty
					// list it was created with.
					if (supplyChild != null) {
						setAdapter(supplyChild);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// onFinish follows both success and failure, so the dialog opened before the
					// request is dismissed here.
					mLoadingDialog.dismiss();
				}
			});

		}
	}

	/**
	 * A new adapter is built on each call instead of updating an existing one.
	 */
	private void setAdapter(List<MyBillDetailEntity.ResultBean.ItemListBean> child) {
		mAdapter = new SupplyDetailsItemAdapter(SupplyDetailsActivity.this, child);
		supply_details_item.setAdapter(mAdapter);

	}


}
