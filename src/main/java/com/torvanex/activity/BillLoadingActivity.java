/*
 * Provides a filter form for bills of lading with text inputs, two pick-lists and a start/end date
 * pair, and returns the entered criteria to the calling activity. onCreate binds the views,
 * attaches listeners and creates one drop-down popup shared by both pick-lists. The flag field
 * records which list opened the popup, so getTypeOfState fills the matching entries and
 * onItemClick routes the choice back to the right label and code. Pressing search copies the
 * inputs into string fields, and showSelectedResult packs them as extras with result code 4 before
 * finishing. A press outside a focused EditText hides the soft keyboard.
 */
package com.torvanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.adapter.AbstractSpinerAdapter;
import com.torvanex.adapter.CatageSpinerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.dialog.DoubleDatePickerDialog;
import com.torvanex.entity.CatagerObject;
import com.torvanex.entity.TrackEntity;
import com.torvanex.spinerwidget.SpinerPopWindow;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * function：提单
 */
public class BillLoadingActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener{
	private EditText itemTypeName,seller_member,bill_lading_number,contract_number,resource_number,car_number,place_of_Origin,return_number;
	private RelativeLayout state_of_billRelative;
	private RelativeLayout deliveryModeRelative;
	private RelativeLayout generationDateRelative;
	private RelativeLayout generationDateSecondRelative;
	private TextView state_of_bill,deliveryMode,generationDate,generationDateSecond;
	private Button search__supply_button,dimiss_supply_button;
	/**
	 * Snapshot of the form taken on search; the two pick-list codes are set only by onItemClick
	 * and stay null if no item was chosen.
	 */
	private String itemTypeNameString,seller_memberString,bill_lading_numberString,contract_numberString,resource_numberString,car_numberString,place_of_OriginString,return_numberString,state_of_billString,deliveryModeString,generationDateString,generationDateSecondString;
	/**
	 * 1 means the bill-status list is open and 2 the delivery-mode list; getTypeOfState and
	 * onItemClick both branch on it, so it must be set before either runs.
	 */
	private int flag;
	private SpinerPopWindow mSpinerPopWindow;
	private CatageSpinerAdapter typeOfContractAdapter;
	/**
	 * Index-aligned with tracks: popup position i shows the label from this list and takes its
	 * request code from tracks at the same i.
	 */
	private List<CatagerObject> typeOfContractList = new ArrayList<CatagerObject>();
	private List<TrackEntity> tracks = new ArrayList<TrackEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billloading);
		// init must run before addListener, which dereferences the views it finds; the popup is
		// created last, which works because the listeners only reach it on a later click.
		init();
		addListener();
		intSpinerPopWindow();
	}
	private void init() {
		itemTypeName = (EditText) findViewById(R.id.itemTypeName);
		seller_member = (EditText) findViewById(R.id.seller_member);
		bill_lading_number = (EditText) findViewById(R.id.bill_lading_number);
		contract_number = (EditText) findViewById(R.id.contract_number);
		resource_number = (EditText) findViewById(R.id.resource_number);
		car_number = (EditText) findViewById(R.id.car_number);
		place_of_Origin = (EditText) findViewById(R.id.place_of_Origin);
		return_number = (EditText) findViewById(R.id.return_number);
		state_of_billRelative = (RelativeLayout) findViewById(R.id.state_of_billRelative);
		state_of_bill = (TextView) findViewById(R.id.state_of_bill);
		deliveryModeRelative = (RelativeLayout) findViewById(R.id.deliveryModeRelative);
		deliveryMode = (TextView) findViewById(R.id.deliveryMode);
		generationDateRelative = (RelativeLayout) findViewById(R.id.generationDateRelative);
		generationDate = (TextView) findViewById(R.id.generationDate);
		generationDateSecondRelative = (RelativeLayout) findViewById(R.id.generationDateSecondRelative);
		generationDateSecond = (TextView) findViewById(R.id.generationDateSecond);
		search__supply_button = (Button) findViewById(R.id.search_supply_button);
		dimiss_supply_button = (Button) findViewById(R.id.dimiss_supply_button);
	}
	private void intSpinerPopWindow(){
		// One adapter and one popup serve both pick-lists, and their contents are replaced in
		// getTypeOfState each time a list is opened.
		typeOfContractAdapter = new CatageSpinerAdapter(this,1);
		mSpinerPopWindow = new SpinerPopWindow(2,this);
		mSpinerPopWindow.setAdatper(typeOfContractAdapter);
		mSpinerPopWindow.setItemListener(this);
	}
	private void addListener() {
		state_of_billRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set first so getTypeOfState loads the status array and the later
				// selection is written to the status field.
				flag = 1;
				getTypeOfState(flag);
				state_of_billRelativeSpinWindow();
			}
		});
		deliveryModeRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = 2;
				getTypeOfState(flag);
				deliveryModeRelativeSpinWindow();
			}
		});
		generationDateRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar currentDate = Calendar.getInstance();
				// One dialog fills both the start and end labels, and it opens at the current
				// year, month and day.
				DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(BillLoadingActivity.this, 0, 
							new DoubleDatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
												  DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) 
							{
									// Calendar months are zero-based, hence the +1: month index 2
									// and day 5 give "Y-3-5". Numbers are not zero-padded, and the
									// trailing newline is later removed by trim in the search
									// handler.
									String startDateStr = String.format("%d-%d-%d\n", startYear, startMonthOfYear + 1, startDayOfMonth);
									String endDateStr = String.format("%d-%d-%d\n", endYear, endMonthOfYear + 1, endDayOfMonth);
									generationDate.setText(startDateStr);
									generationDateSecond.setText(endDateStr);
							}
							},currentDate.get(Calendar.YEAR),currentDate.get(Calendar.MONTH),currentDate.get(Calendar.DAY_OF_MONTH), true);               
							dialog.show();
			}
		});
		search__supply_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the text inputs and the date labels are read here; the status and delivery
				// codes were already stored when an item was picked.
				itemTypeNameString = itemTypeName.getText().toString().trim();
				seller_memberString = seller_member.getText().toString().trim();
				bill_lading_numberString = bill_lading_number.getText().toString().trim();
				contract_numberString = contract_number.getText().toString().trim();
				resource_numberString = resource_number.getText().toString().trim();
				car_numberString = car_number.getText().toString().trim();
				place_of_OriginString = place_of_Origin.getText().toString().trim();
				return_numberString = return_number.getText().toString().trim();
				generationDateString = generationDate.getText().toString().trim();
				generationDateSecondString = generationDateSecond.getText().toString().trim();
				showSelectedResult();
			}
		});
		dimiss_supply_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	protected void state_of_billRelativeSpinWindow() 
	{
		// Sizes the popup to the clicked row's width and anchors it directly below that row.
		mSpinerPopWindow.setWidth(state_of_billRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(state_of_billRelative);
	}
	protected void deliveryModeRelativeSpinWindow() 
	{
		mSpinerPopWindow.setWidth(deliveryModeRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(deliveryModeRelative);
	}
	/**
	 * Rebuilds both parallel lists from a string-array resource chosen by the flag field, then
	 * pushes the labels to the adapter. Clearing first keeps the previous list's entries out of
	 * the new one.
	 */
	protected void getTypeOfState(int type){
		typeOfContractList.clear();
		tracks.clear();
		String[] str = null;
		if(flag == 1){
			str = getResources().getStringArray(R.array.billStatus);
		}else if(flag == 2){
			str = getResources().getStringArray(R.array.deliveryMode);
		}
		for(int i = 0; i < str.length; i++)
		{
			CatagerObject contract = new CatagerObject();
			TrackEntity trackEntity = new TrackEntity();
			trackEntity.setChoseType(str[i]);
			// Codes are the array index for bill status but index plus one for delivery mode, so
			// the third entry gets "2" in the status list and "3" in the delivery list.
			if(flag == 2){//发送方式无传递请求编码，手动添加编码
				trackEntity.setChoseTypeCode(String.valueOf(i+1));
			}else{
				trackEntity.setChoseTypeCode(String.valueOf(i));
			}
			contract.data = str[i];
			typeOfContractList.add(contract);
			tracks.add(trackEntity);
		}
		typeOfContractAdapter.refreshData(typeOfContractList,0);
	}
	protected void showSelectedResult() {
		Intent intent = new Intent();
			intent.putExtra("itemTypeNameString", itemTypeNameString);//品名
			intent.putExtra("seller_memberString", seller_memberString);//卖货方
			intent.putExtra("bill_lading_numberString", bill_lading_numberString);//提货单号
			intent.putExtra("contract_numberString", contract_numberString);//合同
			intent.putExtra("resource_numberString", resource_numberString);//资源订单
			intent.putExtra("car_numberString", car_numberString);//车牌号
			intent.putExtra("place_of_OriginString", place_of_OriginString);//产地
			intent.putExtra("return_numberString", return_numberString);//返货订单
			intent.putExtra("state_of_billString", state_of_billString);//单据状态
			intent.putExtra("deliveryModeString", deliveryModeString);//发送方式
			intent.putExtra("generationDateString", generationDateString);//开单开始时间
			intent.putExtra("generationDateSecondString", generationDateSecondString);//开单结束时间
			// The caller receives result code 4 with these extras; the pick-list values are codes,
			// not the labels shown on screen.
			setResult(4,intent);
		finish();
	}
	@Override
	public void onItemClick(int pos) {
		// pos indexes the lists filled by the last getTypeOfState call, so the label and the code
		// come from the same entry.
		String choseType = typeOfContractList.get(pos).toString();
		if(flag == 1){
			state_of_bill.setText(choseType);
			state_of_billString = tracks.get(pos).getChoseTypeCode();
		}else if(flag == 2){
			deliveryMode.setText(choseType);
			deliveryModeString = tracks.get(pos).getChoseTypeCode();
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press decides whether to hide the keyboard; the event still goes through normal
		// dispatch so the touched view receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (isShouldHideInput(v, ev)) {
	            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	            if (imm != null) {
	                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	            }
	        }
	        return super.dispatchTouchEvent(ev);
	    }
	    // Other actions follow the Activity default: the window's views get the event first, and
	    // onTouchEvent runs only if none consumed it.
	    if (getWindow().superDispatchTouchEvent(ev)) {
	        return true;
	    }
	    return onTouchEvent(ev);
	}
	 /**
	  * Returns true only when v is an EditText and the touch lies strictly outside its rectangle.
	  * For example, an EditText at (20,100) sized 300x50 keeps the keyboard only for x between 20
	  * and 320 and y between 100 and 150, both exclusive, so the edges count as outside. Any focus
	  * that is not an EditText returns false.
	  */
	 public boolean isShouldHideInput(View v, MotionEvent event) {
	    if (v != null && (v instanceof EditText)) {
	        int[] leftTop = { 0, 0 };
	        //获取输入框当前的location位置
	        v.getLocationInWindow(leftTop);
	        int left = leftTop[0];
	        int top = leftTop[1];
	        int bottom = top + v.getHeight();
	        int right = left + v.getWidth();
	        if (event.getX() > left && event.getX() < right
	                && event.getY() > top && event.getY() < bottom) {
	            // 点击的是输入框区域，保留点击EditText的事件
	            return false;
	        } else {
	            return true;
	        }
	    }
	    return false;
	}
}
