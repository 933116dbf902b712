/*
 * Robolectric tests that drive the bill-of-lading screens by clicking views and picking from
 * dialogs and popups. They then compare what the lists show, or what the server behind server()
 * now stores, with the expected values. Each test first writes a login into shared preferences
 * through ContractsTest.logIn, then opens a screen through Host and waits out loading dialogs with
 * awaitReply before reading rows. Rows are read as their TextView texts joined by "|", and billNos
 * and supplyNos cut the bill number out of those joined strings. GenerateBillActivity is started
 * with a TrackEntity that track() builds from the contract as the server holds it at that moment.
 */
package com.torvanex.jobs;

import static com.torvanex.jobs.ContractsTest.all;
import static com.torvanex.jobs.ContractsTest.awaitReply;
import static com.torvanex.jobs.ContractsTest.click;
import static com.torvanex.jobs.ContractsTest.logIn;
import static com.torvanex.jobs.ContractsTest.press;
import static com.torvanex.jobs.ContractsTest.row;
import static com.torvanex.jobs.ContractsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lange.torvanex.R;
import com.torvanex.activity.BillDetailActivity;
import com.torvanex.activity.ContractBillOfLoding;
import com.torvanex.activity.GenerateBillActivity;
import com.torvanex.activity.GetDistributionActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.MyBillActivity;
import com.torvanex.activity.SupplyDetailsActivity;
import com.torvanex.entity.TrackChildEntity;
import com.torvanex.entity.TrackEntity;
import com.torvanex.fragment.SupplyFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** My bills of lading, their details, generating bills from contract lines. */
public class BillsTest extends AppTest {

    /**
     * Before any date is picked the list is empty. Picking all of May 2025 lists three bills,
     * newest first, and row 0 carries 已撤销. Switching the time type or adding a keyword then
     * narrows the list to one bill, whose row opens a detail screen.
     */
    @Test
    public void myBillsByDateRangeTimeTypeAndKeyword_andADispatchRowsDetail() {
        logIn("hengda", "C1001");
        MyBillActivity bills = myBills();
        ListView list = bills.findViewById(R.id.lvListView);
        // rows() gives an empty list when the adapter is still null, so this holds both for an
        // unset adapter and for an adapter with no rows.
        assertEquals(List.of(), rows(list));
        pickDate(bills, R.id.tvStartTime, 2025, 5, 1);
        pickDate(bills, R.id.tvStoptTime, 2025, 5, 31);
        search(bills);
        assertEquals(List.of("TD2505240003", "TD2505230002", "TD2505210001"), billNos(list));
        assertTrue(rows(list).get(0).contains("已撤销"));

        // With radioOutTime chosen, the same May range matches only TD2505210001.
        click(bills, R.id.radioOutTime);
        search(bills);
        assertEquals(List.of("TD2505210001"), billNos(list));

        // Back on radioPhTime, the keyword 0002 narrows the three May bills to TD2505230002.
        click(bills, R.id.radioPhTime);
        ((EditText) bills.findViewById(R.id.etKeyWord)).setText("0002");
        search(bills);
        assertEquals(List.of("TD2505230002"), billNos(list));

        ((EditText) bills.findViewById(R.id.etKeyWord)).setText("");
        // The keyword is cleared first so the one-row radioOutTime list returns and row 0 is
        // TD2505210001.
        click(bills, R.id.radioOutTime);
        search(bills);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Host.follow();
        assertTrue(detail instanceof BillDetailActivity);
        // shown.contains compares whole strings, so each expected value must equal one complete
        // text on the screen, not a substring of one.
        List<String> shown = Host.texts(detail);
        for (String s : new String[] {"TD2505210001", "HT2505200003", "DD250520003", "提货完毕", "津A12345", "13900000011", "盘螺",
                "HRB400E Φ8", "4.020", "4.000", "3950", "15800.00", "2025-05-21", "2025-05-22", "09:30:00", "天津恒达钢铁贸易有限公司"})
            assertTrue(s + " in " + shown, shown.contains(s));
    }

