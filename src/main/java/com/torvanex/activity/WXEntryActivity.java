/*
 * Receives WeChat SDK callbacks: the launching intent is handed to the api object inherited from
 * BaseActivity, which calls back onReq or onResp with this activity as handler. onResp shows a
 * short toast for success, user cancel and denied authorization. ERR_COMM, ERR_SENT_FAILED,
 * ERR_UNSUPPORT and any unlisted code end without feedback.
 */
package com.torvanex.activity;

import android.os.Bundle;

import com.torvanex.base.BaseActivity;
import com.torvanex.util.MyToastView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // api is used before super.onCreate runs, so it must already be available at this point.
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                //一般错误，例如签名错误、未注册APPID、参数格式不正确、缺少参数等。
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                //无法发送消息给微信(本地错误)
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权第三方应用，包括微信终端上拒绝授权或在第三方应用上拒绝授权
                MyToastView.showToast("拒绝", this);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                //手机微信不支持，版本过低或没安装微信时返回此错误码
                break;
            case BaseResp.ErrCode.ERR_OK:
                MyToastView.showToast("成功", this);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                MyToastView.showToast("取消", this);
                break;
        }
    }
}
