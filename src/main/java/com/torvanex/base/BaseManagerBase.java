/*
 * Base for request managers. It holds fresh RequestParams and a url built from NetURL.URL_BASE
 * plus the method name, or the method name alone when isBasePath is false.
 */
package com.torvanex.base;

import android.content.Context;

import com.torvanex.http.RequestParams;
import com.torvanex.util.NetURL;

public class BaseManagerBase {

    protected RequestParams params = new RequestParams();
    protected String url;

    public BaseManagerBase(Context context, boolean isBasePath, String methodName) {
        url = (isBasePath ? NetURL.URL_BASE : "") + methodName;
    }
}
