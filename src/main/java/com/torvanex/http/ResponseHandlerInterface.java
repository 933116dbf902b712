/*
 * Callback contract for AsyncHttpClient.post, which passes status 0 and null headers and body to
 * onFailure when no response arrives.
 */
package com.torvanex.http;

import org.apache.http.Header;

/**
 * AsyncHttpClient 在主线程上依次回调：onStart，onSuccess 或 onFailure，onFinish
 */
public interface ResponseHandlerInterface {

    void onStart();

    void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    void onFinish();
}
