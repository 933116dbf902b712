/*
 * Feeds a list view with contract rows. getView reuses rows through ViewHolder, fills the text
 * fields from one ContractListBean and rebuilds that row's strip of action buttons from the row's
 * flags. The shared MyOnClickListener reads a button's label to pick its action: it opens
 * PaymentActivity or PreviewActivity at once, or asks for confirmation through showTipMethod. A
 * confirmed action sends one request through LoginManager while a wait dialog is kept in the
 * static mLoadingDialog, and a successful reply ends in showDialogMethod, whose OK button posts on
 * the refresh_liveData_contract bus key. Every static helper reads the static context, so a bind
 * or a click must set it before they run.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.activity.PaymentActivity;
import com.torvanex.activity.PreviewActivity;
import com.torvanex.entity.Contract;
import com.torvanex.entity.NoticeBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.RequestParams;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.view.MyTextView;
import com.lange.torvanex.R;

import java.util.List;

import org.apache.http.Header;

/**
 * Lists contracts with a row of action buttons per item. All buttons share one click listener,
 * which takes its row from the clicked button's tag.
 */
public class ContractAdapter extends BaseAdapter {
    /**
     * Only "2" shows the framework contract number line; any other value, null included, hides it.
     */
    private String contract_type;
    /**
     * context and mLoadingDialog are static so the static helpers and MyOnClickListener can reach
     * them; each bind and each button click set context to the screen of that list, so a row never
     * acts through another adapter's screen. The list is this adapter's own, and each button
     * carries its row as its tag.
     */
    private static Context context;
    /**
     * Stored by reference; getCount, getItem and createButton read it each time they are called.
     */
    private List<Contract.ResultBean.ContractListBean> list;
    /**
     * Read from the loginInfo preferences once in the constructor, so a later change in those
     * preferences is not seen through these fields.
     */
    private String token, userCode;
    /**
     * Holds the wait dialog of the most recent request; each request's onFinish dismisses whatever
     * this field refers to at that moment.
     */
    private static LoadingDialog mLoadingDialog;

