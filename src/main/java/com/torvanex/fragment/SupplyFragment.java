/*
 * Shows a paged list of the user's bills of lading with weight and amount totals. The list is
 * filtered by a time range, a keyword, a status picked from a drop-down and the extra filters
 * BillLoadingActivity returns. Every load goes through getDatas, which sends the shared
 * page/pageInt counters with a page size of 10, then replaces or extends allbeanlist and rebuilds
 * the adapter. Search, a status pick, pull-down, the "action_supply" broadcast and any activity
 * result restart at page 1, while pull-up advances the page and a failed or offline later page
 * steps it back. onAttach must store the host as MainActivity before onCreateView registers the
 * receiver on it.
 */
package com.torvanex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvanex.activity.BillLoadingActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.SupplyDetailsActivity;
import com.torvanex.adapter.MyBillAdapter;
import com.torvanex.adapter.ProvinceFatherSpinerAdapter;
import com.torvanex.adapter.ProvinceSpinnerAdapter;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.MyBillEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.spinerwidget.ProvinceSpinerPopWindow;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyList;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class SupplyFragment extends Fragment implements View.OnClickListener, ProvinceFatherSpinerAdapter.IOnItemSelectListener {

	/**
	 * Host cast in onAttach; it registers and unregisters the receiver, starts requests and
	 * dialogs, and is passed to the adapter.
	 */
	private MainActivity mActivity;

	private View view;
	private String userCode;
	private String token;

	private TextView tv_starttime;
	private TextView tv_stopttime;
	private TextView tv_search;
	private TextView totalWeight;
	private TextView totalAmount;
	private TextView billWeight;
	private EditText et_keyword;
	private RadioButton radio_button1;
	private RadioButton radio_button2;

	private PullToRefreshScrollView pulltoRefreshScroView;

	private Button onclick_layout_right;
	private MyList lv_listView;
	private Button bill_lading;

	/**
	 * String form of pageInt that is sent to the server; each caller of getDatas sets both so they
	 * stay in step.
	 */
	private String page;
	private int pageInt;

	private List<String> screenlist = new ArrayList<String>();
	private List<CatagerObject> obscreenlist = new ArrayList<CatagerObject>();
	private ProvinceSpinnerAdapter catageSpinerAdapter;
	private ProvinceSpinerPopWindow mSpinerPopWindow;
	/**
	 * Holds only the rows of the last response, while allbeanlist gathers every page and backs
	 * both the adapter and item clicks.
	 */
	private List<MyBillEntity.ResultBean.BillListBean> beanlist = new ArrayList<>();
	private List<MyBillEntity.ResultBean.BillListBean> allbeanlist = new ArrayList<>();

	private MyBillAdapter mAdapter;

	/**
	 * Set to 1 when the picker is opened from the start field and 2 from the end field, so
	 * onTimeSelect knows which text to fill.
	 */
	private int clickFlag = 0;
	/**
	 * Snapshots of the two time texts, taken on search, status pick or a radio change; picking or
	 * clearing a time changes only the text until one of those reads it.
	 */
	private String starttime = "";
	private String endtime = "";
	private String timeType = "1";
	/**
	 * Sent as state_of_billString unless the returned filters hold that key; onItemClick sets it
	 * from the chosen status.
	 */
	private String billStatus = "0";
	private TimePickerView pvTime;
	/**
	 * Digits in a SimpleDateFormat pattern are literal, so these print the date followed by a
	 * fixed 00:00 or 23:59, covering one whole day in the same "yyyy-MM-dd HH:mm" shape that the
	 * search parses.
	 */
	private SimpleDateFormat simpleDateFormatZero;
	private SimpleDateFormat simpleDateFormatEnd;

	private MyReceiver receiver;

	private ImageView clear_start;
	private ImageView clear_end;
	/** The filters BillLoadingActivity returned last (result code 4). */
	private Intent filters = new Intent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.supply_fragment, null);

		// Read once per view creation and reused for every request this view makes.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		token = PreforenceUtils.getStringData("loginInfo", "token");

		tv_starttime = (TextView) view.findViewById(R.id.tv_starttime);
		tv_stopttime = (TextView) view.findViewById(R.id.tv_stopttime);

		tv_search = (TextView) view.findViewById(R.id.tv_search);

		totalWeight = (TextView) view.findViewById(R.id.totalWeight);
		totalAmount = (TextView) view.findViewById(R.id.totalAmount);
		billWeight = (TextView) view.findViewById(R.id.billWeight);
		et_keyword = (EditText) view.findViewById(R.id.et_keyword);
		radio_button1 = (RadioButton) view.findViewById(R.id.radio_button1);
		radio_button2 = (RadioButton) view.findViewById(R.id.radio_button2);

		pulltoRefreshScroView = (PullToRefreshScrollView) view.findViewById(R.id.pulltoRefreshScroView);
		CommonUtil.intPulltoRefreshScroView(pulltoRefreshScroView);

		radio_button1.setOnClickListener(this);
		radio_button2.setOnClickListener(this);

		tv_starttime.setOnClickListener(this);
		tv_stopttime.setOnClickListener(this);

		clear_start = (ImageView) view.findViewById(R.id.clear_start);
		clear_end = (ImageView) view.findViewById(R.id.clear_end);

		clear_start.setOnClickListener(this);
		clear_end.setOnClickListener(this);

		// Both fields start with today's whole day, and starttime/endtime copy them below so the
		// first load shows today's bills.
		simpleDateFormatZero = new SimpleDateFormat("yyyy-MM-dd 00:00");
		simpleDateFormatEnd = new SimpleDateFormat("yyyy-MM-dd 23:59");
		java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
		tv_starttime.setText(simpleDateFormatZero.format(curDate));
		tv_stopttime.setText(simpleDateFormatEnd.format(curDate));

		starttime = tv_starttime.getText().toString().trim();
		endtime = tv_stopttime.getText().toString().trim();

		tv_search.setOnClickListener(this);

		// setView must run before addListener, which attaches to bill_lading and lv_listView found
		// by setView; supplyRefresh then sends the first request.
		setView();
		addListener();
		supplyRefresh(1);
		initScreen();

		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_supply");
		// Registered on the host and removed again in onDestroy.
		mActivity.registerReceiver(receiver, filter);

		// pvTime stays null until this runs; the time fields that show it can only be tapped after
		// the view is returned.
		initTimePicker();
		return view;
	}

	private void addListener() {
		// Pull-down restarts at page 1 and pull-up raises pageInt before the request;
		// getDatasAndStopRefresh copies the number into page.
		pulltoRefreshScroView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pageInt = 1;
				getDatasAndStopRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pageInt += 1;
				getDatasAndStopRefresh();
			}
		});

		bill_lading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, BillLoadingActivity.class);
				// Request code 3 is not checked when the result comes back, because
				// onActivityResult reloads for any code.
				startActivityForResult(intent, 3);
			}
		});

		lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), SupplyDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The position indexes allbeanlist, the same list the adapter is showing, so it
				// matches the row across all loaded pages.
				bundle.putSerializable("supply", (Serializable) allbeanlist.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * A date at five past nine gives "yyyy-MM-dd 09:05", the pattern the tv_search branch parses.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

	private void initTimePicker() {//Dialog 模式下，在底部弹出
		pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Only the text changes here; the stored starttime/endtime stay as they were until
				// search or a status pick reads the fields.
				if (clickFlag == 1) {
					tv_starttime.setText(getTime(date));
				} else if (clickFlag == 2) {
					tv_stopttime.setText(getTime(date));
				}
			}
		})
				.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
					@Override
					public void onTimeSelectChanged(Date date) {
					}
				}).setType(new boolean[]{true, true, true, true, true, false})
				.isDialog(true)//是否显示为对话框样式
				.build();

		// In dialog mode the picker's container is stretched to full width and pinned to the
		// bottom, and its window slides in from the bottom.
		Dialog mDialog = pvTime.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			pvTime.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
			}
		}
	}

	/**
	 * Only copies pageInt into page before loading; the refresh indicator is stopped by getDatas,
	 * in onFinish or in its offline branch.
	 */
	private void getDatasAndStopRefresh() {
		page = String.valueOf(pageInt);
		getDatas(starttime, endtime);
	}

	/**
	 * Restarts at page 1 using the stored starttime/endtime snapshots rather than what the time
	 * fields show now.
	 */
	public void supplyRefresh(int count) {
		page = "1";
		pageInt = 1;
		getDatas(starttime, endtime);
	}

	/**
	 * The header comes from an included layout: its back image is hidden and its right button
	 * opens the status filter.
	 */
	private void setView() {
		View include = view.findViewById(R.id.include);
		TextView actionbar_text = (TextView) include.findViewById(R.id.actionbar_text);
		ImageView return_img = (ImageView) include.findViewById(R.id.return_img);
		onclick_layout_right = (Button) include.findViewById(R.id.onclick_layout_right);

		actionbar_text.setText("我的提单");
		return_img.setVisibility(View.GONE);
		onclick_layout_right.setText("筛选");

		lv_listView = (MyList) view.findViewById(R.id.lv_listView);
		bill_lading = (Button) view.findViewById(R.id.bill_lading);

		onclick_layout_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear_end:
				// Clearing only empties the text; the stored endtime keeps its value until the
				// next search or status pick.
				tv_stopttime.setText("");
				break;

			case R.id.clear_start:
				tv_starttime.setText("");
				break;

			case R.id.onclick_layout_right:
				// The popup is created first because setSportUpDataAdapter sets its adapter and
				// listener on it.
				showSport();
				setSportUpDataAdapter();
				break;

			case R.id.tv_search:
				// The search takes fresh snapshots of both fields, so picked or cleared times take
				// effect here.
				starttime = tv_starttime.getText().toString().trim();
				endtime = tv_stopttime.getText().toString().trim();

				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// An empty or malformed time makes parse throw; the exception is only printed and
				// the search still goes out with the raw text. Only a parsable start later than
				// the end, such as 10:00 against 09:00 on the same day, stops it with a toast.
				try {
					Date parse1 = df.parse(starttime);
					Date parse2 = df.parse(endtime);
					if (parse1.getTime() > parse2.getTime()) {
						MyToastView.showToast("开始时间不能大于结束时间", getActivity());
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A new search always replaces the list from page 1.
				pageInt = 1;
				page = "1";
				getDatas(starttime, endtime);
				break;
			// Both radio buttons share one handler, which works from whichever button is checked.
			case R.id.radio_button1:
				changeCheckedRadioButton();
				break;
			case R.id.radio_button2:
				changeCheckedRadioButton();
				break;

			case R.id.tv_starttime:
				// clickFlag must be set before show so that onTimeSelect writes into the right
				// field.
				clickFlag = 1;
				pvTime.show();
				break;

			case R.id.tv_stopttime:
				clickFlag = 2;
				pvTime.show();
				break;
		}
	}

	/**
	 * Both choices reset the range to today and re-snapshot it, differing only in timeType;
	 * nothing is reloaded until search.
	 */
	private void changeCheckedRadioButton() {
		if (radio_button1.isChecked()) {
			java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
			tv_starttime.setText(simpleDateFormatZero.format(curDate));
			tv_stopttime.setText(simpleDateFormatEnd.format(curDate));

			starttime = tv_starttime.getText().toString().trim();
			endtime = tv_stopttime.getText().toString().trim();
			timeType = "1";
		} else if (radio_button2.isChecked()) {
			java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
			tv_starttime.setText(simpleDateFormatZero.format(curDate));
			tv_stopttime.setText(simpleDateFormatEnd.format(curDate));

			starttime = tv_starttime.getText().toString().trim();
			endtime = tv_stopttime.getText().toString().trim();
			timeType = "2";
		}
	}

	@Override//菜单点击事件
	public void onItemClick(int pos) {
		// pos indexes obscreenlist in the order initScreen added the labels. The choice is made by
		// comparing the entry's string form with those labels, so a text matching none leaves the
		// status and list unchanged.
		CatagerObject catagerObject = obscreenlist.get(pos);

		// Picking a status also takes in any times edited since the last search.
		starttime = tv_starttime.getText().toString().trim();
		endtime = tv_stopttime.getText().toString().trim();
		if (catagerObject.toString().equals("所有")) {//0--所有  2--已验单  1--未验单    4--提单已撤销
			billStatus = "0";
			page = "1";
			pageInt = 1;
			getDatas(starttime, endtime);
		} else if (catagerObject.toString().equals("未验单")) {
			billStatus = "1";
			page = "1";
			pageInt = 1;
			getDatas(starttime, endtime);
		} else if (catagerObject.toString().equals("已验单")) {
			billStatus = "2";
			page = "1";
			pageInt = 1;
			getDatas(starttime, endtime);
		} else if (catagerObject.toString().equals("提单已撤销")) {
			billStatus = "4";
			page = "1";
			pageInt = 1;
			getDatas(starttime, endtime);
		}
	}

	/**
	 * The order of these four labels sets the positions that onItemClick receives from the popup.
	 */
	private void initScreen() {
		screenlist.add("所有");
		screenlist.add("未验单");
		screenlist.add("已验单");
		screenlist.add("提单已撤销");

		for (int i = 0; i < screenlist.size(); i++) {
			CatagerObject catagerObject = new CatagerObject();
			catagerObject.data = screenlist.get(i);
			obscreenlist.add(catagerObject);
		}
	}

	/**
	 * A new popup is built on each tap, as wide as the filter button and dropped below it.
	 */
	private void showSport() {
		mSpinerPopWindow = new ProvinceSpinerPopWindow(getActivity());
		mSpinerPopWindow.setWidth(onclick_layout_right.getWidth());
		mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mSpinerPopWindow.showAsDropDown(onclick_layout_right);
	}

	/**
	 * Registers this fragment as the item listener, so a chosen row arrives in onItemClick.
	 */
	protected void setSportUpDataAdapter() {
		catageSpinerAdapter = new ProvinceSpinnerAdapter(getActivity());
		catageSpinerAdapter.refreshData(obscreenlist, 0);
		mSpinerPopWindow.setAdatper(catageSpinerAdapter);
		mSpinerPopWindow.setItemListener(this);
		catageSpinerAdapter.notifyDataSetChanged();
	}


	/**
	 * A new adapter is made on every successful load, always over the same allbeanlist list.
	 */
	private void setAdapter(List<MyBillEntity.ResultBean.BillListBean> beanlist) {
		mAdapter = new MyBillAdapter(mActivity, beanlist);
		lv_listView.setAdapter(mAdapter);
	}

	/**
	 * The parameters hide the fields of the same names; each caller passes its own
	 * starttime/endtime.
	 */
	private void getDatas(String starttime, String endtime) {
		boolean autoLogin = PreforenceUtils.getBooleanData("loginInfo", "autoLogin");
		// Without the autoLogin flag the user is sent to LoginActivity and the host is finished.
		// Nothing is requested then.
		if (!autoLogin) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
			return;
		}

		// The keyword is read from the field at request time, unlike the times, which come from
		// snapshots.
		String keyword = et_keyword.getText().toString().trim();

		if (CommonUtil.getNetworkRequest(mActivity)) {
			// Captures the page this request asks for, so the response decides between replace and
			// append by it even if page changes meanwhile.
			final String reqPage = page;
			// Each request gets its own waiting dialog, which onFinish dismisses.
			final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(mActivity, "10");
			// A filter set on BillLoadingActivity takes the place of the same value on this screen.
			LoginManager.getLoginManager().getShippingList(userCode, "10", page, filter("", "seller_memberString"),
					filter(starttime, "generationDateString"), filter(endtime, "generationDateSecondString"),
					filter(keyword, "bill_lading_numberString"), filter("", "contract_numberString"), filter("", "resource_numberString"),
					filter(billStatus, "state_of_billString"), filter("", "car_numberString"), filter("", "itemTypeNameString"),
					filter("", "deliveryModeString"), filter("", "return_numberString"), filter("", "place_of_OriginString"), token,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String info = new String(responseBody);
							// When the response is not a success, the server message is toasted
							// and the list and totals are left as they were.
							if (!CommonUtil.IsForNet(info)) {
								MyToastView.showToast(CommonUtil.getServierInfosParser(info), mActivity);
								return;
							}
							MyBillEntity.ResultBean result = new Gson().fromJson(info, MyBillEntity.class).getResult();
							// Page 1 replaces the rows, a later page is appended to them.
							if ("1".equals(reqPage)) {
								allbeanlist.clear();
							}
							beanlist = result.getBillList();
							allbeanlist.addAll(beanlist);
							// The three totals come from the response summary, not from a sum of
							// the loaded rows.
							totalWeight.setText(result.getActualWeight());
							totalAmount.setText(result.getPositiveMoney());
							billWeight.setText(result.getPositiveSum());
							setAdapter(allbeanlist);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody, error);
							// A failed later page steps the counter back, so the next pull-up asks
							// for the same page again.
							if (!"1".equals(page)) {
								pageInt -= 1;
								page = String.valueOf(pageInt);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							pulltoRefreshScroView.onRefreshComplete();
							loadingDialog.dismiss();
						}
					});
		} else {
			// Offline, a pull-up from page 2 to 3 returns to 2 and only stops the indicator;
			// nothing is requested.
			if (!"1".equals(page)) {
				pageInt -= 1;
				page = String.valueOf(pageInt);
			}
			pulltoRefreshScroView.onRefreshComplete();
		}
	}

	/**
	 * Before any result 4, filters is an empty Intent, so getStringExtra gives null and own is
	 * used. Once a returned value passes CommonUtil.isNull as not null, it replaces own.
	 */
	private String filter(String own, String key) {
		String value = filters.getStringExtra(key);
		return CommonUtil.isNull(value) ? own : value;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the host is not MainActivity.
		mActivity = (MainActivity) activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreateView.
		mActivity.unregisterReceiver(receiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a started activity reloads the list from page 1, with the filters it
		// returned.
		if (resultCode == 4) {
			// The returned Intent replaces the stored filters as a whole, so a later result 4
			// drops keys that earlier filters held.
			filters = data;
		}
		supplyRefresh(2);
	}

	/**
	 * A broadcast reloads page 1 with the stored times, the current status and the current
	 * keyword.
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			page = "1";
			pageInt = 1;
			getDatas(starttime, endtime);
		}
	}

}
