/*
 * Shows a contract, passed as the "data" extra, as a web page and offers contract actions from a
 * button in the action bar. onCreate builds the list of actions from the contract's flags, and
 * showBottomDialog presents that list. Paying opens PaymentActivity; the other three actions each
 * go through a confirmation in showTipMethod and then one of three server calls. Every server call
 * shows a wait dialog until it finishes. On acceptance, showDialogMethod displays the reply, and
 * its button posts to the "refresh_liveData_contract" LiveDataBus channel and closes this screen.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvanex.adapter.DictAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.Contract;
import com.torvanex.entity.DictItemBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.RequestParams;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonSetWebView;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.util.ScreenSizeUtil;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PreviewActivity extends BaseActivity {


    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.webView)
    WebView webView;
    private WebView newWebView;
    private Contract.ResultBean.ContractListBean contractListBean;
    private List<DictItemBean> list;
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        ButterKnife.bind(this);
        contractListBean = (Contract.ResultBean.ContractListBean) getIntent().getSerializableExtra("data");
        // The page address is a fixed server base followed by the contract's preview path. The
        // contract extra must be present or this line throws.
        String url = "http://203.0.113.10:80/" + contractListBean.getContract_preview();
        actionbarText.setText("合同预览");
        list = new ArrayList<>();
        // Item codes drive the click switch in showBottomDialog. Code "0" (pay) is added whenever
        // can_pay is anything other than "0", null included. Otherwise "1" (confirm) and "2"
        // (cancel) are added only when the status code is "1". Example: can_pay "0", status "1"
        // and agaminBuy "0" give codes 1, 2 and 3.
        if (!"0".equals(contractListBean.getCan_pay())) {//可付款
            DictItemBean dictItemBean1 = new DictItemBean();
            dictItemBean1.setDict_name("我要付款");
            dictItemBean1.setDict_code("0");
            list.add(dictItemBean1);
        } else {//不可付款
            if ("1".equals(contractListBean.getContract_status_code())) {
                DictItemBean dictItemBean1 = new DictItemBean();
                dictItemBean1.setDict_name("确认生成");
                dictItemBean1.setDict_code("1");
                list.add(dictItemBean1);
                DictItemBean dictItemBean2 = new DictItemBean();
                dictItemBean2.setDict_name("取消订单");
                dictItemBean2.setDict_code("2");
                list.add(dictItemBean2);
            }
        }
        // The buy-again action is added regardless of the branches above, but only when this flag
        // equals "0".
        if ("0".equals(contractListBean.getAgaminBuy())) {
            DictItemBean dictItemBean3 = new DictItemBean();
            dictItemBean3.setDict_name("再次购买");
            dictItemBean3.setDict_code("3");
            list.add(dictItemBean3);
        }
        // With no actions, the button is made invisible rather than gone, so it keeps its space in
        // the bar.
        if (list.size() > 0) {
            onclickLayoutRight.setVisibility(View.VISIBLE);
            onclickLayoutRight.setText("操作");
            onclickLayoutRight.setOnClickListener(v -> showBottomDialog(list));
        } else {
            onclickLayoutRight.setVisibility(View.INVISIBLE);
        }

        // Hands the WebView, URL and progress bar to CommonSetWebView, which sets up and loads the
        // page.
        CommonSetWebView.setIntWebSetting(this, webView, url, myProgressBar);
    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reuses the bottom_dialog layout by hiding its type section and showing its list instead. The
     * window is sized to 93% of the screen width, cast down to an int; a 1080 px screen gives 1004
     * px. The dialog sits at the bottom and can be closed by tapping outside it.
     */
    private void showBottomDialog(List<DictItemBean> list) {
        // 在底部显示操作选择对话框
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(PreviewActivity.this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(PreviewActivity.this, list, "1");
        lv_list.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(attr);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The switch dispatches on the item's code rather than its position, so it works
                // for any list onCreate built. The menu is dismissed after any branch.
                String dict_code = list.get(i).getDict_code();
                switch (dict_code) {
                    case "0"://我要付款
                        Intent intent = new Intent();
                        intent.setClass(PreviewActivity.this, PaymentActivity.class);
                        intent.putExtra("data", contractListBean);
                        startActivity(intent);
                        break;
                    case "1"://确认生成
                        showTipMethod("1", contractListBean);
                        break;
                    case "2"://取消订单
                        showTipMethod("2", contractListBean);
                        break;
                    case "3"://再次购买
                        showTipMethod("3", contractListBean);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * show runs first so that the layout set on the window afterwards replaces the AlertDialog's
     * own content. come_from picks both the prompt text and the request made on confirm.
     */
    private void showTipMethod(String come_from, Contract.ResultBean.ContractListBean contractListBean) {
        final AlertDialog dialog = new AlertDialog.Builder(PreviewActivity.this, R.style.styletest).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_normal);
        TextView title = window.findViewById(R.id.title);
        title.setText("提示");
        TextView tv_content = window.findViewById(R.id.tv_content);
        String content;
        // An unrecognised come_from leaves the prompt empty, and confirming then only closes the
        // dialog.
        if ("1".equals(come_from)) {
            content = "确定确认生成吗？";
        } else if ("2".equals(come_from)) {
            content = "确定取消订单吗？";
        } else if ("3".equals(come_from)) {
            content = "确定再次购买吗？";
        } else {
            content = "";
        }
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        LinearLayout ll_one = window.findViewById(R.id.ll_one);
        ll_one.setVisibility(View.VISIBLE);
        RelativeLayout rl_doublebtn = window.findViewById(R.id.rl_doublebtn);
        // Only the single confirm button row is shown; the two-button row is hidden.
        rl_doublebtn.setVisibility(View.GONE);
        Button bt_sure = window.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if ("1".equals(come_from)) {//确认生成
                    throwContractMethod(contractListBean);
                } else if ("2".equals(come_from)) {//取消订单
                    cancelContract(contractListBean);
                } else if ("3".equals(come_from)) {//再次购买
                    butAgain(contractListBean);
                }
            }
        });
    }

    //确认生成接口
    private void throwContractMethod(Contract.ResultBean.ContractListBean contractListBean) {
        // Sends the contract number together with its current status code. On rejection, the
        // server's message is shown as a toast and the screen stays open.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            params.add("status", contractListBean.getContract_status_code());
            LoginManager.getLoginManager().throwContract(params, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String json = new String(bytes);
                    String msg = CommonUtil.getServierInfosParser(json);
                    if (CommonUtil.IsForNet(json)) {//网络请求成功
                        showDialogMethod(msg);
                    } else {
                        MyToastView.showToast(msg, PreviewActivity.this);
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    // Failure gets only the base handler's behaviour; the wait dialog is still
                    // closed in onFinish.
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

    //取消订单接口
    private void cancelContract(Contract.ResultBean.ContractListBean contractListBean) {
        // Same flow as the confirm call, but only the contract number is sent.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            LoginManager.getLoginManager().cancelContract(params, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String json = new String(bytes);
                    String msg = CommonUtil.getServierInfosParser(json);
                    if (CommonUtil.IsForNet(json)) {//网络请求成功
                        showDialogMethod(msg);
                    } else {
                        MyToastView.showToast(msg, PreviewActivity.this);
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

    //再次购买接口
    private void butAgain(Contract.ResultBean.ContractListBean contractListBean) {
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            // The user_id parameter carries the stored userCode value, not the userId entry.
            params.add("user_id", PreforenceUtils.getStringData("loginInfo", "userCode"));
            LoginManager.getLoginManager().buyAgain(params, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String json = new String(bytes);
                    String msg = CommonUtil.getServierInfosParser(json);
                    if (CommonUtil.IsForNet(json)) {//网络请求成功
                        showDialogMethod(msg);
                    } else {
                        MyToastView.showToast(msg, PreviewActivity.this);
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

    /**
     * Reached only after the server accepts an action. Its confirm button is the path that signals
     * a refresh and closes this screen.
     */
    private void showDialogMethod(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(PreviewActivity.this, R.style.styletest).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_normal);
        TextView title = window.findViewById(R.id.title);
        title.setText("提示");
        TextView tv_content = window.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        tv_content.setVisibility(View.VISIBLE);
        LinearLayout ll_one = window.findViewById(R.id.ll_one);
        ll_one.setVisibility(View.VISIBLE);
        RelativeLayout rl_doublebtn = window.findViewById(R.id.rl_doublebtn);
        rl_doublebtn.setVisibility(View.GONE);
        Button bt_sure = window.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Posts an empty string on the channel, so observers respond to the event itself
                // rather than to its value.
                LiveDataBus.get().with("refresh_liveData_contract").setValue("");
                finish();
            }
        });
    }
}
