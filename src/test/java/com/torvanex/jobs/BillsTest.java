package com.torvanex.jobs;

import static com.torvanex.jobs.ContractsTest.all;
import static com.torvanex.jobs.ContractsTest.awaitReply;
import static com.torvanex.jobs.ContractsTest.click;
import static com.torvanex.jobs.ContractsTest.logIn;
import static com.torvanex.jobs.ContractsTest.press;
import static com.torvanex.jobs.ContractsTest.row;
import static com.torvanex.jobs.ContractsTest.rows;
import static com.torvanex.jobs.ContractsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.torvanex.entity.TrackChildEntity;
import com.torvanex.entity.TrackEntity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Issue 11: my bills of lading, their details, generating bills from contract lines. */
public class BillsTest extends AppTest {

    @Test
    public void myBillsByDateRangeTimeTypeAndKeyword_andADispatchRowsDetail() {
        logIn("hengda", "C1001");
        MyBillActivity bills = myBills();
        ListView list = bills.findViewById(R.id.lvListView);
        assertEquals(List.of(), rows(list));
        pickDate(bills, R.id.tvStartTime, 2025, 5, 1);
        pickDate(bills, R.id.tvStoptTime, 2025, 5, 31);
        search(bills);
        assertEquals(List.of("TD2505240003", "TD2505230002", "TD2505210001"), billNos(list));
        assertTrue(rows(list).get(0).contains("已撤销"));

        click(bills, R.id.radioOutTime);
        search(bills);
        assertEquals(List.of("TD2505210001"), billNos(list));

        click(bills, R.id.radioPhTime);
        ((EditText) bills.findViewById(R.id.etKeyWord)).setText("0002");
        search(bills);
        assertEquals(List.of("TD2505230002"), billNos(list));

        ((EditText) bills.findViewById(R.id.etKeyWord)).setText("");
        click(bills, R.id.radioOutTime);
        search(bills);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Host.follow();
        assertTrue(detail instanceof BillDetailActivity);
        List<String> shown = Host.texts(detail);
        for (String s : new String[] {"TD2505210001", "HT2505200003", "DD250520003", "提货完毕", "津A12345", "13900000011", "盘螺",
                "HRB400E Φ8", "4.020", "4.000", "3950", "15800.00", "2025-05-21", "2025-05-22", "09:30:00", "天津恒达钢铁贸易有限公司"})
            assertTrue(s + " in " + shown, shown.contains(s));
    }

    @Test
    public void myBillsRefuseAStartAfterTheEnd_andSendALoggedOutUserToLogin() {
        logIn("hengda", "C1001");
        MyBillActivity bills = myBills();
        ListView list = bills.findViewById(R.id.lvListView);
        pickDate(bills, R.id.tvStartTime, 2025, 5, 1);
        pickDate(bills, R.id.tvStoptTime, 2025, 5, 31);
        search(bills);
        pickDate(bills, R.id.tvStartTime, 2025, 6, 1);
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(bills, R.id.tv_search);
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(3, billNos(list).size());

        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().clear().commit();
        Host.launch(MyBillActivity.class);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bill", next.getStringExtra("from"));
    }

    @Test
    public void generatingABillFromTickedContractLinesLowersWhatIsLeft_andShowsInMyBills() {
        logIn("hengda", "C1001");
        GenerateBillActivity gen = generate("HT2506020001");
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
        Wait.until(() -> prompt() != null);
        assertEquals("生成提单成功，是否跳转到提单页面~", text(prompt().getWindow().getDecorView(), R.id.content_update));
        assertEquals("15", line("HT2506020001", 0, "remain_quantity"));
        assertEquals("22.500", line("HT2506020001", 0, "remain_weight"));
        assertEquals("0", line("HT2506020001", 1, "remain_quantity"));
        assertEquals("0.000", line("HT2506020001", 1, "remain_weight"));

        prompt().findViewById(R.id.bt2_queding).performClick();
        Host.idle();
        Activity bills = Host.follow();
        assertTrue(bills instanceof MyBillActivity);
        awaitReply();
        List<String> today = rows(bills.findViewById(R.id.lvListView));
        assertEquals(2, today.size());
        assertTrue(today.get(0).contains("HT2506020001") && today.get(0).contains("未验单") && today.get(0).contains("DD250602001"));
    }

