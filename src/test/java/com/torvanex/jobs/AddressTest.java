/*
 * Drives the frequent-address screens end to end under Robolectric. Each test clicks real views,
 * takes the next screen from Host.follow and waits with Wait.until for replies before checking
 * adapter rows, texts and toasts. The @Before stores a signed-in company user in the loginInfo
 * preferences. Helpers unwrap the list's header adapter so that row indexes count data rows only.
 * pickRegion steps through the region screens until the last level finishes.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lange.torvanex.R;
import com.torvanex.activity.AddCommonAddActivity;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.SteelContractActivity;
import com.torvanex.entity.CommonaddEntity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Frequent addresses (list, search, pages, add, edit, delete, picker) and region picking. */
public class AddressTest extends AppTest {

    /**
     * Runs before each test so every screen reads a signed-in user. commit writes synchronously,
     * so the values are present before any activity starts.
     */
    @Before
    public void loggedInAsHengda() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda")
                .putString("userId", "hengda").putString("corpCode", "C1001").putString("corpName", "天津恒达钢铁贸易有限公司")
                .putString("k3corp_id", "K3001").putString("corp_type", "1").putBoolean("isLogin", true).commit();
    }

    /**
     * Clicks the fourth tab of the main screen and then its consignee entry, and waits until the
     * first page of rows has arrived.
     */
    private static CommonaddActivity openFromMeTab() {
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        main.findViewById(R.id.rlConsigneeManage).performClick();
        CommonaddActivity list = (CommonaddActivity) Host.follow();
        Wait.until(() -> !rows(list).isEmpty());
        return list;
    }

    /**
     * The list carries header and footer views, so its adapter is a HeaderViewListAdapter.
     * Unwrapping it makes index 0 the first data row.
     */
    private static ListAdapter adapter(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static List<CommonaddEntity> rows(Activity list) {
        List<CommonaddEntity> out = new ArrayList<>();
        ListView lv = list.findViewById(R.id.contacts_list);
        // Until an adapter is set, this returns an empty list instead of failing, so it can be
        // polled inside Wait.until.
        if (lv.getAdapter() != null) for (int i = 0; i < adapter(lv).getCount(); i++) out.add((CommonaddEntity) adapter(lv).getItem(i));
        return out;
    }

    private static List<String> names(Activity list) {
        List<String> out = new ArrayList<>();
        for (CommonaddEntity e : rows(list)) out.add(e.getConsignee());
        return out;
    }

    /**
     * Waits until the position exists, clicks it with a row view built by the adapter, then lets
     * the main looper run what the click posted.
     */
    private static void tapRow(ListView lv, int position) {
        Wait.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        Host.idle();
    }

    /**
     * After the tap, the region screen either starts the next level's screen or finishes because
     * the region has no deeper level.
     */
    private static void tapRowThenFollow(Activity a, int position) {
        tapRow(a.findViewById(R.id.lvList), position);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || a.isFinishing());
    }

    /** Province, then city and area screens as far as the region has levels; the region comes back by broadcast. */
    private static void pickRegion(AddCommonAddActivity form, int... rows) {
        form.findViewById(R.id.tvDestination).performClick();
        Activity screen = Host.follow();
        for (int row : rows) {
            Activity current = screen;
            tapRowThenFollow(current, row);
            screen = Host.follow();
            // A null next screen means the region is complete. Callers must therefore pass exactly
            // as many rows as the region has levels, or the next tap has no screen.
            if (screen == null) Wait.until(current::isFinishing);
        }
        // Lets the broadcast that carries the chosen region reach the form.
        Host.idle();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static View rowView(Activity list, int position) {
        ListView lv = list.findViewById(R.id.contacts_list);
        // Builds a fresh row view from the data adapter, so position is a data index, not a list
        // position.
        return adapter(lv).getView(position, null, lv);
    }

    @Test
    public void listFromTheMeTabSearchesAndPages() {
        CommonaddActivity list = openFromMeTab();
        assertEquals("收货人管理", text(list, R.id.actionbar_text));
        assertEquals(10, rows(list).size());
        assertEquals("王建国", names(list).get(0));
        assertEquals(View.VISIBLE, rowView(list, 0).findViewById(R.id.llBottom).getVisibility());
        // The first page held 10 rows. This load-more adds an 11th, and the next one reports no
        // more data and leaves the count unchanged.
        list.onLoadMore();
        Wait.until(() -> rows(list).size() == 11);
        assertEquals("王芳", names(list).get(10));
        list.onLoadMore();
        Wait.until(() -> "暂无更多数据".equals(toast()));
        assertEquals(11, rows(list).size());
        // Searching by a name fragment and then by a city replaces the rows with the matches each
        // time.
        type(list, R.id.etContent, "王");
        list.findViewById(R.id.tvSelect).performClick();
        Wait.until(() -> rows(list).size() == 2);
        assertEquals(List.of("王建国", "王芳"), names(list));
        type(list, R.id.etContent, "唐山");
        list.findViewById(R.id.tvSelect).performClick();
        Wait.until(() -> names(list).equals(List.of("陈静", "郑浩")));
    }

    @Test
    public void aListOpenedWithNoNetworkLoadsItsFirstPageOnPullUp() {
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        // With the network off, the list opens empty. After the network returns, the pull-up must
        // load the first page, not a second one.
        Host.network(false);
        main.findViewById(R.id.rlConsigneeManage).performClick();
        CommonaddActivity list = (CommonaddActivity) Host.follow();
        assertTrue(rows(list).isEmpty());
        Host.network(true);
        list.onLoadMore();
        Wait.until(() -> rows(list).size() == 10);
        assertEquals("王建国", names(list).get(0));
    }

    @Test
    public void addThroughTheRegionScreensThenEditAndDelete() {
        CommonaddActivity list = openFromMeTab();
        list.findViewById(R.id.onclick_layout_right).performClick();
        AddCommonAddActivity add = (AddCommonAddActivity) Host.follow();
        assertEquals("添加地址", text(add, R.id.actionbar_text));
        // Rows 1, 0 and 1 pick province, city and area. The destination text joins the three
        // names, and the pick-up site field fills itself in.
        pickRegion(add, 1, 0, 1);
        assertEquals("天津市天津市滨海新区", text(add, R.id.tvDestination));
        Wait.until(() -> "天津港提货站".equals(text(add, R.id.tvArea)));
        add.findViewById(R.id.tvArea).performClick();
        // Tapping the site field opens a dialog whose list changes the chosen site.
        Dialog sites = ShadowDialog.getLatestDialog();
        tapRow(sites.findViewById(R.id.lv_list), 1);
        assertEquals("滨海新区临港提货站", text(add, R.id.tvArea));
        type(add, R.id.etName, "钱进");
        type(add, R.id.etPhone, "13900000099");
        type(add, R.id.etDetailAddress, "海滨大道1号");
        add.findViewById(R.id.onclick_layout_right).performClick();
        Wait.until(() -> add.isFinishing() && "钱进".equals(names(list).get(0)));
        CommonaddEntity saved = rows(list).get(0);
        // The saved place name is the destination followed by the detail address.
        assertEquals("天津市天津市滨海新区海滨大道1号", saved.getPlace_name());
        assertEquals("S002", saved.getSite_no());

        rowView(list, 0).findViewById(R.id.tvModify).performClick();
        AddCommonAddActivity edit = (AddCommonAddActivity) Host.follow();
        assertEquals("修改地址", text(edit, R.id.actionbar_text));
        assertEquals("滨海新区临港提货站", text(edit, R.id.tvArea));
        assertEquals("海滨大道1号", text(edit, R.id.etDetailAddress));
        // A single row picks a region that has no further levels, so the stored city and area
        // codes end up empty.
        pickRegion(edit, 5);
        assertEquals("香港特别行政区", text(edit, R.id.tvDestination));
        Wait.until(() -> "香港提货站".equals(text(edit, R.id.tvArea)));
        type(edit, R.id.etPhone, "13900000100");
        edit.findViewById(R.id.onclick_layout_right).performClick();
        Wait.until(() -> edit.isFinishing() && "13900000100".equals(rows(list).get(0).getTelphone()));
        CommonaddEntity changed = rows(list).get(0);
        assertEquals("香港特别行政区海滨大道1号", changed.getPlace_name());
        assertEquals("", changed.getCity_code() + changed.getArea_code());
        assertEquals("香港提货站", changed.getSite_name());

        rowView(list, 0).findViewById(R.id.tvDelect).performClick();
        // Deleting the top row brings the earlier first row back on top, while the list screen
        // stays open.
        Wait.until(() -> "王建国".equals(names(list).get(0)));
        assertTrue(!list.isFinishing() && !names(list).contains("钱进"));
    }

    @Test
    public void pickerHandsTheChosenAddressBackToTheForm() {
        SteelContractActivity form = Host.launch(SteelContractActivity.class);
        form.findViewById(R.id.tv_select_address).performClick();
        CommonaddActivity picker = (CommonaddActivity) Host.follow();
        Wait.until(() -> !rows(picker).isEmpty());
        assertEquals("常用信息", text(picker, R.id.actionbar_text));
        // When opened as a picker, the rows hide their bottom action bar.
        assertEquals(View.GONE, rowView(picker, 0).findViewById(R.id.llBottom).getVisibility());
        ListView lv = picker.findViewById(R.id.contacts_list);
        lv.performItemClick(rowView(picker, 2), 3, 3); // the list's pull header is position 0
        assertTrue(picker.isFinishing());
        // Hands the picker's result intent to the form as its activity result, then checks that
        // every address field is filled from the chosen row.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("河北省", text(form, R.id.msp_province));
        assertEquals("唐山市", text(form, R.id.msp_city));
        assertEquals("路北区", text(form, R.id.msp_county));
        assertEquals("建设路5号", text(form, R.id.et_detail));
        assertEquals("陈静", text(form, R.id.et_name));
        assertEquals("13900000003", text(form, R.id.et_phone));
    }

    /**
     * The latest popup is the drop-down opened by the last click. It must be showing, and its
     * content view is the option list.
     */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    private static List<String> popupTexts(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(lv.getAdapter().getItem(i).toString());
        return out;
    }

    /**
     * The latest dialog closing is taken as the reply having been applied.
     */
    private static void waitForTheReply() {
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void regionDropDownsOfAFormListProvincesCitiesAndAreas() {
        SteelContractActivity form = Host.launch(SteelContractActivity.class);
        form.findViewById(R.id.ll_city).performClick();
        // City and area refuse to open until their parent levels are chosen, with a toast naming
        // what is missing.
        assertEquals("请先选择省", toast());
        form.findViewById(R.id.ll_province).performClick();
        waitForTheReply();
        ListView provinces = popupList();
        assertEquals(List.of("北京市", "天津市", "河北省", "江苏省", "台湾省", "香港特别行政区"), popupTexts(provinces));
        tapRow(provinces, 2);
        assertEquals("河北省", text(form, R.id.msp_province));
        waitForTheReply();
        form.findViewById(R.id.ll_county).performClick();
        assertEquals("请先选择省和市", toast());
        form.findViewById(R.id.ll_city).performClick();
        ListView cities = popupList();
        assertEquals(List.of("石家庄市", "唐山市"), popupTexts(cities));
        tapRow(cities, 1);
        assertEquals("唐山市", text(form, R.id.msp_city));
        waitForTheReply();
        form.findViewById(R.id.ll_county).performClick();
        ListView areas = popupList();
        assertEquals(List.of("路南区", "路北区"), popupTexts(areas));
        tapRow(areas, 0);
        assertEquals("路南区", text(form, R.id.msp_county));
        // Choosing an area also closes the drop-down.
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void emptyFieldsAndAMissingDestinationAreRefused() {
        CommonaddActivity list = openFromMeTab();
        list.findViewById(R.id.onclick_layout_right).performClick();
        AddCommonAddActivity add = (AddCommonAddActivity) Host.follow();
        // The site field refuses while no destination is set. The save button then checks name,
        // phone, destination and detail address in that order, stopping at the first empty one.
        add.findViewById(R.id.tvArea).performClick();
        assertEquals("请先填写目的地", toast());
        View ok = add.findViewById(R.id.onclick_layout_right);
        ok.performClick();
        assertEquals("联系人不能为空", toast());
        type(add, R.id.etName, "钱进");
        ok.performClick();
        assertEquals("手机号不能为空", toast());
        type(add, R.id.etPhone, "13900000099");
        ok.performClick();
        assertEquals("目的地不能为空", toast());
        // This region has no pick-up sites, so the site field stays empty and tapping it shows a
        // no-data toast.
        pickRegion(add, 2, 1, 0);
        Wait.until(() -> "该地区暂无提货站".equals(toast()));
        assertEquals("", text(add, R.id.tvArea));
        add.findViewById(R.id.tvArea).performClick();
        assertEquals("暂无数据", toast());
        ok.performClick();
        assertEquals("详细地址不能为空", toast());
        // Running the looper shows that the refused save does not finish the form afterwards.
        Host.idle();
        assertTrue(!add.isFinishing());
    }
}
