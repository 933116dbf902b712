/*
 * Shows building-material price lists under two rows of tabs: the first picks market or site
 * prices, the second picks one of the user's followed cities, with a "全部" entry in front.
 * Selecting a price-type tab fetches the followed cities, which rebuild the city tabs. Selecting a
 * city tab resets paging and fetches prices, while pull-to-refresh and load-more on the XListView
 * fetch the first or next page. The shared fields priceType, getCityId and page decide each
 * request, and listGeneration lets replies to an outdated first-page load be dropped.
 * CategoryActivity's results can trigger a city or price reload.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.CommonPriceAdaptr;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.FreeCityBean;
import com.torvanex.entity.NewsEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.Md5Utils;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 价格详情（建材）
 */
public class NormalActivity extends BaseActivity implements XListView.IXListViewListener {
    private RelativeLayout onclick_layout_left;
    private TextView onclick_layout_right;
    private XListView xListView;
    /**
     * Holds only the rows of the latest reply page; being static, it is one list for all instances
     * of this activity.
     */
    private static List<NewsEntity.ResultBean.NewsEntityDatas> newsList = new ArrayList<>();//当前页数据集
    /**
     * Rows shown by the adapter: replaced by a first-page reply and appended to by later pages.
     */
    private static List<NewsEntity.ResultBean.NewsEntityDatas> newsListAll = new ArrayList<>();//紧凑型行情数据集
    private TabLayout tab1, tab2;
    private LinearLayout llAdd2;
    /**
     * listTitles/listTitlesId and listSecondTitles/listSecondTitlesId are parallel lists: a tab's
     * position indexes both, so the tab text and the id sent to the server stay matched.
     */
    ArrayList<String> listTitles = new ArrayList<>();
    ArrayList<String> listTitlesId = new ArrayList<>();
    ArrayList<String> listSecondTitles = new ArrayList<>();
    ArrayList<String> listSecondTitlesId = new ArrayList<>();
    private ArrayList<NewsEntity.ResultBean.NewsEntityDatas> cityList = new ArrayList<>();
    private CommonPriceAdaptr commonPriceAdapter;
    /**
     * page is the page number as sent in requests and page1 the same number as an int; every
     * change in this class sets both together.
     */
    private String page = "1";//分页
    private int page1 = 1;//分页
    /**
     * Raised each time a first-page request starts; a reply is applied only if its captured value
     * still matches, so a late answer for a city the user has already left is ignored.
     */
    private int listGeneration;
    private String priceType;//市场或工地价格 1市场价 2 工地
    private String getCityId; //获取城市ID
    private String follow_flag = "0";//自选或添加城市 1监听Activity
    private String watch_country = "0";//是否自选全国
    private String userCode;
    /**
     * Replaced, not filled in place, when getFreeCityList succeeds, and handed to each
     * CommonPriceAdaptr created after that.
     */
    List<FreeCityBean.ResultBean.AllDataListBean> freelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_market);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        priceType = "1";
        getFreeCityList();
        intView();
        addListener();
        // addListener runs first so that TabLayout, which selects the first tab added to an empty
        // layout, fires onTabSelected and loads the followed cities for market prices without a
        // click.
        setTab1Datas(listTitles);
    }

    private void intView() {
        //自定义标题
        View titleLayout = findViewById(R.id.title);
        onclick_layout_left = (RelativeLayout) titleLayout.findViewById(R.id.onclick_layout_left);
        TextView actionbar_text = (TextView) titleLayout.findViewById(R.id.actionbar_text);
        actionbar_text.setText("价格详情");
        onclick_layout_right = (TextView) titleLayout.findViewById(R.id.onclick_layout_right);
        onclick_layout_right.setVisibility(View.GONE);
        xListView = (XListView) findViewById(R.id.xListView);
        CommonUtil.intXlistView(this, xListView);
        xListView.setXListViewListener(this);

        tab1 = (TabLayout) findViewById(R.id.tab1);
        tab2 = (TabLayout) findViewById(R.id.tab2);
        tab2.setTabMode(TabLayout.MODE_SCROLLABLE);

        llAdd2 = (LinearLayout) findViewById(R.id.llAdd2);
        listTitles.add("市场价格");
        listTitles.add("工地价格");
        listTitlesId.add("1");
        listTitlesId.add("2");

    }

    private void setTab1Datas(ArrayList<String> stringArrayList) {
        tab1.removeAllTabs();
        for (int a = 0; a < stringArrayList.size(); a++) {
            tab1.addTab(tab1.newTab().setText(stringArrayList.get(a)));
        }
    }

    private void getFreeCityList() {
        // When CommonUtil.getNetworkRequest returns false no request is sent and freelist stays
        // empty.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog freeCityDialog = CommonUtil.setDialog_wait(this, "10");
            // The server receives an MD5 hash of the user code rather than the code itself.
            LoginManager.getLoginManager().getFreeCityList(Md5Utils.md5(userCode), new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    Log.e("AAAAA", Md5Utils.md5(userCode));
                    // The dialog is dismissed in onSuccess, onFailure and onFinish alike, so it
                    // closes whichever callbacks run.
                    freeCityDialog.dismiss();
                    FreeCityBean freeCityBean = new Gson().fromJson(new String(responseBody), FreeCityBean.class);
                    // Only a msgcode of "1" counts as success; any other reply leaves freelist
                    // unchanged.
                    if (freeCityBean.getMsgcode().equals("1")) {
                        freelist = freeCityBean.getResult().getAllDataList();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    Toast.makeText(NormalActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
                    freeCityDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    freeCityDialog.dismiss();
                }
            });
        }
    }


    /**
     * 获取自选城市
     */
    private void getFollowCities() {
        //priceType 1市场价;2工地价 articleId A1101
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog followCityDialog = CommonUtil.setDialog_wait(this, "10");
            // A1101 is the article id used for building materials throughout this screen, the same
            // one sent to CategoryActivity.
            LoginManager.getLoginManager().getFollowCities(userCode, priceType, "A1101", new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    followCityDialog.dismiss();
                    NewsEntity newsEntity = new Gson().fromJson(new String(responseBody), NewsEntity.class);
                    if (newsEntity.getMsgcode().equals("1")) {
                        // The reply's list replaces cityList and gets a "全部" entry with an empty
                        // city id at position 0, so the first city tab stands for all cities.
                        cityList.clear();
                        cityList = newsEntity.getResult().getRecommonDataList();
                        NewsEntity.ResultBean.NewsEntityDatas newsEntityDatas = new NewsEntity.ResultBean.NewsEntityDatas();
                        newsEntityDatas.setCity("全部");
                        newsEntityDatas.setCityID("");
                        cityList.add(0, newsEntityDatas);
                        if (cityList.size() > 0) {
                            listToString(cityList);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    Toast.makeText(NormalActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
                    followCityDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    followCityDialog.dismiss();
                }
            });
        }

    }

    private void listToString(ArrayList<NewsEntity.ResultBean.NewsEntityDatas> cityList) {
        listSecondTitles.clear();
        listSecondTitlesId.clear();
        for (int a = 0; a < cityList.size(); a++) {
            listSecondTitles.add(cityList.get(a).getCity());
            listSecondTitlesId.add(cityList.get(a).getCityID());
        }
        // The first id is the empty one of "全部"; setTab2Datas then selects the first tab again,
        // whose listener sets getCityId once more and loads page 1 for it.
        getCityId = listSecondTitlesId.get(0);
        setTab2Datas(listSecondTitles);
    }

    private void setTab2Datas(ArrayList<String> stringArrayList2) {
        tab2.removeAllTabs();
        for (int b = 0; b < stringArrayList2.size(); b++) {
            tab2.addTab(tab2.newTab().setText(stringArrayList2.get(b)));
        }
    }

    /**
     * 获取价格表（精简型）数据集
     */
    public void getCommonPriceList() {
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog priceListDialog = CommonUtil.setDialog_wait(this, "10");
            // requestPage and requestGeneration capture this request's page and generation,
            // because the fields can change before the reply comes back.
            final String requestPage = page;
            // Only first-page requests start a new generation; later pages share it. Example: city
            // A asks for page 1 (generation 1), then the user picks city B (generation 2); A's
            // reply carries 1, differs from 2 and is dropped.
            if ("1".equals(requestPage)) {
                listGeneration++;
            }
            final int requestGeneration = listGeneration;
            LoginManager.getLoginManager().getCommonPriceList(priceType, "A1101", getCityId, page, userCode, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    priceListDialog.dismiss();
                    if (requestGeneration != listGeneration) {
                        return;
                    }
                    NewsEntity newsEntity = new Gson().fromJson(new String(responseBody), NewsEntity.class);
                    if (newsEntity.getMsgcode().equals("1")) {
                        newsList = newsEntity.getResult().getData();
                        // On page 1 the reply's list becomes newsListAll and a new adapter is
                        // built; later pages append and only notify the existing adapter, building
                        // one only if none exists yet.
                        if ("1".equals(requestPage)) {
                            newsListAll.clear();
                            newsListAll = newsList;
                            setCommonPriceAdapterPositon(xListView, newsListAll, priceType, getCityId);
                        } else {
                            newsListAll.addAll(newsList);
                            if (commonPriceAdapter == null) {
                                setCommonPriceAdapterPositon(xListView, newsListAll, priceType, getCityId);
                            } else {
                                commonPriceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The server's message is shown for every parsed reply, whether or not msgcode
                    // is "1".
                    Toast.makeText(NormalActivity.this, newsEntity.getMsg(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    Toast.makeText(NormalActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
                    priceListDialog.dismiss();
                    // A failed later page rolls the counter back so the next load-more asks for it
                    // again: a failed page 3 leaves page at "2", and the next load-more requests
                    // 3. Page 1 and outdated requests leave the counter alone.
                    if (requestGeneration == listGeneration && !"1".equals(requestPage)) {
                        --page1;
                        page = String.valueOf(page1);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    priceListDialog.dismiss();
                }
            });
        } else if (!"1".equals(page)) {
            --page1;
            page = String.valueOf(page1);
        }
    }

    /**
     * 更新list 紧凑空间
     *
     * @param xListView
     * @param newsEntity
     */
    protected void setCommonPriceAdapterPositon(XListView xListView, List<NewsEntity.ResultBean.NewsEntityDatas> newsEntity, String priceType, String getCityId) {
        // Each call builds a new adapter from the current price type, city id and free-city list;
        // the adapter also handles item clicks.
        commonPriceAdapter = new CommonPriceAdaptr(NormalActivity.this, newsEntity, priceType, getCityId, freelist);
        xListView.setAdapter(commonPriceAdapter);
        xListView.setOnItemClickListener(commonPriceAdapter);
        xListView.setDividerHeight(1);
    }

    private void addListener() {
        tab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中了tab的逻辑
                int position = tab.getPosition();
                priceType = listTitlesId.get(position);
                // The city tabs stay empty until getFollowCities returns the cities for the new
                // price type.
                tab2.removeAllTabs();
                getFollowCities();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position indexes listSecondTitlesId, which listToString filled in the
                // same order as the tabs.
                getCityId = listSecondTitlesId.get(position);
                page = "1";
                page1 = 1;
                getCommonPriceList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        llAdd2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NormalActivity.this, CategoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("priceType", priceType);//1市场 2工地
                bundle.putString("articleName", "建材");//品种名称
                bundle.putString("articleId", "A1101");//品种ID
                intent.putExtras(bundle);
                // Request code 1; onActivityResult reacts to result codes 1 and 2 for this
                // request.
                startActivityForResult(intent, 1);
            }
        });
        onclick_layout_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = "1";
        page1 = 1;
        getCommonPriceList();
        // stopRefresh is called right after the request is issued, not from its callbacks, so the
        // pull indicator closes while the loading dialog may still be shown.
        xListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Both counters advance before the request; getCommonPriceList rolls them back if the
        // request cannot be sent or fails.
        ++page1;
        page = String.valueOf(page1);
        getCommonPriceList();
        xListView.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means the followed cities changed, and they are reloaded when follow_flag
        // is "1"; result code 2 means the whole country was chosen, and when watch_country is "1"
        // the list reloads from page 1 for the current city.
        if (requestCode == 1 && resultCode == 1) {
            //添加城市或取消城市
            follow_flag = data.getStringExtra("follow_flag");
            if ("1".equals(follow_flag)) {
                getFollowCities();
            }
        } else if (requestCode == 1 && resultCode == 2) {
            //自选全国
            watch_country = data.getStringExtra("watch_country");
            if ("1".equals(watch_country)) {
                page = "1";
                page1 = 1;
                getCommonPriceList();
            }
        }
    }
}