    /**
     * A start after the end is refused with a toast, no new dialog and the three earlier rows
     * kept. After the login is cleared, opening My bills starts LoginActivity tagged from=bill.
     */
    @Test
    public void myBillsRefuseAStartAfterTheEnd_andSendALoggedOutUserToLogin() {
        logIn("hengda", "C1001");
        MyBillActivity bills = myBills();
        ListView list = bills.findViewById(R.id.lvListView);
        pickDate(bills, R.id.tvStartTime, 2025, 5, 1);
        pickDate(bills, R.id.tvStoptTime, 2025, 5, 31);
        search(bills);
        pickDate(bills, R.id.tvStartTime, 2025, 6, 1);
        // Counting shown dialogs before the tap lets the asserts below show that the refused
        // search opened no loading dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(bills, R.id.tv_search);
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(3, billNos(list).size());

        // commit() writes synchronously, so the cleared login is in place before the activity
        // below is launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().clear().commit();
        Host.launch(MyBillActivity.class);
        // getNextStartedActivity takes the next intent the application's shadow recorded; here it
        // targets LoginActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bill", next.getStringExtra("from"));
    }

    @Test
    public void generatingABillFromTickedContractLinesLowersWhatIsLeft_andShowsInMyBills() {
        logIn("hengda", "C1001");
        GenerateBillActivity gen = generate("HT2506020001");
        // Matches the create_time that track() copied into the TrackEntity.
        assertEquals("2025-06-02 09:15:00", text(gen, R.id.time));
        chooseMode(gen, R.id.mode_delivery, "自提");
        ListView lines = gen.findViewById(R.id.lv_bill);
        tick(lines, 0);
        tick(lines, 1);
        assertEquals("30", text(gen, R.id.quantityCount));
        assertEquals("46", text(gen, R.id.weightCount));
        type(lines, 0, "5");
        assertEquals("15", text(gen, R.id.quantityCount));
        assertEquals("23.5", text(gen, R.id.weightCount));

        click(gen, R.id.tv_cart_buy_or_del);
        // Generation answers asynchronously. prompt() recognises the result dialog by its
        // content_update view, not merely by being the latest dialog.
        Wait.until(() -> prompt() != null);
        assertEquals("生成提单成功，是否跳转到提单页面~", text(prompt().getWindow().getDecorView(), R.id.content_update));
        // These read the contract the server stores, not the screen, so they show what the request
        // subtracted.
        assertEquals("15", line("HT2506020001", 0, "remain_quantity"));
        assertEquals("22.500", line("HT2506020001", 0, "remain_weight"));
        assertEquals("0", line("HT2506020001", 1, "remain_quantity"));
        assertEquals("0.000", line("HT2506020001", 1, "remain_weight"));

        // Confirming the prompt leads to MyBillActivity, whose first load is awaited before its
        // rows are read.
        prompt().findViewById(R.id.bt2_queding).performClick();
        Host.idle();
        Activity bills = Host.follow();
        assertTrue(bills instanceof MyBillActivity);
        awaitReply();
        List<String> today = rows(bills.findViewById(R.id.lvListView));
        // Today's range shows two rows; row 0 is the new bill with HT2506020001, 未验单 and
        // DD250602001.
        assertEquals(2, today.size());
        assertTrue(today.get(0).contains("HT2506020001") && today.get(0).contains("未验单") && today.get(0).contains("DD250602001"));
    }

