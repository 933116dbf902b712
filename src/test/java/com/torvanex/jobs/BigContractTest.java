/*
 * Covers the big-contract list, its detail, item and audit-record screens, and the review
 * operations. The @Before signs in a reviewer through the loginInfo preferences. list() opens the
 * list and waits for the first page, and open() clicks a row by contract number. operate() opens
 * the operation drop-down, checks the labels it offers and picks one. Rows are checked either
 * through the adapter's entities or by collecting every TextView text in a freshly built row view.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lange.torvanex.R;
import com.torvanex.activity.AuditRecordsActivity;
import com.torvanex.activity.BigContracInfoActivity;
import com.torvanex.activity.BigContractActivity;
import com.torvanex.activity.BigContractActivityDetailed;
import com.torvanex.entity.BigContractEntity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Big contracts listed page by page and by status, their items and audit records, and their review. */
public class BigContractTest extends AppTest {

    @Before
    public void loggedInAsReviewer() {
        // The stored user name is what new audit records are expected to carry.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda")
                .putString("userName", "张伟").putString("corpCode", "C1001").putString("token", "t").commit();
    }

    private static ListAdapter rows(Activity a, int id) {
        ListAdapter adapter = ((ListView) a.findViewById(id)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * -1 stands for no adapter yet, so wait conditions on a count stay false until the list is set
     * up.
     */
    private static int count(Activity a, int id) {
        return rows(a, id) == null ? -1 : rows(a, id).getCount();
    }

    private static List<String> rowTexts(Activity a, int id, int position) {
        return collect(rows(a, id).getView(position, null, a.findViewById(id)), new ArrayList<>());
    }

    /**
     * Depth-first walk that adds the text of every TextView, including its subclasses, in child
     * order.
     */
    private static List<String> collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<String> numbers(Activity list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = rows(list, R.id.xListView);
        for (int i = 0; i < a.getCount(); i++) out.add(((BigContractEntity.ResultBean.BigConractListBean) a.getItem(i)).getBig_contract_no());
        return out;
    }

    private static BigContractActivity list() {
        BigContractActivity list = Host.launch(BigContractActivity.class);
        Wait.until(() -> count(list, R.id.xListView) == 10);
        return list;
    }

    private static BigContractActivityDetailed open(BigContractActivity list, String no) {
        ((ListView) list.findViewById(R.id.xListView)).performItemClick(null, numbers(list).indexOf(no) + 1, 0);
        return (BigContractActivityDetailed) Host.follow();
    }

    /** Taps 操作 and picks the operation labelled so in its drop-down. */
    private static void operate(Activity detail, String label, String... offered) {
        detail.findViewById(R.id.onclick_layout_right).performClick();
        // The drop-down is the latest popup window, and its content view is a ListView of
        // operation labels.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) labels.add(menu.getAdapter().getItem(i).toString());
        // Checks the exact labels in order before picking, so a change in the operations a
        // contract allows fails here.
        assertEquals(List.of(offered), labels);
        menu.performItemClick(null, labels.indexOf(label), 0);
    }

    private static List<String> records(BigContractActivityDetailed detail) {
        detail.findViewById(R.id.rela_watch).performClick();
        Activity records = Host.follow();
        assertTrue(records instanceof AuditRecordsActivity);
        Wait.until(() -> count(records, R.id.listView) > 0);
        List<String> out = new ArrayList<>();
        // Each audit row becomes user|result|time|opinion, and the screen's own opinion field is
        // appended last.
        for (int i = 0; i < count(records, R.id.listView); i++) {
            View row = rows(records, R.id.listView).getView(i, null, records.findViewById(R.id.listView));
            List<String> fields = new ArrayList<>();
            for (int id : new int[] {R.id.create_username, R.id.contract_result, R.id.create_time, R.id.check_opinion})
                fields.add(((TextView) row.findViewById(id)).getText().toString());
            out.add(String.join("|", fields));
        }
        out.add(((TextView) records.findViewById(R.id.opinion)).getText().toString());
        return out;
    }

    @Test
    public void listsPageByPageAndByStatusAndOpensOne() {
        BigContractActivity list = list();
        assertEquals("DHT202405001", numbers(list).get(0));
        assertTrue(rowTexts(list, R.id.xListView, 0).containsAll(List.of("河北鑫源建材有限公司", "审核中", "汽运", "包到价", "孙丽", "500.000")));
        list.onLoadMore();
        // One load-more brings the count to 11, and a contract of another seller must not appear
        // among them.
        Wait.until(() -> count(list, R.id.xListView) == 11);
        assertFalse(numbers(list).contains("DHT202404901"));   // another seller's contract

        list.findViewById(R.id.onclick_layout_right).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 0);
        Wait.until(() -> count(list, R.id.xListView) == 5);
        assertEquals(List.of("DHT202405001", "DHT202405002", "DHT202405003", "DHT202404005", "DHT202404007"), numbers(list));

        List<String> shown = Host.texts(open(list, "DHT202405003"));
        assertTrue(shown.containsAll(List.of("大合同详情", "DHT202405003", "山东德润物资有限公司", "火运", "代付", "普通合同", "3040000.00")));
    }

    @Test
    public void showsItemsWithTotalsAndAuditRecords() {
        BigContractActivityDetailed detail = open(list(), "DHT202405001");
        detail.findViewById(R.id.ll_biginfo).performClick();
        Activity info = Host.follow();
        assertTrue(info instanceof BigContracInfoActivity);
        Wait.until(() -> count(info, R.id.lv_list) == 2);
        // The allowance is ordered weight minus bound weight: 500.000 - 200.500 = 299.500.
        assertEquals("500.000", ((TextView) info.findViewById(R.id.tv_allweight)).getText().toString());
        assertEquals("200.500", ((TextView) info.findViewById(R.id.tv_bindallweight)).getText().toString());
        assertEquals("299.500", ((TextView) info.findViewById(R.id.tv_allowance)).getText().toString());
        // The same rule holds per item row: 300.000 - 120.500 = 179.500.
        assertTrue(rowTexts(info, R.id.lv_list, 0).containsAll(List.of("螺纹钢", "Φ20*9", "300.000", "120.500", "179.500")));

        assertEquals(List.of("孙丽|提交下一审核人|2024-05-06 09:30:00|价格已核对，请部门审核", "价格已核对，请部门审核"),
                records(detail));
    }

    @Test
    public void reviewPassesToTheNextReviewerOrRejects() {
        BigContractActivity list = list();
        BigContractActivityDetailed detail = open(list, "DHT202405001");
        // This contract offers three operations. The confirm dialog for passing it on lists the
        // possible next reviewers.
        operate(detail, "提交下一审核人", "驳回", "终审通过", "提交下一审核人");
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交下一审核人", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ListView reviewers = dialog.findViewById(R.id.listView);
        Host.idle();
        assertEquals(3, reviewers.getAdapter().getCount());   // everyone but the user
        // Picks the first reviewer by its radio button, enters an opinion and confirms, which
        // should finish the detail screen.
        reviewers.getAdapter().getView(0, null, reviewers).findViewById(R.id.radioButton).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("同意，请财务审核");
        dialog.findViewById(R.id.bt2_queding).performClick();
        Wait.until(detail::isFinishing);
        assertEquals("提交下一审核人成功", toast());
        // The list reloads, and the first row's isGono value becomes "0".
        Wait.until(() -> "0".equals(((BigContractEntity.ResultBean.BigConractListBean) rows(list, R.id.xListView).getItem(0)).getIsGono()));

        detail = open(list, "DHT202405001");
        detail.findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("暂时无权操作", toast());   // it now waits for 王芳
        List<String> records = records(detail);
        // The new record is the second one and starts with the stored user name of the signed-in
        // reviewer.
        assertTrue(records.get(1).startsWith("张伟|提交下一审核人|") && records.get(1).endsWith("|同意，请财务审核"));

        detail = open(list, "DHT202405003");
        operate(detail, "驳回", "驳回", "终审通过", "提交下一审核人");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("驳回", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("价格偏低");
        dialog.findViewById(R.id.bt2_queding).performClick();
        Wait.until(detail::isFinishing);
        assertEquals("驳回成功", toast());
        Wait.until(() -> rowTexts(list, R.id.xListView, 2).contains("已审核"));   // the list reloads on the broadcast
        records = records(open(list, "DHT202405003"));
        assertTrue(records.get(0).startsWith("张伟|驳回|") && records.get(0).endsWith("|价格偏低"));
    }

    @Test
    public void anEmptyOpinionOrNoRightIsRefused() {
        BigContractActivity list = list();
        BigContractActivityDetailed detail = open(list, "DHT202405002");
        operate(detail, "撤回", "撤回");   // the user applied for it
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty opinion is refused with a toast and leaves both the dialog and
        // the detail screen open.
        dialog.findViewById(R.id.bt2_queding).performClick();
        assertEquals("请填写撤回意见", toast());
        assertTrue(dialog.isShowing());
        assertFalse(detail.isFinishing());

        // For a contract the user may not act on, the operation button shows a refusal instead of
        // a menu.
        open(list, "DHT202404004").findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("暂时无权操作", toast());
    }
}
