/*
 * Shows the audit records of one large contract. The contract number comes from the launching
 * intent, and the user code and token come from the saved login info. All three are sent in one
 * request, and the reply fills the ListView with records and a bottom panel with the opinion text.
 * onCreate reads these values before getDatas runs, because getDatas sends them as they stand at
 * that moment.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.AuditRecordsAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BigContractEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.List;

import org.apache.http.Header;

/**
 * 大合同审核记录
 *
 */

public class AuditRecordsActivity extends BaseActivity {

    private ListView listView;
    private String userCode, token;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays null until a successful response brings a record list; the failure handler checks this
     * before rebuilding the list.
     */
    private List<BigContractEntity.ResultBean.BigConractListBean> contractListist;
    private AuditRecordsAdapter auditRecordsAdapter;
    private View view;
    private String contractNo;
    private LinearLayout liner_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_records_activity);
        contractNo = getIntent().getStringExtra("contractNo");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        intView();
        getDatas();
    }

    /**
     * Sets up the shared action bar with a fixed title, a hidden right button and a left area that
     * closes the screen, then caches the ListView that setAdapter fills.
     */
    private void intView() {
        view = findViewById(R.id.include_action);
        RelativeLayout onclick_layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
        TextView tv_title = (TextView) view.findViewById(R.id.actionbar_text);
        tv_title.setText("审核记录");
        Button btn_right = (Button) view.findViewById(R.id.onclick_layout_right);
        btn_right.setVisibility(View.GONE);
        onclick_layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView= (ListView) findViewById(R.id.listView);
    }

    private void getDatas() {
        // When the network check fails, no dialog is shown and no request is sent, so the list
        // stays empty.
        if (CommonUtil.getNetworkRequest(AuditRecordsActivity.this)) {
            // The dialog is created before the request so that onFinish can dismiss it after
            // either success or failure.
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().selectRecord(userCode, token, contractNo, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Gson gson = new Gson();
                    BigContractEntity bigContractEntity = gson.fromJson(new String(responseBody), BigContractEntity.class);
                    // Only a msgcode of "1" counts as success; any other code shows the server's
                    // msg as a toast and leaves the screen unchanged.
                    if (bigContractEntity.getMsgcode().equals("1")) {
                        if (bigContractEntity.getResult() != null) {
                            contractListist = bigContractEntity.getResult().getRecordList();
                            if (contractListist != null) {
                                // The opinion panel is filled only when at least one record came
                                // back; a missing or empty record list leaves both the list and
                                // the panel untouched.
                                if (contractListist.size() != 0) {
                                    setAdapter(contractListist);
                                    setDatas(bigContractEntity.getResult().getOpinion());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(AuditRecordsActivity.this, bigContractEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // On a first failed request the field is still null, so nothing is shown; the
                    // list is rebuilt only from records kept by an earlier success.
                    if (contractListist != null) {
                        setAdapter(contractListist);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Makes the bottom panel visible and writes the response's opinion string into it.
     */
    private void setDatas(String result) {
        liner_bottom = (LinearLayout) findViewById(R.id.liner_bottom);
        liner_bottom.setVisibility(View.VISIBLE);
        TextView tv_content= (TextView) findViewById(R.id.opinion);
        tv_content.setText(result);
    }

    /**
     * 显示适配器数据列表内容
     */
    private void setAdapter(List<BigContractEntity.ResultBean.BigConractListBean> contractListist) {
        auditRecordsAdapter = new AuditRecordsAdapter(AuditRecordsActivity.this, contractListist);
        listView.setAdapter(auditRecordsAdapter);
    }

}
