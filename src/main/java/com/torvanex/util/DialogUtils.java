/*
 * Builds and shows a two-button confirmation dialog whose buttons forward to a caller-supplied
 * DialogClickInterface, with back-key and outside-touch dismissal set separately.
 */
package com.torvanex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvanex.appinterface.DialogClickInterface;

public class DialogUtils {

    /**
     * 确定/取消对话框；cancelable：返回键可关闭，canceledOnTouchOutside：点外部可关闭
     */
    public static void showDialog(Activity activity, String title, String message, boolean cancelable, boolean canceledOnTouchOutside, final DialogClickInterface dialogClickInterface) {
        // The positive button calls onClick and the negative button calls nagtiveOnClick, and
        // either button closes the dialog. Closing it with the back key or an outside touch calls
        // neither. dialogClickInterface must not be null, because each button uses it when tapped.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogClickInterface.onClick();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogClickInterface.nagtiveOnClick();
                    }
                })
                .create();
        // This is set on the created dialog because the builder has no such option, and it is
        // applied before show.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
