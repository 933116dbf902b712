/*
 * Adds nothing to SpinerPopWindow and reaches its protected Context constructor, so it behaves
 * exactly like it.
 */
package com.torvanex.spinerwidget;

import android.content.Context;

/**
 * 省、市、县的下拉选择窗口，显示ProvinceFatherSpinerAdapter的列表（SpinerPopWindow同样的窗口），点中一行后关闭并回调onItemClick。
 */
public class ProvinceSpinerPopWindow extends SpinerPopWindow {

	public ProvinceSpinerPopWindow(Context context) {
		super(context);
	}
}
