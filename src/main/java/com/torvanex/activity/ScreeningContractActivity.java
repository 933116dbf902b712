/*
 * Shows a contract filter form and returns the chosen criteria to the screen that opened it. Four
 * text inputs are read directly. Four pick-lists share one popup and one adapter, and a two-date
 * dialog fills the date range. The shared flag records which pick-list is open, so the popup's
 * selection callback knows which label and code to set. Search copies the inputs into fields and
 * returns all values as intent extras under result code 2. Cancel just finishes, and a tap outside
 * a focused text box hides the soft keyboard.
 */
package com.torvanex.activity;

import android.content.Context;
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

public class ScreeningContractActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener{

	private EditText itemTypeName,seller_member,contract_number,car_number;
	private RelativeLayout contractStatusRelative,paymentMethodRelative,deliveryModeRelative,typeOfContractRelative,generationDateRelative,generationDateSecondRelative;
	private TextView typeOfContract,contractStatus,paymentMethod,deliveryMode,generationDate,generationDateSecond;
	private Button search_track_button,search_trackCancle_button;
	
	/**
	 * Values sent back to the caller. The four pick-list values hold the numeric code of the
	 * chosen option rather than its label, and they stay null until an option is picked.
	 */
	private String itemTypeNameString,seller_memberString,contract_numberString,car_numberString,contractStatusString,
	paymentMethodString,deliveryModeString,generationDateString,generationDateSecondString,typeOfContractString;
	
