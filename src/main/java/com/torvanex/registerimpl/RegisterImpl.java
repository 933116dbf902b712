/*
 * Sends the SMS code and registration requests through LoginManager, each after a network check,
 * showing a LoadingDialog that onFinish dismisses. Replies are judged with CommonUtil.IsForNet and
 * their msg shown with getServierInfosParser, while transport failures fall back to the base
 * handler's toast.
 */
package com.torvanex.registerimpl;

import android.app.Activity;
import android.os.Handler;

import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;

import org.apache.http.Header;

/**
 * 注册与获取短信验证码
 */
public class RegisterImpl {

    /**
     * 发送验证码；成功后在 handler 上开始 runnable 倒计时，isCounting 为 true（倒计时中）时不再发送
     */
    public static void getMessage(final Activity activity, String phone, final Handler handler, final Runnable runnable, boolean isCounting) {
        // Returns without a request while the countdown is running or when offline; in the offline
        // case getNetworkRequest has already shown its toast.
        if (isCounting || !CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        final LoadingDialog mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
        LoginManager.getLoginManager().getMessage(phone, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // The body is decoded with the platform default charset.
                String json = new String(arg2);
                if (CommonUtil.IsForNet(json)) {
                    // Removing pending callbacks first keeps a single countdown running even if
                    // the code is requested again.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                } else {
                    // A rejected request shows the server's msg instead of starting the countdown.
                    MyToastView.showToast(CommonUtil.getServierInfosParser(json), activity);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // Keeps the base toast for network failures.
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing in onFinish closes the dialog after both success and failure.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 注册；成功后提示并关闭注册页
     */
    public static void getRegister(final Activity activity, String type, String userCode, String grouping_name, String prov_cd, String city_cd, String area_cd, String prov_name, String city_name, String area_name, String password, String linkman_mobile, String validCode, String address, String sales_man, String grouping_legalperson, String id_photo, String grouping_legalperson_photo) {
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        final LoadingDialog mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
        LoginManager.getLoginManager().getRegister(type, userCode, grouping_name, prov_cd, city_cd, area_cd, prov_name, city_name, area_name, password, linkman_mobile, validCode, address, sales_man, grouping_legalperson, id_photo, grouping_legalperson_photo, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String json = new String(arg2);
                // The server msg is shown for every reply; the activity closes only when msgcode
                // is "1" or "2".
                MyToastView.showToast(CommonUtil.getServierInfosParser(json), activity);
                if (CommonUtil.IsForNet(json)) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoadingDialog.dismiss();
            }
        });
    }
}
