/*
 * Builds in code a horizontal bar of equal-width tabs, one FrameLayout per name holding a centered
 * label and a hidden red dot. Clicking a tab recolors the labels through setTabsDisplay and then
 * notifies the OnTabSelectedListener; setIndicateDisplay shows or hides a tab's dot.
 */
package com.torvanex.spinerwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lange.torvanex.R;

/**
 * 主界面底部的四个页签：首页、合同、框架合同、我的。
 */
public class MyTabWidget extends LinearLayout {
    private static final String[] TAB_NAMES = {"首页", "合同", "框架合同", "我的"};
    /**
     * Both arrays are indexed by tab position and sized from TAB_NAMES, so adding a name adds a
     * tab.
     */
    private TextView[] mTabs = new TextView[TAB_NAMES.length];
    private View[] mIndicates = new View[TAB_NAMES.length];
    private OnTabSelectedListener mTabListener;

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Density is truncated to an int, e.g. 2.75 becomes 2, so 12 * dp is 24 pixels on such a
        // screen.
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            mTabs[i] = new TextView(context);
            mTabs[i].setText(TAB_NAMES[i]);
            mTabs[i].setTextSize(15);
            mTabs[i].setGravity(Gravity.CENTER);
            mTabs[i].setPadding(0, 12 * dp, 0, 12 * dp);
            tab.addView(mTabs[i], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            mIndicates[i] = new View(context);
            mIndicates[i].setBackgroundDrawable(dot);
            mIndicates[i].setVisibility(GONE);
            // An 8 dp dot pinned to the top-right corner, 6 dp from the top and 12 dp from the
            // right, drawn over the label.
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(8 * dp, 8 * dp, Gravity.TOP | Gravity.RIGHT);
            dotParams.setMargins(0, 6 * dp, 12 * dp, 0);
            tab.addView(mIndicates[i], dotParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabsDisplay(getContext(), index);
                    if (mTabListener != null) {
                        mTabListener.onTabSelected(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first tab starts selected without calling the listener, which cannot be set yet at
        // this point.
        setTabsDisplay(context, 0);
    }

    /**
     * Colors the tab at index with app_main_color and the others gray; an index outside 0 to 3
     * leaves every label gray.
     */
    public void setTabsDisplay(Context context, int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? context.getResources().getColor(R.color.app_main_color) : Color.GRAY);
        }
    }

    /**
     * index must be a valid tab position, 0 to 3.
     */
    public void setIndicateDisplay(Context context, int index, boolean visible) {
        mIndicates[index].setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mTabListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
