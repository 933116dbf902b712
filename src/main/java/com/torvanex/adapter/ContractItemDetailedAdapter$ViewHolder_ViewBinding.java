/*
 * Fills and later clears the view fields of a ContractItemDetailedAdapter.ViewHolder, following
 * the Butter Knife Unbinder contract. The constructor looks up each field's view in the row by id,
 * checks that it is a TextView, and assigns it to the holder. unbind nulls those same fields and
 * drops the holder reference. A holder is therefore bound once at construction and may be unbound
 * only once.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class ContractItemDetailedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractItemDetailedAdapter.ViewHolder target;

  /**
   * Runs on the UI thread. Utils.findRequiredViewAsType throws if an id is absent from source or
   * the view is not a TextView, and the quoted field description is used in that error message.
   */
  @UiThread
  public ContractItemDetailedAdapter$ViewHolder_ViewBinding(ContractItemDetailedAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind knows which holder to clear; it is nulled once unbinding has happened.
    this.target = target;

    // There is one lookup per holder field, 21 in all, and each pairs a layout id with the field
    // of the same meaning. Adding a @BindView field to the holder without a matching line here
    // would leave that field null.
    target.item_position = Utils.findRequiredViewAsType(source, R.id.item_position, "field 'item_position'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTexture = Utils.findRequiredViewAsType(source, R.id.item_texture, "field 'itemTexture'", TextView.class);
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", TextView.class);
    target.itemLength = Utils.findRequiredViewAsType(source, R.id.item_length, "field 'itemLength'", TextView.class);
    target.warehouseName = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouseName'", TextView.class);
    target.itemQuantity = Utils.findRequiredViewAsType(source, R.id.item_quantity, "field 'itemQuantity'", TextView.class);
    target.itemTotalWeight = Utils.findRequiredViewAsType(source, R.id.item_total_weight, "field 'itemTotalWeight'", TextView.class);
    target.tvTransPrice = Utils.findRequiredViewAsType(source, R.id.tv_trans_price, "field 'tvTransPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'contractAmount'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMetering = Utils.findRequiredViewAsType(source, R.id.tv_metering, "field 'tvMetering'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    target.tvShipreqdate = Utils.findRequiredViewAsType(source, R.id.tv_shipreqdate, "field 'tvShipreqdate'", TextView.class);
    target.tvCutedgecode = Utils.findRequiredViewAsType(source, R.id.tv_cutedgecode, "field 'tvCutedgecode'", TextView.class);
    target.tvTolerancetype = Utils.findRequiredViewAsType(source, R.id.tv_tolerancetype, "field 'tvTolerancetype'", TextView.class);
    target.tvPerformanceflag = Utils.findRequiredViewAsType(source, R.id.tv_performanceflag, "field 'tvPerformanceflag'", TextView.class);
    target.tv_apnno = Utils.findRequiredViewAsType(source, R.id.tv_apnno, "field 'tv_apnno'", TextView.class);
    target.tv_sizeMsg = Utils.findRequiredViewAsType(source, R.id.tv_sizeMsg, "field 'tv_sizeMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and checked first, so a second unbind throws
    // IllegalStateException instead of silently clearing nothing.
    ContractItemDetailedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding counts as unbound even though
    // the holder object stays alive.
    this.target = null;

    // Nulling each view lets the row's views be collected while the holder may still be
    // referenced. After this point the holder's fields must not be used for binding data.
    target.item_position = null;
    target.categoryName = null;
    target.itemName = null;
    target.itemTexture = null;
    target.itemModel = null;
    target.itemLength = null;
    target.warehouseName = null;
    target.itemQuantity = null;
    target.itemTotalWeight = null;
    target.tvTransPrice = null;
    target.salePrice = null;
    target.contractAmount = null;
    target.tvGrade = null;
    target.tvMetering = null;
    target.tvWarehouseName = null;
    target.tvShipreqdate = null;
    target.tvCutedgecode = null;
    target.tvTolerancetype = null;
    target.tvPerformanceflag = null;
    target.tv_apnno = null;
    target.tv_sizeMsg = null;
  }
}
