/*
 * Binds views from a ContractFragment layout into that fragment's fields, and sends clicks on
 * eleven of those views to the fragment's one onViewClicked method. The constructor looks up each
 * view under the root view passed in. It casts the view to the field's type and stores it on the
 * fragment. For clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind reverses this: it clears the fragment's fields, then detaches each listener
 * through the saved references, and it may run only once.
 */
package com.torvanex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release all bound views with one unbind
 * call when its view goes away.
 */
public class ContractFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; unbind reads that
   * null as a sign it already ran.
   */
  private ContractFragment target;

  /**
   * Own references to the eleven clickable views, one per field. unbind needs them to remove
   * listeners, because by then it has already nulled the fragment's matching fields.
   */
  private View onclickLayoutRightView;
  private View tvContractStatusView;
  private View tvContractKindView;
  private View linearProductCategoriesView;
  private View linearCategoryView;
  private View linearItemNameView;
  private View linearItemModelView;
  private View linearItemTextureView;
  private View resetButtonView;
  private View confirmButtonView;
  private View clearContractStatusView;

  @UiThread
  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it by id, cast it into the fragment
    // field, save it locally for unbind, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = Utils.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    onclickLayoutRightView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. After
    // one click it ignores further clicks on any bound view until a re-enable posted to the main
    // thread runs, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, so the fragment must tell the views apart,
        // for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_status, "field 'tvContractStatus' and method 'onViewClicked'");
    target.tvContractStatus = Utils.castView(view, R.id.tv_contract_status, "field 'tvContractStatus'", TextView.class);
    tvContractStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_kind, "field 'tvContractKind' and method 'onViewClicked'");
    target.tvContractKind = Utils.castView(view, R.id.tv_contract_kind, "field 'tvContractKind'", TextView.class);
    tvContractKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener use findRequiredViewAsType, which does the find and cast in
    // one call. They get no saved View field because unbind has no listener to remove for them.
    target.etFrameContractNo = Utils.findRequiredViewAsType(source, R.id.et_frameContract_no, "field 'etFrameContractNo'", EditText.class);
    target.etContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no, "field 'etContactNo'", EditText.class);
    target.etReservePlanNo = Utils.findRequiredViewAsType(source, R.id.et_reserve_plan_no, "field 'etReservePlanNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_product_categories, "field 'linear_product_categories' and method 'onViewClicked'");
    target.linear_product_categories = Utils.castView(view, R.id.linear_product_categories, "field 'linear_product_categories'", LinearLayout.class);
    linearProductCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductCategories = Utils.findRequiredViewAsType(source, R.id.tv_product_categories, "field 'tvProductCategories'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_category, "field 'linear_category' and method 'onViewClicked'");
    target.linear_category = Utils.castView(view, R.id.linear_category, "field 'linear_category'", LinearLayout.class);
    linearCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_item_name, "field 'linear_item_name' and method 'onViewClicked'");
    target.linear_item_name = Utils.castView(view, R.id.linear_item_name, "field 'linear_item_name'", LinearLayout.class);
    linearItemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_item_model, "field 'linear_item_model' and method 'onViewClicked'");
    target.linear_item_model = Utils.castView(view, R.id.linear_item_model, "field 'linear_item_model'", LinearLayout.class);
    linearItemModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemModel = Utils.findRequiredViewAsType(source, R.id.tv_item_model, "field 'tvItemModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_item_texture, "field 'linear_item_texture' and method 'onViewClicked'");
    target.linear_item_texture = Utils.castView(view, R.id.linear_item_texture, "field 'linear_item_texture'", LinearLayout.class);
    linearItemTextureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemTexture = Utils.findRequiredViewAsType(source, R.id.tv_item_texture, "field 'tvItemTexture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    // Cast to TextView even though the id names a button, so the view in the layout must be a
    // TextView or a subclass, or castView throws. The same holds for confirmButton below.
    target.resetButton = Utils.castView(view, R.id.resetButton, "field 'resetButton'", TextView.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_contract_status, "field 'clear_contract_status' and method 'onViewClicked'");
    // Must be an ImageView in the layout. Clicking it reaches onViewClicked the same way as the
    // text rows do.
    target.clear_contract_status = Utils.castView(view, R.id.clear_contract_status, "field 'clear_contract_status'", ImageView.class);
    clearContractStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, and with no listener. The layout must hold the support-library DrawerLayout, not
    // some other drawer class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    // A second unbind fails here rather than dereferencing the saved views, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding stops pointing at the fragment even if a later
    // line throws.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be garbage-collected while
    // the fragment object lives on, for example on a back stack.
    target.onclickLayoutRight = null;
    target.tvContractStatus = null;
    target.tvContractKind = null;
    target.etFrameContractNo = null;
    target.etContactNo = null;
    target.etReservePlanNo = null;
    target.linear_product_categories = null;
    target.tvProductCategories = null;
    target.linear_category = null;
    target.tvCategory = null;
    target.linear_item_name = null;
    target.tvItemName = null;
    target.linear_item_model = null;
    target.tvItemModel = null;
    target.linear_item_texture = null;
    target.tvItemTexture = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.llMenu = null;
    target.clear_contract_status = null;
    target.drawerLayout = null;

    // Each anonymous listener captured the final target parameter. A view that outlives this call
    // would keep the fragment reachable until its listener is set to null, which is why this is
    // done for every saved view.
    onclickLayoutRightView.setOnClickListener(null);
    onclickLayoutRightView = null;
    tvContractStatusView.setOnClickListener(null);
    tvContractStatusView = null;
    tvContractKindView.setOnClickListener(null);
    tvContractKindView = null;
    linearProductCategoriesView.setOnClickListener(null);
    linearProductCategoriesView = null;
    linearCategoryView.setOnClickListener(null);
    linearCategoryView = null;
    linearItemNameView.setOnClickListener(null);
    linearItemNameView = null;
    linearItemModelView.setOnClickListener(null);
    linearItemModelView = null;
    linearItemTextureView.setOnClickListener(null);
    linearItemTextureView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    clearContractStatusView.setOnClickListener(null);
    clearContractStatusView = null;
  }
}
