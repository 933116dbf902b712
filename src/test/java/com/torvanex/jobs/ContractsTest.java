/*
 * Robolectric tests of the contract tabs, details, contract actions and payments, plus the static
 * helpers that BillsTest imports. The helpers read a screen through its views: texts walks a view
 * tree, rows joins each adapter row's texts with "|", row and press find views by exact text, and
 * awaitReply waits out the last LoadingDialog. Tests log in by writing shared preferences, open
 * MainActivity tabs or activities through Host, and hand activity results back by hand with
 * receiveResult. Several tests change server data, such as payments, confirmations and new
 * contracts, and then check both the server's answers and the reloaded lists.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lange.torvanex.R;
import com.torvanex.activity.ContractDetailsActivity;
import com.torvanex.activity.IwantPayAllActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.MyCapitalActivity;
import com.torvanex.activity.MyContractActivity;
import com.torvanex.activity.PaymentActivity;
import com.torvanex.activity.PreviewActivity;
import com.torvanex.activity.ScreeningContractActivity;
import com.torvanex.fragment.ContractFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.util.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The contract tabs, details, actions and payments. */
public class ContractsTest extends AppTest {

    /**
     * Writes a logged-in state into loginInfo with token "t" and with both userCode and userId set
     * to user. commit() is synchronous, so screens launched afterwards see it.
     */
    static void logIn(String user, String corp) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", user)
                .putString("userId", user).putString("corpCode", corp).putString("token", "t").putBoolean("isLogin", true).commit();
    }

    /** Tab 1 or 2 of MainActivity, its list shown. */
    private static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(index).performClick();
        // Idle runs the tab switch and awaitReply its first load. The visible ContractFragment's
        // view is returned, and if there is none the test fails.
        Host.idle();
        awaitReply();
        for (Fragment f : main.getFragmentManager().getFragments())
            if (f.isVisible() && f instanceof ContractFragment) return f.getView();
        throw new AssertionError("no contract tab");
    }

    /**
     * Searches the whole window's decor view, so any view in the activity's window can be found.
     */
    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * performClick runs the listener at once, then idle runs what it posted; a missing id throws
     * NullPointerException.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Host.idle();
    }

    /** Waits until the loading dialog the last request showed is gone. */
    static void awaitReply() {
        // Only the last LoadingDialog in the shown list is waited on, and with none shown the wait
        // ends at once. last is a copy because the lambda needs an effectively final variable.
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof LoadingDialog) d = shown;
        Dialog last = d;
        Wait.until(() -> last == null || !last.isShowing());
    }

    /**
     * Walks depth-first in pre-order and skips empty texts. EditText is a TextView, so typed
     * values are included.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Unwraps HeaderViewListAdapter so header and footer views are not counted as rows.
     */
    static ListAdapter rowsOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The texts of each row of a list, joined by "|". */
    static List<String> rows(ListView list) {
        // A null adapter gives an empty list, so an unloaded list reads as having no rows. Each
        // row is built fresh with getView(i, null, list) rather than taken from the screen.
        List<String> out = new ArrayList<>();
        ListAdapter a = rowsOf(list);
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(String.join("|", texts(a.getView(i, null, list))));
        return out;
    }

    /**
     * The text must equal one whole text of the row, and the first such row wins. The failure
     * message lists every row.
     */
    static View row(ListView list, String text) {
        ListAdapter a = rowsOf(list);
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (texts(v).contains(text)) return v;
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /**
     * A TextView whose text equals the label is clicked. Otherwise the search descends into the
     * first child whose subtree holds the label, and with no match anywhere it returns without
     * clicking.
     */
    static void press(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
            Host.idle();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (texts(((ViewGroup) root).getChildAt(i)).contains(label)) {
                    press(((ViewGroup) root).getChildAt(i), label);
                    return;
                }
    }

    /**
     * Uses the full adapter, footers included, clicks the first child of its last item, then waits
     * for the load this starts.
     */
    static void loadMore(ListView list) {
        ListAdapter a = list.getAdapter();
        ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
        awaitReply();
    }

    /** Picks an entry of the bottom list dialog shown last. */
    private static void pick(String label) {
        // Entries are matched by exact text; an unmatched label fails the test.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(label)) {
                lv.performItemClick(null, i, i);
                Host.idle();
                return;
            }
        throw new AssertionError("no entry " + label);
    }

    /** Picks a filter value the stand-in lists. */
    private static void pickFetched(View drawer, int id, String label) {
        // The entries come from a request, so the wait is for a dialog newer than the one shown
        // before the tap that also holds lv_list.
        Dialog before = ShadowDialog.getLatestDialog();
        click(drawer, id);
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        pick(label);
    }

    /** The OK of the prompt or result dialog shown last. */
    private static String sure() {
        // The message is read before bt_sure is clicked, so the caller can assert it after the
        // dialog has acted.
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        d.findViewById(R.id.bt_sure).performClick();
        Host.idle();
        return text;
    }

    /**
     * updateDate takes a 0-based month, so month − 1 turns (2025, 6, 1) into June 1st.
     */
    private static void pickDate(Dialog d, int year, int month, int day) {
        for (View v : all(d.getWindow().getDecorView())) if (v instanceof DatePicker) ((DatePicker) v).updateDate(year, month - 1, day);
        press(d.getWindow().getDecorView(), "确定");
    }

    /**
     * Returns the tree in pre-order with the root first; the DatePicker searches rely on it.
     */
    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static void confirm(View drawer) {
        click(drawer, R.id.confirmButton);
        awaitReply();
    }

    /**
     * \w+ stops at the "|" that rows() puts after each text, so "…|合同号：HT2506020001|…" gives
     * HT2506020001.
     */
    private static List<String> numbers(ListView list) {
        List<String> out = new ArrayList<>();
        for (String r : rows(list)) out.add(r.replaceAll(".*合同号：(\\w+).*", "$1"));
        return out;
    }

    /**
     * Without a login, clearing the date filters sends the user to LoginActivity tagged
     * from=contract. After logging in, the tab lists four contracts with their totals and loadMore
     * adds none. The framework tab lists only HT2506040004.
     */
    @Test
    public void contractTabAsksForLoginThenListsTheUsersContractsWithTheirTotals() {
        MainActivity main = Host.launch(MainActivity.class);
        View tab = tab(main, 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        Activity login = Host.follow();
        assertTrue(login instanceof LoginActivity);
        assertEquals("contract", login.getIntent().getStringExtra("from"));
        ((EditText) login.findViewById(R.id.etNumber)).setText("hengda");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        login.findViewById(R.id.subBtn).performClick();
        ListView list = tab.findViewById(R.id.listView_track);
        // Login and the list load are asynchronous, so the test waits on the row count.
        Wait.until(() -> rows(list).size() == 4);
        assertEquals(List.of("HT2506030002", "HT2506020001", "HT2505250005", "HT2505200003"), numbers(list));
        assertEquals("361948.00", text(tab, R.id.totalAmount));
        assertEquals("89.200", text(tab, R.id.totalWeight));
        assertEquals("6.000", text(tab, R.id.billWeight));
        assertTrue(rows(list).get(1).contains("178920.00 元"));
        loadMore(list);
        assertEquals(4, rows(list).size());
        // the framework tab lists the framework contracts
        View framework = tab(main, 2);
        click(framework, R.id.clear_start);
        click(framework, R.id.clear_end);
        confirm(framework);
        assertEquals(List.of("HT2506040004"), numbers(framework.findViewById(R.id.listView_track)));
        assertEquals("是", text(framework, R.id.tv_contract_kind));
    }

    @Test
    public void drawerFiltersNarrowTheList() {
        logIn("hengda", "C1001");
        View tab = tab(Host.launch(MainActivity.class), 1);
        ListView list = tab.findViewById(R.id.listView_track);
        assertEquals(0, rows(list).size());
        // today's range holds none; from June 1st on
        click(tab, R.id.clear_end);
        click(tab, R.id.tv_starttime);
        pickDate(ShadowDialog.getLatestDialog(), 2025, 6, 1);
        assertEquals("2025-06-01 00:00:00", text(tab, R.id.tv_starttime));
        confirm(tab);
        assertEquals(List.of("HT2506030002", "HT2506020001"), numbers(list));
        pickFetched(tab, R.id.tv_contract_status, "待确认");
        confirm(tab);
        assertEquals(List.of("HT2506030002"), numbers(list));
        // The status filter is cleared before the kind filter is set, so HT2506040004 is matched
        // by kind alone.
        click(tab, R.id.clear_contract_status);
        loadMore(list);
        click(tab, R.id.tv_contract_kind);
        pick("是");
        confirm(tab);
        assertEquals(List.of("HT2506040004"), numbers(list));
        click(tab, R.id.tv_contract_kind);
        pick("否");
        ((EditText) tab.findViewById(R.id.et_contact_no)).setText("0002");
        confirm(tab);
        assertEquals(List.of("HT2506030002"), numbers(list));
        ((EditText) tab.findViewById(R.id.et_contact_no)).setText("");
        pickFetched(tab, R.id.linear_product_categories, "建筑钢材");
        confirm(tab);
        assertEquals(List.of("HT2506020001"), numbers(list));
        pickFetched(tab, R.id.linear_category, "螺纹钢");
        pickFetched(tab, R.id.linear_item_name, "螺纹钢");
        pickFetched(tab, R.id.linear_item_texture, "HRB400E");
        pickFetched(tab, R.id.linear_item_model, "Φ16");
        confirm(tab);
        assertEquals(0, rows(list).size());
        pickFetched(tab, R.id.linear_item_model, "Φ25");
        confirm(tab);
        assertEquals(List.of("HT2506020001"), numbers(list));
    }

    @Test
    public void screeningGivesTheListOfTheChosenFilters() {
        logIn("hengda", "C1001");
        MainActivity main = Host.launch(MainActivity.class);
        View tab = tab(main, 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        ListView list = tab.findViewById(R.id.listView_track);
        screen(main, tab, s -> {
            ((EditText) s.findViewById(R.id.itemTypeName)).setText("螺纹钢");
            choose(s, R.id.contractStatusRelative, 1);
        });
        assertEquals(List.of("HT2506020001"), numbers(list));
        screen(main, tab, s -> {
            s.findViewById(R.id.generationDateRelative).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            List<DatePicker> pickers = new ArrayList<>();
            for (View v : all(d.getWindow().getDecorView())) if (v instanceof DatePicker) pickers.add((DatePicker) v);
            // updateDate takes 0-based months, so (2025, 4, 1) to (2025, 4, 31) covers May 1st to
            // 31st.
            pickers.get(0).updateDate(2025, 4, 1);
            pickers.get(1).updateDate(2025, 4, 31);
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            choose(s, R.id.deliveryModeRelative, 0);
        });
        assertEquals(List.of("HT2505250005", "HT2505200003"), numbers(list));
        screen(main, tab, s -> choose(s, R.id.paymentMethodRelative, 1));
        assertEquals(List.of("HT2505250005"), numbers(list));
    }

    /**
     * Picks by position, not by text, from the latest popup.
     */
    private static void choose(Activity screening, int row, int position) {
        screening.findViewById(row).performClick();
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        lv.performItemClick(null, position, position);
        Host.idle();
    }

    /**
     * The screening activity is finishing after its search button is pressed. Its result code and
     * intent are handed to MainActivity by hand before the reload is awaited.
     */
    private static void screen(MainActivity main, View tab, java.util.function.Consumer<Activity> fill) {
        click(tab, R.id.screening_contract);
        Activity s = Host.follow();
        assertTrue(s instanceof ScreeningContractActivity);
        fill.accept(s);
        s.findViewById(R.id.search_track_button).performClick();
        assertTrue(s.isFinishing());
        shadowOf(main).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        awaitReply();
    }

    @Test
    public void aRowOpensItsDetails() {
        logIn("hengda", "C1001");
        View tab = tab(Host.launch(MainActivity.class), 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        confirm(tab);
        ListView list = tab.findViewById(R.id.listView_track);
        // List positions run one ahead of numbers() here, so position 2 opens HT2506020001, the
        // second contract.
        list.performItemClick(null, 2, 2);
        Activity details = Host.follow();
        assertTrue(details instanceof ContractDetailsActivity);
        awaitReply();
        List<String> shown = texts(details.getWindow().getDecorView());
        for (String t : new String[] {"合同号：HT2506020001", "配", "现货", "待付款", "唐钢", "天津市滨海新区", "178920.00元", "2300.00元", "现款", "钢厂配送"})
            assertTrue(t + " in " + shown, shown.contains(t));
        List<String> lines = rows(details.findViewById(R.id.lv_contract_details_item));
        assertEquals(2, lines.size());
        for (String t : new String[] {"螺纹钢", "HRB400E", "Φ20", "30.000", "3850", "115500.00"})
            assertTrue(t + " in " + lines.get(0), lines.get(0).contains(t));
    }

    @Test
    public void payingAContractDrawsOnTheBalanceAndRefreshesTheList() {
        logIn("hengda", "C1001");
        View tab = tab(Host.launch(MainActivity.class), 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        confirm(tab);
        ListView list = tab.findViewById(R.id.listView_track);
        press(row(list, "合同号：HT2506020001"), "我要付款");
        Activity pay = Host.follow();
        assertTrue(pay instanceof PaymentActivity);
        assertEquals(List.of("176620.00", "2300.00", "178920.00"),
                List.of(text(pay, R.id.tv_contract_amount), text(pay, R.id.tv_trans_amount), text(pay, R.id.amount_money)));
        click(pay, R.id.pay);
        Wait.until(pay::isFinishing);
        assertEquals("付款成功", toast());
        Wait.until(() -> texts(row(list, "合同号：HT2506020001")).contains("已付款"));
        Activity funds = Host.launch(MyCapitalActivity.class);
        awaitReply();
        assertTrue(rows(funds.findViewById(R.id.xlList)).get(0).contains("31580.00"));
    }

    @Test
    public void confirmCancelAndBuyAgainAskFirstAndShowTheAnswerAndNewStatus() {
        logIn("hengda", "C1001");
        MainActivity main = Host.launch(MainActivity.class);
        View framework = tab(main, 2);
        click(framework, R.id.clear_start);
        click(framework, R.id.clear_end);
        confirm(framework);
        View tab = tab(main, 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        confirm(tab);
        ListView list = tab.findViewById(R.id.listView_track);
        press(row(list, "合同号：HT2505200003"), "再次购买");
        assertEquals("确定再次购买吗？", sure());
        awaitReply();
        assertEquals("已按原合同生成新合同HT0001，请确认", sure());
        // both tabs reload; each keeps its own rows
        Wait.until(() -> numbers(list).contains("HT0001") && numbers(framework.findViewById(R.id.listView_track)).equals(List.of("HT2506040004")));
        assertTrue(texts(row(list, "合同号：HT0001")).contains("待确认"));
        press(row(list, "合同号：HT2506030002"), "确认生成");
        assertEquals("确定确认生成吗？", sure());
        awaitReply();
        assertTrue(sure().startsWith("合同HT2506030002已确认生成"));
        awaitReply();
        List<String> confirmed = texts(row(list, "合同号：HT2506030002"));
        assertTrue(confirmed.contains("待付款") && confirmed.contains("我要付款") && !confirmed.contains("确认生成"));
        // the new contract is cancelled from its preview
        press(row(list, "合同号：HT0001"), "合同预览");
        Activity preview = Host.follow();
        assertTrue(preview instanceof PreviewActivity);
        click(preview, R.id.onclick_layout_right);
        pick("取消订单");
        assertEquals("确定取消订单吗？", sure());
        awaitReply();
        assertEquals("合同HT0001已取消", sure());
        assertTrue(preview.isFinishing());
        awaitReply();
        assertTrue(texts(row(list, "合同号：HT0001")).contains("已取消"));
    }

    @Test
    public void aContractTabRowAsksOnItsOwnScreenAfterMyContractsWasClosed() {
        logIn("hengda", "C1001");
        MainActivity main = Host.launch(MainActivity.class);
        View tab = tab(main, 1);
        click(tab, R.id.clear_start);
        click(tab, R.id.clear_end);
        confirm(tab);
        View row = row(tab.findViewById(R.id.listView_track), "合同号：HT2506030002");
        MyContractActivity mine = Host.launch(MyContractActivity.class);
        awaitReply();
        mine.finish();
        press(row, "取消订单");
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void payingSeveralAtOnceIsRefusedWhenTheBalanceIsShort() {
        logIn("hengda", "C1001");
        IwantPayAllActivity a = Host.launch(IwantPayAllActivity.class);
        awaitReply();
        ListView list = a.findViewById(R.id.i_want_payAllList);
        assertEquals(2, rows(list).size());
        assertEquals("270500.00", text(a, R.id.tv_money));
        press(a.getWindow().getDecorView(), "全选");
        assertEquals("330920.0", text(a, R.id.tv_cart_total));
        // The submit_payAll broadcast reloads the list, and the total of the ticked rows survives
        // the reload.
        a.sendBroadcast(new Intent("submit_payAll"));
        Host.idle();
        awaitReply();
        assertEquals("a reload keeps the ticked rows' total", "330920.0", text(a, R.id.tv_cart_total));
        click(a, R.id.tv_payment);
        awaitReply();
        assertEquals(2, rows(list).size());
        CheckBox framework = row(list, "HT2506040004").findViewById(R.id.check_box);
        framework.performClick();
        assertEquals("178920.0", text(a, R.id.tv_cart_total));
        click(a, R.id.tv_payment);
        awaitReply();
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("HT2506040004"));
        IwantPayAllActivity again = Host.launch(IwantPayAllActivity.class);
        awaitReply();
        assertEquals("91580.00", text(again, R.id.tv_money));
    }

    @Test
    public void pickingAVarietyBeforeTheCategoryOrPayingNothingIsRefused() {
        logIn("hengda", "C1001");
        View tab = tab(Host.launch(MainActivity.class), 1);
        click(tab, R.id.linear_item_name);
        assertEquals("请先选择产品大类", toast());
        IwantPayAllActivity a = Host.launch(IwantPayAllActivity.class);
        awaitReply();
        click(a, R.id.tv_payment);
        assertEquals("请选择您要支付的合同", toast());
    }

    @Test
    public void myContractsListTheUsersContractsEachOpeningItsDetails() {
        logIn("hengda", "C1001");
        MyContractActivity a = Host.launch(MyContractActivity.class);
        awaitReply();
        ListView list = a.findViewById(R.id.listView_track);
        assertEquals(List.of("HT2506030002", "HT2506020001", "HT2505250005", "HT2505200003"), numbers(list));
        loadMore(list);
        assertEquals(4, rows(list).size());
        // Positions run one ahead of numbers(), so position 4 opens HT2505200003, the fourth
        // contract, which has one line.
        list.performItemClick(null, 4, 4);
        Activity details = Host.follow();
        assertTrue(details instanceof ContractDetailsActivity);
        awaitReply();
        assertTrue(texts(details.getWindow().getDecorView()).contains("合同号：HT2505200003"));
        assertEquals(1, rows(details.findViewById(R.id.lv_contract_details_item)).size());
    }
}
