/*
 * Sets up a WebView to run JavaScript, keep navigation inside itself and mirror load progress in
 * an optional ProgressBar, then loads the URL; a second helper clears its cache, history and
 * cookies.
 */
package com.torvanex.util;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class CommonSetWebView {

    /**
     * 开启JavaScript，链接在本WebView内打开，进度条（可为null）随加载进度变化，加载完隐藏
     */
    public static void setIntWebSetting(Activity activity, WebView webView, String url, final ProgressBar progressBar) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading in the same view stops the system from handing
                // links to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                // The bar hides at 100 and shows again when a later page starts loading below 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.loadUrl(url);
    }

    public static void clearCacheCookie(Activity activity, WebView webView) {
        // true also deletes disk cache files; removeAllCookies runs asynchronously with no
        // callback.
        webView.clearCache(true);
        webView.clearHistory();
        CookieManager.getInstance().removeAllCookies(null);
    }
}
