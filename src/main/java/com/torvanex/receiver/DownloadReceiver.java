package com.torvanex.receiver;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.torvanex.service.DownloadServiceNormal;

/**
 * 接收 DownloadServiceNormal 的下载进度，更新进度框，到 100 时关闭
 */
public class DownloadReceiver extends ResultReceiver {

    /** 下载进度框，由 CommonUtil.intProgressDialogMethod 创建时设置 */
    public static ProgressDialog progressDialog;

    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == DownloadServiceNormal.UPDATE_PROGRESS) {
            int progress = resultData.getInt("progress");
            progressDialog.setProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
            }
        }
    }
}
