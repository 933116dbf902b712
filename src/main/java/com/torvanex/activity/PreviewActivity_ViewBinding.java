/*
 * Binds PreviewActivity's annotated views and routes taps on the back area to onViewClicked;
 * unbind undoes both. Lookups start from the given view, or from the window's decor view in the
 * one-argument constructor. They throw when an id is missing or the view has the wrong type.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View onclickLayoutLeftView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = Utils.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    onclickLayoutLeftView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind call throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.webView = null;
    target.myProgressBar = null;

    // Detaching the listener releases its captured reference to the activity.
    onclickLayoutLeftView.setOnClickListener(null);
    onclickLayoutLeftView = null;
  }
}
