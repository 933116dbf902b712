/*
 * Robolectric tests of the home tab, the category catalogue, keyword search and ordering from the
 * resource lists, run against the server held by AppTest. The tests edit or read its JSON lists
 * ("notices", "resources", "carts") directly. Each test either writes a login into the "loginInfo"
 * preferences or starts logged out, launches an activity through Host, and follows each activity a
 * click starts. Replies arrive asynchronously, so checks poll with Wait.until. The helpers at the
 * end find views by id among visible views only, count list rows without headers and footers, and
 * simulate the load-more footer and the pull-down gesture.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.torvanex.activity.CarActivity;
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


/** The home tab, the resource catalogue, search, and ordering from the lists. */
public class HomeAndCatalogueTest extends AppTest {

    @Test
    public void homeTabShowsTheUsersHomeAndItsThreeResourceTabs() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> Host.texts(main).containsAll(Arrays.asList("关于五一劳动节放假安排的公告", "螺纹钢期货早盘小幅上涨", "定向")));
        // visible_dot is the cart badge; the logged-in user starts with one cart line, so it reads
        // "1".
        Wait.until(() -> "1".equals(text(main, R.id.visible_dot)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ad_view).getVisibility());
        // The default (comprehensive) tab lists the Φ12*9 listing first; the price and newest tabs
        // below each put a different listing first.
        assertEquals("Φ12*9", firstShown(tabList(main), R.id.itemModel));
        main.findViewById(R.id.rb_price).performClick();
        Wait.until(() -> "Φ25*12".equals(firstShown(tabList(main), R.id.itemModel)));
        main.findViewById(R.id.rb_new).performClick();
        Wait.until(() -> "Φ18*12".equals(firstShown(tabList(main), R.id.itemModel)));
        main.findViewById(R.id.rb_zonghe).performClick();
        Host.idle();
        ((EditText) views(tabList(main), R.id.inputQuantity).get(0)).setText("3");
        Host.idle();
        assertEquals(Arrays.asList("Φ12*9", "6"), Arrays.asList(firstShown(tabList(main), R.id.itemModel), firstShown(tabList(main), R.id.inputWeight)));
    }

    @Test
    public void homeTabReloadsOnBuyAfterALoginStartedFromItAndWhenRevisited() {
        // No login is stored here, so the badge waits at "0".
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> "0".equals(text(main, R.id.visible_dot)) && Host.texts(main).contains("关于五一劳动节放假安排的公告"));
        // The notice is inserted first in the server's list, so it only appears once the home tab
        // reloads.
        addNotice("B101", "十二月第二周资源上新");
        // Buying while logged out only toasts, and the home tab reloads, which brings the new
        // notice in.
        views(main.findViewById(R.id.rv_home_list), R.id.image_buy).get(0).performClick();   // "buy_resource"
        Wait.until(() -> "请先登录".equals(toast()) && Host.texts(main).contains("十二月第二周资源上新"));

        // Logged out, the home resources show no price.
        assertEquals("", firstShown(main.findViewById(R.id.rv_home_resource), R.id.item_price));
        views(main.findViewById(R.id.rv_home_resource), R.id.image_buy).get(0).performClick();
        LoginActivity login = (LoginActivity) Host.follow();
        // The login screen is told it was started from the home tab.
        assertEquals("home", login.getIntent().getStringExtra("from"));
        ((EditText) login.findViewById(R.id.etNumber)).setText("hengda");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        login.findViewById(R.id.subBtn).performClick();
        // Once the login finishes, the home tab reloads: the badge shows the user's one cart line
        // and prices appear.
        Wait.until(() -> login.isFinishing() && "1".equals(text(main, R.id.visible_dot))
                && "￥3850".equals(firstShown(main.findViewById(R.id.rv_home_resource), R.id.item_price)));
        // After the login no further activity is started; the home tab is refreshed in place.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        addNotice("B102", "关于调整提货时间的通知");
        ViewGroup tabs = main.findViewById(R.id.tab_widget);
        // Leaving the home tab and coming back reloads it, which shows the notice added just
        // before.
        tabs.getChildAt(1).performClick();
        Host.idle();
        tabs.getChildAt(0).performClick();
        Wait.until(() -> Host.texts(main).contains("关于调整提货时间的通知"));
    }

    @Test
    public void catalogueListsACategoryPageByPageInTheOrderChosen() {
        logIn();
        // the catalogue opens from the cart's 首页 button
        Host.launch(CarActivity.class).findViewById(R.id.homeFragmentButton).performClick();
        ResourcesActivity catalogue = (ResourcesActivity) Host.follow();
        Wait.until(() -> Host.texts(catalogue).containsAll(Arrays.asList("建筑钢材", "板材", "型材", "管材", "定向资源", "螺纹钢", "盘螺", "线材")));

        // Tapping the first category's name opens its listings.
        catalogue.findViewById(R.id.ll_typename).performClick();
        ResourceActivity list = (ResourceActivity) Host.follow();
        XListView rows = list.findViewById(R.id.xListView);
        // The first page holds 10 rows, the second adds 1, and a third request only toasts that
        // there are no more records.
        Wait.until(() -> rowCount(rows) == 10);
        assertEquals("Φ12", row(rows, 0).getItemModel());
        loadMore(rows);
        Wait.until(() -> rowCount(rows) == 11);
        loadMore(rows);
        Wait.until(() -> "没有更多记录".equals(toast()));
        assertEquals(11, rowCount(rows));
        ((TabLayout) list.findViewById(R.id.tab1)).getTabAt(1).select();
        Wait.until(() -> rowCount(rows) == 10 && "Φ25".equals(row(rows, 0).getItemModel()));
        // After L1001's price is lowered on the server, a pull-down reloads this order with L1001
        // first and the new price.
        server().find("resources", "listing_cd", "L1001").addProperty("item_price", "3700");
        pull(rows);
        Wait.until(() -> "Φ12".equals(row(rows, 0).getItemModel()) && "3700".equals(row(rows, 0).getItemPrice()));

        ListView categories = catalogue.findViewById(R.id.lv_typename);
        // Choosing the second category lists its products; tapping the first product opens a
        // one-row list whose footer is hidden because there is nothing more to load.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Host.idle();
        assertTrue(Host.texts(catalogue).containsAll(Arrays.asList("热轧板卷", "中厚板")));
        GridView items = catalogue.findViewById(R.id.lv_productname);
        items.performItemClick(items.getChildAt(0), 0, 0);
        XListView coils = ((ResourceActivity) Host.follow()).findViewById(R.id.xListView);
        Wait.until(() -> rowCount(coils) == 1 && "4.75*1500".equals(row(coils, 0).getItemModel()));
        assertEquals(View.GONE, footer(coils).getVisibility());

        // The fifth category's list holds listings from two different categories, L1006 and L2002.
        categories.performItemClick(categories.getChildAt(4), 4, 4);
        XListView oriented = ((ResourceActivity) Host.follow()).findViewById(R.id.xListView);
        Wait.until(() -> rowCount(oriented) == 2);
        assertEquals(Arrays.asList("L1006", "L2002"), Arrays.asList(row(oriented, 0).getListingCd(), row(oriented, 1).getListingCd()));
    }

    @Test
    public void searchShowsOnlyTheMatchingResources() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        // The main search field opens the search screen that search() fills in.
        main.findViewById(R.id.et_search).performClick();
        XListView found = search("盘螺");
        Wait.until(() -> rowCount(found) == 3);
        // Every hit has the searched product name.
        for (int i = 0; i < 3; i++) assertEquals("盘螺", row(found, i).getItemName());

        ResourceActivity result = (ResourceActivity) found.getContext();
        // Searching again from a result screen finishes that screen and opens the search screen
        // anew.
        result.findViewById(R.id.et_search).performClick();
        assertTrue(result.isFinishing());
        XListView again = search("HRB500E");
        Wait.until(() -> rowCount(again) == 1 && "L1005".equals(row(again, 0).getListingCd()));
    }

    @Test
    public void orderingFromTheListsPutsTheOrderInTheCartAndTheCountGoesUp() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        // The test proceeds only once the badge is loaded and the tab list has at least one row.
        Wait.until(() -> "1".equals(text(main, R.id.visible_dot)) && firstShown(tabList(main), R.id.itemModel) != null);
        // the home tab's list (HomeAdapter), two pages loaded: 3 pieces of 2 t
        XListView home = tabList(main);
        // Loading a second page brings the list to 15 rows.
        loadMore(home);
        Wait.until(() -> rowCount(home) == 15);
        ((EditText) views(home, R.id.inputQuantity).get(0)).setText("3");
        Host.idle();
        assertEquals("6", firstShown(home, R.id.inputWeight));
        views(home, R.id.placeorder).get(0).performClick();
        // A successful order raises the badge from 1 to 2 and reloads the list back to its first
        // page of 10 rows.
        Wait.until(() -> "下单成功".equals(toast()) && "2".equals(text(main, R.id.visible_dot)));
        assertEquals(10, rowCount(home));
        assertLine("L1001", "3", "6");

        // the home resources (HomeResouceAdapter): the second row, 6.4 t typed shows 3 pieces of 2.1 t,
        // then ＋ once and － twice, 2 pieces
        View resources = main.findViewById(R.id.rv_home_resource);
        ((EditText) views(resources, R.id.input_weight).get(1)).setText("6.4");
        assertEquals("3", ((TextView) views(resources, R.id.input_quantity).get(1)).getText().toString());
        views(resources, R.id.input_quantity).get(1).performClick();
        // One ＋ and two － take 3 pieces to 2, so the weight becomes 2 × 2.1 = 4.200.
        for (int id : new int[] {R.id.tv_add, R.id.tv_reduce, R.id.tv_reduce}) views(resources, id).get(1).performClick();
        assertEquals("4.200", ((TextView) views(resources, R.id.input_weight).get(1)).getText().toString());
        views(resources, R.id.image_buy).get(1).performClick();
        Wait.until(() -> "3".equals(text(main, R.id.visible_dot)));
        assertLine("L1002", "2", "4.2");

        // a found list (HomeListAdapter): 5 t asked, rounded to whole pieces of 2 t
        main.findViewById(R.id.et_search).performClick();
        XListView found = search("盘螺");
        Wait.until(() -> rowCount(found) == 3);
        // Only three hits exist, so the search list shows no load-more footer.
        assertEquals(View.GONE, footer(found).getVisibility());
        views(found, R.id.inputWeight).get(0).performClick();
        AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) weight.findViewById(R.id.verification_code)).setText("5");
        weight.findViewById(R.id.bt2_queding).performClick();
        Host.idle();
        assertEquals("3", firstShown(found, R.id.inputQuantity));
        views(found, R.id.placeorder).get(0).performClick();
        ResourceActivity result = (ResourceActivity) found.getContext();
        // After the order, the result screen's badge reaches 4 and its list is reloaded to 10 rows
        // with the footer shown again.
        Wait.until(() -> "4".equals(text(result, R.id.visible_dot)) && rowCount(found) == 10);
        assertLine("L1007", "3", "6");
        assertEquals(View.VISIBLE, footer(found).getVisibility());
        // The main screen's badge follows the same count.
        Wait.until(() -> "4".equals(text(main, R.id.visible_dot)));
    }

    @Test
    public void orderMistakesAreRefused() {
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> firstShown(tabList(main), R.id.itemModel) != null);
        // Ordering while logged out toasts and starts the login screen.
        views(tabList(main), R.id.placeorder).get(0).performClick();
        assertEquals("请您先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn();
        ViewGroup tabs = main.findViewById(R.id.tab_widget);
        // Switching tabs away and back reloads the home tab with the stored login.
        tabs.getChildAt(1).performClick();
        Host.idle();
        tabs.getChildAt(0).performClick();
        Wait.until(() -> "1".equals(text(main, R.id.visible_dot)));
        main.findViewById(R.id.rb_price).performClick();
        Wait.until(() -> "Φ25*12".equals(firstShown(tabList(main), R.id.itemModel)));
        XListView list = tabList(main);
        ((EditText) views(list, R.id.inputQuantity).get(0)).setText("11");
        assertEquals("超出剩余件数10", toast());
        views(list, R.id.inputWeight).get(0).performClick();
        AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) weight.findViewById(R.id.verification_code)).setText("30");
        weight.findViewById(R.id.bt2_queding).performClick();
        assertEquals("超出最大购买量29吨", toast());
        weight.findViewById(R.id.bt1_quxiao).performClick();
        View quantity = views(list, R.id.inputQuantity).get(0);
        long t = SystemClock.uptimeMillis();
        // After this touch on the piece field, ordering is refused for lacking a piece count, and
        // the cart still holds only its original line.
        quantity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        views(list, R.id.placeorder).get(0).performClick();
        assertEquals("请输入下单件数", toast());
        assertEquals(1, cart("hengda").size());

        // sold meanwhile: the stand-in refuses more than the 1 t left
        main.findViewById(R.id.rb_zonghe).performClick();
        // The server is changed to leave 1 t of L1003, so buying the third home resource is
        // refused with that limit, and the cart is unchanged.
        server().find("resources", "listing_cd", "L1003").addProperty("item_left_weight", "1");
        views(main.findViewById(R.id.rv_home_resource), R.id.image_buy).get(2).performClick();
        Wait.until(() -> "超出剩余重量1吨".equals(toast()));
        assertEquals(1, cart("hengda").size());
    }

    /**
     * Must follow a click that started the search screen; it returns the list of the result screen
     * that the search opens.
     */
    private static XListView search(String word) {
        SerachActivity search = (SerachActivity) Host.follow();
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isFinishing());
        return ((ResourceActivity) Host.follow()).findViewById(R.id.xListView);
    }

    /**
     * Checks the first cart line of the user for that listing; values are compared as strings, so
     * a weight of 6 must be stored as "6". Fails when no line matches.
     */
    private static void assertLine(String listing, String quantity, String weight) {
        for (JsonObject line : cart("hengda"))
            if (listing.equals(line.get("listing_cd").getAsString())) {
                assertEquals(quantity, line.get("quantity").getAsString());
                assertEquals(weight, line.get("weight").getAsString());
                return;
            }
        throw new AssertionError("no cart line for " + listing);
    }

    // ---- helpers ----

    private static void logIn() {
        // commit() writes synchronously, so the app reads the login as soon as the next screen
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda")
                .putString("userId", "hengda").putString("corpCode", "C1001").putString("token", "t1").putBoolean("isLogin", true).commit();
    }

    private static void addNotice(String cd, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("bulletin_info_cd", cd);
        n.addProperty("title", title);
        // Insertion at index 0 makes this notice the first in the list.
        server().list("notices").asList().add(0, n);
    }

    /**
     * Keeps only the cart lines whose userCode matches, in server order.
     */
    private static List<JsonObject> cart(String user) {
        List<JsonObject> lines = new ArrayList<>();
        server().list("carts").forEach(e -> {
            if (user.equals(e.getAsJsonObject().get("userCode").getAsString())) lines.add(e.getAsJsonObject());
        });
        return lines;
    }

    /** The list of the resource tab shown on the home tab. */
    private static XListView tabList(MainActivity main) {
        // Looks for the resource tab inside HomeFragment's child fragments and returns the list of
        // the first one that is visible; fails if none is visible.
        for (Fragment f : main.getFragmentManager().getFragments())
            if (f instanceof HomeFragment)
                for (Fragment tab : f.getChildFragmentManager().getFragments())
                    if (tab.isVisible()) return tab.getView().findViewById(R.id.xlv_list);
        throw new AssertionError("no resource tab shown");
    }

    private static int rowCount(ListView list) {
        // For example, a count of 12 with one header and one footer is 10 data rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static CatagerEntity row(ListView list, int i) {
        // Positions are shifted past the headers so that index 0 is the first data row.
        return (CatagerEntity) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    /** The visible views with this id under root, in layout order. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View root, int id) {
        List<T> out = new ArrayList<>();
        // An invisible or gone root is skipped together with all of its children; the tree is
        // searched depth-first.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    private static String firstShown(View root, int id) {
        List<TextView> found = views(root, id);
        // Returns null rather than failing when no visible view has the id.
        return found.isEmpty() ? null : found.get(0).getText().toString();
    }

    /** The list's "查看更多" footer (shown while loading more is on). */
    private static View footer(ListView list) {
        // Builds a fresh view for the last adapter position, the footer, and returns its first
        // child, the clickable part.
        return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
    }

    private static void loadMore(ListView list) {
        // Asserting visibility first makes a hidden footer fail the test instead of being clicked
        // anyway.
        assertEquals(View.VISIBLE, footer(list).getVisibility());
        footer(list).performClick();
    }

    private static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // A press at y=10, a drag to y=400 and a release form a 390 px downward pull that triggers
        // a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
