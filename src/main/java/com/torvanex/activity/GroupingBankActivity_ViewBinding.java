/*
 * Looks up the bank-list screen's views by id, stores them in GroupingBankActivity's fields, and
 * sends clicks on the back layout and the search text to its onViewClicked; unbind undoes all of
 * this. Every lookup uses the required variant, so the layout must contain each id and the right
 * widget type or construction throws. Only the two clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners later.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

public class GroupingBankActivity_ViewBinding implements Unbinder {
  private GroupingBankActivity target;

  private View onclickLayoutLeftView;
  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvSearchView;

  /**
   * Uses the activity window's decor view as the root for every id lookup, so the content view
   * must already be set.
   */
  @UiThread
  public GroupingBankActivity_ViewBinding(GroupingBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupingBankActivity_ViewBinding(final GroupingBankActivity target, View source) {
    this.target = target;

    View view;
    target.actionbarText = Utils.findRequiredViewAsType(source, R.id.actionbar_text, "field 'actionbarText'", TextView.class);
    // Lookup and cast are separate steps here so the raw view can be saved for unbind. A widget of
    // the wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = Utils.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'", RelativeLayout.class);
    onclickLayoutLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one, so a quick double tap on back or search calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.onclickLayoutRight = Utils.findRequiredViewAsType(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'", Button.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.etBankCode, "field 'etBankCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mybillTimeSearchVisible = Utils.findRequiredViewAsType(source, R.id.mybill_time_search_visible, "field 'mybillTimeSearchVisible'", LinearLayout.class);
    target.lvListView = Utils.findRequiredViewAsType(source, R.id.lvListView, "field 'lvListView'", MyList.class);
    target.pulltoRefreshScroView = Utils.findRequiredViewAsType(source, R.id.pulltoRefreshScroView, "field 'pulltoRefreshScroView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared on the first call.
    GroupingBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after teardown.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etBankName = null;
    target.etBankCode = null;
    target.tvSearch = null;
    target.mybillTimeSearchVisible = null;
    target.lvListView = null;
    target.pulltoRefreshScroView = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    onclickLayoutLeftView.setOnClickListener(null);
    onclickLayoutLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
