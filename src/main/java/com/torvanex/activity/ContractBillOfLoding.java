/*
 * Shows one line item of a tracked contract, lets the user split its remaining quantity into
 * per-vehicle bills of lading, and posts the batch to the server through
 * LoginManager.createManyBillOfLading. onCreate reads the parent TrackEntity and the
 * TrackChildEntity from the intent, fills the read-only item fields and prefills quantity and
 * weight; a TextWatcher on the per-vehicle quantity derives weight and vehicle count from the
 * item's unit weight. One SpinerPopWindow and one CatageSpinerAdapter serve the pickup-mode list
 * and the province, city and county lists, so flag_click records which list is open and
 * onItemClick reads it to decide what a tapped position means. Region lists are fetched one level
 * at a time, each response refilling the shared provinces list. Consignee details can come from
 * GetDistributionActivity through onActivityResult and are applied in onResume, and a successful
 * submit sends two broadcasts and finishes the screen.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.adapter.AbstractSpinerAdapter;
import com.torvanex.adapter.CatageSpinerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.ProvinceEdtity;
import com.torvanex.entity.TrackChildEntity;
import com.torvanex.entity.TrackEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.SpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量生成提单
 */
public class ContractBillOfLoding extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener{

	private TextView actionbar_text ;
	private RelativeLayout rl_left;
	private TextView itemTypeName;
	private TextView itemMaterial;
	private TextView itemSpec;
	private TextView itemProducer;
	private TextView leftQuantity;
	private TextView leftWeight;
	private TextView currentTime;
	private RelativeLayout picked_up;
	private TextView picked_upText;
	private LinearLayout save_to_common_information;
	private LinearLayout call_frequently_used_contacts;
	
	private RelativeLayout province_relative ;
	private TextView province_text ;
	
	private RelativeLayout city_relative ;
	private TextView city_text ;
	
	private RelativeLayout county_relative ;
	private TextView county_text ;
	
	/**
	 * Per-vehicle quantity input; its watcher fills input_weight, itemCount and the two
	 * per-vehicle summary fields.
	 */
	private EditText numberCatagery;
	private EditText input_weight;
	/**
	 * Vehicle count, derived as the remaining quantity divided by the per-vehicle quantity.
	 */
	private TextView itemCount;
	private EditText destinationAddress;
	private EditText consigneeName;
	private EditText consigneeTelephone;
	private EditText notes_lading;
	private TextView quantityNumber;
	private TextView weightNumber;
	private TextView tv_cart_buy_or_del;
	/**
	 * Pickup-mode entries built from the deliveryMode string array; onItemClick indexes it when
	 * flag_click is 4.
	 */
	private List<CatagerObject> picked_upContractList = new ArrayList<CatagerObject>();
	private CatageSpinerAdapter contractBillLoadAdapter;
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Display names for the region level fetched last, kept in the same order as provinces so one
	 * popup position indexes both.
	 */
	private ArrayList<CatagerObject> provinceList;
	/**
	 * Name/code pairs for whichever region level was fetched last; provinces, cities and counties
	 * all reuse ProvinceEdtity.
	 */
	private ArrayList<ProvinceEdtity> provinces;
	/**
	 * Which list the shared popup shows: 1 province, 2 city, 3 county, 4 pickup mode, and 0 until
	 * the first list is opened.
	 */
	private int flag_click = 0;

