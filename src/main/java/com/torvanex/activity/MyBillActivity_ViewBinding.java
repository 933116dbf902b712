/*
 * Binds MyBillActivity's views by id and later releases them, following ButterKnife's Unbinder
 * contract. The one-argument constructor searches the activity window's decor view. The
 * two-argument one looks up each id in the given view and writes the result to the activity's
 * package-visible field. unbind nulls the same fields and may run only once.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MyBillActivity target;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // The decor view is the window's root, so every id set by setContentView is found under it.
    // The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so the activity never receives a null or wrong-typed view.
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    target.onclickLayoutLeft = Utils.findRequiredViewAsType(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lvListView, "field 'lvListView'", MyList.class);
    target.pulltoRefreshScroView = Utils.findRequiredViewAsType(source, R.id.pulltoRefreshScroView, "field 'pulltoRefreshScroView'", PullToRefreshScrollView.class);
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
    target.radioPhTime = Utils.findRequiredViewAsType(source, R.id.radioPhTime, "field 'radioPhTime'", RadioButton.class);
    target.radioOutTime = Utils.findRequiredViewAsType(source, R.id.radioOutTime, "field 'radioOutTime'", RadioButton.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    // The field is tvStopTime but the layout id is tvStoptTime; both must stay as written for the
    // lookup to match.
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tvStoptTime, "field 'tvStopTime'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.clearStart = Utils.findRequiredViewAsType(source, R.id.clearStart, "field 'clearStart'", ImageView.class);
    target.clearEnd = Utils.findRequiredViewAsType(source, R.id.clearEnd, "field 'clearEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second call throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references. Any of these fields used after this point is null.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvListView = null;
    target.pulltoRefreshScroView = null;
    target.etKeyWord = null;
    target.radioPhTime = null;
    target.radioOutTime = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.tv_search = null;
    target.clearStart = null;
    target.clearEnd = null;
  }
}
