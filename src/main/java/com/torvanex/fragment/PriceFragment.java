/*
 * Lists resource listings in pages of 10 from LoginManager.getResourceList, using login details
 * from preferences, a search name and the filters in parambean. getdata is the single request
 * path. onRefresh, refreshdata and the refresh_fragment broadcast restart it at page 1, and
 * onLoadMore advances the page counter. A page 1 response replaces the contents of homes and
 * builds a new HomeAdapter, while later pages append to homes and only notify the adapter. Each
 * successful response also rebroadcasts the server's shoppingCount as refresh_home.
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

public class PriceFragment extends Fragment implements XListView.IXListViewListener {
    private XListView xlv_list;
    private ArrayList<CatagerEntity> homes;
    private HomeAdapter adapter;
    /**
     * Read from the loginInfo preferences in onCreateView and read again by refreshdata, so
     * changed login details are picked up without recreating the view.
     */
    private String grouping_cd, token, userCode;
    /**
     * page1 is the numeric page counter and page is the string sent with the request; every path
     * that changes one also sets the other.
     */
    private int page1 = 1;
    private String page = "1";
    private String shoppingCount;
    private RefreshReceiver receiver;
    /**
     * Its category, item name and orientation values are passed with every request.
     */
    private ResourceParam parambean = new ResourceParam();
    private String searchname="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pricelayout, null);
        xlv_list= (XListView) view.findViewById(R.id.xlv_list);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        xlv_list.setXListViewListener(this);
        xlv_list.setPullLoadEnable(true);
        homes = new ArrayList<CatagerEntity>();
        // Registered once per view. onDestroyView unregisters it and sets it back to null, so the
        // next onCreateView registers it again.
        if(receiver==null){
            receiver = new RefreshReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh_fragment");
            getActivity().registerReceiver(receiver, filter);
        }
        // A new view starts with an empty search name; only a refresh_fragment broadcast changes
        // it.
        searchname="";
        getdata();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Reloads page 1 after reading the login details again, unlike onRefresh, which keeps the
     * stored ones.
     */
    public void refreshdata() {
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        page = "1";
        page1 = 1;
        getdata();
    }

    /**
     * 请求数据
     */
    private void getdata() {
        if (CommonUtil.getNetworkRequest(getActivity())) {
            // reqPage fixes the page this request was made for, so the response is handled as page
            // 1 or as a later page even if a refresh or load-more changes page before it arrives.
            final String reqPage = page;
            // The dialog is closed in onFinish below.
            final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(getActivity(), "10");
            LoginManager
                    .getLoginManager()
                    .getResourceList(
                            userCode, grouping_cd, token,searchname, "1",
                            page, "10", parambean.getCategory_cd(), parambean.getItemName(), parambean.getIsOriented(),
                            new AsyncHttpResponseHandler(getActivity()) {

                                @Override
                                public void onSuccess(int statusCode,
                                                      Header[] headers, byte[] responseBody) {
                                    String result = new String(responseBody);
                                    // A first-page answer clears the old rows before parsing and
                                    // tells the adapter at once, so the list does not show rows
                                    // that are gone from homes.
                                    if (reqPage.equals("1")) {
                                        homes.clear();
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // IsForNet decides whether the body is a success payload;
                                    // otherwise the message parsed from the body is shown as a
                                    // toast and no rows are added.
                                    if (CommonUtil.IsForNet(result)) {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            JSONObject jsonObj = json.getJSONObject("result");
                                            // shoppingCount sits at the top level of the response,
                                            // beside result, and is rebroadcast as refresh_home
                                            // only while the fragment still has an activity.
                                            shoppingCount = CommonUtil.getStringNodeValue(json, "shoppingCount");
                                            Intent intent = new Intent(
                                                    "refresh_home");
                                            intent.putExtra("shoppingCount", shoppingCount);
                                            Activity activity = getActivity();
                                            if (activity != null) {
                                                activity.sendBroadcast(intent);
                                            }
                                            // An empty resourceListing shows a toast, but the list
                                            // state is still updated below.
                                            JSONArray jsonArr = jsonObj.getJSONArray("resourceListing");
                                            if (jsonArr.length() > 0) {
                                                for (int i = 0; i < jsonArr.length(); i++) {
                                                    CatagerEntity Home = new CatagerEntity();
                                                    JSONObject obj = jsonArr.getJSONObject(i);
                                                    Home.setListingCd(CommonUtil.getStringNodeValue(obj, "listingCd"));
                                                    Home.setItemCd(CommonUtil.getStringNodeValue(obj, "itemCd"));
                                                    Home.setIsOrder(CommonUtil.getStringNodeValue(obj, "isOrder"));
                                                    Home.setItemPrice(CommonUtil.getStringNodeValue(obj, "itemPrice"));
                                                    Home.setItemLeftQuantity(CommonUtil.getStringNodeValue(obj, "itemLeftQuantity"));
                                                    Home.setItemLeftWeight(CommonUtil.getStringNodeValue(obj, "itemLeftWeight"));
                                                    Home.setItemName(CommonUtil.getStringNodeValue(obj, "itemName"));
                                                    Home.setWarehouseName(CommonUtil.getStringNodeValue(obj, "warehouseName"));
                                                    Home.setItemModel(CommonUtil.getStringNodeValue(obj, "itemModel"));
                                                    Home.setItemTexture(CommonUtil.getStringNodeValue(obj, "itemTexture"));
                                                    Home.setItemProducingArea(CommonUtil.getStringNodeValue(obj, "itemProducingArea"));
                                                    Home.setItemWeight(CommonUtil.getStringNodeValue(obj, "itemWeight"));
                                                    Home.setItemDelivery(CommonUtil.getStringNodeValue(obj, "itemDelivery"));
                                                    // Metering, unit, resource number, package number
                                                    // and notes come from the nested attach object. A
                                                    // listing without attach makes getJSONObject throw,
                                                    // and the catch below keeps the rows parsed so far.
                                                    JSONObject object = obj.getJSONObject("attach");
                                                    Home.setItemMetering(CommonUtil.getStringNodeValue(object, "itemMetering"));
                                                    Home.setItemUnit(CommonUtil.getStringNodeValue(object, "itemUnit"));
                                                    Home.setItemResourceNo(CommonUtil.getStringNodeValue(object, "itemResourceNo"));
                                                    Home.setItemPackageNo(CommonUtil.getStringNodeValue(object, "itemPackageNo"));
                                                    Home.setNotes(CommonUtil.getStringNodeValue(object, "notes"));
                                                    Home.setItemLength(CommonUtil.getStringNodeValue(obj, "itemLength"));
                                                    homes.add(Home);
                                                }
                                            } else {
                                                MyToastView.showToast("没有更多记录",
                                                        getActivity());
                                            }
                                            // Only page 1 creates a new adapter, which also
                                            // decides whether load-more stays enabled. Later pages
                                            // reuse the adapter because its list is homes itself.
                                            if (reqPage.equals("1")) {
                                                setAdapter(homes);
                                            } else {
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // Rows added before the parse error are still shown,
                                            // in the same way as after a full parse.
                                            if (reqPage.equals("1")) {
                                                setAdapter(homes);
                                            } else if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        String info = CommonUtil.getServierInfosParser(result);
                                        MyToastView.showToast(info, getActivity());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    super.onFailure(statusCode, headers, responseBody, error);
                                    // A failed load-more steps the counter back by one, judged on
                                    // the current page value rather than on reqPage.
                                    if (!page.equals("1")) {
                                        page1--;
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
            // No network: a load-more page is stepped back, e.g. page1 3 returns to 2, so the next
            // load-more asks for page 3 again.
            page1--;
            page = String.valueOf(page1);
        }
    }
    /**
     * 设置布局和适配器
     *
     * @param homes2
     */
    private void setAdapter(ArrayList<CatagerEntity> homes2) {
        // Fewer than 10 rows on the first page means there is no next page. A full first page
        // turns load-more back on.
        if (homes2.size() < 10) {
            xlv_list.setPullLoadEnable(false);
        } else {
            xlv_list.setPullLoadEnable(true);
        }
        // homes2 is the homes list itself, so rows that later pages append to homes show up
        // through notifyDataSetChanged without a new adapter.
        adapter = new HomeAdapter(getActivity(), homes2, userCode, token);
        xlv_list.setAdapter(adapter);
    }
    @Override
    public void onRefresh() {
        page = "1";
        page1 = 1;
        getdata();
        xlv_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With no rows yet, load-more asks for page 1 and leaves page1 as it is, so a failed first
        // load is retried instead of skipping to page 2.
        if (homes.size() == 0) {
            page = "1";
        } else {
            page1++;
            page = String.valueOf(page1);
        }
        getdata();
        xlv_list.stopLoadMore();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);// 注销广播
            receiver = null;
        }
        // onCreateView does not reset paging, so it is reset here, and a recreated view starts
        // from page 1.
        page = "1";
        page1 = 1;
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's search name replaces the filter, and the reload starts again from page 1.
            searchname = intent.getStringExtra("searchname");
            page = "1";
            page1 = 1;
            getdata();
        }
    }
}
