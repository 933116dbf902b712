/*
 * Shows a paged list of resource listings from LoginManager.getResourceList in an XListView with
 * pull-to-refresh and load-more. The page number is kept twice, as the int page1 and the string
 * page. Refresh, the "refresh_fragment" broadcast and Refreshdata reset both to 1, load-more
 * advances them, and a failed or offline request rolls them back. A reply for page 1 replaces the
 * list and builds a new HomeAdapter; later pages append to the list and notify the existing
 * adapter. A valid reply also forwards its shoppingCount in a "refresh_home" broadcast.
 */
package com.torvanex.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvanex.adapter.HomeAdapter;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.entity.ResourceParam;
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

public class NewGoodsFragment extends Fragment implements XListView.IXListViewListener {
	private XListView xlv_list;
	private HomeAdapter adapter;
	private ArrayList<CatagerEntity> homes;
	/**
	 * page is what gets sent and compared and page1 is its numeric twin; every change below
	 * updates both together.
	 */
	private String page = "1";
	private int page1 = 1;
	private String token;
	private String userCode;
	private String grouping_cd;
	/**
	 * The search text from the last refresh broadcast; it is reset to "" whenever the view is
	 * created.
	 */
	private String searchname = "";
	private RefreshReceiver receiver;
	/**
	 * Supplies the category, item-name and orientation filters; this class never changes it, so
	 * they keep ResourceParam's defaults.
	 */
	private ResourceParam parambean = new ResourceParam();
	private String shoppingCount;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.pricelayout, null);
		xlv_list = (XListView) view.findViewById(R.id.xlv_list);
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
		xlv_list.setXListViewListener(this);
		xlv_list.setPullLoadEnable(true);
		homes = new ArrayList<>();

		// Registers only while no receiver is held; onDestroyView unregisters it and sets it back
		// to null, so the next view registers again.
		if(receiver == null){
			receiver = new RefreshReceiver();
			IntentFilter intent = new IntentFilter();
			intent.addAction("refresh_fragment");
			getActivity().registerReceiver(receiver,intent);
		}

		searchname = "";
		getdata();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void Refreshdata(){
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
		page = "1";
		page1 = 1;
		getdata();
	}

	private void getdata() {
		if (CommonUtil.getNetworkRequest(getActivity())) {
			// Captures the page sent, so the reply decides between replacing and appending by that
			// page even if page changes before it arrives.
			final String reqPage = page;
			final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(getActivity(), "10");
			// setAdapter turns off load-more when page 1 holds fewer than 10 items, which matches
			// the "10" passed after page.
			LoginManager.getLoginManager().getResourceList(userCode, grouping_cd, token, searchname,"2", page, "10",parambean.getCategory_cd(),
					parambean.getItemName(),parambean.getIsOriented(),
					new AsyncHttpResponseHandler(getActivity()) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							String result = new String(responseBody);
							// Page 1 is cleared before the reply is checked, so even an error
							// reply for page 1 empties the list.
							if (reqPage.equals("1")) {
								homes.clear();
								if (adapter != null) adapter.notifyDataSetChanged();
							}
							if (CommonUtil.IsForNet(result)) {
								try {
									JSONObject jo = new JSONObject(result);
									JSONObject jObject = jo.getJSONObject("result");
									shoppingCount = CommonUtil.getStringNodeValue(jo, "shoppingCount");
									Intent intent = new Intent("refresh_home");
									intent.putExtra("shoppingCount", shoppingCount);
									// getActivity() returns null if the fragment was detached
									// before the reply arrived, and the broadcast is skipped then.
									Activity activity = getActivity();
									if (activity != null) {
										activity.sendBroadcast(intent);
									}
									JSONArray array = jObject.getJSONArray("resourceListing");
									// An empty array only shows a "no more records" toast; the
									// list keeps its items.
									if (array.length() > 0) {
										for (int i = 0; i < array.length(); i++) {
											CatagerEntity bean = new CatagerEntity();
											JSONObject item = array.getJSONObject(i);
											bean.setListingCd(CommonUtil.getStringNodeValue(item, "listingCd"));
											bean.setItemCd(CommonUtil.getStringNodeValue(item, "itemCd"));
											bean.setIsOrder(CommonUtil.getStringNodeValue(item, "isOrder"));
											bean.setItemPrice(CommonUtil.getStringNodeValue(item, "itemPrice"));
											bean.setItemLeftQuantity(CommonUtil.getStringNodeValue(item, "itemLeftQuantity"));
											bean.setItemLeftWeight(CommonUtil.getStringNodeValue(item, "itemLeftWeight"));
											bean.setItemName(CommonUtil.getStringNodeValue(item, "itemName"));
											bean.setWarehouseName(CommonUtil.getStringNodeValue(item, "warehouseName"));
											bean.setItemModel(CommonUtil.getStringNodeValue(item, "itemModel"));
											bean.setItemTexture(CommonUtil.getStringNodeValue(item, "itemTexture"));
											bean.setItemProducingArea(CommonUtil.getStringNodeValue(item, "itemProducingArea"));
											bean.setItemWeight(CommonUtil.getStringNodeValue(item, "itemWeight"));
											bean.setItemDelivery(CommonUtil.getStringNodeValue(item, "itemDelivery"));
											// An item without "attach" throws JSONException. That
											// ends the loop and keeps the items already added.
											JSONObject itemjo = item.getJSONObject("attach");
											bean.setItemMetering(CommonUtil.getStringNodeValue(itemjo, "itemMetering"));
											bean.setItemUnit(CommonUtil.getStringNodeValue(itemjo, "itemUnit"));
											bean.setItemResourceNo(CommonUtil.getStringNodeValue(itemjo, "itemResourceNo"));
											bean.setItemPackageNo(CommonUtil.getStringNodeValue(itemjo, "itemPackageNo"));
											bean.setNotes(CommonUtil.getStringNodeValue(itemjo, "notes"));
											// itemLength is read from the item itself, not from
											// its "attach" object.
											bean.setItemLength(CommonUtil.getStringNodeValue(item, "itemLength"));
											homes.add(bean);
										}
									}else {
										MyToastView.showToast("没有更多记录", getActivity());
									}
									if (reqPage.equals("1")) {
										setAdapter(homes);
									} else {
										if (adapter != null) adapter.notifyDataSetChanged();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									// Shows whatever was parsed before the exception, using the
									// same replace-or-append rule.
									if (reqPage.equals("1")) {
										setAdapter(homes);
									} else {
										if (adapter != null) adapter.notifyDataSetChanged();
									}
								}
							} else {
								// A server-reported error shows its message; this path does not
								// roll back the page number.
								MyToastView.showToast(CommonUtil.getServierInfosParser(result), getActivity());
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,error);
							// Reads the live page, not reqPage; for example, a failed page 3 sets
							// page1 to 2 and page to "2", so the next load-more asks for 3 again.
							if (!page.equals("1")) {
								page1 -= 1;
								page = String.valueOf(page1);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							loadingDialog.dismiss();
						}
					});

		} else if (!page.equals("1")) {
			page1 -= 1;
			page = String.valueOf(page1);
		}

	}

	private void setAdapter(ArrayList<CatagerEntity> homes2) {
		// For example, 7 items disables load-more, while 10 or more enables it.
		if(homes2.size() < 10){
			xlv_list.setPullLoadEnable(false);
		} else {
			xlv_list.setPullLoadEnable(true);
		}
		adapter = new HomeAdapter(getActivity(), homes2,userCode,token);
		xlv_list.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		page = "1";
		page1 = 1;
		getdata();
		// Refresh and load-more stop right after the request is sent, not when the reply arrives;
		// the loading dialog shows progress until onFinish.
		xlv_list.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// With nothing loaded, page 1 is asked for again and page1 is left unchanged.
		if (homes.size() == 0) {
			page = "1";
		} else {
			page1 += 1;
			page = String.valueOf(page1);
		}
		getdata();
		xlv_list.stopLoadMore();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(receiver != null){
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		// A recreated view starts again from page 1.
		page = "1";
		page1 = 1;
	}

	class RefreshReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives null, which becomes "" so the next request sends an empty
			// search.
			searchname = intent.getStringExtra("searchname");
			if(TextUtils.isEmpty(searchname)){
				searchname = "";
			}
			page = "1";
			page1 = 1;
			getdata();
		}
	}
}