	/**
	 * Region codes sent with the submit; set by onItemClick or from a picked contact in onResume,
	 * and cleared downward when a higher level changes.
	 */
	private String provinceCode_select;
	private String cityCode_select;
	private String countryCode_select;
	/**
	 * Dialog for region requests; each request replaces it, and that request's onFinish dismisses
	 * the current one.
	 */
	private LoadingDialog loadingDialog;
	private String userName;
	private String userCode;
	/**
	 * Dialog for the batch submit request, kept apart from the region dialog.
	 */
	private LoadingDialog mLoadingDialog;
	/**
	 * Parent order from the intent; setDatas reads its creation time and submit its contract
	 * number.
	 */
	private TrackEntity track;
	/**
	 * Line item from the intent; it supplies the remaining quantity, remaining weight and unit
	 * weight used by the quantity watcher.
	 */
	private TrackChildEntity trackChildEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_bill_of_lading);
		this.track = (TrackEntity) this.getIntent().getSerializableExtra("track");//父订单
		this.trackChildEntity = (TrackChildEntity) this.getIntent().getSerializableExtra("trackChildEntity");
		// userCode comes from the stored login info and is passed to the submit request.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		userName = PreforenceUtils.getStringData("loginInfo", "userId");
		initView();
		intListener();
		intSpinerPopWindow();
		setDatas();
		// 省,市,县列表
		provinces = new ArrayList<ProvinceEdtity>();
		provinceList = new ArrayList<CatagerObject>();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult stores topContacts before onResume runs, so a contact picked in
		// GetDistributionActivity shows up here. The values are applied once and then cleared, so
		// later resumes keep whatever the user has typed since.
		if (topContacts != null) {
			province_text.setText(topContacts.getDestinationProvName());
			provinceCode_select = topContacts.getDestinationProvCd();
			city_text.setText(topContacts.getDestinationCityName());
			cityCode_select = topContacts.getDestinationCityCd();
			county_text.setText(topContacts.getDestinationAreaName());
			countryCode_select = topContacts.getDestinationAreaCd();
			destinationAddress.setText(topContacts.getDestinationAddress());
			consigneeName.setText(topContacts.getConsigneeName());
			consigneeTelephone.setText(topContacts.getConsigneeTelephone());
			notes_lading.setText(topContacts.getNotes1());
			topContacts = null;
		}
	}
	private void initView() {
		
		// Header views are looked up inside the contract_bill_of_lading container; the rest are
		// found on the whole window.
		View parents = findViewById(R.id.contract_bill_of_lading);
		actionbar_text = (TextView) parents.findViewById(R.id.actionbar_text);
		actionbar_text.setText("批量生成提单");
		
		this.rl_left = (RelativeLayout) parents.findViewById(R.id.onclick_layout_left);
		Button btn_right = (Button) parents.findViewById(R.id.onclick_layout_right);
		btn_right.setVisibility(View.GONE);
		itemTypeName = (TextView) findViewById(R.id.itemTypeName);
		itemMaterial =  (TextView) findViewById(R.id.itemMaterial);
		itemSpec = (TextView) findViewById(R.id.itemSpec);
		itemProducer = (TextView) findViewById(R.id.itemProducer);
		leftQuantity = (TextView) findViewById(R.id.leftQuantity);
		leftWeight = (TextView) findViewById(R.id.leftWeight);
		currentTime =  (TextView) findViewById(R.id.currentTime);
		picked_up = (RelativeLayout) findViewById(R.id.picked_up);
		picked_upText = (TextView) findViewById(R.id.picked_upText);
		call_frequently_used_contacts = (LinearLayout) findViewById(R.id.call_frequently_used_contacts);
		save_to_common_information = (LinearLayout) findViewById(R.id.save_to_common_information);
		province_relative = (RelativeLayout) findViewById(R.id.province_relative);
		province_text = (TextView) findViewById(R.id.province_text);
		
		city_relative = (RelativeLayout) findViewById(R.id.city_relative);
		city_text = (TextView) findViewById(R.id.city_text);
		
		county_relative = (RelativeLayout) findViewById(R.id.county_relative);
		county_text =  (TextView) findViewById(R.id.county_text);
		
		numberCatagery = (EditText) findViewById(R.id.inputQuantity);
		input_weight = (EditText) findViewById(R.id.input_weight);
		itemCount = (TextView) findViewById(R.id.itemCount);
		destinationAddress = (EditText) findViewById(R.id.destinationAddress);
		consigneeName = (EditText) findViewById(R.id.consigneeName);
		consigneeTelephone = (EditText) findViewById(R.id.consigneeTelephone);
		notes_lading = (EditText) findViewById(R.id.notes_lading);
		quantityNumber = (TextView) findViewById(R.id.quantityNumber);
		weightNumber =  (TextView) findViewById(R.id.weightNumber);
		tv_cart_buy_or_del = (TextView) findViewById(R.id.tv_cart_buy_or_del);
		// The editable fields start unfocusable with hidden cursors, so opening the screen focuses
		// none of them; each field's touch listener turns focus on when it is touched.
		numberCatagery.setFocusable(false);
		numberCatagery.setCursorVisible(false);
		
		input_weight.setFocusable(false);
		input_weight.setCursorVisible(false);
		
		destinationAddress.setFocusable(false);
		destinationAddress.setCursorVisible(false);
		
		consigneeName.setFocusable(false);
		consigneeName.setCursorVisible(false);
		
		consigneeTelephone.setFocusable(false);
		consigneeTelephone.setCursorVisible(false);
		
		notes_lading.setFocusable(false);
		notes_lading.setCursorVisible(false);
	}
	private void setDatas() {
		// Because the quantity watcher is already registered, setting numberCatagery below runs
		// afterTextChanged with the full remaining quantity: leftQuantity 10 and itemWeight 2.5
		// give weight 25.0, vehicle count 10 / 10 = 1, and per-vehicle fields 10 and 25.0. The
		// following line then overwrites input_weight with the stored remaining weight.
		currentTime.setText(track.getCreateTime());
		itemTypeName.setText(trackChildEntity.getItemName());
		itemMaterial.setText(trackChildEntity.getItemMetering());
		itemSpec.setText(trackChildEntity.getItemModel());
		itemProducer.setText(trackChildEntity.getItemProducingArea());
		destinationAddress.setText(trackChildEntity.getDestination());
		leftQuantity.setText(trackChildEntity.getLeftQuantity());
		leftWeight.setText(trackChildEntity.getLeftWeight());
		numberCatagery.setText(trackChildEntity.getLeftQuantity());
		input_weight.setText(trackChildEntity.getLeftWeight());
	}

	/**
	 * Each list-opening handler sets flag_click before the list is built, because onItemClick
	 * reads it to interpret the selected position.
	 */
	public void intListener() {
		// 返回
		this.rl_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ContractBillOfLoding.this.finish();
			}
		});

		// 提货方式
		this.picked_up.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pickup list is rebuilt from resources and shown on each tap.
				ContractBillOfLoding.this.flag_click = 4;
				getTypeOfState();
				pickUpRelativeSpinWindow();
			}
		});

		// 调取常用联系人
		this.call_frequently_used_contacts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContractBillOfLoding.this,GetDistributionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("type", "2");// 2为生成提单的--获取常用联系人
				intent.putExtras(bundle);
				// Request code 2 is matched in onActivityResult together with result code 2; the
				// chosen contact is applied in onResume.
				startActivityForResult(intent, 2);
			}
		});
		
		this.save_to_common_information.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		this.province_relative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The province popup opens only once the province request succeeds, from
				// setUpPrivinceData.
				ContractBillOfLoding.this.flag_click = 1;
				getProvinceDatas();
			}
		});

		this.city_relative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ContractBillOfLoding.this.flag_click = 2;
				// The check reads the displayed province text, not provinceCode_select, so a
				// province filled in from a picked contact also passes it.
				if (CommonUtil.isNull(province_text.getText().toString())) {
					MyToastView.showToast("请先选择省", ContractBillOfLoding.this);
				} else {
					getCityDatas(provinceCode_select);
				}
			}
		});

		this.county_relative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ContractBillOfLoding.this.flag_click = 3;
				// As with the city row, the displayed city text must be non-empty before counties
				// are requested with cityCode_select.
				if (CommonUtil.isNull(city_text.getText().toString())) {
					MyToastView.showToast("请先选择市", ContractBillOfLoding.this);
				} else {
					getCountyDatas(cityCode_select);
				}
			}
		});
		
		// No action filter is applied, so every touch event on the quantity field makes it
		// focusable and wipes the quantity, weight, vehicle count and both per-vehicle summaries,
		// and the user retypes the quantity from scratch. Returning false leaves the event
		// unconsumed, so the EditText still handles it normally.
		numberCatagery.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				numberCatagery.setCursorVisible(true);// 再次点击显示光标
				numberCatagery.findFocus();
				numberCatagery.setFocusable(true);
				numberCatagery.setFocusableInTouchMode(true);
				numberCatagery.requestFocus();
				//清空数据
				ContractBillOfLoding.this.numberCatagery.setText("");
				ContractBillOfLoding.this.input_weight.setText("");
				ContractBillOfLoding.this.itemCount.setText("");
				ContractBillOfLoding.this.quantityNumber.setText("");
				ContractBillOfLoding.this.weightNumber.setText("");
				return false;
			}
		});

		this.numberCatagery.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 单车件数
				if (!CommonUtil.isNull(s.toString())) {
					String inputCatagery = s.toString();
					// Worked example: input 4 with leftQuantity 10 and itemWeight 2.5 gives weight
					// 4 * 2.5 = 10.0 and vehicle count 10 / 4 = 2; integer division drops the
					// leftover 2 pieces from the count.
					int quantity = Integer.parseInt(inputCatagery);
					int leftQuantity = Integer.parseInt(ContractBillOfLoding.this.trackChildEntity.getLeftQuantity());
					Double.parseDouble(ContractBillOfLoding.this
							.trackChildEntity.getLeftWeight());
					double itemWeights = Double
							.parseDouble(ContractBillOfLoding.this.trackChildEntity
									.getItemWeight());// 按吨数
					// 件数
					if (!CommonUtil.isQuantityt(inputCatagery)) {
						MyToastView.showToast("请输入正整数的件数",ContractBillOfLoding.this);
					} else if (quantity > leftQuantity) {
						MyToastView.showToast("超出剩余件数",ContractBillOfLoding.this);
					} else {
						// 初始化重量--根据件数来的
						double input_weights = quantity * itemWeights;
						ContractBillOfLoding.this.input_weight.setText(String.valueOf(input_weights));

						// 拉数--辆数
						int itemsCount = leftQuantity / quantity;
						ContractBillOfLoding.this.itemCount.setText(String.valueOf(itemsCount));
						
						//单车件数
						ContractBillOfLoding.this.quantityNumber.setText(inputCatagery);
						//单车重量
						ContractBillOfLoding.this.weightNumber.setText(String.valueOf(input_weights));
					}
				}
			}
		});

		// 提交
		tv_cart_buy_or_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkedSubmit();
			}
		});
		
		// The remaining editable fields use the same focus-on-touch pattern as the quantity field
		// but keep their text.
		destinationAddress.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				destinationAddress.setCursorVisible(true);// 再次点击显示光标
				destinationAddress.findFocus();
				destinationAddress.setFocusable(true);
				destinationAddress.setFocusableInTouchMode(true);
				destinationAddress.requestFocus();
				return false;
			}
		});
		
		consigneeName.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				consigneeName.setCursorVisible(true);// 再次点击显示光标
				consigneeName.findFocus();
				consigneeName.setFocusable(true);
				consigneeName.setFocusableInTouchMode(true);
				consigneeName.requestFocus();
				return false;
			}
		});
		
		consigneeTelephone.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				consigneeTelephone.setCursorVisible(true);// 再次点击显示光标
				consigneeTelephone.findFocus();
				consigneeTelephone.setFocusable(true);
				consigneeTelephone.setFocusableInTouchMode(true);
				consigneeTelephone.requestFocus();
				return false;
			}
		});
		
		notes_lading.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				notes_lading.setCursorVisible(true);// 再次点击显示光标
				notes_lading.findFocus();
				notes_lading.setFocusable(true);
				notes_lading.setFocusableInTouchMode(true);
				notes_lading.requestFocus();
				return false;
			}
		});
	}

	/**
	 * 提交验证条件
	 * 
	 */
	protected void checkedSubmit() {
		// Checks run in screen order and stop at the first failure with a toast, so one tap shows
		// at most one message. Among the region fields only the province text is checked, and the
		// city and county codes are passed on as stored. The notes field is optional.
		String pickUpText = picked_upText.getText().toString().trim();
		if (CommonUtil.isNull(pickUpText)) {
			MyToastView.showToast("请选择提货方式",ContractBillOfLoding.this);
			return;
		}
		// The weight sent to the server is taken from the per-vehicle weight field, matching the
		// per-vehicle quantity.
		String weightText = input_weight.getText().toString().trim();
		//单车件数
		String quantityText = numberCatagery.getText().toString().trim();
		if (CommonUtil.isNull(quantityText)) {
			MyToastView.showToast("请输入单车件数", ContractBillOfLoding.this);
			return;
		}
		String province = this.province_text.getText().toString().trim();
		if (CommonUtil.isNull(province)) {
			MyToastView.showToast("请选择省市",ContractBillOfLoding.this);
			return;
		}
		String destinationText = destinationAddress.getText().toString().trim();
		if (CommonUtil.isNull(destinationText)) {
			MyToastView.showToast("请输入详细地址",ContractBillOfLoding.this);
			return;
		}
		String consigneeNameText = consigneeName.getText().toString().trim();
		if (CommonUtil.isNull(consigneeNameText)) {
			MyToastView.showToast("请输入收货人",ContractBillOfLoding.this);
			return;
		}
		String consigneeTelephoneText = consigneeTelephone.getText().toString().trim();
		if (CommonUtil.isNull(consigneeTelephoneText)) {
			MyToastView.showToast("请输入收货人电话",ContractBillOfLoding.this);
			return;
		}
		// The phone must pass CommonUtil.isMobileNO after the non-empty check.
		if (!CommonUtil.isMobileNO(consigneeTelephoneText)) {
			MyToastView.showToast("请输入正确的手机号",ContractBillOfLoding.this);
			return;
		}
		String notes1Text = notes_lading.getText().toString().trim();
		// submit takes the telephone before the name, matching its parameter order.
		submit(pickUpText,quantityText,weightText,destinationText,consigneeTelephoneText,consigneeNameText,notes1Text);
	}

	private void submit(String pickUpText, String quantityNumber, String quantityWeight, String destinationText,
			String consigneeTelephone, String consigneeName, String notes_lading) {
		// Nothing is sent unless CommonUtil.getNetworkRequest returns true. The parent contract
		// number comes from track and the line contract number from trackChildEntity, and the
		// region arguments are the stored codes, not the displayed text.
		if (CommonUtil.getNetworkRequest(ContractBillOfLoding.this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(ContractBillOfLoding.this, "10");
			LoginManager.getLoginManager().createManyBillOfLading(pickUpText,track.getContractNo(),trackChildEntity.getContractNo(),quantityNumber,quantityWeight, userCode,provinceCode_select, cityCode_select, countryCode_select,destinationText, consigneeTelephone, consigneeName,notes_lading,
					new AsyncHttpResponseHandler(ContractBillOfLoding.this) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
							String data = new String(arg2);
							mLoadingDialog.dismiss();
							// CommonUtil.IsForNet decides whether the body counts as success;
							// otherwise the server's message is extracted and shown, and the
							// screen stays open for another attempt.
							if (CommonUtil.IsForNet(data)) {
								MyToastView.showToast("批量生成提单成功", ContractBillOfLoding.this);
								//刷新生成提单
								Intent intent = new Intent();
								// Broadcasts with actions submit_ok_Generate and submit_ok_track
								// let listening screens refresh before this one finishes.
								intent.setAction("submit_ok_Generate");
								sendBroadcast(intent, null);
								//刷新跟踪订单列表
								Intent intent1 = new Intent();
								intent1.setAction("submit_ok_track");
								sendBroadcast(intent1, null);
								finish();
							} else {
								String infos = CommonUtil.getServierInfosParser(data);
								MyToastView.showToast(infos, ContractBillOfLoding.this);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
							// A network failure only shows a toast; onFinish closes the dialog.
							MyToastView.showToast("访问网络失败，请稍后再试 ", ContractBillOfLoding.this);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// onFinish runs after success and failure alike, so the dialog is
							// closed on both paths.
							mLoadingDialog.dismiss();
						};
					});
		}
	}

	/**
	 * 获取提货方式设置列表
	 */
	protected void getTypeOfState() {
		// Clearing first keeps repeated taps from appending the entries again; each entry's data
		// holds one string from the deliveryMode array.
		picked_upContractList.clear();
		String[] stringType = getResources().getStringArray(R.array.deliveryMode);
		for(int i = 0;i<stringType.length;i++){
			 CatagerObject entity  = new CatagerObject();
			 entity.data=(String) stringType[i];
			 picked_upContractList.add(entity);
		}
		contractBillLoadAdapter.refreshData(picked_upContractList, 0);
	}

	/**
	 * 提货方式
	 */
	protected void pickUpRelativeSpinWindow() {
		// The popup takes the pickup row's width, read at tap time after layout, and drops down
		// below that row.
		mSpinerPopWindow.setWidth(picked_up.getWidth());
		mSpinerPopWindow.showAsDropDown(picked_up);
	}

	private void intSpinerPopWindow() {
		// 提货方式
		contractBillLoadAdapter = new CatageSpinerAdapter(this, 1);
		mSpinerPopWindow = new SpinerPopWindow(2, this);
		mSpinerPopWindow.setAdatper(contractBillLoadAdapter);
		mSpinerPopWindow.setItemListener(this);

	}

	/**
	 * 获取全国所有省级接口
	 * 
	 */
	private void getProvinceDatas() {
		// Expects JSON whose result.provList entries carry provName and provCode. Both working
		// lists are cleared before the body is checked, so a response IsForNet rejects leaves them
		// empty and shows nothing. A missing key throws, the exception is caught and printed, and
		// no popup opens.
		if (CommonUtil.getNetworkRequest(ContractBillOfLoding.this)) {
			loadingDialog = CommonUtil.setDialog_wait(ContractBillOfLoding.this, "10");
			LoginManager.getLoginManager().getProvince(new AsyncHttpResponseHandler(this) {
				@Override
				public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
					provinces.clear();
					provinceList.clear();
					String data = new String(responseBody);
					if (CommonUtil.IsForNet(data)) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject json1 = json.getJSONObject("result");
							JSONArray content = json1.getJSONArray("provList");
							for (int i = 0; i < content.length(); i++) {
								JSONObject ock = content.getJSONObject(i);
								ProvinceEdtity userInfo = new ProvinceEdtity();
								userInfo.setProvName(ock.getString("provName"));
								userInfo.setProvCode(ock.getString("provCode"));
								provinces.add(userInfo);
							}
							// provinceList mirrors provinces index by index but holds only names
							// for display, so the position the popup reports also indexes
							// provinces in onItemClick.
							for (int i = 0; i < provinces.size(); i++) {
								ProvinceEdtity province = provinces.get(i);
								CatagerObject catagery = new CatagerObject();
								catagery.data = province.getProvName();
								provinceList.add(catagery);
							}
							setUpPrivinceData(provinceList);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				@Override
				public void onFinish() {
					super.onFinish();
					ContractBillOfLoding.this.loadingDialog.dismiss();
				}
			});
		}
	}

	/**
	 * 根据省查询所有的市
	 * 
	 * @param provCode
	 */
	protected void getCityDatas(String provCode) {
		// Reuses ProvinceEdtity and the same two lists for cities: cityName goes into provName and
		// cityCode into provCode, so onItemClick reads every level the same way. The lists are
		// cleared only after the array has been read, so a parse failure or rejected body leaves
		// the previous level's entries in place.
		if (CommonUtil.getNetworkRequest(ContractBillOfLoding.this)) {
			loadingDialog = CommonUtil.setDialog_wait(ContractBillOfLoding.this, "10");
			LoginManager.getLoginManager().getCity(provCode,new AsyncHttpResponseHandler(this) {
				@Override
				public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
					final String data = new String(responseBody);
					ContractBillOfLoding.this.loadingDialog.dismiss();
					if (CommonUtil.IsForNet(data)) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject json1 = json.getJSONObject("result");
							JSONArray content = json1.getJSONArray("cityList");
							provinces.clear();
							provinceList.clear();
							// An empty city array shows a toast instead of an empty popup.
							if (content.length() > 0) {
								for (int i = 0; i < content.length(); i++) {
									JSONObject ock = content.getJSONObject(i);
									ProvinceEdtity userInfo = new ProvinceEdtity();
									userInfo.setProvName(CommonUtil.getStringNodeValue(ock,"cityName"));
									userInfo.setProvCode(CommonUtil.getStringNodeValue(ock,"cityCode"));
									provinces.add(userInfo);
								}
								for (int i = 0; i < provinces.size(); i++) {
									ProvinceEdtity province = provinces.get(i);
									CatagerObject catagery = new CatagerObject();
									catagery.data = province.getProvName();
									provinceList.add(catagery);
								}
								// The city list goes through setCountryData, so it drops down
								// under the county row.
								setCountryData(provinceList);
							} else {
								MyToastView.showToast("返回数组为空",ContractBillOfLoding.this);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// For a body IsForNet rejects, the server's message is shown as a toast.
						String servierDataTostr = CommonUtil.getServierInfosParser(data);
						MyToastView.showToast(servierDataTostr,ContractBillOfLoding.this);
					}
				}
				@Override
				public void onFailure(int arg0,org.apache.http.Header[] arg1, byte[] arg2, Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void onFinish() {
					super.onFinish();
					ContractBillOfLoding.this.loadingDialog.dismiss();
				}
			});
		}
	}

	/**
	 * 根据市查询所有县
	 * 
	 * @param cityCode
	 */
	protected void getCountyDatas(String cityCode) {
		// Same flow as the city request, reading result.areaList with areaName and areaCode into
		// the shared lists.
		if (CommonUtil.getNetworkRequest(ContractBillOfLoding.this)) {
			loadingDialog = CommonUtil.setDialog_wait(ContractBillOfLoding.this, "10");
			LoginManager.getLoginManager().getCounty(cityCode, new AsyncHttpResponseHandler(this) {
				@Override
				public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
					final String data = new String(responseBody);
					ContractBillOfLoding.this.loadingDialog.dismiss();
					if (CommonUtil.IsForNet(data)) {
						try {
							JSONObject json = new JSONObject(data);
							JSONObject json1 = json.getJSONObject("result");
							JSONArray content = json1.getJSONArray("areaList");
							provinces.clear();
							provinceList.clear();
							if (content.length() > 0) {
								for (int i = 0; i < content.length(); i++) {
									JSONObject ock = content.getJSONObject(i);
									ProvinceEdtity userInfo = new ProvinceEdtity();
									userInfo.setProvName(CommonUtil.getStringNodeValue(ock,"areaName"));
									userInfo.setProvCode(CommonUtil.getStringNodeValue(ock,"areaCode"));
									provinces.add(userInfo);
								}
								for (int i = 0; i < provinces.size(); i++) {
									ProvinceEdtity province = provinces.get(i);
									CatagerObject catagery = new CatagerObject();
									catagery.data = province.getProvName();
									provinceList.add(catagery);
								}
								setCountryData(provinceList);
							} else {
								MyToastView.showToast("返回数组为空",ContractBillOfLoding.this);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						String servierDataTostr = CommonUtil.getServierInfosParser(data);
						MyToastView.showToast(servierDataTostr,ContractBillOfLoding.this);
					}
				}

				@Override
				public void onFailure(int arg0,	org.apache.http.Header[] arg1, byte[] arg2,	Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					ContractBillOfLoding.this.loadingDialog.dismiss();
				}
			});
		}
	}
	/**
	 * Loads the given names into the shared adapter and drops the popup below the province row at
	 * that row's width.
	 */
	protected void setUpPrivinceData(ArrayList<CatagerObject> list) {
		contractBillLoadAdapter.refreshData(list, 0);
		mSpinerPopWindow.setWidth(province_relative.getWidth());
		mSpinerPopWindow.showAsDropDown(province_relative);
	}
	/**
	 * Used for both city and county lists; the popup is sized to and anchored under the county
	 * row.
	 */
	protected void setCountryData(ArrayList<CatagerObject> list) {
		contractBillLoadAdapter.refreshData(list, 0);
		mSpinerPopWindow.setWidth(county_relative.getWidth());
		mSpinerPopWindow.showAsDropDown(county_relative);
	}
	@Override
	public void onItemClick(int pos) {
		// pos indexes whichever list was loaded into the adapter last, so flag_click must match
		// it: for 1 to 3 that is provinces as filled by the latest region response, and for 4 it
		// is picked_upContractList.
		if (flag_click == 4) {//提货方式
			// The pickup text is whatever String.valueOf yields for the chosen CatagerObject.
			picked_upText.setText(String.valueOf(picked_upContractList.get(pos)));
		} else if (flag_click == 1) {//省
			province_text.setText(String.valueOf(provinces.get(pos).getProvName()));
			provinceCode_select = provinces.get(pos).getProvCode();
			// A new province clears any city and county: both texts are blanked and both codes
			// nulled, so the county row refuses to open until a city is chosen again.
			city_text.setText("");
			county_text.setText("");
			cityCode_select = null;
			countryCode_select = null;
		} else if (flag_click == 2) {//市
			city_text.setText(String.valueOf(provinces.get(pos).getProvName()));
			cityCode_select = provinces.get(pos).getProvCode();
			// Choosing a city blanks the county text and clears the stored county code.
			county_text.setText("");
			countryCode_select = null;
		} else if (flag_click == 3) {//县
			// Choosing a county changes only the county text and code.
			county_text.setText(String.valueOf(provinces.get(pos).getProvName()));
			countryCode_select = provinces.get(pos).getProvCode();
		}
	}
	/**
	 * 回填
	 */
	private CatagerEntity topContacts = null;
	/**
	 * Only stores the picked contact; onResume, which runs after this callback when the activity
	 * comes back, applies it. Both the request code and the result code must be 2, matching the
	 * launch from the contacts row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2 && requestCode == 2) {
			topContacts = (CatagerEntity) data.getSerializableExtra("topContact");
		}
	}
}
