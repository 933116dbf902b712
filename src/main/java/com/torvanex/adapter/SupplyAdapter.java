/*
 * Feeds a ListView with bill-of-lading rows from a list of SupplyEntity, picking one of two row
 * layouts from each entity's bill status. Status "0" rows get a layout with buttons: one opens a
 * car-distribution screen, and the other sends a revoke request through LoginManager after a
 * confirm dialog. Rows with status "1" to "4" get a read-only layout whose icon reflects the
 * status. Both layouts open SupplyDetailsActivity when the row body is tapped, passing the entity
 * under the "supply" extra. A successful revoke broadcasts "action_delete_supply" so that a
 * receiver elsewhere can refresh the list.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.BillSteelDistriActivity;
import com.torvanex.activity.OnlineCarDistributionActivity;
import com.torvanex.activity.SupplyDetailsActivity;
import com.torvanex.entity.SupplyEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class SupplyAdapter extends BaseAdapter  {

    /**
     * Caches the views of a status "0" row and is stored as the row view's tag, so a recycled row
     * is rebound without repeating findViewById.
     */
    class PayViewHolder {
        TextView bill_of_lading;
        TextView contract_number;
        TextView seller;
        ImageView state;
        TextView number;
        TextView weight;
        TextView create_time;
        LinearLayout ll_three;
        Button distribution;
        Button pay_buton;
        LinearLayout ll_onlinecar;

    }
    /**
     * Does the same caching for rows with status "1" to "4"; this layout has no buttons, and only
     * its ll_two body is clickable.
     */
    class FinishHolder {
        TextView bill_of_lading;
        TextView contract_number;
        TextView seller;
        ImageView state;
        TextView number;
        TextView weight;
        TextView create_time;
        LinearLayout ll_two;
    }

    private Context context;
    /**
     * Keeps the caller's list itself, not a copy, so getCount, getView and the click handlers all
     * read whatever the list holds at that moment.
     */
    private List<SupplyEntity> list;
    /**
     * Holds the view type of the row most recently bound in getView; getView itself works from a
     * local copy.
     */
    private int currentType;

    /**
     * Row type values must stay within 0 to TYPE_COUNT - 1, because ListView uses them to index
     * its recycle pools.
     */
    private static final int TYPE_PAY = 0;
    private static final int TYPE_FINISH = 1;
    private static final int TYPE_COUNT = 2;
    private String userCode;
    /**
     * Holds the wait dialog of the revoke request in flight. It is shared by all rows, replaced
     * each time a revoke starts, and dismissed by that request's callbacks.
     */
    private LoadingDialog mLoadingDialog;
    private String userName;

    /**
     * Reads the login values once, so an existing adapter does not see a later change; the value
     * stored under "userId" is kept in userName and sent as the first revoke argument.
     */
    public SupplyAdapter(Activity context, ArrayList<SupplyEntity> list) {
        this.context = context;
        this.list = list;
        userCode=PreforenceUtils.getStringData("loginInfo","userCode");
        userName=PreforenceUtils.getStringData("loginInfo","userId");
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
        // Uses the position as the id, so an id follows the position rather than the entity when
        // the list changes.
        return position;
    }

    /**
     * Maps status "0" to TYPE_PAY and "1" through "4" to TYPE_FINISH. A null or any other status
     * gives IGNORE_ITEM_VIEW_TYPE, which keeps that row out of view recycling.
     */
    @Override
    public int getItemViewType(int position) {
        if ("0".equals(list.get(position).getBillStatus())) {
            return TYPE_PAY;
        } else if ("1".equals(list.get(position).getBillStatus()) ||
                "2".equals(list.get(position).getBillStatus()) ||
                "3".equals(list.get(position).getBillStatus()) ||
                "4".equals(list.get(position).getBillStatus())) {
            return TYPE_FINISH;
        }
        // For example, status "5" lands here, and getView then takes its last branch and shows an
        // empty view.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct types returned above, not counting
        // IGNORE_ITEM_VIEW_TYPE, because ListView sizes its recycle pools from it.
        return TYPE_COUNT;

    }

    @Override
    public View getView(final int  position, View convertView, ViewGroup parent) {
        final SupplyEntity supply=list.get(position);
        final View view;
        this.currentType = getItemViewType(position);
        final int currentType = this.currentType;
        // ListView only hands back a convertView of the same view type, so the tag cast in each
        // branch finds the holder class that branch created.
        if (currentType == TYPE_PAY) {

                PayViewHolder payViewHolder = null;
                if (convertView == null) {
                    payViewHolder = new PayViewHolder();
                    // This is the layout for status "0" rows; its views are looked up once here
                    // and kept in the holder.
                    view = View.inflate(context, R.layout.supply__list_item_two, null);
                    payViewHolder.bill_of_lading = (TextView) view.findViewById(R.id.bill_of_lading);
                    payViewHolder.contract_number = (TextView) view.findViewById(R.id.contract_number);
                    payViewHolder.seller = (TextView) view.findViewById(R.id.seller);
                    payViewHolder.state = (ImageView) view.findViewById(R.id.state);
                    payViewHolder.number = (TextView) view.findViewById(R.id.number);
                    payViewHolder.weight = (TextView) view.findViewById(R.id.weight);
                    payViewHolder.create_time = (TextView) view.findViewById(R.id.create_time);
                    payViewHolder.distribution = (Button) view.findViewById(R.id.distribution);
                    payViewHolder.pay_buton = (Button) view.findViewById(R.id.pay_buton);
                    payViewHolder.ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
                    payViewHolder.ll_onlinecar = (LinearLayout) view.findViewById(R.id.ll_onlinecar);

                    view.setTag(payViewHolder);
                } else {
                    view = convertView;
                    payViewHolder = (PayViewHolder) view.getTag();

                }
                payViewHolder.bill_of_lading.setText(supply.getBlNo());
                payViewHolder.contract_number.setText(supply.getContractNo());
                payViewHolder.seller.setText(supply.getGroupingName());
            // Status "0" rows always show the same icon, so no status check is needed here.
            payViewHolder.state.setImageResource(R.drawable.no_check_list_60_180);

                payViewHolder.number.setText(supply.getBlWeight());
                payViewHolder.weight.setText(supply.getBlActualWeight());
                payViewHolder.create_time.setText(supply.getRecordDate());
                // An isDistribution of "1" labels the button for online car distribution; "0"
                // makes it visible and labels it as already distributed.
                if ("1".equals(supply.getIsDistribution())) {
                    payViewHolder.pay_buton.setText("在线配车");
                } else if ("0".equals(supply.getIsDistribution())) {
                    payViewHolder.pay_buton.setVisibility(View.VISIBLE);
                    payViewHolder.pay_buton.setText("已配车");
                }
                payViewHolder.pay_buton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the entity at click time from the list by position, not the one
                        // bound when the row was drawn.
                        SupplyEntity entity = list.get(position);
                        // Delivery way "2" opens BillSteelDistriActivity, and any other value,
                        // null included, opens OnlineCarDistributionActivity; both receive the
                        // entity as a Serializable "supply" extra.
                        if("2".equals(entity.getDeliveryWay())){
                            Intent intent=new Intent(context,BillSteelDistriActivity.class);
                            Bundle bundleObject=new Bundle();
                            bundleObject.putSerializable("supply", entity);
                            intent.putExtras(bundleObject);
                            context.startActivity(intent);
                        }
                        else {
                            Intent intent=new Intent(context,OnlineCarDistributionActivity.class);
                            Bundle bundleObject=new Bundle();
                            bundleObject.putSerializable("supply", entity);
                            intent.putExtras(bundleObject);
                            context.startActivity(intent);
                        }

                    }
                });
                payViewHolder.distribution.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown first and its window content replaced afterwards, so
                        // the dialog_prompt layout fills the window that is already on screen.
                        final AlertDialog dlg = new AlertDialog.Builder(context).create();
                        dlg.show();
                        Window window = dlg.getWindow();
                        // 设置窗口的内容页面,dialog_prompt.xml文件中定义view内容
                        window.setContentView(R.layout.dialog_prompt);
                        TextView tvContent = (TextView) window.findViewById(R.id.content_update);
                        tvContent.setText("确定撤销提单？");
                        Button cancelButton = (Button) window.findViewById(R.id.bt1_quxiao);
                        cancelButton.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                // Cancel only closes the dialog, and no request is sent.
                                dlg.cancel();
                            }
                        });
                        Button okButton = (Button) window.findViewById(R.id.bt2_queding);
                        okButton.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                // When no network is reported, nothing is sent and the confirm
                                // dialog stays open.
                                if(CommonUtil.getNetworkRequest(context)){
                                    mLoadingDialog=CommonUtil.setDialog_wait(context,"10");
                                    // Sends userName, userCode and this row's bill and contract
                                    // numbers, taken from the supply captured when the row was
                                    // bound.
                                    LoginManager.getLoginManager().revokeBill(userName, userCode, supply.getBlNo(), supply.getContractNo(),new AsyncHttpResponseHandler(context) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers,
                                                              byte[] responseBody) {
                                            // Decodes the body with the platform default charset
                                            // before CommonUtil checks it.
                                            String info=new String(responseBody);
                                            mLoadingDialog.dismiss();
                                            if(CommonUtil.IsForNet(info)){
                                                MyToastView.showToast("提单撤销成功", context);
                                                // 通知列表刷新
                                                Intent intent=new Intent();
                                                intent.setAction("action_delete_supply");
                                                // The broadcast carries no extras; any receiver
                                                // registered for "action_delete_supply" gets it.
                                                context.sendBroadcast(intent, null);
                                            }else {
                                                // When the server refuses the revoke, the message
                                                // parsed from the response is shown instead.
                                                MyToastView.showToast(CommonUtil.getServierInfosParser(info), context);
                                            }
                                        }


                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                            // Failure handling is left to the base handler, and
                                            // the dialogs are closed in onFinish.
                                            super.onFailure(statusCode, headers, responseBody, error);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // Closes both the wait dialog and the confirm dialog
                                            // once the request ends.
                                            mLoadingDialog.dismiss();
                                            dlg.cancel();
                                        }
                                    });
                                }

                            }
                        });
                    }
                });
                // Tapping the row body opens the detail screen with the entity at this position.
                payViewHolder.ll_three.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SupplyEntity entity = list.get(position);
                        Intent intent=new Intent(context,SupplyDetailsActivity.class);
                        Bundle bundleObject=new Bundle();
                        bundleObject.putSerializable("supply", entity);
                        intent.putExtras(bundleObject);
                        context.startActivity(intent);
                    }
                });
            } else if(currentType == TYPE_FINISH){
                FinishHolder finishHolder = null;
                if (convertView == null) {
                    finishHolder = new FinishHolder();

                    // This is the layout for status "1" to "4" rows, with no action buttons.
                    view = View.inflate(context, R.layout.supply__list_item_one, null);
                    finishHolder.bill_of_lading = (TextView) view.findViewById(R.id.bill_of_lading);
                    finishHolder.contract_number = (TextView) view.findViewById(R.id.contract_number);
                    finishHolder.seller = (TextView) view.findViewById(R.id.seller);
                    finishHolder.state = (ImageView) view.findViewById(R.id.state);
                    finishHolder.number = (TextView) view.findViewById(R.id.number);
                    finishHolder.weight = (TextView) view.findViewById(R.id.weight);
                    finishHolder.create_time = (TextView) view.findViewById(R.id.create_time);
                    finishHolder.ll_two = (LinearLayout) view.findViewById(R.id.ll_two);

                    view.setTag(finishHolder);
                } else {
                    view = convertView;
                    finishHolder = (FinishHolder) view.getTag();

                }
                finishHolder.bill_of_lading.setText(supply.getBlNo());
                finishHolder.contract_number.setText(supply.getContractNo());
                finishHolder.seller.setText(supply.getGroupingName());
            // 0未审核，1已审核，2已配车，4撤销 ,3 提货完毕
            if ("1".equals(list.get(position).getBillStatus())) {
                finishHolder.state.setImageResource(R.drawable.nok_check_list_60_180);
            } else if("2".equals(list.get(position).getBillStatus())){
                finishHolder.state.setImageResource(R.drawable.already_60_180);
            } else if("3".equals(list.get(position).getBillStatus())){
                finishHolder.state.setImageResource(R.drawable.finish_60_180);
            } else if ("4".equals(list.get(position).getBillStatus())){
                finishHolder.state.setImageResource(R.drawable.revocation_60_180);
            }

                finishHolder.number.setText(supply.getBlWeight());
                finishHolder.weight.setText(supply.getBlActualWeight());
                finishHolder.create_time.setText(supply.getRecordDate());

                // Opens the detail screen in the same way as the status "0" rows.
                finishHolder.ll_two.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SupplyEntity entity = list.get(position);

                        Intent intent=new Intent(context,SupplyDetailsActivity.class);
                        Bundle bundleObject=new Bundle();
                        bundleObject.putSerializable("supply", entity);
                        intent.putExtras(bundleObject);
                        context.startActivity(intent);
                    }
                });
            }else{
                // A row with an unrecognized status gets the passed convertView, or a new blank
                // View when none is passed.
                view = convertView != null ? convertView : new View(context);
            }
            return view;
        }


}
