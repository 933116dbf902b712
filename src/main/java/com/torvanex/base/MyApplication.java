/*
 * Process-wide singleton. In onCreate it creates the shared HTTP client, the LoginManager, the
 * WeChat and QQ SDK handles and a main-thread Handler, and it tracks activities through lifecycle
 * callbacks. getInstance returns null until onCreate has run, so BaseActivity's field initializers
 * rely on the Application being created first. exit finishes the tracked activities and drops
 * pending handler work.
 */
package com.torvanex.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torvanex.http.AsyncHttpClient;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.NetURL;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;
    /** 主线程 Handler */
    public static Handler handler;
    /** 本地版本号 */
    public String localVersion;
    /** 新版本安装包地址，由版本检查填入 */
    public String downLoadUrl;
    public IWXAPI api;
    public Tencent mTencent;
    private AsyncHttpClient client;
    private LoginManager loginManager;
    /**
     * Added in onActivityCreated and removed in onActivityDestroyed, so it holds the activities
     * created and not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code later in onCreate and any activity constructed afterwards sees the
        // instance.
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        client = new AsyncHttpClient();
        loginManager = new LoginManager();
        try {
            // On failure localVersion stays null and the error is only printed.
            localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        api = WXAPIFactory.createWXAPI(this, NetURL.APP_ID_WEIXIN, true);
        api.registerApp(NetURL.APP_ID_WEIXIN);
        mTencent = Tencent.createInstance(NetURL.APP_ID_QQ, this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public AsyncHttpClient getClient() {
        return client;
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    /**
     * 退出程序：关闭所有界面，取消主线程上待执行的任务
     */
    public void exit() {
        // Iterates a copy so that removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // A null token removes every pending callback and message on the main handler.
        handler.removeCallbacksAndMessages(null);
    }
}
