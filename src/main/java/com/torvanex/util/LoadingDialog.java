/*
 * Builds a small modal waiting dialog entirely in code: a vertical box with a spinner above a
 * loading caption, drawn on a rounded, filled background. Sizes are given in dp and converted with
 * the screen density.
 */
package com.torvanex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lange.torvanex.R;

/**
 * 等待框：进度圈加“加载中...”
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Pixel sizes are dp times density. At a density of 2.0 the padding is 40 px, the corner
        // radius 16 px and the gap above the caption 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);
        setContentView(layout);
        // Outside taps do not close the dialog. The back key still can, because cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }
}
