/*
 * Shows saved contact entries (consignee, driver, car number, destination) with one
 * radio-selectable row, and lets each row be deleted or edited through server calls. Each bound
 * row wires its radio, delete and change controls. The checked row is kept in index together with
 * the "checked" flag of mapPosition, which getReturnChecked reads. Editing opens a dialog whose
 * province, city and county pickers chain requests: a province pick loads cities, and the first
 * city then loads counties. flag tells onItemClick which parallel lists a tapped position indexes,
 * and a successful delete or save sends the "action_delete_top" broadcast.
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
 * Adapter for the contact list; it is also the item listener of every region popup it opens, so
 * each popup tap arrives in onItemClick.
 */
public class TopContactAdapter extends BaseAdapter implements ProvinceFatherSpinerAdapter.IOnItemSelectListener {

	/**
	 * Static, as are list, index and mapPosition, so they hold the values set by the most recently
	 * constructed adapter.
	 */
	private static Context context;
	private static ArrayList<CatagerEntity> list;
	/**
	 * Position of the checked row, or -1 before any radio is checked; each bind compares its
	 * position against it.
	 */
	private static int index = -1;
	/**
	 * Holds only the key "checked", with value "0" or "1", telling getReturnChecked whether index
	 * may be used.
	 */
	private static HashMap<String, String> mapPosition;
	/**
	 * userCode goes into both the delete and the save requests; userName, read from the userId
	 * preference, is the first argument of the save request.
	 */
	private String userCode;
	private LoadingDialog mLoadingDialog;
	/**
	 * linkmanCd and linkmanType are copied from the entity being edited in showZDDialog; linkmanCd
	 * identifies the record that the save sends.
	 */
	private String linkmanCd;
	private String linkmanType;
	/**
	 * These dialog views, down to bt_save, are looked up again each time showZDDialog runs, so
	 * they point at the newest dialog.
	 */
	private EditText car_number;
	private EditText driver_name;
	private EditText driver_phone;
	private EditText driver_id;
	private TextView province;
	private LinearLayout ll_all;
	private TextView city;
	private LinearLayout ll_city_all;
	private TextView county;
	private LinearLayout ll_county_all;
	private EditText address;
	private EditText consignee;
	private EditText consignee_phone;
	private EditText notes;
	/**
	 * Region codes sent with the save. They start from the edited entity and are replaced by picks
	 * in onItemClick or by the defaults that getCity and getCounty set, and they become "" when a
	 * level does not apply.
	 */
	private String provinceCode;
	private String cityCode;
	private String countyCode;
	private Button bt_save;
	private String userName;
	public static final int HANDLER_SHOWKEYBOARD = 1;
	/**
	 * Which picker is open: 1 province, 2 city, 3 county. onItemClick uses it to choose the list
	 * that pos indexes; at 0 a tap does nothing.
	 */
	private int flag = 0;

