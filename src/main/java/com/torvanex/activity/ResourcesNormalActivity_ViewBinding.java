/*
 * Binds the views of a ResourcesNormalActivity to its fields and later releases them. The
 * constructor looks up each view by id under a root view and stores it on the activity. unbind
 * sets every one of those fields back to null. The binding keeps a reference to the activity until
 * unbind runs, and unbind can succeed only once.
 */
package com.torvanex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

public class ResourcesNormalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null the binding is spent, and unbind
   * checks for that.
   */
  private ResourcesNormalActivity target;

  @UiThread
  public ResourcesNormalActivity_ViewBinding(ResourcesNormalActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesNormalActivity_ViewBinding(ResourcesNormalActivity target, View source) {
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view is not of the
    // given class, and the quoted field name goes into that error. A layout missing any of these
    // ids therefore makes construction fail rather than leave a field null.
    this.target = target;

    // 1.公共部分
    target.relative_return_arrow = Utils.findRequiredViewAsType(source, R.id.relative_return_arrow,
        "field 'relative_return_arrow'", RelativeLayout.class);
    target.et_search = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.visible_dot = Utils.findRequiredViewAsType(source, R.id.visible_dot, "field 'visible_dot'", TextView.class);

    // 2.选项栏切换
    target.tabLayout_one = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tabLayout_one, "field 'tabLayout_one'", TabLayout.class);
    target.tabLayout_two = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tabLayout_two, "field 'tabLayout_two'", TabLayout.class);
    // Kept as a plain View, so no class check is made for this one.
    target.line_below = Utils.findRequiredView(source, R.id.line_below, "field 'line_below'");

    // 3.货源列表
    target.xListView = (XListView) Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    // 4.List为空或异常样式
    target.linear_clear = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.linear_clear, "field 'linear_clear'", LinearLayout.class);

    // 5.查询界面
    target.frameworkNo_linear = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.frameworkNo_linear, "field 'frameworkNo_linear'", LinearLayout.class);
    target.frameworkNo_text = (TextView) Utils.findRequiredViewAsType(source, R.id.frameworkNo_text, "field 'frameworkNo_text'", TextView.class);

    target.tvSearch = (TextView) Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.resetButton = (TextView) Utils.findRequiredViewAsType(source, R.id.resetButton, "field 'resetButton'", TextView.class);
    target.confirmButton = (TextView) Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.drawerLayout = (DrawerLayout) Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.menu_right = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menu_right'", LinearLayout.class);
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'shopping_car'", ImageView.class);
    target.etSearchTexture = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search_texture, "field 'etSearchTexture'", EditText.class);
    target.etSearchSpec = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search_spec, "field 'etSearchSpec'", EditText.class);
    target.etSearchLength = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search_length, "field 'etSearchLength'", EditText.class);
    target.etSearchWidth = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search_width, "field 'etSearchWidth'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ResourcesNormalActivity target = this.target;
    // A second call finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields, so any repeated call stops at the check
    // above.
    this.target = null;

    // Releases the activity's references to the views, one for each field assigned in the
    // constructor.
    target.relative_return_arrow = null;
    target.et_search = null;
    target.visible_dot = null;
    target.tabLayout_one = null;
    target.tabLayout_two = null;
    target.line_below = null;
    target.xListView = null;
    target.linear_clear = null;

    target.frameworkNo_linear = null;
    target.frameworkNo_text = null;

    target.tvSearch = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.drawerLayout = null;
    target.menu_right = null;
    target.shopping_car = null;
    target.etSearchTexture = null;
    target.etSearchSpec = null;
    target.etSearchLength = null;
    target.etSearchWidth = null;
  }
}
