/*
 * Butter Knife binding for AddCommonAddActivity. The constructor finds each @BindView view by id
 * under a root view and assigns it to the matching field; unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and it names the
 * field in the error message.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class AddCommonAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; when it is null, the bindings have already
     * been released.
     */
    private AddCommonAddActivity target;

    @UiThread
    public AddCommonAddActivity_ViewBinding(AddCommonAddActivity target) {
        // The window's decor view is used as the root, so the search covers the whole layout set
        // by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCommonAddActivity_ViewBinding(AddCommonAddActivity target, View source) {
        this.target = target;

        // The text argument is only used in the error message that names the field when the lookup
        // fails.
        target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
        target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
        target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCommonAddActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etName = null;
        target.etPhone = null;
        target.tvDestination = null;
        target.tvArea = null;
        target.etDetailAddress = null;
    }
}
