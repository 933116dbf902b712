/*
 * Shows the user's saved contact records (consignee, destination, driver, car plate), filters
 * them, hands one back to the calling screen, and adds new ones through a dialog form. getDatas
 * reads the four filter fields, refills the shared topContacts list from the server and rebuilds
 * the list adapter; a broadcast receiver reruns it after each save, edit or delete. The add dialog
 * steps through province, then city, then county: each pick starts the next lookup, and the flag
 * field tells onItemClick which of three pairs of parallel lists the tapped position indexes. Save
 * checks the form fields in a fixed order, posts them, then broadcasts so the list reloads.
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

import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.adapter.TopContactAdapter;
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

/**
 * Implements the item-select callback so that one method, onItemClick, serves the province, city
 * and county popups in turn, told apart by flag.
 */
public class TopContactsActivity extends BaseActivity implements ProvinceFatherSpinerAdapter.IOnItemSelectListener {
	private RelativeLayout rl_left;
	private MyReceiver receiver;//广播
	private TextView actionbar_text;
	private ListView top_contacts_list_view;
	private TopContactAdapter topContactAdapter;
	private LoadingDialog loadingDialog;
	/** 数据封装  包括收货人、目的地、司机、车牌号*/
	private ArrayList<CatagerEntity> topContacts;
	/** 回显数据 收货人*/
	private String consigneeName="";
	/** 回显数据 目的地*/
	private String destination="";
	/** 回显数据 司机*/
	private String driverName="";
	/** 回显数据 车牌号*/
	private String carNo="";
	/** 中转*/
	private LinearLayout transfer;
	/** 增补*/
	private LinearLayout increase;
	/** 查询*/
	private LinearLayout search;
	/** 收货人*/
	private EditText etConsignee;
	/** 目的地*/
	private EditText etDestination;
	/** 司机*/
	private EditText etDriver;
	/** 车牌号*/
	private EditText etCarNo;
	/** userCode*/
	private String userCode;
	/** userName*/
	private String userName;
	/** 车牌号*/
	private EditText car_number;
	/**
	 * These form fields, like car_number above, are looked up again each time showZDDialog builds
	 * a dialog, so they always point at the most recently opened form.
	 */
	private EditText driver_name;
	private EditText driver_phone;
	private EditText driver_id;
	/** 省市县*/
	private TextView province;
	private LinearLayout ll_all;
	private TextView city;
	private LinearLayout ll_city_all;
	private TextView county;
	private LinearLayout ll_county_all;
	private EditText address;
	private EditText consignee;
	private EditText consignee_phone;
	/** 备注*/
	private EditText notes;
	/** 保存*/
	private Button bt_save;
	/** 加载框*/
	private LoadingDialog mLoadingDialog;
	/** 省下拉框*/
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	/** 省获取下拉框*/
	private ProvinceSpinnerAdapter catageSpinerAdapter; 
	/** 省的list数据*/
	private ArrayList<ProvinceEdtity> provinces;
	/** 市的list数据*/
	private ArrayList<CityEntity> citys;
	/** 县区的list数据*/
	private ArrayList<CountyEntity> countys;
	/** 省份下来显示list数据*/
	private ArrayList<CatagerObject> pro;
	/** 城市下来显示list数据*/
	private ArrayList<CatagerObject> cit;
	/** 县区下来显示list数据*/
	private ArrayList<CatagerObject> coun;
	/** 省市县code*/
	private String provinceCode;
	/**
	 * Codes sent on save; getCity and getCounty preset them to the first returned entry and set
	 * them to an empty string when a level returns no entries.
	 */
	private String cityCode;
	private String countyCode;
	/** 新增标识0->默认 1->省 2->市 3->县*/
	private int flag=0;
	private String linkmanCd;
	private String linkmanType;
	/** 消息处理Handler*/
	private Handler handler = new Handler() {
		// The handler is created while the activity is constructed on the main thread, so a
		// message sent from the Timer thread in showZDDialog is handled on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			int key = msg.what;
			switch (key) {
			/** 显示软键盘*/
			case HANDLER_SHOWKEYBOARD:
				break;
			}
		}
	};
	/** 显示软键盘*/
	public static final int HANDLER_SHOWKEYBOARD = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before intView, because every findViewById there looks in this
		// content view.
		setContentView(R.layout.top_contacts);
		
		// Both values come from the "loginInfo" store; userCode drives the list query and is also
		// the last argument on save.
		userCode=PreforenceUtils.getStringData("loginInfo", "userCode");
		// userName holds the stored "userId" value and goes first in the submitInformation call.
		userName=PreforenceUtils.getStringData("loginInfo", "userId");
		
		// intView also sends the first getDatas request, and that response handler uses
		// topContacts, so the list created a few lines below must exist before the response is
		// handled.
		intView();
		
		addListener();
		
		// The same list object is passed to each new adapter by setAdapter, and getDatas clears
		// and refills it in place rather than replacing it.
		topContacts=new ArrayList<CatagerEntity>();
		receiver=new MyReceiver();
		IntentFilter filter=new IntentFilter();
		filter .addAction("Top");
		filter .addAction("action_delete_top");
		// "Top" is sent after a successful save here, "action_delete_top" by TopContactAdapter
		// after an edit or delete; both make MyReceiver reload the list. It is paired with
		// unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
	}

	/**
	 * Binds the action bar and the four filter fields, then sends the first list request using
	 * whatever text the filters hold at that point.
	 */
	private void intView(){
		View view = findViewById(R.id.include);
		actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
		actionbar_text.setText("常用信息");
		rl_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		Button tv_apply = (Button) view.findViewById(R.id.onclick_layout_right);
		// Only the left tap area is used in this screen's bar, so the right button is hidden.
		tv_apply.setVisibility(View.GONE);
		/** 获取列表*/
		top_contacts_list_view=(ListView)findViewById(R.id.top_contacts_list_view);
		/** 获取增加 查询 中转*/
		transfer = (LinearLayout) findViewById(R.id.transfer);
		increase = (LinearLayout) findViewById(R.id.increase);
		search = (LinearLayout) findViewById(R.id.search);
		
		/** 获取 收货人 目的地 司机 车牌号*/
		etConsignee=(EditText)findViewById(R.id.et_consignee);
		etDestination=(EditText)findViewById(R.id.et_destination);
		etDriver=(EditText)findViewById(R.id.et_driver);
		etCarNo=(EditText)findViewById(R.id.et_car_no);
		/** 请求数据*/
		
		getDatas();
		
	}
	
	/** 添加点击事件*/
	private void addListener(){
		// Finishing here without setResult gives the caller Activity.RESULT_CANCELED and no
		// extras.
		rl_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TopContactsActivity.this.finish();
			}
		});
		/** 中转按钮事件*/
		transfer.setOnClickListener(new View.OnClickListener() {
			/** 提交数据到发车页面 并关闭当前页面*/
			@Override
			public void onClick(View arg0) {
				// The list only gains entries in the same success callback that then builds the
				// adapter, so a non-empty list guarantees topContactAdapter exists before it is
				// read below.
				if (topContacts.size()==0) {
						Toast.makeText(TopContactsActivity.this, "玩命加载中...请稍后", Toast.LENGTH_SHORT).show();
				}else {
					CatagerEntity ce = topContactAdapter.getReturnChecked();
					// A null return means no row is checked, and the tap then does nothing.
					if (ce!=null) {
						submitCommon(ce);
					}
				}
			}
		});
		/** 负责添加*/
		increase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showZDDialog();
			}
		});
		/** 查询*/
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reruns the query with the current filter text; the result arrives later in the
				// callback and replaces the list there.
				getDatas();
				if (topContacts.size()>0) {
				}
			}
		});
	}
	
	/**
	 * 将选中的常用信息提交给 onlineCardistributionactivity
	 * @param ce 常用信息实体类
	 */
	protected void submitCommon(CatagerEntity ce) {
		Intent data=new Intent(this,OnlineCarDistributionActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable accepts the entity because CatagerEntity is Serializable; the caller
		// reads it back under the key "topContacts".
		bundle.putSerializable("topContacts", ce);
		data.putExtras(bundle);
		// Result code 2 goes to the activity that started this one for a result, and finish right
		// after delivers it.
		setResult(2,data);
		finish();
	}
	
	/**
	 * 请求数据
	 */
	private void getDatas() {
		// Without a network nothing is sent and no loading dialog opens, so the list stays as it
		// was.
		if (CommonUtil.getNetworkRequest(this)) {
			//开启加载框
			loadingDialog=CommonUtil.setDialog_wait(this, "10");
			//请求服务器
			LoginManager.getLoginManager().getSinceUsualConsigneeMessage(userCode, etConsignee.getText().toString(), etDestination.getText().toString(), etDriver.getText().toString(), etCarNo.getText().toString(), new AsyncHttpResponseHandler(TopContactsActivity.this) {
				// onFinish and onSuccess both dismiss the same loading dialog, so it also closes
				// when the request fails.
				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] response) {
					//封装响应数据
					String res = new String(response);
					//对响应数据进行判断请求是否处理成功
					loadingDialog.dismiss();
					// IsForNet decides from the body whether the server reports success; otherwise
					// the server's own message is shown in the else branch.
					if (CommonUtil.IsForNet(res)) {
						try {
							JSONObject obj = new JSONObject(res);
							JSONObject object1 = obj.getJSONObject("result");
							JSONArray array=object1.getJSONArray("linkmanList");
							// Clearing first makes each load replace the rows instead of
							// appending, and an empty array leaves the list empty.
							topContacts.clear();
							if (array.length()>0) {
							for (int i = 0; i < array.length(); i++) {
								CatagerEntity topContact=new CatagerEntity();
								JSONObject object = array.getJSONObject(i);
								// Each JSON key maps to the setter of the same name, except
								// "notes", which is stored through setNotes1.
								topContact.setConsigneeName(CommonUtil.getStringNodeValue(object, "consigneeName"));
								topContact.setConsigneeTelephone(CommonUtil.getStringNodeValue(object, "consigneeTelephone"));
								topContact.setDriverName(CommonUtil.getStringNodeValue(object, "driverName"));
								topContact.setDriverTelephone(CommonUtil.getStringNodeValue(object, "driverTelephone"));
								topContact.setCarNo(CommonUtil.getStringNodeValue(object, "carNo"));
								topContact.setDestinationAddress(CommonUtil.getStringNodeValue(object, "destinationAddress"));
								topContact.setDestinationProvName(CommonUtil.getStringNodeValue(object, "destinationProvName"));
								topContact.setDestinationProvCd(CommonUtil.getStringNodeValue(object, "destinationProvCd"));
								topContact.setDestinationCityName(CommonUtil.getStringNodeValue(object, "destinationCityName"));
								topContact.setDestinationCityCd(CommonUtil.getStringNodeValue(object, "destinationCityCd"));
								topContact.setDestinationAreaName(CommonUtil.getStringNodeValue(object, "destinationAreaName"));
								topContact.setDestinationAreaCd(CommonUtil.getStringNodeValue(object, "destinationAreaCd"));
								topContact.setNotes1(CommonUtil.getStringNodeValue(object, "notes"));
								topContact.setDriverIcardNo(CommonUtil.getStringNodeValue(object, "driverIcardNo"));
								topContact.setLinkmanCd(CommonUtil.getStringNodeValue(object, "linkmanCd"));
								topContact.setLinkmanType(CommonUtil.getStringNodeValue(object, "linkmanType"));
								topContacts.add(topContact);
							}
							} else {
								// An empty result with all four filters blank is reported as
								// nothing saved yet; if any filter has text, it is reported as no
								// match for that query.
								if ("".equals(etConsignee.getText().toString()) && "".equals(etDestination.getText().toString()) && "".equals(etDriver.getText().toString()) && "".equals(etCarNo.getText().toString())) {
									MyToastView.showToast("您还没有保存任何常用信息，请保存！", TopContactsActivity.this);
								} else if(etConsignee.getText().toString()==null && etDestination.getText().toString()==null && etDriver.getText().toString()==null && etCarNo.getText().toString()==null) {
									MyToastView.showToast("您还没有保存任何常用信息，请保存！", TopContactsActivity.this);
								}else {
									MyToastView.showToast("没有查询到该条常用信息，请核对后重新输入！", TopContactsActivity.this);
								}
							}
							// The adapter is rebuilt even for an empty result, so rows from the
							// previous load disappear.
							setAdapter(topContacts);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}else {
						String info=CommonUtil.getServierInfosParser(res);
						MyToastView.showToast(info, TopContactsActivity.this);	
					}
				}
			});
		}
	}
	
	/**
	 * A new adapter is created on every load, so anything held by the previous adapter instance,
	 * such as its checked row, is dropped.
	 */
	private void setAdapter(ArrayList<CatagerEntity> topContacts) {
		topContactAdapter=new TopContactAdapter(this, topContacts); 
		top_contacts_list_view.setAdapter(topContactAdapter);
	}

	/**
	 * 收到新增常用信息的广播后重新请求列表数据
	 */
	public class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Fired after a successful save, edit or delete. It reloads using the current filter
			// fields.
			getDatas();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate, so the receiver stops getting broadcasts once
		// the activity is gone.
		unregisterReceiver(receiver);
	}

	
	/**
	 * 增补
	 */
	private void showZDDialog() {
		// Builds the add form in a fresh AlertDialog on each call; the province, city and county
		// popups and the save request all hang off it, and dlg is captured by the save callback so
		// a successful save closes it.
		AlertDialog dlg;
		dlg = new AlertDialog.Builder(this).create();
		EditText et = new EditText(this);
		// AlertDialog blocks the soft keyboard unless its view holds an editable field, so an
		// EditText is set before show; the real form replaces it further down.
		dlg.setView(et);
		dlg.show();
		// 定时器
		java.util.Timer timer = new java.util.Timer();
		// Fires once: after 200 ms the Timer thread sends HANDLER_SHOWKEYBOARD to handler and
		// cancels its own Timer, which ends that thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HANDLER_SHOWKEYBOARD);
				timer.cancel();
			}
		}, 200);
		Window window = dlg.getWindow();

		// Replacing the content after show means the form views must be found through the dialog
		// window, not the activity.
		window.setContentView(R.layout.self_reference_information_modification);
		View view = window.findViewById(R.id.include);
		
		TextView dialog_title = (TextView) view.findViewById(R.id.actionbar_text);
		ImageView return_img = (ImageView) view.findViewById(R.id.return_img);
		Button onclick_layout_right= (Button)view.findViewById(R.id.onclick_layout_right);
		dialog_title.setText("新增常用信息");
		return_img.setVisibility(View.GONE);
		// The dialog reuses the title bar include, so its return image and right button are
		// hidden.
		onclick_layout_right.setVisibility(View.GONE);
	
		/** 获取 收货人 目的地 司机 车牌号等数据 */
		car_number = (EditText) window.findViewById(R.id.car_number);
		driver_name = (EditText) window.findViewById(R.id.driver_name);
		driver_phone = (EditText) window.findViewById(R.id.driver_phone);
		driver_id = (EditText) window.findViewById(R.id.driver_id);
		province = (TextView) window.findViewById(R.id.province);
		ll_all = (LinearLayout) window.findViewById(R.id.ll_province_all);
		city = (TextView) window.findViewById(R.id.city);
		ll_city_all = (LinearLayout) window.findViewById(R.id.ll_city_all);
		county = (TextView) window.findViewById(R.id.county);
		ll_county_all = (LinearLayout) window.findViewById(R.id.ll_county_all);
		address = (EditText) window.findViewById(R.id.address);
		consignee = (EditText) window.findViewById(R.id.consignee);
		consignee_phone = (EditText) window.findViewById(R.id.consignee_phone);
		notes = (EditText) window.findViewById(R.id.notes);
		bt_save = (Button) window.findViewById(R.id.bt_save);
		
		/** 省下拉框*/
		ll_all.setOnClickListener(new View.OnClickListener() {
			// flag is set before the request so that onItemClick reads the province lists; both
			// lists start out new and empty, and getProvince fills them and then opens the popup.
			@Override
			public void onClick(View v) {
				//省获取常用信息 下拉框显示
				flag=1;
				provinces=new ArrayList<ProvinceEdtity>();
				pro=new ArrayList<CatagerObject>();
				getProvince();
			}
		});
		
		ll_city_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//市获取常用信息 下拉框显示
				if ("".equals(province.getText().toString()) || province.getText().toString()==null) {
					Toast.makeText(TopContactsActivity.this, "请先选择省", Toast.LENGTH_SHORT).show();
				}else {
					flag=2;
					/** 显示下拉框*/
					showCitySpinWindow();
					/** 设置下拉框数据*/
					setCityUpDataAdapter();
					}
			}
		});
		
		// Like the city row, this opens coun as loaded by the last getCounty call, and needs a
		// city to be chosen first.
		ll_county_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//县获取常用信息 下拉框显示
				if ("".equals(city.getText().toString()) || city.getText().toString()==null) {
					Toast.makeText(TopContactsActivity.this, "请先选择省和市", Toast.LENGTH_SHORT).show();
				}else {
					flag=3;
					/** 显示下拉框*/
					showCountySpinWindow();
					/** 设置下拉框数据*/
					setCountyUpDataAdapter();
				}
			}
		});
		
		/** 保存常用信息事件*/
		bt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order, and only the first failing one shows its message. For
				// example, a 17-character ID passes the earlier empty check, and is rejected only
				// at the length check after both phone numbers pass.
				if ("".equals(car_number.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写车牌号", Toast.LENGTH_SHORT).show();
				} else if ("".equals(driver_name.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写司机姓名", Toast.LENGTH_SHORT).show();
				} else if ("".equals(driver_phone.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写司机手机号", Toast.LENGTH_SHORT).show();
				} else if (!(CommonUtil.isMobileNO(driver_phone.getText().toString()))) {
					MyToastView.showToast("司机手机号格式不正确", getApplicationContext());
				}  else if ("".equals(driver_id.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写司机身份证号", Toast.LENGTH_SHORT).show();
				} else if ("".equals(province.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写省市县", Toast.LENGTH_SHORT).show();
				} else if ("".equals(address.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写收货人", Toast.LENGTH_SHORT).show();
				} else if ("".equals(consignee_phone.getText().toString())) {
					Toast.makeText(TopContactsActivity.this, "请填写收货人电话", Toast.LENGTH_SHORT).show();
				} else if (!(CommonUtil.isMobileNO(consignee_phone.getText().toString()))) {
					MyToastView.showToast("收货人手机号格式不正确", getApplicationContext());
				} else if ((driver_id.getText().toString().length() != 18) && (driver_id.getText().toString().length() != 15)) {
					MyToastView.showToast("身份证格式不正确", getApplicationContext());
				} else {
					// Without a network nothing is sent and the dialog stays open. cityCode and
					// countyCode in the request can be empty strings when the chosen province or
					// city returned no sub-list.
					if (CommonUtil.getNetworkRequest(TopContactsActivity.this)) {
						/** 开启加载框*/
						mLoadingDialog = CommonUtil.setDialog_wait(TopContactsActivity.this,"10");
						/** 调用数据*/
						LoginManager.getLoginManager().submitInformation(userName, "1", "", provinceCode, cityCode, countyCode, address.getText().toString(), consignee.getText().toString(), consignee_phone.getText().toString(), driver_name.getText().toString(), driver_phone.getText().toString(), driver_id.getText().toString(), notes.getText().toString(), car_number.getText().toString(), userCode, new AsyncHttpResponseHandler(TopContactsActivity.this) {
							/** 回调数据*/
							@Override
							public void onFinish() {
								super.onFinish();
								mLoadingDialog.dismiss();
							}
							@Override
							public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
								super.onFailure(arg0, arg1, arg2, arg3);
								// On failure the dialog stays open with its entries, so the user
								// can save again.
								MyToastView.showToast("访问网络失败，请稍后再试 ", TopContactsActivity.this);
							}
							@Override
							public void onSuccess(int arg0, Header[] arg1, byte[] response) {
								/** 封装接收数据*/
								String res = new String(response);
								/** 判断数据*/
								mLoadingDialog.dismiss();
								if (CommonUtil.IsForNet(res)) {
									MyToastView.showToast("增加常用信息成功",TopContactsActivity.this);
									Intent in = new Intent();
									in.setAction("Top");
									sendBroadcast(in, null);
									// The dialog closes only on success; on a server error its
									// message is shown and the form stays filled.
									dlg.dismiss();
								} else {
									String info=CommonUtil.getServierInfosParser(res);
									MyToastView.showToast(info, TopContactsActivity.this);	
								}
							}
						});
					}
				}
			}
		});
		
	}
	
	/**
	 * 请求省的数据
	 */
	private void getProvince() {
		// Sends the province lookup; on success it fills provinces and pro and then opens the
		// popup for them.
		if (CommonUtil.getNetworkRequest(this)) {
			/** 开启加载框*/
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			/** 调用数据*/
			LoginManager.getLoginManager().getProvince(new AsyncHttpResponseHandler(this) {
				/** 回调数据*/
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] response) {
					/** 封装接收数据*/
					String res = new String(response);
					mLoadingDialog.dismiss();
					/** 判断数据*/
					if (CommonUtil.IsForNet(res)) {
						try {
							/** 解析*/
							JSONObject obj = new JSONObject(res);
							JSONObject object = obj.getJSONObject("result");
							JSONArray array = object.getJSONArray("provList");
							// Both lists are cleared and filled from the same array, which keeps
							// them the same size and in the same order.
							provinces.clear();
							pro.clear();
							/** 判断省的长度*/
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject object1 = array.getJSONObject(i);
									ProvinceEdtity pvd = new ProvinceEdtity();
									pvd.setProvName(CommonUtil.getStringNodeValue(object1, "provName"));
									pvd.setProvCode(CommonUtil.getStringNodeValue(object1, "provCode"));
									provinces.add(pvd);
								}
								/** 赋值给下拉框获取*/              
								for (int i = 0; i < provinces.size(); i++) {
									// A second pass builds the display list in the same order, so
									// popup row i maps to provinces.get(i) in onItemClick; three
									// entries give pro and provinces each with indexes 0 to 2.
									ProvinceEdtity pvd = provinces.get(i);
									CatagerObject pe = new CatagerObject();
									pe.data = pvd.getProvName();
									pro.add(pe);
								}
								// The province row stays tappable only while there are provinces
								// to choose from.
								ll_all.setClickable(true);
							} else {
								ll_all.setClickable(false);
							}
						} catch (Exception e) {
							// The popup is opened after the try block, so it still appears if
							// parsing stopped partway, listing the entries read so far.
							e.printStackTrace();
						}
						/** 显示下拉框*/
						showSpinWindow();
						/** 设置下拉框数据*/
						setUpDataAdapter();
					}else{
						String info = CommonUtil.getServierInfosParser(res);
						MyToastView.showToast(info, TopContactsActivity.this);	
					}
				}
			});
		}
	}
	
	/**
	 * 省下拉框获取常用信息显示接口
	 */
	private void showSpinWindow() {
		// A new popup replaces the stored reference on each call; its width matches the tapped row
		// and its height is fixed at 240.
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_all);
	}
	
	/**
	 * 省赋值接口
	 */
	protected void setUpDataAdapter() {
		/** 添加适配器*/
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		/** 刷新适配器*/
		catageSpinerAdapter.refreshData(pro, 0);
		/** 设置适配器*/
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		/** 设置点击事件*/
		mSpinerPopWindow.setItemListener(this);
	}
	
	/**
	 * 显示市的弹框
	 */
	private void showCitySpinWindow() {
		// Same as the province popup, anchored below the city row.
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_city_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_city_all);
	}
	
	/**
	 * 显示市的数据
	 */
	protected void setCityUpDataAdapter() {
		/** 添加适配器*/        
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		/** 刷新适配器*/    
		catageSpinerAdapter.refreshData(cit, 0);
		/** 设置适配器*/
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		/** 设置点击事件*/
		mSpinerPopWindow.setItemListener(this);
	}
	
	/**
	 * 显示县的弹框
	 */
	private void showCountySpinWindow() {
		// Same as the province popup, anchored below the county row.
		mSpinerPopWindow = new ProvinceSpinerPopWindow(this);
		mSpinerPopWindow.setWidth(ll_county_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_county_all);
	}
	
	/**
	 * 显示县的数据
	 */
	protected void setCountyUpDataAdapter() {
		/** 添加适配器*/        
		catageSpinerAdapter = new ProvinceSpinnerAdapter(this);
		/** 刷新适配器*/       
		catageSpinerAdapter.refreshData(coun, 0);
		/** 设置适配器*/
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		/** 设置点击事件*/
		mSpinerPopWindow.setItemListener(this);
	}
	
	/**
	 * pos indexes the pair chosen by flag: pro and provinces, cit and citys, or coun and countys.
	 * Each pick resets the levels below it.
	 */
	@Override
	public void onItemClick(int pos) {
		if (flag==1) {
			CatagerObject text = pro.get(pos);
			province.setText(text.toString());
			provinceCode=provinces.get(pos).getProvCode();
			// For these three names there is no city lookup: city and county are cleared, their
			// codes emptied and their display lists replaced with empty ones.
			if ("台湾省".equals(text.toString()) || "香港特别行政区".equals(text.toString()) || "澳门特别行政区".equals(text.toString())) {
				city.setText("");
				cityCode="";
				cit = new ArrayList<CatagerObject>();
				city.setClickable(false);
				county.setText("");
				countyCode="";
				coun = new ArrayList<CatagerObject>();
				county.setClickable(false);
			} else {
				// The lists are replaced before getCity fills them, so the previous province's
				// cities are not kept.
				citys=new ArrayList<CityEntity>();
				cit=new ArrayList<CatagerObject>();
				getCity(provinceCode,text);
			}
		} else if (flag==2) {
			CatagerObject text = cit.get(pos);
			city.setText(text.toString());
			cityCode=citys.get(pos).getCityCode();
			// Choosing a city drops the old counties and loads the new city's counties, and
			// getCounty presets the first one.
			countys=new ArrayList<CountyEntity>();
			coun=new ArrayList<CatagerObject>();
			getCounty(cityCode);
		} else if (flag==3) {
			CatagerObject text = coun.get(pos);
			county.setText(text.toString());
			// County is the last level, so nothing further is loaded.
			countyCode=countys.get(pos).getAreaCode();
		}
		
	}
	
	/**
	 * 调用市的数据
	 * @param provinceCode 省份标识
	 */
	private void getCity(String provinceCode,final CatagerObject text) {
		// text is the chosen province row; once the cities arrive it decides whether counties are
		// fetched.
		if (CommonUtil.getNetworkRequest(this)) {
			/** 开启加载框*/
			final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			/** 调用数据*/
			LoginManager.getLoginManager().getCity(provinceCode,new AsyncHttpResponseHandler(this) {
				/** 回调数据*/
				@Override
				public void onFinish() {
					super.onFinish();
					// This dismisses the dialog captured for this request, because onSuccess may
					// call getCounty, which points mLoadingDialog at a new county dialog that must
					// stay open.
					cityDialog.dismiss();
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] response) {
					/** 封装接收数据*/
					String res = new String(response);
					mLoadingDialog.dismiss();
					/** 判断数据*/
					if (CommonUtil.IsForNet(res)) {
						try {
							/** 解析*/
							JSONObject obj = new JSONObject(res);
							JSONObject object = obj.getJSONObject("result");
							JSONArray array = object.getJSONArray("cityList");
							citys.clear();
							cit.clear();
							/** 判断市的长度*/
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject object1 = array.getJSONObject(i);
									CityEntity cvd=new CityEntity();
									cvd.setCityName(CommonUtil.getStringNodeValue(object1, "cityName"));
									cvd.setCityCode(CommonUtil.getStringNodeValue(object1, "cityCode"));
									citys.add(cvd);
								}
								/** 赋值给下拉框获取*/              
								for (int i = 0; i < citys.size(); i++) {
									CityEntity cvd = citys.get(i);
									CatagerObject pe = new CatagerObject();
									pe.data = cvd.getCityName();
									cit.add(pe);
								}
								ll_city_all.setClickable(true);
								// The first city is preselected so a save works without opening
								// the city popup; if cityList returns two cities, the first one's
								// name is shown and its code stored.
								city.setText(citys.get(0).getCityName());
								cityCode=citys.get(0).getCityCode();
								// For these four names no county lookup is made, and the county
								// row is cleared.
								if ("北京市".equals(text.toString()) || "天津市".equals(text.toString()) || "上海市".equals(text.toString()) || "重庆市".equals(text.toString())) {
									county.setText("");
									countyCode="";
									coun = new ArrayList<CatagerObject>();
									county.setClickable(false);
								} else {
									countys=new ArrayList<CountyEntity>();
									coun=new ArrayList<CatagerObject>();
									getCounty(cityCode);
								}
							} else {
								// With no cities, city and cityCode are cleared, counties are
								// still requested with the empty code, and the city row is
								// disabled.
								city.setText("");
								cityCode="";
								countys=new ArrayList<CountyEntity>();
								coun=new ArrayList<CatagerObject>();
								getCounty(cityCode);
								ll_city_all.setClickable(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						String info = CommonUtil.getServierInfosParser(res);
						MyToastView.showToast(info, TopContactsActivity.this);	
					}
				}
			});
		}
	}
	
	/**
	 * 调用县的数据
	 * @param cityCode 市的标识
	 */
	private void getCounty(String cityCode) {
		// Fetches the county list for cityCode and presets the first entry as the selected county.
		if (CommonUtil.getNetworkRequest(this)) {
			/** 开启加载框*/
			mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
			/** 调用数据*/
			LoginManager.getLoginManager().getCounty(cityCode,new AsyncHttpResponseHandler(this) {
				/** 回调数据*/
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] response) {
					/** 封装接收数据*/
					String res = new String(response);
					mLoadingDialog.dismiss();
					/** 判断数据*/
					if (CommonUtil.IsForNet(res)) {
						try {
							/** 解析*/
							JSONObject obj = new JSONObject(res);
							JSONObject object = obj.getJSONObject("result");
							JSONArray array = object.getJSONArray("areaList");
							// Cleared and refilled from the same array, so position i in coun
							// matches countys.get(i) when a county row is tapped.
							countys.clear();
							coun.clear();
							/** 判断县区的长度*/
							if (array.length()>0) {
								for (int i=0;i<array.length();i++) {
									JSONObject object1 = array.getJSONObject(i);
									CountyEntity cyd=new CountyEntity();
									cyd.setAreaName(CommonUtil.getStringNodeValue(object1, "areaName"));
									cyd.setAreaCode(CommonUtil.getStringNodeValue(object1, "areaCode"));
									countys.add(cyd);
								}
								/** 赋值给下拉框获取*/              
								for (int i = 0; i < countys.size(); i++) {
									CountyEntity cyd = countys.get(i);
									CatagerObject pe = new CatagerObject();
									pe.data = cyd.getAreaName();
									coun.add(pe);
								}
								ll_county_all.setClickable(true);
								// The first county is preselected, as the first city is in
								// getCity.
								county.setText(countys.get(0).getAreaName());
								countyCode=countys.get(0).getAreaCode();
							}else {
								// With no counties, both the county text and its code are cleared
								// and the county row is disabled.
								county.setText("");
								countyCode="";
								ll_county_all.setClickable(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						String info = CommonUtil.getServierInfosParser(res);
						MyToastView.showToast(info, TopContactsActivity.this);	
					}
				}
			});
		}
	}
}
