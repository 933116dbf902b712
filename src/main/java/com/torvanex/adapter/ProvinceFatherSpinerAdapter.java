/*
 * Binds the parent spinner adapter with a fixed argument of 1 and re-exports its item-select
 * listener under this type.
 */
package com.torvanex.adapter;

import android.content.Context;

/**
 * 省、市、县下拉列表的Adapter基类：AbstractSpinerAdapter的不带图标的列表，每行显示数据的toString()。
 */
public abstract class ProvinceFatherSpinerAdapter<T> extends AbstractSpinerAdapter<T> {

	public ProvinceFatherSpinerAdapter(Context context) {
		super(context, 1);
	}

	public static interface IOnItemSelectListener extends AbstractSpinerAdapter.IOnItemSelectListener {
	}
}
