/*
 * Holds the view lookups for one AutoPollAdapter row holder. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name plus "_ViewBinding" and constructs it
 * with the holder and its row view. The constructor fills each annotated holder field from that
 * row, and unbind later clears the same fields, so the two lists must stay in step.
 */
package com.torvanex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lange.torvanex.R;

public class AutoPollAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private AutoPollAdapter.BaseViewHolder target;

    @UiThread
    public AutoPollAdapter$BaseViewHolder_ViewBinding(AutoPollAdapter.BaseViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the row or the view found is not of
        // the given class; the quoted field name is used in that error message.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemTexture = Utils.findRequiredViewAsType(source, R.id.item_texture, "field 'itemTexture'", TextView.class);
        target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", TextView.class);
        target.itemLength = Utils.findRequiredViewAsType(source, R.id.item_length, "field 'itemLength'", TextView.class);
        target.warehouseName = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouseName'", TextView.class);
        target.steelMills = Utils.findRequiredViewAsType(source, R.id.steel_mills, "field 'steelMills'", TextView.class);
        target.imageBuy = Utils.findRequiredViewAsType(source, R.id.image_buy, "field 'imageBuy'", ImageView.class);
        target.inputQuantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'inputQuantity'", TextView.class);
        target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoPollAdapter.BaseViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row views.
        target.itemName = null;
        target.itemTexture = null;
        target.itemModel = null;
        target.itemLength = null;
        target.warehouseName = null;
        target.steelMills = null;
        target.imageBuy = null;
        target.inputQuantity = null;
        target.itemPrice = null;
    }
}
