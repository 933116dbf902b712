/*
 * Loads the dictionary entries of one dictType from the server and hands them to a WordBookView
 * together with a TextView chosen by the caller. The request only goes out when CommonUtil's
 * network check passes, under a wait dialog. A reply with msgcode "1" replaces the static list,
 * appends the entries to fromlist when one is given, and then calls getDictData. Any other reply
 * shows the server's message as a toast.
 */
package com.torvanex.DictionImpl;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.DictListBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DictApi {
    private static LoadingDialog mLoadingDialog;
    /**
     * Replaced by the data of each successful response; it is static, so it holds the result of
     * the last request made from any screen.
     */
    private static List<DictItemBean> list=new ArrayList<>();
    public static void sendResqus(final Activity mActivity, final WordBookView wordBookView, String dictType, final TextView textView, final List<DictItemBean> fromlist) {
        if (CommonUtil.getNetworkRequest(mActivity)) {
            mLoadingDialog = CommonUtil.setDialog_wait(mActivity, "10");
            LoginManager.getLoginManager().selectDictList(dictType, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    mLoadingDialog.dismiss();
                    String json = new String(responseBody);
                    DictListBean bean = new Gson().fromJson(json, DictListBean.class);
                    if ("1".equals(bean.getMsgcode())) {
                        list = bean.getResult().getData();
                        // fromlist may be null. Entries are appended, not replaced, so two
                        // successful calls with the same list leave each entry in it twice.
                        if (fromlist!=null){
                            fromlist.addAll(list);}
                        // The callback gets the static list, not fromlist.
                        wordBookView.getDictData( list,textView);
                    } else {
                        MyToastView.showToast(bean.getMsg(), mActivity);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    mLoadingDialog.dismiss();
                }

                // Nothing is dismissed here, so the dialog only closes in onSuccess or onFailure.
                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });
        }
    }
}
