/*
 * Robolectric tests that drive the new-contract page, its delivery-address pickers and the steel
 * contract form through their views, with the user logged in through shared preferences. Private
 * helpers open pages with the extras the page reads, set text fields, click views, pick entries
 * from the popups that drop-down rows open, and accept result dialogs. Activities started by a
 * page are taken with Host.follow, and their results are handed back by hand. Each test then reads
 * the contract tab's list, flattening every row into its visible texts joined by "|", to check
 * what a created or changed contract shows.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lange.torvanex.R;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.ContractActivity;
import com.torvanex.activity.ContractDetailActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.SteelContractActivity;
import com.torvanex.entity.CommonaddEntity;
import com.torvanex.entity.Contract;
import com.torvanex.fragment.ContractFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.util.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Creating a contract from the cart's listings (ContractActivity), and changing a contract's delivery address. */
public class NewContractTest extends AppTest {

    /**
     * Runs before each test, so every page starts in a logged-in session for user hengda of corp
     * C1001, the same corp the helper passes as buyerGroupingCd.
     */
    @Before
    public void loggedInAsHengda() {
        // commit() rather than apply() writes the preferences at once, before any page is launched
        // and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda")
                .putString("userId", "hengda").putString("corpCode", "C1001").putString("corpName", "天津恒达钢铁贸易有限公司")
                .putString("token", "t").putString("appId", "A01").putBoolean("isLogin", true).commit();
    }

