/*
 * Tests of the spot-resource market, its filters and framework-contract choice, the cart, the
 * information screen that must be completed before a contract, contract generation, and the
 * framework contract list of the Me tab. Each test stores a login, launches the market directly
 * with resource_type "1", and follows through Host the activities each click starts. The tests
 * read and edit the server's "carts", "contracts" and "resources" lists. The user "hengda" begins
 * with one cart line, so badges start at 1. Activity results are handed back by hand with
 * receiveResult, and the helpers read list rows as ParentEntity and cart line views from the
 * cart's first block.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.torvanex.activity.CarActivity;
import com.torvanex.activity.CarPerfectInfoActivity;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.FrameworkActivity;
import com.torvanex.activity.FrameworkDetailsActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.ResourcesActivity;
import com.torvanex.activity.ResourcesNormalActivity;
import com.torvanex.activity.SearchNormalActivity;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.FrameWorkEntity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.entity.NormalEntity.NormalResultEntity.ChildEntity;
import com.torvanex.entity.NormalEntity.NormalResultEntity.ParentEntity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The resource market with its filters, the cart, contracts from the cart, framework contracts. */
public class MarketAndCartTest extends AppTest {

    @Test
    public void marketNarrowsByTabsPopUpsDrawerKeywordAndFrameworkContract() {
        logIn();
        ResourcesNormalActivity market = openMarket();
        // The first tab row holds the categories and the second holds the filters, whose titles
        // change as values are chosen.
        TabLayout categories = market.findViewById(R.id.tabLayout_one), filters = market.findViewById(R.id.tabLayout_two);
        assertEquals(Arrays.asList("建筑钢材", "板材", "型材", "管材"), tabTexts(categories));
        assertEquals(Arrays.asList("品种", "材质", "规格", "长度", "仓库"), tabTexts(filters));
        ListView list = market.findViewById(R.id.xListView);
        // The first page holds 10 listings, and loading more brings 1 more.
        Wait.until(() -> rows(list).size() == 10);
        loadMore(list);
        Wait.until(() -> rows(list).size() == 11);

        // a variety's attribute values in the pop-up: 螺纹钢 then its texture HRB500E
        popUp(market, filters, 0, "螺纹钢");
        Wait.until(() -> codes(list).equals(Arrays.asList("L1001", "L1002", "L1003", "L1004", "L1005", "L1006")));
        assertEquals("螺纹钢", tabTexts(filters).get(0));
        // Adding the texture narrows the list to the single matching listing.
        popUp(market, filters, 1, "HRB500E");
        Wait.until(() -> codes(list).equals(Arrays.asList("L1005")));

        // a framework contract: its variety and steel grades, in place of the pop-up choices
        market.findViewById(R.id.frameworkNo_linear).performClick();
        FrameworkActivity frames = (FrameworkActivity) Host.follow();
        assertEquals("1", frames.getIntent().getStringExtra("select_type"));
        ListView contracts = frames.findViewById(R.id.xlList);
        Wait.until(() -> Host.texts(frames).contains("KJ2025001"));
        // The adapter count includes the list's header and footer, hence the 2 subtracted.
        assertEquals(10, contracts.getAdapter().getCount() - 2);
        // In this mode the 2024 contracts and the no-framework entry are not offered.
        assertTrue(!Host.texts(frames).contains("KJ2024009") && !Host.texts(frames).contains("无框架合同"));
        check(contracts, 0);
        frames.findViewById(R.id.onclick_layout_right).performClick();
        assertTrue(frames.isFinishing());
        // The contract's lines replace the pop-up choices, so L1005 drops out and the others of
        // the variety return.
        Wait.until(() -> codes(list).equals(Arrays.asList("L1001", "L1002", "L1003", "L1004", "L1006")));
        assertEquals("KJ2025001", text(market, R.id.frameworkNo_text));
        assertEquals("螺纹钢", tabTexts(filters).get(0));
        // Clearing removes the contract and the filters, so the first page of 10 comes back with
        // an empty contract number.
        market.findViewById(R.id.linear_clear).performClick();
        Wait.until(() -> codes(list).size() == 10 && "".equals(text(market, R.id.frameworkNo_text)));

        // another category; the drawer's spec and length
        categories.getTabAt(1).select();
        Wait.until(() -> codes(list).equals(Arrays.asList("L2001", "L2002")));
        // tvSearch opens the drawer, where spec 2200 and length 12 leave only L2002; reset and
        // confirm bring both listings back.
        market.findViewById(R.id.tvSearch).performClick();
        ((EditText) market.findViewById(R.id.et_search_spec)).setText("2200");
        ((EditText) market.findViewById(R.id.et_search_length)).setText("12");
        market.findViewById(R.id.confirmButton).performClick();
        Wait.until(() -> codes(list).equals(Arrays.asList("L2002")));
        market.findViewById(R.id.resetButton).performClick();
        market.findViewById(R.id.confirmButton).performClick();
        Wait.until(() -> codes(list).size() == 2);

        // a keyword from the search screen
        market.findViewById(R.id.et_search).performClick();
        SearchNormalActivity search = (SearchNormalActivity) Host.follow();
        ((EditText) search.findViewById(R.id.et_search)).setText("热轧");
        search.findViewById(R.id.btn_search).performClick();
        // The search screen's result is delivered to the market by hand, since the test drives
        // both activities itself.
        shadowOf(market).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Wait.until(() -> codes(list).equals(Arrays.asList("L2001")));
        assertEquals("热轧", text(market, R.id.et_search));

        // a framework contract of another category replaces the keyword too
        chooseFrameworkContract(market, list);
        assertEquals("", text(market, R.id.et_search));
    }

