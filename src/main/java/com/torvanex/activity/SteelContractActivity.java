/*
 * Collects a delivery address for a steel contract and then either updates the contract's address
 * or saves it as a common address. The province, city and county are picked from cascading popups.
 * Tapping the province row fetches the province list and opens the popup when the response
 * arrives. Picking an item in onItemClick records its code, clears the lower levels and fetches
 * the next level's list. The city and county rows open popups from whatever lists the last fetch
 * stored. Returning from the common-address picker fills every field and code at once, so the
 * popups can be skipped.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.torvanex.entity.Contract;
import com.torvanex.entity.CountyEntity;
import com.torvanex.entity.DetailEntity;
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
 * 钢铁配送合同页面 
 */
public class SteelContractActivity extends BaseActivity implements View.OnClickListener,
		ProvinceFatherSpinerAdapter.IOnItemSelectListener {
	/**
	 * Container found by car_list; the back button, right button and title are looked up inside it
	 * rather than in the whole window.
	 */
	private View view;
	private RelativeLayout layout_left;
	private Button layout_right;
	private LinearLayout ll_province, ll_city, ll_county;
	private AutoCompleteTextView et_detail;
	private EditText et_name, et_phone, et_remarks;
	private TextView tv_select_address, tv_save_addess, tv_contract,
			actionbar_text;
	/**
	 * Replaced each time a popup is opened; it wraps whichever display list that popup shows.
	 */
	private ProvinceSpinnerAdapter catageSpinerAdapter;

	/**
	 * provlist keeps the server's codes and names, and obprovlist keeps the same names wrapped for
	 * the popup, in the same order, so one popup position indexes both lists.
	 */
	private ArrayList<ProvItemEntitiy> provlist = new ArrayList<ProvItemEntitiy>();
	private ArrayList<CatagerObject> obprovlist = new ArrayList<CatagerObject>();

	/**
	 * Paired with obcitylist, and countylist with obcontylist, in the same index-for-index way as
	 * the province lists.
	 */
	private List<CityEntity> citylist = new ArrayList<CityEntity>();
	private List<CountyEntity> countylist = new ArrayList<CountyEntity>();

	private ArrayList<CatagerObject> obcontylist = new ArrayList<CatagerObject>();

	private ArrayList<CatagerObject> obcitylist = new ArrayList<CatagerObject>();

	private List<DetailEntity> detaillist = new ArrayList<DetailEntity>();
	private ArrayList<CatagerObject> obdetaillist = new ArrayList<CatagerObject>();
	ArrayList<String> addresslist = new ArrayList<String>();
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private LoadingDialog mLoadingDialog;
	private String userCode;
	private String token;
	/**
	 * provCode, citycode and countycode are set by onItemClick or onActivityResult and sent with
	 * both save requests; they stay null until a level is chosen or a stored address is loaded.
	 */
	private String provCode, appId;
	private String countycode, citycode;
	// 当前选择的层级：1 省，2 市，3 区
	private int selectLevel;
	/**
	 * Contract passed in under the steelcontract extra; updateAddress reads its contract number,
	 * so saving needs this extra to be present.
	 */
	private Contract.ResultBean.ContractListBean bean;
	private TextView msp_province, msp_city, msp_county;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steelcontract);
		// Login values read from the loginInfo preferences; userCode and token go with every
		// request this screen makes.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		appId = PreforenceUtils.getStringData("loginInfo", "appId");
		bean = (Contract.ResultBean.ContractListBean) getIntent()
				.getSerializableExtra("steelcontract");
		initView();
	}

	private void initView() {
		view = (View) findViewById(R.id.car_list);
		layout_left = (RelativeLayout) view
				.findViewById(R.id.onclick_layout_left);
		layout_right = (Button) view.findViewById(R.id.onclick_layout_right);
		// This screen has no right-hand action, so the shared title bar's button is hidden.
		layout_right.setVisibility(View.GONE);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("钢铁配送");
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
		layout_left.setOnClickListener(this);
		ll_province.setOnClickListener(this);
		ll_city.setOnClickListener(this);
		ll_county.setOnClickListener(this);
		tv_select_address.setOnClickListener(this);
		tv_save_addess.setOnClickListener(this);
		tv_contract.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			SteelContractActivity.this.finish();
			break;
		case R.id.ll_province:
			// selectLevel is set before the request so that onItemClick, called later from the popup, knows
			// which pair of lists to index.
			selectLevel = 1;
			getProvinceList();
			break;
		case R.id.ll_city:
			// A province name is required before the city popup opens, and the popup shows
			// whatever getCityList last stored in obcitylist.
			if(!"".equals(msp_province.getText().toString()) && msp_province.getText().toString()!=null){
				selectLevel = 2;
				// showCity must run first, because setCityUpDataAdapter attaches its adapter to
				// the mSpinerPopWindow that showCity has just created.
				showCity();
				setCityUpDataAdapter();
			}else{
				Toast.makeText(this, "请先选择省", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_county:
			// The county popup needs a city name and shows the lists getCountyList last stored;
			// the order of the two calls matters as for the city.
			if(!"".equals(msp_city.getText().toString()) && msp_city.getText().toString()!=null ){
				selectLevel = 3;
				showConty();
				setContyUpDataAdapter();
			}else{
				Toast.makeText(this, "请先选择省和市", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_select_address:
			// Opens the stored-address picker with request code 1; the chosen address comes back
			// through onActivityResult.
			Intent intent = new Intent(this, CommonaddActivity.class);
			intent.putExtra("flag", "1");
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_save_addess:
			// The destination is the three names joined with no separator, e.g. "A", "B" and "C"
			// give "ABC". These values are not trimmed, unlike those in the tv_contract branch.
			String s_province = msp_province.getText().toString() + msp_city.getText().toString() + msp_county.getText().toString();
			String s_detail = et_detail.getText().toString();
			String s_name = et_name.getText().toString();
			String s_phone = et_phone.getText().toString();
			String s_notes = et_remarks.getText().toString();
			updateAddress(s_province, s_detail, s_name, s_phone, s_notes);
			break;
		case R.id.tv_contract:
			String a = et_remarks.getText().toString().trim();
			String b = msp_province.getText().toString().trim();
			String c = msp_city.getText().toString().trim();
			String d = msp_county.getText().toString().trim();
			String e = et_detail.getText().toString().trim();
			String f = et_name.getText().toString().trim();
			String g = et_phone.getText().toString().trim();
			// The codes are passed as they stand and are null if no level was picked and no stored
			// address was loaded.
			getSaveAddress(provCode, citycode, countycode, e, f, g, b, c, d, a);
			break;
		default:
			break;
		}
	}

	// 省份下拉框
	private void showProvince() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_province.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_province);
	}

	/**
	 * Needs mSpinerPopWindow to be created by showProvince first; registering this activity as
	 * listener routes the tapped position to onItemClick.
	 */
	protected void setUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(obprovlist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
	
	private void showCity() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_city.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_city);
	}

	protected void setCityUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(obcitylist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
	
	private void showConty() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_county.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(ll_county);
	}

	protected void setContyUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(obcontylist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Uses the same popup pattern as the other levels, anchored under et_detail and paired with
	 * setDetailadapter, which shows obdetaillist.
	 */
	private void showDetail() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(et_detail.getWidth());
		mSpinerPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(et_detail);
	}

	protected void setDetailadapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(obdetaillist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(int position) {
		// selectLevel picks which pair of lists the position indexes. For example, position 2 at
		// level 1 takes the label from obprovlist.get(2) and provCode from provlist.get(2).
		if (selectLevel == 1) {
			CatagerObject item = obprovlist.get(position);
			msp_province.setText(item.toString());
			provCode = provlist.get(position).getProvCode();
			// A new province invalidates the lower levels, so the city and county labels and codes
			// are cleared and the county lists emptied. The city lists are replaced once
			// getCityList succeeds with a non-empty array.
			msp_city.setText("");
			msp_county.setText("");
			citycode = null;
			countycode = null;
			countylist.clear();
			obcontylist.clear();
			getCityList(provCode);
		} else if (selectLevel == 2) {
			CatagerObject item = obcitylist.get(position);
			msp_city.setText(item.toString());
			citycode = citylist.get(position).getCityCode();
			// A new city clears only the county label and code; the county lists are refilled when
			// getCountyList succeeds with data.
			msp_county.setText("");
			countycode = null;
			getCountyList(citycode);
		} else if (selectLevel == 3) {
			CatagerObject item = obcontylist.get(position);
			msp_county.setText(item.toString());
			// This is the last level, so no further request is made.
			countycode = countylist.get(position).getAreaCode();
		}
	}
	
	/**
	 * 页面回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked, so any non-null Intent is read as carrying
		// addressbean. The codes come straight from the stored address, so the save buttons work
		// without using the popups.
		if (data != null) {
			AddressEntity address = (AddressEntity) data.getSerializableExtra("addressbean");
			msp_province.setText(address.getProv_name());
			msp_city.setText(address.getCity_name());
			msp_county.setText(address.getArea_name());
			et_detail.setText(address.getDestination_address());
			et_name.setText(address.getConsignee_name());
			et_phone.setText(address.getConsignee_telephone());
			et_remarks.setText(address.getNotes());
			provCode = address.getDestination_prov_cd();
			citycode = address.getDestination_city_cd();
			countycode = address.getDestination_area_cd();
		}
	} 

	/**
	 * 省
	 */
	private void getProvinceList() {
		// When getNetworkRequest returns false, no dialog is shown and no request is sent.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getProvlist(userCode, token,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							String entity = new String(arg2);
							// The dialog is dismissed here and again in onFinish.
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(entity)) {
								try {
									JSONObject jsonObject = new JSONObject(
											entity);
									JSONObject result = jsonObject
											.getJSONObject("result");
									JSONArray jsonArray = result
											.getJSONArray("provList");
									// An empty array leaves both province lists as they were and
									// makes ll_province unclickable.
									if (jsonArray.length() > 0) {
										provlist.clear();
										for (int i = 0; i < jsonArray.length(); i++) {
											ProvItemEntitiy CarListItemEntitiy = new ProvItemEntitiy();
											JSONObject object = jsonArray
													.getJSONObject(i);
											CarListItemEntitiy
													.setProvCode(CommonUtil
															.getStringNodeValue(
																	object,
																	"provCode"));
											CarListItemEntitiy
													.setProvName(CommonUtil
															.getStringNodeValue(
																	object,
																	"provName"));
											provlist.add(CarListItemEntitiy);
										}
										// The display list is rebuilt from provlist after it is
										// filled, so both lists keep the same length and order.
										obprovlist.clear();
										for (int i = 0; i < provlist.size(); i++) {
											ProvItemEntitiy carlteitem = provlist
													.get(i);
											CatagerObject catagerObject = new CatagerObject();
											catagerObject.data = carlteitem
													.getProvName();
											obprovlist.add(catagerObject);
										}
										ll_province.setClickable(true);
									} else {
										ll_province.setClickable(false);
										MyToastView.showToast("没有更多记录",
												SteelContractActivity.this);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// This popup opens only after a success response passes IsForNet,
								// even when the array was empty or parsing failed, so it then
								// shows obprovlist's current contents. The city and county popups
								// instead open straight from cached lists.
								showProvince();
								setUpDataAdapter();
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(entity),
										SteelContractActivity.this);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							// A failure only defers to the base handler, and no message is shown
							// here.
							super.onFailure(arg0, arg1, arg2, arg3);
						}

						// Dismisses the loading dialog, which onSuccess may already have closed.
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * 市
	 */
	private void getCityList(String procode) {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getCitylist(userCode, token,
					procode, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							String entity = new String(arg2);
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(entity)) {
								try {
									JSONObject jsonObject = new JSONObject(
											entity);
									JSONObject result = jsonObject
											.getJSONObject("result");
									JSONArray jsonArray = result
											.getJSONArray("selectCityList");
									// On an empty array the old city lists stay in place and
									// ll_city becomes unclickable.
									if (jsonArray.length() > 0) {
										citylist.clear();
										for (int i = 0; i < jsonArray.length(); i++) {
											CityEntity CarListItemEntitiy = new CityEntity();
											JSONObject object = jsonArray
													.getJSONObject(i);
											CarListItemEntitiy
													.setCityCode(CommonUtil
															.getStringNodeValue(
																	object,
																	"cityCode"));
											CarListItemEntitiy
													.setCityName(CommonUtil
															.getStringNodeValue(
																	object,
																	"cityName"));
											citylist.add(CarListItemEntitiy);
										}
										obcitylist.clear();
										for (int i = 0; i < citylist.size(); i++) {
											CityEntity carlteitem = citylist
													.get(i);
											CatagerObject catagerObject = new CatagerObject();
											catagerObject.data = carlteitem
													.getCityName();
											obcitylist.add(catagerObject);
										}
										ll_city.setClickable(true);
									} else {
										ll_city.setClickable(false);
										MyToastView.showToast("没有更多记录",
												SteelContractActivity.this);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(entity),
										SteelContractActivity.this);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
						}

						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * 区
	 */
	private void getCountyList(String cityCode) {
		// The request also sends the provCode field, so provCode must still belong to the province
		// that cityCode came from.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getCountylist(userCode, token,
					provCode, cityCode, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							// Unlike the province and city handlers, this one does not dismiss the
							// dialog in onSuccess and leaves that to onFinish.
							String entity = new String(arg2);
							if (CommonUtil.IsForNet(entity)) {
								try {
									JSONObject jsonObject = new JSONObject(
											entity);
									JSONObject result = jsonObject
											.getJSONObject("result");
									JSONArray jsonArray = result
											.getJSONArray("areaList");
									if (jsonArray.length() > 0) {
										// The county lists are cleared and refilled in the same
										// order, so onItemClick's shared position stays valid.
										countylist.clear();
										for (int i = 0; i < jsonArray.length(); i++) {
											CountyEntity CarListItemEntitiy = new CountyEntity();
											JSONObject object = jsonArray
													.getJSONObject(i);
											CarListItemEntitiy
													.setAreaCode(CommonUtil
															.getStringNodeValue(
																	object,
																	"areaCode"));
											CarListItemEntitiy
													.setAreaName(CommonUtil
															.getStringNodeValue(
																	object,
																	"areaName"));
											countylist.add(CarListItemEntitiy);
										}
										obcontylist.clear();
										for (int i = 0; i < countylist.size(); i++) {
											CountyEntity carlteitem = countylist
													.get(i);
											CatagerObject catagerObject = new CatagerObject();
											catagerObject.data = carlteitem
													.getAreaName();
											obcontylist.add(catagerObject);
										}
										ll_county.setClickable(true);
									} else {
										ll_county.setClickable(false);
										MyToastView.showToast("没有更多记录",
												SteelContractActivity.this);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(entity),
										SteelContractActivity.this);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
						}

						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * 修改合同收货地址
	 */
	private void updateAddress(String destination, String destinationDetail, String consigneeName,
			String consigneeTelephone, String notes) {
		// Sends the selected codes, the joined place names, the detail and consignee fields, two
		// empty strings and the contract number from bean.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getaddressContract(userCode, token, notes, provCode, countycode,
					citycode, destination, destinationDetail, consigneeName, consigneeTelephone, "", "",
					bean.getContract_no(), new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							String entity = new String(arg2);
							// The server's message is toasted for every success response, but the
							// activity finishes only when IsForNet accepts the body.
							MyToastView.showToast(CommonUtil.getServierInfosParser(entity),
									SteelContractActivity.this);
							if (CommonUtil.IsForNet(entity)) {
								finish();
							}
						}

						// This handler has no onFailure override; the dialog is dismissed here.
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * 保存为常用地址
	 */
	private void getSaveAddress(String destinationProvCode,
			String destinationCityCode, String destinationAreaCode,
			String destinationAddress, String consigneeName,
			String consigneeTelephone, String destinationProvName,
			String destinationCityName, String destinationAreaName,
			String consigneeRemark) {
		// The remark, codes, joined names and consignee fields come from the tv_contract branch of
		// onClick.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// The argument order matches updateAddress, with the area code before the city code,
			// followed by the names joined as one string.
			LoginManager.getLoginManager().getSaveCommonadd(userCode, token,
					"", consigneeRemark, destinationProvCode, destinationAreaCode,
					destinationCityCode, destinationProvName + destinationCityName + destinationAreaName,
					destinationAddress, consigneeName, consigneeTelephone, "", "",
					"", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							String entity = new String(arg2);
							if (CommonUtil.IsForNet(entity)) {
								try {
									// The body is parsed only to confirm that it is JSON; on a
									// JSONException no toast is shown.
									JSONObject jsonObject = new JSONObject(
											entity);
									MyToastView.showToast(
											CommonUtil.getServierInfosParser(entity),
											SteelContractActivity.this);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
						}

						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}
}
