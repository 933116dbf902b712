/*
 * Lets a logged-in user change the password. onCreate wires the back button and the submit button
 * to onClick. onClick checks the three fields in order, and submit sends the old and new password
 * with the user code, corp code and token read from the stored loginInfo preferences. A loading
 * dialog opens before the request and closes in onFinish. On success the server message is
 * toasted, and the screen closes only when CommonUtil.IsForNet accepts the response.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import org.apache.http.Header;

/**
 * 修改密码
 */
public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_old_pass, et_new_pass, et_confirm_pass;
    /**
     * Assigned in submit and dismissed in the request's onFinish; it stays null until a submit
     * passes the network check.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        View view = findViewById(R.id.include);
        ((TextView) view.findViewById(R.id.actionbar_text)).setText("修改密码");
        view.findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        view.findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        et_old_pass = (EditText) findViewById(R.id.et_old_pass);
        et_new_pass = (EditText) findViewById(R.id.et_new_pass);
        et_confirm_pass = (EditText) findViewById(R.id.et_confirm_pass);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.btn_submit:
                // Checks stop at the first failure: empty old password, then empty new password,
                // then a mismatch with the confirmation. All values are trimmed, so " abc "
                // matches "abc", and a blank confirmation fails as a mismatch.
                String oldPass = et_old_pass.getText().toString().trim();
                String newPass = et_new_pass.getText().toString().trim();
                if (TextUtils.isEmpty(oldPass)) {
                    MyToastView.showToast("请输入原密码", this);
                } else if (TextUtils.isEmpty(newPass)) {
                    MyToastView.showToast("请输入新密码", this);
                } else if (!newPass.equals(et_confirm_pass.getText().toString().trim())) {
                    MyToastView.showToast("两次输入的密码不一致", this);
                } else {
                    submit(oldPass, newPass);
                }
                break;
            default:
                break;
        }
    }

    private void submit(String oldPass, String newPass) {
        // When CommonUtil.getNetworkRequest reports false, no dialog opens and no request is sent.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        // Assigned before the request starts, so the onFinish callback below dismisses this same
        // dialog.
        mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
        // 账号、集团编号和token取自登录时存入的loginInfo
        LoginManager.getLoginManager().getChangePass(PreforenceUtils.getStringData("loginInfo", "userCode"),
                PreforenceUtils.getStringData("loginInfo", "corpCode"), PreforenceUtils.getStringData("loginInfo", "token"),
                oldPass, newPass, new AsyncHttpResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decodes the body with the platform default charset. The toast shows the
                        // message CommonUtil extracts whether or not the change succeeded.
                        String json = new String(responseBody);
                        MyToastView.showToast(CommonUtil.getServierInfosParser(json), ChangePassActivity.this);
                        // Only a response accepted by IsForNet closes the screen; otherwise the
                        // user stays on it and can submit again.
                        if (CommonUtil.IsForNet(json)) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Failure handling is left to the base handler; the dialog is closed in
                        // onFinish, not here.
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
