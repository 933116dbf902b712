/*
 * Shows a paged, sortable list of resource listings fetched from the server, filtered by the
 * search text, category, item name and oriented flag from the launching intent. Tab selection,
 * pull-to-refresh, pull-up loading and two broadcast receivers all adjust the shared
 * page/page1/type/searchname fields and then call getdata(). getdata() sends the request and
 * either rebuilds the adapter (page 1) or appends to the same homes list. A generation counter,
 * bumped on each page-1 request, lets late responses for a replaced list be discarded. The page
 * counters are rolled back when a next-page request cannot be sent or fails.
 */
package com.torvanex.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.adapter.HomeListAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页资源列表界面
 */
public class ResourceActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private String itemName = "";// 定向资源--商品名称
	/**
	 * Backing list shared with HomeListAdapter. Page-1 responses clear it and later pages append
	 * to it, so appends only need notifyDataSetChanged.
	 */
	private ArrayList<CatagerEntity> homes = new ArrayList<CatagerEntity>();
	private HomeListAdapter adapter;
	private XListView xListView;//显示资源
	private Fragment mContent;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private RelativeLayout relative_button;//跳转购物车
	private TextView visible_dot;//小红点
	private String grouping_cd;

	private String shoppingCount;
	private String category_cd;
	/**
	 * Sort id sent with each request, taken from listTitlesId by tab position; "0" matches the
	 * first tab.
	 */
	private String type = "0";
	/**
	 * page1 and page hold the same page number, as an int and as the string sent to the server;
	 * every change updates both.
	 */
	private int page1 = 1;
	private String page = "1";
	private RefreshReceiver receiver;
	private RefreshReceiver1 receiver1;
	/**
	 * listTitles and listTitlesId are parallel: tab i shows listTitles[i] and sends
	 * listTitlesId[i].
	 */
	ArrayList<String> listTitles = new ArrayList<String>();
	ArrayList<String> listTitlesId = new ArrayList<String>();
	private TabLayout tab1;
	private String userCode;
	private String token;
	private EditText mKeywordEt;
	private ImageView clearKeywordIv;
	private TextView mOperationTv;
	private String isOriented;
	private String searchname ="";
	private int index=0;
	/**
	 * Incremented for each page-1 request; a response carrying an older value belongs to a
	 * replaced list.
	 */
	private int listGeneration;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_fragment);
		// A missing search extra becomes "", and RefreshReceiver1 applies the same rule.
		searchname = this.getIntent().getStringExtra("serchName");
		if(TextUtils.isEmpty(searchname)){
			searchname = "";
		}

		itemName = this.getIntent().getStringExtra("itemName");
		category_cd = this.getIntent().getStringExtra("category_cd");
		isOriented = this.getIntent().getStringExtra("isOriented");
		userCode= PreforenceUtils.getStringData("loginInfo","userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
		initView();
		// Reloads page 1 whenever an action_delete_myItemCar broadcast arrives; unregistered in
		// onDestroy.
		if (receiver == null) {
			receiver = new RefreshReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("action_delete_myItemCar");
			registerReceiver(receiver, intentFilter);
		}
		// refresh_fragment broadcasts carry a new search term and restart the list from page 1.
		if (receiver1 == null) {
			receiver1 = new RefreshReceiver1();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("refresh_fragment");
			registerReceiver(receiver1, intentFilter);
		}
		// Tabs are created before addListener() attaches the selection listener, so any selection
		// made while adding them starts no request; the getdata() call below loads the first page
		// instead.
		setTab1Datas(listTitles);
		addListener();

		getdata();
	}

	private void setSerchView() {
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
		xListView.setDividerHeight(5);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
	}

	private void addListener() {
		tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				// Switching sort order resets to page 1, which bumps the generation inside getdata
				// and drops responses still pending for the previous order.
				type = listTitlesId.get(position);
				page = "1";
				page1 = 1;
				getdata();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		page = "1";
		page1 = 1;
		getdata();
		// stopRefresh runs right after the request is sent, so the pull header closes without
		// waiting for the response.
		xListView.stopRefresh();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// The page advances only when rows are already shown; with an empty list the current page
		// is requested again. Example: page1 = 2 with rows becomes 3.
		if (homes.size() != 0) {
			page1 = page1 + 1;
			page = String.valueOf(page1);
		}
		getdata();
		xListView.stopLoadMore();
	}

	private void initView() {
		listTitles.add("综合排序");
		listTitles.add("价格优先");
		listTitles.add("新货优先");
		listTitlesId.add("0");
		listTitlesId.add("1");
		listTitlesId.add("2");
		View view=findViewById(R.id.title);
		RelativeLayout relative_return_arrow=(RelativeLayout) view.findViewById(R.id.relative_return_arrow);
		mKeywordEt = (EditText)view.findViewById(R.id.et_search);
		clearKeywordIv = (ImageView) view.findViewById(R.id.clear_keyword_iv);
		mOperationTv = (TextView) view.findViewById(R.id.tab_bar_cancel_tv);
		relative_button=(RelativeLayout) view.findViewById(R.id.relative_button);
		visible_dot = (TextView) view.findViewById(R.id.visible_dot);
		relative_return_arrow.setVisibility(View.VISIBLE);
		relative_return_arrow.setOnClickListener(this);
		clearKeywordIv.setOnClickListener(this);
		mOperationTv.setText("搜索");
		mOperationTv.setVisibility(View.GONE);
		relative_button.setVisibility(View.VISIBLE);
		relative_button.setOnClickListener(this);

		mKeywordEt.setOnClickListener(this);
		tab1 = (TabLayout) findViewById(R.id.tab1);
		xListView = (XListView) findViewById(R.id.xListView);
		setSerchView();
	}

		private void getdata() {
			if (!CommonUtil.getNetworkRequest(this)) {
				// With no network, a next-page request is abandoned and the counter stepped back,
				// so the next pull-up asks for the same page again; e.g. page1 3 returns to 2.
				if (!"1".equals(page)) {
					page1 = page1 - 1;
					page = String.valueOf(page1);
				}
				return;
			}
			final LoadingDialog requestDialog = CommonUtil.setDialog_wait(this, "10");
			// Captured now because page may change before the response arrives; the callbacks use
			// requestPage to choose between replace and append.
			final String requestPage = page;
			if ("1".equals(requestPage)) {
				// Example: generation 1 is showing page 2 and the user pulls to refresh, so
				// generation becomes 2. If the earlier page-2 response then arrives, its
				// requestGeneration 1 no longer matches and it is dropped.
				listGeneration++;
			}
			final int requestGeneration = listGeneration;
			LoginManager.getLoginManager().getResourceList(userCode, grouping_cd, token, searchname, type, page, "10", category_cd, itemName,
					isOriented, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
					if (requestGeneration != listGeneration) {
						return;
					}
					String str = new String(bytes);
					// Clearing and notifying happen before parsing, so an error body on page 1
					// still leaves an empty list rather than stale rows.
					if (requestPage.equals("1")) {
						homes.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					// Bodies rejected by CommonUtil.IsForNet are not parsed; the text from
					// getServierInfosParser is shown as a toast and the list stays as it is.
					if (CommonUtil.IsForNet(str)) {
						CatagerEntity home = null;
						try {
							JSONObject obj = new JSONObject(str);
							JSONObject obj1 = obj.getJSONObject("result");
							// shoppingCount is read from the top-level object, not from result. It
							// updates the cart badge and is rebroadcast with action refresh_home.
							shoppingCount = CommonUtil.getStringNodeValue(obj, "shoppingCount");
							visible_dot.setText(shoppingCount);
							Intent intent = new Intent("refresh_home");
							intent.putExtra("shoppingCount",shoppingCount);
							sendBroadcast(intent);
							JSONArray jsArray = obj1.getJSONArray("resourceListing");
							if (jsArray.length() > 0) {
								for (int i = 0; i < jsArray.length(); i++) {
									home = new CatagerEntity();
									JSONObject jsobj = jsArray.getJSONObject(i);
									home.setListingCd(CommonUtil.getStringNodeValue(jsobj, "listingCd"));
									home.setItemCd(CommonUtil.getStringNodeValue(jsobj, "itemCd"));
									home.setIsOrder(CommonUtil.getStringNodeValue(jsobj, "isOrder"));
									home.setItemPrice(CommonUtil.getStringNodeValue(jsobj, "itemPrice"));
									home.setItemLeftQuantity(CommonUtil.getStringNodeValue(jsobj, "itemLeftQuantity"));
									home.setItemLeftWeight(CommonUtil.getStringNodeValue(jsobj, "itemLeftWeight"));
									home.setItemName(CommonUtil.getStringNodeValue(jsobj, "itemName"));
									home.setWarehouseName(CommonUtil.getStringNodeValue(jsobj, "warehouseName"));
									home.setItemModel(CommonUtil.getStringNodeValue(jsobj, "itemModel"));
									home.setItemTexture(CommonUtil.getStringNodeValue(jsobj, "itemTexture"));
									home.setItemProducingArea(CommonUtil.getStringNodeValue(jsobj, "itemProducingArea"));
									home.setItemWeight(CommonUtil.getStringNodeValue(jsobj, "itemWeight"));
									home.setItemDelivery(CommonUtil.getStringNodeValue(jsobj, "itemDelivery"));
									// getJSONObject throws if a row lacks attach, which ends the
									// loop. Rows added before it stay in homes and are displayed
									// by the catch block.
									JSONObject attachArray = jsobj.getJSONObject("attach");
									home.setItemMetering(CommonUtil.getStringNodeValue(attachArray, "itemMetering"));
									home.setItemUnit(CommonUtil.getStringNodeValue(attachArray, "itemUnit"));
									home.setItemResourceNo(CommonUtil.getStringNodeValue(attachArray, "itemResourceNo"));
									home.setItemPackageNo(CommonUtil.getStringNodeValue(attachArray, "itemPackageNo"));
									home.setNotes(CommonUtil.getStringNodeValue(attachArray, "notes"));
									home.setItemLength(CommonUtil.getStringNodeValue(jsobj, "itemLength"));
									homes.add(home);
								}
							} else {
								// An empty array on page 1 leaves homes empty, and setAdapter then
								// turns pull-up loading off.
								MyToastView.showToast("没有更多记录", ResourceActivity.this);
							}
							if (requestPage.equals("1")) {
								setAdapter(homes);
							} else {
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (requestPage.equals("1")) {
								setAdapter(homes);
							} else if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
						}
					} else {
						String r = CommonUtil.getServierInfosParser(str);
						MyToastView.showToast(r, ResourceActivity.this);
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] bytes,
									  Throwable throwable) {
					super.onFailure(statusCode, headers, bytes, throwable);
					// Only a failed next page of the current list steps the counter back. A failed
					// page 1 needs no rollback, and a stale response must not move a newer list's
					// counter.
					if (requestGeneration == listGeneration && !"1".equals(requestPage)) {
						page1 = page1 - 1;
						page = String.valueOf(page1);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// Runs for every outcome, including responses dropped by the generation check,
					// so the wait dialog always closes.
					requestDialog.dismiss();
				}
			});

		}

	private void setAdapter(ArrayList<CatagerEntity> homes) {
		// Fewer than 10 rows on page 1 means there is no next page, so pull-up loading is switched
		// off; a full page switches it on again.
		xListView.setPullLoadEnable(homes.size() >= 10);
		// The new adapter wraps the homes field itself, so later page appends reach it through
		// notifyDataSetChanged alone.
		adapter = new HomeListAdapter(ResourceActivity.this, homes,userCode,token);
		xListView.setAdapter(adapter);
	}

	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			page = "1";
			page1 = 1;
			getdata();
		}
	}

	class RefreshReceiver1 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			searchname = intent.getStringExtra("searchname");
			if(TextUtils.isEmpty(searchname)){
				searchname = "";
			}
			page = "1";
			page1 = 1;
			getdata();
		}
	}

	private void setTab1Datas(ArrayList<String> listTitles) {
		tab1.removeAllTabs();
		for (int i = 0; i < listTitles.size(); i++) {
			tab1.addTab(tab1.newTab().setText(listTitles.get(i)));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relative_button://购物车
				Intent mintent=new Intent(ResourceActivity.this, CarActivity.class);
				// Passes the last count parsed from a response; null if none has been parsed yet.
				mintent.putExtra("shoppingCount", shoppingCount);
				startActivity(mintent);
				break;
			case R.id.et_search://跳转到搜索页
				startActivity(new Intent(this, SerachActivity.class));
				// The search screen replaces this one instead of stacking on top of it.
				finish();
				break;
			case R.id.relative_return_arrow:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks plus resetting the fields keep each receiver from being unregistered
		// twice.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if (receiver1 != null) {
			unregisterReceiver(receiver1);
			receiver1 = null;
		}
	}
}
