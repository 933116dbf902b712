package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.ResourceActivity;
import com.torvanex.activity.ResourcesActivity;
import com.torvanex.activity.SerachActivity;
import com.torvanex.entity.CatagerEntity;
import com.torvanex.fragment.HomeFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Issue 6: the home tab, the resource catalogue, search, and ordering from the lists. */
public class HomeAndCatalogueTest extends AppTest {

    @Test
    public void homeTabShowsTheUsersHomeAndItsThreeResourceTabs() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> Host.texts(main).containsAll(Arrays.asList("关于元旦期间仓库发货安排的通知", "钢厂12月检修计划汇总", "定向")));
        Wait.until(() -> "1".equals(text(main, R.id.visible_dot)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ad_view).getVisibility());
        assertEquals("Φ12*9", firstShown(tabList(main), R.id.itemModel));
        main.findViewById(R.id.rb_price).performClick();
        Wait.until(() -> "Φ25*12".equals(firstShown(tabList(main), R.id.itemModel)));
        main.findViewById(R.id.rb_new).performClick();
        Wait.until(() -> "Φ18*12".equals(firstShown(tabList(main), R.id.itemModel)));
        main.findViewById(R.id.rb_zonghe).performClick();
        Host.idle();
        assertEquals("Φ12*9", firstShown(tabList(main), R.id.itemModel));
    }

    @Test
    public void homeTabReloadsOnBuyAfterALoginStartedFromItAndWhenRevisited() {
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> "0".equals(text(main, R.id.visible_dot)) && Host.texts(main).contains("关于元旦期间仓库发货安排的通知"));
        addNotice("B101", "十二月第二周资源上新");
        views(main.findViewById(R.id.rv_home_list), R.id.image_buy).get(0).performClick();   // "buy_resource"
        Wait.until(() -> "请先登录".equals(toast()) && Host.texts(main).contains("十二月第二周资源上新"));

        assertEquals("", firstShown(main.findViewById(R.id.rv_home_resource), R.id.item_price));
        views(main.findViewById(R.id.rv_home_resource), R.id.image_buy).get(0).performClick();
        LoginActivity login = (LoginActivity) Host.follow();
        assertEquals("home", login.getIntent().getStringExtra("from"));
        ((CheckBox) login.findViewById(R.id.cb_islogin)).setChecked(true);
        ((EditText) login.findViewById(R.id.etNumber)).setText("hengda");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        login.findViewById(R.id.subBtn).performClick();
        Wait.until(() -> login.isFinishing() && "1".equals(text(main, R.id.visible_dot))
                && "￥3850".equals(firstShown(main.findViewById(R.id.rv_home_resource), R.id.item_price)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        addNotice("B102", "关于调整提货时间的通知");
        ViewGroup tabs = main.findViewById(R.id.tab_widget);
        tabs.getChildAt(1).performClick();
        Host.idle();
        tabs.getChildAt(0).performClick();
        Wait.until(() -> Host.texts(main).contains("关于调整提货时间的通知"));
    }

    @Test
    public void catalogueListsACategoryPageByPageInTheOrderChosen() {
        logIn();
        ResourcesActivity catalogue = Host.launch(ResourcesActivity.class);
        Wait.until(() -> Host.texts(catalogue).containsAll(Arrays.asList("建筑钢材", "板材", "型材", "管材", "定向资源", "螺纹钢", "盘螺", "线材")));

        catalogue.findViewById(R.id.ll_typename).performClick();
        ResourceActivity list = (ResourceActivity) Host.follow();
        XListView rows = list.findViewById(R.id.xListView);
        Wait.until(() -> rowCount(rows) == 10);
        assertEquals("Φ12", row(rows, 0).getItemModel());
        loadMore(rows);
        Wait.until(() -> rowCount(rows) == 11);
        loadMore(rows);
        Wait.until(() -> "没有更多记录".equals(toast()));
        assertEquals(11, rowCount(rows));
        ((TabLayout) list.findViewById(R.id.tab1)).getTabAt(1).select();
        Wait.until(() -> rowCount(rows) == 10 && "Φ25".equals(row(rows, 0).getItemModel()));
        server().find("resources", "listing_cd", "L1001").addProperty("item_price", "3700");
        pull(rows);
        Wait.until(() -> "Φ12".equals(row(rows, 0).getItemModel()) && "3700".equals(row(rows, 0).getItemPrice()));

        ListView categories = catalogue.findViewById(R.id.lv_typename);
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Host.idle();
        assertTrue(Host.texts(catalogue).containsAll(Arrays.asList("热轧板卷", "中厚板")));
        GridView items = catalogue.findViewById(R.id.lv_productname);
        items.performItemClick(items.getChildAt(0), 0, 0);
        XListView coils = ((ResourceActivity) Host.follow()).findViewById(R.id.xListView);
        Wait.until(() -> rowCount(coils) == 1 && "4.75*1500".equals(row(coils, 0).getItemModel()));
        assertEquals(View.GONE, footer(coils).getVisibility());

        categories.performItemClick(categories.getChildAt(4), 4, 4);
        XListView oriented = ((ResourceActivity) Host.follow()).findViewById(R.id.xListView);
        Wait.until(() -> rowCount(oriented) == 2);
        assertEquals(Arrays.asList("L1006", "L2002"), Arrays.asList(row(oriented, 0).getListingCd(), row(oriented, 1).getListingCd()));
    }

    // ---- helpers ----

    private static StubServer server() {
        return StubServer.start(Integer.getInteger("http.proxyPort"));
    }

    private static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda")
                .putString("userId", "hengda").putString("corpCode", "C1001").putString("token", "t1").putBoolean("isLogin", true).commit();
    }

    private static void addNotice(String cd, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("bulletin_info_cd", cd);
        n.addProperty("title", title);
        server().list("homeNotices").add(n);
    }

    private static List<JsonObject> cart(String user) {
        List<JsonObject> lines = new ArrayList<>();
        server().list("carts").forEach(e -> {
            if (user.equals(e.getAsJsonObject().get("userCode").getAsString())) lines.add(e.getAsJsonObject());
        });
        return lines;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the resource tab shown on the home tab. */
    private static XListView tabList(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments())
            if (f instanceof HomeFragment)
                for (Fragment tab : f.getChildFragmentManager().getFragments())
                    if (tab.isVisible()) return tab.getView().findViewById(R.id.xlv_list);
        throw new AssertionError("no resource tab shown");
    }

    private static int rowCount(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static CatagerEntity row(ListView list, int i) {
        return (CatagerEntity) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    /** The visible views with this id under root, in layout order. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View root, int id) {
        List<T> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    private static String firstShown(View root, int id) {
        List<TextView> found = views(root, id);
        return found.isEmpty() ? null : found.get(0).getText().toString();
    }

    private static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The list's "查看更多" footer (shown while loading more is on). */
    private static View footer(ListView list) {
        return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
    }

    private static void loadMore(ListView list) {
        assertEquals(View.VISIBLE, footer(list).getVisibility());
        footer(list).performClick();
    }

    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
