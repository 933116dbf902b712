/*
 * Shows the item breakdown of one large contract, identified by the "bignum" intent extra. A
 * single request returns three weight totals and an item list. The totals are written into the
 * summary text views, and the items are shown in the ListView through BigContracInfoAdapter. The
 * action bar's back area closes the screen through the activity's own onClick.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.BigContracInfoAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BigContracInfoEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 大合同详情明细
 *
 */

public class BigContracInfoActivity extends BaseActivity implements View.OnClickListener {
    private Button text_right;
    private ListView lv_list;
    private BigContracInfoAdapter adapter;
    /**
     * Starts as an empty list, so an early failure builds an adapter that shows nothing. A success
     * may replace it with null, which is why the failure handler still checks for null.
     */
    private List<BigContracInfoEntity.ResultBean.ItemList> list = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private TextView tv_allweight, tv_bindallweight, tv_allowance;
    private String bignum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biginfoactivity);
        // May be null or empty if the launcher passed no number; in that case no request is sent.
        bignum = getIntent().getStringExtra("bignum");
        initview();
        getbigcontractData();
    }

    private void initview() {
        View view = findViewById(R.id.include_action);
        RelativeLayout onclick_layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
        TextView tv_title = (TextView) view.findViewById(R.id.actionbar_text);
        tv_title.setText("大合同详情明细");
        text_right = (Button) view.findViewById(R.id.onclick_layout_right);
        text_right.setVisibility(View.GONE);
        // Only the back area is registered with this listener, so it is the single id the switch
        // in onClick needs to handle.
        onclick_layout_left.setOnClickListener(this);
        lv_list = (ListView) findViewById(R.id.lv_list);
        tv_allweight = (TextView) findViewById(R.id.tv_allweight);
        tv_bindallweight = (TextView) findViewById(R.id.tv_bindallweight);
        tv_allowance = (TextView) findViewById(R.id.tv_allowance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    private void getbigcontractData() {
        if (CommonUtil.getNetworkRequest(BigContracInfoActivity.this)) {
            // Created before the request so onFinish can dismiss it whichever way the request
            // ends.
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // The request goes out only for a non-empty contract number.
            if(!TextUtils.isEmpty(bignum)){
                LoginManager.getLoginManager().getContractIfo(bignum, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Gson gson = new Gson();
                        BigContracInfoEntity bigContracInfoEntity = gson.fromJson(new String(responseBody), BigContracInfoEntity.class);
                        // Only msgcode "1" is treated as success; any other code shows the
                        // server's msg as a toast.
                        if (bigContracInfoEntity.getMsgcode().equals("1")) {
                            if (bigContracInfoEntity.getResult() != null) {
                                // The three totals are written whenever a result is present, even
                                // if the item list turns out null or empty.
                                tv_allweight.setText(bigContracInfoEntity.getResult().getTotalWeight());
                                tv_bindallweight.setText(bigContracInfoEntity.getResult().getBindWeight());
                                tv_allowance.setText(bigContracInfoEntity.getResult().getSurplusWeight());
                                list = bigContracInfoEntity.getResult().getItemList();
                                if (list != null) {
                                    // The adapter is set only for a non-empty list, so an empty
                                    // item list leaves the ListView as it was.
                                    if (list.size() != 0) {
                                        setAdapter(list);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(BigContracInfoActivity.this, bigContracInfoEntity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        // Rebuilds the adapter over whatever list is held, which is empty unless
                        // an earlier success filled it.
                        if (list != null) {
                            setAdapter(list);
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
    }

    /**
     * 显示适配器数据列表内容
     */
    protected void setAdapter(List<BigContracInfoEntity.ResultBean.ItemList> list) {
        // A new adapter is built on each call and replaces the previous one.
        adapter = new BigContracInfoAdapter(this, list);
        lv_list.setAdapter(adapter);
    }
}
