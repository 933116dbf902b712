/*
 * Collects the delivery, transport and payment choices for a contract order and submits them to
 * the server. onCreate reads the listing data passed in the Intent and the saved login values,
 * registers a receiver for "refresh" broadcasts, builds the views and fetches the pay modes. Each
 * dropdown row sets pickerType before opening the shared popup, and onItemClick branches on that
 * field to update texts, codes and which rows are visible. Province, city and county are loaded in
 * turn, and picking a higher level clears the lower levels and the prices. Confirm checks the
 * region and contact fields, posts the contract, and shows a dialog whose second button can
 * resubmit with continueCreate set to "1".
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.adapter.AutoTextadapter;
import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.AddressEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.CityEntity;
import com.torvanex.entity.CountyEntity;
import com.torvanex.entity.PayTypeEntity;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.StationEntity;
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
 * Acts as the click listener for every tappable row and as the popup's item listener, so each
 * selection arrives at onItemClick(pos) and is routed by pickerType.
 */
public class ContractActivity extends BaseActivity implements View.OnClickListener,
		ProvinceFatherSpinerAdapter.IOnItemSelectListener {

	/**
	 * Action-bar container; the back and confirm buttons are looked up inside it rather than in
	 * the whole layout.
	 */
	private View view;
	private TextView actionbar_text;
	private RelativeLayout layout_left;
	/**
	 * Confirm button. The pay-mode branch of onItemClick and VerifyExistPrice also show and hide
	 * it, so while it is hidden the user cannot submit.
	 */
	private Button layout_right;

	// =======================================================================================================================
	LinearLayout ll_transport, ll_province, ll_city, ll_county, ll_contract_type;
	LinearLayout ll_accounttype, ll_trans_accounttype;
	private LinearLayout ll_detail;
	TextView msp_transport, msp_province, msp_city, msp_county, msp_accounttype, msp_contract_type;
	TextView msp_trans_accounttype;
	/**
	 * One popup field reused by every dropdown. Each show* method replaces it with a new window,
	 * so the matching set*UpDataAdapter call must come after it, because that call attaches the
	 * adapter to whatever instance this field holds at that moment.
	 */
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	/**
	 * The CatagerObject lists hold the display text for the popups. A popup position is also used
	 * as an index into the matching entity list, so each pair has to keep the same size and order.
	 */
	private ArrayList<CatagerObject> sportlist;
	private ArrayList<CatagerObject> accounttypelist;// 结算金额
	private ArrayList<CatagerObject> trans_accounttypelist;// 结算费用

	/**
	 * Parallel to obprovlist. onItemClick reads the province code from here using the position
	 * picked in obprovlist, so both lists are rebuilt together in getProvinceList.
	 */
	private ArrayList<ProvItemEntitiy> provlist = new ArrayList<ProvItemEntitiy>();
	private ArrayList<CatagerObject> obprovlist;
	private List<CityEntity> citylist = new ArrayList<CityEntity>();
	private ArrayList<CatagerObject> obcitylist;
	private List<CountyEntity> countylist = new ArrayList<CountyEntity>();
	private ArrayList<CatagerObject> obcontylist;
	private ArrayList<CatagerObject> controcylist;
	private LoadingDialog mLoadingDialog;
	private String userCode, token;
	/**
	 * Codes of the chosen region. A higher-level pick sets the lower codes back to "", and
	 * onActivityResult fills all three from a saved address.
	 */
	private String provCode, citycode, countycode;
	// 数据传递用的
	private String arry;
	/**
	 * Values taken from the Intent in onCreate. listingcdlist goes to VerifyExistPrice and
	 * totalweight goes to contract creation.
	 */
	private String listingcdlist, totalweight, sportType;// 挂牌单Cd组、总重量、运输方式
	private String buyerGroupingCd;
	/**
	 * Sent with the contract request. It is "0" on a normal confirm and is set to "1" only by the
	 * dialog's confirm button when the server answered with msgcode "2".
	 */
	String continueCreate = "0";
	/**
	 * Tells onItemClick which list the popup is showing: 0 transport, 1 province, 2 city, 3
	 * county, 4 contract type, 5 pay mode, 6 transfer mode. It must be set before a popup opens.
	 */
	int pickerType;
	EditText et_name, et_phone, et_remarks;
	AutoCompleteTextView et_end_station;
	TextView et_detail;
	RefreshReceiver receiver;
	EditText et_hope_money;
	TextView tv_save_addess, tv_select_address, tv_contract, tv_all_money;
	/**
	 * Weight as text. It is parsed with Double.parseDouble whenever a total price is worked out as
	 * weight times unit price.
	 */
	private String selectweight;
	View view5;
	// 影响布局可见
	LinearLayout ll_end_station, ll_area, ll_hope_money, ll_linkmanInfo, ll_special_line;
	EditText special_line;
	// 带服务费相关布局
	LinearLayout ll_servicecose, ll_plan_money, ll_all_transportcost;
	// 价格
	TextView et_price;
	LinearLayout ll_price, ll_all_money;
	// =======================================================================================================================
	ArrayList<String>endlist=new ArrayList<String>();//目的站点数组
	ArrayList<String>pricelilst=new ArrayList<String>();//价格数组
	private List<String> nsplist = new ArrayList<String>();// 运输方式
	private List<String> controctlist = new ArrayList<String>();// 合同类型
	/**
	 * Pay-mode entities filled by Contract_type in the same order as straccountlist and
	 * accounttypelist. A popup position from accounttypelist reads the pay code from here.
	 */
	private List<PayTypeEntity> accountlist = new ArrayList<PayTypeEntity>();//结算金额
	private List<String> trans_accountlist = new ArrayList<String>();
	private List<String> straccountlist = new ArrayList<String>();
	private ArrayList<CatagerObject> obdetaillist = new ArrayList<CatagerObject>();// 地址详细信息

	private List<StationEntity> stationlist = new ArrayList<StationEntity>();
	private ArrayList<CatagerObject> obstationlist = new ArrayList<CatagerObject>();
	/**
	 * Pay-mode code sent with the contract. It starts as the first mode loaded and changes on each
	 * pay-mode pick.
	 */
	private String paycode;//付款方式
	private String appId;//取登录信息中的appId
	private String contracttype;//合同类型

    private AddressEntity addressbean;
    private AutoTextadapter endadapter;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contrac_layout);
		// Every extra is read as a string. An extra the caller did not set comes back as null and
		// is passed on as is.
		arry = getIntent().getStringExtra("jsonarry");
		listingcdlist = getIntent().getStringExtra("listingcdlist");
		totalweight = getIntent().getStringExtra("totalweight");
		selectweight = getIntent().getStringExtra("selectweight");
		buyerGroupingCd = getIntent().getStringExtra("buyerGroupingCd");
		// 获取登录信息
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		appId = PreforenceUtils.getStringData("loginInfo", "appId");
		
		    // Registered here and unregistered in onDestroy. ContractDetailActivity results arrive
		    // through this receiver as "refresh" broadcasts.
		    receiver = new  RefreshReceiver();
		    IntentFilter filter = new IntentFilter();
		    filter.addAction("refresh");//监听刷新广播，更新地址与价格
		    registerReceiver(receiver, filter);
		
		// initView must run before Contract_type, because the pay-mode callback writes into
		// msp_accounttype and the price rows that initView looks up.
		initView();
		Contract_type();
		
	}

	private void initView() {
		// The display lists are created before reSetView fills them. The server callbacks later
		// add to the province, city and county lists.
		obprovlist = new ArrayList<CatagerObject>();
		sportlist = new ArrayList<CatagerObject>();
		obcitylist = new ArrayList<CatagerObject>();
		obcontylist = new ArrayList<CatagerObject>();
		controcylist = new ArrayList<CatagerObject>();
		accounttypelist = new ArrayList<CatagerObject>();
		trans_accounttypelist = new ArrayList<CatagerObject>();
		view = findViewById(R.id.car_list);
		layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		layout_right = (Button) view.findViewById(R.id.onclick_layout_right);
		layout_right.setVisibility(View.VISIBLE);
		layout_right.setText("确认");
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("生成合同");
		layout_left.setOnClickListener(this);
		layout_right.setOnClickListener(this);

		ll_transport = (LinearLayout) findViewById(R.id.ll_transport);
		ll_province = (LinearLayout) findViewById(R.id.ll_province);
		ll_city = (LinearLayout) findViewById(R.id.ll_city);
		ll_county = (LinearLayout) findViewById(R.id.ll_county);
		ll_accounttype = (LinearLayout) findViewById(R.id.ll_accounttype);
		ll_trans_accounttype = (LinearLayout) findViewById(R.id.ll_trans_accounttype);
		ll_contract_type = (LinearLayout) findViewById(R.id.ll_contract_type);
		msp_transport = (TextView) findViewById(R.id.msp_transport);
		msp_accounttype = (TextView) findViewById(R.id.msp_accounttype);
		msp_trans_accounttype = (TextView) findViewById(R.id.msp_trans_accounttype);
		msp_contract_type = (TextView) findViewById(R.id.msp_contract_type);
		msp_province = (TextView) findViewById(R.id.msp_province);
		msp_city = (TextView) findViewById(R.id.msp_city);
		msp_county = (TextView) findViewById(R.id.msp_county);
		et_detail = (TextView) findViewById(R.id.et_detail);

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_remarks = (EditText) findViewById(R.id.et_remarks);
		et_hope_money = (EditText) findViewById(R.id.et_hope_money);
		tv_all_money = (TextView) findViewById(R.id.tv_all_money);
		et_end_station = (AutoCompleteTextView) findViewById(R.id.et_end_station);
		// The station field stays disabled until the user taps the transfer-mode row, which
		// enables it.
		et_end_station.setEnabled(false);
		et_price = (TextView) findViewById(R.id.et_price);
		
		special_line=(EditText) findViewById(R.id.special_line);
		
		tv_select_address = (TextView) findViewById(R.id.tv_select_address);
		tv_save_addess = (TextView) findViewById(R.id.tv_save_addess);
		tv_contract = (TextView) findViewById(R.id.tv_contract);
		tv_contract = (TextView) findViewById(R.id.tv_contract);
		ll_end_station = (LinearLayout) findViewById(R.id.ll_end_station);
		ll_special_line=(LinearLayout) findViewById(R.id.ll_special_line);
		ll_area = (LinearLayout) findViewById(R.id.ll_area);
		ll_linkmanInfo = (LinearLayout) findViewById(R.id.ll_linkmanInfo);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		view5 = findViewById(R.id.view5);
		// 带服务费
		ll_servicecose = (LinearLayout) findViewById(R.id.ll_servicecose);
		ll_plan_money = (LinearLayout) findViewById(R.id.ll_plan_money);
		ll_all_transportcost = (LinearLayout) findViewById(R.id.ll_all_transportcost);
		// 价格相关
		 ll_price = (LinearLayout) findViewById(R.id.ll_price);//价格
		 ll_all_money = (LinearLayout) findViewById(R.id.ll_all_money);//总价格
		 ll_hope_money = (LinearLayout) findViewById(R.id.ll_hope_money);//希望价格
		 ll_name = (LinearLayout) findViewById(R.id.ll_name);//联系人
		 ll_phone = (LinearLayout) findViewById(R.id.ll_phone);//联系电话
		 ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);//备注
		 
		//设置点击事件
		tv_select_address.setOnClickListener(this);
		tv_save_addess.setOnClickListener(this);
		tv_contract.setOnClickListener(this);
		ll_transport.setOnClickListener(this);
		ll_province.setOnClickListener(this);
		ll_city.setOnClickListener(this);
		ll_county.setOnClickListener(this);
		ll_trans_accounttype.setOnClickListener(this);
		ll_accounttype.setOnClickListener(this);
		ll_contract_type.setOnClickListener(this);
		ll_detail.setOnClickListener(this);
		// Fills the fixed option lists and default texts. It needs the widgets found above.
		reSetView();
	}
	/**
	 * Row containers that initView looks up; they are declared here after that method.
	 */
	LinearLayout ll_name;

	LinearLayout ll_phone;

	LinearLayout ll_remarks;

	@Override
	public void onClick(View v) {
		// One handler for every registered view, dispatched on the view id.
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;
		case R.id.onclick_layout_right:
			//首次不能强制生成合同
			continueCreate="0";
			// A province is always required. A city is required only if the city list came back
			// non-empty, and a county only if the county list did. For example, a province whose
			// city request returned no rows leaves citylist empty and goes straight to
			// creatContract.
			if (!TextUtils.isEmpty(provCode)) {
				if (citylist.size() > 0) {
					if (!TextUtils.isEmpty(citycode)) {
						if (countylist.size()>0) {
							if (!TextUtils.isEmpty(countycode)) {
								creatContract();
							}else{
								// A duration of 0 is the value of Toast.LENGTH_SHORT.
								Toast.makeText(ContractActivity.this, "县不能为空！", 0).show();
							}
						}else{
							creatContract();
						}
					} else {
						Toast.makeText(ContractActivity.this, "市不能为空！", 0).show();
					}
				} else {
					creatContract();
				}
			} else {
				Toast.makeText(ContractActivity.this, "省不能为空！", 0).show();
			}
			break;
		case R.id.ll_transport:
			pickerType=0;
			showSport();
			setSportUpDataAdapter();
			break;
		case R.id.ll_province:
			pickerType=1;
			// The provinces are fetched again on every tap. The popup is opened from the request
			// callback, not here.
			getProvinceList();
			break;
		case R.id.ll_city:
			  // City choices are offered only once a province name is shown. The county row below
			  // applies the same rule to the city text.
			  if(!"".equals(msp_province.getText().toString())&&msp_province.getText().toString()!=null){
				  pickerType=2;
					showCity();
					setCityUpDataAdapter();
		         }else{
		        	 Toast.makeText(ContractActivity.this, "请先选择省", 0).show();
		         }
			break;
		case R.id.ll_county:
			if(!"".equals(msp_city.getText().toString())&&msp_city.getText().toString()!=null){
				   pickerType=3;
				     showConty();
				     setContyUpDataAdapter();
	         }else{
	        	 Toast.makeText(ContractActivity.this, "请先选择省和市", 0).show();
	         }
			break;
		case R.id.ll_accounttype:
			// An empty pay-mode list means the earlier fetch did not fill it, so the fetch is
			// tried again instead of opening an empty popup.
			if(accounttypelist.size() == 0 ){
				MyToastView.showToast("请检查网络连接", this);
				Contract_type();
			}else{
				pickerType=5;
				showaccounttype();
				setaccounttypeUpDataAdapter();
			}
			break;
		case R.id.ll_contract_type:
			pickerType=4;
			 showcontract_type();
			 setcontractUpDataAdapter();
			break;
		case R.id.ll_trans_accounttype:
			pickerType=6;
			 // transportType rebuilds the options for the current transport and resets the shown
			 // text to the first option before the popup opens.
			 transportType();
			 showtrans_accounttype();
			 settrans_accounttypeUpDataAdapter();

			 et_end_station.setEnabled(true);
			break;
		case R.id.ll_detail:
			 // Same region rules as confirm. ContractDetailActivity gets the codes and the weight,
			 // and its results come back through RefreshReceiver, not through onActivityResult.
			 if(!TextUtils.isEmpty(provCode)){
				 if (citylist.size()>0) {
					 if(!TextUtils.isEmpty(citycode)){
						 if (countylist.size()>0) {
							 if(!TextUtils.isEmpty(countycode)){
								 Intent cb=new Intent(ContractActivity.this,ContractDetailActivity.class);
								 cb.putExtra("provCode", provCode);
								 cb.putExtra("citycode", citycode);
								 cb.putExtra("countycode", countycode);
								 cb.putExtra("selectweight", selectweight);
								 startActivity(cb);
							}else{
								Toast.makeText(ContractActivity.this, "县不能为空！", 0).show();
							}
							 
						}else{
							Intent cb=new Intent(ContractActivity.this,ContractDetailActivity.class);
							 cb.putExtra("provCode", provCode);
							 cb.putExtra("citycode", citycode);
							 cb.putExtra("countycode", countycode);
							 cb.putExtra("selectweight", selectweight);
							 startActivity(cb);
						}
					}else{
					Toast.makeText(ContractActivity.this, "市不能为空！", 0).show();
					}
				}else{
					Intent cb=new Intent(ContractActivity.this,ContractDetailActivity.class);
					 cb.putExtra("provCode", provCode);
					 cb.putExtra("citycode", citycode);
					 cb.putExtra("countycode", countycode);
					 cb.putExtra("selectweight", selectweight);
					 startActivity(cb);
				}
			 }else{
				 Toast.makeText(ContractActivity.this, "省不能为空！", 0).show();
			 }
			
			break;
		case R.id.tv_select_address:
	        //跳转到常用地址
			Intent cb=new Intent(ContractActivity.this,CommonaddActivity.class);
			cb.putExtra("sportType", msp_transport.getText().toString().trim());
			cb.putExtra("flag", "1");
			startActivityForResult(cb, 1);
			break;
		case R.id.tv_save_addess:
			String mark = et_remarks.getText().toString().trim();
			String selectprovince = msp_province.getText().toString().trim();
			String selectcity = msp_city.getText().toString().trim();
			String selectcounty = msp_county.getText().toString().trim();
			String selectDetiltAddres = et_detail.getText().toString().trim();
			String user = et_name.getText().toString().trim();
			String phone = et_phone.getText().toString().trim();
			String endstation = et_end_station.getText().toString().trim();
			
			// This local shadows the sportType field and is used only for saving the address: "1"
			// for 汽运, "2" for 火运, otherwise "".
			String sportType;
			String totalAddress = selectprovince + selectcity + selectcounty;
			String strsClick = msp_transport.getText().toString();
			if ("汽运".equals(strsClick)) {
				sportType = "1";
			} else if ("火运".equals(strsClick)) {
				sportType = "2";
			} else {
				sportType = "";
			}
			// Province, city, detail address, name and phone are checked in that order, and the
			// toast names the first empty one. The county is not required for saving.
			if(!TextUtils.isEmpty(selectprovince)){
				if(!TextUtils.isEmpty(selectcity)){
					if(!TextUtils.isEmpty(selectDetiltAddres)){
						if(!TextUtils.isEmpty(user)){
							if(!TextUtils.isEmpty(phone)){
								// countycode comes before citycode here, which matches the
								// parameter order of getSaveAddress.
								getSaveAddress(mark, provCode, countycode, citycode, totalAddress, selectDetiltAddres, user, phone, endstation, sportType);
							}else{
								Toast.makeText(ContractActivity.this, "输入的手机号不能为空", 0).show();
							}
						}else{
							Toast.makeText(ContractActivity.this, "收货人姓名不能为空", 0).show();
						}
					}else{
						Toast.makeText(ContractActivity.this, "详细地址不能为空", 0).show();
					}
				}else{
					Toast.makeText(ContractActivity.this, "市不能为空", 0).show();
				}
			}else{
				Toast.makeText(ContractActivity.this, "省份不能为空", 0).show();
			}
			
			
			break;
			
		default:
			break;
		}
	}
	//校验地址与联系人后生成合同
	private void creatContract() {
		String detailAddress, phone, user;
		detailAddress = et_detail.getText().toString().trim();
		
		user = et_name.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		if (!TextUtils.isEmpty(detailAddress)) {
			if (!TextUtils.isEmpty(user)) {
				if (!TextUtils.isEmpty(phone)) {
					// 电商价或网价且包到价时，必须已有运费
					if (("电商价".equals(msp_accounttype.getText().toString().trim()) || msp_accounttype.getText().toString().trim().startsWith("网价 "))
							&& "包到价".equals(msp_trans_accounttype.getText().toString())
							&& (TextUtils.isEmpty(et_price.getText().toString().trim())||TextUtils.isEmpty(tv_all_money.getText().toString().trim()))) {
						MyToastView.showToast("操作失败：请联系远达物流公司协商运费！", this);
						return;
					}
					GetCreatContra(detailAddress, user, phone);
				} else {
					Toast.makeText(ContractActivity.this, "联系方式不能为空！", 0).show();
				}
			} else {
				Toast.makeText(ContractActivity.this, "联系人不能为空！", 0).show();
			}
		} else {
			Toast.makeText(ContractActivity.this, "请输入详细地址！", 0).show();
		}
	}

	// 运输方式，支付方式，转运方式
	@Override
	public void onItemClick(int pos) {
		
		if(pickerType==0){
			CatagerObject object = sportlist.get(pos);
			msp_transport.setText(object.toString());
			
			// Rail shows the station and region rows, hides the service-cost rows and clears the
			// transfer text, so a transfer mode has to be picked again.
			if ("火运".equals(object.toString())) {
				ll_end_station.setVisibility(View.VISIBLE);
				ll_hope_money.setVisibility(View.GONE);
				ll_area.setVisibility(View.VISIBLE);
				ll_linkmanInfo.setVisibility(View.VISIBLE);
			    ll_servicecose.setVisibility(View.GONE);
			    ll_plan_money.setVisibility(View.GONE);
			    ll_all_transportcost.setVisibility(View.GONE);
			    msp_trans_accounttype.setText("");
			} else if("汽运".equals(object.toString())) {
				// Road hides the station, special-line and price rows and also clears the transfer
				// mode.
				ll_end_station.setVisibility(View.GONE);
				ll_special_line.setVisibility(View.GONE);
				msp_trans_accounttype.setText("");//清空转运方式
				ll_price.setVisibility(View.GONE);
			   ll_all_money.setVisibility(View.GONE);
				ll_area.setVisibility(View.VISIBLE);
				ll_linkmanInfo.setVisibility(View.VISIBLE);
			    ll_servicecose.setVisibility(View.GONE);
			    ll_plan_money.setVisibility(View.GONE);
			    ll_all_transportcost.setVisibility(View.GONE);
			}
		}else if(pickerType==1){//省份选择onclick
			CatagerObject object = obprovlist.get(pos);
			msp_province.setText(object.toString());
			// The code comes from provlist at the same position as the display name, which depends
			// on the two lists being aligned.
			provCode = provlist.get(pos).getProvCode();
			// The city request is asynchronous. The lower codes and texts are cleared right away,
			// while citylist and obcitylist change only when the response arrives.
			getCityList(provCode);
			citycode="";
			countycode="";
			msp_city.setText("");
			msp_county.setText("");
			et_detail.setText("");
			//改变省份以后
			et_price.setText("");
			tv_all_money.setText("");
		}else if(pickerType==2){//城市选择
			CatagerObject object = obcitylist.get(pos);
			msp_city.setText(object.toString());
			citycode = citylist.get(pos).getCityCode();
			getCountyList(citycode);
			countycode="";
			msp_county.setText("");
			et_detail.setText("");
			//改变市以后
			et_price.setText("");
			tv_all_money.setText("");
		} else if(pickerType==3){//县
			CatagerObject object = obcontylist.get(pos);
			msp_county.setText(object.toString());
			countycode = countylist.get(pos).getAreaCode();
			et_detail.setText("");
			//改变县以后
			et_price.setText("");
			tv_all_money.setText("");
		}else if(pickerType==4){//合同类型
			CatagerObject object = controcylist.get(pos);
			msp_contract_type.setText(object.toString());
		}else if(pickerType==5){//支付方式

			CatagerObject object = accounttypelist.get(pos);
			msp_accounttype.setText(object.toString());
			// accountlist was filled in the same order as accounttypelist, so pos gives the
			// matching pay code.
			paycode = accountlist.get(pos).getPay_mode();
			if (!TextUtils.isEmpty(paycode)) {
				// A one-character code shows confirm at once. A longer code hides it until
				// VerifyExistPrice answers with msgcode "1"; for example "3" shows it, while "31"
				// hides it while the check runs.
				if(paycode.length()==1){
					layout_right.setVisibility(View.VISIBLE);
				}else{
					layout_right.setVisibility(View.GONE);
					//支付方式编码为多位时需校验是否存在价格
					VerifyExistPrice(paycode);
				}
			}
			
			// For "电商价" or "网价 …", the price rows appear and pricecount refills them from the
			// chosen address, but only when the transfer mode is already "包到价".
			if ("电商价".equals(msp_accounttype.getText().toString().trim()) || msp_accounttype.getText().toString().trim().startsWith("网价 ")) {
				if("包到价".equals(msp_trans_accounttype.getText().toString())){
				ll_price.setVisibility(View.VISIBLE);
				 ll_all_money.setVisibility(View.VISIBLE);
				pricecount();
				}
			}else if ("网价".equals(object.toString())&&"包到价".equals(msp_trans_accounttype.getText().toString())) {
				ll_hope_money.setVisibility(View.GONE);
				ll_linkmanInfo.setVisibility(View.VISIBLE);
			    ll_price.setVisibility(View.GONE);
			    ll_all_money.setVisibility(View.GONE);
				
			}else if("锁价".equals(object.toString())&&"包到价".equals(msp_trans_accounttype.getText().toString())){
				ll_hope_money.setVisibility(View.GONE);
				ll_linkmanInfo.setVisibility(View.VISIBLE);
		        ll_price.setVisibility(View.GONE);
		        ll_all_money.setVisibility(View.GONE);
			}else {
				ll_hope_money.setVisibility(View.GONE);
				ll_linkmanInfo.setVisibility(View.VISIBLE);
				ll_price.setVisibility(View.GONE);
				ll_all_money.setVisibility(View.GONE);
			} 
		
		}else if(pickerType==6){//转运方式
			 
			CatagerObject object = trans_accounttypelist.get(pos);
			msp_trans_accounttype.setText(object.toString());
			//用户点击转运方式，获取站码备用
			getStation();
			//包到价 电商价可用,转运方式包到价 转运方式也可以改变支付方式显示
			if ("包到价".equals(object.toString())) {
				if ("电商价".equals(msp_accounttype.getText().toString().trim()) || msp_accounttype.getText().toString().trim().startsWith("网价 ")) {
					ll_price.setVisibility(View.VISIBLE);
				    ll_all_money.setVisibility(View.VISIBLE);
					ll_linkmanInfo.setVisibility(View.VISIBLE);
					ll_hope_money.setVisibility(View.GONE);
					pricecount();
				}
				else if("锁价".equals(msp_accounttype.getText().toString().trim())){
					ll_hope_money.setVisibility(View.GONE);
					ll_linkmanInfo.setVisibility(View.VISIBLE);
			        ll_price.setVisibility(View.GONE);
			        ll_all_money.setVisibility(View.GONE);
				}else{
					ll_hope_money.setVisibility(View.GONE);
				    ll_linkmanInfo.setVisibility(View.VISIBLE);
				    ll_price.setVisibility(View.GONE);
				    ll_all_money.setVisibility(View.GONE);
				}
			} 
			// The transport checks run after the "包到价" block, so for road "到付" shows the
			// hope-money row and "代付" shows the price rows and hides the contact rows, overriding
			// the settings above.
			if ("汽运".equals(msp_transport.getText().toString())) {
				if ("到付".equals(msp_trans_accounttype.getText().toString())) {
					ll_hope_money.setVisibility(View.VISIBLE);
					ll_linkmanInfo.setVisibility(View.VISIBLE);
				    ll_price.setVisibility(View.GONE);
				    ll_special_line.setVisibility(View.GONE);
				    ll_all_money.setVisibility(View.GONE);
				} else if ("代付".equals(msp_trans_accounttype.getText().toString())) {
					ll_price.setVisibility(View.VISIBLE);
				    ll_all_money.setVisibility(View.VISIBLE);
					ll_linkmanInfo.setVisibility(View.GONE);
					ll_hope_money.setVisibility(View.GONE);
				}
			}
			// Rail "包到价" shows the special-line row. Rail "代付" shows the service-cost rows and
			// hides the region, contact and price rows.
			if ("火运".equals(msp_transport.getText().toString().trim())) {
				 if ("包到价".equals(msp_trans_accounttype.getText().toString().trim())) {
					ll_area.setVisibility(View.VISIBLE);
					ll_linkmanInfo.setVisibility(View.VISIBLE);
					ll_special_line.setVisibility(View.VISIBLE);
					ll_servicecose.setVisibility(View.GONE);
				    ll_plan_money.setVisibility(View.GONE);
					ll_all_transportcost.setVisibility(View.GONE);
				}else if ("代付".equals(msp_trans_accounttype.getText().toString().trim())) {
					 ll_special_line.setVisibility(View.GONE);
					ll_servicecose.setVisibility(View.VISIBLE);
				    ll_plan_money.setVisibility(View.VISIBLE);
					ll_all_transportcost.setVisibility(View.VISIBLE);
					ll_area.setVisibility(View.GONE);
					ll_linkmanInfo.setVisibility(View.GONE);
					 ll_price.setVisibility(View.GONE);
				     ll_all_money.setVisibility(View.GONE);
				}
			}
		}else if(pickerType==7){
			//地址详细
			CatagerObject object = obdetaillist.get(pos);
			et_detail.setText(object.toString());
		}else if(pickerType==8){
			//获取目的地
			CatagerObject object = obstationlist.get(pos);
			et_end_station.setText(object.toString());
		}
	}
   //根据运输方式生成转运方式选项
	private void transportType() {
		
		trans_accountlist.clear();
		trans_accounttypelist.clear();
		if("火运".equals(msp_transport.getText().toString())){
			trans_accountlist.add("请选择");
			trans_accountlist.add("包到价");
			trans_accountlist.add("代付");
			for (int i = 0; i < trans_accountlist.size(); i++) {
				CatagerObject object = new CatagerObject();
				object.data = trans_accountlist.get(i);
				trans_accounttypelist.add(object);
			}
			// Shows the first option, "请选择", so the user must make a fresh pick after opening the
			// row.
			msp_trans_accounttype.setText(trans_accounttypelist.get(0).toString());
		}else if("汽运".equals(msp_transport.getText().toString())){
			
			trans_accountlist.add("请选择");
			trans_accountlist.add("包到价");
			trans_accountlist.add("代付");
			trans_accountlist.add("到付");
			for (int i = 0; i < trans_accountlist.size(); i++) {
				CatagerObject object = new CatagerObject();
				object.data = trans_accountlist.get(i);
				trans_accounttypelist.add(object);
			}
			msp_trans_accounttype.setText(trans_accounttypelist.get(0).toString());
		}
		
		
	}

	// 显示运输方式
	private void showSport() {
		// The popup is as wide as the row it drops down from. The width is read at tap time, after
		// layout has run.
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_transport.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_transport);
	}

	/**
	 * Binds the transport list to the popup opened by showSport and makes this activity the item
	 * listener, so picks reach onItemClick.
	 */
	protected void setSportUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(sportlist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}

	// 显示合同类型
	private void showcontract_type() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_contract_type.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_contract_type);
	}

	protected void setcontractUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(controcylist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}

	// 显示支付金额
	private void showaccounttype() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_accounttype.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_accounttype);
	}

	protected void setaccounttypeUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(accounttypelist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}

	// 显示转运方式
	private void showtrans_accounttype() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_trans_accounttype.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_trans_accounttype);
	}

	protected void settrans_accounttypeUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(trans_accounttypelist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}

	// 显示省份
	private void showProvince() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_province.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_province);
	}

	/**
	 * Binds obprovlist to the popup. getProvinceList calls it after showProvince, so it binds to
	 * the new window.
	 */
	protected void setUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(obprovlist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
	//显示城市
	private void showCity() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_city.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_city);
	}
	
	protected void setCityUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(obcitylist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
    //显示县城
	private void showConty() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_county.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_county);
	}
	
	protected void setContyUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(ContractActivity.this);
		catageSpinerAdapter.refreshData(obcontylist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets the starting choices: the first transport is "汽运", the first contract type is "直销", and
	 * the transfer list starts with "包到价". That order differs from transportType, so the starting
	 * transfer text is "包到价".
	 */
	private void reSetView() {
		nsplist.add("汽运");
		nsplist.add("火运");
		for (int i = 0; i < nsplist.size(); i++) {
			CatagerObject object = new CatagerObject();
			object.data = nsplist.get(i);
			sportlist.add(object);
		}
		msp_transport.setText(sportlist.get(0).toString());
		
		
		controctlist.add("直销");
		controctlist.add("回库");
		for (int i = 0; i < controctlist.size(); i++) {
			CatagerObject object = new CatagerObject();
			object.data = controctlist.get(i);
			controcylist.add(object);
		}
		msp_contract_type.setText(controcylist.get(0).toString());

		// The Contract_type callback compares the first entry of this list with "包到价" to decide
		// whether the price rows show on first load.
		trans_accountlist.clear();
		trans_accounttypelist.clear();
		trans_accountlist.add("包到价");
		trans_accountlist.add("到付");
		trans_accountlist.add("请选择");
		for (int i = 0; i < trans_accountlist.size(); i++) {
			CatagerObject object = new CatagerObject();
			object.data = trans_accountlist.get(i);
			trans_accounttypelist.add(object);
		}
		msp_trans_accounttype.setText(trans_accounttypelist.get(0).toString());
       
	 
		
	}

	// 获取支付金额
	public void Contract_type() {
		if (CommonUtil.getNetworkRequest(this)) {
			// The loading dialog is stored in a shared field and dismissed in both onSuccess and
			// onFinish, so a later request replaces the field.
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10"); // 设置加载时间
			LoginManager.getLoginManager().getContract_type(userCode, token, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					mLoadingDialog.dismiss();
					// Decodes the body bytes with the platform's default charset.
					String responseString = new String(response);
					
					// CommonUtil.IsForNet decides whether the body counts as a success. If not,
					// the server's message is shown instead.
					if (CommonUtil.IsForNet(responseString)) {
						try {
							JSONObject object = new JSONObject(responseString);
							JSONObject jsonObject = object.getJSONObject("result");
							JSONArray jsonarry = jsonObject.getJSONArray("payModeList");
							 if (jsonarry.length()>0) {
								for(int i=0;i<jsonarry.length();i++){
									PayTypeEntity address = new PayTypeEntity();
									JSONObject paraJson = jsonarry.getJSONObject(i);
									address.setPay_mode(CommonUtil.getStringNodeValue(paraJson, "pay_mode"));
									address.setName(CommonUtil.getStringNodeValue(paraJson, "name"));
									
									String sectionName = address.getName();
									accountlist.add(address);
									straccountlist.add(sectionName);
								}
								if (accountlist.size()>0) {
									// The first pay mode is the default code, matching the text
									// shown in msp_accounttype.
									paycode = accountlist.get(0).getPay_mode();
									for (int i = 0; i < straccountlist.size(); i++) {
										CatagerObject object1 = new CatagerObject();
										object1.data = straccountlist.get(i);
										accounttypelist.add(object1);
									}
									msp_accounttype.setText(straccountlist.get(0).toString());
									
									// Default layout: if the first pay mode is "电商价" and the first
									// transfer option is "包到价", the price rows are shown at once.
									if(straccountlist.get(0).toString().equals("电商价") 
											&& trans_accounttypelist.get(0).toString().equals("包到价")){
										//用户默认进来选择的时候 选择电商价和转运方式 包到价
										ll_price.setVisibility(View.VISIBLE);
										ll_all_money.setVisibility(View.VISIBLE);
										ll_linkmanInfo.setVisibility(View.VISIBLE);
										ll_hope_money.setVisibility(View.GONE);
									}
								}
							} else {
								MyToastView.showToast("没有更多记录", ContractActivity.this);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						String Infos = CommonUtil.getServierInfosParser(responseString);
						MyToastView.showToast(Infos, ContractActivity.this);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
					super.onFailure(statusCode, headers, response, e);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}

	}

	// 获取省份列表
	private void getProvinceList() {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getProvlist(userCode, token, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String responseString = new String(response);
					mLoadingDialog.dismiss();
					if (CommonUtil.IsForNet(responseString)) {
						try {
							JSONObject object = new JSONObject(responseString);
							JSONObject jsonObject = object.getJSONObject("result");
							JSONArray jsonarry = jsonObject.getJSONArray("provList");
							if (jsonarry.length() > 0) {
								// provlist is cleared only when the reply has rows, and obprovlist
								// is then rebuilt from it. An empty reply leaves both lists as
								// they were.
								provlist.clear();

								for (int i = 0; i < jsonarry.length(); i++) {
									ProvItemEntitiy address = new ProvItemEntitiy();
									JSONObject paraJson = jsonarry.getJSONObject(i);
									address.setProvCode(CommonUtil.getStringNodeValue(paraJson, "provCode"));
									address.setProvName(CommonUtil.getStringNodeValue(paraJson, "provName"));

									provlist.add(address);
								}
								obprovlist.clear();
								for (int j = 0; j < provlist.size(); j++) {
									ProvItemEntitiy proentity = provlist.get(j);
									CatagerObject provobect = new CatagerObject();
									provobect.data = proentity.getProvName();
									
									obprovlist.add(provobect);
								}
								ll_province.setClickable(true);
							} else {
								ll_province.setClickable(false);
								MyToastView.showToast("没有更多记录", ContractActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after the try block, so the popup opens even when parsing throws,
						// showing whatever obprovlist held before.
						showProvince();
						setUpDataAdapter();
					} else {
						String Infos = CommonUtil.getServierInfosParser(responseString);
						MyToastView.showToast(Infos, ContractActivity.this);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
					super.onFailure(statusCode, headers, response, e);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	// 获取城市列表
	private void getCityList(String ProvinceCode) {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10"); // 设置加载时间
			LoginManager.getLoginManager().getCitylist(userCode, token, ProvinceCode, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String responseString = new String(response);
					mLoadingDialog.dismiss();
					if (CommonUtil.IsForNet(responseString)) {
						try {
							JSONObject object = new JSONObject(responseString);
							JSONObject jsonObject = object.getJSONObject("result");
							JSONArray jsonarry = jsonObject.getJSONArray("selectCityList");
							// Cleared before the length check, so an empty reply leaves citylist
							// empty. The confirm and detail paths then skip the city requirement.
							// obcitylist is rebuilt only when rows are present.
							citylist.clear();
							if (jsonarry.length() > 0) {
								for (int i = 0; i < jsonarry.length(); i++) {
									CityEntity address = new CityEntity();
									JSONObject paraJson = jsonarry.getJSONObject(i);
									address.setCityCode(CommonUtil.getStringNodeValue(paraJson, "cityCode"));
									address.setCityName(CommonUtil.getStringNodeValue(paraJson, "cityName"));

									citylist.add(address);
								}
								obcitylist.clear();
								for (int j = 0; j < citylist.size(); j++) {
									CityEntity proentity = citylist.get(j);
									CatagerObject provobect = new CatagerObject();
									provobect.data = proentity.getCityName();

									obcitylist.add(provobect);
								}
								ll_city.setClickable(true);
							} else {
								ll_city.setClickable(false);
								MyToastView.showToast("没有更多记录", ContractActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						String Infos = CommonUtil.getServierInfosParser(responseString);
						MyToastView.showToast(Infos, ContractActivity.this);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
					super.onFailure(statusCode, headers, response, e);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});

		}
	}

	// 获取县
	private void getCountyList(String cityCode) {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// Sends both the provCode field and the given city code.
			LoginManager.getLoginManager().getCountylist(userCode, token, provCode, cityCode, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					mLoadingDialog.dismiss();
					String responseString = new String(response);
					if (CommonUtil.IsForNet(responseString)) {
						try {
							JSONObject object = new JSONObject(responseString);
							JSONObject jsonObject = object.getJSONObject("result");
							JSONArray jsonarry = jsonObject.getJSONArray("areaList");
							// As with cities, an empty reply leaves countylist empty, which makes
							// the county optional in the confirm and detail checks.
							countylist.clear();
							if (jsonarry.length() > 0) {
								for (int i = 0; i < jsonarry.length(); i++) {
									CountyEntity address = new CountyEntity();
									JSONObject paraJson = jsonarry.getJSONObject(i);
									address.setAreaCode(CommonUtil.getStringNodeValue(paraJson, "areaCode"));
									address.setAreaName(CommonUtil.getStringNodeValue(paraJson, "areaName"));

									countylist.add(address);
								}
								obcontylist.clear();
								for (int j = 0; j < countylist.size(); j++) {
									CountyEntity proentity = countylist.get(j);
									CatagerObject provobect = new CatagerObject();
									provobect.data = proentity.getAreaName();

									obcontylist.add(provobect);
								}
								ll_county.setClickable(true);
							} else {
								ll_county.setClickable(false);
								MyToastView.showToast("没有更多记录", ContractActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						String Infos = CommonUtil.getServierInfosParser(responseString);
						MyToastView.showToast(Infos, ContractActivity.this);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
					super.onFailure(statusCode, headers, response, e);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	// 保存地址至常用里面
	private void getSaveAddress(String mark, String provCode, String countycode, String city, String totalAddress, String selectDetiltAddres, String user, String phone,
			String endstation, String sportType) {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getSaveCommonadd(userCode, token, "", mark, provCode, countycode, city, totalAddress, selectDetiltAddres, user, phone, endstation, "",
					sportType, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] response) {
							mLoadingDialog.dismiss();
							String responseString = new String(response);
							if (CommonUtil.IsForNet(responseString)) {
								try {
									// The parse result is not kept; it only makes sure the body is
									// JSON before the message is read, and a parse error skips the
									// toast.
									new JSONObject(responseString);
									String infos = CommonUtil.getServierInfosParser(responseString);
									MyToastView.showToast(infos, ContractActivity.this);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
							super.onFailure(statusCode, headers, response, e);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}
	//用于获取站码
	private void getStation(){
		String superiorCode ;
		String trantype = msp_trans_accounttype.getText().toString();
		 superiorCode ="";
		if(trantype.equals("包到价")){
			superiorCode ="1";
		}else if(trantype.equals("到付")){
			superiorCode ="3";
		}
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this,"10");
			LoginManager.getLoginManager().getStation(userCode, token, superiorCode, new AsyncHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					mLoadingDialog.dismiss();
					String resultsString=new String(response);
					if(CommonUtil.IsForNet(resultsString)){
						try {
							JSONObject mJsonObject = new JSONObject(resultsString);
							JSONObject json = mJsonObject.getJSONObject("result");
							
							JSONArray mJsonArray = json.getJSONArray("priceList");
							// stationlist is cleared on every parsed reply. endlist and pricelilst
							// are rebuilt only when the reply has stations, so they keep their old
							// entries otherwise.
							stationlist.clear();
							if(mJsonArray.length()>0){
								for(int i=0; i < mJsonArray.length(); i++){
									StationEntity childEntity = new StationEntity();
									 JSONObject childObject = mJsonArray.getJSONObject(i);
									 childEntity.setErvice_price(CommonUtil.getStringNodeValue(childObject, "service_price"));
									 childEntity.setPrice(CommonUtil.getStringNodeValue(childObject, "price"));
									 childEntity.setStation_name(CommonUtil.getStringNodeValue(childObject, "station_name"));
									 stationlist.add(childEntity);
								}
								endlist.clear();
								pricelilst.clear();

								if (stationlist!=null&&stationlist.size()>0) {
									for(int i=0;i<stationlist.size();i++){
										endlist.add(stationlist.get(i).getStation_name());//站名
										pricelilst.add(stationlist.get(i).getPrice());//价格
									}
								}
								//站名
							      if (endlist!=null&&endlist.size()>0) {
							    	  // Suggestions appear after one typed character.
							    	  et_end_station.setThreshold(1);
									endadapter= new AutoTextadapter(ContractActivity.this,endlist);
									et_end_station.setAdapter(endadapter); 
									et_end_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
											//对选中的站码 获取价格（下拉列表按输入过滤，按站名找回其在全部站点中的位置）
											position = endlist.indexOf(parent.getItemAtPosition(position));
											et_price.setText(pricelilst.get(position));
											 // The total is the weight times the unit price,
											 // passed through getTwoDecimal. For example, a weight
											 // of 12.5 at a price of 30 gives 375.0 before
											 // formatting.
											 double weight=Double.parseDouble(selectweight);
											 double zongjia=weight*Double.parseDouble(pricelilst.get(position));
											 tv_all_money.setText(String.valueOf(""+CommonUtil.getTwoDecimal(zongjia)));
										}
									});
								}


							}
							// Shows the server's message after every reply that parses, whether or
							// not it contained stations.
							String Infos = CommonUtil.getServierInfosParser(resultsString);
							MyToastView.showToast(Infos, ContractActivity.this);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
					super.onFailure(statusCode, headers, response, e);
					
				}
				
			});
			
		}
		
	}

	// 生成合同

	private void GetCreatContra(String detailAddress, String names, String mobilePhone) {
		String tranType;
		String selectSport = msp_transport.getText().toString();
		String strtrantype =msp_trans_accounttype.getText().toString().trim();
		   tranType = "";
		if(strtrantype.equals("包到价")){
			tranType ="1";
		}else if(strtrantype.equals("代付")){
			tranType ="2";
		}else if(strtrantype.equals("到付")){
			tranType ="3";
		}
		// sets the sportType field rather than a local, so if the text is neither option, the
		// value from an earlier submit is sent again.
		if (selectSport.equals("火运")) {
			sportType = "2";
		} else if (selectSport.equals("汽运")) {
			sportType = "1";
		}

		// contracttype is "2" for 回库 and "1" for 直销. Other text leaves the previous value.
		String strcontractType = msp_contract_type.getText().toString();
		if (strcontractType.equals("回库")) {
			contracttype = "2";
		} else if (strcontractType.equals("直销")) {
			contracttype = "1";
		}
		String remarks = et_remarks.getText().toString().trim();
		String endstation = et_end_station.getText().toString().trim();
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// paycode, the region codes, arry, appId and totalweight all come from fields, so they
			// reflect the last pick or the Intent, not this call's arguments.
			LoginManager.getLoginManager().getCreatContract(userCode, token, paycode,
					tranType, provCode, citycode, countycode,
					detailAddress, sportType,
					endstation, names,
					mobilePhone, contracttype,
					remarks, arry, appId,
					totalweight, continueCreate, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] response) {
							mLoadingDialog.dismiss();
							String resultsString = new String(response);
							if (CommonUtil.IsForNet(resultsString)) {
								try {
									JSONObject object = new JSONObject(resultsString);
									String type=CommonUtil.getStringNodeValue(object, "msgcode");
									String msg=CommonUtil.getStringNodeValue(object, "msg");
									  // msgcode "1" opens the single-button dialog and "2" the
									  // two-button dialog. Any other code shows nothing.
									  if(type.equals("1")){//可以直接生成合同
										  creatContractDialog(msg,"1");
										}else if(type.equals("2")){//需要弹框确认后可以生成合同
											creatContractDialog(msg,"2");
										}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
							super.onFailure(statusCode, headers, response, e);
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
	 * Shows the server message in a dialog that cannot be closed by tapping outside or pressing
	 * back. strCode "1" shows the single bt_sure row, and "2" shows the cancel and confirm pair.
	 */
	private void creatContractDialog(String messageTv,final String strCode) {
		final AlertDialog dlg = new AlertDialog.Builder(this,R.style.styletest).create();
		dlg.show();
		//点击外边不消失
		dlg.setCanceledOnTouchOutside(false);
		//点击返回不消失
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_normal);
		final  RelativeLayout rl_two = (RelativeLayout)window.findViewById(R.id.rl_doublebtn);
		final  LinearLayout rl_one = (LinearLayout)window.findViewById(R.id.ll_singbtn);
		final  LinearLayout ll_one = (LinearLayout)window.findViewById(R.id.ll_one);
		
		// Default is the two-button row. The strCode branch below then sets which row stays
		// visible.
		rl_two.setVisibility(View.VISIBLE);
		rl_one.setVisibility(View.GONE);
		Button btnCancle = (Button)window.findViewById(R.id.bt1_quxiao);
		Button btn_sure = (Button)window.findViewById(R.id.bt2_queding);
		Button bt_sure = (Button)window.findViewById(R.id.bt_sure);
		TextView text1 = (TextView)window.findViewById(R.id.text1);
		text1.setVisibility(View.VISIBLE);
		text1.setText(messageTv);
		
		if(strCode.equals("1")){
			ll_one.setVisibility(View.VISIBLE);
			rl_two.setVisibility(View.GONE);
		}else if(strCode.equals("2")){
			ll_one.setVisibility(View.GONE);
			rl_two.setVisibility(View.VISIBLE);
		}
		
		// Sends the "action_delete_myItemCar" broadcast before finishing, so any receiver of that
		// action can clear its items.
		bt_sure.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 当可以生成合同的时候一律清空购物车和下单操作
				Intent in = new Intent();
				in.setAction("action_delete_myItemCar");
				ContractActivity.this.sendBroadcast(in, null);
				finish();
			}
			
		});
		// For strCode "2", sets continueCreate to "1" and runs creatContract again, which repeats
		// the field checks and then resubmits the same data.
		btn_sure.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (strCode.equals("2")) {
					continueCreate = "1";
					creatContract();
				}
				dlg.cancel();
			}
			
		});
		// Cancel closes both the dialog and the whole screen.
		btnCancle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				dlg.cancel();
			}
			
		});
	}
	
	
	
	/**
	 * Handles the saved-address picker. Any non-null data is expected to carry an AddressEntity
	 * under "addressbean".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			 addressbean = (AddressEntity) data.getSerializableExtra("addressbean");
			 msp_province.setText(addressbean.getProv_name());
			 msp_city.setText(addressbean.getCity_name());
			 msp_county.setText(addressbean.getArea_name());
			 et_detail.setText(addressbean.getDestination_address());
			 et_name.setText(addressbean.getConsignee_name());
			 et_phone.setText(addressbean.getConsignee_telephone());
			 et_remarks.setText(addressbean.getNotes());
			 // pricecount reads only addressbean and selectweight, so it can run before the region
			 // codes below are copied.
			 pricecount();
			 // Copying the destination codes lets the confirm checks pass for a saved address
			 // without picking from the dropdowns.
			 provCode=addressbean.getDestination_prov_cd();
			 citycode=addressbean.getDestination_city_cd();
			 countycode=addressbean.getDestination_area_cd();
		}
	}
    
	
	//计算总运费
	private void pricecount() {
		if(addressbean!=null){
			et_price.setText("");
			tv_all_money.setText("");
			if (!TextUtils.isEmpty(addressbean.getPrice())) {
				et_price.setText(addressbean.getPrice());
				if (!TextUtils.isEmpty(selectweight)) {
					 double weight=Double.parseDouble(selectweight);
					 double zongjia=weight*Double.parseDouble(addressbean.getPrice());
					 tv_all_money.setText(String.valueOf(""+CommonUtil.getTwoDecimal(zongjia)));
				}
			}else{
				// An empty address price also leaves the total empty, so the price gate in
				// creatContract will stop submission for the matching pay modes.
				tv_all_money.setText("");
			}
		}
	}
	
	/**
	 * Asks the server whether a price exists for a multi-character pay code, using the listing
	 * codes and buyer group from the Intent. No loading dialog is shown.
	 */
	private void VerifyExistPrice(String payModecode) {
		if (CommonUtil.getNetworkRequest(this)) {
			LoginManager.getLoginManager().getVerifyExistPrice(payModecode, listingcdlist, buyerGroupingCd, userCode,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] response) {
							String resultsString = new String(response);
							if (!TextUtils.isEmpty(resultsString)){
								try {
									JSONObject object = new JSONObject(resultsString);
									String msgcode=CommonUtil.getStringNodeValue(object, "msgcode");
									String msg=CommonUtil.getStringNodeValue(object,"msg");
									
									// msgcode "1" shows confirm again. Any other value keeps it
									// hidden and shows the server message.
									if("1".equals(msgcode)){
										layout_right.setVisibility(View.VISIBLE);
									}else{
										layout_right.setVisibility(View.GONE);
										Toast.makeText(ContractActivity.this, msg, Toast.LENGTH_LONG).show();
									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
							super.onFailure(statusCode, headers, response, e);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		}
	}
//接收刷新广播
	class RefreshReceiver extends BroadcastReceiver{
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	
	    	String detailAdr, price, alltransportprice;
	    	price = intent.getStringExtra("price");
	    	alltransportprice=intent.getStringExtra("totalTransPrice");
	    	detailAdr = intent.getStringExtra("address");
	    	// An empty address extra leaves the current detail text unchanged.
	    	if (!TextUtils.isEmpty(detailAdr)) {
	    		et_detail.setText(detailAdr);
	    	}
	    	// The price is also stored in addressbean, so a later pricecount uses the refreshed
	    	// price, not the saved one.
	    	if (!TextUtils.isEmpty(price)) {
	    		et_price.setText(price);
	    		if(addressbean!=null){
		    		addressbean.setPrice(price);
		    	}
			}else{
	    		et_price.setText("");
				tv_all_money.setText("");
				if(addressbean!=null){
		    		addressbean.setPrice("");
		    	}
			}
			// A total sent in the broadcast takes priority. Otherwise it is computed as weight
			// times price; for example, a weight of "8" and a price of "25" give 200.0.
			if (!TextUtils.isEmpty(alltransportprice)) {
				tv_all_money.setText(alltransportprice);
				
			}else {
				if (!TextUtils.isEmpty(price)&& !TextUtils.isEmpty(selectweight)) {
					double weight=Double.parseDouble(selectweight);//总重量
					 double zongjia=weight*Double.parseDouble(price);
					 tv_all_money.setText(String.valueOf(CommonUtil.getTwoDecimal(zongjia)));
				}
	    	}
	    }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the receiver stops getting broadcasts once the
		// screen is gone.
		unregisterReceiver(receiver);
	}
	
	
}
