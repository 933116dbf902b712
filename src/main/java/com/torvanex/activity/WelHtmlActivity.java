/*
 * Shows a notice page in a WebView. The URL and title come from the intent, and CommonSetWebView
 * sets up the view with the URL and the progress bar. The same helper clears the WebView's cache
 * and cookies when the screen is destroyed. The back key steps back through page history before it
 * leaves the screen.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.util.CommonSetWebView;
import com.lange.torvanex.R;

/**
 * 公告详情
 */
public class WelHtmlActivity extends BaseActivity {
    private RelativeLayout onclick_layout_left;
    private TextView actionbar_text;
    /**
     * htmlUrl is read from the "activityOrNoticeContent" extra and given to CommonSetWebView;
     * title fills the action bar.
     */
    private String htmlUrl, title;
    private WebView webView;
    private ProgressBar myProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webhtml);
        htmlUrl = getIntent().getStringExtra("activityOrNoticeContent");
        title = getIntent().getStringExtra("title");
        // intView must run after both extras are read, because it sets the title text.
        intView();
        setDatas();
        addListener();
    }

    private void intView() {
        View view = (View) findViewById(R.id.title);
        onclick_layout_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
        actionbar_text = (TextView) view.findViewById(R.id.actionbar_text);
        actionbar_text.setText(title);
        webView = (WebView) findViewById(R.id.webView);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    }

    private void setDatas() {
        CommonSetWebView.setIntWebSetting(this, webView, htmlUrl, myProgressBar);
    }

    private void addListener() {
        ((RelativeLayout) onclick_layout_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WelHtmlActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy and uses the same webView reference that was set up.
        CommonSetWebView.clearCacheCookie(this, webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 覆写该方法，当按下返回键的时候，并且当前网页可以返回，那么就返回上一个网页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