    public ContractAdapter(Activity context, List<Contract.ResultBean.ContractListBean> list, String contract_type) {
        // Replaces any context stored by another instance, because the field is shared by the
        // class.
        ContractAdapter.context = context;
        this.list = list;
        this.contract_type = contract_type;
        userCode = PreforenceUtils.getStringData("loginInfo","userCode");
        token = PreforenceUtils.getStringData("loginInfo","token");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the place in the list, not the contract.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractAdapter.ViewHolder viewHolder;
        final Contract.ResultBean.ContractListBean contractListBean = list.get(position);
        // Taken from the parent so that createButton and the static helpers work with the screen
        // that shows this list.
        context = parent.getContext();
        // A new row is inflated and bound once; a reused row gets its holder back from the tag, so
        // every field below must be set again on each pass.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.contract_item_one, null);
            viewHolder = new ContractAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContractAdapter.ViewHolder) convertView.getTag();
        }
        if ("2".equals(contract_type)) {
            viewHolder.frameworkNo.setText("框架合同号：" + contractListBean.getFrame_contract_no());
            viewHolder.frameworkNo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.frameworkNo.setVisibility(View.GONE);
        }
        //合同号
        viewHolder.contractNumber.setText("合同号：" + contractListBean.getContract_no());
        //自配
        if ("1".equals(contractListBean.getDelivery_way())) {
            viewHolder.sendState.setText("自");
        } else if ("2".equals(contractListBean.getDelivery_way())) {
            viewHolder.sendState.setText("配");
        } else {
            // Cleared explicitly, because a reused row would otherwise keep the previous
            // contract's mark.
            viewHolder.sendState.setText("");
        }
        viewHolder.tvsellCompanyName.setText(contractListBean.getSell_company_name());

        viewHolder.tvPallet.setText(contractListBean.getPallet_name());

        // The bean's contract_type "2" gives the custom label; anything else, null included, gives
        // the spot-goods label.
        if ("2".equals(contractListBean.getContract_type())) {
            viewHolder.type.setText("定制");
        } else {
            viewHolder.type.setText("现货");
        }
        //订单号
        viewHolder.tvErpOrderNo.setText(contractListBean.getErp_order_no());
        //品名
        viewHolder.tv_category_name.setText(contractListBean.getCategory_name());
        //品牌
        viewHolder.tvSellerName.setText(contractListBean.getSeller_grouping_name());

        viewHolder.tvState.setText(contractListBean.getContract_status());



        //layout号
        viewHolder.tvLayoutNo.setText(contractListBean.getLayout_no());

        //目的地
        viewHolder.tvDestination.setText(contractListBean.getDestination());
        //收货人信息
        viewHolder.tvConsigneeInfo.setText(contractListBean.getConsignee_name() + "  " + contractListBean.getConsignee_telephone());
        //合同金额
        viewHolder.tvContractAmount.setText(contractListBean.getAmount() + " 元");

        // Times are shown as the server sends them, with no formatting.
        viewHolder.tvCreateTime.setText(contractListBean.getCreate_time());

        viewHolder.tvPayTime.setText(contractListBean.getLast_payment_time());


        // A reused row still holds the previous contract's buttons; without this call they would
        // add up on every scroll.
        viewHolder.linear_button.removeAllViews();
        viewHolder.linear_button.setOrientation(LinearLayout.HORIZONTAL);
        // A can_pay of null also shows the pay button, because only an exact "0" hides it. Payment
        // excludes the confirm and cancel pair: for can_pay "0" with status code "1", confirm and
        // cancel are added instead.
        if (!"0".equals(contractListBean.getCan_pay())) {
            viewHolder.linear_button.addView(createButton("我要付款", position));
        }else if("1".equals(contractListBean.getContract_status_code())){
            viewHolder.linear_button.addView(createButton("确认生成", position));
            viewHolder.linear_button.addView(createButton("取消订单", position));
        }
        // Only an exact "0" adds the buy-again button.
        if ("0".equals(contractListBean.getAgaminBuy())) {
            viewHolder.linear_button.addView(createButton("再次购买", position));
        }
        // Any value other than an exact empty string, null included, adds the preview button. For
        // example, can_pay "0", status code "1", agaminBuy "0" and preview "" give three buttons:
        // confirm, cancel and buy again.
        if(!"".equals(contractListBean.getContract_preview())){
            viewHolder.linear_button.addView(createButton("合同预览", position));
        }
        return convertView;
    }

    /**
     * 创建button按钮
     * @param what
     * @return
     */
    private View createButton(String what,int position){
        // The label is also the action key: MyOnClickListener dispatches by comparing it with
        // fixed strings, so a label changed here must be changed there too. The row position is
        // stored on the view, and the row itself as its tag for the listener.
        MyTextView button = new MyTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins and setPadding take pixels, so the spacing differs between screen densities;
        // the text size of 14 is in scaled pixels.
        layoutParams.setMargins(20,20,20,20);
        button.setLayoutParams(layoutParams);
        button.setText(what);
        button.setTextSize(14);
        button.setPadding(20,20,20,20);
        button.setTextColor(context.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.btn_selecter);
        button.setIndex(position);
        // The tag keeps the bean object this row had at bind time, so a click acts on that object
        // even if the list changes afterwards.
        button.setTag(list.get(position));
        button.setOnClickListener(MyOnClickListener.getInstance());
        return button;
    }
    /**
     * 付款
     * @param contractListBean
     */

    private static void createBillMethod(Contract.ResultBean.ContractListBean contractListBean){
        // Starts the payment screen from the last stored context and passes the bean under the
        // "data" key.
        Intent intent = new Intent();
        intent.setClass(context, PaymentActivity.class);
        intent.putExtra("data",contractListBean);
        context.startActivity(intent);
    }

    /**
     * 确认生成
     * @param contractListBean
     */
    private static void throwContractMethod(Contract.ResultBean.ContractListBean contractListBean) {
        // When the network check fails, nothing is sent and no dialog appears.
        if (CommonUtil.getNetworkRequest(context)) {
            mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            // Sends the row's current status code, which is "1" for any row that shows the confirm
            // button.
            params.add("status", contractListBean.getContract_status_code());
            LoginManager.getLoginManager().throwContract(params, new AsyncHttpResponseHandler(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Decoded with the platform default charset.
                    String resultdata = new String(responseBody);
                    String servierInfos = CommonUtil.getServierInfosParser(resultdata);
                    // When IsForNet accepts the reply, the server message is shown in a dialog
                    // that triggers a refresh; otherwise the message only appears as a toast and
                    // the list is not reloaded.
                    if (CommonUtil.IsForNet(resultdata)) {
                        showDialogMethod(servierInfos);
                    } else {
                        MyToastView.showToast(servierInfos,ContractAdapter.context);
                    }
                }

                // Delegates to the base handler; no message of its own is shown here.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                    super.onFailure(statusCode, headers, responseBody, e);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissing in onFinish closes the wait dialog after success and after
                    // failure alike.
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 取消订单
     * @param contractListBean
     */
    private static void cancelContract(Contract.ResultBean.ContractListBean contractListBean){
        // Follows the same flow as throwContractMethod but sends only the contract number.
        if (CommonUtil.getNetworkRequest(context)) {
            mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            LoginManager.getLoginManager().cancelContract(params, new AsyncHttpResponseHandler(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String resultdata = new String(responseBody);
                    String servierInfos = CommonUtil.getServierInfosParser(resultdata);
                    if (CommonUtil.IsForNet(resultdata)) {
                        showDialogMethod(servierInfos);
                    } else {
                        MyToastView.showToast(servierInfos,ContractAdapter.context);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                    super.onFailure(statusCode, headers, responseBody, e);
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
     * 再次购买
     * @param contractListBean
     */
    private static void  butAgain(Contract.ResultBean.ContractListBean contractListBean){
        if (CommonUtil.getNetworkRequest(context)){
            mLoadingDialog = CommonUtil.setDialog_wait(context,"10");
            RequestParams params = new RequestParams();
            params.add("contract_no", contractListBean.getContract_no());
            // Read from preferences at click time because a static method cannot reach the
            // adapter's userCode field.
            params.add("user_id", PreforenceUtils.getStringData("loginInfo","userCode"));
            LoginManager.getLoginManager().buyAgain(params, new AsyncHttpResponseHandler(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String resultdata = new String(responseBody);
                    String servierInfos = CommonUtil.getServierInfosParser(resultdata);
                    if (CommonUtil.IsForNet(resultdata)) {
                        showDialogMethod(servierInfos);
                    } else {
                        MyToastView.showToast(servierInfos,ContractAdapter.context);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                    super.onFailure(statusCode, headers, responseBody, e);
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
     * 展示提示框
     * @param i
     * @param contractListBean
     */
    private static void showTipMethod(final String i, final Contract.ResultBean.ContractListBean contractListBean){
        // i selects the action: "1" confirm, "2" cancel, "3" buy again. Any other value gives an
        // empty message and an OK button that only closes the dialog.
        final AlertDialog builder = new AlertDialog.Builder(context, R.style.styletest).create();
        // show comes before setContentView because AlertDialog installs its own layout when first
        // shown; setting the window content afterwards replaces that layout with dialog_normal.
        builder.show();
        Window alertDialogWindow = builder.getWindow();
        alertDialogWindow.setContentView(R.layout.dialog_normal);
        TextView title = (TextView) alertDialogWindow.findViewById(R.id.title);
        title.setText("提示");
        TextView tv_content = (TextView) alertDialogWindow.findViewById(R.id.tv_content);
        String content = "";
        if ("1".equals(i)){
            content = "确定确认生成吗？";
        }else if ("2".equals(i)){
            content = "确定取消订单吗？";
        }else if ("3".equals(i)){
            content = "确定再次购买吗？";
        }
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        alertDialogWindow.findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
        // Only the single-button strip is shown, so bt_sure is the only button wired here.
        alertDialogWindow.findViewById(R.id.rl_doublebtn).setVisibility(View.GONE);
        Button bt_sure = (Button) alertDialogWindow.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes first, then the chosen request starts with its own wait
                // dialog.
                builder.cancel();
                if ("1".equals(i)) {
                    throwContractMethod(contractListBean);
                }else if ("2".equals(i)) {
                    cancelContract(contractListBean);
                }else if ("3".equals(i)){
                    butAgain(contractListBean);
                }
            }
        });
    }
    /**
     * 显示dialog进行提示，然后重新加载订单列表
     */
    private static void showDialogMethod(String s){
        // Reuses the dialog_normal layout with the server's message in place of a fixed question.
        final AlertDialog builder = new AlertDialog.Builder(context, R.style.styletest).create();
        builder.show();
        Window alertDialogWindow = builder.getWindow();
        alertDialogWindow.setContentView(R.layout.dialog_normal);
        TextView title = (TextView) alertDialogWindow.findViewById(R.id.title);
        title.setText("提示");
        TextView tv_content = (TextView) alertDialogWindow.findViewById(R.id.tv_content);
        tv_content.setText(s);
        tv_content.setVisibility(View.VISIBLE);
        alertDialogWindow.findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
        alertDialogWindow.findViewById(R.id.rl_doublebtn).setVisibility(View.GONE);
        Button bt_sure = (Button) alertDialogWindow.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
                // The value carries no data; observers of this key act on the post itself.
                LiveDataBus.get().with("refresh_liveData_contract").setValue("");//刷新数据
            }
        });
    }

    /**
     * Fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.framework_no)
        TextView frameworkNo;
        @BindView(R.id.contract_number)
        TextView contractNumber;
        @BindView(R.id.send_state)
        TextView sendState;
        @BindView(R.id.tuo)
        TextView tuo;
        @BindView(R.id.item_transcom)
        LinearLayout itemTranscom;
        @BindView(R.id.tv_erp_order_no)
        TextView tvErpOrderNo;
        @BindView(R.id.tv_category_name)
        TextView tv_category_name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_layout_no)
        TextView tvLayoutNo;
        @BindView(R.id.tvSellerName)
        TextView tvSellerName;
        @BindView(R.id.tvsellCompanyName)
        TextView tvsellCompanyName;
        @BindView(R.id.tvPallet)
        TextView tvPallet;
        @BindView(R.id.llPallet)
        LinearLayout llPallet;
        @BindView(R.id.tvDestination)
        TextView tvDestination;
        @BindView(R.id.tvConsigneeInfo)
        TextView tvConsigneeInfo;
        @BindView(R.id.tvContractAmount)
        TextView tvContractAmount;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.ll_one)
        LinearLayout llOne;
        @BindView(R.id.linear_button)
        LinearLayout linear_button;

        /**
         * The generated binding's constructor fills every field here and throws if the row layout
         * lacks one of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

     /**
      * One shared listener for all buttons. It keeps no row state and reads the row and label
      * from the clicked view. It is created lazily without locking, and getInstance is called only
      * from getView on the UI thread.
      */
     static class MyOnClickListener implements View.OnClickListener {
        /**
         * Created on first use and kept for the life of the process; it holds no row data, so one
         * instance serves every row.
         */
        private static MyOnClickListener myOnclickListener = null;

        private MyOnClickListener() {
        }

        public static MyOnClickListener getInstance() {
            if (myOnclickListener == null) {
                myOnclickListener = new MyOnClickListener();
            }
            return myOnclickListener;
        }

        @Override
        public void onClick(View view) {
            // The listener is attached only by createButton, which always passes a MyTextView, so
            // this cast holds for those buttons.
            MyTextView textView = (MyTextView) view;
            // Reset from the clicked view so that the static helpers open screens and dialogs on
            // the screen showing this button.
            context = view.getContext();
            String content = textView.getText().toString();
            //点击item的参数
            Contract.ResultBean.ContractListBean contractListBean = (Contract.ResultBean.ContractListBean) view.getTag();

            // The labels are all different, so at most one of these independent checks matches a
            // click.
            if ("我要付款".equals(content)) {
                createBillMethod(contractListBean);
            }
            if ("确认生成".equals(content)) {
                showTipMethod("1",contractListBean);
            }
            if("取消订单".equals(content)){
                showTipMethod("2",contractListBean);// 2代表取消订单
            }
            if("再次购买".equals(content)){
                showTipMethod("3",contractListBean);// 3代表再次购买
            }
            if("合同预览".equals(content)){
                // Opens the preview screen with the whole bean under "data", like the payment
                // screen.
                Intent intent = new Intent();
                intent.setClass(context, PreviewActivity.class);
                NoticeBean noticeBean = new NoticeBean();
                String url = "";
                if (!CommonUtil.isNull(contractListBean.getContract_preview())){
                    url = contractListBean.getContract_preview();
                }
                noticeBean.setTitle("合同预览");
                intent.putExtra("data", contractListBean);
                context.startActivity(intent);
            }
        }
    }

}
