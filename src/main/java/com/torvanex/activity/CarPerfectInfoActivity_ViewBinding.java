/*
 * Wires each view field of CarPerfectInfoActivity to its view in the inflated layout, and later
 * clears those fields again. Either constructor stores the activity, then looks up each resource
 * id under the source view and casts the result to the field's widget type. The one-argument form
 * uses the window's decor view as the source, so setContentView must already have run. unbind must
 * follow construction and can run only once: it drops the stored activity before nulling the
 * fields, so a second call finds it null and throws.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class CarPerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private CarPerfectInfoActivity target;

  @UiThread
  public CarPerfectInfoActivity_ViewBinding(CarPerfectInfoActivity target) {
    // Delegates with the decor view, whose subtree holds the content view set by setContentView,
    // so ids from the activity's layout are found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPerfectInfoActivity_ViewBinding(CarPerfectInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // holds a view of another type. A layout edit that drops or retypes one of these ids therefore
    // fails here at startup instead of later as a null field.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    // The cast is to Button, so the view under onclick_layout_right in this layout must be a
    // Button or a subclass of it.
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.tvSettlementType = Utils.findRequiredViewAsType(source, R.id.tvSettlementType, "field 'tvSettlementType'", TextView.class);
    target.tvFrameworkNo = Utils.findRequiredViewAsType(source, R.id.tvFrameworkNo, "field 'tvFrameworkNo'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tvEndPlace, "field 'tvEndPlace'", TextView.class);
    target.linear_visible = Utils.findRequiredViewAsType(source, R.id.linear_visible, "field 'linear_visible'", LinearLayout.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryType, "field 'tvDeliveryType'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tvTicketType, "field 'tvTicketType'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvLoadType = Utils.findRequiredViewAsType(source, R.id.tvLoadType, "field 'tvLoadType'", TextView.class);
    target.linearSupplyType = Utils.findRequiredViewAsType(source, R.id.linearSupplyType, "field 'linearSupplyType'", LinearLayout.class);
    target.tvSupplyType = Utils.findRequiredViewAsType(source, R.id.tvSupplyType, "field 'tvSupplyType'", TextView.class);
    target.linearLoadingBatch = Utils.findRequiredViewAsType(source, R.id.linearLoadingBatch, "field 'linearLoadingBatch'", LinearLayout.class);
    target.tvLoadingBatch = Utils.findRequiredViewAsType(source, R.id.tvLoadingBatch, "field 'tvLoadingBatch'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
    // etName and etPhone are the only editable fields bound; the others are display text or
    // container layouts.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvCommonAddress = Utils.findRequiredViewAsType(source, R.id.tvCommonAddress, "field 'tvCommonAddress'", TextView.class);
    target.llIsShow = Utils.findRequiredViewAsType(source, R.id.llIsShow, "field 'llIsShow'", LinearLayout.class);
    target.llNoneEndPlace = Utils.findRequiredViewAsType(source, R.id.ll_none_EndPlace, "field 'llNoneEndPlace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPerfectInfoActivity target = this.target;
    // A second call lands here, because the first call cleared the stored target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree; activity code
    // that reads these fields after unbind sees null.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvSettlementType = null;
    target.tvFrameworkNo = null;
    target.tvEndPlace = null;
    target.linear_visible = null;
    target.tvDeliveryType = null;
    target.tvAgreement = null;
    target.tvTicketType = null;
    target.tvCarType = null;
    target.tvLoadType = null;
    target.linearSupplyType = null;
    target.tvSupplyType = null;
    target.linearLoadingBatch = null;
    target.tvLoadingBatch = null;
    target.tvDestination = null;
    target.tvDetailAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCommonAddress = null;
    target.llIsShow = null;
    target.llNoneEndPlace = null;
  }
}
