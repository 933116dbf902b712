/*
 * Callback that receives the entries DictApi loaded, together with the TextView passed to that
 * request.
 */
package com.torvanex.DictionImpl;

import android.widget.TextView;

import com.torvanex.entity.DictItemBean;

import java.util.List;

public interface WordBookView {
    public void getDictData(List<DictItemBean> list, TextView textView);
}
