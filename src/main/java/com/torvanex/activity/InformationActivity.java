/*
 * Lets a logged-in unit view and edit its organisation profile. onCreate reads the unit code from
 * preferences, initData fetches the profile as a UserEntity, and setView copies it into the form
 * and loads the three stored photos from the server. The form edits one shared userBean, which is
 * also updated by RefreshReceiver on the "freshAddress" broadcast, by the invoice-mode dictionary
 * dialog and by onActivityResult. Each photo button sets photoFlag and sname, checks permissions,
 * then opens a camera-or-gallery sheet; the returned image is downscaled, saved as a JPEG on
 * external storage and recorded as a local path for its slot. submitInfo validates required
 * fields, fills the bean and posts it through LoginManager, closing the screen when the server
 * answers msgcode "1".
 */
package com.torvanex.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.torvanex.DictionImpl.DictApi;
import com.torvanex.DictionImpl.WordBookView;
import com.torvanex.adapter.DictAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BankEntity;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.UserEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.registerimpl.RegisterImpl;
import com.torvanex.util.AppUtils;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.NetURL;
import com.torvanex.util.PermissionsUtils;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.util.ScreenSizeUtil;
import com.torvanex.view.ActionSheetDialog;
import com.lange.torvanex.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WordBookView so DictApi can hand dictionary rows back through getDictData; the bound
 * views below are filled by setView and read back by submitInfo.
 */
public class InformationActivity extends BaseActivity implements WordBookView {