    // ---- helpers ----

    /** My bills, opened from the Me tab. */
    private static MyBillActivity myBills() {
        MainActivity main = Host.launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        Host.idle();
        click(main, R.id.rl_mybill);
        MyBillActivity bills = (MyBillActivity) Host.follow();
        awaitReply();
        return bills;
    }

    private static void search(Activity bills) {
        click(bills, R.id.tv_search);
        awaitReply();
    }

    /** Taps a date field and picks the day in the picker it opens. */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView())) if (v instanceof DatePicker) ((DatePicker) v).updateDate(year, month - 1, day);
        press(d.getWindow().getDecorView(), "确定");
    }

    private static List<String> billNos(ListView list) {
        List<String> out = new ArrayList<>();
        for (String r : rows(list)) out.add(r.replaceAll(".*装车单号：\\|?(TD\\d+).*", "$1"));
        return out;
    }

    private static StubServer server() {
        return StubServer.start(Integer.getInteger("http.proxyPort"));
    }

    /** What the stand-in holds for line i of a contract. */
    private static String line(String contractNo, int i, String field) {
        return StubServer.str(server().find("contracts", "contract_no", contractNo).getAsJsonArray("lines").get(i).getAsJsonObject(), field);
    }

    /** The TrackEntity the bill screens read, built from the contract the stand-in holds. */
    static TrackEntity track(String contractNo) {
        JsonObject c = server().find("contracts", "contract_no", contractNo);
        TrackEntity t = new TrackEntity();
        t.setContractNo(contractNo);
        t.setCreateTime(StubServer.str(c, "create_time"));
        t.setDestination(StubServer.str(c, "destination"));
        ArrayList<TrackChildEntity> lines = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            TrackChildEntity child = new TrackChildEntity();
            child.setId(Integer.parseInt(StubServer.str(l, "listing_cd").substring(1)));
            child.setContractNo(StubServer.str(l, "listing_cd"));
            child.setListingCd(StubServer.str(l, "listing_cd"));
            child.setItemName(StubServer.str(l, "item_name"));
            child.setItemTexture(StubServer.str(l, "item_texture"));
            child.setItemModel(StubServer.str(l, "item_model"));
            child.setItemMetering(StubServer.str(l, "item_metering"));
            child.setWarehouseName(StubServer.str(l, "warehouse_name"));
            child.setDestination(StubServer.str(c, "destination"));
            child.setLeftQuantity(StubServer.str(l, "remain_quantity"));
            child.setLeftWeight(StubServer.str(l, "remain_weight"));
            child.setItemQuantity(StubServer.str(l, "remain_quantity"));
            child.setItemWeight(String.valueOf(Double.parseDouble(StubServer.str(l, "item_total_weight"))
                    / Double.parseDouble(StubServer.str(l, "item_quantity"))));
            lines.add(child);
        }
        t.setContractListDeatil(lines);
        return t;
    }

    private static GenerateBillActivity generate(String contractNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GenerateBillActivity.class);
        i.putExtra("track", track(contractNo));
        return Host.launch(GenerateBillActivity.class, i);
    }

    /** Opens a drop-down by its row and picks an entry. */
    private static void chooseMode(Activity a, int rowId, String label) {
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
        Host.idle();
        return lines.getChildAt(i);
    }

    private static void tick(ListView lines, int i) {
        lineRow(lines, i).findViewById(R.id.check_box).performClick();
        Host.idle();
    }

    /** Touches a line's quantity field and types a count. */
    private static void type(ListView lines, int i, String count) {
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
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.content_update) != null ? d : null;
    }
}
