/*
 * Shows a drop-down panel under a tab strip and keeps the pressed tab's colour and icon in step
 * with it. setValue must run before the first startAnimation, since that call builds the
 * PopupWindow around the layout setValue creates. startAnimation toggles by tab number: it opens
 * the window, switches its data to another tab, or closes it on a repeat press, loading data
 * through ViewMiddle and restyling through changeTabStatus.
 */
package com.torvanex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.List;

/**
 * @function 标题下拉框封装
 */
public class TabClickWindow extends LinearLayout {
    private Context mContext;
    private View line_below;
    public PopupWindow popupWindow;
    /**
     * Number of the tab whose panel is open, or -1 when none.
     */
    private int current_flag = -1;
    private int displayHeight;
    private RelativeLayout my_relativeLayout;
    private int[] tabIcons = {R.drawable.drop_down_gray_60, R.drawable.drop_up_blue_60};

    public TabClickWindow(Context context, View line_below) {
        super(context);
        this.mContext = context;
        this.line_below = line_below;
        this.displayHeight = CommonUtil.getScreenHeight(mContext);
        setOrientation(HORIZONTAL);
    }

    //设置view
    public void setValue(View view) {
        if (null == mContext) {
            return;
        }
        my_relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        my_relativeLayout.addView(view, p);
        my_relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.brown));
    }

    //监听事件，到选中的数据中
    public void startAnimation(String latestTime, final int current_flag, ViewMiddle viewMiddle, String tradeInfo, String code_str, String variety_code, String label, String unclose, Context context, final TabLayout.Tab tab, String mapKeyString, List<String> list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Example: with tab 2 open, pressing tab 0 keeps the window up and swaps the data and
            // highlight; pressing tab 2 again closes it.
            if (this.current_flag != current_flag) {
                //未跳页面，选中其他的tab中的item框
                viewMiddle.selectItemInfo(latestTime, tradeInfo, code_str, variety_code, label, unclose, mapKeyString, list);
                changeTabStatus(tab, true, context);
                this.current_flag = current_flag;
            } else {
                //未跳页面，选中的是当前的tab
                popupWindow.dismiss();
                changeTabStatus(tab, false, context);
                this.current_flag = -1;
            }
        } else {
            //初次选中
            this.current_flag = -1;
            changeTabStatus(tab, true, context);
            viewMiddle.selectItemInfo(latestTime, tradeInfo, code_str, variety_code, label, unclose, mapKeyString, list);
            popupWindow = new PopupWindow(my_relativeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            // Touches outside do not close the window; it closes through the content click below
            // or a repeat press of the same tab.
            popupWindow.setOutsideTouchable(false);
            //点击弹框，取消弹框
            popupWindow.getContentView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // current_flag is left as is here; the next startAnimation call sees the
                    // window not showing and overwrites it in the first-open branch.
                    changeTabStatus(tab, false, context);
                }
            });
            //展开弹框
            this.current_flag = current_flag;
            showAsDropDownView();
        }
    }

    /**
     * Expects the tab's custom view to contain R.id.imag_title and R.id.text_title; selected tabs
     * get the main app colour and icon 1, others get brown text and icon 0.
     */
    public void changeTabStatus(TabLayout.Tab tab, boolean isSelected, Context mContext) {
        View v1 = tab.getCustomView();
        ImageView imageView = (ImageView) v1.findViewById(R.id.imag_title);
        TextView textView = (TextView) v1.findViewById(R.id.text_title);
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
            imageView.setImageResource(tabIcons[1]);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.brown));
            imageView.setImageResource(tabIcons[0]);
        }
    }

    public void showAsDropDownView() {
        // From API 24 the height is set to the space from the bottom of line_below on screen to
        // the bottom of the display; below that the MATCH_PARENT height given at construction
        // stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            line_below.getGlobalVisibleRect(rect);
            int h;
            if (CommonUtil.isShowNavBar(popupWindow.getContentView().getContext())) {
                // Example: heightPixels 1920 and rect.bottom 400 give 1520 pixels.
                h = line_below.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            } else {
                h = CommonUtil.getRealHeight() - rect.bottom;
            }
            popupWindow.setHeight(h);
        }
        popupWindow.showAsDropDown(line_below);
    }
}
