/*
 * Connects a contract list row's child views to the fields of ContractAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id under the row's root view and stores
 * it in the holder. unbind then sets every one of those fields back to null. The holder must
 * outlive the constructor call, and unbind may run once for each binding.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

/**
 * ButterKnife finds this class by name when ContractAdapter.ViewHolder calls ButterKnife.bind, so
 * its name and its constructor's parameter list are what that lookup expects.
 */
public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's first step uses a null value here to detect
   * a repeated call.
   */
  private ContractAdapter.ViewHolder target;

  /**
   * Each lookup searches under source, the row root inflated by ContractAdapter.getView, so the
   * ids must exist in that row's layout.
   */
  @UiThread
  public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout change fails at bind time rather than leaving a null field.
    target.frameworkNo = Utils.findRequiredViewAsType(source, R.id.framework_no, "field 'frameworkNo'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contract_number, "field 'contractNumber'", TextView.class);
    target.sendState = Utils.findRequiredViewAsType(source, R.id.send_state, "field 'sendState'", TextView.class);
    target.tuo = Utils.findRequiredViewAsType(source, R.id.tuo, "field 'tuo'", TextView.class);
    target.itemTranscom = Utils.findRequiredViewAsType(source, R.id.item_transcom, "field 'itemTranscom'", LinearLayout.class);
    target.tvErpOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_erp_order_no, "field 'tvErpOrderNo'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLayoutNo = Utils.findRequiredViewAsType(source, R.id.tv_layout_no, "field 'tvLayoutNo'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvsellCompanyName = Utils.findRequiredViewAsType(source, R.id.tvsellCompanyName, "field 'tvsellCompanyName'", TextView.class);
    target.tvPallet = Utils.findRequiredViewAsType(source, R.id.tvPallet, "field 'tvPallet'", TextView.class);
    target.llPallet = Utils.findRequiredViewAsType(source, R.id.llPallet, "field 'llPallet'", LinearLayout.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tvConsigneeInfo, "field 'tvConsigneeInfo'", TextView.class);
    target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tvContractAmount, "field 'tvContractAmount'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.linear_button = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'linear_button'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references; the holder itself stays usable only as an empty object
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContractAdapter.ViewHolder target = this.target;
    // A second call finds null here and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object is already marked as unbound while the fields are
    // being nulled.
    this.target = null;

    target.frameworkNo = null;
    target.contractNumber = null;
    target.sendState = null;
    target.tuo = null;
    target.itemTranscom = null;
    target.tvErpOrderNo = null;
    target.tv_category_name = null;
    target.type = null;
    target.tvState = null;
    target.tvLayoutNo = null;
    target.tvSellerName = null;
    target.tvsellCompanyName = null;
    target.tvPallet = null;
    target.llPallet = null;
    target.tvDestination = null;
    target.tvConsigneeInfo = null;
    target.tvContractAmount = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.llOne = null;
    target.linear_button = null;
  }
}
