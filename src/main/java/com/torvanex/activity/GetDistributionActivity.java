/*
 * Shows the logged-in user's saved delivery contacts for one product type, lets the user filter
 * them by consignee and destination, and either returns one to the calling screen or adds a new
 * one through a dialog. onCreate maps the incoming "type" extra to typeString, which is sent with
 * every list query and every save, and which decides the result key in submitCommon. getDatas
 * fills topContacts from the server and rebuilds the list adapter. A successful save broadcasts
 * "action_delete_top", which MyReceiver turns into another getDatas call. The add dialog drives a
 * province, city, county cascade: each picker click sets flag to 1, 2 or 3, and onItemClick uses
 * flag to choose which pair of parallel lists a popup position indexes.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.adapter.ContractsAdapter;
import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.CityEntity;
import com.torvanex.entity.CountyEntity;
import com.torvanex.entity.ProvinceEdtity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDistributionActivity extends BaseActivity implements ProvinceFatherSpinerAdapter.IOnItemSelectListener {
	private EditText etDestination;// 目的地
	private EditText etConsignee;// 收货人
	
	private LinearLayout transfer;				//转换
	private LinearLayout increase;				//增加
	private LinearLayout search;
	private ListView top_contacts_list_view;	// 请求下来联系信息
	private ContractsAdapter topContactAdapter;
	/**
	 * Shared list that getDatas clears and refills in place; setAdapter hands it to the adapter,
	 * and the transfer click uses its size to tell whether anything has loaded.
	 */
	private ArrayList<CatagerEntity> topContacts;	// 常用的一些下单信息
	private String userCode;// 登陆返回
	private String userName;// 登陆用户名
	/**
	 * Expected as "1" or "2"; any other value, or a missing extra, leaves typeString empty.
	 */
	private String type;// 前面活动跳转的标识
	private LoadingDialog mLoadingDialog;
	/**
	 * "0" for type 1, "2" for type 2, otherwise empty. It is sent as the type on queries and
	 * saves, and submitCommon returns nothing when it is empty.
	 */
	String typeString = "";
	/**
	 * Message code posted to handler 200 ms after the add dialog opens.
	 */
	public static final int HANDLER_SHOWKEYBOARD = 1;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * activity.
	 */
	private MyReceiver receiver;
	// popupWindow 供新增窗口使用
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	private ArrayList<ProvinceEdtity> provinces;
	/**
	 * These three codes are what the save sends. They are reset to empty strings when a level has
	 * no entries or is skipped for certain regions.
	 */
	private String provinceCode; // 用来拼装的省代码
	private String cityCode; // 用来拼装的市代码
	private String countyCode; // 用来拼装的县代码
	private ArrayList<CityEntity> citys;
	private ArrayList<CountyEntity> countys;

	/**
	 * Display wrappers built from provinces in the same order, so position pos in pro and in
	 * provinces is the same province; cit/citys and coun/countys keep the same pairing.
	 */
	private ArrayList<CatagerObject> pro; // 为了吧catagermodel转成object   省
	private ArrayList<CatagerObject> cit; // 为了吧catagermodel转成object   市
	private ArrayList<CatagerObject> coun; // 为了吧catagermodel转成object  县

	/**
	 * 0 until a picker row is clicked, then 1 for province, 2 for city, 3 for county. All three
	 * popups share this activity as listener, so flag is the only thing telling onItemClick which
	 * lists pos belongs to.
	 */
	private int flag = 0;

	// 初始化actionbar
	private TextView actionbar_text;
    private RelativeLayout rl_left;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		// A missing extra gives null, which matches neither branch below.
		type = (String) getIntent().getSerializableExtra("type");
		if ("1".equals(type)) { // 钢坯
			typeString = "0";
		} else if ("2".equals(type)) { // 热卷、螺纹钢、线材
			typeString = "2";
		}
		// userCode goes with both queries and saves; userName, read from the userId key, is sent
		// as the account on save.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		userName = PreforenceUtils.getStringData("loginInfo", "userId"); // 用户账户

		intView();
		addListener();
		// Created before getDatas so the response callback and the transfer click always have a
		// list to clear or measure.
		topContacts = new ArrayList<CatagerEntity>();
		getDatas();
		
		// Every action_delete_top broadcast, including the one sent after a successful save,
		// reloads the list.
		receiver = new MyReceiver();
	    IntentFilter mFilter = new IntentFilter();
	    mFilter.addAction("action_delete_top");
	    registerReceiver(receiver, mFilter);

	}

	// actionbar与内容标识
	private void intView() {
		// The action bar is an included layout; its right button is hidden and its left area
		// closes the screen.
		View view = findViewById(R.id.include);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("常用信息");
		rl_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		Button bt_right = (Button) view.findViewById(R.id.onclick_layout_right);
		bt_right.setVisibility(View.GONE);

		top_contacts_list_view = (ListView) findViewById(R.id.top_contacts_list_view);
		transfer = (LinearLayout) findViewById(R.id.transfer);
		increase = (LinearLayout) findViewById(R.id.increase);
		search = (LinearLayout) findViewById(R.id.search);
		etDestination = (EditText) findViewById(R.id.et_destination);
		etConsignee = (EditText) findViewById(R.id.et_consignee);

	}

	private void addListener() {
		rl_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
		
		transfer.setOnClickListener(new View.OnClickListener() {// 跳转

					@Override
					public void onClick(View v) {
						// An empty list means nothing has loaded or nothing matched, so the user
						// is told to wait. Otherwise the adapter's checked row is returned, and
						// nothing happens when no row is checked.
						if (topContacts.size() == 0) {
							Toast.makeText(GetDistributionActivity.this,
									"玩命加载中...请稍后", Toast.LENGTH_SHORT).show();
						} else {
							CatagerEntity entity = topContactAdapter
									.getReturnChecked();
							if (entity != null) {
								submitCommon(entity);
							}

						}
					}
				});
		increase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showZDDialog();
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-queries using the current consignee and destination text as filters.
				getDatas();
				topContacts.size();
			}
		});

	}
	// 进行跳转的方法，不同品种跳转不同的报价信息界面
	protected void submitCommon(CatagerEntity entity) {
		Intent mIntent_stelPrice;
		Bundle mBundle;
		// Both branches set result code 2 with the chosen entity and finish. Only the extra key
		// differs: "topContact" for typeString "2", "topBill" for "0". The caller reads the entity
		// in its activity result.
		if ("2".equals(typeString)) {
			mIntent_stelPrice = new Intent(GetDistributionActivity.this,
					SteelDistributionActivity.class);
			mBundle = new Bundle();
			mBundle.putSerializable("topContact", entity);
			mIntent_stelPrice.putExtras(mBundle);
			setResult(2, mIntent_stelPrice);		// 带回常用信息实体类
			finish();
		} else if ("0".equals(typeString)) {
			mIntent_stelPrice = new Intent(GetDistributionActivity.this,
					BillSteelDistriActivity.class);
			mBundle = new Bundle();
			mBundle.putSerializable("topBill", entity);
			mIntent_stelPrice.putExtras(mBundle);
			setResult(2, mIntent_stelPrice);
			finish();
		}
	}

	/**
	 * Nothing is requested when CommonUtil.getNetworkRequest returns false, and the list stays as
	 * it was.
	 */
	private void getDatas() {
		if (CommonUtil.getNetworkRequest(GetDistributionActivity.this)) {
			LoginManager.getLoginManager().getDistribution(userCode,
					etConsignee.getText().toString(), etDestination.getText()
							.toString(), typeString,
					new AsyncHttpResponseHandler(GetDistributionActivity.this) {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String response = new String(responseBody);
							// IsForNet decides whether the body counts as success; otherwise the
							// server's message is shown and the list is left alone.
							if (CommonUtil.IsForNet(response)) {

								try {
									JSONObject object1 = new JSONObject(
											response);
									JSONObject object = object1
											.getJSONObject("result");
									JSONArray array = object
											.getJSONArray("linkmanList");
									// Cleared before parsing, so a new query replaces the rows
									// rather than appending. If parsing throws, setAdapter is not
									// reached.
									topContacts.clear();
									if (array.length() > 0) {
										for (int i = 0; i < array.length(); i++) {
											CatagerEntity catagerEntity = new CatagerEntity();
											JSONObject obj = array
													.getJSONObject(i);
											// Each field is read by key through
											// getStringNodeValue; the server key "notes" is stored
											// with setNotes1.
											catagerEntity
													.setConsigneeName(CommonUtil
															.getStringNodeValue(obj,
																	"consigneeName"));
											catagerEntity
													.setConsigneeTelephone(CommonUtil
															.getStringNodeValue(obj,
																	"consigneeTelephone"));
											catagerEntity
													.setDestinationAddress(CommonUtil
															.getStringNodeValue(obj,
																	"destinationAddress"));
											catagerEntity
													.setDestinationProvName(CommonUtil
															.getStringNodeValue(obj,
																	"destinationProvName"));
											catagerEntity
													.setDestinationProvCd(CommonUtil
															.getStringNodeValue(obj,
																	"destinationProvCd"));
											catagerEntity
													.setDestinationCityName(CommonUtil
															.getStringNodeValue(obj,
																	"destinationCityName"));
											catagerEntity
													.setDestinationCityCd(CommonUtil
															.getStringNodeValue(obj,
																	"destinationCityCd"));
											catagerEntity
													.setDestinationAreaName(CommonUtil
															.getStringNodeValue(obj,
																	"destinationAreaName"));
											catagerEntity
													.setDestinationAreaCd(CommonUtil
															.getStringNodeValue(obj,
																	"destinationAreaCd"));
											catagerEntity
													.setNotes1(CommonUtil
															.getStringNodeValue(obj,
																	"notes"));
											catagerEntity
													.setLinkmanCd(CommonUtil
															.getStringNodeValue(obj,
																	"linkmanCd"));
											catagerEntity
													.setLinkmanType(CommonUtil
															.getStringNodeValue(obj,
																	"linkmanType"));
											topContacts.add(catagerEntity);
										}
									}else{
										// With zero rows, the message depends on the filters. Both
										// fields empty means the user has saved nothing yet; any
										// typed filter means no saved entry matched it.
										if(("").equals(etConsignee.getText().toString())&&("").equals(etDestination.getText().toString())){
											MyToastView.showToast("您还没有保存任何常用信息，请保存！", 
													GetDistributionActivity.this);
										}else if(etConsignee.getText().toString() == null && etDestination.getText().toString() == null){
											MyToastView.showToast("您还没有保存任何常用信息，请保存！", 
													GetDistributionActivity.this);
										}else{
											MyToastView.showToast("没有查询到该条常用信息，请核对后重新输入！", 
													GetDistributionActivity.this);
										}
										
									}
									// A new adapter is built after every parsed response, even
									// with zero rows, so the list shows the latest result.
									setAdapter(topContacts);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							} else {
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(response),
										GetDistributionActivity.this);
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
							
						}
					});
		}
	}

	private void setAdapter(ArrayList<CatagerEntity> bean) {
		topContactAdapter = new ContractsAdapter(this, bean);
		top_contacts_list_view.setAdapter(topContactAdapter);
	}
	
	@Override
	public void onDestroy() {
	  super.onDestroy();
	  // Pairs with registerReceiver in onCreate.
	  unregisterReceiver(receiver);
	}
	// 弹出输入对话框的方法
    private void showZDDialog() {
        // The dialog is shown first and its window content then replaced by
        // information_modification. All view lookups below therefore must follow show(), and the
        // EditText given to setView is replaced by that layout.
        final AlertDialog dlg = new AlertDialog.Builder(GetDistributionActivity.this).create();
        EditText etName = new EditText(this);
        dlg.setView(etName);
        dlg.show();
        // One-shot timer: after 200 ms it posts HANDLER_SHOWKEYBOARD and cancels itself.
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(HANDLER_SHOWKEYBOARD);
                mTimer.cancel();
            }
        }, 200);
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,information_modification.xml文件中定义view内容
        window.setContentView(R.layout.information_modification);
        View view = window.findViewById(R.id.include);
        TextView tvName = (TextView)view.findViewById(R.id.actionbar_text);
        final ImageView ivName = (ImageView)view.findViewById(R.id.return_img);
    	final Button bt_right = (Button)view.findViewById(R.id.onclick_layout_right);
    	tvName.setText("新增常用信息");
    	ivName.setVisibility(View.GONE);
    	bt_right.setVisibility(View.GONE);

        //初始化Spiner
        province =(TextView)window.findViewById(R.id.province);
        ll_all = (LinearLayout)window.findViewById(R.id.ll_province_all);
        city = (TextView)window.findViewById(R.id.city);
        ll_city_all = (LinearLayout)window.findViewById(R.id.ll_city_all);
        county = (TextView)window.findViewById(R.id.county);
        ll_county_all = (LinearLayout)window.findViewById(R.id.ll_county_all);
        
        address = (EditText)window.findViewById(R.id.address);
        consignee = (EditText)window.findViewById(R.id.consignee);
        consignee_phone = (EditText)window.findViewById(R.id.consignee_phone);
        notes = (EditText)window.findViewById(R.id.notes);
        bt_save = (Button)window.findViewById(R.id.bt_save);
        
        ll_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fresh provinces and pro lists are made before every fetch, because getProvince's
				// callback clears and fills them.
				flag = 1;
				provinces = new ArrayList<>();
				pro = new ArrayList<CatagerObject>();
				getProvince(); // 获得所有省
			}
		});
        
        ll_city_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A city pick needs a province first. The popup lists whatever the last getCity
				// put in cit.
				if("".equals(province.getText().toString()) || province.getText().toString() == null){
            		Toast.makeText(GetDistributionActivity.this, "请先选择省", Toast.LENGTH_SHORT).show();
            	}else{
            		// 显示城市列表，初始化
            		 flag = 2;
            		 showCitySpinWindow(); 
            		 setCityUpDataAdapter();
            	}
			}
		});
        
        ll_county_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A county pick needs a city first. The popup lists whatever the last getCounty
				// put in coun.
				if("".equals(city.getText().toString()) || city.getText().toString() == null){
            		Toast.makeText(GetDistributionActivity.this, "请先选择省和市", Toast.LENGTH_SHORT).show();
            	}else{
            		// 显示县列表，初始化
            		 flag = 3;
            		 showCountySpinWindow(); 
            		 setCountyUpDataAdapter();
            	}
			}
		});
        
        bt_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order and stop at the first failure: province text, address,
				// consignee, phone present, phone format. City and county are not checked here.
				if ("".equals(province.getText().toString())) {
					Toast.makeText(GetDistributionActivity.this, "请填写省市县",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(GetDistributionActivity.this, "请填写详细地址",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(GetDistributionActivity.this, "请填写收货人",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(GetDistributionActivity.this, "请填写收货人电话",
							Toast.LENGTH_SHORT).show();
				} else if (!CommonUtil.isMobileNO(consignee_phone.getText()
						.toString())) {
					MyToastView.showToast("收货人手机号格式不正确",
							getApplicationContext());
				} else {
					if (CommonUtil
							.getNetworkRequest(GetDistributionActivity.this)) {
						mLoadingDialog = CommonUtil.setDialog_wait(
								GetDistributionActivity.this, "10");
						// Empty strings fill the positions this dialog has no input for. The same
						// typeString that getDatas queries with is sent, along with the three
						// codes picked in the cascade.
						LoginManager.getLoginManager().submitInformation(
								userName, typeString, "", provinceCode,
								cityCode, countyCode, address.getText()
										.toString(), consignee.getText()
										.toString(), consignee_phone.getText()
										.toString(), "", "", "",
								notes.getText().toString(), "", userCode,
								new AsyncHttpResponseHandler(
										GetDistributionActivity.this) {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										final String response = new String(responseBody);
										// Dismissed here and again in onFinish.
										mLoadingDialog.dismiss();
										if (CommonUtil.IsForNet(response)) {

											MyToastView.showToast("增加常用信息成功",
													GetDistributionActivity.this);
											// The reload goes through the broadcast and MyReceiver
											// rather than a direct getDatas call, then the dialog
											// closes. On a server error the dialog stays open with
											// the user's input intact.
											Intent intent = new Intent();				// 再次请求常用信息
							                intent.setAction("action_delete_top");
							                sendBroadcast(intent,null);
							                dlg.dismiss();	
										} else {
											MyToastView
													.showToast(
															CommonUtil.getServierInfosParser(response),
															GetDistributionActivity.this);
										}

									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
										super.onFailure(statusCode, headers, responseBody, error);
										MyToastView.showToast("访问网络失败，请稍后再试 ",
												GetDistributionActivity.this);
									}

									@Override
									public void onFinish() {
										super.onFinish();
										mLoadingDialog.dismiss();
									}
								});

					}
				}
			}
		});
    }
    
    private TextView province;				//省
 	private LinearLayout ll_all;
 	private TextView city;					//市
 	private LinearLayout ll_city_all;
 	private TextView county;			    //县
 	private LinearLayout ll_county_all;
 	private EditText address;				//详细地址
 	private EditText consignee;				//收货人
 	private EditText consignee_phone;		//收货人电话
 	private EditText notes;					//备注
 	private Button bt_save;					//保存信息
 	
 	// 获取所有的省，显示列表
 	private void getProvince() {
 		// Without network nothing happens, so no popup opens.
 		if (CommonUtil.getNetworkRequest(this)) {
 			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
 			LoginManager.getLoginManager().getProvince(new AsyncHttpResponseHandler(this) {
 				@Override
 				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
 					String response = new String(responseBody);

 					mLoadingDialog.dismiss();
 					if (CommonUtil.IsForNet(response)) {
 						try {
 							JSONObject object = new JSONObject(response).getJSONObject("result");
 							JSONArray array = object.getJSONArray("provList");
 							provinces.clear();
 							pro.clear();
 							// Names are copied into pro in the same order as provinces, so one
 							// popup position maps to both. An empty list makes the province row
 							// unclickable.
 							if (array.length() > 0) {
 								for (int i = 0; i < array.length(); i++) {
 									JSONObject obj = array.getJSONObject(i);
 									ProvinceEdtity national = new ProvinceEdtity();
 									national.setProvName(CommonUtil.getStringNodeValue(obj, "provName"));
 									national.setProvCode(CommonUtil.getStringNodeValue(obj, "provCode"));
 									provinces.add(national);
 								}
 								for (int i = 0; i < provinces.size(); i++) {
 									ProvinceEdtity catagerEntity = provinces.get(i);
 									CatagerObject catagerObject = new CatagerObject();
 									catagerObject.data = catagerEntity.getProvName();
 									pro.add(catagerObject);
 								}
 								ll_all.setClickable(true);
 							}else{
 								ll_all.setClickable(false);
 							}
 						} catch (Exception e) {
 							e.printStackTrace();
 						}
 						// The popup opens after parsing even if parsing threw, showing whatever
 						// pro holds at that point.
 						showSpinWindow();
 						setUpDataAdapter();
 					} else {
 						MyToastView.showToast(CommonUtil.getServierInfosParser(response), GetDistributionActivity.this);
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

 	// 显示省列表
 	private void showSpinWindow() {
 		// A new popup each time, as wide as the row it drops under and 240 pixels tall. It must
 		// exist before setUpDataAdapter attaches the adapter and listener to it.
 		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
 		mSpinerPopWindow.setWidth(ll_all.getWidth());
 		mSpinerPopWindow.setHeight(240);
 		mSpinerPopWindow.showAsDropDown(ll_all);
 	}

 	// 初始化省列表对应Adapter
 	protected void setUpDataAdapter() {
 		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
 		// The adapter is rebuilt from pro, and this activity is set as item listener, so a pick
 		// comes back to onItemClick.
 		catageSpinerAdapter.refreshData(pro, 0);
 		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
 		mSpinerPopWindow.setItemListener(this);
 	}

 	// 显示市列表
 	private void showCitySpinWindow() {
 		// Same as the province popup but anchored under the city row; setCityUpDataAdapter must
 		// follow it.
 		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
 		mSpinerPopWindow.setWidth(ll_city_all.getWidth());
 		mSpinerPopWindow.setHeight(240);
 		mSpinerPopWindow.showAsDropDown(ll_city_all);
 	}
 	
 	// 初始化市对应Adapter
 	protected void setCityUpDataAdapter() {
 		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
 		catageSpinerAdapter.refreshData(cit, 0);
 		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
 		mSpinerPopWindow.setItemListener(this);
 	}
 	
 	// 显示县列表
 	private void showCountySpinWindow() {
 		// Same as the province popup but anchored under the county row; setCountyUpDataAdapter
 		// must follow it.
 		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
 		mSpinerPopWindow.setWidth(ll_county_all.getWidth());
 		mSpinerPopWindow.setHeight(240);
 		mSpinerPopWindow.showAsDropDown(ll_county_all);
 	}
 	
 	// 初始化县对应Adapter
 	protected void setCountyUpDataAdapter() {
 		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
 		catageSpinerAdapter.refreshData(coun, 0);
 		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
 		mSpinerPopWindow.setItemListener(this);
 	}

 	@Override
 	public void onItemClick(int pos) {
 		// With flag 1, pos indexes pro and provinces together. Example: pos 2 sets the province
 		// text from pro's third entry and provinceCode from the third ProvinceEdtity.
 		if (flag == 1) {
 			CatagerObject catagerObject = pro.get(pos);
 			province.setText(catagerObject.toString());
 			provinceCode = provinces.get(pos).getProvCode();
 			// For these three names no city request is made. City and county text and codes are
 			// cleared, their lists emptied, and their text views made unclickable.
 			if ("台湾省".equals(catagerObject.toString()) || "香港特别行政区".equals(catagerObject.toString()) 
 					|| "澳门特别行政区".equals(catagerObject.toString())) {
 				city.setText("");
 				cityCode = "";
 				cit = new ArrayList<>();
 				city.setClickable(false);
 				county.setText("");
 				countyCode = "";
 				coun = new ArrayList<>();
 				county.setClickable(false);
 			} else {
 				// Fresh lists are made before getCity, whose callback fills them and picks the
 				// first city automatically.
 				citys = new ArrayList<>();
 				cit = new ArrayList<>();
 				getCity(provinceCode, catagerObject);
 			}
 		} else if (flag == 2) {
 			// City pick: pos indexes cit and citys. New county lists are made before getCounty
 			// refills them.
 			CatagerObject catagerObject = cit.get(pos);
 			city.setText(catagerObject.toString());
 			cityCode = citys.get(pos).getCityCode();
 			countys = new ArrayList<>();
 			coun = new ArrayList<>();
 			getCounty(cityCode);
 		} else if (flag == 3) {
 			// A county pick ends the cascade and makes no request.
 			CatagerObject catagerObject = coun.get(pos);
 			county.setText(catagerObject.toString());
            countyCode = countys.get(pos).getAreaCode();
 		}
 	}

 	// 根据省值获取市
 	private void getCity(String code, final CatagerObject catagerObject) {
 		if (CommonUtil.getNetworkRequest(this)) {
 			// The dialog is also held in the local cityDialog. getCounty, called from onSuccess,
 			// replaces mLoadingDialog with its own dialog, so onFinish dismisses this request's
 			// dialog through the local.
 			final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
 			LoginManager.getLoginManager().getCity(code, new AsyncHttpResponseHandler(this) {
 				@Override
 				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
 					String response = new String(responseBody);

 					mLoadingDialog.dismiss();
 					if (CommonUtil.IsForNet(response)) {
 						try {
 							JSONObject object = new JSONObject(response).getJSONObject("result");
 							JSONArray array = object.getJSONArray("cityList");
 							citys.clear();
 							cit.clear();
 							if (array.length() > 0) {
 								for (int i = 0; i < array.length(); i++) {
 									JSONObject obj = array.getJSONObject(i);
 									CityEntity city = new CityEntity();
 									city.setCityName(CommonUtil.getStringNodeValue(obj, "cityName"));
 									city.setCityCode(CommonUtil.getStringNodeValue(obj, "cityCode"));
 									citys.add(city);
 								}

 								for (int i = 0; i < citys.size(); i++) {
 									CityEntity catagerEntity = citys.get(i);
 									CatagerObject cityObject = new CatagerObject();
 									cityObject.data = catagerEntity.getCityName();
 									cit.add(cityObject);
 								}
 								ll_city_all.setClickable(true);
 								// The first city is selected automatically, so right after a
 								// province pick the city text and code are filled. Example: a
 								// reply with three cities sets city to the first name and cityCode
 								// to its code.
 								city.setText(citys.get(0).getCityName());
 								cityCode = citys.get(0).getCityCode();
 								// 直辖市不再请求县
 								if ("北京市".equals(catagerObject.toString()) || "天津市".equals(catagerObject.toString())
 										|| "上海市".equals(catagerObject.toString()) || "重庆市".equals(catagerObject.toString())) {
 									county.setText("");
 									countyCode = "";
 									coun = new ArrayList<>();
 									county.setClickable(false);
 								} else {
 									countys = new ArrayList<>();
 	 								coun = new ArrayList<>();
 	 								getCounty(cityCode);
 								}
 							}else{
 								// With no cities, city text and code are cleared, getCounty is
 								// still called with the empty code, and the city row becomes
 								// unclickable.
 								city.setText("");
 								cityCode = "";
 								countys = new ArrayList<>();
 								coun = new ArrayList<>();
 								getCounty(cityCode);
 								ll_city_all.setClickable(false);
 							}
 						} catch (Exception e) {
 							e.printStackTrace();
 						}
 					} else {
 						MyToastView.showToast(CommonUtil.getServierInfosParser(response),
 								GetDistributionActivity.this);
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
 	
 	// 根据市获取县
 	private void getCounty(String cityCode) {
 		// Fills countys and coun in the same order and selects the first county automatically, as
 		// getCity does for cities. It also replaces mLoadingDialog, which getCity relies on by
 		// keeping its own local.
 		if (CommonUtil.getNetworkRequest(this)) {
 			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
 			LoginManager.getLoginManager().getCounty(cityCode, new AsyncHttpResponseHandler(this) {
 				@Override
 				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
 					String response = new String(responseBody);

 					mLoadingDialog.dismiss();
 					if (CommonUtil.IsForNet(response)) {
 						try {
 							JSONObject object = new JSONObject(response).getJSONObject("result");
 							JSONArray array = object.getJSONArray("areaList");
 							countys.clear();
 							coun.clear();
 							if (array.length() > 0) {
 								for (int i = 0; i < array.length(); i++) {
 									JSONObject obj = array.getJSONObject(i);
 									CountyEntity city = new CountyEntity();
 									city.setAreaName(CommonUtil.getStringNodeValue(obj, "areaName"));
 									city.setAreaCode(CommonUtil.getStringNodeValue(obj, "areaCode"));
 									countys.add(city);
 								}

 								for (int i = 0; i < countys.size(); i++) {
 									CountyEntity catagerEntity = countys.get(i);
 									CatagerObject catagerObject = new CatagerObject();
 									catagerObject.data = catagerEntity.getAreaName();
 									coun.add(catagerObject);
 								}
 								ll_county_all.setClickable(true);
 								county.setText(countys.get(0).getAreaName());
 								countyCode = countys.get(0).getAreaCode();
 							}else{
 								// An empty county list clears the county text and code and makes
 								// the county row unclickable.
 								county.setText("");
 								countyCode = "";
 								ll_county_all.setClickable(false);
 							}
 						} catch (Exception e) {
 							e.printStackTrace();
 						}
 					} else {
 						MyToastView.showToast(CommonUtil.getServierInfosParser(response),
 								GetDistributionActivity.this);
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
     * Receives HANDLER_SHOWKEYBOARD from the dialog's timer; every case only breaks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_SHOWKEYBOARD:
                    break;
                default:
                    break;
            }
        }
    };
    
	/**
	 * Registered for action_delete_top in onCreate. Each broadcast reruns getDatas with whatever
	 * filter text is in the fields at that moment.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			getDatas();
		}

	}

}