    @Test
    public void generatingRefusesWhatTheCodeChecks_andTheStandInRefusesMoreThanIsLeft() {
        logIn("hengda", "C1001");
        GenerateBillActivity gen = generate("HT2506020001");
        // stale is built now, from the contract as stored before gen bills anything.
        GenerateBillActivity stale = generate("HT2506020001");
        click(gen, R.id.tv_cart_buy_or_del);
        assertEquals("请选择配送方式", toast());
        chooseMode(gen, R.id.mode_delivery, "钢厂配送");
        click(gen, R.id.tv_cart_buy_or_del);
        assertEquals("请先选择您要生成提单的合同", toast());
        // bulk_billing has its own checks: no ticked line, then more than one, are refused with
        // separate toasts.
        click(gen, R.id.bulk_billing);
        assertEquals("请先选择您要批量开单的合同", toast());
        ListView lines = gen.findViewById(R.id.lv_bill);
        tick(lines, 0);
        tick(lines, 1);
        click(gen, R.id.bulk_billing);
        assertEquals("批量开单一次只能选一个要批量开单的合同", toast());
        tick(lines, 1);
        click(gen, R.id.bulk_billing);
        assertEquals("Φ20", ((TrackChildEntity) Host.follow().getIntent().getSerializableExtra("trackChildEntity")).getItemModel());
        type(lines, 0, "5");
        assertEquals("5", text(gen, R.id.quantityCount));
        type(lines, 0, "20");
        tick(lines, 1);
        type(lines, 0, "25");
        assertEquals("超出剩余件数20", toast());
        click(gen, R.id.tv_cart_buy_or_del);
        Wait.until(() -> prompt() != null);
        assertEquals("0", line("HT2506020001", 0, "remain_quantity"));

        // stale still holds 20 remaining pieces, so it sends the request. The server refuses it
        // with the item name and the 0 left, and the stored bill count stays at 5.
        chooseMode(stale, R.id.mode_delivery, "自提");
        tick(stale.findViewById(R.id.lv_bill), 0);
        click(stale, R.id.tv_cart_buy_or_del);
        awaitReply();
        assertEquals("螺纹钢超出剩余件数0", toast());
        assertEquals(5, server().list("bills").size());

        // The stale form is filled completely so that only the server can refuse it. After the
        // refusal the form is not finishing and keeps the typed consignee name.
        click(stale, R.id.bulk_billing);
        Activity form = Host.follow();
        chooseMode(form, R.id.picked_up, "自提");
        ((EditText) form.findViewById(R.id.inputQuantity)).setText("1");
        pickRegion(form, R.id.province_relative, "天津市");
        pickRegion(form, R.id.city_relative, "天津市");
        pickRegion(form, R.id.county_relative, "和平区");
        ((EditText) form.findViewById(R.id.destinationAddress)).setText("南京路88号");
        ((EditText) form.findViewById(R.id.consigneeName)).setText("张伟");
        ((EditText) form.findViewById(R.id.consigneeTelephone)).setText("13800000001");
        click(form, R.id.tv_cart_buy_or_del);
        awaitReply();
        assertTrue(toast(), toast().startsWith("超出剩余"));
        assertFalse("a refused form stays open with what was typed", form.isFinishing());
        assertEquals("张伟", text(form, R.id.consigneeName));
    }

