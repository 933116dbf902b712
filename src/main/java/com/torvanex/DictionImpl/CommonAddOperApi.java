/*
 * Sends one saved-address operation to the server and handles the reply. Each request carries the
 * user code, k3corp_id, company name and company code read from the "loginInfo" preferences. The
 * request only goes out when CommonUtil's network check passes, and a wait dialog is shown while
 * it runs. A reply with msgcode "1" broadcasts "freshCommonadd" and, unless act is "3", closes the
 * calling activity; any other msgcode shows the server's message as a toast.
 */
package com.torvanex.DictionImpl;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torvanex.entity.DictListBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;

import org.apache.http.Header;

public class CommonAddOperApi {
    /**
     * Static and shared by every call, so a later call overwrites it, and each callback dismisses
     * whichever dialog was stored last.
     */
    private static LoadingDialog mLoadingDialog;
    /**
     * AddCommonAddActivity passes act "1" with an empty id when adding and act "2" with the entity
     * id when editing; fulladdress is the destination text joined with detailaddress.
     */
    public static  void operDate(final Activity activity, String id, final String act, String provCode, String cityCode, String areaCode, String linkPerson, String phone, String fulladdress, String detailaddress, String receiverSite) {
       if (CommonUtil.getNetworkRequest(activity)){
           mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
           String userCode= PreforenceUtils.getStringData("loginInfo","userCode");
           final String k3corp_id = PreforenceUtils.getStringData("loginInfo","k3corp_id");
           String corpNameZh =PreforenceUtils.getStringData("loginInfo","corpName");
           String corpCode =PreforenceUtils.getStringData("loginInfo","corpCode");

           LoginManager.getLoginManager().getAddressOperDate(userCode,k3corp_id,corpNameZh,corpCode,id,act,provCode,cityCode,areaCode,linkPerson,phone,fulladdress,detailaddress,receiverSite,new AsyncHttpResponseHandler() {
               @Override
               public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                   mLoadingDialog.dismiss();
                   String cityJson = new String(responseBody);
                   Gson gson = new Gson();
                   DictListBean bean = gson.fromJson(cityJson, DictListBean.class);
                   // Only msgcode "1" counts as success; every other value is shown through the
                   // toast branch.
                   if ("1".equals(bean.getMsgcode())){
                       Intent intent = new Intent();
                       intent.setAction("freshCommonadd");
                       // The broadcast goes out before finish() so that a screen registered for
                       // "freshCommonadd" can reload its list.
                       activity.sendBroadcast(intent, null);
                       // With act "3" the caller stays open after success; with "1" or "2" it is
                       // finished.
                       if (!"3".equals(act)){
                       activity.finish();}
                   }else{
                       MyToastView.showToast(bean.getMsg(),activity);
                   }
               }

               @Override
               public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                   // The dialog is dismissed here, and onFinish also dismisses it.
                   super.onFailure(statusCode, headers, responseBody, error);
                   mLoadingDialog.dismiss();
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
