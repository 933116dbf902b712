/*
 * Shows a paged, searchable list of CommonaddEntity rows for the logged-in corpCode. onCreate
 * registers a receiver for the "freshCommonadd" broadcast and then initView wires the views and
 * loads page 1. Search, pull-to-refresh and that broadcast all restart from page 1, while
 * load-more advances the page counter. getCommonList sends the page number and the search text,
 * and uses a generation counter so that replies to superseded page-1 requests are dropped. When
 * flag is "1", tapping a row returns that entity to the caller and closes the screen.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.AddressAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CommonaddEntity;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CommonaddActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	private XListView contacts_list;
	private List<CommonaddEntity> list = new ArrayList<CommonaddEntity>();
	private List<CommonaddEntity> alllist = new ArrayList<CommonaddEntity>();
	private RelativeLayout layout_left;
	private Button layout_right;
	private TextView actionbar_text;
	private EditText etContent;
	private TextView tvSelect;
	private AddressAdapter adapter;
	private LoadingDialog mLoadingDialog;
	private String corpCode;
	/**
	 * page is the value sent to the server and page1 is its integer counter; every reset path sets
	 * both to 1.
	 */
	private String page = "1";
	private int page1 = 1;
	/**
	 * Incremented each time a page-1 request starts and captured by that request. A reply whose
	 * captured value no longer matches is ignored. For example, a search starts generation 3 and a
	 * pull-refresh then starts generation 4, so the late generation-3 reply is dropped.
	 */
	private int listGeneration;
	private View view;
	private RefreshReceiver receiver;
	private String flag;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		flag = getIntent().getStringExtra("flag");
		receiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("freshCommonadd");
		registerReceiver(receiver, filter);
		initView();
	}

	private void initView() {
		corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
		view = findViewById(R.id.include);
		layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		layout_right = (Button) view.findViewById(R.id.onclick_layout_right);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		if("1".equals(flag)){
			actionbar_text.setText("常用信息");
		}else{
			actionbar_text.setText("收货人管理");
		}
		layout_right.setText("新增");
		etContent = (EditText) findViewById(R.id.etContent);
		tvSelect = (TextView) findViewById(R.id.tvSelect);
		contacts_list = (XListView) findViewById(R.id.contacts_list);
		tvSelect.setOnClickListener(this);
		layout_right.setOnClickListener(this);
		layout_left.setOnClickListener(this);
		contacts_list.setXListViewListener(this);
		contacts_list.setPullLoadEnable(true);
		getCommonList();
		// Rows are only selectable when flag is "1"; otherwise the list is display-only.
		if("1".equals(flag)){
			contacts_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position,
						long id) {
					// position is offset by the list header; the adapter shows alllist
					CommonaddEntity infoentity = alllist.get(position-1);
					Intent data = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("addressbean", infoentity);
					data.putExtras(bundle);
					// The caller receives result code 1 with the chosen entity under
					// "addressbean".
					setResult(1, data);
					finish();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;
		case R.id.onclick_layout_right:
			Intent intadd = new Intent(CommonaddActivity.this,AddCommonAddActivity.class);
			intadd.putExtra("flag", "1");
			startActivity(intadd);
			break;
		case R.id.tvSelect:
			// A new search must restart at page 1, or the filter would apply only to later pages.
			page = "1";
			page1 = 1;
			getCommonList();
			break;
		default:
			break;
		}
	}

	/**
	 *获取常用列表
	 */
	private void getCommonList() {
		// The filter text is read at request time, so load-more uses whatever is in etContent at
		// that moment.
		String name = etContent.getText().toString().trim();
		if(CommonUtil.getNetworkRequest(this)){
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// page can change before the reply arrives, so the page this request asked for is
			// captured here.
			final String requestPage = page;
			if ("1".equals(requestPage)) {
				listGeneration++;
			}
			final int requestGeneration = listGeneration;
			LoginManager.getLoginManager().getCommonaddlist(corpCode, page, "10",name , new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					mLoadingDialog.dismiss();
					// Drops replies from page-1 requests that a newer page-1 request has replaced.
					// Later-page requests carry the current generation, so they are dropped too
					// once a reset happens.
					if (requestGeneration != listGeneration) {
						return;
					}
					String json = new String(responseBody);
					ProvinceListEntity entitylist = new Gson().fromJson(json, ProvinceListEntity.class);
					if ("1".equals(entitylist.getMsgcode())) {
						list = entitylist.getResult().getLinkmanList();
						if (list.size()!=0) {
							// Page 1 replaces alllist and builds a new adapter on it, while later
							// pages append to alllist and only notify the adapter built on it.
							if (requestPage.equals("1")) {
								alllist = list;
								setAdapter(alllist);
							}else {
								alllist.addAll(list);
								adapter.notifyDataSetChanged();
							}
						}else {
							// An empty first page still installs an adapter, so earlier rows
							// disappear from view.
							if ("1".equals(requestPage)) {
								setAdapter(list);
							}else {
								adapter.notifyDataSetChanged();
							}
							// An empty page shows the server's message, typically once the list
							// has run out.
							Toast.makeText(CommonaddActivity.this, entitylist.getMsg(), Toast.LENGTH_LONG).show();
						}
					}else{
						MyToastView.showToast(entitylist.getMsg(), CommonaddActivity.this);
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
					mLoadingDialog.dismiss();
					// A failed later page rolls the counter back so the next load-more retries it.
					// For example, page1 goes from 2 to 3, the request fails, and page1 returns to
					// 2.
					if (requestGeneration == listGeneration && !"1".equals(requestPage)) {
						page1--;
						page = String.valueOf(page1);
					}
				}
				@Override
				public void onFinish() {
					super.onFinish();
					// The dialog is also dismissed here, after whichever of the success or failure
					// callbacks ran.
					mLoadingDialog.dismiss();
				}
			});
		}else if (!"1".equals(page)) {
			page1--;
			page = String.valueOf(page1);
		}
	}

	/**
	 *设置常用列表
	 */
	private void setAdapter(List<CommonaddEntity> list) {
		adapter = new AddressAdapter(this, CommonaddActivity.this, list, flag);
		contacts_list.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		page = "1";
		page1 = 1;
		getCommonList();
		// stopRefresh runs right after the request starts, not when the reply arrives.
		contacts_list.stopRefresh();
		
	}

	@Override
	public void onLoadMore() {
		// With no first page shown yet, page 1 is requested again instead of advancing page1.
		if (adapter == null) {
			page = "1";
		} else {
			// For example, with page 1 shown, page1 becomes 2 and "2" is requested.
			page1++;
			page = String.valueOf(page1);
		}
		getCommonList();
		contacts_list.stopLoadMore();
	}
	
	/**
	 * Any "freshCommonadd" broadcast reloads the list from page 1 with the current search text.
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			page = "1";
			page1 = 1;
			getCommonList();
		}
	}
}
