/*
 * Shows one big contract passed in through the launching intent and lets the current user act on
 * it. onCreate reads the contract and the stored login values, fills the read-only fields, and
 * builds the list of allowed actions from the contract's four flags. Choosing an action from the
 * drop-down under the title bar's right button sets type. For the next-reviewer action, the
 * reviewer list is loaded from the server first. An opinion dialog then collects text, and a
 * reviewer where needed, and submitCheck posts everything. On success it broadcasts
 * refresh_bigContract and closes the screen.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.adapter.ReviewerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BigContractEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.parser.CommonMainParser;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:大合同详情
 */
public class BigContractActivityDetailed extends BaseActivity implements
        View.OnClickListener, ProvinceFatherSpinerAdapter.IOnItemSelectListener {

    /**
     * Labels of the actions the user may take, filled once by initScreen in a fixed order.
     * obscreenlist wraps each label as a CatagerObject for the popup adapter, and its size decides
     * whether the action button opens anything.
     */
    private List<String> screenlist = new ArrayList<String>();
    private List<CatagerObject> obscreenlist = new ArrayList<CatagerObject>();
    /**
     * Set from the contract in intViewAndSetDatas. It stays null when no contract extra was
     * passed, and is then sent as null to both detail screens and to submitCheck.
     */
    private String contractNo;
    /**
     * userCode, token and userName come from the loginInfo preferences, and node is the contract's
     * current node; all of them are passed to the server calls.
     */
    private String userCode, token, node, userName;
    private ProvinceSpinerPopWindow mSpinerPopWindow;
    private Button text_right;
    private ProvinceSpinnerAdapter catageSpinerAdapter;
    /**
     * Shared by getPersonDatas and submitCheck. Each request replaces it with a new wait dialog
     * and dismisses it on success and again in onFinish.
     */
    private LoadingDialog mLoadingDialog;
    private LinearLayout ll_biginfo;
    private BigContractEntity.ResultBean.BigConractListBean entity;
    /**
     * Flags copied from the contract; only the exact string "1" enables the matching action in
     * initScreen.
     */
    private String isReturn, isCancle, isFinish, isGono;
    /**
     * Reviewer candidates loaded by getPersonDatas and shown in the dialog's list when flag is
     * "2".
     */
    private List<BigContractEntity.ResultBean.BigConractListBean> contractListist;
    /**
     * Index of the chosen action label in the fixed list used by onItemClick, stored as a string
     * "0" to "3", or "-1" if no label matches. It picks the dialog title and is sent to the
     * server.
     */
    private String type;
    private List<BigContractEntity.ResultBean.BigConractListBean>  personList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_contract_detailed);
        Intent intent = getIntent();
        // Null when the extra is missing. intViewAndSetDatas then leaves every field at its layout
        // value, and no action becomes available.
        entity = (BigContractEntity.ResultBean.BigConractListBean) intent.getSerializableExtra("bigContractEntity");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        userName = PreforenceUtils.getStringData("loginInfo", "userName");
        // Runs after entity and the login values are read, since it copies the contract into views
        // and fields and then builds the action list from them.
        intViewAndSetDatas();

    }

    private void intViewAndSetDatas() {
        View TitleView = findViewById(R.id.include_action);
        RelativeLayout back = (RelativeLayout) TitleView
                .findViewById(R.id.onclick_layout_left);
        TextView tv = (TextView) TitleView.findViewById(R.id.actionbar_text);
        tv.setText("大合同详情");
        text_right = (Button) TitleView.findViewById(R.id.onclick_layout_right);
        text_right.setText("操作");
        // Whether the user may act is decided from obscreenlist when this button is clicked.
        text_right.setOnClickListener(this);
        back.setOnClickListener(this);

        TextView big_contract_no = (TextView) findViewById(R.id.big_contract_no);
        TextView seller_grouping_name = (TextView) findViewById(R.id.seller_grouping_name);
        TextView reviewer = (TextView) findViewById(R.id.reviewer);
        TextView accpet_type = (TextView) findViewById(R.id.accpet_type);
        TextView beginDate = (TextView) findViewById(R.id.beginDate);
        TextView deadTime = (TextView) findViewById(R.id.deadTime);
        TextView trans_settle_type = (TextView) findViewById(R.id.trans_settle_type);
        TextView pay_mode = (TextView) findViewById(R.id.pay_mode);
        TextView trans_type = (TextView) findViewById(R.id.trans_type);
        TextView big_contract_type = (TextView) findViewById(R.id.big_contract_type);
        TextView contract_all_weight = (TextView) findViewById(R.id.contract_all_weight);
        TextView contract_weight = (TextView) findViewById(R.id.contract_weight);
        TextView contract_amount = (TextView) findViewById(R.id.contract_amount);
        TextView accept_group = (TextView) findViewById(R.id.accept_group);
        TextView arrive_station = (TextView) findViewById(R.id.arrive_station);
        TextView special_line = (TextView) findViewById(R.id.special_line);
        TextView accpet_address = (TextView) findViewById(R.id.accpet_address);
        TextView plan_weight_template = (TextView) findViewById(R.id.plan_weight_template);
        TextView agent_user_cd = (TextView) findViewById(R.id.agent_user_cd);
        TextView acceptance_price = (TextView) findViewById(R.id.acceptance_price);
        Button rela_watch = (Button) findViewById(R.id.rela_watch);//查看审核记录

        TextView notes = (TextView) findViewById(R.id.notes);

        ll_biginfo = (LinearLayout) findViewById(R.id.ll_biginfo);
        ll_biginfo.setOnClickListener(this);

        rela_watch.setVisibility(View.VISIBLE);
        rela_watch.setOnClickListener(this);
        // Without a contract the four flags stay null, so initScreen adds no actions and the right
        // button only shows a toast.
        if (entity != null) {
            big_contract_no.setText(entity.getBig_contract_no());
            seller_grouping_name.setText(entity.getSeller_grouping_name());
            reviewer.setText(entity.getGrouping_name());
            accpet_type.setText(entity.getAccpet_type());
            beginDate.setText(entity.getBeginDate());
            deadTime.setText(entity.getDeadTime());
            pay_mode.setText(entity.getPay_mode_name());
            contract_all_weight.setText(entity.getContract_all_weight());
            contract_weight.setText(entity.getContract_weight());
            contract_amount.setText(entity.getContract_amount());
            accept_group.setText(entity.getAccept_group());
            arrive_station.setText(entity.getArrive_station());
            special_line.setText(entity.getSpecial_line());
            accpet_address.setText(entity.getAccpet_address());
            plan_weight_template.setText(entity.getPlan_weight_template());
            agent_user_cd.setText(entity.getAgent_user());
            acceptance_price.setText(entity.getAcceptance_price());
            notes.setText(entity.getNotes());
            contractNo = entity.getBig_contract_no();
            node = entity.getCurrent_node();//当前节点
            isReturn = entity.getIsReturn();//按条件显示操作
            isCancle = entity.getIsCancle();
            isFinish = entity.getIsFinish();
            isGono = entity.getIsGono();

            // These three values go through CommonUtil helpers before display rather than being
            // shown as received.
            trans_type.setText(CommonUtil.getTransType(entity.getTrans_type()));
            trans_settle_type.setText(CommonUtil.getTransSettleType(entity.getTrans_settle_type()));
            big_contract_type.setText(CommonUtil.getBigContractType(entity.getBig_contract_type()));
        }

        // Must come after the flags are read above, because initScreen builds the action list from
        // isReturn, isCancle, isFinish and isGono.
        initScreen();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left://返回
                finish();
                break;
            case R.id.onclick_layout_right://操作
                // An empty list means none of the four flags was "1", so the user gets a
                // no-permission toast instead of the popup.
                if (obscreenlist.size() != 0) {
                    // The popup is created before the adapter is attached, because
                    // setSportUpDataAdapter calls into mSpinerPopWindow.
                    showSport();
                    setSportUpDataAdapter();
                } else {
                    MyToastView.showToast("暂时无权操作", this);
                }
                break;
            case R.id.rela_watch://查看审核记录
                Intent intent = new Intent(this,
                        AuditRecordsActivity.class);
                intent.putExtra("contractNo", contractNo);
                startActivity(intent);

                break;
            case R.id.ll_biginfo:
                Intent intent1 = new Intent(BigContractActivityDetailed.this, BigContracInfoActivity.class);
                // The info screen receives the contract number under the key bignum, while the
                // audit-record screen above receives it under contractNo.
                intent1.putExtra("bignum", contractNo);
                startActivity(intent1);
                break;
        }

    }

    /**
     * 操作
     */
    private void initScreen() {
        // Labels are added in the same order as the lookup list in onItemClick, but type comes
        // from the label, not from the list position. Example: with isCancle and isFinish "1" and
        // the others "0", the list is [撤回, 终审通过], and picking position 1 yields type "2".
        if ("1".equals(isReturn)) {
            screenlist.add("驳回");
        }
        if ("1".equals(isCancle)) {
            screenlist.add("撤回");
        }
        if ("1".equals(isFinish)) {
            screenlist.add("终审通过");
        }
        if ("1".equals(isGono)) {
            screenlist.add("提交下一审核人");
        }
        // Each label is copied into the data field of a new CatagerObject, one per label, keeping
        // the order.
        for (int i = 0; i < screenlist.size(); i++) {
            CatagerObject catagerObject = new CatagerObject();
            catagerObject.data = screenlist.get(i);
            obscreenlist.add(catagerObject);
        }

    }

    /**
     * 设置popwindow
     */
    private void showSport() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        // Matches the popup width to the action button and anchors the popup just below it.
        mSpinerPopWindow.setWidth(text_right.getWidth());
        mSpinerPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(text_right);
    }

    protected void setSportUpDataAdapter() {
        catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        // Passes the whole action list with 0 as the second argument of refreshData. This activity
        // is registered as the item listener, so a tap reaches onItemClick.
        catageSpinerAdapter.refreshData(obscreenlist, 0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
        catageSpinerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int pos) {
        // Looks up the chosen entry's toString() in the fixed label list. The resulting type
        // therefore reflects which action was picked, whatever subset of actions is visible.
        type = String.valueOf(Arrays.asList("驳回", "撤回", "终审通过", "提交下一审核人").indexOf(obscreenlist.get(pos).toString()));
        // Every action except 提交下一审核人 opens the opinion dialog at once with flag "1". That one
        // first loads reviewers and opens the dialog with flag "2" only if the list comes back
        // non-empty.
        if (!obscreenlist.get(pos).toString().equals("提交下一审核人")) {
            submitCheckDialog("1");
        } else {
            getPersonDatas("2");
        }
    }

    /**
     * 获取审核人列表
     */
    private void getPersonDatas(final String flag) {
        // Does nothing at all when CommonUtil.getNetworkRequest reports false.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // Requests the reviewer list with an empty third argument. The reply is parsed with
            // the same BigContractEntity shape as contracts, so reviewers arrive as
            // BigConractListBean items.
            LoginManager.getLoginManager().selectPersonsList(userCode, token, "", new

                    AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            String json = new String(responseBody);
                            Gson gson = new Gson();
                            BigContractEntity result = gson.fromJson(json, BigContractEntity.class);
                            // msgcode "1" means success. A null result or an empty list ends here
                            // silently, with no dialog and no toast.
                            if (result.getMsgcode().equals("1")) {
                                if (result.getResult() != null) {
                                    contractListist = result.getResult().getBigConractList();
                                    if (contractListist != null && contractListist.size() != 0) {
                                        submitCheckDialog(flag);
                                    }

                                }
                            } else {
                                Toast.makeText(BigContractActivityDetailed.this, result.getMsg(), Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Dismisses the wait dialog whether the request succeeded or failed.
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 弹出意见
     */
    private void submitCheckDialog(final String flag) {
        // The dialog is shown first and only then given dialog_normal as window content, so the
        // custom layout replaces the default AlertDialog content.
        final AlertDialog dlg = new AlertDialog.Builder(BigContractActivityDetailed.this, R.style.styletest).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_normal);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog bring up the soft
        // keyboard, which is then requested as always visible.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button confirmBtn = (Button) window.findViewById(R.id.bt2_queding);
        Button cancleBtn = (Button) window.findViewById(R.id.bt1_quxiao);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);
        final ReviewerAdapter finalReviewerAdapter;
        // Only flag "2" reveals the reviewer list and its two labels, backed by contractListist.
        // For flag "1" the adapter is null and is never read.
        if ("2".equals(flag)) {
            TextView text1 = (TextView) window.findViewById(R.id.text1);
            TextView text2 = (TextView) window.findViewById(R.id.text2);
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            ListView listView = (ListView) window.findViewById(R.id.listView);
            listView.setVisibility(View.VISIBLE);
            finalReviewerAdapter = new ReviewerAdapter(this,
                    contractListist);
            listView.setAdapter(finalReviewerAdapter);
        } else {
            finalReviewerAdapter = null;
        }
        // Each touch calls CommonUtil.getFocusable on the text field. Returning false lets the
        // EditText still handle the touch itself.
        et_content.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtil.getFocusable(et_content);
                return false;
            }
        });
        TextView title = (TextView) window.findViewById(R.id.title);
        final String finalTitle_text;
        // The title follows type, so an unmatched type of "-1" leaves it empty.
        if ("0".equals(type)) {//驳回
            finalTitle_text = "驳回";
        } else if ("1".equals(type)) {//撤回
            finalTitle_text = "撤回";
        } else if ("2".equals(type)) {//终审通过
            finalTitle_text = "终审通过";
        } else if ("3".equals(type)) {//提交下一审核人
            finalTitle_text = "提交下一审核人";
        } else {
            finalTitle_text = "";
        }
        title.setText(finalTitle_text);
        // 取消
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public String pendingUser;

            @Override
            public void onClick(View v) {
                String etcontent = et_content.getText().toString();

                // An opinion is required only for flag "1"; the next-reviewer path may submit
                // empty text.
                if ("1".equals(flag)) {//除提交下一审核人外都需填写意见
                    if (CommonUtil.isNull(etcontent)) {
                        MyToastView.showToast("请填写" + finalTitle_text + "意见", BigContractActivityDetailed.this);
                        return;
                    }
                } else if ("2".equals(flag)) {//选择下一审核人
                    // pendingUser is never assigned for flag "1", so those actions send a null
                    // reviewer.
                    pendingUser = finalReviewerAdapter.getChecked();
                }
                // The dialog closes once the request is started. If the opinion check above
                // failed, the method has already returned and the dialog stays open.
                submitCheck(et_content.getText().toString(), pendingUser);
                dlg.cancel();
            }
        });
    }

    /**
     * 提交审核
     */
    private void submitCheck(String noTe, String pendingUser) {
        // Sends contract number, user, token, opinion, action type, current node and chosen
        // reviewer in one request, and nothing when there is no network.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().submitCheck(contractNo, userCode, userName, token, noTe, type, node, pendingUser, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    mLoadingDialog.dismiss();
                    String data = new String(responseBody);

                    // Only responses accepted by CommonMainParser.IsForNet are parsed; any other
                    // response is ignored.
                    if (CommonMainParser.IsForNet(data)) {
                        try {
                            JSONObject jsonobject = new JSONObject(data);
                            String msgcode = CommonUtil.getStringNodeValue(jsonobject, "msgcode");
                            String msg = CommonUtil.getStringNodeValue(jsonobject, "msg");
                            // On msgcode "1" the refresh_bigContract broadcast tells listeners to
                            // reload, and then this screen closes. Any other code only shows the
                            // server's message and keeps the screen open.
                            if (msgcode.equals("1")) {
                                MyToastView.showToast(msg, BigContractActivityDetailed.this);
                                Intent intent = new Intent();
                                intent.setAction("refresh_bigContract");
                                sendBroadcast(intent, null);
                                finish();
                            } else {
                                MyToastView.showToast(msg, BigContractActivityDetailed.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // A network or HTTP failure shows a generic failure toast; the wait dialog is
                    // still closed in onFinish.
                    MyToastView.showToast("获取数据失败", BigContractActivityDetailed.this);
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
