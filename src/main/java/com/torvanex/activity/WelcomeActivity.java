/*
 * Splash screen: an image fades in over 2000 ms while a task posted to the shared application
 * handler waits 2500 ms and then picks the next screen. The saved user code and password are read
 * when the task is posted, and the auto-login flag is read when it runs. onDestroy removes the
 * pending task so it does not fire after the screen is gone. The animation listener methods are
 * empty.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.torvanex.base.BaseActivity;
import com.torvanex.base.MyApplication;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

/**
 * 设置开机动画
 *
 */
public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener {
	/** 启动界面的imageview. */
	private ImageView iv_start;
	private String userId, password;
	/**
	 * Kept so onDestroy can remove this same runnable from the handler.
	 */
	private Runnable startRunnable;

	/**
	 * 初始化的操作
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_welcome);
		iv_start = (ImageView) this.findViewById(R.id.iv_start);
		startAnim();
		startNextActivity();
	}

	private void startNextActivity() {
		userId = PreforenceUtils.getStringData("loginInfo", "userCode");
		password = PreforenceUtils.getStringData("loginInfo", "password");
		// The 2500 ms delay is 500 ms longer than the fade, so the image is fully shown before
		// navigation.
		MyApplication.handler.postDelayed(startRunnable = new Runnable() {

			@Override
			public void run() {
				// 从sharedPreferences中读取是否自动登录
				boolean autoLogin = PreforenceUtils.getBooleanData("loginInfo", "autoLogin");
				// With auto-login off, MainActivity opens directly. With it on, a missing user
				// code or password, or no network, leads to LoginActivity.
				if (autoLogin) {
					if (TextUtils.isEmpty(userId) || userId.equals("")) {
						CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
						WelcomeActivity.this.finish();
					} else {
						if (TextUtils.isEmpty(password) || password.equals("")) {
							CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
							WelcomeActivity.this.finish();
						} else {
							if (CommonUtil.getNetworkRequest(WelcomeActivity.this)) {
								// Only this branch submits a login, and it does not finish this
								// screen itself; the activity is passed to loginSubmit.
								LoginManager.getLoginManager().loginSubmit(userId, password, WelcomeActivity.this, "0", "");
							} else {
								CommonUtil.launchActivity(WelcomeActivity.this, LoginActivity.class);
								WelcomeActivity.this.finish();
							}
						}
					}
				} else {
					CommonUtil.launchActivity(WelcomeActivity.this, MainActivity.class);
					WelcomeActivity.this.finish();
				}
			}
		}, 2500);
	}

	/**
	 * 开启动画.
	 */
	private void startAnim() {
		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(2000);// 设置动画时间
		alpha.setFillAfter(true);// 动画结束后停在最后一帧
		alpha.setAnimationListener(this);
		iv_start.startAnimation(alpha);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	protected void onDestroy() {
		// Removing by the saved reference cancels the navigation if the screen closes before 2500
		// ms pass.
		MyApplication.handler.removeCallbacks(startRunnable);
		super.onDestroy();
	}

}
