/*
 * Builds a request for one named server method on top of BaseManagerBase, with the constructor
 * handing context, isBasePath and methodName straight to the base class. getVerify adds phone and
 * uidCode to the inherited params under keys of the same names.
 */
package com.torvanex.manager;

import android.content.Context;

import com.torvanex.base.BaseManagerBase;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.ResponseHandlerInterface;

public class VerifyManager extends BaseManagerBase {

    public VerifyManager(Context context, boolean isBasePath, String methodName) {
        super(context, isBasePath, methodName);
    }

    public void getVerify(String phone,String uidCode, ResponseHandlerInterface responseHandler){
        params.add("phone", phone);
        params.add("uidCode", uidCode);
    }

    public void getUidCode(AsyncHttpResponseHandler handler){

    }
}
