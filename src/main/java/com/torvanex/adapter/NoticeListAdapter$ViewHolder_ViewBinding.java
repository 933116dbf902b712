/*
 * Fills the four view fields of a NoticeListAdapter.ViewHolder from a row view and clears them on
 * unbind. Each lookup casts the found view to the field's type, and unbind may run only once.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.ViewHolder target;

  @UiThread
  public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    // The layout ids differ from the field names (insert_user_name fills insertUserName), and the
    // quoted description names the field in the error raised when the id is absent.
    target.insertUserName = Utils.findRequiredViewAsType(source, R.id.insert_user_name, "field 'insertUserName'", TextView.class);
    target.insertDate = Utils.findRequiredViewAsType(source, R.id.insert_date, "field 'insertDate'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvNoticeTitle = null;
    target.insertUserName = null;
    target.insertDate = null;
    target.llNotice = null;
  }
}