    /**
     * 单位信息
     */

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvGainmessage)
    TextView tvGainmessage;
    @BindView(R.id.tvProv)
    TextView tvProv;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etLegalperson)
    EditText etLegalperson;
    @BindView(R.id.etFaxNum)
    EditText etFaxNum;
    @BindView(R.id.etZipCode)
    EditText etZipCode;

    @BindView(R.id.etGroupingLegalperson)
    EditText etGroupingLegalperson;
    @BindView(R.id.etEstablishedDate)
    EditText etEstablishedDate;
    @BindView(R.id.etRegisteredCapita)
    EditText etRegisteredCapita;
    @BindView(R.id.etSalesMan)
    EditText etSalesMan;

    @BindView(R.id.etGroupingTaxid)
    EditText etGroupingTaxid;

    @BindView(R.id.tvGroupingBankname)
    TextView tvGroupingBankname;
    //银行账号
    @BindView(R.id.tvGroupingBankaccount)
    EditText tvGroupingBankaccount;
    //电话
    @BindView(R.id.etTelNumber)
    EditText etTelNumber;


    //发票管理员
    @BindView(R.id.etInvoiceLegalperson)
    EditText etInvoiceLegalperson;
    @BindView(R.id.etAddressee)
    EditText etAddressee;
    @BindView(R.id.etAddresseePhone)
    EditText etAddresseePhone;
    @BindView(R.id.etInvoiceAddress)
    EditText etInvoiceAddress;
    //发票方式
    @BindView(R.id.tvInvoiceMode)
    TextView tvInvoiceMode;

    @BindView(R.id.tvGroupingName)
    TextView tvGroupingName;
    @BindView(R.id.tvLoginName)
    TextView tvLoginName;

    // 保存提交
    @BindView(R.id.subBtn)
    Button subBtn;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.btnGroupingPhoto)
    Button btnGroupingPhoto;
    @BindView(R.id.ivGroupingPhoto)
    ImageView ivGroupingPhoto;
    @BindView(R.id.btnGroupingLegalperson)
    Button btnGroupingLegalperson;
    @BindView(R.id.ivGroupingLegalpersonPhoto)
    ImageView ivGroupingLegalpersonPhoto;
    @BindView(R.id.btnInvoiceLegalpersonPhoto)
    Button btnInvoiceLegalpersonPhoto;
    @BindView(R.id.ivInvoiceLegalpersonPhoto)
    ImageView ivInvoiceLegalpersonPhoto;
    /**
     * Listens for the "freshAddress" broadcast; registered in onCreate and released in onDestroy.
     */
    private RefreshReceiver receiver;
    /**
     * Last region received through the broadcast, kept as the source for the region fields copied
     * into userBean.
     */
    private ProvItemEntitiy addressBean;
    /**
     * Created in onCreate and used only to request the invoice_mode dictionary.
     */
    private DictApi dictApi;
    String flag = "";
    /**
     * Region codes copied from the loaded profile in setView; submitInfo sends the codes held on
     * userBean, which RefreshReceiver updates.
     */
    String prov_cd = "";
    String city_cd = "";
    String area_cd = "";
    String invoice_mode = "";
    /**
     * The single profile object the form edits; it starts empty in onCreate, is replaced by the
     * server result in initData, and is what submitInfo sends.
     */
    private UserEntity.UserBean userBean;
    private UserEntity userEntity;
    /**
     * Unit code read from the "loginInfo" preferences under "corpCode"; used to load the profile
     * and written onto the bean before saving.
     */
    private String grouping_cd;
    private String userCode;
    /**
     * Recreated for each request and dismissed in that request's onFinish.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Base name of the JPEG written by setPicToFile, set by each photo button so each slot writes
     * its own file; for example "torvanex_GroupingPhoto" becomes torvanex_GroupingPhoto.jpg in the
     * external storage root.
     */
    String sname = "";
    /**
     * Set in onActivityResult; when it is "2", setPicToFile deletes the camera's source file after
     * copying it.
     */
    String photoFlagStr = "";//1调用相册，2调用相机
    /**
     * Stays 0 until a photo button is pressed, so the permission check in onCreate does not open
     * the photo sheet.
     */
    int photoFlag = 0 ;// 0，默认， 1、单位照片;2、团委代理人照片；3、发票负责人照片

    /**
     * Local paths of photos picked in this session. An empty value means the slot keeps its server
     * photo, which changes both what a thumbnail click shows and what submitInfo sends.
     */
    String groupingPhoto = "";
    String groupingLegalpersonPhoto = "";
    String invoiceLegalpersonPhoto = "";

    /**
     * Server-side photo paths captured in setView. They restore the bean's photo fields after a
     * save the server rejects, because submitInfo blanks unchanged photo fields before sending.
     */
    String groupingPhotoUrl = "";
    String groupingLegalpersonPhotoUrl = "";
    String invoiceLegalpersonPhotoUrl = "";
    /**
     * One click handler, bound by ButterKnife, serves every listed view. The three photo buttons
     * only record the slot and file name and run the permission check; its passPermissons callback
     * then opens the source sheet.
     */
    @OnClick({R.id.btnGroupingPhoto, R.id.btnGroupingLegalperson, R.id.btnInvoiceLegalpersonPhoto,
            R.id.tvGainmessage, R.id.onclick_layout_left, R.id.subBtn,
            R.id.tvGroupingBankname, R.id.tvInvoiceMode, R.id.tvProv,R.id.ivGroupingPhoto
    ,R.id.ivGroupingLegalpersonPhoto,R.id.ivInvoiceLegalpersonPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGroupingPhoto://单位照片
                photoFlag=1;
                sname= "torvanex_GroupingPhoto";
                PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);

                break;
            case R.id.btnGroupingLegalperson://单位委托代理人照片
                photoFlag=2;
                sname= "torvanex_GroupingLegalperson";
                PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);
                break;
            case R.id.btnInvoiceLegalpersonPhoto://单位发票管理员照片
                photoFlag=3;
                sname= "torvanex_InvoiceLegalpersonPhoto";
                PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);
                break;
            // A thumbnail opens the freshly picked local file if there is one, otherwise the
            // server prefix joined with the stored path from userBean. For example, an empty
            // groupingPhoto opens the stored id_photo.
            case R.id.ivGroupingPhoto://单位照片
                Intent intent1 = new Intent(this,PhotoActivity.class);
                if("".equals(groupingPhoto)){
                    intent1.putExtra("path","http://203.0.113.10:80/"+userBean.getId_photo());

                }else{
                    intent1.putExtra("path",groupingPhoto);

                }
                startActivity(intent1);

                break;
            case R.id.ivGroupingLegalpersonPhoto://单位委托代理人照片
                Intent intent2 = new Intent(this,PhotoActivity.class);
                if("".equals(groupingLegalpersonPhoto)){
                    intent2.putExtra("path","http://203.0.113.10:80/"+userBean.getGrouping_legalperson_photo());
                }else{
                    intent2.putExtra("path",groupingLegalpersonPhoto);

                }
                startActivity(intent2);
                break;
            case R.id.ivInvoiceLegalpersonPhoto://单位发票管理员照片
                Intent intent3 = new Intent(this,PhotoActivity.class);
                if("".equals(invoiceLegalpersonPhoto)){
                    intent3.putExtra("path","http://203.0.113.10:80/"+userBean.getInvoice_legalperson_photo());

                }else{
                    intent3.putExtra("path",invoiceLegalpersonPhoto);
                }
                startActivity(intent3);
                break;

            // The SMS code is requested only after the number is non-empty and passes
            // AppUtils.isPhoneNumberValid; the handler, runnable and boo1 are passed along for the
            // countdown shown on this same TextView.
            case R.id.tvGainmessage:
                String mobilePhone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(mobilePhone)) {

                    if (AppUtils.isPhoneNumberValid(mobilePhone)) {

                        RegisterImpl.getMessage(this, mobilePhone, handler, runnable, boo1);

                    } else {

                        MyToastView.showToast("请输入正确的手机号", this);
                    }
                } else {
                    MyToastView.showToast("请输入手机号", this);
                }

                break;
            case R.id.onclick_layout_left://返回
                finish();
                break;
            // Asks DictApi for the invoice_mode dictionary; the rows come back through getDictData
            // and are shown in a bottom dialog.
            case R.id.tvInvoiceMode: //发票方式
                dictApi.sendResqus(this, this, "invoice_mode", tvInvoiceMode, null);

                break;

            // The bank choice comes back through the "freshAddress" broadcast handled in
            // RefreshReceiver, not through an activity result.
            case R.id.tvGroupingBankname: //开户行
                startActivity(new Intent(this, GroupingBankActivity.class));
                break;
            // The region choice also comes back through the "freshAddress" broadcast.
            case R.id.tvProv: //省市区

                Intent mIntent = new Intent(this, ProvinceActivity.class);
                mIntent.putExtra("type", "1");
                startActivity(mIntent);
                break;
            case R.id.subBtn:
                submitInfo();
                break;
        }
    }

    /**
     * Validates in form order and stops at the first missing required value with a toast, so
     * fields before it may already be written to userBean. Mobile, SMS code, region, address,
     * legal person, tax id, bank name and account are required. The optional fields are copied as
     * typed, even when empty.
     */
    private void submitInfo() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            MyToastView.showToast("请填写手机号", this);
            return;
        } else {
            userBean.setLinkman_mobile(etPhone.getText().toString().trim());
        }
        if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
            MyToastView.showToast("请填写验证码", this);
            return;
        } else {

            userBean.setVoidCode(etMessage.getText().toString().trim());


        }
        // Only the region text is checked here; its codes are already on userBean, from the loaded
        // profile or from RefreshReceiver.
        if (TextUtils.isEmpty(tvProv.getText().toString().trim())) {
            MyToastView.showToast("请选择所属省份", this);
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            MyToastView.showToast("请填写具体地址", this);
            return;
        } else {
            userBean.setAddress(etAddress.getText().toString().trim());
        }
        if (TextUtils.isEmpty(etLegalperson.getText().toString().trim())) {
            MyToastView.showToast("请填写法人代表", this);
            return;
        } else {

            userBean.setLegalperson(etLegalperson.getText().toString().trim());


        }

        userBean.setFax_number(etFaxNum.getText().toString().trim());
        userBean.setZip_code(etZipCode.getText().toString().trim());
        userBean.setGrouping_legalperson(etGroupingLegalperson.getText().toString().trim());
        userBean.setEstablished_date(etEstablishedDate.getText().toString().trim());
        userBean.setRegistered_capita(etRegisteredCapita.getText().toString().trim());
        userBean.setSales_man(etSalesMan.getText().toString().trim());


        if (TextUtils.isEmpty(etGroupingTaxid.getText().toString().trim())) {
            MyToastView.showToast("请填写税务登记号", this);
            return;
        } else {
            userBean.setGrouping_taxid(etGroupingTaxid.getText().toString().trim());
        }
        if (TextUtils.isEmpty(tvGroupingBankname.getText().toString().trim())) {
            MyToastView.showToast("请选择开户行", this);
            return;
        } else {
            userBean.setGrouping_bankname(tvGroupingBankname.getText().toString().trim());
        }
        if (TextUtils.isEmpty(tvGroupingBankaccount.getText().toString().trim())) {
            MyToastView.showToast("请填写开户行账号", this);
            return;
        } else {
            userBean.setGrouping_bankaccount(tvGroupingBankaccount.getText().toString().trim());
        }
        userBean.setTel_number(etTelNumber.getText().toString().trim());

        userBean.setInvoice_legalperson(etInvoiceLegalperson.getText().toString().trim());
        userBean.setAddressee(etAddressee.getText().toString().trim());
        userBean.setAddressee_phone(etAddresseePhone.getText().toString().trim());
        userBean.setInvoice_address(etInvoiceAddress.getText().toString().trim());

        // grouping_cd comes from preferences in onCreate, so the save targets the logged-in unit's
        // code.
        userBean.setGrouping_cd(grouping_cd);

        // For each of the two required photos, a newly picked file is sent as its local path. If
        // none was picked, the slot must already hold a server photo, and that field is blanked
        // before sending; otherwise the save stops with a toast. Example: no new unit photo and
        // id_photo "a.jpg" sends id_photo "".
        if("".equals(groupingPhoto)){
            if(TextUtils.isEmpty(userBean.getId_photo())){
                MyToastView.showToast("请上传三证/三证合一扫描件", this);

                return;
            }else{
                userBean.setId_photo("");

            }
        }else{
            userBean.setId_photo(groupingPhoto);

        }
        if("".equals(groupingLegalpersonPhoto)){
            if(TextUtils.isEmpty(userBean.getGrouping_legalperson_photo())){
                MyToastView.showToast("请上传委托代理人照片", this);

                return;
            }else{
                userBean.setGrouping_legalperson_photo("");

            }
        }else{

            userBean.setGrouping_legalperson_photo(groupingLegalpersonPhoto);
        }


        // The invoice manager photo is optional, so an unchanged slot is simply sent empty.
        if("".equals(invoiceLegalpersonPhoto)){
            userBean.setInvoice_legalperson_photo("");
        }else{
            userBean.setInvoice_legalperson_photo(invoiceLegalpersonPhoto);

        }

        // Without a network nothing is sent and no message is shown.
        if (CommonUtil.isNetworkAvailable(this)) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show();
            LoginManager.getLoginManager().saveUserInfo(userBean, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String string = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(string);

                        // msgcode "1" means success and closes the screen. Any other code restores
                        // the server photo paths blanked above, so a second submit again passes
                        // the required-photo checks.
                        if("1".equals(jsonObject.getString("msgcode"))){

                            finish();
                        }else{
                            userBean.setId_photo(groupingPhotoUrl);
                            userBean.setGrouping_legalperson_photo(groupingLegalpersonPhotoUrl);
                            userBean.setInvoice_legalperson_photo(invoiceLegalpersonPhotoUrl);
                        }

                        // The server's msg is toasted for success and failure alike; a body that
                        // is not JSON or lacks either key is only logged.
                        MyToastView.showToast(jsonObject.getString("msg"), InformationActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismisses the dialog created for this request.
                    mLoadingDialog.dismiss();
                }
            });

        }
    }

    /**
     * Sets the title and hides the right-hand action button.
     */
    private void initView() {


        actionbarText.setText("单位信息");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the profile only when online. A reply whose msgcode is not "1" leaves the empty bean
     * from onCreate and an unfilled form.
     */
    private void initData() {
        //有网络
        if (CommonUtil.isNetworkAvailable(this)) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show();

            LoginManager.getLoginManager().selUserInfo(grouping_cd, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String string = new String(responseBody);
                    Gson gson = new Gson();
                    // Gson maps the whole body onto UserEntity; only msgcode "1" makes the result
                    // replace userBean.
                    userEntity = gson.fromJson(string, UserEntity.class);
                    if (userEntity != null) {
                        if ("1".equals(userEntity.getMsgcode())) {
                            userBean = userEntity.getResult();
                            setView(userBean);
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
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
     * ButterKnife.bind must run before initView and setView touch the views. userBean is created
     * before initData, so the receiver and submitInfo have a bean even if the load never succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infolayout);

        ButterKnife.bind(this);
        //检查授权
        PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);

        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("freshAddress");
        CommonUtil.registerOwnReceiver(this, receiver, filter);
        userBean = new UserEntity.UserBean();

        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        dictApi = new DictApi();

        initView();
        initData();

    }


    /**
     * Copies every profile field into its view and remembers the region codes, invoice mode and
     * server photo paths. Glide loads the thumbnails from the server prefix plus the stored path
     * with memory and disk caches off, so a photo replaced on the server is fetched again; a
     * failed load shows load_error.
     */
    private void setView(UserEntity.UserBean userBean) {


        tvLoginName.setText(userBean.getUserCode());
        tvGroupingName.setText(userBean.getGrouping_name());
        etPhone.setText(userBean.getLinkman_mobile());
        // The names are joined without separators, so province, city and area names appear as one
        // run-together string.
        tvProv.setText(userBean.getProv_name() + userBean.getCity_name() + userBean.getArea_name());
        prov_cd = userBean.getProv_cd();
        city_cd = userBean.getCity_cd();
        area_cd = userBean.getArea_cd();
        etAddress.setText(userBean.getAddress());
        etLegalperson.setText(userBean.getLegalperson());
        etGroupingLegalperson.setText(userBean.getGrouping_legalperson());
        etEstablishedDate.setText(userBean.getEstablished_date());
        etRegisteredCapita.setText(userBean.getRegistered_capita());
        etSalesMan.setText(userBean.getSales_man());
        etGroupingTaxid.setText(userBean.getGrouping_taxid());
        tvGroupingBankname.setText(userBean.getGrouping_bankname());
        tvGroupingBankaccount.setText(userBean.getGrouping_bankaccount());
        etTelNumber.setText(userBean.getTel_number());
        tvInvoiceMode.setText(userBean.getInvoice_mode_name());
        etFaxNum.setText(userBean.getFax_number());
        etZipCode.setText(userBean.getZip_code());
        invoice_mode = userBean.getInvoice_mode();
        etInvoiceLegalperson.setText(userBean.getInvoice_legalperson());
        etAddressee.setText(userBean.getAddressee());
        etAddresseePhone.setText(userBean.getAddressee_phone());
        etInvoiceAddress.setText(userBean.getInvoice_address());

        groupingPhotoUrl = userBean.getId_photo();
        groupingLegalpersonPhotoUrl = userBean.getGrouping_legalperson_photo();
        invoiceLegalpersonPhotoUrl = userBean.getInvoice_legalperson_photo();

        Glide.with(getApplicationContext())
                .load("http://203.0.113.10:80/"+userBean.getId_photo())
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivGroupingPhoto);

        Glide.with(getApplicationContext())
                .load("http://203.0.113.10:80/"+userBean.getGrouping_legalperson_photo())
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivGroupingLegalpersonPhoto);
        Glide.with(getApplicationContext())
                .load("http://203.0.113.10:80/"+ userBean.getInvoice_legalperson_photo())
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivInvoiceLegalpersonPhoto);

    }

    /**
     * Seconds left before the SMS code can be requested again.
     */
    private int recLen = 60; //倒计时时长

    /**
     * Handed to RegisterImpl.getMessage and cleared when the countdown ends.
     */
    private boolean boo1;
    Handler handler = new Handler();
    /**
     * Each run decrements recLen and reposts itself 1000 ms later, so from 60 the label reads 59,
     * 58 and so on. The run that brings it to 0 restores "获取验证码", resets recLen to 60 and stops
     * reposting.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {


            recLen--;

            if (recLen < 1) {

                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                recLen = 60;

                boo1 = false;


            } else {
                tvGainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);


            }

        }
    };
    /**
     * Receives PermissionsUtils results. A grant opens the photo source sheet only after a photo
     * button has set photoFlag; a refusal shows a short toast.
     */
    public PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            if(photoFlag != 0){
                showTakePhoto();
            }

        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(InformationActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A broadcast carrying a "type" extra holds a bank under "data"; any other holds a region
     * under "addressBean". Both update userBean and the matching view.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("type") != null) {
                BankEntity.ResultBean.BankBean bankBean = (BankEntity.ResultBean.BankBean) intent.getSerializableExtra("data");
                userBean.setGrouping_bankname(bankBean.getBank_name());
                userBean.setGrouping_bankcode(bankBean.getBank_code());
                tvGroupingBankname.setText(bankBean.getBank_name());

            } else {
                addressBean = (ProvItemEntitiy) intent.getSerializableExtra("addressBean");
                // With city and area both present, all three levels are stored; with both empty,
                // only the province; with one empty, the province plus the one present. Bean
                // fields for a missing level keep their previous values. For example, province and
                // area without city display provName+areaName.
                if (!TextUtils.isEmpty(addressBean.getCityName()) && !TextUtils.isEmpty(addressBean.getAreaName())) {
                    tvProv.setText(addressBean.getProvName() + addressBean.getCityName() + addressBean.getAreaName());
                    userBean.setProv_cd(addressBean.getProvCode());
                    userBean.setProv_name(addressBean.getProvName());
                    userBean.setCity_cd(addressBean.getCityCode());
                    userBean.setCity_name(addressBean.getCityName());
                    userBean.setArea_cd(addressBean.getAreaCode());
                    userBean.setArea_name(addressBean.getAreaName());
                } else if (TextUtils.isEmpty(addressBean.getCityName()) && TextUtils.isEmpty(addressBean.getAreaName())) {
                    tvProv.setText(addressBean.getProvName());
                    userBean.setProv_cd(addressBean.getProvCode());
                    userBean.setProv_name(addressBean.getProvName());
                } else if (TextUtils.isEmpty(addressBean.getCityName())) {
                    tvProv.setText(addressBean.getProvName() + addressBean.getAreaName());
                    userBean.setProv_cd(addressBean.getProvCode());
                    userBean.setProv_name(addressBean.getProvName());
                    userBean.setArea_cd(addressBean.getAreaCode());
                    userBean.setArea_name(addressBean.getAreaName());
                } else if (TextUtils.isEmpty(addressBean.getAreaName())) {
                    tvProv.setText(addressBean.getProvName() + addressBean.getCityName());
                    userBean.setProv_cd(addressBean.getProvCode());
                    userBean.setProv_name(addressBean.getProvName());
                    userBean.setCity_cd(addressBean.getCityCode());
                    userBean.setCity_name(addressBean.getCityName());
                }
            }


        }
    }

    /**
     * The camera option writes to image_lange.jpg in the external storage root under request code
     * 1; the gallery option uses request code 2. The sheet cannot be dismissed by back or by an
     * outside touch.
     */
    private void showTakePhoto() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 16).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 指定调用相机拍照后照片的储存路径
                                if(Build.VERSION.SDK_INT >= 24){
                                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(InformationActivity.this.getApplicationContext(),
                                            "com.torvanex.fileProvider",  new File(Environment.getExternalStorageDirectory(),
                                                    "image_lange.jpg")));
                                }else{
                                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                            "image_lange.jpg")));
                                }
                                startActivityForResult(intent1, 1);
                            }
                        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent1 =  new Intent(Intent.ACTION_PICK, null);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, 2);
                    }
                }).show();
    }
    /**
     * Reads the image behind the Uri, decodes it downscaled toward the screen size and re-encodes
     * it as JPEG at quality 75 into sname.jpg. It then assigns that path to the slot named by
     * photoFlag and shows it. A null Uri or an undecodable image returns with no change.
     */
    private void setPicToFile(Uri uri) {

        if (uri == null) {

            return;
        }

        String realFilePath = CommonUtil.getRealFilePath(this, uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, so the full bitmap is not allocated.
        options.inJustDecodeBounds = true;
        //获得图片的宽和高，并不把图片加载到内存中
        BitmapFactory.decodeFile(realFilePath, options);
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        int screenWidth = display.getWidth(); // 屏幕宽（像素，如：480px）
        int screenHeight = display.getHeight(); // 屏幕高（像素，如：800p）
        // The longer side is divided by the matching screen dimension with integer division. For
        // example, 4000x3000 on a 1080-wide screen gives 4000/1080 = 3; an image that fits the
        // screen keeps 1.
        options.inSampleSize = 1;
        if (picWidth > picHeight) {
            if (picWidth > screenWidth)
                options.inSampleSize = picWidth / screenWidth;
        } else {
            if (picHeight > screenHeight)
                options.inSampleSize = picHeight / screenHeight;
        }
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(realFilePath,options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG,75,baos);
        // The file name depends on the slot, so picking again for the same slot overwrites the
        // earlier file.
        File heiChina = new File(Environment.getExternalStorageDirectory(), sname+".jpg");
        try {
            heiChina.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(heiChina);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // photoFlag 0 matches no case, so the file is written but assigned to no slot.
        switch(photoFlag){

            case 1:
                groupingPhoto = heiChina.getPath();
                setPicToView(ivGroupingPhoto, groupingPhoto);
                break;
            case 2:
                groupingLegalpersonPhoto = heiChina.getPath();
                setPicToView(ivGroupingLegalpersonPhoto, groupingLegalpersonPhoto);
                break;
            case 3:
                invoiceLegalpersonPhoto = heiChina.getPath();
                setPicToView(ivInvoiceLegalpersonPhoto, invoiceLegalpersonPhoto);
                break;
        }

        // Only camera results ("2") delete the source file; a gallery original is kept.
        if("2".equals(photoFlagStr)){
            CommonUtil.deleteFile(realFilePath);

        }
    }
    /**
     * Routes camera and gallery results into setPicToFile and takes a bank name from request
     * 10011.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 拍照
            case 1:
                photoFlagStr= "2";

                File file = new File(Environment.getExternalStorageDirectory()+"/image_lange.jpg");

                // resultCode 0 is RESULT_CANCELED, so a cancelled capture keeps the previous
                // photo.
                if (resultCode != 0) {

                    setPicToFile(Uri.fromFile(file));

                }
                break;
            // 从相册获取
            case 2:
                photoFlagStr= "1";
                // A null result intent is ignored, leaving the slot unchanged.
                if (data != null) {
                    setPicToFile(data.getData());
                }
                break;

            // Only the bank name is stored from this result; the bank code on userBean is not
            // touched here.
            case 10011:
                tvGroupingBankname.setText(data.getStringExtra("data"));
                userBean.setGrouping_bankname(data.getStringExtra("data"));
                break;
        }
    }

    /**
     * Loads the local file with caches off because each slot keeps rewriting the same file name.
     * It then makes the view visible and clickable, so a tap opens PhotoActivity with that path.
     */
    private void setPicToView(ImageView img, String path) {


        Glide.with(this)
                .load(path)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img);
        img.setVisibility(View.VISIBLE);
        img.setClickable(true);

    }

    /**
     * Shows the dictionary rows in a bottom dialog, or a "no data" toast when the list is null or
     * empty.
     */
    @Override
    public void getDictData(List<DictItemBean> rows, TextView itemData) {
        if (rows != null && rows.size() > 0) {
            showBottomDialog(rows, itemData);
        } else {
            MyToastView.showToast("暂无数据", this);
        }
    }

    /**
     * Hides the ll_type block and shows the list in a bottom-anchored dialog 93% of the screen
     * wide; for example, 1080 px gives (int) 1004.4 = 1004.
     */
    private void showBottomDialog(final List<DictItemBean> rows, final TextView itemData) {

        //初始化对话框
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_style);

        //设置对话框的内容视图
        View contentView = View.inflate(this,
                R.layout.bottom_dialog, null);
        //获取布局中的控件, 并且设置监听
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_type);
        layout.setVisibility(View.GONE);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(this, rows, "1");
        listView.setAdapter(dictAdapter);

        //设置内容到Dialog
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取对话框所在的窗体
        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        //将属性设置给窗体
        window.setAttributes(params);
        //设置弹出的动画效果
        window.setWindowAnimations(R.style.dialog_select_pic);
        //显示对话框
        dialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                itemData.setText(rows.get(position).getDict_name());
                // Whichever TextView is passed in, the chosen dict_code is stored as the invoice
                // mode, matching the only dictionary request made in onViewClicked.
                userBean.setInvoice_mode(rows.get(position).getDict_code());
                dialog.dismiss();

            }
        });

    }

    /**
     * Removing the runnable stops the countdown from posting to this activity's views after it is
     * gone; the receiver registered in onCreate is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionsUtils, which reports back through
        // permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 保存图片到SD卡
     *
     * @param bm
     * @param picName
     */
    public static File saveBitmapFile(Bitmap bm, String picName) {
        // Writes the bitmap as JPEG at quality 100 to the given path. An IOException is only
        // logged, and the File is returned in either case.
        File f = new File(picName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }




}
