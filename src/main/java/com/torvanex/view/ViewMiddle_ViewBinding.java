/*
 * Fills ViewMiddle's four view fields by id and clears them again; ButterKnife.bind(this) in the
 * ViewMiddle constructor uses it. Each lookup is required, so a missing id or wrong view type in
 * view_middle fails at bind time instead of leaving a null field.
 */
package com.torvanex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class ViewMiddle_ViewBinding implements Unbinder {
  private ViewMiddle target;

  @UiThread
  public ViewMiddle_ViewBinding(ViewMiddle target) {
    // With one argument, the ViewMiddle itself is the root searched for the views.
    this(target, target);
  }

  @UiThread
  public ViewMiddle_ViewBinding(ViewMiddle target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    target.button_reset = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'button_reset'", TextView.class);
    target.button_confirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'button_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMiddle target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.linear_bottom = null;
    target.button_reset = null;
    target.button_confirm = null;
  }
}
