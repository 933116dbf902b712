/*
 * Common parent of the app's activities; it gives each one the application singleton and its
 * shared WeChat API handle as fields.
 */
package com.torvanex.base;

import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class BaseActivity extends AppCompatActivity {

    // 在构造时取得，WXEntryActivity 在 super.onCreate 之前就用到 api
    protected MyApplication application = MyApplication.getInstance();
    protected IWXAPI api = application.api;
}