    @Test
    public void addingToTheCartFromTheMarketRaisesItsBadgeAndTheHomeTabs() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        Wait.until(() -> "1".equals(text(main, R.id.visible_dot)));
        ResourcesNormalActivity market = openMarket();
        ListView list = market.findViewById(R.id.xListView);
        Wait.until(() -> rows(list).size() == 10 && "1".equals(text(market, R.id.visible_dot)));
        // A row starts at one piece, here 2 t, shown with three decimals.
        assertEquals("2.000", ((TextView) row(list, 0).findViewById(R.id.input_weight)).getText().toString());

        // 4 pieces of 2 t through the piece dialog
        row(list, 0).findViewById(R.id.input_quantity).performClick();
        AlertDialog pieces = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pieces.findViewById(R.id.verification_code)).setText("4");
        pieces.findViewById(R.id.bt2_queding).performClick();
        Host.idle();
        // 4 pieces × 2 t = 8.000.
        assertEquals("8.000", ((TextView) row(list, 0).findViewById(R.id.input_weight)).getText().toString());
        row(list, 0).findViewById(R.id.image_buy).performClick();
        // Once in the cart the row is marked as ordered and its buy button is disabled.
        Wait.until(() -> "2".equals(text(market, R.id.visible_dot)) && "1".equals(rows(list).get(0).getIsOrder()));
        assertFalse(row(list, 0).findViewById(R.id.image_buy).isEnabled());
        // Index 1 is the new line, after the user's existing one; contract_type "1" with an empty
        // framework contract number.
        JsonObject line = cart().get(1);
        assertEquals(Arrays.asList("L1001", "4", "8", "1", ""), Arrays.asList(line.get("listing_cd").getAsString(), line.get("quantity").getAsString(),
                line.get("weight").getAsString(), line.get("contract_type").getAsString(), line.get("framecontractno").getAsString()));
        // The main screen's badge also moves to 2.
        Wait.until(() -> "2".equals(text(main, R.id.visible_dot)));
    }

    @Test
    public void cartChangesAndDeletesLinesAndIsCleared() {
        logIn();
        ResourcesNormalActivity market = openMarket();
        ListView list = market.findViewById(R.id.xListView);
        Wait.until(() -> rows(list).size() == 10);
        row(list, 0).findViewById(R.id.image_buy).performClick();
        Wait.until(() -> "2".equals(text(market, R.id.visible_dot)));
        market.findViewById(R.id.shopping_car).performClick();
        CarActivity car = (CarActivity) Host.follow();
        Wait.until(() -> lines(car).size() == 2);
        // The existing line holds 2 pieces totalling 5.6 t, i.e. 2.8 t a piece.
        assertEquals(Arrays.asList("螺纹钢", "HRB500E", "Φ20", "2", "5.6吨"), fields(line(car, 0), R.id.item_name, R.id.material, R.id.specifications, R.id.tv_num, R.id.all_weight));
        assertEquals("华北钢材交易中心", ((TextView) ((ListView) car.findViewById(R.id.listView_track)).getChildAt(0).findViewById(R.id.seller)).getText().toString());
        // The right-hand title button reads as the complete-information action.
        assertEquals("完善信息", text(car, R.id.onclick_layout_right));

        // ＋ on the new line takes it from 1 to 2 pieces of 2 t, i.e. 4 t, and the cart reloads
        // after the server confirms.
        line(car, 1).findViewById(R.id.tv_add).performClick();
        Wait.until(() -> "修改成功".equals(toast()) && lines(car).size() == 2 && "2".equals(fields(line(car, 1), R.id.tv_num).get(0)));
        assertEquals("4吨", fields(line(car, 1), R.id.all_weight).get(0));
        line(car, 0).findViewById(R.id.tv_num).performClick();
        AlertDialog pieces = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pieces.findViewById(R.id.verification_code)).setText("4");
        pieces.findViewById(R.id.bt2_queding).performClick();
        // 4 pieces × 2.8 t = 11.2 t; one － then gives 3 × 2.8 = 8.4 t, and the server line holds 3
        // pieces.
        Wait.until(() -> lines(car).size() == 2 && "11.2吨".equals(fields(line(car, 0), R.id.all_weight).get(0)));
        line(car, 0).findViewById(R.id.tv_reduce).performClick();
        Wait.until(() -> "8.4吨".equals(fields(line(car, 0), R.id.all_weight).get(0)));
        assertEquals("3", cart().get(0).get("quantity").getAsString());

        // Deleting the new line leaves one line and drops the market's badge to 1.
        line(car, 1).findViewById(R.id.imge_delete).performClick();
        Wait.until(() -> "删除成功".equals(toast()) && lines(car).size() == 1 && "1".equals(text(market, R.id.visible_dot)));
        car.findViewById(R.id.tvClearCar).performClick();
        // Clearing needs the confirm dialog's positive button; afterwards every total reads zero
        // and the server holds no line for the user.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "清空购物车成功".equals(toast()) && lines(car).isEmpty() && "0".equals(text(market, R.id.visible_dot)));
        assertEquals(Arrays.asList("0.00", "0", "0.000"), Arrays.asList(text(car, R.id.tv_cart_total), text(car, R.id.tv_number_all), text(car, R.id.tv_weight_all)));
        assertTrue(cart().isEmpty());

        // The home button finishes the cart and opens the catalogue.
        car.findViewById(R.id.homeFragmentButton).performClick();
        assertTrue(car.isFinishing());
        assertTrue(Host.follow() instanceof ResourcesActivity);
    }

    @Test
    public void aContractUnderAFrameworkContractIsMadeFromTheCheckedLinesAndShowsInItsTab() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        ResourcesNormalActivity market = openMarket();
        ListView list = market.findViewById(R.id.xListView);
        // With the contract chosen, the market lists its lines; the first one is bought.
        chooseFrameworkContract(market, list);
        row(list, 0).findViewById(R.id.image_buy).performClick();
        Wait.until(() -> "2".equals(text(market, R.id.visible_dot)));
        market.findViewById(R.id.shopping_car).performClick();
        CarActivity car = (CarActivity) Host.follow();
        Wait.until(() -> lines(car).size() == 2);
        // The new cart line carries the framework contract number.
        assertEquals("KJ2025001", fields(line(car, 1), R.id.frame_contract).get(0));

        CarPerfectInfoActivity info = completeInfo(car, "KJ2025001");
        // With that contract chosen on the information screen, the cart shows only the contract's
        // one line.
        Wait.until(() -> lines(car).size() == 1);   // the cart of that framework contract
        assertEquals(Arrays.asList("KJ2025001", "钢厂配送"), Arrays.asList(text(info, R.id.tvFrameworkNo), text(info, R.id.tvDeliveryType)));
        pick(info, R.id.tvTicketType, "一票结算");
        info.findViewById(R.id.onclick_layout_right).performClick();
        assertTrue(info.isFinishing());

        ((CompoundButton) line(car, 0).findViewById(R.id.checkitem_box)).performClick();
        // Ticking the line totals 2 t × 3820 = 7640.00 for the goods plus 2 t × 30 = 60.00 for
        // transport, 7700.00 in all.
        Wait.until(() -> "7700.00".equals(text(car, R.id.tv_cart_total)));
        assertEquals(Arrays.asList("3820", "30"), fields(line(car, 0), R.id.vip_price, R.id.tvTransPrice));
        assertEquals(Arrays.asList("1", "2.000", "60.00", "7640.00"), Arrays.asList(text(car, R.id.tv_number_all), text(car, R.id.tv_weight_all),
                text(car, R.id.tv_trans_amount), text(car, R.id.tv_product_total)));
        car.findViewById(R.id.tv_cart_buy_or_del).performClick();
        // The wait lasts until a dialog with a content text is shown, i.e. the one announcing the
        // contract.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content) != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The newest contract is the last one in the server's list.
        JsonObject contract = server().list("contracts").get(server().list("contracts").size() - 1).getAsJsonObject();
        String no = contract.get("contract_no").getAsString();
        assertEquals("合同" + no + "已生成，请到我的合同中确认", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Arrays.asList("Y", "KJ2025001", "1", "2", "1", "0", "一票结算", "工地", "王建国"), Arrays.asList(contract.get("contract_kind").getAsString(),
                contract.get("frame_contract_no").getAsString(), contract.get("contract_status_code").getAsString(), contract.get("delivery_way").getAsString(),
                contract.get("pay_mode").getAsString(), contract.get("is_pallet").getAsString(), contract.get("one_invoice").getAsString(),
                contract.get("end_type").getAsString(), contract.get("consignee_name").getAsString()));
        JsonObject l = contract.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("L1001", "1", "2.000", "2.000", "3820", "30"), Arrays.asList(l.get("listing_cd").getAsString(), l.get("item_quantity").getAsString(),
                l.get("item_total_weight").getAsString(), l.get("remain_weight").getAsString(), l.get("sale_price").getAsString(), l.get("trans_price").getAsString()));
        // The ordered line leaves the cart and only the older L1005 line remains; the listing's
        // remaining weight on the server reads 58.
        assertEquals(Arrays.asList("L1005"), cartCodes());
        assertEquals("58", server().find("resources", "listing_cd", "L1001").get("item_left_weight").getAsString());
        Wait.until(() -> lines(car).size() == 1 && "L1005".equals(((ChildEntity) cartLines(car).get(0)).getListing_cd()));

        // Confirming finishes the cart; its result, passed to the market, finishes the market too,
        // and the main screen's contract tab then lists the new contract as awaiting confirmation.
        done.findViewById(R.id.bt2_queding).performClick();
        assertTrue(car.isFinishing());
        shadowOf(market).receiveResult(car.getIntent(), shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        assertTrue(market.isFinishing());
        Wait.until(() -> Host.texts(main).containsAll(Arrays.asList("合同号：" + no, "框架合同号：KJ2025001", "待确认")));
        assertTrue(Host.texts(main).contains("框架订单"));
    }

    @Test
    public void frameworkContractsOfTheMeTabArePagedSearchedAndOpened() {
        logIn();
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        main.findViewById(R.id.rlFramework).performClick();
        FrameworkActivity frames = (FrameworkActivity) Host.follow();
        ListView list = frames.findViewById(R.id.xlList);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == 10);
        // Outside selection mode the confirm button and the row radios are hidden.
        assertEquals(View.GONE, frames.findViewById(R.id.onclick_layout_right).getVisibility());
        // Child 0 is the list's header, so child 1 is the first contract.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.radioButton).getVisibility());
        assertEquals(Arrays.asList("KJ2025001", "SC2025001", "天津恒达钢铁贸易有限公司", "王强", "2025-01-06", "2025年度螺纹钢框架协议", "执行中"),
                fields(list.getChildAt(1), R.id.tvFrameNo, R.id.tvProductionNo, R.id.tvCompanyName, R.id.tvSalesPerson, R.id.tvCreatTime, R.id.tvNotes, R.id.state));
        // Loading more brings the total to 12 contracts.
        loadMore(list);
        Wait.until(() -> list.getAdapter().getCount() - 2 == 12);
        ((EditText) frames.findViewById(R.id.etFrameworkNo)).setText("KJ2024");
        frames.findViewById(R.id.text_search).performClick();
        Wait.until(() -> list.getAdapter().getCount() - 2 == 1 && Host.texts(frames).contains("已终止"));
        ((EditText) frames.findViewById(R.id.etFrameworkNo)).setText("KJ2025002");
        frames.findViewById(R.id.text_search).performClick();
        Wait.until(() -> Host.texts(frames).contains("热轧板卷季度协议"));
        // Opening a searched contract shows its details, including its line's grade, size and
        // price.
        list.performItemClick(list.getChildAt(1), 1, 1);
        FrameworkDetailsActivity details = (FrameworkDetailsActivity) Host.follow();
        Wait.until(() -> Host.texts(details).contains("框架合同号：KJ2025002"));
        assertTrue(Host.texts(details).containsAll(Arrays.asList("SC2025002", "V2", "热轧板卷", "卖方承担", "河北钢铁集团有限公司", "承兑结算",
                "款到发货", "热轧板卷季度协议", "Q235B", "4.75", "300", "12", "4080", "2025-09-30")));
    }

    @Test
    public void orderMistakesAreCaughtBeforeAnythingIsSent() {
        logIn();
        ResourcesNormalActivity market = openMarket();
        ListView list = market.findViewById(R.id.xListView);
        Wait.until(() -> rows(list).size() == 10);
        // 31 pieces are refused against a 30-piece maximum, and the dialog is cancelled.
        row(list, 0).findViewById(R.id.input_quantity).performClick();
        AlertDialog pieces = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pieces.findViewById(R.id.verification_code)).setText("31");
        pieces.findViewById(R.id.bt2_queding).performClick();
        assertEquals("超出最大购买量30件", toast());
        pieces.findViewById(R.id.bt1_quxiao).performClick();
        EditText weight = row(list, 0).findViewById(R.id.input_weight);
        long t = SystemClock.uptimeMillis();
        // With the weight field touched, focused and emptied, buying is refused for lacking a
        // weight, and the cart still holds one line.
        weight.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        weight.requestFocus();
        weight.setText("");
        row(list, 0).findViewById(R.id.image_buy).performClick();
        assertEquals("请输入下单重量", toast());
        assertEquals(1, cart().size());

        market.findViewById(R.id.shopping_car).performClick();
        CarActivity car = (CarActivity) Host.follow();
        Wait.until(() -> lines(car).size() == 1);
        // Buying with nothing ticked is refused.
        car.findViewById(R.id.tv_cart_buy_or_del).performClick();
        assertEquals("请选择商品！", toast());
        CompoundButton box = line(car, 0).findViewById(R.id.checkitem_box);
        // A line cannot be ticked before a settlement method is chosen; the box stays unchecked.
        box.performClick();
        assertEquals("请前往完善信息，选择结算方式", toast());
        assertFalse(box.isChecked());
        line(car, 0).findViewById(R.id.tv_num).performClick();
        pieces = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pieces.findViewById(R.id.verification_code)).setText("20");
        pieces.findViewById(R.id.bt2_queding).performClick();
        assertEquals("超出最大购买量12件", toast());
        pieces.findViewById(R.id.bt1_quxiao).performClick();

        car.findViewById(R.id.onclick_layout_right).performClick();
        CarPerfectInfoActivity info = (CarPerfectInfoActivity) Host.follow();
        // Each picker on the information screen refuses to open before the one it depends on:
        // settlement, then framework contract, then delivery type.
        info.findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("请填写结算方式", toast());
        info.findViewById(R.id.tvFrameworkNo).performClick();
        assertEquals("请先填写结算方式", toast());
        info.findViewById(R.id.tvDeliveryType).performClick();
        assertEquals("请先选择框架合同号", toast());
        // Nothing reached the server: the cart line keeps 2 pieces and the contract count stays at
        // 6.
        assertEquals("2", cart().get(0).get("quantity").getAsString());
        assertEquals(6, server().list("contracts").size());
    }

    // ---- helpers ----

    private static void logIn() {
        // Besides the keys HomeAndCatalogueTest stores, this login has the company and pallet keys
        // that the market and contracts read; is_pallet "0" shows up in generated contracts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda").putString("userId", "hengda")
                .putString("corpCode", "C1001").putString("appId", "A01").putString("k3corp_id", "K3001").putString("corp_type", "1")
                .putString("is_pallet", "0").putString("token", "t1").putBoolean("isLogin", true).commit();
    }

    /** The market as nothing in the app starts it: by the host, for the spot resources (type "1"). */
    private static ResourcesNormalActivity openMarket() {
        // The filter tabs come from a reply, so the market is returned only once they exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcesNormalActivity.class).putExtra("resource_type", "1");
        ResourcesNormalActivity market = Host.launch(ResourcesNormalActivity.class, intent);
        Wait.until(() -> ((TabLayout) market.findViewById(R.id.tabLayout_two)).getTabCount() > 0);
        return market;
    }

    /** Opens the filter tab, taps the values named and confirms. */
    private static void popUp(Activity market, TabLayout filters, int tab, String... values) {
        // Selecting a filter tab opens a pop-up, taken here as the latest popup window.
        filters.getTabAt(tab).select();
        Host.idle();
        RecyclerView grid = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The grid is measured and laid out at 1080 × 1800 so that it creates child views to
        // click; values matching no child are skipped without failing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        for (String value : values)
            for (int i = 0; i < grid.getChildCount(); i++)
                if (value.equals(((TextView) grid.getChildAt(i)).getText().toString())) grid.getChildAt(i).performClick();
        ((View) grid.getParent()).findViewById(R.id.button_confirm).performClick();
        Host.idle();
    }

    private static List<JsonObject> cart() {
        List<JsonObject> out = new ArrayList<>();
        server().list("carts").forEach(e -> {
            if ("hengda".equals(e.getAsJsonObject().get("userCode").getAsString())) out.add(e.getAsJsonObject());
        });
        return out;
    }

    private static List<String> cartCodes() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : cart()) out.add(o.get("listing_cd").getAsString());
        return out;
    }

    /** 完善信息 filled in: 现款, the framework contract given, 工地, 现货供应, 一次装车, the first frequent address. */
    private static CarPerfectInfoActivity completeInfo(CarActivity car, String frame) {
        // The screen first fills its defaults from replies; settlement must be chosen before the
        // framework contract picker opens.
        car.findViewById(R.id.onclick_layout_right).performClick();
        CarPerfectInfoActivity info = (CarPerfectInfoActivity) Host.follow();
        Wait.until(() -> "标准装载".equals(text(info, R.id.tvLoadType)) && "平板车".equals(text(info, R.id.tvCarType)) && "不采用".equals(text(info, R.id.tvAgreement)));
        pick(info, R.id.tvSettlementType, "现款");
        info.findViewById(R.id.tvFrameworkNo).performClick();
        FrameworkActivity frames = (FrameworkActivity) Host.follow();
        // Choosing cash settlement sends pay_method "1", and the list then offers a no-framework
        // entry but not KJ2025002.
        assertEquals("1", frames.getIntent().getStringExtra("pay_method"));
        ListView list = frames.findViewById(R.id.xlList);
        Wait.until(() -> Host.texts(frames).contains("无框架合同") && Host.texts(frames).contains(frame));
        assertTrue(!Host.texts(frames).contains("KJ2025002"));
        for (int i = 0; i < list.getAdapter().getCount() - 2; i++)
            if (frame.equals(((FrameWorkEntity) list.getItemAtPosition(i + 1)).getDscontractno())) check(list, i);
        frames.findViewById(R.id.onclick_layout_right).performClick();
        assertTrue(frames.isFinishing());
        Wait.until(() -> frame.equals(text(info, R.id.tvFrameworkNo)));
        pick(info, R.id.tvEndPlace, "工地");
        pick(info, R.id.linearSupplyType, "现货供应");
        pick(info, R.id.linearLoadingBatch, "一次装车");
        info.findViewById(R.id.tvCommonAddress).performClick();
        CommonaddActivity addresses = (CommonaddActivity) Host.follow();
        ListView lv = addresses.findViewById(R.id.contacts_list);
        Wait.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 3);
        // The address at adapter position 1 is chosen, and its result is handed to the information
        // screen by hand.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        shadowOf(info).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(Arrays.asList("天津市天津市滨海新区", "港城大道88号", "王建国"), Arrays.asList(text(info, R.id.tvDestination), text(info, R.id.tvDetailAddress), text(info, R.id.etName)));
        return info;
    }

    /** Taps a picker of 完善信息 and the entry named in the list it opens (fetched or cached). */
    private static void pick(Activity info, int id, String label) {
        // The previous dialog is kept so that the wait can tell when a new one has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        info.findViewById(id).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (label.equals(((DictItemBean) lv.getAdapter().getItem(i)).getDict_name())) {
                lv.performItemClick(null, i, i);
                Host.idle();
                // For the two linear pickers the label is shown in a separate text view, so the
                // check reads that view instead.
                assertEquals(label, ((TextView) info.findViewById(id == R.id.linearSupplyType ? R.id.tvSupplyType
                        : id == R.id.linearLoadingBatch ? R.id.tvLoadingBatch : id)).getText().toString());
                return;
            }
        throw new AssertionError("no entry " + label);
    }

    /** The cart's line views (one block). */
    private static List<View> lines(CarActivity car) {
        // Only the first block of the cart list is read; an empty list gives no lines.
        Host.idle();
        List<View> out = new ArrayList<>();
        ListView blocks = car.findViewById(R.id.listView_track);
        if (blocks.getChildCount() == 0) return out;
        ViewGroup linear = blocks.getChildAt(0).findViewById(R.id.linear);
        for (int i = 0; i < linear.getChildCount(); i++) out.add(linear.getChildAt(i));
        return out;
    }

    private static View line(CarActivity car, int i) {
        return lines(car).get(i);
    }

    private static List<Object> cartLines(CarActivity car) {
        ListView blocks = car.findViewById(R.id.listView_track);
        // Copies the first block's items, the data behind the views that lines() returns.
        return new ArrayList<>(((NormalEntity.NormalResultEntity.ParentEntity) blocks.getAdapter().getItem(0)).getItemList());
    }

    private static List<String> fields(View root, int... ids) {
        List<String> out = new ArrayList<>();
        // Texts come back in the order of the ids given.
        for (int id : ids) out.add(((TextView) root.findViewById(id)).getText().toString());
        return out;
    }

    /** The view of a listing row (laid out). */
    private static View row(ListView list, int i) {
        Host.idle();
        // Only rows that are laid out are reachable this way, since the index is a child position
        // rather than an adapter position.
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            // Tabs with a custom view show their title in text_title; the others use the tab's own
            // text.
            out.add(t.getCustomView() != null ? ((TextView) t.getCustomView().findViewById(R.id.text_title)).getText().toString() : String.valueOf(t.getText()));
        }
        return out;
    }

    private static List<ParentEntity> rows(ListView list) {
        List<ParentEntity> out = new ArrayList<>();
        // Items between the headers and the footers, read as data rather than views.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) out.add((ParentEntity) list.getItemAtPosition(i));
        return out;
    }

    private static List<String> codes(ListView list) {
        List<String> out = new ArrayList<>();
        for (ParentEntity p : rows(list)) out.add(p.getListing_cd());
        return out;
    }

    /** The list's "查看更多" footer clicked. */
    private static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Picks framework contract KJ2025001 for the market, which then lists its lines. */
    private static void chooseFrameworkContract(ResourcesNormalActivity market, ListView list) {
        // KJ2025001 is the first row of the list, and after confirming, the market shows its five
        // lines.
        market.findViewById(R.id.frameworkNo_linear).performClick();
        FrameworkActivity frames = (FrameworkActivity) Host.follow();
        Wait.until(() -> Host.texts(frames).contains("KJ2025001"));
        check(frames.findViewById(R.id.xlList), 0);
        frames.findViewById(R.id.onclick_layout_right).performClick();
        Wait.until(() -> codes(list).equals(Arrays.asList("L1001", "L1002", "L1003", "L1004", "L1006")));
    }

    /** Ticks the radio of a framework contract row. */
    private static void check(ListView list, int row) {
        // Idling before lays the rows out so the child exists; idling after lets the click take
        // effect.
        Host.idle();
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(R.id.radioButton).performClick();
        Host.idle();
    }

}