	private CatageSpinerAdapter typeOfContractAdapter;
	/**
	 * 下拉列表显示的数据
	 */
	private List<CatagerObject> typeOfContractList = new ArrayList<CatagerObject>();
	/**
	 * Kept parallel to typeOfContractList: entry i holds the label and code of the option at popup
	 * position i, so onItemClick can index both lists with the same pos.
	 */
	private List<TrackEntity> tracks = new ArrayList<TrackEntity>();
	/**
	 * 通过mSpinerPopWindow实现下拉
	 */
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Which pick-list is loaded: 1 contract type, 2 status, 3 payment, 4 delivery, as set by the
	 * click handlers. It is 0 until a pick-list is first opened, and onItemClick changes nothing
	 * while it is 0.
	 */
	private int flag=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screencontract);
		// init must run before addListener, which attaches handlers to the views that init looks
		// up. initSpinerPopWindow creates the adapter that getTypeOfContractDatas refreshes, and
		// it runs before any click can reach that method.
		init();
		addListener();
		initSpinerPopWindow();
	}
	
	
	/**
	 * 初始化参数
	 */
	private void init(){
		itemTypeName = (EditText) findViewById(R.id.itemTypeName);
		seller_member = (EditText) findViewById(R.id.seller_member);
		contract_number= (EditText) findViewById(R.id.contract_number);
		car_number = (EditText) findViewById(R.id.car_number);
		
		typeOfContractRelative = (RelativeLayout) findViewById(R.id.typeOfContractRelative);
		typeOfContract = (TextView) findViewById(R.id.typeOfContract);
		contractStatusRelative = (RelativeLayout) findViewById(R.id.contractStatusRelative);
		contractStatus = (TextView) findViewById(R.id.contractStatus);
		paymentMethodRelative = (RelativeLayout) findViewById(R.id.paymentMethodRelative);
		paymentMethod = (TextView) findViewById(R.id.paymentMethod);
		deliveryModeRelative = (RelativeLayout) findViewById(R.id.deliveryModeRelative);
		deliveryMode = (TextView) findViewById(R.id.deliveryMode);
		generationDateRelative = (RelativeLayout) findViewById(R.id.generationDateRelative);
		generationDate = (TextView) findViewById(R.id.generationDate);
		generationDateSecondRelative = (RelativeLayout) findViewById(R.id.generationDateSecondRelative);
		generationDateSecond = (TextView) findViewById(R.id.generationDateSecond);
		
		search_track_button = (Button) findViewById(R.id.search_track_button);
		search_trackCancle_button = (Button) findViewById(R.id.search_trackCancle_button);
		
	}
	
	/**
	 * 进行各个事件添加
	 */
	private void addListener() {
		
		search_trackCancle_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishes without setResult, so the caller gets the default canceled result with
				// no extras.
				ScreeningContractActivity.this.finish();
			}
		});
		
		/**
		 * 合同类型
		 */
		typeOfContractRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is set before loading so that the later selection goes to the
				// contract-type label and field.
				flag = 1;
				getTypeOfContractDatas(flag);
				showTypeOfContractRelativeSpinWindow();
			}
		});
		
		/**
		 * 合同状态
		 */
		contractStatusRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flag = 2;
				getTypeOfContractDatas(flag);
				showContractStatusRelativeSpinWindow();
			}
		});
		
		/**
		 * 付款方式
		 */
		paymentMethodRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flag = 3;
				getTypeOfContractDatas(flag);
				showpaymentMethodRelativeSpinWindow();
			}
		});
		
		/**
		 * 交货方式
		 */
		deliveryModeRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flag = 4;
				getTypeOfContractDatas(flag);
				deliveryMethodRelativeSpinWindow();
			}
		});

		/**
		 * 生成时间
		 */
		generationDateRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog opens on the current date.
				Calendar calendar= Calendar.getInstance();
				DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(ScreeningContractActivity.this,0, new DoubleDatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
										  int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
						// Picker months are zero-based, hence the +1: a picker month of 0 prints
						// as 1. The trailing newline stays in the label text and is stripped by
						// the trim in the search handler.
						String startDate = String.format("%d-%d-%d\n", startYear, startMonthOfYear + 1, startDayOfMonth);
						String endDate = String.format("%d-%d-%d\n", endYear, endMonthOfYear + 1, endDayOfMonth);
						generationDate.setText(startDate);
						generationDateSecond.setText(endDate);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
				dialog.show();
			}
		});

        /**
         * '查询'
         */
        search_track_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text inputs are read only at search time; pick-list codes were already stored
                // when their options were chosen.
                itemTypeNameString = itemTypeName.getText().toString().trim();
                seller_memberString = seller_member.getText().toString().trim();
                contract_numberString = contract_number.getText().toString().trim();
                car_numberString = car_number.getText().toString().trim();
                generationDateString = generationDate.getText().toString().trim();
                generationDateSecondString = generationDateSecond.getText().toString().trim();
                showSelectedResult();
            }
        });
	}
	
	protected void showSelectedResult() { 
		Intent intent = new Intent();
		intent.putExtra("itemTypeNameString", itemTypeNameString);
		intent.putExtra("seller_memberString", seller_memberString);
		intent.putExtra("contract_numberString", contract_numberString);
		intent.putExtra("car_numberString", car_numberString);
		intent.putExtra("typeOfContractString", typeOfContractString);
		intent.putExtra("contractStatusString", contractStatusString);
		intent.putExtra("paymentMethodString", paymentMethodString);
		intent.putExtra("deliveryModeString", deliveryModeString);
		intent.putExtra("generationDateString", generationDateString);
		intent.putExtra("generationDateSecondString", generationDateSecondString);
		// The caller tells this filter result apart by result code 2. Extras for untouched
		// pick-lists or an unset date range are null or empty.
		setResult(2, intent);
		finish();
	}
	
	/**
	 * 从资源数组加载下拉选项数据
	 */
	protected void getTypeOfContractDatas(int statusOfContractCode) {
		int size = 0;
		// Both lists are emptied first, so opening another pick-list replaces the previous options
		// instead of appending to them.
		typeOfContractList.clear();
		tracks.clear();
		String[] typeOfContractArrays = null;
		if(statusOfContractCode == 1){
			typeOfContractArrays = getResources().getStringArray(R.array.typeOfContract); 
		}else if(statusOfContractCode == 2){
			typeOfContractArrays = getResources().getStringArray(R.array.contractStatus); 
		}else if(statusOfContractCode == 3){
			typeOfContractArrays = getResources().getStringArray(R.array.paymentMethod); 
		}else if(statusOfContractCode == 4){
			typeOfContractArrays = getResources().getStringArray(R.array.deliveryMode); 
		}
		size = typeOfContractArrays.length;
		for (int i = 0; i < size; i++) {
			CatagerObject tempCatager =  new CatagerObject();
			TrackEntity tempEntity = new TrackEntity();
			tempEntity.setChoseType(typeOfContractArrays[i]);
			// Contract types are coded from 0 and the other lists from 1. For example, the third
			// entry of the contract-type array gets code "2", while the third payment method gets
			// "3".
			if(statusOfContractCode == 1){
				tempEntity.setChoseTypeCode(String.valueOf(i));//合同类型
			}else {
				tempEntity.setChoseTypeCode(String.valueOf(i+1)); // 合同状态  付款方式  交货方式
			}
			tempCatager.data = typeOfContractArrays[i];
			tracks.add(tempEntity);
			typeOfContractList.add(tempCatager);
		}
		// Hands the rebuilt list to the single shared adapter, so the popup always shows whichever
		// list was loaded last.
		typeOfContractAdapter.refreshData(typeOfContractList,0);
	}


	/**
	 * 绑定适配器
	 */
	private void initSpinerPopWindow(){
		typeOfContractAdapter = new CatageSpinerAdapter(this,1);
		mSpinerPopWindow = new SpinerPopWindow(2,this);
		mSpinerPopWindow.setAdatper(typeOfContractAdapter);
		// Selections in the popup come back to this activity's onItemClick.
		mSpinerPopWindow.setItemListener(this);
	}

	/**
	 * 1.合同类型(下拉展示)
	 */
	protected void showTypeOfContractRelativeSpinWindow() {
		// The popup is made as wide as the row it drops from; the row was just tapped, so it
		// already has a laid-out width.
		mSpinerPopWindow.setWidth(typeOfContractRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(typeOfContractRelative);
	}
	/**
	 * 2.合同状态(下拉展示)
	 */
	protected void showContractStatusRelativeSpinWindow() {
		mSpinerPopWindow.setWidth(contractStatusRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(contractStatusRelative);
	}
	/**
	 * 3.付款方式(下拉展示)
	 */
	protected void showpaymentMethodRelativeSpinWindow() {
		mSpinerPopWindow.setWidth(paymentMethodRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(paymentMethodRelative);
	}
	/**
	 * 4.交货方式(下拉展示)
	 */
	protected void deliveryMethodRelativeSpinWindow() {
		mSpinerPopWindow.setWidth(deliveryModeRelative.getWidth());
		mSpinerPopWindow.showAsDropDown(deliveryModeRelative);
	}
	
	/**
	 * 条目点击事件
	 */
	@Override
	public void onItemClick(int pos) {
		// pos indexes both parallel lists: the label comes from the display list and the code from
		// tracks.
		CatagerObject value = typeOfContractList.get(pos);
		String choseNameTrans = value.toString();
		if(flag == 1){
			typeOfContract.setText(choseNameTrans);
			typeOfContractString = tracks.get(pos).getChoseTypeCode();
		}else if(flag==2){
			contractStatus.setText(choseNameTrans);
			contractStatusString = tracks.get(pos).getChoseTypeCode();
		}else if (flag==3) {
			paymentMethod.setText(choseNameTrans);
			paymentMethodString = tracks.get(pos).getChoseTypeCode();
		}else if (flag==4) {
			deliveryMode.setText(choseNameTrans);
			deliveryModeString = tracks.get(pos).getChoseTypeCode();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial press decides whether to hide the keyboard; later moves and releases
		// skip the check.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The press still goes through normal dispatch, so the tapped control reacts even when
			// the keyboard is hidden.
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Events the window does not consume fall back to the activity's own touch handling.
		return onTouchEvent(ev);
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused text box counts; with no focus or a non-text view focused, the keyboard
		// is left alone.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict. For a box with left 20 and width 300, right is 320, so a
			// touch at x = 320 counts as outside and hides the keyboard.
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
