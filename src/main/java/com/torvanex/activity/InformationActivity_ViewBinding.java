/*
 * Looks up InformationActivity's form views by id: text fields, buttons, images, the submit button
 * and the action bar items. It stores each in the matching activity field and sends clicks from
 * twelve of them to the activity's single onViewClicked. Every lookup uses the required variant,
 * so the layout must contain each id with a compatible widget type or construction throws. The
 * twelve clickable views are also held in this object's own fields. After nulling the activity's
 * fields, unbind removes their listeners through these saved references, and unbind can run only
 * once per binding.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * References to the twelve clickable views, used by unbind to clear their listeners. Without
   * them, unbind could not reach the views after the activity's fields are nulled.
   */
  private View onclickLayoutLeftView;
  private View tvProvView;
  private View btnGroupingPhotoView;
  private View ivGroupingPhotoView;
  private View btnGroupingLegalpersonView;
  private View ivGroupingLegalpersonPhotoView;
  private View tvGroupingBanknameView;
  private View tvGainmessageView;
  private View tvInvoiceModeView;
  private View btnInvoiceLegalpersonPhotoView;
  private View ivInvoiceLegalpersonPhotoView;
  private View subBtnView;

  /**
   * Uses the activity window's decor view as the root for all lookups, so the content view must
   * already be set when this runs.
   */
  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    // `view` is reused for each clickable id. The view is found, cast into the activity field,
    // saved in this object, and then given a listener.
    View view;
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    // Lookup and cast are split so the uncast view can be stored for unbind. A widget of an
    // incompatible type fails with the field name in the error message.
    view = Utils.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = Utils.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    onclickLayoutLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No reference to them is kept here.
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);
    target.tvGroupingName = Utils.findRequiredViewAsType(source, R.id.tvGroupingName, "field 'tvGroupingName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // tvProv is a TextView but still clickable. All twelve listeners call the same onViewClicked,
    // so that method has to tell the views apart by their id.
    view = Utils.findRequiredView(source, R.id.tvProv, "field 'tvProv' and method 'onViewClicked'");
    target.tvProv = Utils.castView(view, R.id.tvProv, "field 'tvProv'", TextView.class);
    tvProvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etLegalperson = Utils.findRequiredViewAsType(source, R.id.etLegalperson, "field 'etLegalperson'", EditText.class);
    target.etGroupingLegalperson = Utils.findRequiredViewAsType(source, R.id.etGroupingLegalperson, "field 'etGroupingLegalperson'", EditText.class);
    target.etEstablishedDate = Utils.findRequiredViewAsType(source, R.id.etEstablishedDate, "field 'etEstablishedDate'", EditText.class);
    target.etRegisteredCapita = Utils.findRequiredViewAsType(source, R.id.etRegisteredCapita, "field 'etRegisteredCapita'", EditText.class);
    target.etSalesMan = Utils.findRequiredViewAsType(source, R.id.etSalesMan, "field 'etSalesMan'", EditText.class);
    // Each photo button and the ImageView next to it get separate listeners. Both land in
    // onViewClicked, where the id decides what happens.
    view = Utils.findRequiredView(source, R.id.btnGroupingPhoto, "field 'btnGroupingPhoto' and method 'onViewClicked'");
    target.btnGroupingPhoto = Utils.castView(view, R.id.btnGroupingPhoto, "field 'btnGroupingPhoto'", Button.class);
    btnGroupingPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGroupingPhoto, "field 'ivGroupingPhoto' and method 'onViewClicked'");
    target.ivGroupingPhoto = Utils.castView(view, R.id.ivGroupingPhoto, "field 'ivGroupingPhoto'", ImageView.class);
    ivGroupingPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGroupingLegalperson, "field 'btnGroupingLegalperson' and method 'onViewClicked'");
    target.btnGroupingLegalperson = Utils.castView(view, R.id.btnGroupingLegalperson, "field 'btnGroupingLegalperson'", Button.class);
    btnGroupingLegalpersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the button above. Both the ImageView and its button must exist in the
    // layout, since each lookup is required.
    view = Utils.findRequiredView(source, R.id.ivGroupingLegalpersonPhoto, "field 'ivGroupingLegalpersonPhoto' and method 'onViewClicked'");
    target.ivGroupingLegalpersonPhoto = Utils.castView(view, R.id.ivGroupingLegalpersonPhoto, "field 'ivGroupingLegalpersonPhoto'", ImageView.class);
    ivGroupingLegalpersonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etGroupingTaxid = Utils.findRequiredViewAsType(source, R.id.etGroupingTaxid, "field 'etGroupingTaxid'", EditText.class);
    // tvGroupingBankname takes clicks, while the field bound after it does not.
    view = Utils.findRequiredView(source, R.id.tvGroupingBankname, "field 'tvGroupingBankname' and method 'onViewClicked'");
    target.tvGroupingBankname = Utils.castView(view, R.id.tvGroupingBankname, "field 'tvGroupingBankname'", TextView.class);
    tvGroupingBanknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as an EditText. The class argument sets the required type, whatever the field's prefix
    // suggests.
    target.tvGroupingBankaccount = Utils.findRequiredViewAsType(source, R.id.tvGroupingBankaccount, "field 'tvGroupingBankaccount'", EditText.class);
    target.etTelNumber = Utils.findRequiredViewAsType(source, R.id.etTelNumber, "field 'etTelNumber'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    // tvGainmessage forwards its clicks like the other clickable views. Its saved reference lets
    // unbind detach it.
    view = Utils.findRequiredView(source, R.id.tvGainmessage, "field 'tvGainmessage' and method 'onViewClicked'");
    target.tvGainmessage = Utils.castView(view, R.id.tvGainmessage, "field 'tvGainmessage'", TextView.class);
    tvGainmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvInvoiceMode is clickable and kept for unbind like the others.
    view = Utils.findRequiredView(source, R.id.tvInvoiceMode, "field 'tvInvoiceMode' and method 'onViewClicked'");
    target.tvInvoiceMode = Utils.castView(view, R.id.tvInvoiceMode, "field 'tvInvoiceMode'", TextView.class);
    tvInvoiceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInvoiceLegalperson = Utils.findRequiredViewAsType(source, R.id.etInvoiceLegalperson, "field 'etInvoiceLegalperson'", EditText.class);
    target.etAddressee = Utils.findRequiredViewAsType(source, R.id.etAddressee, "field 'etAddressee'", EditText.class);
    target.etAddresseePhone = Utils.findRequiredViewAsType(source, R.id.etAddresseePhone, "field 'etAddresseePhone'", EditText.class);
    target.etInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.etInvoiceAddress, "field 'etInvoiceAddress'", EditText.class);
    // The invoice photo pair follows the same button-plus-image pattern as the two earlier photo
    // pairs.
    view = Utils.findRequiredView(source, R.id.btnInvoiceLegalpersonPhoto, "field 'btnInvoiceLegalpersonPhoto' and method 'onViewClicked'");
    target.btnInvoiceLegalpersonPhoto = Utils.castView(view, R.id.btnInvoiceLegalpersonPhoto, "field 'btnInvoiceLegalpersonPhoto'", Button.class);
    btnInvoiceLegalpersonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInvoiceLegalpersonPhoto, "field 'ivInvoiceLegalpersonPhoto' and method 'onViewClicked'");
    target.ivInvoiceLegalpersonPhoto = Utils.castView(view, R.id.ivInvoiceLegalpersonPhoto, "field 'ivInvoiceLegalpersonPhoto'", ImageView.class);
    ivInvoiceLegalpersonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button goes through the same onViewClicked as the other eleven views, so any
    // submit logic lives in that method's dispatch on id.
    view = Utils.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.subBtn, "field 'subBtn'", Button.class);
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookups are independent of each other, so binding these three after the clickable views
    // changes nothing. Any one of them missing still makes construction throw.
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.etFaxNum = Utils.findRequiredViewAsType(source, R.id.etFaxNum, "field 'etFaxNum'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
  }

  /**
   * A second call throws, because target is cleared before any other work. A stale binding
   * therefore cannot touch the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is nulled here, so the activity keeps no views after
    // unbind. A field added to the constructor needs a matching line in this list.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.tvLoginName = null;
    target.tvGroupingName = null;
    target.etPhone = null;
    target.tvProv = null;
    target.etAddress = null;
    target.etLegalperson = null;
    target.etGroupingLegalperson = null;
    target.etEstablishedDate = null;
    target.etRegisteredCapita = null;
    target.etSalesMan = null;
    target.btnGroupingPhoto = null;
    target.ivGroupingPhoto = null;
    target.btnGroupingLegalperson = null;
    target.ivGroupingLegalpersonPhoto = null;
    target.etGroupingTaxid = null;
    target.tvGroupingBankname = null;
    target.tvGroupingBankaccount = null;
    target.etTelNumber = null;
    target.etMessage = null;
    target.tvGainmessage = null;
    target.tvInvoiceMode = null;
    target.etInvoiceLegalperson = null;
    target.etAddressee = null;
    target.etAddresseePhone = null;
    target.etInvoiceAddress = null;
    target.btnInvoiceLegalpersonPhoto = null;
    target.ivInvoiceLegalpersonPhoto = null;
    target.subBtn = null;
    target.onclickLayoutRight = null;
    target.etFaxNum = null;
    target.etZipCode = null;

    // Listeners are detached through the references kept in this object, because the activity's
    // fields were already nulled above. Each saved reference is then cleared so this binding holds
    // no views either.
    onclickLayoutLeftView.setOnClickListener(null);
    onclickLayoutLeftView = null;
    tvProvView.setOnClickListener(null);
    tvProvView = null;
    btnGroupingPhotoView.setOnClickListener(null);
    btnGroupingPhotoView = null;
    ivGroupingPhotoView.setOnClickListener(null);
    ivGroupingPhotoView = null;
    btnGroupingLegalpersonView.setOnClickListener(null);
    btnGroupingLegalpersonView = null;
    ivGroupingLegalpersonPhotoView.setOnClickListener(null);
    ivGroupingLegalpersonPhotoView = null;
    tvGroupingBanknameView.setOnClickListener(null);
    tvGroupingBanknameView = null;
    tvGainmessageView.setOnClickListener(null);
    tvGainmessageView = null;
    tvInvoiceModeView.setOnClickListener(null);
    tvInvoiceModeView = null;
    btnInvoiceLegalpersonPhotoView.setOnClickListener(null);
    btnInvoiceLegalpersonPhotoView = null;
    ivInvoiceLegalpersonPhotoView.setOnClickListener(null);
    ivInvoiceLegalpersonPhotoView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}
