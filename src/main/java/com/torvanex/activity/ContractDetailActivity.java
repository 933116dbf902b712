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

/**
 * Offers detailed addresses for the province, city and county codes passed in, and lets the user
 * pick one or type their own. The choice is delivered through a "freshAddress" broadcast with flag
 * "2", not through setResult, so only a registered receiver gets it.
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
	private String userCode;
	List<ProvItemEntitiy> addresslist = new ArrayList<ProvItemEntitiy>();
	private ContractDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contractdetailactivity);
		ButterKnife.bind(this);
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		provCode = getIntent().getStringExtra("provCode");
		citycode = getIntent().getStringExtra("cityCode");
		countycode = getIntent().getStringExtra("areaCode");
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
				Intent intent = new Intent();
			    intent.setAction("freshAddress");
			    intent.putExtra("flag", "2");
			    // The position indexes addresslist, the same list the adapter was built with, and
			    // the sent address is trimmed.
			    intent.putExtra("address", addresslist.get(position).getAddress().trim());
			    sendBroadcast(intent, null);
			    finish();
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
			// Text that is empty after trimming is refused with a prompt, and the screen stays
			// open.
			if (!TextUtils.isEmpty(et_detail.getText().toString().trim())) {
				Intent intent = new Intent();
			    intent.setAction("freshAddress");
			    intent.putExtra("flag", "2");
			    intent.putExtra("address", et_detail.getText().toString().trim());
			    sendBroadcast(intent, null);
			    finish();
			}else {
				MyToastView.showToast("请输入详细地址", this);
			}
			
			break;
		default:
			break;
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
								// addresslist is replaced, not filled, so item clicks and the
								// adapter always refer to the same list.
								addresslist = addresslistEntity.getResult().getAddressList();
								adapter = new ContractDetailAdapter(ContractDetailActivity.this, addresslist);
								lv_list.setAdapter(adapter);
							} else {
								MyToastView.showToast(addresslistEntity.getMsg(), ContractDetailActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							// The loading dialog is not dismissed here; onFinish dismisses it.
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
