/*
 * Wires the twelve row views of a ResourcesNormalAdapter.ItemViewHolder: ten TextViews that show a
 * stock entry and two EditTexts for the order quantity and weight. The constructor finds each view
 * by id in the row view and casts it to the field's type, and findRequiredViewAsType raises an
 * error if the view is absent. unbind sets every field back to null and may run only once per
 * binding.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class ResourcesNormalAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ResourcesNormalAdapter.ItemViewHolder target;

  @UiThread
  public ResourcesNormalAdapter$ItemViewHolder_ViewBinding(ResourcesNormalAdapter.ItemViewHolder target,
      View source) {
    this.target = target;


    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);

    target.item_texture = Utils.findRequiredViewAsType(source, R.id.item_texture, "field 'item_texture'", TextView.class);

    // The field named item_model_lenth is bound to the R.id.item_model view. The string passed
    // along names the field in the error raised when that view is missing.
    target.item_model_lenth = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'item_model_lenth'", TextView.class);

    target.item_unit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'item_unit'", TextView.class);

    target.warehouse_name = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouse_name'", TextView.class);

    target.steel_mills = Utils.findRequiredViewAsType(source, R.id.steel_mills, "field 'steel_mills'", TextView.class);

    target.item_weight = Utils.findRequiredViewAsType(source, R.id.item_weight, "field 'item_weight'", TextView.class);

    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);

    target.available_quantity = Utils.findRequiredViewAsType(source, R.id.available_quantity, "field 'available_quantity'", TextView.class);

    target.available_weight = Utils.findRequiredViewAsType(source, R.id.available_weight, "field 'available_weight'", TextView.class);

    // The adapter attaches its text watcher and touch listener to input_quantity only;
    // input_weight is just filled in and has its cursor moved to the end.
    target.input_quantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'input_quantity'", EditText.class);

    target.input_weight = Utils.findRequiredViewAsType(source, R.id.input_weight, "field 'input_weight'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ResourcesNormalAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind hit the exception above instead of nulling the
    // fields a second time.
    this.target = null;


    target.item_name = null;

    target.item_texture = null;

    target.item_model_lenth = null;

    target.item_unit = null;

    target.warehouse_name = null;

    target.steel_mills = null;

    target.item_weight = null;

    target.item_price = null;

    target.available_quantity = null;

    target.available_weight = null;

    target.input_quantity = null;

    target.input_weight = null;
  }
}
