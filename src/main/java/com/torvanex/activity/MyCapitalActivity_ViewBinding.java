/*
 * Binds MyCapitalActivity's six views by id and releases them with the same ButterKnife pattern:
 * the one-argument constructor searches the window's decor view, each required lookup fills a
 * package-visible field, and unbind nulls those fields.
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

public class MyCapitalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it.
   */
  private MyCapitalActivity target;

  @UiThread
  public MyCapitalActivity_ViewBinding(MyCapitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCapitalActivity_ViewBinding(MyCapitalActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field named in the
    // message.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.xlList = Utils.findRequiredViewAsType(source, R.id.xlList, "field 'xlList'", XListView.class);
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCapitalActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not use them.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.etCompanyName = null;
    target.tvSearch = null;
    target.xlList = null;
    target.onclickLayoutRight = null;
  }
}
