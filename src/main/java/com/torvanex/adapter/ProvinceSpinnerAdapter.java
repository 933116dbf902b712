/*
 * Spinner adapter over CatagerObject items; apart from its constructor it adds nothing to
 * ProvinceFatherSpinerAdapter.
 */
package com.torvanex.adapter;

import android.content.Context;

import com.torvanex.entity.CatagerObject;

/**
 * 省、市、县下拉列表Adapter
 */
public class ProvinceSpinnerAdapter extends ProvinceFatherSpinerAdapter<CatagerObject> {
	public ProvinceSpinnerAdapter(Context context) {
		super(context);
	}
}
