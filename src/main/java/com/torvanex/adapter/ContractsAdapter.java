/*
 * Shows saved consignee records as rows with a radio button, keeps track of the one chosen row,
 * and lets each row be deleted or edited through server calls made by LoginManager. Editing opens
 * a dialog that fills in the record and offers a province, city and county cascade. A province
 * pick fetches its cities, then selects the first city and fetches that city's counties. The
 * popups report picks back through onItemClick, which uses flag to tell which level was open. A
 * delete or save that succeeds sends an action_delete_top broadcast, and the row list itself is
 * not changed here.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list adapter and also as the item listener for every area popup it opens, so each
 * pick in a popup arrives at onItemClick.
 */
public class ContractsAdapter extends BaseAdapter implements
		ProvinceFatherSpinerAdapter.IOnItemSelectListener{
	/**
	 * These static fields are shared by every instance, and each new adapter overwrites them in
	 * its constructor.
	 */
	private static Context context;
	private static ArrayList<CatagerEntity> list;
	private static HashMap<String, String> mapPosition;
	private LoadingDialog mLoadingDialog;
	/**
	 * Holds the position of the checked row, or -1 when no row is checked. getReturnChecked reads
	 * this value only after mapPosition says that a row is checked.
	 */
	private static int index = -1;
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	 private TextView city;
	 private EditText address;
	 private EditText consignee;
	 private EditText consignee_phone;
	 private TextView province;
     private TextView county;
     private EditText notes;
     private LinearLayout ll_all;
     private Button bt_save;
     private LinearLayout ll_city_all;
     private LinearLayout ll_county_all;
     /**
      * The three area codes are the values that save sends. They start from the record being
      * edited and change when a pick is made in a popup.
      */
     private String provinceCode;
     private String cityCode;
     private String countyCode;
     private String userCode;
     private String userName;
     private String linkmanCd;
     private String linkmanType;
     /**
      * Tells onItemClick which list the popup position refers to: 1 for province, 2 for city, 3
      * for county. Each area click sets it before it opens a popup.
      */
     private int flag = 0;
     /**
      * Each entity list is paired with a CatagerObject list built in the same order, so one popup
      * position indexes both. For example, pos 2 gives the display name from pro.get(2) and the
      * code from provinces.get(2).
      */
     private ArrayList<ProvinceEdtity> provinces;
     private ArrayList<CityEntity> citys;
     private ArrayList<CountyEntity> countys;
     private ArrayList<CatagerObject> pro;
     private ArrayList<CatagerObject> cit;
     private ArrayList<CatagerObject> coun;
	public static final int HANDLER_SHOWKEYBOARD = 1;
	/**
	 * Receives the message that the timer in showZDDialog posts after 200 ms, on the thread that
	 * created the adapter. The HANDLER_SHOWKEYBOARD case does nothing in this handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_SHOWKEYBOARD:
				break;
			}
		}
	};

	/** 创建构造方法 **/
	public ContractsAdapter(Activity context, ArrayList<CatagerEntity> list) {
		this.context = context;
		this.list = list;
		// "checked" is "0" until any row is checked; getReturnChecked reads this, not index, to
		// decide whether a choice exists. A new list starts with no row checked.
		mapPosition = new HashMap<String, String>();
		mapPosition.put("checked", "0");
		index = -1;
		// Both values are read once, at construction, from the stored loginInfo preferences.
		// userCode goes to delete and save, and userName is the first argument that save sends.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		userName = PreforenceUtils.getStringData("loginInfo", "userId");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The record is final so that the row's click listeners can capture the record shown at
		// this position.
		final CatagerEntity data = (CatagerEntity) list.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.contacts_item, null);
			viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
			viewHolder.number_no = (TextView) convertView.findViewById(R.id.number_no);
			viewHolder.consignee = (TextView) convertView.findViewById(R.id.consignee);
			viewHolder.consigneeTelephone = (TextView) convertView.findViewById(R.id.consigneeTelephone);
			viewHolder.destinationAddress = (TextView) convertView.findViewById(R.id.destinationAddress);
			viewHolder.ll_change = (LinearLayout) convertView.findViewById(R.id.ll_change);
			viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is set again on every bind because row views are recycled and position must
		// match the current row. notifyDataSetChanged rebinds every visible row, so only the row
		// at index stays checked, which makes the rows act like one radio group.
		viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					index = position;
					notifyDataSetChanged();
					if(index == position){
						mapPosition.put("checked", "1");
					}else{
						mapPosition.put("checked", "0");
					}
				}
			}
		});
		
		viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delete(userCode,data.getLinkmanCd(),data.getLinkmanType());
			}
		});
		viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showZDDialog(data);
			}
		});

		// Checked state comes only from index and never from the recycled view, so a reused row
		// does not keep the previous row's check.
		if (index == position) {
			viewHolder.radioButton.setChecked(true);
		} else {
			viewHolder.radioButton.setChecked(false);
		}
		viewHolder.consigneeTelephone.setText(data.getConsigneeTelephone());
		viewHolder.destinationAddress.setText(data.getDestinationAddress());
		viewHolder.consignee.setText(data.getConsigneeName());
		viewHolder.number_no.setText(data.getRecorderno());
		
		return convertView;
	}
	
	/**
	 * Returns null and shows a toast when no row has been chosen. Otherwise it returns the record
	 * at the static index.
	 */
	public CatagerEntity getReturnChecked(){
		if("0".equals(mapPosition.get("checked"))){
			MyToastView.showToast("请选择一个", context);
			return null;
		}else{
			return list.get(index);
		}
	}

	class ViewHolder {
		RadioButton radioButton;
		TextView number_no;//序号
		TextView consignee;//收货人姓名
		TextView consigneeTelephone;//收货人电话
		TextView destinationAddress;//收货人地址
		LinearLayout ll_change;
		LinearLayout ll_delete;
	}
	
	/**
	 * Sends the request only when CommonUtil.getNetworkRequest returns true. When it returns
	 * false, nothing happens here.
	 */
	private void delete(String userCode,String linkmanCd,String linkmanType) {
		if (!CommonUtil.getNetworkRequest(context)){}else{
			mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
			LoginManager.getLoginManager().deleteInformation(userCode, linkmanCd, linkmanType, new AsyncHttpResponseHandler(
					context) {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					String json = new String(arg2);
					// The wait dialog is closed on success and again in onFinish, so a failed
					// request also closes it.
					mLoadingDialog.dismiss();
					if (CommonUtil.IsForNet(json)) {
						MyToastView.showToast("删除常用信息成功", context);
						
						 // Only a broadcast reports the deletion. This adapter does not remove the
						 // entity from list.
						 Intent intent=new Intent();  
					      intent.setAction("action_delete_top");  
					      context.sendBroadcast(intent, null);

					}else{
						MyToastView.showToast(CommonUtil.getServierInfosParser(json), context);
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
					super.onFailure(arg0, arg1, arg2, arg3);
					MyToastView.showToast("访问网络失败，请稍后再试 ", context);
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
	 * Builds the dialog with an EditText and shows it before swapping in the
	 * information_modification layout through the dialog window. The views must be looked up after
	 * setContentView, because the fields below point to that layout.
	 */
	private void showZDDialog(CatagerEntity entity) {
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		EditText editText = new EditText(context);
		dlg.setView(editText);
		dlg.show(); 
		
		// After 200 ms the timer posts HANDLER_SHOWKEYBOARD through handler and then cancels
		// itself, so it runs only once.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
		@Override
		public void run() {
			handler.sendEmptyMessage(HANDLER_SHOWKEYBOARD);
			timer.cancel();
		}
		}, 200);
		
		// The view fields are reassigned each time a dialog opens, so the area callbacks always
		// update the dialog opened most recently.
		Window window = dlg.getWindow();
		window.setContentView(R.layout.information_modification);
		View inclueView = window.findViewById(R.id.include);
		
		TextView textView = (TextView) inclueView.findViewById(R.id.actionbar_text);
		ImageView img = (ImageView) inclueView.findViewById(R.id.return_img);
		Button onclick_layout_right = (Button) inclueView.findViewById(R.id.onclick_layout_right);
		
		textView.setText("修改常用信息");
		img.setVisibility(View.GONE);
		onclick_layout_right.setVisibility(View.GONE);
		
		province = (TextView) window.findViewById(R.id.province);
		ll_all = (LinearLayout) window.findViewById(R.id.ll_province_all);
		city = (TextView) window.findViewById(R.id.city);
		ll_city_all = (LinearLayout) window.findViewById(R.id.ll_city_all);
		county = (TextView) window.findViewById(R.id.county);
		ll_county_all = (LinearLayout) window.findViewById(R.id.ll_county_all);
		address = (EditText) window.findViewById(R.id.address);
		consignee =(EditText) window.findViewById(R.id.consignee);
		consignee_phone = (EditText) window.findViewById(R.id.consignee_phone);
		notes = (EditText) window.findViewById(R.id.notes);
		bt_save = (Button) window.findViewById(R.id.bt_save);
		
		if(entity!=null){
			province.setText(entity.getDestinationProvName());
			// The codes are copied together with the names, so a save without any new pick sends
			// the record's original province, city and county codes.
			provinceCode = entity.getDestinationProvCd();
			city.setText(entity.getDestinationCityName());
			cityCode = entity.getDestinationCityCd();
			county.setText(entity.getDestinationAreaName());
			countyCode = entity.getDestinationAreaCd();
			address.setText(entity.getDestinationAddress());
			consignee.setText(entity.getConsigneeName());
			consignee_phone.setText(entity.getConsigneeTelephone());
			notes.setText(entity.getNotes1());
			
			// linkmanCd and linkmanType identify the record that save updates.
			linkmanCd = entity.getLinkmanCd();
			linkmanType = entity.getLinkmanType();
		}
		
		ll_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// New lists are created before the request, and getProvince fills them and then
				// opens the popup after the reply arrives.
				flag = 1;
				provinces = new ArrayList<ProvinceEdtity>();
				pro = new ArrayList<CatagerObject>();
				getProvince();
			}
		});
		ll_city_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The city and county popups show cit and coun exactly as the last getCity or
				// getCounty reply left them. No new request is made here.
				flag = 2;
				showCitySpinWindow();
				setCityUpDataAdapter();
			}
		});
		ll_county_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				flag = 3;
				showCountySpinWindow();
				setCountyUpDataAdapter();
			}
		});
		
		bt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Save sends the current codes together with the text typed in the dialog. Fixed
				// empty strings fill the other slots of submitInformation.
				if(!CommonUtil.getNetworkRequest(context)){}else{
					mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
					LoginManager.getLoginManager().submitInformation(userName,linkmanType,linkmanCd,provinceCode,cityCode,countyCode,address.getText().toString(),
							consignee.getText().toString(),consignee_phone.getText().toString(),"","","",notes.getText().toString(),"",userCode, new AsyncHttpResponseHandler(
									context) {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							String json = new String(arg2);
							mLoadingDialog.dismiss();
							if (CommonUtil.IsForNet(json)) {
								MyToastView.showToast("修改常用信息成功", context);
								
								 Intent intent=new Intent();  
							      intent.setAction("action_delete_top");  
							      context.sendBroadcast(intent, null);
							      
							      // The dialog closes only when the server accepts the change.
							      // After an error message it stays open so the user can try
							      // again.
							      dlg.dismiss();
							      
							}else{
								MyToastView.showToast(CommonUtil.getServierInfosParser(json), context);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							super.onFailure(arg0, arg1, arg2, arg3);
							MyToastView.showToast("访问网络失败，请稍后再试 ", context);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							mLoadingDialog.dismiss();
						}
					});
				}
			}
		});
		
	}
	
	 /**
	  * Parses result.provList into provinces and the display list pro in the same order. If the
	  * reply is not a JSON error, it then opens the popup under the province row, even when the
	  * list is empty.
	  */
	 private void getProvince() {
			if(!CommonUtil.getNetworkRequest(context)){}else{
				mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
				LoginManager.getLoginManager().getProvince(new AsyncHttpResponseHandler(
						context) {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String json = new String(arg2);
						mLoadingDialog.dismiss();
						if (CommonUtil.IsForNet(json)) {
							try {
								JSONObject object = new JSONObject(json);
								JSONObject result = object.getJSONObject("result");
								JSONArray provList = result.getJSONArray("provList");
								
								provinces.clear();
								pro.clear();
								
								// An empty province list turns off clicks on the province row,
								// which blocks any further requests from it.
								if(provList.length()>0){
									for (int i = 0; i < provList.length(); i++) {
										JSONObject object2 = provList.getJSONObject(i);
										ProvinceEdtity entity = new ProvinceEdtity();
										entity.setProvName(CommonUtil.getStringNodeValue(object2, "provName"));
										entity.setProvCode(CommonUtil.getStringNodeValue(object2, "provCode"));
										provinces.add(entity);
									}
									for (int i = 0; i < provinces.size(); i++) {
										ProvinceEdtity provinceEdtity = provinces.get(i);
										CatagerObject catagerObject = new CatagerObject();
										catagerObject.data = provinceEdtity.getProvName();
										pro.add(catagerObject);
									}
									ll_all.setClickable(true);
								}else{
									ll_all.setClickable(false);
								}
								
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							showSpinWindow();
							setUpDataAdapter();
							
						}else{
							MyToastView.showToast(CommonUtil.getServierInfosParser(json), context);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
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
	  * The popup is as wide as the row it hangs from, is 240 pixels high, and opens just below
	  * that row. A new popup is made on every call.
	  */
	 private void showSpinWindow() {
			mSpinerPopWindow = new ProvinceSpinerPopWindow(context);
			mSpinerPopWindow.setWidth(ll_all.getWidth());
			mSpinerPopWindow.setHeight(240);
			mSpinerPopWindow.showAsDropDown(ll_all);
		}
	    
		//设置省市区县
		 protected void setUpDataAdapter() {
			catageSpinerAdapter = new ProvinceSpinnerAdapter(context);
			catageSpinerAdapter.refreshData(pro, 0);
			mSpinerPopWindow.setAdatper(catageSpinerAdapter);
			mSpinerPopWindow.setItemListener(this);
		    }
		 
		 private void showCitySpinWindow() {
				mSpinerPopWindow = new ProvinceSpinerPopWindow(context);
				mSpinerPopWindow.setWidth(ll_city_all.getWidth());
				mSpinerPopWindow.setHeight(240);
				mSpinerPopWindow.showAsDropDown(ll_city_all);
			}
		    
			//设置省市区县
			 protected void setCityUpDataAdapter() {
				catageSpinerAdapter = new ProvinceSpinnerAdapter(context);
				catageSpinerAdapter.refreshData(cit, 0);
				mSpinerPopWindow.setAdatper(catageSpinerAdapter);
				mSpinerPopWindow.setItemListener(this);
			    }
			 
			 private void showCountySpinWindow() {
					mSpinerPopWindow = new ProvinceSpinerPopWindow(context);
					mSpinerPopWindow.setWidth(ll_county_all.getWidth());
					mSpinerPopWindow.setHeight(240);
					mSpinerPopWindow.showAsDropDown(ll_county_all);
				}
			    
				//设置省市区县
				 protected void setCountyUpDataAdapter() {
					catageSpinerAdapter = new ProvinceSpinnerAdapter(context);
					catageSpinerAdapter.refreshData(coun, 0);
					mSpinerPopWindow.setAdatper(catageSpinerAdapter);
					mSpinerPopWindow.setItemListener(this);
				    }
	  
		@Override
		public void onItemClick(int pos) {
			// Each case reads the name and the code at the same pos from the paired lists that the
			// matching request built.
			CatagerObject catagerObject ;
			switch (flag){
	            case 1:
	        	    catagerObject = pro.get(pos);
	        	    province.setText(catagerObject.toString());
	        	    provinceCode = provinces.get(pos).getProvCode();
	        	    // For these three names, no city request is sent. The city and county text,
	        	    // codes and lists are cleared, and the city and county text views are set not
	        	    // clickable.
	        	    if(!"台湾省".equals(catagerObject.toString()) && !"香港特别行政区".equals(catagerObject.toString()) && !"澳门特别行政区".equals(catagerObject.toString())){
	        	    	// New lists are made before the request because the getCity callback
	        	    	// clears and refills citys and cit.
	        	    	citys = new ArrayList<CityEntity>();
	        	    	cit = new ArrayList<CatagerObject>();
	        	    	getCity(provinceCode,catagerObject);
	        	    }else{
	        	      city.setText("");
	        	      cityCode = "";
	        	      cit = new ArrayList<CatagerObject>();
	        	      city.setClickable(false);
	        	      
	        	      county.setText("");
	        	      countyCode = "";
	        	      coun = new ArrayList<CatagerObject>();
	        	      county.setClickable(false);
	        	    }
	        	    break;
				case 2:
					catagerObject = cit.get(pos);
	        	    city.setText(catagerObject.toString());
	        	    // Picking a city clears the county lists and sends a county request, which
	        	    // selects the reply's first county.
	        	    cityCode = citys.get(pos).getCityCode();
	        	    countys =  new ArrayList<CountyEntity>();
					coun = new ArrayList<CatagerObject>();
	        	    getCounty(cityCode);
	        	    break;
				case 3:
					catagerObject = coun.get(pos);
	        	    county.setText(catagerObject.toString());
	        	    countyCode = countys.get(pos).getAreaCode();
	        	    break;
				
			}
		}
		
		/**
		 * The catagerObject parameter is the chosen province. The check after the loops reads this
		 * parameter, because the loop variable with the same name is out of scope by then.
		 */
		private void getCity(String province, final CatagerObject catagerObject) {
			if(!CommonUtil.getNetworkRequest(context)){}else{
				mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
				LoginManager.getLoginManager().getCity(province,new AsyncHttpResponseHandler(
						context) {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String json = new String(arg2);
						mLoadingDialog.dismiss();
						if (CommonUtil.IsForNet(json)) {
							try {
								JSONObject object = new JSONObject(json);
								JSONObject result = object.getJSONObject("result");
								JSONArray cityList = result.getJSONArray("cityList");
								
								// The lists are cleared here because they must be non-null before
								// the reply. onItemClick case 1 creates them new before it calls
								// this method.
								citys.clear();
								cit.clear();
								
								if(cityList.length()>0){
									for (int i = 0; i < cityList.length(); i++) {
										JSONObject object2 = cityList.getJSONObject(i);
										CityEntity entity = new CityEntity();
										entity.setCityName(CommonUtil.getStringNodeValue(object2, "cityName"));
										entity.setCityCode(CommonUtil.getStringNodeValue(object2, "cityCode"));
										citys.add(entity);
									}
									for (int i = 0; i < citys.size(); i++) {
										CityEntity cityEntity = citys.get(i);
										CatagerObject catagerObject = new CatagerObject();
										catagerObject.data = cityEntity.getCityName();
										cit.add(catagerObject);
									}
									ll_city_all.setClickable(true);
										// Fills the city and cityCode from the first entry of the
										// list.
										city.setText(citys.get(0).getCityName());
										cityCode = citys.get(0).getCityCode();
										
										// municipalities have no county level to request
										if(!"北京市".equals(catagerObject.toString()) && !"天津市".equals(catagerObject.toString()) && !"上海市".equals(catagerObject.toString())&& !"重庆市".equals(catagerObject.toString())){
											countys =  new ArrayList<CountyEntity>();
											coun = new ArrayList<CatagerObject>();
										    getCounty(cityCode);
										}else{
											county.setText("");
											countyCode = "";
											coun = new ArrayList<CatagerObject>();
		        	      	        	    county.setClickable(false);
										}
										
								}else{
									// When the reply has no cities, the city and county fields are
									// cleared and a county request is still sent, with the empty
									// city code.
									city.setText("");
									cityCode = "";
									county.setText("");
									countyCode = "";
									countys =  new ArrayList<CountyEntity>();
									coun = new ArrayList<CatagerObject>();
								    getCounty(cityCode);
									ll_city_all.setClickable(false);
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}else{
							MyToastView.showToast(CommonUtil.getServierInfosParser(json), context);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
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
		 * Parses result.areaList into countys and coun in the same order. It needs both lists to
		 * be created before it is called, because the reply clears them.
		 */
		private void getCounty(String city) {
			if (!CommonUtil.getNetworkRequest(context)){}else{
				mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
				LoginManager.getLoginManager().getCounty(city,new AsyncHttpResponseHandler(
						context) {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String json = new String(arg2);
						mLoadingDialog.dismiss();
						if (CommonUtil.IsForNet(json)) {
							try {
								JSONObject object = new JSONObject(json);
								JSONObject result = object.getJSONObject("result");
								JSONArray areaList = result.getJSONArray("areaList");
								
								countys.clear();
								coun.clear();
								
								if(areaList.length()>0){
									for (int i = 0; i < areaList.length(); i++) {
										JSONObject object2 = areaList.getJSONObject(i);
										CountyEntity entity = new CountyEntity();
										entity.setAreaName(CommonUtil.getStringNodeValue(object2, "areaName"));
										entity.setAreaCode(CommonUtil.getStringNodeValue(object2, "areaCode"));
										countys.add(entity);
									}
									for (int i = 0; i < countys.size(); i++) {
										CountyEntity cityEntity = countys.get(i);
										CatagerObject catagerObject = new CatagerObject();
										catagerObject.data = cityEntity.getAreaName();
										coun.add(catagerObject);
									}
									ll_county_all.setClickable(true);
									// Like the city step, the default county is the first of
									// the reply.
									county.setText(countys.get(0).getAreaName());
									countyCode = countys.get(0).getAreaCode();
								}else{
									county.setText("");
									countyCode = "";
									// An empty county reply leaves countyCode as "" and turns off
									// clicks on the county row.
									ll_county_all.setClickable(false);
								}
								
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}else{
							MyToastView.showToast(CommonUtil.getServierInfosParser(json), context);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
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
