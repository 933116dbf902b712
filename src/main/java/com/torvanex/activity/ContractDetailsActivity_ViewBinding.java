/*
 * Binds the Butter Knife view fields of ContractDetailsActivity and later clears them. A
 * constructor looks up each view by id inside a source view tree and assigns it to the matching
 * field, checking its type as it goes. unbind() sets those same fields back to null and drops the
 * activity reference. One instance binds its target once and can be unbound once.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvanex.util.MyList;
import com.lange.torvanex.R;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared; null after unbind(), which is how a second
   * unbind() is detected.
   */
  private ContractDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every lookup fails.
   */
  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and casts the view to the given class;
   * Utils.findRequiredViewAsType throws if the id is missing or the view has another type. The
   * quoted field name goes into that error message. Fields are set in order, so a failure partway
   * leaves the earlier ones bound.
   */
  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target, View source) {
    this.target = target;

    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    // The right-hand click target is bound as a Button, so the view with this id in the layout
    // must be a Button or a subclass of it.
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.frameworkNo = Utils.findRequiredViewAsType(source, R.id.framework_no, "field 'frameworkNo'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contract_number, "field 'contractNumber'", TextView.class);
    target.titleErpOrderNo = Utils.findRequiredViewAsType(source, R.id.title_erp_order_no, "field 'titleErpOrderNo'", TextView.class);
    target.sendState = Utils.findRequiredViewAsType(source, R.id.send_state, "field 'sendState'", TextView.class);
    target.tuo = Utils.findRequiredViewAsType(source, R.id.tuo, "field 'tuo'", TextView.class);
    target.tvErpOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_erp_order_no, "field 'tvErpOrderNo'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLayoutNo = Utils.findRequiredViewAsType(source, R.id.tv_layout_no, "field 'tvLayoutNo'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvGroupingName = Utils.findRequiredViewAsType(source, R.id.tv_grouping_name, "field 'tvGroupingName'", TextView.class);
    target.tvPallet = Utils.findRequiredViewAsType(source, R.id.tvPallet, "field 'tvPallet'", TextView.class);
    target.llPallet = Utils.findRequiredViewAsType(source, R.id.llPallet, "field 'llPallet'", LinearLayout.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tvConsigneeInfo, "field 'tvConsigneeInfo'", TextView.class);
    target.tvTransAmount = Utils.findRequiredViewAsType(source, R.id.tvTransAmount, "field 'tvTransAmount'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    target.tvEndType = Utils.findRequiredViewAsType(source, R.id.tvEndType, "field 'tvEndType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvBatchLimit = Utils.findRequiredViewAsType(source, R.id.tv_batch_limit, "field 'tvBatchLimit'", TextView.class);
    // The contract item list is bound as the project's MyList class, so the layout must declare
    // that exact view type for this id.
    target.lvContractDetailsItem = Utils.findRequiredViewAsType(source, R.id.lv_contract_details_item, "field 'lvContractDetailsItem'", MyList.class);
    target.tvYwy = Utils.findRequiredViewAsType(source, R.id.tv_ywy, "field 'tvYwy'", TextView.class);
    target.tvYwyxsqu = Utils.findRequiredViewAsType(source, R.id.tv_ywyxsqu, "field 'tvYwyxsqu'", TextView.class);
    target.tvAreano = Utils.findRequiredViewAsType(source, R.id.tv_areano, "field 'tvAreano'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvProductionMode = Utils.findRequiredViewAsType(source, R.id.tv_production_mode, "field 'tvProductionMode'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryType, "field 'tvDeliveryType'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tvPayMode, "field 'tvPayMode'", TextView.class);
    target.tvContractAmount = Utils.findRequiredViewAsType(source, R.id.tv_contract_amount, "field 'tvContractAmount'", TextView.class);
  }

  /**
   * Releases the activity's view references so the bound views are not reachable through it after
   * unbinding; calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContractDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the guard above even
    // though the fields are also reset below.
    this.target = null;

    // Every field bound in the constructor is reset here; a field added there must also be cleared
    // here.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.frameworkNo = null;
    target.contractNumber = null;
    target.titleErpOrderNo = null;
    target.sendState = null;
    target.tuo = null;
    target.tvErpOrderNo = null;
    target.type = null;
    target.tvState = null;
    target.tvLayoutNo = null;
    target.tvSellerName = null;
    target.tvGroupingName = null;
    target.tvPallet = null;
    target.llPallet = null;
    target.tvDestination = null;
    target.textView4 = null;
    target.tvConsigneeInfo = null;
    target.tvTransAmount = null;
    target.tvInvoice = null;
    target.tvEndType = null;
    target.tvAmount = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvBatchLimit = null;
    target.lvContractDetailsItem = null;
    target.tvYwy = null;
    target.tvYwyxsqu = null;
    target.tvAreano = null;
    target.tvCarType = null;
    target.tvProductionMode = null;
    target.tvDeliveryType = null;
    target.tv_category_name = null;
    target.tvPayMode = null;
    target.tvContractAmount = null;
  }
}
