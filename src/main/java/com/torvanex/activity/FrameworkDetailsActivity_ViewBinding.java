/*
 * Butter Knife binding for FrameworkDetailsActivity: the constructor looks up seventeen views
 * under a root view (action bar parts, contract text fields and the detail list) and stores them
 * in the activity's fields, and unbind() sets each field back to null. The reference to the
 * activity lives only between construction and a single successful unbind(); a second call throws.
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

import com.torvanex.util.MyList;
import com.lange.torvanex.R;

public class FrameworkDetailsActivity_ViewBinding implements Unbinder {
  private FrameworkDetailsActivity target;

  @UiThread
  public FrameworkDetailsActivity_ViewBinding(FrameworkDetailsActivity target) {
    // With no root view given, the window's decor view is used, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameworkDetailsActivity_ViewBinding(FrameworkDetailsActivity target, View source) {
    // The activity reference is stored first so unbind() can later reach the same fields.
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // string names the field in that error.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    // The activity later replaces this reference in intView(), but unbind() still clears whichever
    // reference the field holds.
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.tvDscontractno = Utils.findRequiredViewAsType(source, R.id.tv_dscontractno, "field 'tvDscontractno'", TextView.class);
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
    target.tvContractno = Utils.findRequiredViewAsType(source, R.id.tv_contractno, "field 'tvContractno'", TextView.class);
    target.tvLayoutNo = Utils.findRequiredViewAsType(source, R.id.tv_layout_no, "field 'tvLayoutNo'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.product_categories = Utils.findRequiredViewAsType(source, R.id.product_categories, "field 'product_categories'", TextView.class);
    target.bear_the_freight = Utils.findRequiredViewAsType(source, R.id.bear_the_freight, "field 'bear_the_freight'", TextView.class);
    target.sales_company = Utils.findRequiredViewAsType(source, R.id.sales_company, "field 'sales_company'", TextView.class);
    target.consignee_serial_number = Utils.findRequiredViewAsType(source, R.id.consignee_serial_number, "field 'consignee_serial_number'", TextView.class);
    target.commerce_settlement_method = Utils.findRequiredViewAsType(source, R.id.commerce_settlement_method, "field 'commerce_settlement_method'", TextView.class);
    target.terms_of_settlement = Utils.findRequiredViewAsType(source, R.id.terms_of_settlement, "field 'terms_of_settlement'", TextView.class);
    target.settlement_rules = Utils.findRequiredViewAsType(source, R.id.settlement_rules, "field 'settlement_rules'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    // The detail list is bound as MyList, so the layout must declare that exact view class for
    // this id.
    target.lvContractDetailsItem = Utils.findRequiredViewAsType(source, R.id.lv_contract_details_item, "field 'lvContractDetailsItem'", MyList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkDetailsActivity target = this.target;
    // If unbind() already ran, target is null and this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its view references after unbinding; any field
    // added to the constructor needs a matching line here.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvDscontractno = null;
    target.tvDetailStatus = null;
    target.tvContractno = null;
    target.tvLayoutNo = null;
    target.customer_name = null;
    target.product_categories = null;
    target.bear_the_freight = null;
    target.sales_company = null;
    target.consignee_serial_number = null;
    target.commerce_settlement_method = null;
    target.terms_of_settlement = null;
    target.settlement_rules = null;
    target.tvNotes = null;
    target.lvContractDetailsItem = null;
  }
}
