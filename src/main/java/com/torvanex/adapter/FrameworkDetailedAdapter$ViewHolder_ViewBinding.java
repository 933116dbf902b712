/*
 * Connects each TextView field of FrameworkDetailedAdapter.ViewHolder to the view with the
 * matching id inside one inflated row, and disconnects them again on request. The constructor runs
 * when the holder calls ButterKnife.bind and looks up every view under the source row. unbind
 * nulls the same sixteen fields and the target reference. The binding is single-use: after unbind
 * the target is gone, so a second unbind fails instead of doing nothing.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class FrameworkDetailedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FrameworkDetailedAdapter.ViewHolder target;

  @UiThread
  public FrameworkDetailedAdapter$ViewHolder_ViewBinding(FrameworkDetailedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id or the view is not a TextView,
    // construction fails with an exception naming the quoted field, instead of leaving a null
    // field for getView to hit later.
    target.item_Name = Utils.findRequiredViewAsType(source, R.id.item_Name, "field 'item_Name'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.thickness_diameter = Utils.findRequiredViewAsType(source, R.id.thickness_diameter, "field 'thickness_diameter'", TextView.class);
    target.width = Utils.findRequiredViewAsType(source, R.id.width, "field 'width'", TextView.class);
    target.item_length = Utils.findRequiredViewAsType(source, R.id.item_length, "field 'item_length'", TextView.class);
    target.item_metering = Utils.findRequiredViewAsType(source, R.id.item_metering, "field 'item_metering'", TextView.class);
    target.size_information = Utils.findRequiredViewAsType(source, R.id.size_information, "field 'size_information'", TextView.class);
    target.warehouse_name = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouse_name'", TextView.class);
    target.unit_weight = Utils.findRequiredViewAsType(source, R.id.unit_weight, "field 'unit_weight'", TextView.class);
    target.order_weight = Utils.findRequiredViewAsType(source, R.id.order_weight, "field 'order_weight'", TextView.class);
    target.order_quantity = Utils.findRequiredViewAsType(source, R.id.order_quantity, "field 'order_quantity'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.starting_point_code = Utils.findRequiredViewAsType(source, R.id.starting_point_code, "field 'starting_point_code'", TextView.class);
    target.end_point_code = Utils.findRequiredViewAsType(source, R.id.end_point_code, "field 'end_point_code'", TextView.class);
    target.contract_delivery_date = Utils.findRequiredViewAsType(source, R.id.contract_delivery_date, "field 'contract_delivery_date'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkDetailedAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; target is cleared before the fields so that any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_Name = null;
    target.brand = null;
    target.thickness_diameter = null;
    target.width = null;
    target.item_length = null;
    target.item_metering = null;
    target.size_information = null;
    target.warehouse_name = null;
    target.unit_weight = null;
    target.order_weight = null;
    target.order_quantity = null;
    target.cost = null;
    target.starting_point_code = null;
    target.end_point_code = null;
    target.contract_delivery_date = null;
    target.tvNotes = null;
  }
}
