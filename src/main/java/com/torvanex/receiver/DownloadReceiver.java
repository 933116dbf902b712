/*
 * Receives progress sent by DownloadServiceNormal and drives the shared
 * CommonUtil.mProgressDialog, which must already exist; callbacks run on the Handler passed to the
 * constructor.
 */
package com.torvanex.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.torvanex.service.DownloadServiceNormal;
import com.torvanex.util.CommonUtil;

/**
 * 接收 DownloadServiceNormal 的下载进度，更新进度框，到 100 时关闭
 */
public class DownloadReceiver extends ResultReceiver {

    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == DownloadServiceNormal.UPDATE_PROGRESS) {
            int progress = resultData.getInt("progress");
            // 进度框由 CommonUtil.intProgressDialogMethod 创建
            CommonUtil.mProgressDialog.setProgress(progress);
            // The service sends 100 after both success and failure, so the dialog is dismissed
            // either way.
            if (progress == 100) {
                CommonUtil.mProgressDialog.dismiss();
            }
        }
    }
}
