package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.torvanex.activity.FrameworkActivity;
import com.torvanex.activity.ResourcesNormalActivity;
import com.torvanex.activity.SearchNormalActivity;
import com.torvanex.entity.NormalEntity.NormalResultEntity.ParentEntity;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Issue 7: the resource market with its filters, the cart, contracts from the cart, framework contracts. */
public class MarketAndCartTest extends AppTest {

    @Test
    public void marketNarrowsByTabsPopUpsDrawerKeywordAndFrameworkContract() {
        logIn();
        ResourcesNormalActivity market = openMarket();
        TabLayout categories = market.findViewById(R.id.tabLayout_one), filters = market.findViewById(R.id.tabLayout_two);
        assertEquals(Arrays.asList("建筑钢材", "板材", "型材", "管材"), tabTexts(categories));
        assertEquals(Arrays.asList("品种", "材质", "规格", "长度", "仓库"), tabTexts(filters));
        ListView list = market.findViewById(R.id.xListView);
        Wait.until(() -> rows(list).size() == 10);
        loadMore(list);
        Wait.until(() -> rows(list).size() == 11);

        // a variety's attribute values in the pop-up: 螺纹钢 then its texture HRB500E
        popUp(market, filters, 0, "螺纹钢");
        Wait.until(() -> codes(list).equals(Arrays.asList("L1001", "L1002", "L1003", "L1004", "L1005", "L1006")));
        assertEquals("螺纹钢", tabTexts(filters).get(0));
        popUp(market, filters, 1, "HRB500E");
        Wait.until(() -> codes(list).equals(Arrays.asList("L1005")));

        // a framework contract: its variety and steel grades, in place of the pop-up choices
        market.findViewById(R.id.frameworkNo_linear).performClick();
        FrameworkActivity frames = (FrameworkActivity) Host.follow();
        assertEquals("1", frames.getIntent().getStringExtra("select_type"));
        ListView contracts = frames.findViewById(R.id.xlList);
        Wait.until(() -> Host.texts(frames).contains("KJ2025001"));
        assertEquals(10, contracts.getAdapter().getCount() - 2);
        assertTrue(!Host.texts(frames).contains("KJ2024009") && !Host.texts(frames).contains("无框架合同"));
        check(contracts, 0);
        frames.findViewById(R.id.onclick_layout_right).performClick();
        assertTrue(frames.isFinishing());
        Wait.until(() -> codes(list).equals(Arrays.asList("L1001", "L1002", "L1003", "L1004", "L1006")));
        assertEquals("KJ2025001", text(market, R.id.frameworkNo_text));
        assertEquals("螺纹钢", tabTexts(filters).get(0));
        market.findViewById(R.id.linear_clear).performClick();
        Wait.until(() -> codes(list).size() == 10 && "".equals(text(market, R.id.frameworkNo_text)));

        // another category; the drawer's spec and length
        categories.getTabAt(1).select();
        Wait.until(() -> codes(list).equals(Arrays.asList("L2001", "L2002")));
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
        shadowOf(market).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Wait.until(() -> codes(list).equals(Arrays.asList("L2001")));
        assertEquals("热轧", text(market, R.id.et_search));
    }

    // ---- helpers ----

    private static StubServer server() {
        return StubServer.start(Integer.getInteger("http.proxyPort"));
    }

    private static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", "hengda").putString("userId", "hengda")
                .putString("corpCode", "C1001").putString("appId", "A01").putString("k3corp_id", "K3001").putString("corp_type", "1")
                .putString("is_pallet", "0").putString("token", "t1").putBoolean("isLogin", true).commit();
    }

    /** The market as nothing in the app starts it: by the host, for the spot resources (type "1"). */
    private static ResourcesNormalActivity openMarket() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcesNormalActivity.class).putExtra("resource_type", "1");
        ResourcesNormalActivity market = Host.launch(ResourcesNormalActivity.class, intent);
        Wait.until(() -> ((TabLayout) market.findViewById(R.id.tabLayout_two)).getTabCount() > 0);
        return market;
    }

    /** Opens the filter tab, taps the values named and confirms. */
    private static void popUp(Activity market, TabLayout filters, int tab, String... values) {
        filters.getTabAt(tab).select();
        Host.idle();
        RecyclerView grid = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        for (String value : values)
            for (int i = 0; i < grid.getChildCount(); i++)
                if (value.equals(((TextView) grid.getChildAt(i)).getText().toString())) grid.getChildAt(i).performClick();
        ((View) grid.getParent()).findViewById(R.id.button_confirm).performClick();
        Host.idle();
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            out.add(t.getCustomView() != null ? ((TextView) t.getCustomView().findViewById(R.id.text_title)).getText().toString() : String.valueOf(t.getText()));
        }
        return out;
    }

    private static List<ParentEntity> rows(ListView list) {
        List<ParentEntity> out = new ArrayList<>();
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

    /** Ticks the radio of a framework contract row. */
    private static void check(ListView list, int row) {
        Host.idle();
        list.getChildAt(list.getHeaderViewsCount() + row).findViewById(R.id.radioButton).performClick();
        Host.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
