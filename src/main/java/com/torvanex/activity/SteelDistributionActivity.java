/*
 * Collects a delivery destination for a track record (province, city, county, detailed address,
 * consignee, phone and notes) and either submits it or saves it as a common contact. The form is
 * prefilled from the "track" extra when its distribution flag is "0", or from a contact picked in
 * GetDistributionActivity, which onActivityResult stores and onResume applies. Region selection is
 * a cascade: the province row fetches provinces and opens a popup, and a pick fetches cities. The
 * first city is then chosen automatically and its counties fetched, and the first county is chosen
 * too. The shared flag field records which level's popup is open, so onItemClick knows which pair
 * of parallel lists a position indexes.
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
import com.torvanex.entity.TrackEntity;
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
 * 钢厂配送
 */
public class SteelDistributionActivity extends BaseActivity implements
		ProvinceFatherSpinerAdapter.IOnItemSelectListener{
	private TextView actionbar_text,address,consignee,consignee_phone,notes;
	private RelativeLayout rl_left;
	private LinearLayout preservation,top_contacts,submit_ok,ll_all,ll_city_all,ll_county_all;
	private LoadingDialog mLoadingDialog;
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private TextView tv_province,tv_city,tv_county;
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	private ArrayList<ProvinceEdtity> provinces;
	private ArrayList<CityEntity> citys;
	private ArrayList<CountyEntity> countys;
	/**
	 * Display lists handed to the popup adapter, one CatagerObject per entry of provinces, citys
	 * or countys at the same index, so a popup position indexes both lists of a pair.
	 */
	private ArrayList<CatagerObject> pro,cit,coun;
	/**
	 * Which popup level is open: 1 province, 2 city, 3 county. While it is still 0, onItemClick
	 * changes nothing.
	 */
	private int flag = 0;
	/**
	 * The codes are what gets sent to the server. They are set from the track, a contact, a popup
	 * pick or the first auto-selected entry, and reset to empty when a level returns no entries.
	 */
	private String proviceCode, proviceName,cityCode,cityName,countyCode,countyName,addressString,consigneeString,consigneePhone,notesString;
	private TrackEntity track;
	private String userCode, userName, driverName,driverPhone,driverId,carNumber;
	/**
	 * Holds a contact from GetDistributionActivity only between onActivityResult and the next
	 * onResume, which clears it.
	 */
	private CatagerEntity topContacts  = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steel_distribution);
		// A "track" extra is required: it is read just below and again when submitting, which
		// sends its contract number.
		track = (TrackEntity) getIntent().getSerializableExtra("track");
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		// userName holds the stored "userId" preference value; both values come from the
		// "loginInfo" preferences and are passed to the submit and save calls.
		userName = PreforenceUtils.getStringData("loginInfo", "userId");
		// Views must be bound before the prefill below reads them and before addListener attaches
		// handlers to them.
		intView();
		// When the track's distribution flag is "0", its destination is copied in, codes included,
		// so the form can be submitted without reopening any picker.
		if("0".equals(track.getIsDistribution())){
			tv_province.setText(track.getDestinationProvName());// 省
			proviceCode = track.getDestinationProvCd();
			tv_city.setText(track.getDestinationCityName());// 市
			cityCode = track.getDestinationCityCd();
			tv_county.setText(track.getDestinationAreaName());// 区县
			countyCode = track.getDestinationAreaCd();
			address.setText(track.getDestinationAddress());
			consignee.setText(track.getConsigneeName());
			consignee_phone.setText(track.getConsigneeTelephone());
			notes.setText(track.getNotes1());
		}
		addListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a contact picked in GetDistributionActivity is
		// copied into the form here, once.
		if (topContacts != null) {
			tv_province.setText(topContacts.getDestinationProvName());// 省
			proviceCode = topContacts.getDestinationProvCd();
			tv_city.setText(topContacts.getDestinationCityName());// 市
			cityCode = topContacts.getDestinationCityCd();
			tv_county.setText(topContacts.getDestinationAreaName());// 区县
			countyCode = topContacts.getDestinationAreaCd();
			address.setText(topContacts.getDestinationAddress());
			consignee.setText(topContacts.getConsigneeName());
			consignee_phone.setText(topContacts.getConsigneeTelephone());
			notes.setText(topContacts.getNotes1());
			topContacts = null;
		}
	}

	/**
	 * 控件初始化
	 */
	private void intView() {
		// The action bar is an included layout, so its title and buttons are looked up inside that
		// view; its right-hand button is hidden on this screen.
		View view = (View) findViewById(R.id.include);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("配送信息");
		rl_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		Button ok_button = (Button) view.findViewById(R.id.onclick_layout_right);
		ok_button.setVisibility(View.GONE);
		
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
	
	/**
	 * 界面按钮点击事件
	 */
	private void addListener() {
		rl_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Each tap replaces both province lists with new empty ones before the request, so
		// getProvince fills lists that start empty; flag 1 routes the next popup pick to the
		// province branch.
		ll_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flag = 1;
				provinces = new ArrayList<ProvinceEdtity>();

				pro = new ArrayList<CatagerObject>();

				getProvince();
			}
		});
		
		ll_city_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The city popup opens only once province text is shown. It reuses cit as filled
				// by getCity, so no request is sent from here.
				if (!"".equals(tv_province.getText().toString())
						&& (tv_province.getText().toString() != null)) {// 如果没有选择省弹出toast填写信息
                    flag = 2;
					// The popup must exist before setCityUpDataAdapter attaches an adapter to it,
					// so these two calls cannot be swapped.
					showCitySpinWindow();
                    setCityUpDataAdapter();
				}else {
					Toast.makeText(SteelDistributionActivity.this, "请先选择省",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ll_county_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Likewise the county popup needs city text and shows coun as already filled by
				// getCounty.
				if (!"".equals(tv_city.getText().toString())
						&& (tv_city.getText().toString() != null)) {// 如果没有选择市弹出toast填写信息
					flag = 3;
					showCountySpinWindow();
					setCountyUpDataAdapter();
				} else {
					Toast.makeText(SteelDistributionActivity.this, "请先选择省和市",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		submit_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order and the first failure shows its own message and stops. For
				// the region only the province text is tested, so city and county codes may still
				// be empty when the request is sent.
				if ("".equals(tv_province.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写省市县",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写详细地址",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写收货人",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写收货人电话",
							Toast.LENGTH_SHORT).show();
				} else if (!CommonUtil.isMobileNO(consignee_phone.getText().toString())) {
					MyToastView.showToast("收货人手机号格式不正确",
							getApplicationContext());
				} else {
					// Field values are copied from the views only after every check passes.
					addressString = address.getText().toString();
					consigneeString = consignee.getText().toString();
					consigneePhone = consignee_phone.getText().toString();
					notesString = notes.getText().toString();
					submit(userName,userCode,track.getContractNo(),proviceCode,cityCode,countyCode,addressString,consigneeString,consigneePhone,notesString);
				}
			}
		});
		
		top_contacts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the contacts list with type "2" under request code 1; onActivityResult
				// accepts the reply only when the result code is 2.
				Intent intent = new Intent(SteelDistributionActivity.this,
						GetDistributionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("type", "2");
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		});
		
		// Runs the same checks as the submit button, then saves the form as a common contact with
		// type "2" instead of submitting it.
		preservation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("".equals(tv_province.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写省市县",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写详细地址",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写收货人",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(SteelDistributionActivity.this, "请填写收货人电话",
							Toast.LENGTH_SHORT).show();
				} else if (!CommonUtil.isMobileNO(consignee_phone.getText().toString())) {
					MyToastView.showToast("收货人手机号格式不正确",
							getApplicationContext());
				} else {
					addressString = address.getText().toString();
					consigneeString = consignee.getText().toString();
					consigneePhone = consignee_phone.getText().toString();
					notesString = notes.getText().toString();
					// The screen stays open after this call; only submit finishes the activity.
					preservation(userName,"2","",proviceCode,cityCode,countyCode,addressString,consigneeString,consigneePhone,driverName,driverPhone,driverId,notesString,carNumber,userCode);
				}
			}
		});
	}
	
	@Override
	public void onItemClick(int pos) {
		//pos为所选条目的位置
		 if(flag == 1){
			 CatagerObject cata = pro.get(pos);
			 tv_province.setText(cata.toString());
			 // The province code comes from provinces at the same position, since pro holds only
			 // names.
			 proviceCode = provinces.get(pos).getProvCode();
			 // For these three names, the city and county text, codes and lists are emptied and no
			 // city request is sent.
			 if("台湾省".equals(cata.toString()) || "香港特别行政区".equals(cata.toString()) || "澳门特别行政区".equals(cata.toString())){//选中的省为台湾、香港、澳门的时候，省市县均不能编辑
				 tv_city.setText("");
				 cityCode = "";
				 countyCode = "";
				 cit = new ArrayList<CatagerObject>();
				 tv_city.setClickable(false);
				 tv_county.setText("");
				 coun = new ArrayList<CatagerObject>();
				 tv_county.setClickable(false);
			 }else{//除了台湾、香港、澳门其他省均可编辑
				 // Fresh city lists are created before getCity, so its callback fills exactly the
				 // lists that the city popup will read later.
				 citys = new ArrayList<CityEntity>();

				 cit = new ArrayList<CatagerObject>();
				 getCity(proviceCode);
			 }
			
		}else if(flag == 2){
			CatagerObject cata = cit.get(pos);
			tv_city.setText(cata.toString());
			// Picking a city discards the previous counties and requests new ones; getCounty then
			// auto-selects the first county.
			cityCode = citys.get(pos).getCityCode();
			
			countys = new ArrayList<CountyEntity>();

			coun = new ArrayList<CatagerObject>();
			getCounty(cityCode);
		}else if(flag == 3){
			CatagerObject cata = coun.get(pos);
			tv_county.setText(cata.toString());
			// The county pick ends the cascade and sends no request, only updating the text and
			// countyCode.
			countyCode = countys.get(pos).getAreaCode();
		}
	}
	
	/**
	 * setting up field popup list.
	 */
	private void showSpinWindow() {
		// Each call builds a new popup under the row it serves, as wide as that row and with
		// height 240. The matching set…Adapter method must then supply its items and listener.
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_all);
	}
	
	/**
	 * setting up field popup list.
	 */
	private void showCitySpinWindow() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_city_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_city_all);
	}
	
	/**
	 * setting up field popup list.
	 */
	private void showCountySpinWindow() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_county_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_county_all);
	}
	
	/**
	 * gets a province list.
	 */
	private void getProvince() {
		// When CommonUtil.getNetworkRequest returns false nothing is requested and no popup opens.
		if (CommonUtil.getNetworkRequest(SteelDistributionActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getProvince(
					new AsyncHttpResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// new String(byte[]) decodes the body with the platform default
							// charset.
							String info = new String(responseBody);
							mLoadingDialog.dismiss();

							// Only when CommonUtil.IsForNet accepts the body is it parsed;
							// otherwise the server's message is shown and the popup does not open.
							if (CommonUtil.IsForNet(info)) {
								try {
									JSONObject dataJson = new JSONObject(
											info)
											.getJSONObject("result");

									// Expects result.provList, where each item supplies provName
									// and provCode.
									JSONArray provinceJson = dataJson
											.getJSONArray("provList");
									// Clearing both lists before filling keeps them index-aligned
									// even if this callback runs on lists that already hold
									// entries.
									provinces.clear();
									pro.clear();
									if (provinceJson.length() > 0) {
										for (int i = 0; i < provinceJson.length(); i++) {
											JSONObject jsonChild = provinceJson
													.getJSONObject(i);
											ProvinceEdtity edtity = new ProvinceEdtity();
											edtity.setProvName(CommonUtil
													.getStringNodeValue(
															jsonChild,
															"provName"));
											edtity.setProvCode(CommonUtil
													.getStringNodeValue(
															jsonChild,
															"provCode"));
											provinces.add(edtity);
										}
										
										
											// Builds pro from provinces in the same order, so
											// popup position i maps to provinces.get(i); for
											// example position 2 shows the third name and yields
											// the third code.
											for (int i = 0; i < provinces.size(); i++) {
												ProvinceEdtity province = provinces.get(i);
												CatagerObject catag = new CatagerObject();
												catag.data = province
														.getProvName();
												pro.add(catag);
											}
										ll_all.setClickable(true);
									} else {
										// An empty province list leaves the province row
										// unclickable.
										ll_all.setClickable(false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								// This step runs after the try block, so the popup still opens if
								// parsing threw and shows whatever pro holds at that point.
								showSpinWindow();
								setUpDataAdapter();
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(info),
										SteelDistributionActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The dialog is dismissed here as well as in onSuccess, so it also
							// closes when the request fails.
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	
	/**
	 * Binds a new adapter over pro, starting at index 0, and makes this activity the item
	 * listener; mSpinerPopWindow must already be the province popup.
	 */
	protected void setUpDataAdapter() {

		catageSpinerAdapter = new ProvinceSpinnerAdapter(SteelDistributionActivity.this);
		catageSpinerAdapter.refreshData(pro, 0);
		//设置条目的点击事件
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);

	}
	
	/**
	 * Same as setUpDataAdapter but over cit; call it only after showCitySpinWindow has created the
	 * popup.
	 */
	protected void setCityUpDataAdapter() {

		catageSpinerAdapter = new ProvinceSpinnerAdapter(SteelDistributionActivity.this);
		catageSpinerAdapter.refreshData(cit, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);

	}
	
	/**
	 * Same again over coun, after showCountySpinWindow.
	 */
	protected void setCountyUpDataAdapter() {

		catageSpinerAdapter = new ProvinceSpinnerAdapter(SteelDistributionActivity.this);
		catageSpinerAdapter.refreshData(coun, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);

	}
	
	private void getCity(String provCode) {
		if (CommonUtil.getNetworkRequest(SteelDistributionActivity.this)) {
			// The dialog is also held in a final local so onFinish closes this request's own
			// dialog even after getCounty, started from onSuccess, has replaced mLoadingDialog.
			final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getCity(provCode,
					new AsyncHttpResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String info = new String(responseBody);
							mLoadingDialog.dismiss();

							if (CommonUtil.IsForNet(info)) {
								try {
									JSONObject dataJson = new JSONObject(
											info)
											.getJSONObject("result");

									// Expects result.cityList, with cityName and cityCode for each
									// item.
									JSONArray cityJson = dataJson
											.getJSONArray("cityList");
									citys.clear();
									cit.clear();
									if (cityJson.length() > 0) {
										for (int i = 0; i < cityJson.length(); i++) {
											JSONObject jsonChild = cityJson
													.getJSONObject(i);
											CityEntity edtity = new CityEntity();
											edtity.setCityName(CommonUtil
													.getStringNodeValue(
															jsonChild,
															"cityName"));
											edtity.setCityCode(CommonUtil
													.getStringNodeValue(
															jsonChild,
															"cityCode"));
											citys.add(edtity);
										}
										
										
											// Fills cit in the same order as citys, so a city
											// popup position indexes both lists.
											for (int i = 0; i < citys.size(); i++) {
												CityEntity city = citys.get(i);
												CatagerObject cty = new CatagerObject();
												cty.data = city.getCityName();
												cit.add(cty);
											}
										ll_city_all.setClickable(true);
											
										// After a city list loads, its first entry is chosen
										// automatically. Its code then drives an immediate county
										// request, so the province pick cascades down to a county.
										tv_city.setText(citys.get(0).getCityName());
										cityCode = citys.get(0).getCityCode();
										
										countys = new ArrayList<CountyEntity>();

										coun = new ArrayList<CatagerObject>();
										getCounty(cityCode);
										
									} else {
										// With no cities, the city and county text and codes are
										// cleared and both rows are disabled, leaving only the
										// province code set.
										tv_city.setText("");
										cityCode = "";
										countyCode = "";
										tv_county.setText("");
										
										// Empty county lists are installed so a later county popup
										// shows nothing from the previous province.
										countys = new ArrayList<CountyEntity>();

										coun = new ArrayList<CatagerObject>();
										ll_county_all.setClickable(false);
										
										ll_city_all.setClickable(false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(info),
										SteelDistributionActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							cityDialog.dismiss();
						}
					});
		}
	}
	
	private void getCounty(String cityCode) {
		if (CommonUtil.getNetworkRequest(SteelDistributionActivity.this)) {
			// Replaces mLoadingDialog, which is why getCity keeps its own dialog in a local.
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			LoginManager.getLoginManager().getCounty(cityCode,
					new AsyncHttpResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String info = new String(responseBody);
							mLoadingDialog.dismiss();

							if (CommonUtil.IsForNet(info)) {
								try {
									JSONObject dataJson = new JSONObject(
											info)
											.getJSONObject("result");

									// Expects result.areaList, with areaName and areaCode for each
									// item.
									JSONArray countyJson = dataJson
											.getJSONArray("areaList");
									countys.clear();
									coun.clear();
									if (countyJson.length() > 0) {
										for (int i = 0; i < countyJson.length(); i++) {
											JSONObject jsonChild = countyJson
													.getJSONObject(i);
											CountyEntity edtity = new CountyEntity();
											edtity.setAreaName(CommonUtil
													.getStringNodeValue(jsonChild,"areaName"));
											edtity.setAreaCode(CommonUtil
													.getStringNodeValue(jsonChild,"areaCode"));
											countys.add(edtity);
										}
											// Fills coun in the same order as countys, so a county
											// popup position indexes both lists.
											for (int i = 0; i < countys.size(); i++) {
												CountyEntity county = countys.get(i);
												CatagerObject coty = new CatagerObject();
												coty.data = county.getAreaName();
												coun.add(coty);
											}
										ll_county_all.setClickable(true);
										
										// The first county is shown and its code is kept as the
										// default choice.
										tv_county.setText(countys.get(0).getAreaName());
										countyCode = countys.get(0).getAreaCode();
									} else {
										// With no counties, the county text and code are cleared
										// and the county row is disabled, while the city stays
										// selected.
										tv_county.setText("");
										countyCode = "";
										ll_county_all.setClickable(false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(info),
										SteelDistributionActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
		}
	}
	
	/** 提交 钢厂配送数据 **/
	private void submit(String userCode, String type, String provCode,
			String cityCode, String areaCode, String detailedInformation,
			String consignee, String contactPhone, String partnerLisence,String contractNumber) {
		// Nothing is sent when CommonUtil.getNetworkRequest returns false; the form stays as it
		// is.
		if (CommonUtil.getNetworkRequest(SteelDistributionActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// An empty string goes first, followed by this method's ten parameters in declared
			// order.
			LoginManager.getLoginManager().submitSteel("",userCode,
					type,provCode ,cityCode,areaCode,detailedInformation,consignee,contactPhone,partnerLisence,contractNumber,
					new AsyncHttpResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String info = new String(responseBody);
							mLoadingDialog.dismiss();
							// On acceptance a toast appears, the "submit_ok_track" broadcast is
							// sent with no receiver permission, and the activity finishes.
							// Otherwise the server's message is shown and the form stays filled
							// for another try.
							if (CommonUtil.IsForNet(info)) {
								MyToastView.showToast("钢厂配送成功",
										SteelDistributionActivity.this);
								mLoadingDialog.dismiss();
								Intent submitTrack_ok = new Intent();
								submitTrack_ok.setAction("submit_ok_track");
								sendBroadcast(submitTrack_ok, null);
								finish();
							}else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(info),
										SteelDistributionActivity.this);
							}
							
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
							// A failed request only shows a generic network toast, leaving the
							// form unchanged.
							MyToastView.showToast("访问网络失败，请稍后再试 ",
									SteelDistributionActivity.this);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The dialog is dismissed here even on failure.
							mLoadingDialog.dismiss();
						}
					});
		}
	}
	
	/** 保存常用配送地址接口 **/
	private void preservation(String userCode, String type, String provCode,
			String cityCode, String areaCode, String detailedInformation,
			String consignee, String contactPhone, String consignee1,
			String contactPhone1, String consignee2, String contactPhone2,String partnerLisence,
			String partnerLisence1,String partnerLisence2) {
		// As with submit, nothing happens when CommonUtil.getNetworkRequest returns false.
		if (CommonUtil.getNetworkRequest(SteelDistributionActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			// Arguments are passed by position: some of this method's parameters are forwarded and
			// several positions are given null.
			LoginManager.getLoginManager().submitInformation(userCode,
					type,provCode ,cityCode,areaCode,detailedInformation,consignee,contactPhone,consignee1,
					null,null,null,partnerLisence,null,partnerLisence2,
					new AsyncHttpResponseHandler(this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String info = new String(responseBody);
							mLoadingDialog.dismiss();
							// Either outcome shows a toast and leaves the screen open. The failure
							// toast here is fixed text, unlike submit's server message.
							if (CommonUtil.IsForNet(info)) {
								MyToastView.showToast("保存常用信息成功",
										SteelDistributionActivity.this);
								
							}else {
								MyToastView.showToast("保存常用信息失败",
										SteelDistributionActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The dialog is dismissed here even on failure.
							mLoadingDialog.dismiss();
						}
					});
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request code 1 is accepted; any other pair, such as a cancelled
        // pick, leaves topContacts null and the form untouched.
        if(resultCode == 2 && requestCode == 1){
    		// The contact is only stored here; onResume, which runs afterwards, copies it into the
    		// views and clears it.
    		topContacts = (CatagerEntity) data.getSerializableExtra("topContact");
        }
    }

}
