/*
 * Binds the five annotated view fields of ContractDetailActivity. The constructor looks up each id
 * under the source view and casts it to the field's type. unbind clears the fields and the stored
 * target.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Uses the window's decor view as the root to search, so it covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    this.target = target;

    target.actionbar_text = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbar_text'", TextView.class);
    target.onclick_layout_left = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclick_layout_left'", RelativeLayout.class);
    target.onclick_layout_right = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclick_layout_right'", Button.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_text = null;
    target.onclick_layout_left = null;
    target.onclick_layout_right = null;
    target.et_detail = null;
    target.lv_list = null;
  }
}
