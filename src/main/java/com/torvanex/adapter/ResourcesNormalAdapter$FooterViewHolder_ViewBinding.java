/*
 * Fills in and clears the three load-more footer views of a
 * ResourcesNormalAdapter.FooterViewHolder. The constructor looks up each view by id in the
 * inflated footer row and stores it in the holder's field, and unbind sets those fields back to
 * null.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class ResourcesNormalAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ResourcesNormalAdapter.FooterViewHolder target;

  @UiThread
  public ResourcesNormalAdapter$FooterViewHolder_ViewBinding(
      ResourcesNormalAdapter.FooterViewHolder target, View source) {
    this.target = target;


    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);

    target.mTvLoadText = Utils.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ResourcesNormalAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mPbLoad = null;

    target.mTvLoadText = null;

    target.mLoadLayout = null;
  }
}
