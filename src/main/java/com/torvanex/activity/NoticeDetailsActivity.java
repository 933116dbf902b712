/*
 * Shows a notice page in a WebView. onCreate reads the title from the serialized NoticeBean extra
 * "data" and the page address from the "url" extra. CommonSetWebView loads the page with the
 * progress bar, and in onDestroy it clears cache and cookies for the same view.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.util.CommonSetWebView;
import com.lange.torvanex.R;

/**
 * 公告详情：标题取自"data"(NoticeBean)，页面地址取自"url"
 */
public class NoticeDetailsActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_webview);
        // Callers must put a NoticeBean under "data"; its title is read below without a null
        // check.
        NoticeBean bean = (NoticeBean) getIntent().getSerializableExtra("data");
        View view = findViewById(R.id.include);
        ((TextView) view.findViewById(R.id.actionbar_text)).setText(bean.getTitle());
        view.findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        view.findViewById(R.id.onclick_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        CommonSetWebView.setIntWebSetting(this, webView, getIntent().getStringExtra("url"),
                (ProgressBar) findViewById(R.id.myProgressBar));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is kept as a field so that the instance loaded in onCreate is the one cleared
        // here.
        CommonSetWebView.clearCacheCookie(this, webView);
    }
}
