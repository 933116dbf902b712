/*
 * Collects the extra shipping details of an order (settlement method, framework contract,
 * delivery, technical agreement, invoice, car and load type, supply type, loading batch and a
 * saved consignee address), pre-filling them from the "otherInfo" map it was started with.
 * onCreate restores that map, wires the views and preloads three dictionaries whose answers set
 * default picks. Each label opens a bottom list dialog, either from a cached list or through
 * DictApi, and clickFlag/flagFor route the chosen code to the matching field. The contract comes
 * back from another screen over LiveDataBus and the address through onActivityResult. Confirm
 * validates, writes everything back into the map and posts it on "receive_other".
 */
package com.torvanex.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.torvanex.DictionImpl.DictApi;
import com.torvanex.DictionImpl.WordBookView;
import com.torvanex.adapter.DictAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CommonaddEntity;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.DictListBean;
import com.torvanex.entity.FrameWorkEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.MyToastView;
import com.torvanex.util.ScreenSizeUtil;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * Besides handling clicks, it serves as the WordBookView that DictApi.sendResqus is given, so
 * dictionary answers come back through getDictData.
 */
public class CarPerfectInfoActivity extends BaseActivity implements View.OnClickListener, WordBookView {

    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.ll_none_EndPlace)
    LinearLayout llNoneEndPlace;
    @BindView(R.id.tvSettlementType)
    TextView tvSettlementType;
    @BindView(R.id.tvFrameworkNo)
    TextView tvFrameworkNo;
    @BindView(R.id.tvEndPlace)
    TextView tvEndPlace;
    @BindView(R.id.tvDeliveryType)
    TextView tvDeliveryType;
    @BindView(R.id.llIsShow)
    LinearLayout llIsShow;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvCommonAddress)
    TextView tvCommonAddress;
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.tvDetailAddress)
    TextView tvDetailAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvTicketType)
    TextView tvTicketType;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvLoadType)
    TextView tvLoadType;
    @BindView(R.id.tvSupplyType)
    TextView tvSupplyType;
    @BindView(R.id.tvLoadingBatch)
    TextView tvLoadingBatch;
    @BindView(R.id.linear_visible)
    LinearLayout linear_visible;
    @BindView(R.id.linearSupplyType)
    LinearLayout linearSupplyType;
    @BindView(R.id.linearLoadingBatch)
    LinearLayout linearLoadingBatch;

    /**
     * Stays null until a contract is restored from otherInfo or arrives over the bus; the delivery
     * and invoice pickers refuse to open while it is null.
     */
    private String frameContract_no;
    /**
     * Id of the chosen saved address; null means none was chosen yet, and confirm stops with a
     * prompt in that case.
     */
    private String consige_id;
    /**
     * Holds the most recently built bottom dialog; the cancel button and item clicks dismiss
     * through this field, so they act on the latest dialog.
     */
    private Dialog dialog;
    /**
     * The numbering matches the index of each label in the array built by flagFor, so both must
     * change together.
     */
    private int clickFlag;//0为结算方式 1为终点类型 2为配送方式 3为技术协议 4为结票方式 5为车型 6为装载类型,7为供货方式，8为装车批次
    /**
     * Map received from the caller and sent back on confirm; the same key names are read in
     * onCreate and written in onClick, so a round trip restores every pick.
     */
    private HashMap<String, String> otherInfo;
    private List<DictItemBean> jsArray;//结算方式
    private List<DictItemBean> zdArray;//终点类型
    private List<DictItemBean> xyArray;//协议文件
    private List<DictItemBean> cxArray;//车型
    private List<DictItemBean> zzArray;//装载类型
    private List<DictItemBean> ghArray;//供货方式
    private List<DictItemBean> batchArray;//装车批次

    private String prodclass;//产品类型
    private DictApi dictApi;
    private FrameWorkEntity myFrameWorkEntity;
    /**
     * Updated on each contract refresh, but the delivery and invoice dialogs read their lists from
     * myFrameWorkEntity directly.
     */
    private List<DictItemBean> psArray, jpArray;//框架合同中的发货数组和结票数组

    /**
     * Codes start empty and are filled by restore, default picks or dialog choices; agreementCode
     * starts as "1" until the isuse_filemode answer replaces it.
     */
    private String settlementCode = "";
    private String endPlaceCode = "";
    private String deliveryCode = "";
    private String agreementCode = "1";
    private String ticketCode = "";
    private String carTypeCode = "";
    private String loadTypeCode = "";
    private String supplyTypeCode = "";
    private String loadingBatchCode = "";

    /**
     * Region codes of the chosen address, filled in onActivityResult.
     */
    private String provCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private String addressName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carperfect_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller passes the map as a Serializable extra; without it the screen starts blank.
        otherInfo = (HashMap<String, String>) intent.getSerializableExtra("otherInfo");
        jsArray = new ArrayList<>();
        zdArray = new ArrayList<>();
        xyArray = new ArrayList<>();
        cxArray = new ArrayList<>();
        zzArray = new ArrayList<>();
        ghArray = new ArrayList<>();
        batchArray = new ArrayList<>();
        // An empty map keeps the later puts in the confirm step working when the screen opens for
        // the first time.
        if (otherInfo == null) {
            otherInfo = new HashMap<>();
        } else {
            prodclass = otherInfo.get("prodclass");
            // Product class "X" hides both optional sections, and confirm then skips the invoice,
            // car type and end place checks.
            if ("X".equals(prodclass)) {
                llIsShow.setVisibility(View.GONE);
                llNoneEndPlace.setVisibility(View.GONE);
            }
            settlementCode = otherInfo.get("pay_way");
            tvSettlementType.setText(otherInfo.get("pay_way_name"));
            frameContract_no = otherInfo.get("frameContract_no");
            tvFrameworkNo.setText(otherInfo.get("frameContract_no"));
            endPlaceCode = otherInfo.get("end_type");
            tvEndPlace.setText(otherInfo.get("end_type_name"));
            deliveryCode = otherInfo.get("delivery_way");
            // Delivery code "1" hides the llIsShow section, the same section hidden when the
            // self-pickup option 自提 is picked.
            if ("1".equals(deliveryCode)) {
                llIsShow.setVisibility(View.GONE);
            }
            tvDeliveryType.setText(otherInfo.get("delivery_way_name"));
            agreementCode = otherInfo.get("agreementCode");
            tvAgreement.setText(otherInfo.get("agreementCodeName"));
            ticketCode = otherInfo.get("one_invoice");
            tvTicketType.setText(otherInfo.get("one_invoice_name"));
            carTypeCode = otherInfo.get("carTypeCode");
            tvCarType.setText(otherInfo.get("carTypeCodeName"));
            loadTypeCode = otherInfo.get("carWgh_type");
            tvLoadType.setText(otherInfo.get("carWgh_type_name"));
            supplyTypeCode = otherInfo.get("supplyTypeCode");
            tvSupplyType.setText(otherInfo.get("supplyTypeCodeName"));
            loadingBatchCode = otherInfo.get("loadingBatchCode");
            tvLoadingBatch.setText(otherInfo.get("loadingBatchCodeName"));
            consige_id = otherInfo.get("consige_id");
            tvDestination.setText(otherInfo.get("consige_destination"));
            tvDetailAddress.setText(otherInfo.get("consige_detailAddress"));
            etName.setText(otherInfo.get("consige_name"));
            etPhone.setText(otherInfo.get("consige_tel"));
            // The contract entity is only restored together with otherInfo; without it the
            // delivery and invoice pickers ask for the contract again.
            myFrameWorkEntity = (FrameWorkEntity) intent.getSerializableExtra("myFrameWorkEntity");
        }
        // initView must run after the restore: it adds the watcher that clears the contract label
        // whenever the settlement label changes, and adding it earlier would wipe the restored
        // contract number.
        initView();
        intLiveDataBus();
        // Each of the three preloads, when it succeeds, overwrites its label and code with a
        // default entry, so restored values for agreement, car type and load type are replaced
        // once the answers arrive.
        selectDictData("isuse_filemode");
        selectDictData("car_type");
        selectDictData("car_wgh_type");
    }

    private void intLiveDataBus() {
        // The contract picker started from tvFrameworkNo reports its choice on this channel
        // instead of through an activity result.
        LiveDataBus.get().with("refresh_carPerfect_info", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                myFrameWorkEntity = (FrameWorkEntity) intent.getSerializableExtra("frameWorkEntity");
                frameContract_no = myFrameWorkEntity.getDscontractno();
                psArray = myFrameWorkEntity.getPsArray();
                jpArray = myFrameWorkEntity.getJpArray();
                tvFrameworkNo.setText(frameContract_no);
                // For a real contract (anything other than 无框架合同) the first entry of its delivery
                // list becomes the default delivery, and the llIsShow section follows that choice
                // as it does in the dialog.
                if (!"无框架合同".equals(frameContract_no)) {
                    String psValue = myFrameWorkEntity.getPsArray().get(0).getDict_name();
                    tvDeliveryType.setText(psValue);
                    deliveryCode = myFrameWorkEntity.getPsArray().get(0).getDict_code();
                    if ("自提".equals(psValue)) {
                        llIsShow.setVisibility(View.GONE);
                    } else {
                        llIsShow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        LiveDataBus.get().with("refresh_car_info", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // The section is shown only when a non-empty list arrives; null and empty lists
                // both hide it.
                List<DictItemBean> parentEntityList = (List<DictItemBean>) intent.getSerializableExtra("parentEntityList");
                if (parentEntityList == null || parentEntityList.size() == 0) {
                    linear_visible.setVisibility(View.GONE);
                } else {
                    linear_visible.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        dictApi = new DictApi();
        actionbarText.setText("完善信息");
        onclickLayoutRight.setText("确认");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tvSettlementType.setOnClickListener(this);
        tvEndPlace.setOnClickListener(this);
        tvDeliveryType.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvTicketType.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvLoadType.setOnClickListener(this);
        linearSupplyType.setOnClickListener(this);
        linearLoadingBatch.setOnClickListener(this);
        tvFrameworkNo.setOnClickListener(this);
        // Name and phone are not editable by hand; they are only filled from the chosen saved
        // address.
        etName.setEnabled(false);
        etPhone.setEnabled(false);
        tvCommonAddress.setOnClickListener(this);
        // A new settlement method clears the contract label, because the contract list is
        // requested with the settlement code (pay_method) and an earlier pick may not match;
        // confirm then forces a new contract choice.
        tvSettlementType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvFrameworkNo.setText("");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every clickable view shares this handler, and the view id picks the action.
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // Checks run in a fixed order and stop at the first empty field, so the user sees
                // one prompt at a time.
                if (TextUtils.isEmpty(tvSettlementType.getText().toString().trim())) {
                    MyToastView.showToast("请填写结算方式", CarPerfectInfoActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(tvFrameworkNo.getText().toString().trim())) {
                    MyToastView.showToast("请选择框架合同", CarPerfectInfoActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(tvDeliveryType.getText().toString().trim())) {
                    MyToastView.showToast("请选择配送方式", CarPerfectInfoActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(tvAgreement.getText().toString().trim())) {
                    MyToastView.showToast("请选择技术协议", CarPerfectInfoActivity.this);
                    return;
                }
                // Invoice and car type are only required when the delivery code is "2", and none
                // of these three checks apply to product class "X".
                if (!"X".equals(prodclass)) {
                    if ("2".equals(deliveryCode) && TextUtils.isEmpty(tvTicketType.getText().toString().trim())) {
                        MyToastView.showToast("请选择结票方式", CarPerfectInfoActivity.this);
                        return;
                    }
                    if ("2".equals(deliveryCode) && TextUtils.isEmpty(tvCarType.getText().toString().trim())) {
                        MyToastView.showToast("请选择车型", CarPerfectInfoActivity.this);
                        return;
                    }
                    if (TextUtils.isEmpty(tvEndPlace.getText().toString().trim())) {
                        MyToastView.showToast("请选择终点类型", CarPerfectInfoActivity.this);
                        return;
                    }
                }
                // Supply type is required for every product class; loading batch is never checked.
                if (TextUtils.isEmpty(tvSupplyType.getText().toString().trim())) {
                    MyToastView.showToast("请选择供货方式", CarPerfectInfoActivity.this);
                    return;
                }
                if (consige_id == null) {
                    MyToastView.showToast("请选择常用地址", CarPerfectInfoActivity.this);
                    return;
                }
                otherInfo.put("pay_way", settlementCode);
                otherInfo.put("pay_way_name", tvSettlementType.getText().toString());
                // A contract entity, when present, supplies the number; otherwise the restored or
                // bus-delivered string is used.
                otherInfo.put("frameContract_no", myFrameWorkEntity == null ? frameContract_no : myFrameWorkEntity.getDscontractno());
                otherInfo.put("end_type", endPlaceCode);
                otherInfo.put("end_type_name", tvEndPlace.getText().toString());
                otherInfo.put("agreementCode", agreementCode);
                otherInfo.put("agreementCodeName", tvAgreement.getText().toString().trim());
                otherInfo.put("consige_id", consige_id);
                otherInfo.put("consige_destination", tvDestination.getText().toString());
                otherInfo.put("consige_detailAddress", tvDetailAddress.getText().toString());
                otherInfo.put("consige_name", etName.getText().toString());
                otherInfo.put("consige_tel", etPhone.getText().toString());
                otherInfo.put("one_invoice", ticketCode);
                otherInfo.put("one_invoice_name", tvTicketType.getText().toString().trim());
                otherInfo.put("delivery_way", deliveryCode);
                otherInfo.put("delivery_way_name", tvDeliveryType.getText().toString().trim());
                otherInfo.put("carTypeCode", carTypeCode);
                otherInfo.put("carTypeCodeName", tvCarType.getText().toString().trim());
                otherInfo.put("carWgh_type", loadTypeCode);
                otherInfo.put("carWgh_type_name", tvLoadType.getText().toString().trim());
                otherInfo.put("supplyTypeCode", supplyTypeCode);
                otherInfo.put("supplyTypeCodeName", tvSupplyType.getText().toString().trim());
                otherInfo.put("loadingBatchCode", loadingBatchCode);
                otherInfo.put("loadingBatchCodeName", tvLoadingBatch.getText().toString().trim());
                // The entity travels with the map so a later reopen can restore the contract's
                // delivery and invoice lists.
                Intent intent = new Intent();
                intent.putExtra("otherInfo", otherInfo);
                intent.putExtra("myFrameWorkEntity", myFrameWorkEntity);
                // The result is posted on the bus rather than through setResult, so the caller
                // must observe "receive_other".
                LiveDataBus.get().with("receive_other").setValue(intent);
                finish();
                break;
            // Dictionary-backed pickers share one pattern: a non-empty cached list opens the
            // dialog at once, otherwise the list is passed to DictApi.sendResqus and the dialog
            // opens later through getDictData.
            case R.id.tvSettlementType://结算方式类型
                clickFlag = 0;
                if (jsArray.size() > 0) {
                    showBottomDialog(jsArray, tvSettlementType);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "pay_mode", tvSettlementType, jsArray);
                }
                break;
            case R.id.tvEndPlace://终点类型
                clickFlag = 1;
                if (zdArray.size() > 0) {
                    showBottomDialog(zdArray, tvEndPlace);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "end_type", tvEndPlace, zdArray);
                }
                break;
            case R.id.tvDeliveryType:
                clickFlag = 2;
                // Delivery options come from the chosen contract, so a contract number and its
                // entity are both required; a restored number without an entity asks for a fresh
                // pick.
                if (frameContract_no == null) {
                    MyToastView.showToast("请先选择框架合同号", CarPerfectInfoActivity.this);
                    return;
                }
                if (myFrameWorkEntity != null) {
                    showBottomDialog(myFrameWorkEntity.getPsArray(), tvDeliveryType);
                } else {
                    MyToastView.showToast("请先重新选择框架合同号", CarPerfectInfoActivity.this);
                    return;
                }
                break;
            case R.id.tvAgreement:
                clickFlag = 3;
                if (xyArray.size() > 0) {
                    showBottomDialog(xyArray, tvAgreement);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "isuse_filemode", tvAgreement, xyArray);
                }
                break;
            case R.id.tvTicketType://结票方式
                clickFlag = 4;
                // Invoice options also come from the contract entity, with the same two guards as
                // delivery.
                if (frameContract_no == null) {
                    MyToastView.showToast("请先选择框架合同号", CarPerfectInfoActivity.this);
                    return;
                }
                if (myFrameWorkEntity != null) {
                    showBottomDialog(myFrameWorkEntity.getJpArray(), tvTicketType);
                } else {
                    MyToastView.showToast("请先重新选择框架合同号", CarPerfectInfoActivity.this);
                    return;
                }
                break;
            case R.id.tvCarType://车型
                clickFlag = 5;
                if (cxArray.size() > 0) {
                    showBottomDialog(cxArray, tvCarType);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "car_type", tvCarType, cxArray);
                }
                break;
            case R.id.tvLoadType://装载类型
                clickFlag = 6;
                if (zzArray.size() > 0) {
                    showBottomDialog(zzArray, tvLoadType);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "car_wgh_type", tvLoadType, zzArray);
                }
                break;
            case R.id.linearSupplyType://供货方式
                clickFlag = 7;
                if (ghArray.size() > 0) {
                    showBottomDialog(ghArray, tvSupplyType);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "supply_type", tvSupplyType, ghArray);
                }
                break;
            case R.id.linearLoadingBatch://装车批次
                clickFlag = 8;
                if (batchArray.size() > 0) {
                    showBottomDialog(batchArray, tvLoadingBatch);
                } else {
                    DictApi.sendResqus(CarPerfectInfoActivity.this, this, "batch_limit", tvLoadingBatch, batchArray);
                }
                break;
            case R.id.tvCommonAddress://常用地址
                // Request code 1 is not checked on return; onActivityResult treats any returned
                // data as an address.
                Intent commonaddIntent = new Intent(this, CommonaddActivity.class);
                commonaddIntent.putExtra("flag", "1");
                startActivityForResult(commonaddIntent, 1);
                break;
            case R.id.tvFrameworkNo://框架合同
                // The contract list depends on the settlement code sent as pay_method, so
                // settlement must be set first.
                if (TextUtils.isEmpty(tvSettlementType.getText().toString().trim())) {
                    MyToastView.showToast("请先填写结算方式", CarPerfectInfoActivity.this);
                    return;
                }
                Intent intent1 = new Intent(this, FrameworkActivity.class);
                intent1.putExtra("is_have", "1");
                intent1.putExtra("pay_method", settlementCode);//结算方式值
                intent1.putExtra("select_type", "0");
                // Started without a result request; the pick returns on the
                // refresh_carPerfect_info channel.
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick that returns no data leaves the current address untouched.
        if (data != null) {
            CommonaddEntity commonaddEntity = (CommonaddEntity) data.getSerializableExtra("addressbean");
            consige_id = commonaddEntity.getId();
            // Missing parts are left out of the destination text; for example an address with an
            // empty city name shows province plus area.
            if (TextUtils.isEmpty(commonaddEntity.getCity_name()) || TextUtils.isEmpty(commonaddEntity.getArea_name())) {
                if (TextUtils.isEmpty(commonaddEntity.getCity_name())) {
                    tvDestination.setText(commonaddEntity.getProv_name() + commonaddEntity.getArea_name());
                    provCode = commonaddEntity.getProv_code();
                    areaCode = commonaddEntity.getArea_code();
                } else if (TextUtils.isEmpty(commonaddEntity.getArea_name())) {
                    tvDestination.setText(commonaddEntity.getProv_name() + commonaddEntity.getCity_name());
                    provCode = commonaddEntity.getProv_code();
                    cityCode = commonaddEntity.getCity_code();
                } else {
                    tvDestination.setText(commonaddEntity.getProv_name());
                    provCode = commonaddEntity.getProv_code();
                }
            } else {
                tvDestination.setText(commonaddEntity.getProv_name() + commonaddEntity.getCity_name() + commonaddEntity.getArea_name());
                provCode = commonaddEntity.getProv_code();
                cityCode = commonaddEntity.getCity_code();
                areaCode = commonaddEntity.getArea_code();
            }
            // After the destination text is chosen, the detail address, consignee name and phone
            // are copied from the same entry.
            tvDetailAddress.setText(commonaddEntity.getAddress());
            etName.setText(commonaddEntity.getConsignee());
            etPhone.setText(commonaddEntity.getTelphone());
            // All three region codes are then taken straight from the entry, whichever branch ran
            // above.
            provCode = commonaddEntity.getProv_code();
            cityCode = commonaddEntity.getCity_code();
            areaCode = commonaddEntity.getArea_code();
        }
    }

    private void showBottomDialog(final List<DictItemBean> list, final TextView textView) {
        // A new dialog is built for each call and stored in the dialog field, replacing the
        // previous reference.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        // The bottom layout also holds a type section; hiding it and showing the list turns it
        // into a plain single-choice list.
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(this, list, "1");
        lv_list.setAdapter(dictAdapter);
        //将布局设置给Dialog
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 93% of the screen, truncated to whole pixels; a 1080-pixel-wide screen gives
        // 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93); // 宽度
        dialogWindow.setAttributes(lp);
        //显示动画
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        // Whichever list the dialog was opened for, clickFlag decides which code field receives
        // the picked entry. clickFlag is taken from the label the dialog belongs to when an entry
        // is picked, so getDictData reopening this dialog later still writes to the field that
        // was tapped.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickFlag = flagFor(textView);
                // The label shows the entry's dict_name, while the stored code is its dict_code.
                textView.setText(list.get(position).getDict_name());
                if (clickFlag == 0) {
                    settlementCode = list.get(position).getDict_code();
                } else if (clickFlag == 1) {
                    endPlaceCode = list.get(position).getDict_code();
                } else if (clickFlag == 2) {
                    // Picking 自提 hides the llIsShow section; any other delivery shows it again.
                    if ("自提".equals(list.get(position).getDict_name())) {
                        llIsShow.setVisibility(View.GONE);
                    } else {
                        llIsShow.setVisibility(View.VISIBLE);
                    }
                    // The delivery dialog is opened with the contract's delivery list, so the same
                    // position in that list yields the chosen code.
                    deliveryCode = myFrameWorkEntity.getPsArray().get(position).getDict_code();
                } else if (clickFlag == 3) {
                    agreementCode = list.get(position).getDict_code();
                } else if (clickFlag == 4) {
                    ticketCode = list.get(position).getDict_code();
                } else if (clickFlag == 5) {
                    carTypeCode = list.get(position).getDict_code();
                } else if (clickFlag == 6) {
                    loadTypeCode = list.get(position).getDict_code();
                } else if (clickFlag == 7) {
                    supplyTypeCode = list.get(position).getDict_code();
                } else if (clickFlag == 8) {
                    loadingBatchCode = list.get(position).getDict_code();
                }
                // Each pick closes the dialog, so a dialog handles at most one choice.
                dialog.dismiss();
            }
        });
    }

    /**
     * Maps a label to its clickFlag number by identity; tvCarType, sixth in the array, gives 5.
     */
    private int flagFor(TextView textView) {
        TextView[] views = {tvSettlementType, tvEndPlace, tvDeliveryType, tvAgreement, tvTicketType,
                tvCarType, tvLoadType, tvSupplyType, tvLoadingBatch};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == textView) {
                return i;
            }
        }
        // A label outside the array keeps the current clickFlag, so the caller's earlier setting
        // still decides.
        return clickFlag;
    }

    @Override
    public void getDictData(List<DictItemBean> resultList, final TextView view) {
        // Opens the picker for the label that started the request when entries came back; a null
        // or empty answer only shows a toast.
        if (resultList != null && resultList.size() > 0) {
            showBottomDialog(resultList, view);
        } else {
            MyToastView.showToast("暂无数据", CarPerfectInfoActivity.this);
        }
    }

    /**
     * 查询数据字典表
     */
    public void selectDictData(final String dict_type) {
        // Nothing is requested when the network check fails, so the labels keep their restored or
        // empty values.
        if (CommonUtil.getNetworkRequest(this)) {
            LoginManager.getLoginManager().selectDictList(dict_type, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Gson gson = new Gson();
                    String jsonString = new String(responseBody);
                    // The raw response bytes are turned into a string and parsed with Gson; only
                    // msgcode "1" counts as success.
                    DictListBean dictListBean = gson.fromJson(jsonString, DictListBean.class);
                    if ("1".equals(dictListBean.getMsgcode())) {
                        if (dict_type.equals("car_type")) {
                            Log.e("car_type", jsonString);
                            // The cache list is replaced with the server list, so later taps on
                            // the car type label open the dialog without another request.
                            cxArray = dictListBean.getResult().getData();
                            tvCarType.setText(cxArray.get(0).getDict_name());
                            carTypeCode = cxArray.get(0).getDict_code();
                        } else if (dict_type.equals("car_wgh_type")) {
                            Log.e("car_wgh_type", jsonString);
                            zzArray = dictListBean.getResult().getData();
                            // Load type defaults to the second entry (index 1), unlike car type
                            // and agreement, which take the first.
                            tvLoadType.setText(zzArray.get(1).getDict_name());
                            loadTypeCode = zzArray.get(1).getDict_code();
                        }else if (dict_type.equals("isuse_filemode")){
                            Log.e("car_wgh_type", jsonString);
                            // Replacing xyArray here means the agreement picker normally opens
                            // from this cached list.
                            xyArray = dictListBean.getResult().getData();
                            tvAgreement.setText(xyArray.get(0).getDict_name());
                            agreementCode = xyArray.get(0).getDict_code();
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
                }
            });
        }
    }

}
