/*
 * Robolectric tests that drive the news, price, notice, notification and WeChat-answer screens
 * through their views, then check what each screen shows, what it opens and what the stub server
 * records. Each test launches or follows activities through Host and polls asynchronous loads with
 * Wait.until. List contents are read from the adapters behind the list views, not from drawn rows.
 * Login state is written straight into the "loginInfo" preferences, so loginAs must run before
 * openNews or openPrices when a user is needed. Server effects are checked by querying the stub
 * server, and pages are fetched over HTTP to confirm the WebView's URL serves the expected
 * content.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lange.torvanex.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torvanex.activity.CategoryActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.NewsActivity;
import com.torvanex.activity.NewsDetailedActivity;
import com.torvanex.activity.NewsNotificationActivity;
import com.torvanex.activity.NormalActivity;
import com.torvanex.activity.NoticeActivity;
import com.torvanex.activity.NoticeDetailsActivity;
import com.torvanex.activity.PriceCategerActivity;
import com.torvanex.activity.WXEntryActivity;
import com.torvanex.activity.WelHtmlActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.fragment.NewsHeadlineFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;
import com.torvanex.support.Wait;
import com.torvanex.util.NetURL;
import com.torvanex.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** News, prices, notices and the pages they open. */
public class NewsPricesNoticesTest extends AppTest {

    // ---- news (job 1) and an article (job 2) ----

    @Test
    public void newsTabsArePagedAndAnOpenedArticleIsCountedOnItsRow() throws Exception {
        // The headline page starts with four rows. The first footer click grows it to five, and
        // the second only produces the no-more-data toast while the count stays at five.
        NewsActivity news = openNews();
        XListView headlines = newsList(news, "头条");
        Wait.until(() -> rows(headlines).size() == 4);
        assertEquals(Arrays.asList("螺纹钢期货早盘小幅上涨", "唐山钢坯价格持稳运行", "五月上旬建材库存继续下降", "天津市场热卷成交一般"), titles(headlines));
        assertEquals(View.VISIBLE, news.findViewById(R.id.ad_view).getVisibility());
        loadMore(headlines);
        Wait.until(() -> rows(headlines).size() == 5);
        loadMore(headlines);
        Wait.until(() -> "没有更多数据了".equals(toast()));
        assertEquals(5, rows(headlines).size());

        // Opening the first article and going back updates the backing row in place: read count 13
        // and read flag 1. A freshly built row view shows the same count.
        click(headlines, 0);
        NewsDetailedActivity article = (NewsDetailedActivity) Host.follow();
        assertEquals("头条", text(article, R.id.actionbar_text));
        assertEquals("螺纹钢期货早盘小幅上涨", text(article, R.id.newsTitle_tv));
        assertTrue(page(loadedUrl(article)).contains("主力合约早盘上涨0.5%"));
        article.findViewById(R.id.onclick_layout_left).performClick();
        Host.idle();
        assertTrue(article.isFinishing());
        assertEquals("13", rows(headlines).get(0).getReadNum());
        assertEquals("1", rows(headlines).get(0).getIsRead());
        assertEquals("13", text(row(headlines, 0), R.id.watch_times));

        // The strip's first child holds the tab views, and its second child switches to the 日评
        // page, which loads its own two-row list and retitles the action bar.
        ViewGroup strip = news.findViewById(R.id.category_strip);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        Host.idle();
        XListView daily = newsList(news, "日评");
        Wait.until(() -> rows(daily).size() == 2);
        assertEquals("日评", news.actionbar_tv.getText().toString());
        assertEquals("日评：钢价窄幅震荡，观望情绪较浓", titles(daily).get(0));
    }