	/**
	 * Shared by all three pickers; each show*SpinWindow call replaces it with a new popup.
	 */
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	/**
	 * Each entity list runs parallel to the CatagerObject list below it. Both have the same order,
	 * the entity holding name and code and the CatagerObject only the name the popup shows, so one
	 * position picks both.
	 */
	private ArrayList<ProvinceEdtity> provinces;
	private ArrayList<CatagerObject> pro;
	private ArrayList<CityEntity> citys;
	private ArrayList<CatagerObject> cit;
	private ArrayList<CountyEntity> countys;
	private ArrayList<CatagerObject> coun;
	/**
	 * Receives the HANDLER_SHOWKEYBOARD message that the timer in showZDDialog posts; created
	 * without a Looper, it is bound to the thread that builds the adapter.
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

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to it appear
	 * after notifyDataSetChanged.
	 */
	public TopContactAdapter(Activity context, ArrayList<CatagerEntity> list) {
		this.context = context;
		this.list = list;
		mapPosition = new HashMap<String, String>();
		// "0" marks that nothing is chosen. getReturnChecked refuses to return an entry until a
		// radio click sets "1". A new list starts with no row checked.
		mapPosition.put("checked", "0");
		index = -1;
		// Both login values are read from the "loginInfo" preferences once here, so a login change
		// after construction is not seen by this adapter.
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
		// The position doubles as the id, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		// data is final so the delete and change listeners below capture this row's entry.
		final CatagerEntity data = list.get(position);
		// Only a new view is inflated and has its children looked up; a recycled view brings its
		// ViewHolder in the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.top_contacts_item, null);
			holder.radioButton = (RadioButton) view
					.findViewById(R.id.radioButton);
			holder.consigneeName = (TextView) view
					.findViewById(R.id.consigneeName);
			holder.consigneeTelephone = (TextView) view
					.findViewById(R.id.consigneeTelephone);
			holder.driverName = (TextView) view.findViewById(R.id.driverName);
			holder.driverTelephone = (TextView) view
					.findViewById(R.id.driverTelephone);
			holder.carNo = (TextView) view.findViewById(R.id.carNo);
			holder.destinationAddress = (TextView) view
					.findViewById(R.id.destinationAddress);
			holder.ll_change = (LinearLayout) view.findViewById(R.id.ll_change);
			holder.ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
			view.setTag(holder);
		}
		holder = (ViewHolder) view.getTag();
		// Listeners are set on every bind, not only on inflate, because a recycled view would
		// otherwise act for the position it showed before.
		holder.radioButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only a check acts; the unchecks caused by setChecked(false) below leave
						// index and the flag alone. Example: tapping row 2 sets index to 2 and
						// "checked" to "1", and the redraw then unchecks the row that held the old
						// index.
						if (isChecked) {
							index = position;
							notifyDataSetChanged();
							if (index == position) {
								mapPosition.put("checked", "1");
							} else {
								mapPosition.put("checked", "0");
							}
						}
					}
				});
		holder.ll_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete(userCode, data.getLinkmanCd(), data.getLinkmanType());
			}
		});

		holder.ll_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showZDDialog(data);
			}
		});
		// The checked state comes from index, not from the recycled button, so only the indexed
		// row shows as checked.
		if (index == position) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		holder.consigneeName.setText(data.getConsigneeName());
		holder.consigneeTelephone.setText(data.getConsigneeTelephone());
		holder.driverName.setText(data.getDriverName());
		holder.driverTelephone.setText(data.getDriverTelephone());
		holder.carNo.setText(data.getCarNo());
		holder.destinationAddress.setText(data.getDestinationAddress());
		return view;
	}

	/**
	 * Returns null and shows a toast while "checked" is "0"; otherwise returns the entry at index.
	 * Example: after row 3 is tapped, it returns list.get(3).
	 */
	public CatagerEntity getReturnChecked() {
		if ("0".equals(mapPosition.get("checked"))) {
			MyToastView.showToast("请选择一个", context);
			return null;
		}
		return list.get(index);

	}

	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		RadioButton radioButton;
		TextView consigneeName;
		TextView consigneeTelephone;
		TextView driverName;
		TextView driverTelephone;
		TextView carNo;
		TextView destinationAddress;
		LinearLayout ll_change;
		LinearLayout ll_delete;

	}

	/**
	 * Runs only when CommonUtil.getNetworkRequest reports a network; otherwise nothing is sent and
	 * no wait dialog appears.
	 */
	private void delete(final String userCode, String linkmanCd,
			String linkmanType) {
		if (CommonUtil.getNetworkRequest(context)) {
			mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
			LoginManager.getLoginManager().deleteInformation(userCode,
					linkmanCd, linkmanType, new AsyncHttpResponseHandler(context) {
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// The body is decoded with the platform default charset and passed to
							// IsForNet, which chooses between the success toast and the server's
							// own message.
							String requestResult = new String(responseBody);
							mLoadingDialog.dismiss();
							boolean mIsForNet = CommonUtil
									.IsForNet(requestResult);
							if (mIsForNet) {
								MyToastView.showToast("删除常用信息成功", context);
								Intent intent = new Intent();
								// On success it sends "action_delete_top" to any receiver
								// registered for it; the adapter does not remove the row itself.
								intent.setAction("action_delete_top");
								context.sendBroadcast(intent, null);
							} else {
								MyToastView.showToast(
										CommonUtil
												.getServierInfosParser(requestResult),
										context);
							}

						};

						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// Failure shows a generic network error toast; the wait dialog closes
							// in onFinish.
							super.onFailure(statusCode, headers, responseBody,
									error);
							MyToastView.showToast("访问网络失败，请稍后再试 ", context);
						};

						public void onFinish() {
							super.onFinish();
							// Dismisses again after onSuccess did, so the wait dialog also closes
							// after a failure.
							mLoadingDialog.dismiss();
						}

					});
		}
	}

	/**
	 * Builds the edit dialog prefilled from mAtity; on success, saving posts the edited fields,
	 * broadcasts and closes the dialog. With a null mAtity the fields stay empty, while the codes
	 * and linkmanCd keep their earlier values.
	 */
	private void showZDDialog(CatagerEntity mAtity) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is shown with a plain EditText as its view before its content is swapped for
		// the edit layout below.
		EditText editText = new EditText(context);
		dlg.setView(editText);
		dlg.show();
		// One-shot timer: 200 ms after the dialog shows, it posts HANDLER_SHOWKEYBOARD to handler
		// from the timer thread and then cancels itself so that thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(HANDLER_SHOWKEYBOARD);
				timer.cancel();
			}
		}, 200);
		Window window = dlg.getWindow();
		// Replaces the window's content, so every view after this is looked up in the edit layout,
		// not in the EditText set above. The header's back image and confirm button are hidden,
		// leaving bt_save as the way to save.
		window.setContentView(R.layout.self_reference_information_modification);
		View include = window.findViewById(R.id.include);
		TextView title = (TextView) include.findViewById(R.id.actionbar_text);
		ImageView backImg = (ImageView) include.findViewById(R.id.return_img);
		Button confirm = (Button) include.findViewById(R.id.onclick_layout_right);
		title.setText("修改常用信息");
		backImg.setVisibility(View.GONE);
		confirm.setVisibility(View.GONE);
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

		// Names go into the views and codes into fields. The codes are what the save sends, so a
		// region that is left unchanged is resent with its stored code.
		if (mAtity != null) {
			car_number.setText(mAtity.getCarNo());
			driver_name.setText(mAtity.getDriverName());
			driver_phone.setText(mAtity.getDriverTelephone());
			driver_id.setText(mAtity.getDriverIcardNo());
			province.setText(mAtity.getDestinationProvName());
			provinceCode = mAtity.getDestinationProvCd();
			city.setText(mAtity.getDestinationCityName());
			cityCode = mAtity.getDestinationCityCd();
			county.setText(mAtity.getDestinationAreaName());
			countyCode = mAtity.getDestinationAreaCd();
			address.setText(mAtity.getDestinationAddress());
			consignee.setText(mAtity.getConsigneeName());
			consignee_phone.setText(mAtity.getConsigneeTelephone());
			notes.setText(mAtity.getNotes1());
			linkmanCd = mAtity.getLinkmanCd();
			linkmanType = mAtity.getLinkmanType();
		}

		ll_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Fresh lists are made before the request so the parser has targets; the popup
				// opens only after the response arrives.
				flag = 1;
				provinces = new ArrayList<ProvinceEdtity>();
				pro = new ArrayList<CatagerObject>();
				getProvince();
			}
		});
		ll_city_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the popup at once over cit, the list the last getCity filled, and sends no
				// request; the county row below does the same with coun.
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
			public void onClick(View arg0) {
				// Sends "1" after userName, then linkmanCd, the region codes and the field texts;
				// the arguments must stay in the order submitInformation expects.
				if (CommonUtil.getNetworkRequest(context)) {
				mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
				LoginManager
						.getLoginManager()
						.submitInformation(
								userName,
								"1",
								linkmanCd,
								provinceCode,
								cityCode,
								countyCode,
								address.getText().toString(),
								consignee.getText().toString(),
								consignee_phone.getText().toString(),
								driver_name.getText().toString(),
								driver_phone.getText().toString(),
								driver_id.getText().toString(),
								notes.getText().toString(),
								car_number.getText().toString(),
								userCode,
								new AsyncHttpResponseHandler(context) {
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										String requestResult = new String(
												responseBody);
										mLoadingDialog.dismiss();
										boolean mIsForNet = CommonUtil
												.IsForNet(requestResult);
										// On success it broadcasts the same "action_delete_top"
										// action as delete and closes the edit dialog; on a server
										// error the dialog stays open for correction.
										if (mIsForNet) {
											MyToastView.showToast("修改常用信息成功", context);
											Intent intent = new Intent();
											intent.setAction("action_delete_top");
											context.sendBroadcast(intent, null);
											dlg.dismiss();
										} else {
											MyToastView.showToast(
													CommonUtil
															.getServierInfosParser(requestResult),
													context);
										}

									};

									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
										super.onFailure(statusCode, headers,
												responseBody, error);
										MyToastView.showToast(
												"访问网络失败，请稍后再试 ", context);
									};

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
	 * 获取省信息
	 */
	private void getProvince() {
		// Reads result.provList and fills provinces and pro in one order. It enables the province
		// row if any entries came back, then opens the popup.
		if (CommonUtil.getNetworkRequest(context)) {
		mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
		LoginManager.getLoginManager().getProvince(
				new AsyncHttpResponseHandler(context) {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String requestResult = new String(responseBody);
						mLoadingDialog.dismiss();
						boolean mIsForNet = CommonUtil.IsForNet(requestResult);
						if (mIsForNet) {
							try {
								JSONObject jsonObject_p = new JSONObject(
										requestResult);
								JSONObject jsonObject = jsonObject_p
										.getJSONObject("result");
								JSONArray jsonArray = jsonObject
										.getJSONArray("provList");
								JSONObject data = null;
								// Cleared although onClick has just made them, so the lists hold
								// only this response.
								provinces.clear();
								pro.clear();
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										data = jsonArray.getJSONObject(i);
										ProvinceEdtity entity = new ProvinceEdtity();
										entity.setProvName(CommonUtil
												.getStringNodeValue(data,
														"provName"));
										entity.setProvCode(CommonUtil
												.getStringNodeValue(data,
														"provCode"));
										provinces.add(entity);
									}
									// A second pass builds the display names in the same order, so
									// pos stays valid for both lists in onItemClick.
									for (int i = 0; i < provinces.size(); i++) {
										ProvinceEdtity entity = provinces
												.get(i);
										CatagerObject cator = new CatagerObject();
										cator.data = entity.getProvName();
										pro.add(cator);
									}
									ll_all.setClickable(true);
								} else {
									// An empty list makes the province row unclickable; the popup
									// below still opens, with no items.
									ll_all.setClickable(false);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after the catch as well, so a parse error still opens the popup
							// with whatever entries were added before it.
							showSpinWindow();
							setUpDataAdapter();
						} else {
							MyToastView.showToast(CommonUtil.getServierInfosParser(requestResult), context);
						}
					};

					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// No toast here, unlike in delete and save; only the base class's
						// onFailure runs.
						super.onFailure(statusCode, headers, responseBody, error);
					};

					public void onFinish() {
						super.onFinish();
						mLoadingDialog.dismiss();
					}

				});
	}
	}

	/**
	 * The popup is as wide as the province row, has a fixed height of 240 and drops below the row;
	 * the city and county versions differ only in the anchor row.
	 */
	private void showSpinWindow() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(context);
		mSpinerPopWindow.setWidth(ll_all.getWidth());
		mSpinerPopWindow.setHeight(240);
		mSpinerPopWindow.showAsDropDown(ll_all);
	}

	/**
	 * Loads the names into a new ProvinceSpinnerAdapter and registers this adapter as the item
	 * listener. It must run after showSpinWindow, since it configures the popup that call created.
	 */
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

	protected void setCountyUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(context);
		catageSpinerAdapter.refreshData(coun, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	@Override
	public void onItemClick(int pos) {
		// Province pick: the text comes from pro and the code from provinces at the same pos.
		if (flag == 1) {// 选择省
			CatagerObject cater = pro.get(pos);
			province.setText(cater.toString());
			provinceCode = provinces.get(pos).getProvCode();
			String agetString = cater.toString();
			// For these three names there is no city or county level here. Both are blanked, their
			// codes set to "", their lists emptied and their text views made unclickable, and no
			// request is sent.
			if ("台湾省".equals(agetString) || "香港特别行政区".equals(agetString)
					|| "澳门特别行政区".equals(agetString)) {
				city.setText("");
				cityCode = "";
				cit = new ArrayList<CatagerObject>();
				city.setClickable(false);
				county.setText("");
				countyCode = "";
				coun = new ArrayList<CatagerObject>();
				county.setClickable(false);
			} else {
				// Other provinces reset the city lists and call getCity, passing the picked name
				// so it can detect municipalities.
				citys = new ArrayList<CityEntity>();
				cit = new ArrayList<CatagerObject>();
				getCity(provinceCode, cater);
			}
		} else if (flag == 2) {// 选择市
			// City pick replaces the county lists and loads counties for the new cityCode;
			// getCounty then shows the first one.
			CatagerObject cater = cit.get(pos);
			city.setText(cater.toString());
			cityCode = citys.get(pos).getCityCode();
			countys = new ArrayList<CountyEntity>();
			coun = new ArrayList<CatagerObject>();
			getCounty(cityCode);
		} else if (flag == 3) {// 选择区
			// County pick only sets the text and code; no request follows.
			CatagerObject cater = coun.get(pos);
			county.setText(cater.toString());
			countyCode = countys.get(pos).getAreaCode();
		}
	}

	// 获取城市数据
	private void getCity(String provinceCode, final CatagerObject value) {
		// Reads result.cityList into citys and cit, then makes the first city the default.
		// Example: cities [A, B] show A with A's code, and unless the province matches one of the
		// four names below, getCounty runs for A's code.
		if (CommonUtil.getNetworkRequest(context)) {
		mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
		LoginManager.getLoginManager().getCity(provinceCode,
				new AsyncHttpResponseHandler(context) {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String requestResult = new String(responseBody);
						mLoadingDialog.dismiss();
						boolean mIsForNet = CommonUtil.IsForNet(requestResult);
						if (mIsForNet) {
							try {
								JSONObject jsonObject_p = new JSONObject(
										requestResult);
								JSONObject jsonObject = jsonObject_p
										.getJSONObject("result");
								JSONArray jsonArray = jsonObject
										.getJSONArray("cityList");
								JSONObject data = null;
								citys.clear();
								cit.clear();
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										data = jsonArray.getJSONObject(i);
										CityEntity entity = new CityEntity();
										entity.setCityName(CommonUtil
												.getStringNodeValue(data,
														"cityName"));
										entity.setCityCode(CommonUtil
												.getStringNodeValue(data,
														"cityCode"));
										citys.add(entity);
									}
									for (int i = 0; i < citys.size(); i++) {
										CityEntity entity = citys.get(i);
										CatagerObject cator = new CatagerObject();
										cator.data = entity.getCityName();
										cit.add(cator);
									}
									ll_city_all.setClickable(true);
									// Takes the first entry as the default city.
									city.setText(citys.get(0).getCityName());
									cityCode = citys.get(0).getCityCode();
									String aged = value.toString();
									// For these four names the county level is skipped: the county
									// text and code are cleared, and the picker is emptied and
									// made unclickable.
									if ("北京市".equals(aged) || "天津市".equals(aged)
											|| "上海市".equals(aged)
											|| "重庆市".equals(aged)) {
										county.setText("");
										countyCode = "";
										coun = new ArrayList<CatagerObject>();
										county.setClickable(false);
									} else {
										countys = new ArrayList<CountyEntity>();
										coun = new ArrayList<CatagerObject>();
										getCounty(cityCode);
									}
								} else {
									// With no cities, city and county are cleared and getCounty is
									// still called with the empty cityCode; the city row becomes
									// unclickable.
									city.setText("");
									cityCode = "";
									county.setText("");
									countyCode = "";
									countys = new ArrayList<CountyEntity>();
									coun = new ArrayList<CatagerObject>();
									getCounty(cityCode);
									ll_city_all.setClickable(false);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							MyToastView.showToast(CommonUtil.getServierInfosParser(requestResult), context);
						}
					};

					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
					};

					public void onFinish() {
						super.onFinish();
						mLoadingDialog.dismiss();
					}
				});
	}
	}

	// 获取区县数据
	private void getCounty(String cityCode) {
		// Reads result.areaList into countys and coun in matching order. When the list is
		// non-empty, the first county becomes the default and the county row becomes clickable;
		// when it is empty, the county is cleared and the row made unclickable.
		if (CommonUtil.getNetworkRequest(context)) {
		mLoadingDialog = CommonUtil.setDialog_wait(context, "10");
		LoginManager.getLoginManager().getCounty(cityCode,
				new AsyncHttpResponseHandler(context) {
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String requestResult = new String(responseBody);
						mLoadingDialog.dismiss();
						boolean mIsForNet = CommonUtil.IsForNet(requestResult);
						if (mIsForNet) {
							try {
								JSONObject jsonObject_p = new JSONObject(
										requestResult);
								JSONObject jsonObject = jsonObject_p
										.getJSONObject("result");
								JSONArray jsonArray = jsonObject
										.getJSONArray("areaList");
								JSONObject data = null;
								// Cleared so the lists hold only this response, even when the
								// caller reused them.
								countys.clear();
								coun.clear();
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										data = jsonArray.getJSONObject(i);
										CountyEntity entity = new CountyEntity();
										entity.setAreaName(CommonUtil
												.getStringNodeValue(data,
														"areaName"));
										entity.setAreaCode(CommonUtil
												.getStringNodeValue(data,
														"areaCode"));
										countys.add(entity);
									}
									for (int i = 0; i < countys.size(); i++) {
										CountyEntity entity = countys.get(i);
										CatagerObject cator = new CatagerObject();
										cator.data = entity.getAreaName();
										coun.add(cator);
									}
									ll_county_all.setClickable(true);
									// Like the city default, this takes the first county entry.
									county.setText(countys.get(0).getAreaName());
									countyCode = countys.get(0).getAreaCode();
								} else {
									county.setText("");
									countyCode = "";
									ll_county_all.setClickable(false);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// On a server error the response text is parsed for its message; the
							// wait dialog still closes in onFinish.
							MyToastView.showToast(CommonUtil.getServierInfosParser(requestResult), context);
						}
					};

					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
					};

					public void onFinish() {
						super.onFinish();
						// Closes the wait dialog after both success and failure.
						mLoadingDialog.dismiss();
					}
				});
	}
	}

}
