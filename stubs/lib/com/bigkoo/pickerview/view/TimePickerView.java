// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves; written from this project's calls:
// a Dialog holding a framework DatePicker with 取消/确定.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final String[] FIELDS = {"year", "month", "day"};
    private final Dialog dialog;
    private final LinearLayout container;
    private final DatePicker datePicker;
    private final boolean isDialog;

    public TimePickerView(Context context, final OnTimeSelectListener selectListener,
                          final OnTimeSelectChangeListener changeListener, boolean[] type, boolean isDialog) {
        this.isDialog = isDialog;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttons);

        datePicker = new DatePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
        datePicker.setCalendarViewShown(false);
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (changeListener != null) {
                            changeListener.onTimeSelectChanged(getDate());
                        }
                    }
                });
        for (int i = 0; i < FIELDS.length; i++) {
            View field = datePicker.findViewById(Resources.getSystem().getIdentifier(FIELDS[i], "id", "android"));
            if (!type[i] && field != null) {
                field.setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(datePicker, pickerParams);

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stub dismisses before calling the listener; the library calls the listener
                // first and dismisses after.
                dialog.dismiss();
                selectListener.onTimeSelect(getDate(), v);
            }
        });
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    /**
     * This stub always shows the picker in a Dialog; the library uses a Dialog only when built
     * with isDialog(true) and otherwise adds the picker as an overlay on the activity's decor
     * view.
     */
    public void show() {
        dialog.show();
    }

    /** the picker's Dialog; null unless built with isDialog(true) */
    public Dialog getDialog() {
        return isDialog ? dialog : null;
    }

    /** the layout holding the picker and its buttons (a child of a FrameLayout) */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