    @Test
    public void anArticleIsCollectedZoomedAndShared() throws Exception {
        // Collecting needs a logged-in user, so the user is stored before the news screen opens;
        // the praise button is hidden on this article.
        loginAs("hengda");
        NewsActivity news = openNews();
        XListView headlines = newsList(news, "头条");
        Wait.until(() -> rows(headlines).size() == 4);
        click(headlines, 1);
        NewsDetailedActivity article = (NewsDetailedActivity) Host.follow();
        ImageView collect = article.findViewById(R.id.bt2_collection);
        assertEquals(View.GONE, article.findViewById(R.id.bt1_praise).getVisibility());

        // The first click toasts success, swaps in the collection drawable and adds hengda to the
        // server's storedBy. A second click only toasts 您已收藏 and leaves storedBy with one entry.
        collect.performClick();
        Wait.until(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.collection, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertTrue(item("news", "ID", "N1002").getAsJsonArray("storedBy").toString().contains("hengda"));
        collect.performClick();
        assertEquals("您已收藏", toast());
        assertEquals(1, item("news", "ID", "N1002").getAsJsonArray("storedBy").size());

        article.findViewById(R.id.bt3_adjust_textsize).performClick();
        // Item 2 of the text-size dialog sets the WebView's text zoom to 125.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(125, ((WebView) article.findViewById(R.id.webView)).getSettings().getTextZoom());

        // WeChat is not installed here: the served SDK's sendReq refuses and nothing opens
        shareTo(article, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Share target 2 ends in the share-failure toast, and neither target starts an activity.
        shareTo(article, 2);
        assertEquals("分享失败", toast());

        // Back carries the article's state to list row 1: stored flag 1, praise flag 0, praise
        // count 1 and read count 9.
        article.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        NewsEntity.ResultBean.NewsEntityDatas row = rows(headlines).get(1);
        assertEquals(Arrays.asList("1", "0", "1", "9"), Arrays.asList(row.getIsStore(), row.getIsPraise(), row.getPraiseNum(), row.getReadNum()));
    }

    @Test
    public void anAdvertOpensItsPage() throws Exception {
        NewsActivity news = openNews();
        // The advert pager is the first child of ad_view. The test waits until ad_view is visible
        // and the pager has a page, then clicks the first advert, which opens WelHtmlActivity
        // titled 广告1.
        ViewGroup pager = (ViewGroup) ((ViewGroup) news.findViewById(R.id.ad_view)).getChildAt(0);
        Wait.until(() -> ((ViewGroup) news.findViewById(R.id.ad_view)).getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        WelHtmlActivity ad = (WelHtmlActivity) Host.follow();
        assertEquals("广告1", text(ad, R.id.actionbar_text));
        assertTrue(page(loadedUrl(ad)).contains("螺纹钢期货早盘小幅上涨"));
    }

    // ---- prices (job 3) ----

    @Test
    public void pricesByTypeAndCityArePagedAndADetailIsCounted() throws Exception {
        loginAs("hengda");
        NormalActivity prices = openPrices();
        XListView list = prices.findViewById(R.id.xListView);
        TabLayout cities = prices.findViewById(R.id.tab2);
        // Both conditions are polled together because the city tabs and the first page of rows
        // arrive separately; the footer then adds a fifth row.
        Wait.until(() -> tabs(cities).equals(Arrays.asList("全部", "天津")) && priceRows(list).size() == 4);
        loadMore(list);
        Wait.until(() -> priceRows(list).size() == 5);

        // Selecting the second city tab reloads the list with that city's two rows.
        cities.getTabAt(1).select();
        Wait.until(() -> priceRows(list).size() == 2);
        assertEquals("天津建材市场价格（螺纹钢 HRB400 20mm）", priceRows(list).get(0).getHtmlTitle());
        click(list, 0);
        NewsDetailedActivity detail = (NewsDetailedActivity) Host.follow();
        assertEquals("详情", text(detail, R.id.actionbar_text));
        // The detail URL ends with the record number and priceType=1.
        assertTrue(loadedUrl(detail).endsWith("/P3001.html?priceType=1"));
        assertTrue(page(loadedUrl(detail)).contains("市场价格"));
        // The server's readNum for P3001 is polled until it reaches 11, because the update lands
        // some time after the detail opens.
        Wait.until(() -> "11".equals(item("prices", "recordNo", "P3001").get("readNum").getAsString()));
        detail.findViewById(R.id.onclick_layout_left).performClick();
        Host.idle();
        // After back, the list row shows the read flag and the new count without a reload being
        // triggered here.
        Wait.until(() -> "1".equals(priceRows(list).get(0).getIsRead()));
        assertEquals("11", priceRows(list).get(0).getReadNum());

        ((TabLayout) prices.findViewById(R.id.tab1)).getTabAt(1).select();
        // Selecting the second type in the first tab bar leaves only the 全部 city tab and a single
        // row.
        Wait.until(() -> tabs(cities).equals(Arrays.asList("全部")) && priceRows(list).size() == 1);
        assertEquals("天津建材工地价格（螺纹钢 HRB400 20mm）", priceRows(list).get(0).getHtmlTitle());
    }

    @Test
    public void aPaidCitysPriceAsksToContactService() {
        loginAs("hengda");
        NormalActivity prices = openPrices();
        XListView list = prices.findViewById(R.id.xListView);
        Wait.until(() -> priceRows(list).size() == 4);
        // Row 2 shows a dialog whose text starts with 本栏目为付费板块 instead of opening a detail, and no
        // activity is started.
        click(list, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.text1)).getText().toString().startsWith("本栏目为付费板块"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void followedCitiesBecomeTheCityTabsAndACityShowsItsPrices() throws Exception {
        loginAs("hengda");
        NormalActivity prices = openPrices();
        TabLayout cities = prices.findViewById(R.id.tab2);
        Wait.until(() -> tabs(cities).size() == 2);

        // The add button on the price screen opens the city chooser, titled 城市选择.
        CategoryActivity choose = openCities(prices);
        assertEquals("城市选择", text(choose, R.id.actionbar_text));
        ListView areas = choose.findViewById(R.id.list_Catagory);
        // Adapter view 0 is the first area. Clicking its header makes its child city rows visible.
        View north = areas.getAdapter().getView(0, null, areas);
        north.findViewById(R.id.relative).performClick();
        assertEquals(View.VISIBLE, north.findViewById(R.id.linerChild).getVisibility());
        // Clicking a city's icon toggles following. 北京 becomes followed, and 天津, already followed,
        // is unfollowed.
        city(north, "北京").findViewById(R.id.imageView_child).performClick();
        Wait.until(() -> "关注成功".equals(toast()));
        city(north, "天津").findViewById(R.id.imageView_child).performClick();
        Wait.until(() -> "取消关注成功".equals(toast()));
        // After both clicks, the first city in the server's 华北 record lists exactly hengda:1 in
        // followedBy.
        assertEquals("[\"hengda:1\"]", item("priceCities", "areaName", "华北").getAsJsonArray("cities").get(0).getAsJsonObject().get("followedBy").toString());
        // Leaving the chooser finishes it. back then hands its result to the price screen, which
        // rebuilds the city tabs as 全部 and 北京.
        choose.onBackPressed();
        back(prices, choose);
        Wait.until(() -> tabs(cities).equals(Arrays.asList("全部", "北京")));

        // The chooser is opened again and its first area view is rebuilt, since the earlier views
        // belong to the finished activity.
        choose = openCities(prices);
        areas = choose.findViewById(R.id.list_Catagory);
        north = areas.getAdapter().getView(0, null, areas);
        city(north, "天津").findViewById(R.id.imageView_child).performClick();
        Wait.until(() -> "关注成功".equals(toast()));
        // Clicking the city row itself, not its icon, opens PriceCategerActivity for that city
        // with its own one-row list.
        city(north, "石家庄").performClick();
        PriceCategerActivity city = (PriceCategerActivity) Host.follow();
        assertEquals("建材-石家庄", text(city, R.id.actionbar_text));
        XListView list = city.findViewById(R.id.xListView);
        Wait.until(() -> priceRows(list).size() == 1);
        assertEquals("石家庄建材市场价格（螺纹钢 HRB400 20mm）", priceRows(list).get(0).getHtmlTitle());
        // a city followed and a city's page opened: the followed city still becomes a tab
        choose.onBackPressed();
        // Both follows survive the detour through the city page, giving tabs 全部, 北京, 天津.
        back(prices, choose);
        Wait.until(() -> tabs(cities).equals(Arrays.asList("全部", "北京", "天津")));
    }

    // ---- notices (job 4), a notification's page (job 5), WeChat's answer (job 6) ----

    @Test
    public void noticesArePagedAndOneOpensItsPage() throws Exception {
        // the home tab's notice block: 更多
        MainActivity main = Host.launch(MainActivity.class);
        // The 更多 view is polled for because the home screen builds its notice block after launch.
        Wait.until(() -> main.findViewById(R.id.tvMore) != null);
        main.findViewById(R.id.tvMore).performClick();
        NoticeActivity notices = (NoticeActivity) Host.follow();
        XListView list = notices.findViewById(R.id.lvNotice);
        // The first page holds ten notices, and the footer loads two more for twelve.
        Wait.until(() -> noticeRows(list).size() == 10);
        loadMore(list);
        Wait.until(() -> noticeRows(list).size() == 12);
        assertEquals("关于春节期间发货安排的通知", noticeRows(list).get(11).getTitle());
        // Clicking row 1's llNotice opens its details. The notice title becomes the action bar
        // text, and the WebView loads that notice's URL on the test host.
        row(list, 1).findViewById(R.id.llNotice).performClick();
        NoticeDetailsActivity details = (NoticeDetailsActivity) Host.follow();
        assertEquals("关于调整提单办理时间的通知", text(details, R.id.actionbar_text));
        assertEquals("http://203.0.113.1:80/notice/B1002", loadedUrl(details));
        assertTrue(page(loadedUrl(details)).contains("调整提单办理时间"));
    }

    @Test
    public void aNotificationsPageShowsItsTitleAndBackReturnsToMain() throws Exception {
        // The notification screen is launched directly with title, url_html, newsTitle and author
        // extras; the title extra becomes the action bar text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsNotificationActivity.class)
                .putExtra("title", "资讯推送").putExtra("url_html", "http://news.example/newsCenter/html/N1011.html")
                .putExtra("newsTitle", "日评：钢价窄幅震荡，观望情绪较浓").putExtra("author", "王明");
        NewsNotificationActivity n = Host.launch(NewsNotificationActivity.class, intent);
        assertEquals("资讯推送", text(n, R.id.actionbar_text));
        assertTrue(page(loadedUrl(n)).contains("观望情绪较浓"));
        // Back both finishes the screen and starts MainActivity.
        n.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(n.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatsAnswerToAShareIsShown() {
        // Each error code goes through the SDK's delivery path, and the resulting toast is
        // compared.
        assertEquals("成功", weChatAnswers(BaseResp.ErrCode.ERR_OK));
        assertEquals("取消", weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
    }

    // ---- helpers ----

    private static void loginAs(String userCode) {
        // Stores the fields the screens read for a login: user code, check_status 1 and isLogin
        // true. commit writes synchronously, so the next screen launched sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("userCode", userCode)
                .putString("check_status", "1").putBoolean("isLogin", true).commit();
    }

    private static NewsActivity openNews() {
        // nothing in the app starts the news or price screens: the host starts them
        NewsActivity news = Host.launch(NewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("newsType", "1"));
        // newsType 1 gives the 新闻评论 title. It is checked here so every news test starts from the
        // same screen.
        assertEquals("新闻评论", news.actionbar_tv.getText().toString());
        return news;
    }

    private static NormalActivity openPrices() {
        return Host.launch(NormalActivity.class);
    }

    private static CategoryActivity openCities(NormalActivity prices) {
        // The llAdd2 button opens the chooser. The adapter is polled for because the area list
        // loads after launch.
        prices.findViewById(R.id.llAdd2).performClick();
        CategoryActivity choose = (CategoryActivity) Host.follow();
        Wait.until(() -> ((ListView) choose.findViewById(R.id.list_Catagory)).getAdapter() != null);
        return choose;
    }

    /** CategoryActivity's answer delivered to the screen that asked, as the system does on finish. */
    private static void back(Activity asker, Activity answering) {
        // Fails unless the chooser is already finishing, then replays its result code and result
        // intent to the asker.
        assertTrue(answering.isFinishing());
        shadowOf(asker).receiveResult(answering.getIntent(), shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
    }

    private static View city(View area, String name) {
        // Searches the area's child rows for the one whose itemName_child text equals name. If
        // none matches, the test fails.
        ViewGroup children = area.findViewById(R.id.linerChild);
        for (int i = 0; i < children.getChildCount(); i++)
            if (name.equals(text(children.getChildAt(i), R.id.itemName_child))) return children.getChildAt(i);
        throw new AssertionError("no city " + name);
    }

    private static XListView newsList(NewsActivity news, String title) {
        // Idles first so the pager has created its fragments. It returns the root view, an
        // XListView, of the NewsHeadlineFragment whose title argument matches; fragments without a
        // view yet are skipped.
        Host.idle();
        for (android.support.v4.app.Fragment f : news.getSupportFragmentManager().getFragments())
            if (f instanceof NewsHeadlineFragment && title.equals(f.getArguments().getString("title")) && f.getView() != null)
                return (XListView) f.getView();
        throw new AssertionError("no page " + title);
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter a = list.getAdapter();
        // XListView's header and footer make the adapter a HeaderViewListAdapter, and unwrapping
        // it leaves only the data rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(ListView list) {
        List<T> out = new ArrayList<>();
        ListAdapter a = list.getAdapter() == null ? null : wrapped(list);
        for (int i = 0; a != null && i < a.getCount(); i++) out.add((T) a.getItem(i));
        return out;
    }

    private static List<NewsEntity.ResultBean.NewsEntityDatas> rows(ListView list) {
        return items(list);
    }

    /**
     * Price rows use the same entity class as news rows.
     */
    private static List<NewsEntity.ResultBean.NewsEntityDatas> priceRows(ListView list) {
        return items(list);
    }

    private static List<NoticeBean> noticeRows(ListView list) {
        return items(list);
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (NewsEntity.ResultBean.NewsEntityDatas d : rows(list)) out.add(d.getTitle());
        return out;
    }

    /** Row i of an XListView (its header is position 0). */
    private static View row(ListView list, int i) {
        // Builds a fresh view from the adapter at the header-shifted position, so it reflects
        // current data. With one header, row 0 is adapter position 1.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static void click(ListView list, int i) {
        // The header-shifted index is passed as both position and id. Idling afterwards runs the
        // work the click posted.
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), position, position);
        Host.idle();
    }

    /** The "查看更多" footer of an XListView. */
    private static void loadMore(ListView list) {
        // The footer sits at the adapter's last position, and clicking its first child asks for
        // the next page. For example, four rows plus one header and one footer give a count of 6,
        // so position 5 is the footer.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
    }

    private static List<String> tabs(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        // A tab with null text appears as "null" through String.valueOf.
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    private static String loadedUrl(Activity a) {
        // Gives the last URL the WebView was asked to load.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Opens the share dialog and clicks entry target in the first row of its content layout. The
     * dialog must close on that click.
     */
    private static void shareTo(Activity a, int target) {
        a.findViewById(R.id.bt4_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup targets = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) targets.getChildAt(0)).getChildAt(target).performClick();
        assertFalse(dialog.isShowing());
    }

    /** A page as the WebView would get it from the host its URL names. */
    private static String page(String url) throws Exception {
        // Requires status 200 and decodes the whole body as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject item(String key, String field, String value) {
        // Looks up a record in the stub server's collection key by field value, with the server
        // addressed by the http.proxyPort system property.
        return StubServer.start(Integer.getInteger("http.proxyPort")).find(key, field, value);
    }

    /** WeChat answers a share the way its SDK delivers answers: to <package>.wxapi.WXEntryActivity. */
    private static String weChatAnswers(int errCode) {
        // Serialises the response the way the SDK's own Resp does, then adds the token entry.
        // content carries the app id in the sendresp URI.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + NetURL.APP_ID_WEIXIN;
        args.bundle = bundle;
        // send must succeed and start an intent. That intent must resolve to an activity alias
        // whose target is WXEntryActivity, which is then launched with it so its toast can be
        // returned.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity);
        Host.launch(WXEntryActivity.class, sent);
        return toast();
    }
}
