/*
 * Alert dialog with two stacked DatePickers, start above end, both starting at the same given
 * date. The constructor builds the layout through addPicker and registers the dialog itself for
 * both buttons. onClick reports all six values to the OnDateSetListener only for the positive
 * button, while cancel just closes. Months follow DatePicker and count from 0.
 */
package com.torvanex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择开始日期和结束日期的对话框。isDayVisible为false时只选年月。
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final DatePicker mDatePicker_start;
	private final DatePicker mDatePicker_end;
	private final OnDateSetListener mCallBack;

	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
					   DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
								  int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		mCallBack = callBack;
		setTitle("选择日期");
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
		// Only the pickers get the Holo Light theme; the labels and the dialog keep the caller's
		// theme.
		Context pickerContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mDatePicker_start = addPicker(layout, pickerContext, "开始日期", year, monthOfYear, dayOfMonth, isDayVisible);
		mDatePicker_end = addPicker(layout, pickerContext, "结束日期", year, monthOfYear, dayOfMonth, isDayVisible);
		setView(layout);
	}

	private DatePicker addPicker(LinearLayout layout, Context pickerContext, String label, int year, int monthOfYear,
								 int dayOfMonth, boolean isDayVisible) {
		TextView textView = new TextView(getContext());
		textView.setText(label);
		textView.setPadding(30, 20, 30, 0);
		layout.addView(textView);
		DatePicker picker = new DatePicker(pickerContext);
		picker.setCalendarViewShown(false);
		// No change listener is set, so values are read only when the positive button is pressed.
		picker.init(year, monthOfYear, dayOfMonth, null);
		if (!isDayVisible) {
			// Looks up the platform's "day" id at runtime. If the picker has no such view, the day
			// column stays visible, and onClick still reports a day either way.
			View day = picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
			if (day != null) {
				day.setVisibility(View.GONE);
			}
		}
		layout.addView(picker);
		return picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && mCallBack != null) {
			// Clearing focus commits any value still being typed into a picker field before it is
			// read.
			mDatePicker_start.clearFocus();
			mDatePicker_end.clearFocus();
			mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(), mDatePicker_start.getMonth(),
					mDatePicker_start.getDayOfMonth(), mDatePicker_end, mDatePicker_end.getYear(),
					mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
		}
	}
}
