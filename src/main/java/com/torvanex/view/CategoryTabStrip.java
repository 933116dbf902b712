/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager. setViewPager builds one
 * tab per adapter page, wires each tab's click to the pager and registers a page-change listener.
 * selectTab recolours the tabs and scrolls the chosen one toward the middle. The pager's adapter
 * must be set before setViewPager runs, because the tab count and titles are read from it only
 * then.
 */
package com.torvanex.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lange.torvanex.R;

/**
 * 可横向滚动的分类页签，每个ViewPager页面一个页签，随ViewPager切换高亮，点击页签切换页面。
 */
public class CategoryTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes a single direct child, so every tab goes into this container
        // rather than into the strip itself.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Clearing first lets a second call rebuild the strip from the current adapter instead of
        // appending duplicate tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12dp converted to pixels, so on a density-2.0 screen each tab gets 24 px of padding on
        // both sides.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index, so each click listener captures its own tab's page
            // number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected fires only on later page changes, so the current page is highlighted here
        // directly.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Colours the tab at position with the app's main colour and all others dark grey, then
     * scrolls to centre it. With a 400 px wide strip and a 100 px tab whose left edge is at 600,
     * the target is 600 - (400 - 100) / 2 = 450. An out-of-range position leaves every tab grey
     * and skips the scroll.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? getResources().getColor(R.color.app_main_color) : Color.DKGRAY);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
