/*
 * Screen for assigning a vehicle, driver and destination to one supply record, then either
 * submitting that assignment or saving it as a reusable contact. The record arrives as the
 * "supply" intent extra and pre-fills the form when its distribution flag is "0". A contact picked
 * in TopContactsActivity can also fill the form. Province, city and county are chosen through one
 * shared popup, whose `flag` value tells `onItemClick` which level was picked. Each level's entity
 * list and its parallel display list are filled by a network call, and picking a province chains
 * into city and county requests that auto-select the first entry at each level.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.CityEntity;
import com.torvanex.entity.CountyEntity;
import com.torvanex.entity.ProvinceEdtity;
import com.torvanex.entity.SupplyEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线配车
 */
public class OnlineCarDistributionActivity extends BaseActivity implements ProvinceFatherSpinerAdapter.IOnItemSelectListener{
    private TextView actionbar_text;
    private RelativeLayout rl_left;
    private TextView car_number;//车牌
    private TextView driver_name;//司机姓名
    private TextView driver_phone;//司机手机号
    private TextView driver_id;//司机身份证
    private TextView tv_province;//省
    private LinearLayout ll_all;
    private TextView tv_city;//市
    private LinearLayout ll_city_all;
    private TextView tv_county;//县
    private LinearLayout ll_county_all;
    private TextView address;//地址
    private TextView consignee;//收货人
    private TextView consignee_phone;//收货人电话
    private TextView notes;//备注
    private LinearLayout submit_ok;//提交
    private LinearLayout top_contacts;//常用联系人
    private LinearLayout preservation;//保存
    private SupplyEntity supply;
    /**
     * Display labels for the province popup, built in the same order as `provinces` so one popup
     * position indexes both lists.
     */
    private ArrayList<CatagerObject> pro;
    /**
     * Code of the chosen province, sent on submit and save. It is set from the supply record, a
     * picked contact or a popup pick, never from the text view.
     */
    private String proviceCode;
    private String proviceName;
    private ArrayList<ProvinceEdtity> provinces;
    /**
     * Which picker opened the popup last: 1 for province, 2 for city, 3 for county. Each picker
     * sets it before showing the popup, and `onItemClick` branches on it. The starting 0 matches
     * no branch.
     */
    private int flag =0;
    /**
     * Adapter for whichever list the popup is currently showing. It is rebuilt every time a popup
     * opens.
     */
    private ProvinceSpinnerAdapter catageSpinerAdapter;
    /**
     * The single popup reference shared by all three pickers. Each show method replaces it with a
     * new window, so only the latest one is dismissed in `onItemClick`.
     */
    private ProvinceSpinerPopWindow mSpinerPopWindow;
    /**
     * Wait dialog of the most recent request. Each request overwrites it, so callbacks that read
     * this field dismiss whatever dialog was opened last.
     */
    private LoadingDialog mLoadingDialog;

    private ArrayList<CityEntity> citys;
    /**
     * City labels parallel to `citys`. A popup position picks the name here and the code from
     * `citys`.
     */
    private ArrayList<CatagerObject> cit;
    private String cityName;
    private String cityCode;

    private ArrayList<CountyEntity> countys;
    /**
     * County labels parallel to `countys`, indexed the same way by popup position.
     */
    private ArrayList<CatagerObject> coun;
    private String countyName;
    private String countyCode;

    private String carNumber;//车牌号
    private String driverName;//司机姓名
    private String driverPhone;//司机手机号
    private String driverId;//司机身份证
    private String addressString;//详细地址
    private String consigneeString;//收货人
    private String consigneePhone;//收货人手机号
    private String notesString;//备注
    /**
     * Read from the "userCode" preference. `preservation` sends it as its last, uuid argument.
     */
    private String userCode;//用户com
    /**
     * Despite the name, this holds the "userId" preference. It is sent first to both `submit` and
     * `preservation`.
     */
    private String userName;

