/*
 * Binds AbstractSpinerAdapter to CatagerObject items; the constructor only forwards its two
 * arguments to the parent.
 */
package com.torvanex.adapter;

import android.content.Context;

import com.torvanex.entity.CatagerObject;

/**
 * 品类下拉列表Adapter
 */
public class CatageSpinerAdapter extends AbstractSpinerAdapter<CatagerObject>
{
	public CatageSpinerAdapter(Context context,int spinnerTextViewId){
		super(context,spinnerTextViewId);
	}
}
