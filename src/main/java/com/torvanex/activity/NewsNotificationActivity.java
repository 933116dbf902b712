/*
 * Shows a news notice in a WebView, with a custom title bar, a font-size button and a share
 * button. onCreate builds the views from the layout and sets the title from the "title" intent
 * extra. onResume rereads the title, page address, news title and author extras, then hands the
 * WebView, the address and the progress bar to CommonSetWebView, but only on the first resume or
 * when the address differs from the one last set up. Back, by key or by the title bar's left area,
 * opens MainActivity and finishes this screen, and onDestroy clears the WebView's cache and
 * cookies through CommonSetWebView.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.base.MyApplication;
import com.torvanex.util.CommonSetWebView;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

/**
 * 新闻通知详情
 */
public class NewsNotificationActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout onclick_layout_left;
	private ImageView bt1_praise;//点赞
	private ImageView bt2_collection;//收藏
	private ImageView bt3_adjust_textsize;//调整字体
	private ImageView bt4_share;//分享
	private WebView webView;//WebView
	private ProgressBar myProgressBar;

	/**
	 * Filled from intent extras in onResume; newsTitle, author and url_html are what the share
	 * dialog receives.
	 */
	private String title,url_html,newsTitle,author;
	/**
	 * The address last handed to CommonSetWebView, compared in onResume together with webViewSetUp
	 * so that a plain resume does not set the page up again.
	 */
	private String loadedUrl;
	private boolean webViewSetUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detailed);
		title = getIntent().getStringExtra("title");
		intView();
		onclick_layout_left.setOnClickListener(NewsNotificationActivity.this);
		bt3_adjust_textsize.setOnClickListener(NewsNotificationActivity.this);
		bt4_share.setOnClickListener(NewsNotificationActivity.this);
	}

	/**初始化控件*/
	private void intView() {
		//自定义标题
		View titleLayout = findViewById(R.id.title);
		onclick_layout_left = (RelativeLayout) titleLayout.findViewById(R.id.onclick_layout_left);
		TextView actionbar_text = (TextView) titleLayout.findViewById(R.id.actionbar_text);
		actionbar_text.setText(title);
		webView = (WebView) findViewById(R.id.webView);
		myProgressBar = (ProgressBar)findViewById(R.id.myProgressBar);
		bt1_praise = (ImageView) findViewById(R.id.bt1_praise);
		bt2_collection = (ImageView) findViewById(R.id.bt2_collection);
		bt3_adjust_textsize = (ImageView)findViewById(R.id.bt3_adjust_textsize);
		bt4_share = (ImageView)findViewById(R.id.bt4_share);
		// Only the font-size and share buttons are made visible here; the like and favourite
		// buttons keep whatever visibility the layout gives them.
		bt3_adjust_textsize.setVisibility(View.VISIBLE);
		bt4_share.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		title = getIntent().getStringExtra("title");
		url_html = getIntent().getStringExtra("url_html");
		newsTitle = getIntent().getStringExtra("newsTitle");
		author = getIntent().getStringExtra("author");
		// The page at url_html is set up the first time, and again only when url_html has changed.
		if (!webViewSetUp || !TextUtils.equals(url_html, loadedUrl)) {
			CommonSetWebView.setIntWebSetting(this,webView,url_html,myProgressBar);
			loadedUrl = url_html;
			webViewSetUp = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonSetWebView.clearCacheCookie(this,webView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the press of Back is acted on, and the event is still passed to the default handler
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			returnMethod();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the Back key and the title bar's left area, so both leave the same way:
	 * MainActivity is launched first, then this screen finishes.
	 */
	private void returnMethod() {
		CommonUtil.launchActivity(NewsNotificationActivity.this, MainActivity.class);
		NewsNotificationActivity.this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.onclick_layout_left:
				//返回
				returnMethod();
				break;
			case R.id.bt3_adjust_textsize:
				//调整字体
				CommonUtil.showChooseDialog(this,webView,"1");
				break;
			case R.id.bt4_share:
				//分享
				CommonUtil.showShareDialog(NewsNotificationActivity.this, MyApplication.getInstance().api, MyApplication.getInstance().mTencent, newsTitle, author ,url_html,"1");
				break;
			default:
				break;
		}
	}
}
