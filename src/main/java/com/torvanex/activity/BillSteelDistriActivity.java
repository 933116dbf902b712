/*
 * Collects a delivery destination and consignee for one supply record, then either sends it to the
 * server as a steel-mill delivery or saves it as a reusable contact entry. The record arrives as
 * the "supply" intent extra, and when its distribution flag is "0" its stored destination prefills
 * the form. Province, city and county are picked from popups filled by chained server requests:
 * choosing a province loads its cities and selects the first, which then loads that city's
 * counties and selects the first. The field flag records which popup is open, so the one shared
 * onItemClick knows which level a tap belongs to. A contact chosen on another screen comes back
 * through onActivityResult and is applied in onResume.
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
 * Implements the spinner item listener so that one onItemClick serves all three region popups.
 */
public class BillSteelDistriActivity extends BaseActivity implements
		ProvinceFatherSpinerAdapter.IOnItemSelectListener {

	private RelativeLayout rl_left;
	private TextView actionbar_text;
	private LoadingDialog mLoadingDialog;
	private LinearLayout ll_all, ll_city_all, ll_county_all;
	private TextView tv_province, tv_city, tv_county;
	/**
	 * Each entity list and its display list are built in the same loop order, so one popup
	 * position indexes both. This holds for provinces with pro, citys with cit, and countys with
	 * coun.
	 */
	private ArrayList<ProvinceEdtity> provinces;
	private ArrayList<CatagerObject> pro;
	private ArrayList<CityEntity> citys;
	private ArrayList<CatagerObject> cit;
	private ArrayList<CountyEntity> countys;
	private ArrayList<CatagerObject> coun; // 选择地址的城市等三个等集合
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	/**
	 * Records which region popup is open: 1 for province, 2 for city, 3 for county. It is set just
	 * before each popup opens and read in onItemClick. While it is 0, a tap matches no branch.
	 */
	private int flag = 0;
	/**
	 * These region codes are sent with submit and save. They are set by the prefill, by
	 * onItemClick, and by the first-entry selection in getCity and getCounty. They are cleared to
	 * an empty string when a level has no entries.
	 */
	private String proviceCode;
	private String proviceName;
	private String cityCode;
	private String cityName;
	private String countyCode;
	private String countyName;
	private TextView address, consignee, consignee_phone, notes;
	private LinearLayout submit_ok, top_contacts, preservation;
	private String userCode;
	private String userName;
	private String addressString;
	private String consigneeString;
	private String consigneePhone;
	private String notesString;
	private String driverName;
	private String driverPhone;
	private String carNumber;
	private String driverId;
	/**
	 * Supply record from the launching intent. Its bill number goes into submit, and its
	 * destination fields prefill the form.
	 */
	private SupplyEntity track;
	/**
	 * Holds the contact picked on the contacts screen between onActivityResult and onResume. Null
	 * means nothing is pending.
	 */
	private CatagerEntity topContacts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steel_distribution);
		// Requires the "supply" extra, because track is used below and in submit without a null
		// check.
		track = (SupplyEntity) getIntent().getSerializableExtra("supply");
		// userName is read from the stored "userId" key and is passed as the user id in both the
		// submit and the save request.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		userName = PreforenceUtils.getStringData("loginInfo", "userId");
		// 初始化控件
		intView();
		// 给控件赋值
		if ("0".equals(track.getIsDistribution())) {

			// Codes are copied along with the names, so a submit without reopening any popup still
			// sends the stored destination codes.
			tv_province.setText(track.getDestinationProvName());
			proviceCode = track.getDestinationProvCd();
			tv_city.setText(track.getDestinationCityName());
			cityCode = track.getDestinationCityCd();
			tv_county.setText(track.getDestinationAreaName());
			countyCode = track.getDestinationAreaCd();
			address.setText(track.getDestinationAddress());
			consignee.setText(track.getConsigneeName());
			consignee_phone.setText(track.getConsigneeTelephone());
			notes.setText(track.getNotes());
		}
		// 增加监听事件
		addListener();
	}

	/**
	 * topContacts is set in onActivityResult, which runs before onResume when returning from the
	 * contacts screen, so the chosen entry overwrites the form here, once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (topContacts != null) {
			tv_province.setText(topContacts.getDestinationProvName());
			proviceCode = topContacts.getDestinationProvCd();
			tv_city.setText(topContacts.getDestinationCityName());
			cityCode = topContacts.getDestinationCityCd();
			tv_county.setText(topContacts.getDestinationAreaName());
			countyCode = topContacts.getDestinationAreaCd();
			address.setText(topContacts.getDestinationAddress());
			consignee.setText(topContacts.getConsigneeName());
			consignee_phone.setText(topContacts.getConsigneeTelephone());
			// Notes come from getNotes1 on the contact entity, whereas the supply record uses
			// getNotes.
			notes.setText(topContacts.getNotes1());
			// Cleared after use, so a later resume with no new pick leaves any edits in the form
			// untouched.
			topContacts = null;
		}
	}

	/**
	 * Binds the views. It must run before the prefill in onCreate and before addListener, because
	 * both read these fields. The shared action bar's right button is hidden.
	 */
	private void intView() {
		View include = findViewById(R.id.include);
		actionbar_text = (TextView) include.findViewById(R.id.actionbar_text);
		actionbar_text.setText("配送信息");
		rl_left = (RelativeLayout) include
				.findViewById(R.id.onclick_layout_left);
		Button rightbtn = (Button) include
				.findViewById(R.id.onclick_layout_right);
		rightbtn.setVisibility(View.GONE);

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

	private void addListener() {
		rl_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each province tap starts fresh lists and a new request. The popup opens only after the
		// response arrives, from inside getProvince.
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
				// The city popup reuses cit from the last getCity response and sends no new
				// request. It is blocked while no province text is shown.
				if ("".equals(tv_province.getText().toString())
						|| tv_province.getText().toString() == null) {
					Toast.makeText(BillSteelDistriActivity.this, "请先选择省",
							Toast.LENGTH_SHORT).show();
				} else {
					flag = 2;
					showCitySpinWindow();
					setCityUpDataAdapter();
				}
			}
		});
		ll_county_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Applies the same gate to counties, keyed on the city text. The popup shows coun
				// from the last getCounty response.
				if ("".equals(tv_city.getText().toString())
						|| tv_city.getText().toString() == null) {
					Toast.makeText(BillSteelDistriActivity.this, "请先选择省和市",
							Toast.LENGTH_SHORT).show();
				} else {
					flag = 3;
					showCountySpinWindow();
					setCountyUpDataAdapter();
				}
			}
		});
		submit_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, each with its own toast:
				// province text, address, consignee and phone must be non-empty, then the phone
				// format is checked through CommonUtil.isMobileNO. City and county are not checked
				// here, so they can be sent empty.
				if ("".equals(tv_province.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写省市县",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写详细地址",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写收货人",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写收货人电话",
							Toast.LENGTH_SHORT).show();
				} else if (!CommonUtil.isMobileNO(consignee_phone.getText()
						.toString())) {
					MyToastView.showToast("收货人手机号格式不正确",
							getApplicationContext());
				} else {
					addressString = address.getText().toString();
					consigneeString = consignee.getText().toString();
					consigneePhone = consignee_phone.getText().toString();
					notesString = notes.getText().toString();
					// The region codes come from fields, not from the visible text, so they are
					// whatever the prefill, a contact or the last popup pick stored.
					submit(userName, userCode, track.getBlNo(), proviceCode,
							cityCode, countyCode, addressString,
							consigneeString, consigneePhone, notesString);
				}
			}
		});
		top_contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the contacts list with type "1" and request code 1. onActivityResult takes
				// a result only for that code.
				Intent intent = new Intent(BillSteelDistriActivity.this,
						GetDistributionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("type", "1");
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		});
		preservation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the same validation chain as submit, so a saved contact passes the same
				// field and phone-format checks.
				if ("".equals(tv_province.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写省市县",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写详细地址",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写收货人",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(BillSteelDistriActivity.this, "请填写收货人电话",
							Toast.LENGTH_SHORT).show();
				} else if (!CommonUtil.isMobileNO(consignee_phone.getText()
						.toString())) {
					MyToastView.showToast("收货人手机号格式不正确",
							getApplicationContext());
				} else {
					addressString = address.getText().toString();
					consigneeString = consignee.getText().toString();
					consigneePhone = consignee_phone.getText().toString();
					notesString = notes.getText().toString();
					// Saves the entry as a contact with flag "2" and an empty bill number, so it
					// is not tied to this supply.
					preservation(userName, "2", "", proviceCode, cityCode,
							countyCode, addressString, consigneeString,
							consigneePhone, driverName, driverPhone, driverId,
							notesString, carNumber, userCode);
				}
			}
		});
	}

	@Override
	public void onItemClick(int pos) {
		// pos indexes the display list and the matching entity list. For example, pos 2 shows the
		// text of pro.get(2) and stores provinces.get(2).getProvCode().
		if (flag == 1) {
			CatagerObject tempEntity = pro.get(pos);
			tv_province.setText(tempEntity.toString());
			proviceCode = provinces.get(pos).getProvCode();
			// These three provinces are not looked up further. The city and county text and codes
			// are cleared and their display lists are replaced with empty ones, so a later city or
			// county popup shows no rows.
			if ("台湾省".equals(tempEntity.toString())
					|| "香港特别行政区".equals(tempEntity.toString())
					|| "澳门特别行政区".equals(tempEntity.toString())) {
				tv_city.setText("");
				cityCode = "";
				countyCode = "";
				cit = new ArrayList<CatagerObject>();
				tv_city.setClickable(false);
				tv_county.setText("");
				coun = new ArrayList<CatagerObject>();
				tv_county.setClickable(false);
			} else {
				// Fresh lists are made before getCity so its callback fills new ones. The city and
				// county text changes only when the response arrives.
				citys = new ArrayList<CityEntity>();
				cit = new ArrayList<CatagerObject>();
				getCity(proviceCode);
			}
		} else if (flag == 2) {
			CatagerObject tempEntity = cit.get(pos);
			tv_city.setText(tempEntity.toString());
			// Picking a city loads its counties, and getCounty then selects the first one,
			// replacing any county chosen before.
			cityCode = citys.get(pos).getCityCode();
			countys = new ArrayList<CountyEntity>();
			coun = new ArrayList<CatagerObject>();
			getCounty(cityCode);
		} else if (flag == 3) {
			CatagerObject tempEntity = coun.get(pos);
			tv_county.setText(tempEntity.toString());
			// County is the last level, so this pick only stores the text and code and sends no
			// request.
			countyCode = countys.get(pos).getAreaCode();
		}
	}

	// 显示省市县的窗口
	private void showSpinWindow() {
		// A new popup is made on each open, sized to the width of the row it drops from. The
		// matching adapter setup must follow, because it attaches to whichever popup
		// mSpinerPopWindow now holds.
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

	// 获取省的数据
	private void getProvince() {
		// When CommonUtil.getNetworkRequest reports no network, nothing is sent and no dialog
		// appears.
		if (CommonUtil.getNetworkRequest(BillSteelDistriActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(
					BillSteelDistriActivity.this, "10");
			LoginManager.getLoginManager().getProvince(
					new AsyncHttpResponseHandler(BillSteelDistriActivity.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// new String(byte[]) decodes the body with the platform default
							// charset.
							String result = new String(responseBody);
							mLoadingDialog.dismiss();
							// IsForNet decides whether the response counts as success. Otherwise
							// the server message is parsed and shown as a toast, and no popup
							// opens.
							if (CommonUtil.IsForNet(result)) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									JSONArray jsonArray = jsonObject
											.getJSONObject("result")
											.getJSONArray("provList");
									// 解析json，将数据存入集合
									provinces.clear();
									// Both lists are cleared first so a repeated response does not
									// append duplicates. An empty provList makes the province row
									// unclickable.
									pro.clear();
									if (jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject job = jsonArray
													.getJSONObject(i);
											ProvinceEdtity province = new ProvinceEdtity();
											province.setProvName(CommonUtil
													.getStringNodeValue(job,
															"provName"));
											province.setProvCode(CommonUtil
													.getStringNodeValue(job,
															"provCode"));
											provinces.add(province);
										}
										for (int i = 0; i < provinces.size(); i++) {
											ProvinceEdtity edtity = provinces
													.get(i); // 将对象装入catageObject
											CatagerObject cs = new CatagerObject();
											cs.data = edtity.getProvName();
											pro.add(cs);
										}
										ll_all.setClickable(true);
									} else {
										ll_all.setClickable(false);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								// The popup opens even when parsing threw, showing whatever rows
								// were added before the exception.
								showSpinWindow();
								setUpDataAdapter();
							} else {
								MyToastView.showToast(
										CommonUtil
												.getServierInfosParser(result),
										BillSteelDistriActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// Failure runs only the base handler and shows no toast here; onFinish
							// still closes the dialog.
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The dialog is also dismissed in onSuccess; this call covers the
							// failure path.
							mLoadingDialog.dismiss();
						}
					});

		}
	}

	/**
	 * Wraps pro in a new adapter and sends taps to onItemClick. The popup must already exist when
	 * this runs.
	 */
	protected void setUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(pro, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	protected void setCityUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(cit, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	protected void setCountyUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		catageSpinerAdapter.refreshData(coun, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	// 获取市的数据
	private void getCity(String provinceCode) {
		if (CommonUtil.getNetworkRequest(BillSteelDistriActivity.this)) {
			// The dialog is also kept in a final local, so onFinish closes this request's own
			// dialog even after getCounty, called from onSuccess, has stored a new dialog in
			// mLoadingDialog.
			final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(
					BillSteelDistriActivity.this, "10");
			LoginManager.getLoginManager().getCity(provinceCode,
					new AsyncHttpResponseHandler(BillSteelDistriActivity.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							// At this point mLoadingDialog is still this request's dialog, because
							// getCounty is called only further down.
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(result)) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									JSONArray jsonArray = jsonObject
											.getJSONObject("result")
											.getJSONArray("cityList");
									// 解析json，将数据存入集合
									citys.clear();
									cit.clear();
									if (jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject job = jsonArray
													.getJSONObject(i);
											CityEntity city = new CityEntity();
											city.setCityName(CommonUtil
													.getStringNodeValue(job,
															"cityName"));
											city.setCityCode(CommonUtil
													.getStringNodeValue(job,
															"cityCode"));
											citys.add(city);
										}
										for (int i = 0; i < citys.size(); i++) {
											CityEntity edtity = citys.get(i); // 将对象装入catageObject
											CatagerObject cs = new CatagerObject();
											cs.data = edtity.getCityName();
											cit.add(cs);
										}
										ll_city_all.setClickable(true);
										// After a province is picked, the city is filled in
										// automatically from the first entry and its code is
										// stored. The county request is then chained for that city.
										tv_city.setText(citys.get(0)
												.getCityName());// 给市县所属的textView赋值
										cityCode = citys.get(0).getCityCode();
										countys = new ArrayList<CountyEntity>();
										coun = new ArrayList<CatagerObject>();
										getCounty(cityCode);
									} else {
										// An empty cityList clears city and county together, since
										// no county can be loaded, and disables the city row.
										tv_city.setText("");
										cityCode = "";
										countys = new ArrayList<CountyEntity>();
										coun = new ArrayList<CatagerObject>();
										tv_county.setText("");
										countyCode = "";
										ll_city_all.setClickable(false);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil
												.getServierInfosParser(result),
										BillSteelDistriActivity.this);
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

	// 获取县的数据
	private void getCounty(String cityCode) {
		if (CommonUtil.getNetworkRequest(BillSteelDistriActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(
					BillSteelDistriActivity.this, "10");
			LoginManager.getLoginManager().getCounty(cityCode,
					new AsyncHttpResponseHandler(BillSteelDistriActivity.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(result)) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									// Parses result.areaList into countys and coun in matching
									// order.
									JSONArray jsonArray = jsonObject
											.getJSONObject("result")
											.getJSONArray("areaList");
									// 解析json，将数据存入集合
									countys.clear();
									coun.clear();
									if (jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject job = jsonArray
													.getJSONObject(i);
											CountyEntity county = new CountyEntity();
											county.setAreaName(CommonUtil
													.getStringNodeValue(job,
															"areaName"));
											county.setAreaCode(CommonUtil
													.getStringNodeValue(job,
															"areaCode"));
											countys.add(county);
										}
										for (int i = 0; i < countys.size(); i++) {
											CountyEntity edtity = countys
													.get(i); // 将对象装入catageObject
											CatagerObject cs = new CatagerObject();
											cs.data = edtity.getAreaName();
											coun.add(cs);
										}
										ll_county_all.setClickable(true);
										// The county is filled in automatically from the first
										// entry as well, so picking a province sets all three
										// levels without further taps.
										tv_county.setText(countys.get(0)
												.getAreaName());// 给市县所属的textView赋值
										countyCode = countys.get(0)
												.getAreaCode();
									} else {
										// With no counties, only the county is cleared and its row
										// disabled; the chosen city is kept.
										tv_county.setText("");
										countyCode = "";
										ll_county_all.setClickable(false);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								MyToastView.showToast(
										CommonUtil
												.getServierInfosParser(result),
										BillSteelDistriActivity.this);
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
							// Dismisses whatever dialog mLoadingDialog holds when this request
							// ends.
							mLoadingDialog.dismiss();
						}
					});

		}
	}

	private void submit(String userName, String userCode, String blNo,
			String proviceCode, String cityCode, String areaCode,
			String address, String consignee, String consigneePhone,
			String notes) {
		if (CommonUtil.getNetworkRequest(BillSteelDistriActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(
					BillSteelDistriActivity.this, "10");
			// The argument order differs from this method's parameters: bill number first, then
			// userName and userCode, then an empty fourth value.
			LoginManager.getLoginManager().submitSteel(blNo, userName, userCode,
					"", proviceCode, cityCode, areaCode, address, consignee,
					consigneePhone, notes,
					new AsyncHttpResponseHandler(BillSteelDistriActivity.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(result)) {
								MyToastView.showToast("钢厂配送成功",
										BillSteelDistriActivity.this);
								mLoadingDialog.dismiss();
								Intent intent = new Intent();
								// On success, broadcasts the "action_delete_supply" action to any
								// registered receiver before finishing.
								intent.setAction("action_delete_supply");
								BillSteelDistriActivity.this.sendBroadcast(
										intent, null);
								finish();
							} else {
								MyToastView.showToast(
										CommonUtil
												.getServierInfosParser(result),
										BillSteelDistriActivity.this);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
							// Unlike the region requests, a failed submit shows a toast.
							MyToastView.showToast("访问网络失败，请稍后再试 ",
									BillSteelDistriActivity.this);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});

		}
	}

	private void preservation(String userId, String flag, String blNo,
			String destinationProvCd, String destinationCityCd,
			String destinationAreaCd, String destinationAddress,
			String consigneeName, String consigneeTelephone, String driver,
			String driverPhone, String driverCode, String notes, String vehicle,
			String userCode) {
		if (CommonUtil.getNetworkRequest(BillSteelDistriActivity.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(
					BillSteelDistriActivity.this, "10");
			// Driver, driver phone, driver code and vehicle are sent as null, whatever values were
			// passed in.
			LoginManager.getLoginManager().submitInformation(userId, flag, blNo,
					destinationProvCd, destinationCityCd, destinationAreaCd,
					destinationAddress, consigneeName, consigneeTelephone,
					null, null, null, notes, null, userCode,
					new AsyncHttpResponseHandler(BillSteelDistriActivity.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							mLoadingDialog.dismiss();
							// Success only shows a toast; the screen stays open and the form keeps
							// its values.
							if (CommonUtil.IsForNet(result)) {
								MyToastView
										.showToast("保存常用信息成功",
												BillSteelDistriActivity.this);
							} else {
								MyToastView
										.showToast("保存常用信息失败",
												BillSteelDistriActivity.this);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 for request 1 is taken. Any other result leaves topContacts
		// unchanged.
		switch (resultCode) {
		case 2:
			if (requestCode == 1) {
				// Expects data to be non-null and to carry a "topBill" extra of type CatagerEntity
				// whenever result code 2 comes back for request 1.
				topContacts = (CatagerEntity) data
						.getSerializableExtra("topBill");
			}
			break;

		default:
			break;
		}
	}
}
