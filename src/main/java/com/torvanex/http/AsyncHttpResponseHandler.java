/*
 * Base response handler that leaves onStart and onFinish empty and onSuccess to subclasses, and on
 * failure shows a network error toast only when a live Activity was supplied.
 */
package com.torvanex.http;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler implements ResponseHandlerInterface {

    private Context context;

    public AsyncHttpResponseHandler() {
    }

    public AsyncHttpResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * 界面还在时提示网络连接失败
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // With the no-argument constructor the context is null, so no toast appears; a finishing
        // or destroyed Activity is skipped too.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
    }
}
