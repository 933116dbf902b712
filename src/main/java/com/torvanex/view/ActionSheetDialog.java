/*
 * Builds a bottom-anchored menu dialog in code: an optional title row, a column of option rows
 * added one by one, and a separate cancel row. builder must be called first, because it creates
 * the dialog and the views that setTitle, setCancelable, setCanceledOnTouchOutside and
 * addSheetItem change. Each returns this, so calls can be chained before show. Tapping an option
 * reports its 1-based position and closes the dialog, while tapping cancel only closes it.
 */
package com.torvanex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lange.torvanex.R;

/**
 * 底部弹出的选择菜单：可选的标题、若干选项和一个“取消”。
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    private TextView txt_title;
    private int padding;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // Row padding is 14 dp converted to pixels, and half of it separates the cancel row from
        // the options.
        padding = (int) (14 * context.getResources().getDisplayMetrics().density);
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The gray root shows through the 1 px margins between the white rows and through the gap
        // above cancel, which makes them look like separators.
        root.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        txt_title = createRow("", Color.GRAY);
        // Stays hidden until setTitle is called, so a menu without a title shows only the options
        // and cancel.
        txt_title.setVisibility(View.GONE);
        root.addView(txt_title);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        root.addView(lLayout_content);
        TextView txt_cancel = createRow("取消", Color.BLACK);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding / 2;
        root.addView(txt_cancel, cancelParams);

        // The window is pinned to the bottom and spans the full width, with its height fitted to
        // the rows.
        dialog = new Dialog(context, R.style.dialog_bottom_style);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_select_pic);
        return this;
    }

    public ActionSheetDialog setTitle(String title, int textSize) {
        txt_title.setText(title);
        // textSize is taken in sp, the TextView default unit.
        txt_title.setTextSize(textSize);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The position counts the rows already added, so the first item gets 1, the second 2, and
        // so on. It is fixed when the item is added.
        final int which = lLayout_content.getChildCount() + 1;
        // Red selects one fixed color, and Blue or a null color gets the other.
        TextView item = createRow(strItem, color == SheetItemColor.Red ? Color.parseColor("#FD4A2E") : Color.parseColor("#037BFF"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null. It runs before the dialog is dismissed.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = 1;
        lLayout_content.addView(item, itemParams);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared style for the title, option and cancel rows: 18 sp centered text on white with equal
     * padding on all sides.
     */
    private TextView createRow(String text, int textColor) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(textColor);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue, Red
    }
}