    @Test
    public void oneClickBillsOnePerVehicleToASavedContact_showInMyBillsPageByPage() {
        logIn("hengda", "C1001");
        GenerateBillActivity gen = generate("HT2506020001");
        chooseMode(gen, R.id.mode_delivery, "钢厂配送");
        tick(gen.findViewById(R.id.lv_bill), 0);
        click(gen, R.id.bulk_billing);
        Activity form = Host.follow();
        assertTrue(form instanceof ContractBillOfLoding);
        List<String> shown = Host.texts(form);
        for (String s : new String[] {"螺纹钢", "理计", "Φ20", "20", "30.000", "2025-06-02 09:15:00", "天津市滨海新区"})
            assertTrue(s + " in " + shown, shown.contains(s));
        chooseMode(form, R.id.picked_up, "钢厂配送");
        ((EditText) form.findViewById(R.id.inputQuantity)).setText("1");
        assertEquals("20", text(form, R.id.itemCount));
        assertEquals("1.5", text(form, R.id.weightNumber));

        // The contacts screen loads asynchronously, so the test waits for its adapter. It finishes
        // with result code 2, which the test hands to the form by hand, then calls onResume before
        // reading the filled fields.
        click(form, R.id.call_frequently_used_contacts);
        Activity contacts = Host.follow();
        assertTrue(contacts instanceof GetDistributionActivity);
        ListView saved = contacts.findViewById(R.id.top_contacts_list_view);
        Wait.until(() -> saved.getAdapter() != null);
        assertEquals(2, saved.getAdapter().getCount());
        row(saved, "王磊").findViewById(R.id.radioButton).performClick();
        click(contacts, R.id.transfer);
        assertEquals(2, shadowOf(contacts).getResultCode());
        shadowOf(form).receiveResult(contacts.getIntent(), 2, shadowOf(contacts).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        assertEquals("滨海新区", text(form, R.id.county_text));
        assertEquals("13700000021", text(form, R.id.consigneeTelephone));

        click(form, R.id.tv_cart_buy_or_del);
        Wait.until(() -> form.isFinishing());
        assertEquals("批量生成提单成功", toast());
        assertTrue(gen.isFinishing());
        assertEquals("0", line("HT2506020001", 0, "remain_quantity"));
        // Reads the stored bill at index 3 + 19. Its delivery_way, region, address and consignee
        // come from the chosen contact, and its line weight 1.500 comes from the 1.5-per-vehicle
        // split.
        JsonObject last = server().list("bills").get(3 + 19).getAsJsonObject();
        assertEquals("2|天津市|滨海新区|临港经济区渤海十路8号|王磊|1.500", String.join("|", StubServer.str(last, "delivery_way"),
                StubServer.str(last, "city_name"), StubServer.str(last, "area_name"), StubServer.str(last, "destination"),
                StubServer.str(last, "consignee_name"), StubServer.str(last.getAsJsonArray("lines").get(0).getAsJsonObject(), "item_total_weight")));

        // My bills shows 10 rows first. Pulling up past the end brings the count to 20, all with
        // distinct bill numbers, so the second page does not repeat the first.
        MyBillActivity bills = myBills();
        ListView list = bills.findViewById(R.id.lvListView);
        assertEquals(10, rows(list).size());
        pullUp(bills);
        awaitReply();
        assertEquals(20, rows(list).size());
        assertEquals(20, new java.util.HashSet<>(billNos(list)).size());
    }

    /**
     * Quantity is checked as it is typed: 0 and 3 (above what is left) are refused. Submit then
     * checks delivery mode, region, consignee and phone in that order. Until the valid phone is
     * entered the stored count stays at 4.
     */
    @Test
    public void oneClickFormChecksItsFields_andTakesARegionFromThePickers() {
        logIn("hengda", "C1001");
        GenerateBillActivity gen = generate("HT2505200003");
        chooseMode(gen, R.id.mode_delivery, "自提");
        tick(gen.findViewById(R.id.lv_bill), 0);
        click(gen, R.id.bulk_billing);
        Activity form = Host.follow();
        EditText quantity = form.findViewById(R.id.inputQuantity);
        quantity.setText("0");
        assertEquals("请输入正整数的件数", toast());
        quantity.setText("3");
        assertEquals("超出剩余件数", toast());
        click(form, R.id.tv_cart_buy_or_del);
        assertEquals("请选择提货方式", toast());
        chooseMode(form, R.id.picked_up, "自提");
        quantity.setText("1");
        click(form, R.id.tv_cart_buy_or_del);
        assertEquals("请选择省市", toast());
        pickRegion(form, R.id.province_relative, "天津市");
        // The province list's arrival also closes the loading dialog the tap opened.
        assertFalse("the wait dialog closes with the province list", ShadowDialog.getLatestDialog().isShowing());
        pickRegion(form, R.id.city_relative, "天津市");
        pickRegion(form, R.id.county_relative, "和平区");
        ((EditText) form.findViewById(R.id.destinationAddress)).setText("南京路88号");
        click(form, R.id.tv_cart_buy_or_del);
        assertEquals("请输入收货人", toast());
        ((EditText) form.findViewById(R.id.consigneeName)).setText("张伟");
        ((EditText) form.findViewById(R.id.consigneeTelephone)).setText("1380000");
        click(form, R.id.tv_cart_buy_or_del);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(4, server().list("bills").size());

        ((EditText) form.findViewById(R.id.consigneeTelephone)).setText("13800000001");
        // With a valid phone the form submits and the stored count goes from 4 to 6. get(5) is the
        // last bill, carrying area code 120101 for the picked district and a line weight of 2.000.
        click(form, R.id.tv_cart_buy_or_del);
        Wait.until(() -> form.isFinishing());
        assertEquals(6, server().list("bills").size());
        JsonObject last = server().list("bills").get(5).getAsJsonObject();
        assertEquals("1|120101|和平区|2.000", String.join("|", StubServer.str(last, "delivery_way"), StubServer.str(last, "area_code"),
                StubServer.str(last, "area_name"), StubServer.str(last.getAsJsonArray("lines").get(0).getAsJsonObject(), "item_total_weight")));
        assertEquals("0", line("HT2505200003", 0, "remain_quantity"));
    }

    @Test
    public void supplyListByDatesStatusAndTheFilterForm_andABillsDetailWithItsLines() {
        logIn("hengda", "C1001");
        // autoLogin is added on top of logIn's preferences before MainActivity is launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putBoolean("autoLogin", true).commit();
        MainActivity main = Host.launch(MainActivity.class);
        // the host the fragment's code requires; MainActivity itself has no tab for it
        SupplyFragment supply = new SupplyFragment();
        // The fragment is added through the framework FragmentManager into center_layout; idle
        // runs the commit, and the await covers the fragment's first load.
        main.getFragmentManager().beginTransaction().add(R.id.center_layout, supply).commit();
        Host.idle();
        awaitReply();
        View v = supply.getView();
        ListView list = v.findViewById(R.id.lv_listView);
        assertEquals(List.of(), rows(list));
        pickDate(v, R.id.tv_starttime, 2025, 5, 1);
        pickDate(v, R.id.tv_stopttime, 2025, 5, 31);
        click(v, R.id.tv_search);
        awaitReply();
        assertEquals(List.of("TD2505240003", "TD2505230002", "TD2505210001"), supplyNos(list));
        // Totals for the three May bills: weight, amount and bill weight, in that order.
        assertEquals(List.of("4.020", "23700.00", "6.000"), List.of(text(v, R.id.totalWeight), text(v, R.id.totalAmount), text(v, R.id.billWeight)));

        // Position 3 of the right-hand popup list filters the rows by status, leaving only
        // TD2505240003.
        click(v, R.id.onclick_layout_right);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 3, 3);
        Host.idle();
        awaitReply();
        assertEquals(List.of("TD2505240003"), supplyNos(list));
        assertTrue(rows(list).get(0).contains("已撤销"));

        // The filter screen finishes with result code 4, and the test hands that result to
        // MainActivity by hand. The reload it triggers uses car-number prefix 津A and state entry
        // 0, which leave only TD2505210001.
        click(v, R.id.bill_lading);
        Activity filters = Host.follow();
        ((EditText) filters.findViewById(R.id.car_number)).setText("津A");
        click(filters, R.id.state_of_billRelative);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        click(filters, R.id.search_supply_button);
        assertEquals(4, shadowOf(filters).getResultCode());
        shadowOf(main).receiveResult(filters.getIntent(), 4, shadowOf(filters).getResultIntent());
        Host.idle();
        awaitReply();
        assertEquals(List.of("TD2505210001"), supplyNos(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Host.follow();
        assertTrue(detail instanceof SupplyDetailsActivity);
        awaitReply();
        List<String> shown = Host.texts(detail);
        for (String s : new String[] {"TD2505210001", "唐钢", "天津恒达钢铁贸易有限公司", "津A12345", "2025-05-21 10:00:00", "天津市天津市和平区南京路88号",
                "盘螺", "HRB400E", "Φ8", "唐钢二号库", "正品", "磅计", "2", "4.000"})
            assertTrue(s + " in " + shown, shown.contains(s));
    }

    // ---- helpers ----

    /** My bills, opened from the Me tab. */
    private static MyBillActivity myBills() {
        // Child 3 of tab_widget leads to rl_mybill. Idle lets the tab switch settle before the
        // click, and awaitReply covers the bill screen's first load so callers read a settled
        // list.
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        click(main, R.id.rl_mybill);
        MyBillActivity bills = (MyBillActivity) Host.follow();
        awaitReply();
        return bills;
    }

    /**
     * Waits for the search's loading dialog to close so the next read sees the new rows.
     */
    private static void search(Activity bills) {
        click(bills, R.id.tv_search);
        awaitReply();
    }

    /** Taps a date field and picks the day in the picker it opens. */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        pickDate(a.getWindow().getDecorView(), field, year, month, day);
    }

    /**
     * month is 1-based here while DatePicker.updateDate takes a 0-based month, so (2025, 5, 1)
     * becomes updateDate(2025, 4, 1). The latest dialog is taken to be the picker the tap opened,
     * and its 确定 text confirms the choice.
     */
    private static void pickDate(View root, int field, int year, int month, int day) {
        click(root, field);
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView())) if (v instanceof DatePicker) ((DatePicker) v).updateDate(year, month - 1, day);
        press(d.getWindow().getDecorView(), "确定");
    }

    /**
     * The label and the number are separate texts here, so the pattern expects "|" right after the
     * label: "…提单号：|TD2505210001|…" gives TD2505210001. A row without a match comes back
     * unchanged.
     */
    private static List<String> supplyNos(ListView list) {
        List<String> out = new ArrayList<>();
        for (String r : rows(list)) out.add(r.replaceAll(".*提单号：\\|(TD\\d+).*", "$1"));
        return out;
    }

    /** Opens a region row of the one-click form and picks a place from the list the stand-in sends. */
    private static void pickRegion(Activity form, int rowId, String name) {
        // The popup shown before the tap is kept so the wait can tell a newly arrived list from
        // the old one. The wait also ends if that same popup is showing again.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(form, rowId);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before
                || before != null && before.isShowing());
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Rows are matched by exact text; the first match is clicked, and a missing place fails
        // the test.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (ContractsTest.texts(lv.getAdapter().getView(i, null, lv)).contains(name)) {
                lv.performItemClick(null, i, i);
                Host.idle();
                return;
            }
        throw new AssertionError("no place " + name);
    }

    /** A finger dragging the list up past its end: the list asks for the next page. */
    private static void pullUp(Activity a) {
        PullToRefreshScrollView view = a.findViewById(R.id.pulltoRefreshScroView);
        // Scrolls the inner scroll view to its bottom: its child's height minus its own height.
        view.getRefreshableView().scrollTo(0, view.getRefreshableView().getChildAt(0).getHeight() - view.getRefreshableView().getHeight());
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom edge and moves up by 20, then 30, then to 0
        // before lifting. Every event uses time t for both down and event time, with x fixed at
        // 100.
        int y = view.getHeight() - 10;
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 20}, {MotionEvent.ACTION_MOVE, y - 30}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // the list asks once its spring-back animation has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The "|" after the label is optional, so the number is found whether it shares one text with
     * 装车单号： or follows as its own text. Rows without a match come back whole.
     */
    private static List<String> billNos(ListView list) {
        List<String> out = new ArrayList<>();
        for (String r : rows(list)) out.add(r.replaceAll(".*装车单号：\\|?(TD\\d+).*", "$1"));
        return out;
    }

    /** What the stand-in holds for line i of a contract. */
    private static String line(String contractNo, int i, String field) {
        // Values come back as the server formats them, for example "22.500" rather than 22.5.
        return StubServer.str(server().find("contracts", "contract_no", contractNo).getAsJsonArray("lines").get(i).getAsJsonObject(), field);
    }

    /** The TrackEntity the bill screens read, built from the contract the stand-in holds. */
    static TrackEntity track(String contractNo) {
        // The entity is built fresh from current server data. A screen launched later therefore
        // sees what earlier bills left, while one launched earlier keeps its old copy.
        JsonObject c = server().find("contracts", "contract_no", contractNo);
        TrackEntity t = new TrackEntity();
        t.setContractNo(contractNo);
        t.setCreateTime(StubServer.str(c, "create_time"));
        t.setDestination(StubServer.str(c, "destination"));
        ArrayList<TrackChildEntity> lines = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            TrackChildEntity child = new TrackChildEntity();
            // The id is the listing code minus its first character, parsed as an int; a remainder
            // that is not all digits throws NumberFormatException.
            child.setId(Integer.parseInt(StubServer.str(l, "listing_cd").substring(1)));
            child.setContractNo(StubServer.str(l, "listing_cd"));
            child.setListingCd(StubServer.str(l, "listing_cd"));
            child.setItemName(StubServer.str(l, "item_name"));
            child.setItemTexture(StubServer.str(l, "item_texture"));
            child.setItemModel(StubServer.str(l, "item_model"));
            child.setItemMetering(StubServer.str(l, "item_metering"));
            child.setWarehouseName(StubServer.str(l, "warehouse_name"));
            child.setDestination(StubServer.str(c, "destination"));
            // Both the left quantity and the item quantity start from remain_quantity, so a line's
            // default count is what is left.
            child.setLeftQuantity(StubServer.str(l, "remain_quantity"));
            child.setLeftWeight(StubServer.str(l, "remain_weight"));
            child.setItemQuantity(StubServer.str(l, "remain_quantity"));
            // Weight per piece is total weight over piece count: 30.000 / 20 gives 1.5. Because
            // the division is on doubles, a zero item_quantity yields Infinity or NaN rather than
            // an exception.
            child.setItemWeight(String.valueOf(Double.parseDouble(StubServer.str(l, "item_total_weight"))
                    / Double.parseDouble(StubServer.str(l, "item_quantity"))));
            lines.add(child);
        }
        t.setContractListDeatil(lines);
        return t;
    }

    private static GenerateBillActivity generate(String contractNo) {
        // Each call launches a new activity carrying its own TrackEntity snapshot in the "track"
        // extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GenerateBillActivity.class);
        i.putExtra("track", track(contractNo));
        return Host.launch(GenerateBillActivity.class, i);
    }

    /** Opens a drop-down by its row and picks an entry. */
    private static void chooseMode(Activity a, int rowId, String label) {
        // The popup is read right after the tap without waiting. Rows are matched by exact text,
        // the first match is clicked, and an unmatched label fails the test.
        click(a, rowId);
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (ContractsTest.texts(lv.getAdapter().getView(i, null, lv)).contains(label)) {
                lv.performItemClick(null, i, i);
                Host.idle();
                return;
            }
        throw new AssertionError("no entry " + label);
    }

    private static View lineRow(ListView lines, int i) {
        // Idle first so the ListView has laid out its children. getChildAt counts visible
        // children, so i equals the adapter position only while the list starts at its top.
        Host.idle();
        return lines.getChildAt(i);
    }

    private static void tick(ListView lines, int i) {
        lineRow(lines, i).findViewById(R.id.check_box).performClick();
        Host.idle();
    }

    /** Touches a line's quantity field and types a count. */
    private static void type(ListView lines, int i, String count) {
        // The field is touched before typing and looked up again afterwards, so setText goes to
        // whatever view row i holds once the touch has been handled.
        EditText et = lineRow(lines, i).findViewById(R.id.et_number);
        long t = SystemClock.uptimeMillis();
        et.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        et.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle();
        et = lineRow(lines, i).findViewById(R.id.et_number);
        et.setText(count);
        Host.idle();
    }

    /** The 提示 dialog (dialog_prompt) shown last, or null. */
    private static Dialog prompt() {
        // A dialog counts only while it is showing and holds content_update. A closed prompt, or
        // any other dialog shown after it, makes this null, which the Wait.until callers rely on.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.content_update) != null ? d : null;
    }
}
