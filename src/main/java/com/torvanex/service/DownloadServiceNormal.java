/*
 * Downloads the file named by the url extra into update.apk in the external storage root on the
 * IntentService worker thread, reports whole percentages to the receiver extra with
 * UPDATE_PROGRESS, then opens the system installer. A final 100 is sent whether or not the
 * download succeeded.
 */
package com.torvanex.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，进度（0~100）通过 receiver 回传，下载完成后打开安装界面
 */
public class DownloadServiceNormal extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;

    public DownloadServiceNormal() {
        super("DownloadServiceNormal");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // The same file name is reused, so each download overwrites the previous one.
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long total = 0;
            int len, progress = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                // A message goes out only when the whole percentage rises; with a length of
                // 1,000,000, 8,192 bytes gives 0 and no message, 16,384 gives 1 and one message.
                // total is a long, so total * 100 does not overflow int, and an unknown length
                // (-1) sends nothing until the final 100.
                if (length > 0 && total * 100 / length > progress) {
                    progress = (int) (total * 100 / length);
                    sendProgress(receiver, progress);
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            install(apk);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 下载结束（成功或失败）都关闭进度框
        sendProgress(receiver, 100);
    }

    private void sendProgress(ResultReceiver receiver, int progress) {
        Bundle data = new Bundle();
        data.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, data);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.torvanex.provider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK is required to
        // start an activity from a service context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
