/*
 * On start it reads the region codes and weight from the Intent and the userCode from login
 * storage, then loads suggested addresses through getDatilInfo. Tapping a suggestion or confirming
 * typed text both go through sendAddress. sendAddress asks transportprice for the freight, then
 * broadcasts "refresh" and finishes.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.ContractDetailAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offers detailed addresses for the province, city and county codes passed in, and lets the user
 * pick one or type their own. The choice and its freight for the weight passed in go to
 * ContractActivity's "refresh" receiver.
 */
public class ContractDetailActivity extends BaseActivity implements View.OnClickListener {

	private LoadingDialog mLoadingDialog;
	@BindView(R.id.actionbar_text)
	TextView actionbar_text;
	@BindView(R.id.onclick_layout_left)
	RelativeLayout onclick_layout_left;
	@BindView(R.id.onclick_layout_right)
	Button onclick_layout_right;
	@BindView(R.id.et_detail)
	EditText et_detail;
	@BindView(R.id.lv_list)
	ListView lv_list;
	private String provCode;
	private String citycode;
	private String countycode;
	private String selectweight;
	private String userCode;
	/**
	 * Replaced by the server list on a successful load. Row positions index it directly because
	 * the ListView has no header.
	 */
	List<ProvItemEntitiy> addresslist = new ArrayList<ProvItemEntitiy>();
	private ContractDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contractdetailactivity);
		// Binding must happen before initview, since the annotated fields stay null until bound.
		ButterKnife.bind(this);
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		provCode = getIntent().getStringExtra("provCode");
		citycode = getIntent().getStringExtra("citycode");
		countycode = getIntent().getStringExtra("countycode");
		selectweight = getIntent().getStringExtra("selectweight");
		initview();
		getDatilInfo();
	}

	private void initview() {
		actionbar_text.setText("详细地址");
		onclick_layout_right.setText("确定");
		
		onclick_layout_right.setOnClickListener(this);
		onclick_layout_left.setOnClickListener(this);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    // Sends the trimmed address of the tapped row.
			    sendAddress(addresslist.get(position).getAddress().trim());
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;
		case R.id.onclick_layout_right:
			// Blank or whitespace-only input shows a prompt and sends no request.
			if (!TextUtils.isEmpty(et_detail.getText().toString().trim())) {
			    sendAddress(et_detail.getText().toString().trim());
			}else {
				MyToastView.showToast("请输入详细地址", this);
			}
			
			break;
		default:
			break;
		}
	}

	// 查询该地址的运费后连同地址一并送回生成合同页面
	private void sendAddress(final String address) {
		// When offline nothing is sent and the screen stays open.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().transportprice(provCode, citycode, countycode, address, selectweight,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String json = new String(responseBody);
							// The broadcast always carries the address. The price extras are added
							// only when the reply passes IsForNet and parses.
							Intent intent = new Intent("refresh");
							intent.putExtra("address", address);
							if (CommonUtil.IsForNet(json)) {
								try {
									JSONObject result = new JSONObject(json).getJSONObject("result");
									intent.putExtra("price", CommonUtil.getStringNodeValue(result, "price"));
									intent.putExtra("totalTransPrice", CommonUtil.getStringNodeValue(result, "totalTransPrice"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(CommonUtil.getServierInfosParser(json), ContractDetailActivity.this);
							}
							// The null permission means any receiver registered for "refresh" gets
							// this broadcast.
							sendBroadcast(intent, null);
							// Closing here only follows a successful HTTP reply. On failure the
							// screen stays open and onFinish clears the dialog.
							finish();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	private void getDatilInfo() {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getDatilInfo(userCode, provCode, citycode, countycode,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							mLoadingDialog.dismiss();
							String json = new String(responseBody);
							ProvinceListEntity addresslistEntity = new Gson().fromJson(json,
									ProvinceListEntity.class);
							if ("1".equals(addresslistEntity.getMsgcode())) {
								// A new adapter is built on the fresh list, so item clicks and
								// display use the same list object.
								addresslist = addresslistEntity.getResult().getAddressList();
								adapter = new ContractDetailAdapter(ContractDetailActivity.this, addresslist);
								lv_list.setAdapter(adapter);
							} else {
								MyToastView.showToast(addresslistEntity.getMsg(), ContractDetailActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody, error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}
}
