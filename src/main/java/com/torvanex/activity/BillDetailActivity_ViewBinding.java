/*
 * Connects each view field of BillDetailActivity to its view in the layout and later clears those
 * references. The constructor looks up every id under the source view and casts it to the field's
 * declared type. unbind nulls the same fields so the activity stops holding the view tree. Binding
 * happens once and unbind must run exactly once; a second call throws.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; the layout must already be inflated into the window, that is, setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is absent under source or the
    // view is not of the given class. A layout edit that drops or retypes a view therefore fails
    // at bind time instead of leaving a null field.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    target.tvContractNumber = Utils.findRequiredViewAsType(source, R.id.tvContractNumber, "field 'tvContractNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvFrameContractNo = Utils.findRequiredViewAsType(source, R.id.tvFrameContractNo, "field 'tvFrameContractNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvLoadNo = Utils.findRequiredViewAsType(source, R.id.tvLoadNo, "field 'tvLoadNo'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemSpe = Utils.findRequiredViewAsType(source, R.id.tvItemSpe, "field 'tvItemSpe'", TextView.class);
    target.tvOutStorage = Utils.findRequiredViewAsType(source, R.id.tvOutStorage, "field 'tvOutStorage'", TextView.class);
    target.tvOutStatus = Utils.findRequiredViewAsType(source, R.id.tvOutStatus, "field 'tvOutStatus'", TextView.class);
    target.tvOutWeight = Utils.findRequiredViewAsType(source, R.id.tvOutWeight, "field 'tvOutWeight'", TextView.class);
    target.tvTheoryWeight = Utils.findRequiredViewAsType(source, R.id.tvTheoryWeight, "field 'tvTheoryWeight'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvPhTime = Utils.findRequiredViewAsType(source, R.id.tvPhTime, "field 'tvPhTime'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tvOutTime, "field 'tvOutTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // Unlike its neighbours this field is cast to Button, so the view under this id must be a
    // Button or a subclass of it.
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.tvPhDate = Utils.findRequiredViewAsType(source, R.id.tvPhDate, "field 'tvPhDate'", TextView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tvOutDate, "field 'tvOutDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  /**
   * Subclass overrides must call through to this method, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // repeated call sees null and throws instead of clearing twice.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added there must also be
    // added to this list.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.tvContractNumber = null;
    target.tvState = null;
    target.tvFrameContractNo = null;
    target.tvOrderNo = null;
    target.tvCompanyName = null;
    target.tvLoadNo = null;
    target.tvCarNo = null;
    target.tvDriverPhone = null;
    target.tvItemName = null;
    target.tvItemSpe = null;
    target.tvOutStorage = null;
    target.tvOutStatus = null;
    target.tvOutWeight = null;
    target.tvTheoryWeight = null;
    target.tvOrderPrice = null;
    target.tvAllMoney = null;
    target.tvPhTime = null;
    target.tvOutTime = null;
    target.tvEndTime = null;
    target.onclickLayoutRight = null;
    target.tvPhDate = null;
    target.tvOutDate = null;
    target.tvEndDate = null;
  }
}
