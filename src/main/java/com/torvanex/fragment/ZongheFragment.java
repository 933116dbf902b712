/*
 * Shows a paged list of resources in an XListView, ten rows per request, with pull-to-refresh and
 * load-more. getdata is the single request path: it sends the current page, search name and
 * ResourceParam values, builds CatagerEntity rows from "resourceListing" and broadcasts the
 * response's shoppingCount as "refresh_home". page and page1 are the shared counters; onRefresh,
 * Refreshdata and the "refresh_fragment" broadcast reset them to 1, onLoadMore advances them, and
 * a failed or offline later page steps them back. The receiver is registered in onCreateView and
 * removed in onDestroyView.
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

/**
 * 资源类别fragment
 */

public class ZongheFragment extends Fragment implements XListView.IXListViewListener {

    private XListView xlv_list;
    /**
     * One list shared with HomeAdapter: page 1 clears it and later pages append to it.
     */
    private ArrayList<CatagerEntity> homes;
    private HomeAdapter adapter;
    private String userCode, grouping_cd;
    /**
     * page is the string sent to the server and page1 its number; every change sets both.
     */
    private String page = "1";
    private int page1 = 1;
    private String token;
    /**
     * Its category, item name and orientation values go with every request.
     */
    private ResourceParam parambean = new ResourceParam();
    private String shoppingCount;
    /**
     * Search term sent on each request; onCreateView clears it and RefreshReceiver sets it.
     */
    private String searchname="";
    private RefreshReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pricelayout, null);
        xlv_list = (XListView) view.findViewById(R.id.xlv_list);
        // The corpCode preference becomes the grouping code sent with each request.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        // A fresh list per view creation, so rows from an earlier view are not reused.
        homes = new ArrayList<>();
        xlv_list.setXListViewListener(this);

        // Loading more starts enabled. setAdapter turns it off when the first page is short, and
        // back on when it is full.
        xlv_list.setPullLoadEnable(true);

        searchname="";
        getdata();
        // Registration happens only while no receiver exists; onDestroyView clears it so the next
        // view registers again.
        if (receiver == null) {
            receiver = new RefreshReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh_fragment");
            getActivity().registerReceiver(receiver, filter);
        }

        return view;
    }

    /**
     * Rereads the stored login values so the reload uses whatever is saved now, then restarts at
     * page 1.
     */
    public void Refreshdata() {
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        page = "1";
        page1 = 1;
        getdata();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void getdata() {
        if (CommonUtil.getNetworkRequest(getActivity())) {
            // Fixes the page this request asked for, so replace or append is decided by it even if
            // page changes before the reply.
            final String reqPage = page;
            final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(getActivity(), "10");
            // The page size "10" matches the threshold in setAdapter that turns loading more on or
            // off.
            LoginManager.getLoginManager().getResourceList(userCode, grouping_cd, token, searchname, "0", page, "10",
                    parambean.getCategory_cd(), parambean.getItemName(), parambean.getIsOriented(), new AsyncHttpResponseHandler(getActivity()) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String response = new String(responseBody);
                            // The clear happens before the success check, so on page 1 even an
                            // error response leaves homes empty.
                            if (reqPage.equals("1")) {
                                homes.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (CommonUtil.IsForNet(response)) {

                                try {
                                    JSONObject nodes = new JSONObject(response);
                                    JSONObject result = nodes.getJSONObject("result");
                                    JSONArray usermsgJsonarry;
                                    /*购物车数量*/
                                    shoppingCount = CommonUtil.getStringNodeValue(nodes, "shoppingCount");
                                    // Sent only while the fragment is attached, since getActivity
                                    // gives null after detach.
                                    Intent intent = new Intent("refresh_home");
                                    intent.putExtra("shoppingCount", shoppingCount);
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.sendBroadcast(intent);
                                    }
                                    usermsgJsonarry = result.getJSONArray("resourceListing");
                                    // An empty array only toasts; on page 1 setAdapter then gets
                                    // an empty list and turns loading more off.
                                    if (usermsgJsonarry.length() > 0) {
                                        for (int i = 0; i < usermsgJsonarry.length(); i++) {
                                            CatagerEntity mpop = new CatagerEntity();
                                            JSONObject jsonObj = usermsgJsonarry.getJSONObject(i);
                                            mpop.setListingCd(CommonUtil.getStringNodeValue(jsonObj, "listingCd"));
                                            mpop.setItemCd(CommonUtil.getStringNodeValue(jsonObj, "itemCd"));
                                            mpop.setIsOrder(CommonUtil.getStringNodeValue(jsonObj, "isOrder"));
                                            mpop.setItemPrice(CommonUtil.getStringNodeValue(jsonObj, "itemPrice"));
                                            mpop.setItemLeftQuantity(CommonUtil.getStringNodeValue(jsonObj, "itemLeftQuantity"));
                                            mpop.setItemLeftWeight(CommonUtil.getStringNodeValue(jsonObj, "itemLeftWeight"));
                                            mpop.setItemName(CommonUtil.getStringNodeValue(jsonObj, "itemName"));
                                            mpop.setWarehouseName(CommonUtil.getStringNodeValue(jsonObj, "warehouseName"));
                                            mpop.setItemModel(CommonUtil.getStringNodeValue(jsonObj, "itemModel"));
                                            mpop.setItemTexture(CommonUtil.getStringNodeValue(jsonObj, "itemTexture"));
                                            mpop.setItemProducingArea(CommonUtil.getStringNodeValue(jsonObj, "itemProducingArea"));
                                            mpop.setItemWeight(CommonUtil.getStringNodeValue(jsonObj, "itemWeight"));
                                            mpop.setItemDelivery(CommonUtil.getStringNodeValue(jsonObj, "itemDelivery"));
                                            // getJSONObject throws if a row has no "attach"
                                            // object. Rows parsed before it stay in homes.
                                            JSONObject attach = jsonObj.getJSONObject("attach");
                                            mpop.setItemMetering(CommonUtil.getStringNodeValue(attach, "itemMetering"));
                                            mpop.setItemUnit(CommonUtil.getStringNodeValue(attach, "itemUnit"));
                                            mpop.setItemResourceNo(CommonUtil.getStringNodeValue(attach, "itemResourceNo"));
                                            mpop.setItemPackageNo(CommonUtil.getStringNodeValue(attach, "itemPackageNo"));
                                            mpop.setNotes(CommonUtil.getStringNodeValue(attach, "notes"));
                                            mpop.setItemLength(CommonUtil.getStringNodeValue(jsonObj, "itemLength"));

                                            homes.add(mpop);

                                        }
                                    } else {
                                        MyToastView.showToast("没有更多记录", getActivity());
                                    }
                                    // Page 1 builds a new adapter so the load-more state is set
                                    // again; later pages only notify, because homes is the list
                                    // the adapter already holds.
                                    if (reqPage.equals("1")) {
                                        setAdapter(homes);
                                    } else {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Whatever rows were added before the parse error are still
                                    // shown, by the same replace-or-notify choice.
                                    e.printStackTrace();
                                    if (reqPage.equals("1")) {
                                        setAdapter(homes);
                                    } else if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A non-success response shows the server message and leaves the
                                // counters unchanged.
                                MyToastView.showToast(CommonUtil.getServierInfosParser(response), getActivity());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            // A failed later page steps back, so the next load-more asks for the
                            // same page again.
                            if (!page.equals("1")) {
                                page1--;
                                page = String.valueOf(page1);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // loadingDialog was created in the same branch just before this
                            // request, so a later request cannot replace it.
                            loadingDialog.dismiss();
                        }
                    });
        } else if (!page.equals("1")) {
            // Offline, nothing is sent and a later page is stepped back just as on failure.
            page1--;
            page = String.valueOf(page1);
        }

    }


    /**
     * Seven rows turn loading more off and ten turn it on; it is only called after page 1, so the
     * first page alone decides.
     */
    private void setAdapter(ArrayList<CatagerEntity> homes) {
        if (homes.size() < 10) {
            xlv_list.setPullLoadEnable(false);
        } else {
            xlv_list.setPullLoadEnable(true);
        }
        adapter = new HomeAdapter(getActivity(), homes, userCode, token);
        xlv_list.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // stopRefresh runs right after the request is sent, not when it answers, so the header
        // closes while the loading dialog is still shown.
        page = "1";
        page1 = 1;
        getdata();
        xlv_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With no rows loaded, page 1 is asked for again instead of advancing page1.
        if (homes.size() == 0) {
            page = "1";
        } else {
            page1++;
            page = String.valueOf(page1);
        }
        getdata();
        // Like onRefresh, the footer stops right away and the response arrives later.
        xlv_list.stopLoadMore();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and clearing the field lets the next onCreateView register a new receiver;
        // the counters start again at page 1.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        page = "1";
        page1 = 1;
    }

    /**
     * Listens for "refresh_fragment" to reload with a new search name.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null when the extra is absent, and that value is sent as the
            // search name. The reload starts again from page 1.
            searchname = intent.getStringExtra("searchname");
            page = "1";
            page1 = 1;
            getdata();

        }
    }
}