    /**
     * Contact handed back by TopContactsActivity. It is non-null only between `onActivityResult`
     * and the next `onResume`.
     */
    private CatagerEntity topContacts = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_car_distribution);
        // The launching intent must carry a "supply" extra, because the record is dereferenced
        // below and again when submitting.
        supply = (SupplyEntity) getIntent().getSerializableExtra("supply");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        userName = PreforenceUtils.getStringData("loginInfo","userId");
        // View lookup has to finish before the pre-fill below and before `addListener`, since both
        // use the cached fields.
        intView();
        // Only a record whose distribution flag is exactly "0" pre-fills the form. The region
        // codes are copied along with their names, so submitting without reopening the pickers
        // still sends matching codes.
        if ("0".equals(supply.getIsDistribution())){
            car_number.setText(supply.getCarNumber());
            driver_name.setText(supply.getDriverName());
            driver_phone.setText(supply.getDriverTelephone());
            driver_id.setText(supply.getDriverIcardNo());
            tv_province.setText(supply.getDestinationProvName());
            proviceCode = supply.getDestinationProvCd();
            tv_city.setText(supply.getDestinationCityName());
            cityCode = supply.getDestinationCityCd();
            tv_county.setText(supply.getDestinationAreaName());
            countyCode = supply.getDestinationAreaCd();
            address.setText(supply.getDestinationAddress());
            consignee.setText(supply.getConsigneeName());
            consignee_phone.setText(supply.getConsigneeTelephone());
            notes.setText(supply.getNotes());
        }
        // Listeners are attached last, after the views exist and any pre-fill is done.
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A contact picked in TopContactsActivity fills the form once, on the resume that follows.
        if (topContacts != null){
            car_number.setText(topContacts.getCarNo());
            driver_name.setText(topContacts.getDriverName());
            driver_phone.setText(topContacts.getDriverTelephone());
            driver_id.setText(topContacts.getDriverIcardNo());
            tv_province.setText(topContacts.getDestinationProvName());
            proviceCode = topContacts.getDestinationProvCd();
            tv_city.setText(topContacts.getDestinationCityName());
            cityCode = topContacts.getDestinationCityCd();
            tv_county.setText(topContacts.getDestinationAreaName());
            countyCode = topContacts.getDestinationAreaCd();
            address.setText(topContacts.getDestinationAddress());
            consignee.setText(topContacts.getConsigneeName());
            consignee_phone.setText(topContacts.getConsigneeTelephone());
            notes.setText(topContacts.getNotes1());
            topContacts = null;
        }

    }

    /**
     * Caches every form view in a field. The title text, back area and right button live inside
     * the included top bar, so they are looked up through that view rather than the activity.
     */
    private void  intView(){
        View top = findViewById(R.id.include);
        actionbar_text = (TextView) top.findViewById(R.id.actionbar_text);
        actionbar_text.setText("在线配车");
        rl_left = (RelativeLayout) top.findViewById(R.id.onclick_layout_left);
        Button right = (Button)top.findViewById(R.id.onclick_layout_right);
        // This screen has no action for the top bar's right button, so it is hidden.
        right.setVisibility(View.GONE);
        car_number = (TextView) findViewById(R.id.car_number);
        driver_name = (TextView) findViewById(R.id.driver_name);
        driver_phone = (TextView) findViewById(R.id.driver_phone);
        driver_id = (TextView) findViewById(R.id.driver_id);
        tv_province = (TextView) findViewById(R.id.province);
        ll_all = (LinearLayout) findViewById(R.id.ll_province_all);
        tv_city = (TextView) findViewById(R.id.city);
        ll_city_all = (LinearLayout) findViewById(R.id.ll_city_all);
        tv_county = (TextView) findViewById(R.id.county);
        ll_county_all = (LinearLayout) findViewById(R.id.ll_county_all);
        address = (TextView) findViewById(R.id.address);
        consignee = (TextView) findViewById(R.id.consignee);
        consignee_phone = (TextView) findViewById(R.id.consignee_phone);
        notes = (TextView) findViewById(R.id.notes);
        submit_ok = (LinearLayout) findViewById(R.id.submit_ok);
        top_contacts = (LinearLayout) findViewById(R.id.top_contacts);
        preservation = (LinearLayout) findViewById(R.id.preservation);
    }

    private void addListener(){
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province lists are created fresh on each click. The popup itself opens only
                // after `getProvince` gets a reply, not immediately.
                flag = 1;
                provinces = new ArrayList<ProvinceEdtity>();
                pro = new ArrayList<CatagerObject>();
                getProvince();
            }
        });

        ll_city_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list was loaded when the province was picked, so the city picker needs
                // a province name first. An empty province name shows a toast instead of an empty
                // popup.
                if ("".equals(tv_province.getText().toString()) || tv_province.getText().toString() == null){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请先选择省", Toast.LENGTH_SHORT).show();
                }else {
                    flag = 2;
                    // The popup must exist before its adapter is set, because
                    // `setCityUpDataAdapter` writes into `mSpinerPopWindow`. No request is made
                    // here; it shows the `cit` list already loaded.
                    showCitySpinWindow();
                    setCityUpDataAdapter();
                }
            }
        });

        ll_county_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(tv_city.getText().toString()) || tv_city.getText().toString() == null){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请先选择省和市", Toast.LENGTH_SHORT).show();
                }else {
                    // Like the city picker, this reuses the `coun` list filled by the last
                    // `getCounty` reply. It is gated on the city text, not the county list.
                    flag = 3;
                    showCountySpinWindow();
                    setCountyUpDataAdapter();
                }

            }
        });
        submit_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and the first failure shows its toast and stops.
                // Notes are optional, and city and county are not checked, so their codes may be
                // empty. For example, a 16-digit driver ID passes every earlier check and is
                // rejected only by the last one.
                if ("".equals(car_number.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写车牌号", Toast.LENGTH_SHORT).show();
                }else if ("".equals(driver_name.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机姓名", Toast.LENGTH_SHORT).show();
                }else if ("".equals(driver_phone.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机手机号", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtil.isMobileNO(driver_phone.getText().toString())){
                    MyToastView.showToast("司机手机号格式不正确",getApplicationContext());
                }else if ("".equals(driver_id.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机身份证号", Toast.LENGTH_SHORT).show();
                }else if ("".equals(tv_province.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写省市县", Toast.LENGTH_SHORT).show();
                }else if ("".equals(address.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }else if ("".equals(consignee.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写收货人", Toast.LENGTH_SHORT).show();
                }else if ("".equals(consignee_phone.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtil.isMobileNO(consignee_phone.getText().toString())){
                    MyToastView.showToast("收货人手机号格式不正确",getApplicationContext());
                }else if (driver_id.getText().toString().length() != 18 && driver_id.getText().toString().length() != 15){
                    MyToastView.showToast("身份证格式不正确",getApplicationContext());
                } else {
                    // Field values are copied into members only after every check passes, so a
                    // failed attempt leaves the previous copies unchanged.
                    carNumber=car_number.getText().toString();
                    driverName = driver_name.getText().toString();
                    driverPhone = driver_phone.getText().toString();
                    driverId = driver_id.getText().toString();
                    addressString = address.getText().toString();
                    consigneeString = consignee.getText().toString();
                    consigneePhone = consignee_phone.getText().toString();
                    notesString = notes.getText().toString();
                    // The bill number comes from the supply record, while the region codes come
                    // from the code fields rather than the visible text.
                    submit(userName, supply.getBlNo(), carNumber,
                            driverName, driverPhone, driverId, proviceCode,
                            cityCode, countyCode, addressString, consigneeString,
                            consigneePhone, notesString);
                }
            }
        });

        top_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineCarDistributionActivity.this, TopContactsActivity.class);
                // Request code 1 is the one `onActivityResult` accepts, so the returned contact is
                // only picked up for this launch.
                startActivityForResult(intent, 1);
            }
        });

        preservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Same checks as submit, except the driver phone format is tested first. An empty
               // driver phone therefore shows the format toast, not the "fill in" toast.
               if (!CommonUtil.isMobileNO(driver_phone.getText().toString())){
                    MyToastView.showToast("司机手机号格式不正确",getApplicationContext());
                }else if ("".equals(car_number.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写车牌号", Toast.LENGTH_SHORT).show();
                }else if ("".equals(driver_name.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机姓名", Toast.LENGTH_SHORT).show();
                }else if ("".equals(driver_phone.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机手机号", Toast.LENGTH_SHORT).show();
                }else if ("".equals(driver_id.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写司机身份证号", Toast.LENGTH_SHORT).show();
                }else if ("".equals(tv_province.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写省市县", Toast.LENGTH_SHORT).show();
                }else if ("".equals(address.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }else if ("".equals(consignee.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写收货人", Toast.LENGTH_SHORT).show();
                }else if ("".equals(consignee_phone.getText().toString())){
                    Toast.makeText(OnlineCarDistributionActivity.this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtil.isMobileNO(consignee_phone.getText().toString())){
                    MyToastView.showToast("收货人手机号格式不正确",getApplicationContext());
                }else if (driver_id.getText().toString().length() != 18 && driver_id.getText().toString().length() != 15){
                    MyToastView.showToast("身份证格式不正确",getApplicationContext());
                } else {
                    carNumber=car_number.getText().toString();
                    driverName = driver_name.getText().toString();
                    driverPhone = driver_phone.getText().toString();
                    driverId = driver_id.getText().toString();
                    addressString = address.getText().toString();
                    consigneeString = consignee.getText().toString();
                    consigneePhone = consignee_phone.getText().toString();
                    notesString = notes.getText().toString();
                    // Arguments are positional. `userName` is passed as the service's userCode,
                    // and the stored `userCode` goes last as the uuid. "1" and an empty
                    // recipientInfo are passed unchanged on every save.
                    preservation(userName,"1","",proviceCode,cityCode,countyCode,
                            addressString,consigneeString,consigneePhone,
                            driverName, driverPhone, driverId, notesString,
                            carNumber,userCode);
                }
            }
        });
    }
    @Override
    public void onItemClick(int pos) {
        // The popup is closed before handling the pick, so a failed lookup below still leaves it
        // closed.
        mSpinerPopWindow.dismiss();
        if (flag == 1){
            CatagerObject object = pro.get(pos);
            tv_province.setText(object.toString());
            // `pos` indexes both the label list and the entity list, which only works because
            // `getProvince` built them in the same order.
            proviceCode = provinces.get(pos).getProvCode();
            // These three regions get no city lookup. The city and county text and codes are
            // cleared and the display lists emptied, so the city picker opens empty and the county
            // picker only shows its toast because the city text is blank.
            if ("台湾省".equals(object.toString()) || "香港特别行政区".equals(object.toString()) || "澳门特别行政区".equals(object.toString())){
                tv_city.setText("");
                cityCode = "";
                countyCode = "";
                cit = new ArrayList<CatagerObject>();
                tv_city.setClickable(false);
                tv_county.setText("");
                coun = new ArrayList<CatagerObject>();
                tv_county.setClickable(false);
            }else {
                // Fresh lists are created before the request so that `getCity` can clear and fill
                // them in place.
                citys = new ArrayList<CityEntity>();
                cit = new ArrayList<CatagerObject>();
                // Picking a province starts the chain: `getCity` auto-selects the first city, and
                // its reply triggers `getCounty`, which auto-selects the first county. So one
                // province pick fills all three levels.
                getCity(proviceCode);
            }
        }else if (flag == 2){
            // A new city pick replaces the auto-selected one, and the county is then reloaded for
            // this city, overwriting any county chosen before.
            CatagerObject object = cit.get(pos);
            tv_city.setText(object.toString());
            cityCode = citys.get(pos).getCityCode();
            countys = new ArrayList<CountyEntity>();
            coun = new ArrayList<CatagerObject>();
            getCounty(cityCode);
        }else if (flag == 3){
            CatagerObject object = coun.get(pos);
            tv_county.setText(object.toString());
            // A county pick is the end of the chain and makes no request.
            countyCode = countys.get(pos).getAreaCode();
        }
    }

    /**
     * Opens a new dropdown under the province row, as wide as that row. The row must already be
     * laid out for `getWidth` to give a non-zero width, which holds once the user can click it.
     */
    private void showSpinWindow() {

        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_all.getWidth());
        mSpinerPopWindow.setHeight(240);
        mSpinerPopWindow.showAsDropDown(ll_all);
    }

    private void showCitySpinWindow() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_city_all.getWidth());
        mSpinerPopWindow.setHeight(240);
        mSpinerPopWindow.showAsDropDown(ll_city_all);
    }

    private void showCountySpinWindow() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_county_all.getWidth());
        mSpinerPopWindow.setHeight(240);
        mSpinerPopWindow.showAsDropDown(ll_county_all);
    }

    /**
     * Fetches all provinces, fills `provinces` and `pro` in matching order, then opens the
     * province popup. Nothing happens if `CommonUtil.getNetworkRequest` reports no network.
     */
    private void getProvince(){
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getProvince(new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(str)) {
                        try {
                            JSONObject obj = new JSONObject(str);
                            JSONObject result = obj.getJSONObject("result");
                            JSONArray provList = result.getJSONArray("provList");
                            // The lists are cleared before filling, so a late or repeated reply
                            // cannot append duplicate entries.
                            provinces.clear();
                            pro.clear();
                            // An empty list makes the province row unclickable. Any later click on
                            // it would otherwise start another request that returns the same empty
                            // result.
                            if (provList.length() > 0) {
                                for (int i = 0; i < provList.length(); i++) {
                                    JSONObject provListList = provList.getJSONObject(i);
                                    ProvinceEdtity entity = new ProvinceEdtity();
                                    entity.setProvName(CommonUtil.getStringNodeValue(provListList, "provName"));
                                    entity.setProvCode(CommonUtil.getStringNodeValue(provListList, "provCode"));
                                    provinces.add(entity);
                                }
                                for (int j = 0; j < provinces.size(); j++) {
                                    ProvinceEdtity e = provinces.get(j);
                                    CatagerObject object = new CatagerObject();
                                    object.data = e.getProvName();
                                    pro.add(object);
                                }
                                ll_all.setClickable(true);
                            }else{
                                ll_all.setClickable(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The popup opens even if parsing threw or the list was empty, and then
                        // shows whatever `pro` holds, possibly nothing.
                        showSpinWindow();
                        setUpDataAdapter();
                    } else {
                        // When the reply is judged an error, the server's message is shown and no
                        // popup opens.
                        MyToastView.showToast(CommonUtil.getServierInfosParser(str), OnlineCarDistributionActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    //请求失败
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The same dialog is dismissed again here, after `onSuccess` already did, so a
                    // failed request also closes the wait dialog.
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Binds the province labels to the newest popup and routes its picks to this activity's
     * `onItemClick`.
     */
    protected void setUpDataAdapter(){
        catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(pro,0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
    }

    protected void setCityUpDataAdapter(){
        catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(cit,0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
    }

    protected void setCountyUpDataAdapter(){
        catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(coun,0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
    }

    /**
     * The parameter shadows the `cityCode` field; it is actually the province code. The field is
     * therefore written through `OnlineCarDistributionActivity.this` below.
     */
    private void getCity(String cityCode){
        if (CommonUtil.getNetworkRequest(this)) {
            // The local copy keeps `onFinish` tied to this request's dialog. `onSuccess` starts
            // `getCounty`, which reassigns `mLoadingDialog` to the county dialog.
            final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getCity(cityCode, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    // The field still points to this request's dialog here, because `getCounty` is
                    // only called further down.
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(str)) {
                        try{
                            JSONObject obj = new JSONObject(str);
                            JSONObject result = obj.getJSONObject("result");
                            JSONArray cityList = result.getJSONArray("cityList");
                            citys.clear();
                            cit.clear();
                            if (cityList.length() > 0){
                                for (int i = 0; i<cityList.length(); i++){
                                    JSONObject cityListList = cityList.getJSONObject(i);
                                    CityEntity entity = new CityEntity();
                                    entity.setCityName(CommonUtil.getStringNodeValue(cityListList, "cityName"));
                                    entity.setCityCode(CommonUtil.getStringNodeValue(cityListList, "cityCode"));
                                    citys.add(entity);
                                }
                                for (int j = 0; j<citys.size(); j++){
                                    CityEntity e = citys.get(j);
                                    CatagerObject object = new CatagerObject();
                                    object.data = e.getCityName();
                                    cit.add(object);
                                }
                                ll_city_all.setClickable(true);
                                // The first city is auto-selected and its counties requested right
                                // away, so the form is never left with a province and no city when
                                // cities exist.
                                tv_city.setText(citys.get(0).getCityName());
                                OnlineCarDistributionActivity.this.cityCode = citys.get(0).getCityCode();
                                countys = new ArrayList<CountyEntity>();
                                coun = new ArrayList<CatagerObject>();
                                getCounty(OnlineCarDistributionActivity.this.cityCode);
                            }else{
                                // With no cities, every city and county value is blanked and the
                                // city row disabled. `getCounty` is still called with an empty
                                // code.
                                tv_city.setText("");
                                OnlineCarDistributionActivity.this.cityCode = "";
                                countyCode = "";
                                tv_county.setText("");
                                countys = new ArrayList<CountyEntity>();
                                coun = new ArrayList<CatagerObject>();
                                getCounty(OnlineCarDistributionActivity.this.cityCode);
                                ll_city_all.setClickable(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        MyToastView.showToast(CommonUtil.getServierInfosParser(str), OnlineCarDistributionActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    cityDialog.dismiss();
                }
            });
        }
    }

    /**
     * Loads the counties for a city code into `countys` and `coun`. The caller must have created
     * both lists first, because the reply clears and fills them in place.
     */
    private void getCounty(String cCode){
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getCounty(cCode, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(str)) {
                        try{
                            JSONObject obj = new JSONObject(str);
                            JSONObject result = obj.getJSONObject("result");
                            JSONArray areaList = result.getJSONArray("areaList");
                            countys.clear();
                            coun.clear();
                            if (areaList.length() > 0){
                                for (int i = 0; i<areaList.length(); i++){
                                    JSONObject areaListList = areaList.getJSONObject(i);
                                    CountyEntity entity = new CountyEntity();
                                    entity.setAreaName(CommonUtil.getStringNodeValue(areaListList, "areaName"));
                                    entity.setAreaCode(CommonUtil.getStringNodeValue(areaListList, "areaCode"));
                                    countys.add(entity);
                                }
                                for (int j = 0; j<countys.size(); j++){
                                    CountyEntity e = countys.get(j);
                                    CatagerObject object = new CatagerObject();
                                    object.data = e.getAreaName();
                                    coun.add(object);
                                }
                                ll_county_all.setClickable(true);
                                // The first county is auto-selected so that its code is set even
                                // if the user never opens the county picker.
                                tv_county.setText(countys.get(0).getAreaName());
                                countyCode = countys.get(0).getAreaCode();
                            }else{
                                // An empty county list blanks the county text and code and
                                // disables its row, so the county picker cannot open on an empty
                                // list.
                                tv_county.setText("");
                                countyCode = "";
                                ll_county_all.setClickable(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        MyToastView.showToast(CommonUtil.getServierInfosParser(str), OnlineCarDistributionActivity.this);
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
     * Sends the completed assignment for the record's bill number. On success it broadcasts
     * "action_delete_supply" and closes the screen; on failure the form stays open for another
     * try.
     */
    private void submit(String userName,String blNo,String carNo,
                        String driverName,String driverTelephone,String driverIcardNo,
                        String destinationProvCd,String destinationCityCd,String destinationAreaCd,
                        String destinationAddress,String consigneeName,String consigneeTelephone,String notes){
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().submitSince(userName,blNo,carNo,driverName,driverTelephone,driverIcardNo,
                    destinationProvCd,destinationCityCd,destinationAreaCd,destinationAddress,consigneeName,consigneeTelephone,notes,
                    new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(str)){
                        // The broadcast goes out before `finish`, so any listener for that action
                        // hears of the completed assignment as this screen closes.
                        MyToastView.showToast("在线配车成功", OnlineCarDistributionActivity.this);
                        mLoadingDialog.dismiss();

                        Intent intent = new Intent();
                        intent.setAction("action_delete_supply");
                        sendBroadcast(intent,null);
                        finish();

                    }else {
                        // The server said no: its parsed message is shown and the screen stays
                        // open with the form unchanged.
                        MyToastView.showToast(CommonUtil.getServierInfosParser(str), OnlineCarDistributionActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // A transport failure shows a generic retry toast, unlike `getProvince`,
                    // `getCity` and `getCounty`, which show nothing.
                    MyToastView.showToast("访问网络失败，请稍后再试 ", OnlineCarDistributionActivity.this);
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
     * Saves the form as a reusable contact without leaving the screen. Both outcomes only show a
     * toast, and the form keeps its values.
     */
    private void preservation(String userCode,String type,String recipientInfo,String destinationProvCd,String destinationCityCd,
                              String destinationAreaCd,String destinationAddress,String consigneeName,String consigneeTelephone,String driverName,
                              String driverTelephone,String driverIcardNo,String notes,String carNo,String uuid){
        if (CommonUtil.getNetworkRequest(OnlineCarDistributionActivity.this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(OnlineCarDistributionActivity.this, "10");
            LoginManager.getLoginManager().submitInformation(userCode,type,recipientInfo,destinationProvCd,destinationCityCd,destinationAreaCd,
                    destinationAddress,consigneeName,consigneeTelephone,driverName,driverTelephone,driverIcardNo,notes,carNo,uuid,
                    new AsyncHttpResponseHandler(OnlineCarDistributionActivity.this){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String str = new String(responseBody);
                            mLoadingDialog.dismiss();
                            if (CommonUtil.IsForNet(str)){
                                MyToastView.showToast("保存常用信息成功", OnlineCarDistributionActivity.this);
                            }else {
                                // Any reply judged an error gets the same fixed failure toast; the
                                // server's own message is not shown.
                                MyToastView.showToast("保存常用信息失败", OnlineCarDistributionActivity.this);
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
     * Android calls this before `onResume` when returning from TopContactsActivity, so the contact
     * stored here is applied by the following `onResume`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 2 is accepted. Any other result, such as backing out of
        // the contacts screen, leaves `topContacts` null and the form unchanged.
        if (resultCode == 2 && requestCode == 1){
            topContacts = (CatagerEntity) data.getSerializableExtra("topContacts");
        }
    }
}