    /** The new-contract page as the cart would open it for the chosen listings (hengda's cart holds 5.6 t of L1005). */
    private static ContractActivity open(String... listings) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class);
        // For the listings L1005 and L1003 this builds the JSON array ["L1005","L1003"], and the
        // next line builds the quoted list 'L1005','L1003'.
        i.putExtra("jsonarry", "[\"" + String.join("\",\"", listings) + "\"]");
        i.putExtra("listingcdlist", "'" + String.join("','", listings) + "'");
        i.putExtra("totalweight", "5.6");
        i.putExtra("selectweight", "5.6");
        i.putExtra("buyerGroupingCd", "C1001");
        ContractActivity page = Host.launch(ContractActivity.class, i);
        // Returns only once the account type shows its default label, so the page has loaded
        // before a test touches it.
        Wait.until(() -> "电商价".equals(text(page, R.id.msp_accounttype)));
        return page;
    }

    /**
     * Sets the text directly, without key events, so any text watchers see one change.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void tap(Activity a, int id) {
        // Host.idle after the click lets posted work, such as a started activity or a shown
        // dialog, happen before the caller looks.
        a.findViewById(id).performClick();
        Host.idle();
    }

    /** Waits until no loading dialog is showing. */
    private static void settle() {
        Wait.until(() -> {
            // Only a LoadingDialog that is still showing blocks; other dialogs, such as result
            // messages, do not.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return false;
            return true;
        });
    }

    private static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // A list with a header wraps its adapter, so unwrapping makes index 0 the first data row
        // and not the header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Taps a drop-down row, then picks the entry of that label from the popup it opens. */
    private static void choose(Activity a, int row, String label) {
        // The popup shown before the tap is kept, so the wait below ends on the popup this tap
        // opens, not on one left from an earlier pick.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(a, row);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entries are matched by their toString label, so a label that no entry has ends in the
        // AssertionError below.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (label.equals(lv.getAdapter().getItem(i).toString())) {
                // The popup list has no header, so the position and id are the same index i.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                settle();
                return;
            }
        throw new AssertionError("no entry " + label);
    }

    /**
     * Picks go province, then city, then county, the order the page checks them in.
     */
    private static void region(Activity a, String prov, String city, String area) {
        choose(a, R.id.ll_province, prov);
        choose(a, R.id.ll_city, city);
        choose(a, R.id.ll_county, area);
    }

    /** Picks the frequent address at that index of the picker's first page. */
    private static void frequentAddress(Activity a, int index) {
        tap(a, R.id.tv_select_address);
        CommonaddActivity picker = (CommonaddActivity) Host.follow();
        ListView lv = picker.findViewById(R.id.contacts_list);
        Wait.until(() -> lv.getAdapter() != null && rows(lv).getCount() > index);
        lv.performItemClick(rows(lv).getView(index, null, lv), index + 1, index + 1); // the pull header is position 0
        // The picker runs detached from the page here, so its result code and intent are handed to
        // the page by hand, as the system would on finish.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The text of the contract dialog shown last, after its OK. */
    private static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.text1)).getText().toString();
        View one = d.findViewById(R.id.ll_one);
        // The dialog shows either the one-button layout (ll_one) or the two-button one, so the OK
        // of whichever is visible is clicked.
        d.findViewById(one.getVisibility() == View.VISIBLE ? R.id.bt_sure : R.id.bt2_queding).performClick();
        Host.idle();
        return msg;
    }

    /** Taps 确认 and waits for the dialog of the reply. */
    private static Dialog submit(ContractActivity page) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(page, R.id.onclick_layout_right);
        // Needing text1 skips dialogs without a message view, such as the loading dialog, and
        // waits for the reply dialog itself.
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.text1) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither does its subtree, so only what the user sees is
        // collected, in depth-first order, with empty texts left out.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The contract tab (tab 1) of a new main screen, listing today's contracts. */
    private static View contractTab() {
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(1).performClick();
        Host.idle();
        settle();
        // Only the visible ContractFragment counts, so a fragment for another tab is never
        // returned.
        for (Fragment f : main.getFragmentManager().getFragments())
            if (f.isVisible() && f instanceof ContractFragment) return f.getView();
        throw new AssertionError("no contract tab");
    }

    /** The texts of the first row the contract tab lists today. */
    private static String newestContract() {
        ListView list = contractTab().findViewById(R.id.listView_track);
        Wait.until(() -> !rowTexts(list).isEmpty());
        return rowTexts(list).get(0);
    }

    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = rows(list);
        // Joining with "|" lets tests check whole fields, by splitting or by a substring bounded
        // by "|".
        for (int i = 0; a != null && i < a.getCount(); i++) out.add(String.join("|", texts(a.getView(i, null, list))));
        return out;
    }

    @Test
    public void contractToARegionsDetailAddressCarriesItsFreightAndShowsOnTheContractTab() {
        ContractActivity page = open("L1005");
        choose(page, R.id.ll_accounttype, "网价 华北");
        // The submit button shows only once the chosen price type applies to every listing; the
        // last validation test expects it to be GONE when one listing lacks that price.
        Wait.until(() -> page.findViewById(R.id.onclick_layout_right).getVisibility() == View.VISIBLE);
        region(page, "天津市", "天津市", "滨海新区");
        tap(page, R.id.ll_detail);
        ContractDetailActivity detail = (ContractDetailActivity) Host.follow();
        ListView known = detail.findViewById(R.id.lv_list);
        Wait.until(() -> known.getAdapter() != null);
        assertEquals(2, known.getAdapter().getCount());
        assertEquals(List.of("港城大道88号"), texts(known.getAdapter().getView(0, null, known)));
        assertEquals(List.of("新港路3号"), texts(known.getAdapter().getView(1, null, known)));
        known.performItemClick(known.getAdapter().getView(1, null, known), 1, 1);
        // Choosing an address finishes the detail page and fills the page's detail field with it.
        Wait.until(() -> detail.isFinishing() && "新港路3号".equals(text(page, R.id.et_detail)));
        assertEquals("35", text(page, R.id.et_price));
        // 196.00 is the freight of 35 per tonne times the 5.6 t passed in the intent.
        assertEquals("196.00", text(page, R.id.tv_all_money));
        type(page, R.id.et_name, "吴敏");
        type(page, R.id.et_phone, "13900000007");
        type(page, R.id.et_remarks, "周五前到货");
        submit(page);
        assertEquals("合同HT0001已生成，请在合同列表中确认", confirm());
        assertTrue(page.isFinishing());
        // A created contract is followed by the action_delete_myItemCar broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(b -> "action_delete_myItemCar".equals(b.getAction())));

        String row = newestContract();
        // Each expected text must equal one whole "|" field of the row, not just occur in it.
        for (String shown : new String[] {"合同号：HT0001", "配", "敬业钢铁有限公司", "待确认", "天津市天津市滨海新区新港路3号",
                "吴敏  13900000007", "22260.00 元"})
            assertTrue(row, List.of(row.split("\\|")).contains(shown));
    }

    @Test
    public void aDestinationWithoutFreightIsRefusedForTheListPriceAndConfirmedFirstForALockedPrice() {
        ContractActivity page = open("L1005");
        // Frequent address 5 is a destination with no freight quote, so the price field stays
        // empty.
        frequentAddress(page, 5);
        assertEquals("江苏省", text(page, R.id.msp_province));
        assertEquals("中山路1号", text(page, R.id.et_detail));
        assertEquals("周强", text(page, R.id.et_name));
        assertEquals("", text(page, R.id.et_price));
        tap(page, R.id.onclick_layout_right);
        // Under the default price type, a destination without freight is refused with a toast, and
        // no dialog appears.
        assertEquals("操作失败：请联系远达物流公司协商运费！", toast());
        choose(page, R.id.ll_accounttype, "锁价");
        // Under the locked price, submitting asks first in a two-button dialog, checked next.
        Dialog ask = submit(page);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.rl_doublebtn).getVisibility());
        assertEquals("该目的地暂无运费报价，运费将由物流公司核定后另行结算，是否继续生成合同？", confirm());
        // Accepting the question brings a second dialog, so the wait needs one that is not ask.
        Wait.until(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.text1) != null);
        assertEquals("合同HT0001已生成，请在合同列表中确认", confirm());
        assertTrue(page.isFinishing());
        String row = newestContract();
        assertTrue(row, row.contains("|江苏省南京市玄武区中山路1号|收货人：|周强  13900000006|合同金额：|22176.00 元|"));
    }

    @Test
    public void selfPickUpAtAStationTakesTheStationsFreight() {
        ContractActivity page = open("L1005");
        frequentAddress(page, 5);
        choose(page, R.id.ll_transport, "火运");
        choose(page, R.id.ll_trans_accounttype, "包到价");
        Wait.until(() -> "已获取站点运价".equals(toast()));
        AutoCompleteTextView station = page.findViewById(R.id.et_end_station);
        station.setText("天津");
        // The station field offers only the stations that match the typed text, one per prefix
        // here.
        Wait.until(() -> station.getAdapter().getCount() == 1 && "天津港提货站".equals(station.getAdapter().getItem(0)));
        station.setText("唐山");
        Wait.until(() -> station.getAdapter().getCount() == 1 && "唐山路北提货站".equals(station.getAdapter().getItem(0)));
        // The drop-down shows the filtered list, so the single entry left after "唐山" is the one
        // picked.
        station.showDropDown();
        ListView offered = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, offered.getAdapter().getCount());
        offered.performItemClick(offered.getAdapter().getView(0, null, offered), 0, 0);
        assertEquals("唐山路北提货站", station.getText().toString());
        assertEquals("60", text(page, R.id.et_price));
        // 60 per tonne times 5.6 t is 336.0, shown with one decimal here but with two in the first
        // test.
        assertEquals("336.0", text(page, R.id.tv_all_money));
        submit(page);
        assertEquals("合同HT0001已生成，请在合同列表中确认", confirm());
        String row = newestContract();
        // "|自|" marks the contract row as self pick-up.
        assertTrue(row, row.contains("|自|") && row.contains("22512.00 元"));
    }

    @Test
    public void typedDeliveryDetailsAreSavedAsAFrequentAddress() {
        ContractActivity page = open("L1005");
        region(page, "河北省", "石家庄市", "长安区");
        tap(page, R.id.ll_detail);
        ContractDetailActivity detail = (ContractDetailActivity) Host.follow();
        // The padded input must come back trimmed, as the wait below checks.
        type(detail, R.id.et_detail, " 和平路8号 ");
        tap(detail, R.id.onclick_layout_right);
        Wait.until(() -> "和平路8号".equals(text(page, R.id.et_detail)));
        assertEquals("80", text(page, R.id.et_price));
        type(page, R.id.et_name, "钱进");
        type(page, R.id.et_phone, "13900000099");
        tap(page, R.id.tv_save_addess);
        Wait.until(() -> "保存成功".equals(toast()));
        // Clearing the name proves that the values checked below come from the picked address and
        // not from what was left typed.
        type(page, R.id.et_name, "");
        // Index 0 is the address just saved, so a new frequent address is listed first.
        frequentAddress(page, 0);
        assertEquals("河北省石家庄市长安区和平路8号钱进13900000099",
                text(page, R.id.msp_province) + text(page, R.id.msp_city) + text(page, R.id.msp_county) + text(page, R.id.et_detail)
                        + text(page, R.id.et_name) + text(page, R.id.et_phone));
        // Restoring the address also restores its freight of 80.
        assertEquals("80", text(page, R.id.et_price));
    }

    @Test
    public void missingDeliveryDetailsAndAListingWithoutThatPriceAreRefused() {
        // Two listings are passed because L1003 has no 网价 华北 price, which the end of this test
        // needs.
        ContractActivity page = open("L1005", "L1003");
        // Submitting checks province, city, county, detail address, name and phone in that order,
        // one toast per missing field; the save-address button checks the same fields with its own
        // messages.
        tap(page, R.id.onclick_layout_right);
        assertEquals("省不能为空！", toast());
        tap(page, R.id.tv_save_addess);
        assertEquals("省份不能为空", toast());
        choose(page, R.id.ll_province, "河北省");
        tap(page, R.id.onclick_layout_right);
        assertEquals("市不能为空！", toast());
        tap(page, R.id.ll_detail);
        // Without a city the detail page does not open, and the same toast shows instead.
        assertEquals("市不能为空！", toast());
        choose(page, R.id.ll_city, "唐山市");
        tap(page, R.id.onclick_layout_right);
        assertEquals("县不能为空！", toast());
        choose(page, R.id.ll_county, "路南区");
        tap(page, R.id.onclick_layout_right);
        assertEquals("请输入详细地址！", toast());
        tap(page, R.id.tv_save_addess);
        assertEquals("详细地址不能为空", toast());
        tap(page, R.id.ll_detail);
        ContractDetailActivity detail = (ContractDetailActivity) Host.follow();
        // The detail page loads first, so its OK is not tapped while a loading dialog is up.
        settle();
        tap(detail, R.id.onclick_layout_right);
        assertEquals("请输入详细地址", toast());
        type(detail, R.id.et_detail, "学院路2号");
        tap(detail, R.id.onclick_layout_right);
        Wait.until(() -> "学院路2号".equals(text(page, R.id.et_detail)));
        tap(page, R.id.onclick_layout_right);
        assertEquals("联系人不能为空！", toast());
        tap(page, R.id.tv_save_addess);
        assertEquals("收货人姓名不能为空", toast());
        type(page, R.id.et_name, "钱进");
        tap(page, R.id.onclick_layout_right);
        assertEquals("联系方式不能为空！", toast());
        tap(page, R.id.tv_save_addess);
        assertEquals("输入的手机号不能为空", toast());
        choose(page, R.id.ll_accounttype, "网价 华北");
        Wait.until(() -> "资源L1003暂无网价 华北，请选择其他价格类型".equals(toast()));
        // Choosing a price type that one listing lacks hides the submit button as well as showing
        // the toast.
        assertEquals(View.GONE, page.findViewById(R.id.onclick_layout_right).getVisibility());
    }

    @Test
    public void steelDeliveryFormChangesTheContractsAddressAndSavesItAsAFrequentAddress() {
        View tab = contractTab();
        ListView list = tab.findViewById(R.id.listView_track);
        // Clearing the start filter and confirming reloads the list beyond today's contracts, here
        // four of them.
        tab.findViewById(R.id.clear_start).performClick();
        tab.findViewById(R.id.confirmButton).performClick();
        Wait.until(() -> rows(list) != null && rows(list).getCount() == 4);
        // The first row's item is the contract bean, passed to the form as a Serializable extra.
        Serializable contract = (Serializable) rows(list).getItem(0);
        assertEquals("HT2506030002", ((Contract.ResultBean.ContractListBean) contract).getContract_no());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SteelContractActivity.class);
        i.putExtra("steelcontract", contract);
        SteelContractActivity form = Host.launch(SteelContractActivity.class, i);
        tap(form, R.id.tv_save_addess);
        // Without a region, saving is refused and the form stays open, as asserted next.
        Wait.until(() -> "请选择收货地区".equals(toast()));
        assertTrue(!form.isFinishing());
        region(form, "北京市", "北京市", "朝阳区");
        type(form, R.id.et_detail, "建国路100号");
        type(form, R.id.et_name, "钱进");
        type(form, R.id.et_phone, "13900000099");
        // tv_contract only saves the form's address as a frequent address; the contract itself
        // changes later, through tv_save_addess.
        tap(form, R.id.tv_contract);
        Wait.until(() -> "保存成功".equals(toast()));
        tap(form, R.id.tv_select_address);
        CommonaddActivity picker = (CommonaddActivity) Host.follow();
        ListView saved = picker.findViewById(R.id.contacts_list);
        Wait.until(() -> saved.getAdapter() != null && rows(saved).getCount() > 0);
        CommonaddEntity first = (CommonaddEntity) rows(saved).getItem(0);
        // The saved entry joins region and detail address into place_name, next to the area code
        // of the picked county.
        assertEquals("钱进 13900000099 北京市北京市朝阳区建国路100号 110105",
                first.getConsignee() + " " + first.getTelphone() + " " + first.getPlace_name() + " " + first.getArea_code());
        // The picker is closed without a choice, so the form keeps what was typed.
        picker.finish();
        tap(form, R.id.tv_save_addess);
        // With a region set, saving changes the contract's address and closes the form.
        Wait.until(() -> "收货地址已修改".equals(toast()));
        assertTrue(form.isFinishing());
        // Confirming again reloads the list, so the first row shows the new address and consignee.
        tab.findViewById(R.id.confirmButton).performClick();
        Wait.until(() -> rowTexts(list).get(0).contains("|北京市北京市朝阳区建国路100号|收货人：|钱进  13900000099|"));
    }
}
