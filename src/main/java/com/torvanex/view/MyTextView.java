package com.torvanex.view;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView that remembers the list position it belongs to.
 */
public class MyTextView extends TextView {
    private int index;

    public MyTextView(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
