// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves; written from this project's calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
