/*
 * Butter Knife binding for FrameworkActivity: the constructor finds six views under a root view
 * and stores each in the matching field of the activity, and unbind() sets those fields back to
 * null. The binding keeps a reference to the activity only between these two calls, and unbind()
 * may succeed only once.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

public class FrameworkActivity_ViewBinding implements Unbinder {
  private FrameworkActivity target;

  @UiThread
  public FrameworkActivity_ViewBinding(FrameworkActivity target) {
    // With no root view given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameworkActivity_ViewBinding(FrameworkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error, so the binding fails at construction rather than leaving a
    // field null.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", TextView.class);
    target.etFrameworkNo = Utils.findRequiredViewAsType(source, R.id.etFrameworkNo, "field 'etFrameworkNo'", EditText.class);
    target.xlList = Utils.findRequiredViewAsType(source, R.id.xlList, "field 'xlList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkActivity target = this.target;
    // A second unbind() finds target already null and throws, so clearing twice is reported
    // instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity once unbind() returns.
    this.target = null;

    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.text_search = null;
    target.etFrameworkNo = null;
    target.xlList = null;
  }
}
