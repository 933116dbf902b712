/*
 * Shows messages in one shared toast centred on screen. The first call builds it from the
 * application context with a long duration. Later calls replace its text and switch to the short
 * duration before showing it again.
 */
package com.torvanex.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToastView {
	private static Toast mToast;
	public static final int AIRPLAY_MESSAGE_HIDE_TOAST = 1;
	public static void showToast(String sContent, Context context) {
	    if(mToast == null){
	    	try {
	    		mToast = Toast.makeText(context.getApplicationContext(), sContent, Toast.LENGTH_LONG);
	    		mToast.setGravity(Gravity.CENTER, 0, 0);
	        	mToast.show();
			} catch (Exception e) {
				mToast = null; 
				return;
			}
    	
	    }else{
	    	// reuse the existing toast so repeated messages replace each other
	    	try {
	    		mToast.setText(sContent);
	    	} catch (Exception e) {
	    		
			}
	    	// 0 equals Toast.LENGTH_SHORT, so only the first message stays up for the long
	    	// duration.
	    	mToast.setDuration(0);
	    }
		mToast.show();
	}
}
