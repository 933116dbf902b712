/*
 * Copies the registration screen's widgets into RegisterActivity's fields and clears them again,
 * following Butter Knife's Unbinder contract. The constructor looks up each view by resource id
 * under a root view and casts it to the declared widget type. unbind() later nulls the same
 * fields, so the two lists must change together whenever a field or layout id is added or removed.
 * The binding holds a reference to the activity until unbind() runs.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(). It is null afterwards, which is how a second
   * unbind() is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so each id below may sit anywhere in the
    // activity's window rather than in one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // A narrower source view can be passed in; each lookup then searches only that view's subtree.
    this.target = target;

    // Each call throws at once, naming the quoted field, if the id is absent from source or the
    // view is not of the given class. A layout that drops any of these ids therefore cannot open
    // this screen.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclick_layout_left = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclick_layout_left'", RelativeLayout.class);
    target.onclick_layout_right = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclick_layout_right'", Button.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.etLogin, "field 'etLogin'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurePass = Utils.findRequiredViewAsType(source, R.id.etSurePass, "field 'etSurePass'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etSalesman = Utils.findRequiredViewAsType(source, R.id.etSalesman, "field 'etSalesman'", EditText.class);
    target.etUAgent = Utils.findRequiredViewAsType(source, R.id.etUAgent, "field 'etUAgent'", EditText.class);
    target.btUAgentPhoto = Utils.findRequiredViewAsType(source, R.id.btUAgentPhoto, "field 'btUAgentPhoto'", Button.class);
    target.ivUAgentPhoto = Utils.findRequiredViewAsType(source, R.id.ivUAgentPhoto, "field 'ivUAgentPhoto'", ImageView.class);
    target.btIdcardPhoto = Utils.findRequiredViewAsType(source, R.id.btIdcardPhoto, "field 'btIdcardPhoto'", Button.class);
    target.ivIdcardPhoto = Utils.findRequiredViewAsType(source, R.id.ivIdcardPhoto, "field 'ivIdcardPhoto'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.cbIsagree = Utils.findRequiredViewAsType(source, R.id.cbIsagree, "field 'cbIsagree'", CheckBox.class);
    target.subBtn = Utils.findRequiredViewAsType(source, R.id.subBtn, "field 'subBtn'", Button.class);
    target.tvGainmessage = Utils.findRequiredViewAsType(source, R.id.tvGainmessage, "field 'tvGainmessage'", TextView.class);
    target.tvRegistInfo = Utils.findRequiredViewAsType(source, R.id.tvRegistInfo, "field 'tvRegistInfo'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    target.ivUAgent = Utils.findRequiredViewAsType(source, R.id.ivUAgent, "field 'ivUAgent'", ImageView.class);
    target.lldetail = Utils.findRequiredViewAsType(source, R.id.lldetail, "field 'lldetail'", LinearLayout.class);
    target.etdetail = Utils.findRequiredViewAsType(source, R.id.etdetail, "field 'etdetail'", EditText.class);
  }

  /**
   * Marked CallSuper: a subclass that overrides unbind must call this version, or the fields stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing this.target before the fields means a repeated call hits this null check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so
    // RegisterActivity code must not touch these widgets after unbind().
    target.actionbarText = null;
    target.onclick_layout_left = null;
    target.onclick_layout_right = null;
    target.tvUser = null;
    target.etUser = null;
    target.tvLogin = null;
    target.etLogin = null;
    target.etPassword = null;
    target.etSurePass = null;
    target.tvAddress = null;
    target.etSalesman = null;
    target.etUAgent = null;
    target.btUAgentPhoto = null;
    target.ivUAgentPhoto = null;
    target.btIdcardPhoto = null;
    target.ivIdcardPhoto = null;
    target.etPhone = null;
    target.etMessage = null;
    target.cbIsagree = null;
    target.subBtn = null;
    target.tvGainmessage = null;
    target.tvRegistInfo = null;
    target.tvIdCard = null;
    target.ivIdCard = null;
    target.ivUAgent = null;
    target.lldetail = null;
    target.etdetail = null;
  }
}
