/*
 * Lets the user add or edit a saved delivery address: contact, phone, province/city/area
 * destination, pickup site and detail address. The "flag" extra picks the mode. With "2", the
 * CommonaddEntity passed as "addressBean" fills the fields and the region and site codes; with
 * "1", the form starts empty. The destination is picked through ProvinceActivity, and the choice
 * comes back as a "freshAddress" broadcast. RefreshReceiver stores the new codes and calls
 * getAreaDate, which loads the pickup sites for that region and preselects the first one. Confirm
 * checks the fields and passes them to CommonAddOperApi.operDate.
 */
package com.torvanex.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.DictionImpl.CommonAddOperApi;
import com.torvanex.adapter.DictAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CommonaddEntity;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.ScreenSizeUtil;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddCommonAddActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    /**
     * "1" means add and "2" means edit; it decides the title, the prefill, and the action and id
     * sent on confirm.
     */
    private String flag;
    private Dialog dialog;
    /**
     * Pickup sites from the last successful getSiteList reply. It starts empty, so in edit mode
     * tapping the site opens no picker and toasts until a destination has been chosen again.
     */
    private List<DictItemBean> list=new ArrayList<>();
    /**
     * The last ProvItemEntitiy received in a "freshAddress" broadcast.
     */
    private ProvItemEntitiy addressBean;
    private LoadingDialog mLoadingDialog;
    private  CommonaddEntity addBean;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private  RefreshReceiver receiver ;
    /**
     * operDate sends these four codes. They start empty, are filled from addBean in edit mode, and
     * are then overwritten by RefreshReceiver and getAreaDate.
     */
    private String provCode="";     //省
    private String cityCode="";       //市
    private String areaCode="";       //区
    private String siteCode="";       //提货站
    /**
     * operDate is static, so this instance only serves as the receiver of that call.
     */
    private CommonAddOperApi commonAddOperApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcommon);
        ButterKnife.bind(this);
        flag=getIntent().getStringExtra("flag");
        if ("2".equals(flag)){
            // addBean is read only when flag is "2"; in add mode it stays null.
            addBean= (CommonaddEntity) getIntent().getSerializableExtra("addressBean");}
        // The receiver has to be registered before the user can reach ProvinceActivity, or the
        // "freshAddress" broadcast sent when a region is chosen would be missed.
        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("freshAddress");
        CommonUtil.registerOwnReceiver(this, receiver, filter);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop receiving address broadcasts once this screen is gone
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void initView() {
        commonAddOperApi = new CommonAddOperApi();
        // Any flag other than "1" takes the edit branch, which reads addBean.
        if ("1".equals(flag)){
            actionbarText.setText("添加地址");}else{
            actionbarText.setText("修改地址");
            etName.setText(addBean.getConsignee());
            etPhone.setText(addBean.getTelphone());
            // The names are joined without a separator, in the same way RefreshReceiver builds the
            // text later.
            tvDestination.setText(addBean.getProv_name()+addBean.getCity_name()+addBean.getArea_name());
            tvArea.setText(addBean.getSite_name());
            etDetailAddress.setText(addBean.getAddress());
            // Copying the stored codes lets an edit be confirmed without choosing the region or
            // site again; the same values are sent back.
            provCode=addBean.getProv_code() ;     //省
            cityCode=addBean.getCity_code() ;      //市
            areaCode=addBean.getArea_code();       //区
            siteCode=addBean.getSite_no();       //提货站
        }
        onclickLayoutRight.setText("确认");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        tvArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                AddCommonAddActivity.this.finish();
                break;
            case R.id.onclick_layout_right:

                // All inputs are trimmed, so text made only of spaces fails the emptiness checks
                // below.
                String linkPerson=etName.getText().toString().trim();
                String cellPhone=etPhone.getText().toString().trim();
                String destination=tvDestination.getText().toString().trim();
                String detailAddress=etDetailAddress.getText().toString().trim();
                // For example, destination "XY" and detail "Z" give the full address "XYZ".
                String fullAddress=destination+detailAddress;
                // The checks run in order and stop at the first empty field. The pickup site is
                // not checked, so siteCode can go out empty.
                if (TextUtils.isEmpty(linkPerson)){
                    MyToastView.showToast("联系人不能为空",AddCommonAddActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(cellPhone)){
                    MyToastView.showToast("手机号不能为空",AddCommonAddActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(destination)){
                    MyToastView.showToast("目的地不能为空",AddCommonAddActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)){
                    MyToastView.showToast("详细地址不能为空",AddCommonAddActivity.this);
                    return;
                }
                String action="";
                String id="";
                // Only edit mode sends an id; add mode sends "" with action "1".
                if ("2".equals(flag)){
                    id=addBean.getId();
                    action="2";}else{
                    action="1";}
                // Because the action is never "3", a successful save closes this screen.
                commonAddOperApi.operDate(this,id,action,provCode,cityCode,areaCode,linkPerson,cellPhone,fullAddress,detailAddress,siteCode);
                break;
            case R.id.tvDestination:
                // The choice does not return as an activity result; it comes back through the
                // "freshAddress" broadcast handled by RefreshReceiver.
                Intent intent = new Intent(AddCommonAddActivity.this, ProvinceActivity.class);
                intent.putExtra("type","");
                AddCommonAddActivity.this.startActivity(intent);
                break;
            case R.id.tvArea:
                // Sites depend on the region, so a destination must be set before the picker can
                // open.
                if (TextUtils.isEmpty(tvDestination.getText().toString().trim())){
                    MyToastView.showToast("请先填写目的地",AddCommonAddActivity.this);
                    return;
                }

                if (list!=null&&list.size()>0){
                    showBottomDialog(list);}else{
                    MyToastView.showToast("暂无数据",AddCommonAddActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads pickup sites for the current provCode, cityCode and areaCode. RefreshReceiver calls it
     * after every destination change, so the site always follows the region.
     */
    private void getAreaDate() {
        if (CommonUtil.getNetworkRequest(AddCommonAddActivity.this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(AddCommonAddActivity.this, "10");
            LoginManager.getLoginManager().getSiteList(provCode, cityCode, areaCode, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    mLoadingDialog.dismiss();
                    String cityJson = new String(responseBody);
                    ProvinceListEntity bean = new Gson().fromJson(cityJson, ProvinceListEntity.class);
                    if ("1".equals(bean.getMsgcode())){
                        // The field list is replaced with the new reply, so the picker only ever
                        // shows sites for the latest region.
                        list= bean.getResult().getSiteList();
                        // A null or empty list clears the site text and siteCode.
                        if (list!=null&&list.size()>0){
                            // The first site is chosen automatically; the user can change it
                            // through showBottomDialog.
                            tvArea.setText(list.get(0).getSite_chn_name());
                            siteCode=list.get(0).getSite_no();
                        }else{
                            tvArea.setText("");
                            siteCode="";
                        }
                    }else{
                        // A non-success reply also clears the site, so no site from an earlier
                        // region stays selected.
                        tvArea.setText("");
                        siteCode="";
                    MyToastView.showToast(bean.getMsg(),AddCommonAddActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The dialog is not dismissed here; that is left to onFinish.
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

    /**
     * Builds a bottom dialog that lists the given sites. Choosing one sets tvArea and siteCode and
     * closes the dialog.
     */
    private void showBottomDialog(final List<DictItemBean> list) {
        dialog = new Dialog(AddCommonAddActivity.this, R.style.dialog_bottom_style);
        View dialog_listType = View.inflate(AddCommonAddActivity.this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) dialog_listType.findViewById(R.id.ll_type);
        // The shared bottom_dialog layout has a type section and a list; only the list is shown
        // here.
        ll_type.setVisibility(View.GONE);
        final ListView lv_list = (ListView) dialog_listType.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) dialog_listType.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // DictAdapter is given mode "2" for this site list.
        DictAdapter adapter=new DictAdapter(AddCommonAddActivity.this,list,"2");
        lv_list.setAdapter(adapter);
        dialog.setContentView(dialog_listType);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 93% of the screen; on a 1080-pixel-wide screen, 1080 * 0.93 = 1004.4, which
        // is cut down to 1004.
        p.width = (int) (ScreenSizeUtil.getScreenWidth(AddCommonAddActivity.this) * 0.93);
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        // The click listener reads the list given as a parameter, which is the field list passed
        // in from onClick.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvArea.setText(list.get(position).getSite_chn_name());
                siteCode=list.get(position).getSite_no();
                dialog.dismiss();
            }
        });
    }
    /**
     * Handles the "freshAddress" broadcast whose "addressBean" extra is a ProvItemEntitiy holding
     * the chosen province, city and area.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            addressBean = (ProvItemEntitiy) intent.getSerializableExtra("addressBean");
            // City and area are cleared first, so a level missing from the new choice does not
            // keep an old code. provCode is not cleared, but each of the four branches below sets
            // it.
            cityCode="";
            areaCode="";

            // The four branches cover every mix of empty city and area names. Both present sets
            // all three codes; both empty sets only the province; area only sets province and
            // area; city only sets province and city.
            if (!TextUtils.isEmpty(addressBean.getCityName())&&!TextUtils.isEmpty(addressBean.getAreaName())){
                tvDestination.setText(addressBean.getProvName()+addressBean.getCityName()+addressBean.getAreaName());
                provCode=addressBean.getProvCode();
                cityCode=addressBean.getCityCode();
                areaCode=addressBean.getAreaCode();}else if (TextUtils.isEmpty(addressBean.getCityName())&&TextUtils.isEmpty(addressBean.getAreaName())){
                tvDestination.setText(addressBean.getProvName() );
                provCode=addressBean.getProvCode();}else if (TextUtils.isEmpty(addressBean.getCityName())&&!TextUtils.isEmpty(addressBean.getAreaName())){
                tvDestination.setText(addressBean.getProvName()+addressBean.getAreaName() );
                provCode=addressBean.getProvCode();
                areaCode=addressBean.getAreaCode();
            }else if (!TextUtils.isEmpty(addressBean.getCityName())&&TextUtils.isEmpty(addressBean.getAreaName())){
                tvDestination.setText(addressBean.getProvName()+addressBean.getCityName() );
                provCode=addressBean.getProvCode();
                cityCode=addressBean.getCityCode();;
            }
            // The site list is reloaded after every destination change; this replaces the site
            // shown and siteCode.
            getAreaDate();
        }
    }

}
