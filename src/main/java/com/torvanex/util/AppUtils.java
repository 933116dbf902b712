/*
 * Static helpers for activities: vertical XRecyclerView setup with pull-to-refresh and load-more
 * switches, an 11-digit phone check, and an alert dialog wired to a DialogClickInterface.
 */
package com.torvanex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvanex.appinterface.DialogClickInterface;

public class AppUtils {

    /**
     * 纵向列表；pullRefresh：下拉刷新，loadingMore：上拉加载
     */
    public static void initListView(Activity activity, XRecyclerView recyclerView, boolean pullRefresh, boolean loadingMore) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(pullRefresh);
        recyclerView.setLoadingMoreEnabled(loadingMore);
    }

    /**
     * 11位手机号
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // The whole string must be 1 followed by ten digits: 12345678901 passes, while
        // +8612345678901, 1234567890 and null fail.
        return phoneNumber != null && phoneNumber.matches("1\\d{10}");
    }

    /**
     * type为"1"时带“取消”按钮，否则只有“确定”
     */
    public static void showDialog(Activity activity, String title, String message, String type, final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicking either button also closes the dialog, as AlertDialog buttons do
                        // by default.
                        dialogClickInterface.onClick();
                    }
                });
        // Any type other than "1", including null, leaves only the positive button; the negative
        // one calls nagtiveOnClick.
        if ("1".equals(type)) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogClickInterface.nagtiveOnClick();
                }
            });
        }
        builder.show();
    }
}
