/*
 * Shows the signed-in user's contracts as a paged list of ten entries per request, fetched through
 * LoginManager with the userCode and token read from saved login preferences. Pull-to-refresh and
 * the "payrefresh" broadcast both reset to page 1, and load-more advances the page counter. A
 * page-1 response replaces the shown list, while later pages are appended to it. A generation
 * counter drops responses that arrive after a newer page-1 request began. Tapping a row opens
 * ContractDetailsActivity with that contract as a serializable extra.
 */
package com.torvanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.ContractAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.Contract;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.RequestParams;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyContractActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Registered in onCreate and unregistered in onDestroy, so a payment broadcast reloads page 1
	 * while this screen exists.
	 */
	private RefreshPayReceiver payreceiver;
	/**
	 * pageInt and page are kept in step; page is the string sent as the "page" request parameter.
	 */
	private int pageInt = 1;
	private String page = "1";
	private Button text_right;
	private XListView listView_track;
	private String userCode,token;
	private ContractAdapter mAdapter;
	/**
	 * list holds only the last page received, while alllist is what the adapter shows and what row
	 * taps index into.
	 */
	private List<Contract.ResultBean.ContractListBean> list = new ArrayList<>();
	private List<Contract.ResultBean.ContractListBean> alllist = new ArrayList<>();
	/**
	 * Incremented once per page-1 request. Example: a load-more for page 2 is sent at generation
	 * 3, then a refresh moves it to 4; the page-2 reply sees 3 != 4 and is ignored, so it is not
	 * appended to the fresh list.
	 */
	private int listGeneration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_fragment);
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token= PreforenceUtils.getStringData("loginInfo", "token");
		
		initView();

		payreceiver = new RefreshPayReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("payrefresh");
		// The receiver is registered before the first load, so a broadcast arriving during that
		// load still triggers a reload.
		registerReceiver(payreceiver, intentFilter);
		getDatas();
	}

	private void initView() {
		View view = findViewById(R.id.include);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		TextView view_title = (TextView) view.findViewById(R.id.actionbar_text);
		view_title.setText("我的合同");

		text_right = (Button) view.findViewById(R.id.onclick_layout_right);
		text_right.setVisibility(View.GONE);

		listView_track=(XListView) findViewById(R.id.listView_track);
		listView_track.setPullLoadEnable(true);
		listView_track.setXListViewListener(this);
		layout.setOnClickListener(this);
		listView_track.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyContractActivity.this, ContractDetailsActivity.class);
				Bundle data = new Bundle();
				// 列表带有头部视图，位置需减一
				data.putSerializable("infoentity", (Serializable) alllist.get(position-1));
				intent.putExtras(data);
				startActivity(intent);
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;

		default:
			break;
		}
	}


	

	private void setAdapter(List<Contract.ResultBean.ContractListBean> list) {
		// The adapter receives the alllist reference itself, so a later addAll plus
		// notifyDataSetChanged shows appended rows without a new adapter.
		mAdapter = new ContractAdapter(this, list, "1");
		listView_track.setAdapter(mAdapter);
	}



	@Override
	public void onRefresh() {
		pageInt = 1;
		page = "1";
		getDatas();
		// The indicator stops as soon as the request is sent, not when data arrives; the loading
		// dialog covers the wait.
		listView_track.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request is sent; onFailure or the offline branch in
		// getDatas rolls it back.
		pageInt++;
		page = String.valueOf(pageInt);
		getDatas();
		listView_track.stopLoadMore();
	}



	private void getDatas() {
		if (CommonUtil.getNetworkRequest(this)) {
			final LoadingDialog dialog = CommonUtil.setDialog_wait(this, "10");
			// requestPage is captured because page may change before this response arrives.
			final String requestPage = page;
			if ("1".equals(requestPage)) {
				listGeneration++;
			}
			final int requestGeneration = listGeneration;
			RequestParams params = new RequestParams();
			params.add("userCode", userCode);
			params.add("token", token);
			params.add("page", page);
			params.add("pageCount", "10");
			LoginManager.getLoginManager().getContractlist(params, new AsyncHttpResponseHandler(this) {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					if (requestGeneration != listGeneration) {
						return;
					}
					Contract contract = new Gson().fromJson(new String(arg2), Contract.class);
					if ("1".equals(contract.getCode())) {
						list = contract.getResult().getContract_list();
						// A later page that arrives while no adapter exists yet is treated as the
						// first page.
						if ("1".equals(requestPage) || mAdapter == null) {
							alllist = list;
							setAdapter(alllist);
						} else {
							alllist.addAll(list);
							mAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(MyContractActivity.this, contract.getMsg(), Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
					// Only a current, non-first page is rolled back, so the next load-more asks
					// again for the same page. Example: page 3 fails, pageInt returns to 2, and
					// the next load-more requests 3.
					if (requestGeneration == listGeneration && !"1".equals(requestPage)) {
						pageInt--;
						page = String.valueOf(pageInt);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dialog.dismiss();
				}
			});
		} else if (!"1".equals(page)) {
			pageInt--;
			page = String.valueOf(pageInt);
		}
	}


	class RefreshPayReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Resets paging like onRefresh does but leaves the list view's indicators alone.
			pageInt = 1;
			page = "1";
			getDatas();
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset keep the receiver from being unregistered twice.
		if (payreceiver!=null) {
			unregisterReceiver(payreceiver);
			payreceiver = null;
		}
	}
}
