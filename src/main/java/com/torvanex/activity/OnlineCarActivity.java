/*
 * Collects a delivery destination and consignee for one bill and sends it to the server. Login
 * values come from preferences, and the bill comes from the "steelcontract" intent extra; both
 * pre-fill the form. Province, city and county are picked from a popup list in cascade. Each level
 * is fetched from the server and stored in two parallel lists, and picking an item stores its code
 * and clears the levels below it. Another screen can fill the whole form through onActivityResult.
 * Two buttons send the form through different LoginManager calls: one saves a common address, the
 * other submits the bill with the chosen destination.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.AddressEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.CityEntity;
import com.torvanex.entity.CountyEntity;
import com.torvanex.entity.DetailEntity;
import com.torvanex.entity.MyBillEntity;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: OnlineCarActivity.java
 * @Description:在线配车
 */
public class OnlineCarActivity extends BaseActivity implements View.OnClickListener,
        ProvinceFatherSpinerAdapter.IOnItemSelectListener {

    /**
     * Container of the top bar; the back area, right button and title are looked up inside it
     * rather than in the whole window.
     */
    private View view;
    private TextView actionbar_text;
    private LinearLayout ll_province, ll_city, ll_county;
    private LoadingDialog mLoadingDialog;
    private RelativeLayout layout_left;
    private Button layout_right;
    /**
     * The three area codes always describe the current selection and are what the requests send.
     * They are set from the bill, from onItemClick or from onActivityResult, while the visible
     * texts hold only names.
     */
    private String provCode, citycode, countycode, userCode, token, appId;
    private TextView tv_select_address, tv_save_addess, tv_contract;
    /**
     * Rebuilt each time a level's list is opened, so it always refers to the popup of the last
     * level shown.
     */
    private ProvinceSpinerPopWindow mSpinerPopWindow;
    private ProvinceSpinnerAdapter catageSpinerAdapter;
    /**
     * provlist and obprovlist are filled together in the same order, so onItemClick can use one
     * position to read the display name from one list and the code from the other.
     */
    private ArrayList<ProvItemEntitiy> provlist = new ArrayList<ProvItemEntitiy>();
    private ArrayList<CatagerObject> obprovlist = new ArrayList<CatagerObject>();
    /**
     * citylist/obcitylist and countylist/obcontylist follow the same index pairing as the province
     * lists.
     */
    private List<CityEntity> citylist = new ArrayList<CityEntity>();
    private List<CountyEntity> countylist = new ArrayList<CountyEntity>();
    private ArrayList<CatagerObject> obcontylist = new ArrayList<CatagerObject>();
    private ArrayList<CatagerObject> obcitylist = new ArrayList<CatagerObject>();
    private List<DetailEntity> detaillist = new ArrayList<DetailEntity>();
    private TextView msp_province, msp_city, msp_county;
    private AutoCompleteTextView et_detail;
    private EditText et_name, et_phone, et_remarks;

    /**
     * Null when the intent carries no "steelcontract" extra; then the pre-fill is skipped and
     * getSteelContract sends nothing.
     */
    private MyBillEntity.ResultBean.BillListBean bean;
    /**
     * Tells onItemClick which pair of lists a picked position belongs to: 1 province, 2 city, 3
     * county. onClick sets it before each popup opens.
     */
    private int selectLevel;

    ArrayList<String> addresslist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.steelcontract);
        // Read once here and passed as identity to every request in this screen.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        appId = PreforenceUtils.getStringData("loginInfo", "appId");
        bean = (MyBillEntity.ResultBean.BillListBean) getIntent().getSerializableExtra("steelcontract");
        initView();
    }

    /**
     * @Title: initView
     * @Description:初始化View
     */
    private void initView() {

        view = (View) findViewById(R.id.car_list);
        layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
        layout_right = (Button) view.findViewById(R.id.onclick_layout_right);
        // The top bar's right button is not used here.
        layout_right.setVisibility(View.GONE);
        actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
        actionbar_text.setText("在线配车");
        ll_province = (LinearLayout) findViewById(R.id.ll_province);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        ll_county = (LinearLayout) findViewById(R.id.ll_county);
        et_detail = (AutoCompleteTextView) findViewById(R.id.et_detail);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        tv_select_address = (TextView) findViewById(R.id.tv_select_address);
        tv_save_addess = (TextView) findViewById(R.id.tv_save_addess);
        tv_contract = (TextView) findViewById(R.id.tv_contract);
        msp_province = (TextView) findViewById(R.id.msp_province);
        msp_city = (TextView) findViewById(R.id.msp_city);
        msp_county = (TextView) findViewById(R.id.msp_county);


        // The codes are copied along with the names, so the form can be submitted without picking
        // an area again.
        if (bean != null) {
            msp_province.setText(bean.getProv_name());
            msp_city.setText(bean.getCity_name());
            msp_county.setText(bean.getArea_name());
            et_detail.setText(bean.getDestination());
            et_name.setText(bean.getConsignee_name());
            et_phone.setText(bean.getConsignee_telephone());
            et_remarks.setText(bean.getNotes());
            this.provCode = bean.getProv_code();
            this.citycode = bean.getCity_code();
            this.countycode = bean.getArea_code();
        }

        layout_left.setOnClickListener(this);
        ll_province.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_county.setOnClickListener(this);
        tv_select_address.setOnClickListener(this);
        tv_save_addess.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Handles every click listener registered in initView.
        switch (view.getId()) {
            case R.id.ll_province:
                // The popup is not opened here; getProvinceList opens it once the province list
                // arrives.
                selectLevel = 1;
                getProvinceList();
                break;
            case R.id.ll_city:
                // A city can only be chosen once a province name is shown. The popup opens at once
                // with whatever obcitylist holds, and only getCityList fills that list, after a
                // province is picked on this screen.
                if ("".equals(msp_province.getText().toString())
                        || msp_province.getText().toString() == null) {
                    Toast.makeText(this, "请先选择省", Toast.LENGTH_SHORT).show();
                } else {
                    selectLevel = 2;
                    showCity();
                    setCityUpDataAdapter();
                }
                break;
            case R.id.ll_county:
                if ("".equals(msp_city.getText().toString())
                        || msp_city.getText().toString() == null) {
                    Toast.makeText(this, "请先选择省和市", Toast.LENGTH_SHORT).show();
                } else {
                    // Same rule one level down: the county list needs a city name, and the popup
                    // shows obcontylist as getCountyList last filled it.
                    selectLevel = 3;
                    showConty();
                    setContyUpDataAdapter();
                }
                break;
            case R.id.tv_select_address:
                // Request code 1; any returned data is applied in onActivityResult. The bill's
                // transport type is passed along when a bill exists.
                Intent intent = new Intent(this, CommonaddActivity.class);
                intent.putExtra("sportType", bean == null ? null : bean.getTrans_type());
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_contract: {
                // All fields are trimmed, so input of spaces only counts as empty in the checks
                // below.
                String remarks = et_remarks.getText().toString().trim();
                String pro = msp_province.getText().toString().trim();
                String cit = msp_city.getText().toString().trim();
                String count = msp_county.getText().toString().trim();
                String add_detail = et_detail.getText().toString().trim();
                String reeceiver_name = et_name.getText().toString().trim();
                String phone_number = et_phone.getText().toString().trim();

                String station = bean == null ? "" : bean.getArrive_station();
                // Names are joined with no separator, e.g. "P" + "C" + "K" gives "PCK".
                String address = pro + cit + count;
                String type = bean == null ? "" : bean.getTrans_type();
                // Checks run in the order province, city, detail address, consignee name, phone,
                // and only the first empty one is reported. County and remarks are not required.
                if (!TextUtils.isEmpty(pro)) {
                    if (!TextUtils.isEmpty(cit)) {
                        if (!TextUtils.isEmpty(add_detail)) {
                            if (!TextUtils.isEmpty(reeceiver_name)) {
                                if (!TextUtils.isEmpty(phone_number)) {
                                    getSaveAddress(remarks, provCode, countycode, citycode, address,
                                            add_detail, reeceiver_name, phone_number, station, type);
                                } else {
                                    Toast.makeText(this, "输入的手机号不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "市不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "省份不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_save_addess: {
                String address = msp_province.getText().toString()
                        + msp_city.getText().toString()
                        + msp_county.getText().toString();
                // Sends the untrimmed field texts together with the stored area codes; nothing is
                // validated on this path.
                getSteelContract(et_detail.getText().toString(),
                        et_name.getText().toString(),
                        et_phone.getText().toString(),
                        et_remarks.getText().toString());
                break;
            }

            // The back area only closes the screen; nothing typed is kept.
            case R.id.onclick_layout_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * The popup is as wide as the province row and drops down below it.
     */
    private void showProvince() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_province.getWidth());
        mSpinerPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(ll_province);
    }


    /**
     * Must run after showProvince, because it attaches a fresh adapter over obprovlist to the
     * popup created there. Registering this activity as item listener routes picks to onItemClick.
     */
    protected void setUpDataAdapter() {
        this.catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(obprovlist, 0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
        catageSpinerAdapter.notifyDataSetChanged();
    }


    /**
     * Same popup setup as showProvince, anchored to the city row.
     */
    private void showCity() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_city.getWidth());
        mSpinerPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(ll_city);
    }


    /**
     * Binds the city names to the popup just created by showCity, so the two must be called in
     * that order.
     */
    protected void setCityUpDataAdapter() {
        this.catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(obcitylist, 0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
        catageSpinerAdapter.notifyDataSetChanged();
    }


    /**
     * Same popup setup as showProvince, anchored to the county row.
     */
    private void showConty() {
        mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
        mSpinerPopWindow.setWidth(ll_county.getWidth());
        mSpinerPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(ll_county);
    }


    /**
     * Binds the county names to the popup just created by showConty.
     */
    protected void setContyUpDataAdapter() {
        this.catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
        catageSpinerAdapter.refreshData(obcontylist, 0);
        mSpinerPopWindow.setAdatper(catageSpinerAdapter);
        mSpinerPopWindow.setItemListener(this);
        catageSpinerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(int pos) {
        if (selectLevel == 1) {
            CatagerObject value = obprovlist.get(pos);
            msp_province.setText(value.toString());
            provCode = provlist.get(pos).getProvCode();
            // The fetch is asynchronous, so until the reply arrives obcitylist still holds the
            // previous province's cities.
            getCityList(provCode);
            // Lower levels and the detail address are cleared with their codes so no city or
            // county of another province is sent.
            msp_city.setText("");
            msp_county.setText("");
            citycode = "";
            countycode = "";
            et_detail.setText("");
        } else if (selectLevel == 2) {
            CatagerObject value1 = obcitylist.get(pos);
            msp_city.setText(value1.toString());
            citycode = citylist.get(pos).getCityCode();
            // Counties are requested with the province code stored in the field and the newly
            // picked city code.
            getCountyList(citycode);
            msp_county.setText("");
            countycode = "";
            et_detail.setText("");
        } else if (selectLevel == 3) {
            CatagerObject value2 = obcontylist.get(pos);
            msp_county.setText(value2.toString());
            // The county is the last level: only its name, code and the detail address change.
            countycode = countylist.get(pos).getAreaCode();
            et_detail.setText("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is applied whatever the request or result code. The "addressbean"
        // extra overwrites every form field and all three codes.
        if (data != null) {
            // This local shadows the bill field; the bill itself is not changed.
            AddressEntity bean = (AddressEntity) data.getSerializableExtra("addressbean");
            msp_province.setText(bean.getProv_name());
            msp_city.setText(bean.getCity_name());
            msp_county.setText(bean.getArea_name());
            et_detail.setText(bean.getDestination_address());
            et_name.setText(bean.getConsignee_name());
            et_phone.setText(bean.getConsignee_telephone());
            et_remarks.setText(bean.getNotes());
            // The codes come from the returned address, so a later submission uses them rather
            // than older picks.
            this.provCode = bean.getDestination_prov_cd();
            this.citycode = bean.getDestination_city_cd();
            this.countycode = bean.getDestination_area_cd();
        }
    }

    private void getSteelContract(String detailaddress, String e_name, String tele_phone, String e_remarks) {
        // With no bill or no network nothing is sent and no loading dialog is created.
        if (bean != null && CommonUtil.getNetworkRequest(this)) {
            // The dialog is closed both in onSuccess and in onFinish.
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // Besides the form, it sends the bill's arrival station, special line and bill number,
            // plus the fixed value "2".
            LoginManager.getLoginManager().getOnlinecar(userCode, this.token, e_remarks, provCode, countycode, citycode, detailaddress, e_name, tele_phone,
                    bean.getArrive_station(), bean.getSpecial_line(), "2", bean.getBl_no(), new AsyncHttpResponseHandler() {

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mLoadingDialog.dismiss();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            String ishashjson = new String(responseBody);
                            // Nothing is shown when IsForNet rejects the reply.
                            if (CommonUtil.IsForNet(ishashjson)) {
                                try {
                                    JSONObject hashjson = new JSONObject(ishashjson);
                                    String msgcode = CommonUtil.getStringNodeValue(hashjson, "msgcode");
                                    String msg = CommonUtil.getStringNodeValue(hashjson, "msg");
                                    // msgcode "1" broadcasts "action_supply", shows a toast and
                                    // closes the screen. Any other code shows the server's msg and
                                    // keeps the form open.
                                    if (msgcode.equals("1")) {

                                        Intent intent = new Intent();
                                        intent.setAction("action_supply");
                                        OnlineCarActivity.this.sendBroadcast(intent, null);
                                        Toast.makeText(OnlineCarActivity.this, "修改完成", Toast.LENGTH_LONG).show();
                                        OnlineCarActivity.this.finish();
                                    } else {
                                        Toast.makeText(OnlineCarActivity.this, msg, Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        // No message on failure; the loading dialog is left to onFinish.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);

                        }
                    });
        }
    }

    //省
    private void getProvinceList() {
        // No request, and so no popup, when CommonUtil.getNetworkRequest reports no network.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getProvlist(userCode, token, new AsyncHttpResponseHandler() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    String ishashjson = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(ishashjson)) {
                        try {
                            // The reply must hold result.provList, an array of objects with
                            // provCode and provName.
                            JSONObject hashjson = new JSONObject(ishashjson);
                            JSONObject jsondata_Obj = hashjson.getJSONObject("result");
                            JSONArray jsonprovList = jsondata_Obj.getJSONArray("provList");
                            int length = jsonprovList.length();
                            // On an empty array both province lists keep their earlier contents,
                            // the province row stops taking clicks, and a toast is shown.
                            if (length > 0) {
                                provlist.clear();
                                for (int i = 0; i < jsonprovList.length(); i++) {
                                    ProvItemEntitiy proflist = new ProvItemEntitiy();
                                    jsondata_Obj = jsonprovList.getJSONObject(i);
                                    proflist.setProvCode(CommonUtil.getStringNodeValue(jsondata_Obj, "provCode"));
                                    proflist.setProvName(CommonUtil.getStringNodeValue(jsondata_Obj, "provName"));
                                    provlist.add(proflist);
                                }

                                // The display list is rebuilt from provlist in the same order,
                                // which keeps the index pairing onItemClick needs.
                                obprovlist.clear();
                                for (int i = 0; i < provlist.size(); i++) {
                                    ProvItemEntitiy catalist = provlist.get(i);
                                    CatagerObject obcatalist = new CatagerObject();
                                    obcatalist.data = catalist.getProvName();
                                    obprovlist.add(obcatalist);
                                }
                                ll_province.setClickable(true);
                            } else {
                                ll_province.setClickable(false);
                                MyToastView.showToast("没有更多记录", OnlineCarActivity.this);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException or an empty list, so the popup then
                        // shows whatever obprovlist already held.
                        showProvince();
                        setUpDataAdapter();
                    } else {
                        // A reply that fails IsForNet is turned into a message by
                        // CommonUtil.getServierInfosParser and shown.
                        String msg = CommonUtil.getServierInfosParser(ishashjson);
                        MyToastView.showToast(msg, OnlineCarActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);

                }
            });
        }

    }

    //市
    private void getCityList(String provCode) {
        // Only refreshes the city lists; the popup is opened later by a click on the city row.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getCitylist(userCode, token, provCode, new AsyncHttpResponseHandler() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    String ishashjson = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(ishashjson)) {
                        try {
                            // Cities are read from result.selectCityList, with cityCode and
                            // cityName per entry.
                            JSONObject hashjson = new JSONObject(ishashjson);
                            JSONObject jsondata_Obj = hashjson.getJSONObject("result");
                            JSONArray jsitemList = jsondata_Obj.getJSONArray("selectCityList");
                            int length = jsitemList.length();
                            if (length > 0) {
                                citylist.clear();
                                for (int i = 0; i < jsitemList.length(); i++) {
                                    CityEntity citems = new CityEntity();
                                    jsondata_Obj = jsitemList.getJSONObject(i);
                                    citems.setCityCode(CommonUtil.getStringNodeValue(jsondata_Obj, "cityCode"));
                                    citems.setCityName(CommonUtil.getStringNodeValue(jsondata_Obj, "cityName"));
                                    citylist.add(citems);
                                }

                                obcitylist.clear();
                                for (int i = 0; i < citylist.size(); i++) {
                                    CityEntity catalist = citylist.get(i);
                                    CatagerObject obcatalist = new CatagerObject();
                                    obcatalist.data = catalist.getCityName();
                                    obcitylist.add(obcatalist);
                                }
                                ll_city.setClickable(true);
                            } else {
                                ll_city.setClickable(false);
                                MyToastView.showToast("没有更多记录", OnlineCarActivity.this);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String msg = CommonUtil.getServierInfosParser(ishashjson);
                        MyToastView.showToast(msg, OnlineCarActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);

                }
            });
        }

    }


    //                选择的区
    private void getCountyList(String cityCode) {
        // Only refreshes the county lists; a click on the county row opens them.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getCountylist(userCode, token, provCode, cityCode, new AsyncHttpResponseHandler() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    String ishashjson = new String(responseBody);
                    mLoadingDialog.dismiss();
                    if (CommonUtil.IsForNet(ishashjson)) {
                        try {
                            // Counties are read from result.areaList, with areaCode and areaName
                            // per entry.
                            JSONObject hashjson = new JSONObject(ishashjson);
                            JSONObject jsondata_Obj = hashjson.getJSONObject("result");
                            JSONArray jsitemList = jsondata_Obj.getJSONArray("areaList");
                            int length = jsitemList.length();
                            if (length > 0) {
                                countylist.clear();
                                for (int i = 0; i < jsitemList.length(); i++) {
                                    CountyEntity citems = new CountyEntity();
                                    jsondata_Obj = jsitemList.getJSONObject(i);
                                    citems.setAreaCode(CommonUtil.getStringNodeValue(jsondata_Obj, "areaCode"));
                                    citems.setAreaName(CommonUtil.getStringNodeValue(jsondata_Obj, "areaName"));
                                    countylist.add(citems);
                                }

                                obcontylist.clear();
                                for (int i = 0; i < countylist.size(); i++) {
                                    CountyEntity catalist = countylist.get(i);
                                    CatagerObject obcatalist = new CatagerObject();
                                    obcatalist.data = catalist.getAreaName();
                                    obcontylist.add(obcatalist);
                                }
                                ll_county.setClickable(true);
                            } else {
                                ll_county.setClickable(false);
                                MyToastView.showToast("没有更多记录", OnlineCarActivity.this);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String msg = CommonUtil.getServierInfosParser(ishashjson);
                        MyToastView.showToast(msg, OnlineCarActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);

                }
            });
        }

    }

    /**
     * 保存常用地址
     *
     * @param address_name  地址名称
     * @param prov_cd       省份编码
     * @param area_cd       地区编码
     * @param city_cd       城市编码
     * @param address       地址
     * @param remark        备注
     * @param consign_name  收货人姓名
     * @param consignee_tel 收货人手机号码
     * @param station_cd    到站编码
     * @param trans_type    业务类型
     */
    private void getSaveAddress(String address_name, String prov_cd,
                                String area_cd, String city_cd, String address, String remark, String consign_name,
                                String consignee_tel, String station_cd, String trans_type) {
        // Sends the given values to LoginManager.getSaveCommonadd in declaration order, with two
        // fixed empty strings and the login identity.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            LoginManager.getLoginManager().getSaveCommonadd(userCode, token, "", address_name, prov_cd, area_cd, city_cd, address,
                    remark, consign_name, consignee_tel, station_cd, "", trans_type, new AsyncHttpResponseHandler() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            // On a reply accepted by IsForNet, the server's message is shown
                            // whatever it says. The screen stays open, and rejected replies show
                            // nothing.
                            String ishashjson = new String(responseBody);
                            if (CommonUtil.IsForNet(ishashjson)) {
                                try {
                                    JSONObject hashjson = new JSONObject(ishashjson);
                                    String msg = CommonUtil.getServierInfosParser(ishashjson);
                                    MyToastView.showToast(msg, OnlineCarActivity.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Failure only calls super; the dialog relies on onFinish to close.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                        }
                    });
        }
    }
}
