/*
 * Builds the home tab screen and keeps it current. onCreateView wires the views, starts a
 * three-second poll, registers a count broadcast and two LiveDataBus channels, and fires the home
 * and news requests. onDestroyView undoes each of those registrations. Responses refill the
 * fragment's own lists, which the adapters share, and refreshDatas reruns both requests plus the
 * visible tab's refresh. The three resource tabs are child fragments created on first selection
 * and afterwards only hidden or shown.
 */
package com.torvanex.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torvanex.activity.CarActivity;
import com.torvanex.activity.SerachActivity;
import com.torvanex.activity.WelHtmlActivity;
import com.torvanex.adapter.AutoPollAdapter;
import com.torvanex.adapter.HomeListNewAdapter;
import com.torvanex.adapter.HomeResouceAdapter;
import com.torvanex.adapter.NewsHeadlineAdaptr;
import com.torvanex.entity.NewsEntity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.entity.NoticeEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.MyList;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.view.ADInfo;
import com.torvanex.view.ImageCycleView;
import com.lange.torvanex.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：搜索、购物车数量、轮播图、滚动资源、公告/资源/订单走势、首页资源、综合/价格/新品三个资源标签和资讯
 */
public class HomeFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * An id's position here is the tab index. It picks the slot in tabFragments and is the
     * argument to getfragment, so reordering the ids changes which fragment each button opens.
     */
    private static final int[] TAB_IDS = {R.id.rb_zonghe, R.id.rb_price, R.id.rb_new};

    private TextView visible_dot;
    private ImageCycleView home_ad_view;
    private RecyclerView rv_home_poll, rv_home_list, rv_home_resource;
    private MyList lv_home_news;
    /**
     * One slot per tab, null until that tab is first selected.
     */
    private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet. refreshDatas then refreshes no tab, and onCheckedChanged
     * hides nothing.
     */
    private int currentTab = -1;
    /**
     * Row the poll list scrolls to next. It is reset to 0 whenever new resources arrive.
     */
    private int pollPosition;
    /**
     * Last count from the refresh_home broadcast. It is null until one arrives and is passed as is
     * to CarActivity.
     */
    private String shoppingCount;
    private final List<Integer> typeList = Arrays.asList(1, 2, 3);
    /**
     * These lists are created once and handed to adapters, so loads clear and refill them in place
     * instead of replacing them. resourceList feeds both the poll list and the resource list.
     */
    private final List<NoticeBean> noticeList = new ArrayList<>();
    private final List<NormalEntity.NormalResultEntity.ParentEntity> resourceList = new ArrayList<>();
    private final List<NewsEntity.ResultBean.NewsEntityDatas> newsList = new ArrayList<>();

    // 其他页面下单、登录或购物车变化后通知首页刷新
    private final Observer<Object> refreshObserver = new Observer<Object>() {
        // Fires for both refresh_home and buy_resource. The owner is the activity, so the observer
        // outlives this view unless onDestroyView removes it.
        @Override
        public void onChanged(@Nullable Object o) {
            refreshDatas();
        }
    };

    // 资源列表加载后以广播"refresh_home"送来购物车数量
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields null, and setText(null) leaves the badge empty.
            shoppingCount = intent.getStringExtra("shoppingCount");
            visible_dot.setText(shoppingCount);
        }
    };

    // 滚动资源每3秒下移一行
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Scrolling needs at least two rows. With 0 or 1 the run only reschedules itself.
            if (resourceList.size() > 1) {
                // Wraps around: with 3 rows the position goes 0, 1, 2, 0.
                pollPosition = (pollPosition + 1) % resourceList.size();
                rv_home_poll.smoothScrollToPosition(pollPosition);
            }
            // Reposts itself on every run, so the loop continues until onDestroyView removes it.
            rv_home_poll.postDelayed(this, 3000);
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * must remain.
     */
    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        view.findViewById(R.id.et_search).setOnClickListener(this);
        view.findViewById(R.id.relative_button).setOnClickListener(this);
        visible_dot = (TextView) view.findViewById(R.id.visible_dot);
        home_ad_view = (ImageCycleView) view.findViewById(R.id.home_ad_view);
        // The poll adapter is built once over resourceList, and later loads only notify it.
        rv_home_poll = initRecyclerView(view, R.id.rv_home_poll);
        rv_home_poll.setAdapter(new AutoPollAdapter(resourceList));
        rv_home_list = initRecyclerView(view, R.id.rv_home_list);
        rv_home_resource = initRecyclerView(view, R.id.rv_home_resource);
        lv_home_news = (MyList) view.findViewById(R.id.lv_home_news);
        ((RadioGroup) view.findViewById(R.id.rg_home_tab)).setOnCheckedChangeListener(this);
        // 资源标签由这个首页新建（另一个首页的标签还挂在它自己那里）
        MyFragementManager.instance().remove();
        // Each registration from here on is paired with a removal in onDestroyView. Without that
        // pairing, callbacks would keep running after the view is gone.
        rv_home_poll.postDelayed(pollRunnable, 3000);
        getActivity().registerReceiver(countReceiver, new IntentFilter("refresh_home"));
        LiveDataBus.get().with("refresh_home", Object.class).observe((LifecycleOwner) getActivity(), refreshObserver);
        LiveDataBus.get().with("buy_resource", Object.class).observe((LifecycleOwner) getActivity(), refreshObserver);
        getHomeDatas();
        getNewsDatas();
        return view;
    }

    /**
     * Checking the first button fires onCheckedChanged, because its listener was attached in
     * onCreateView, so tab 0 is created and shown before the user picks a tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RadioGroup) view.findViewById(R.id.rg_home_tab)).check(R.id.rb_zonghe);
    }

    /**
     * Uses a vertical LinearLayoutManager and turns off nested scrolling, so the list does not
     * pass nested scroll events to its parent.
     */
    private RecyclerView initRecyclerView(View view, int id) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    /**
     * 重新加载首页数据、资讯和当前资源标签
     */
    public void refreshDatas() {
        getHomeDatas();
        getNewsDatas();
        // Only the visible tab is refreshed, and hidden tabs are not notified here. With no tab
        // shown the fragment is null, and none of the instanceof checks match.
        Fragment fragment = currentTab < 0 ? null : tabFragments[currentTab];
        if (fragment instanceof ZongheFragment) {
            ((ZongheFragment) fragment).Refreshdata();
        } else if (fragment instanceof PriceFragment) {
            ((PriceFragment) fragment).refreshdata();
        } else if (fragment instanceof NewGoodsFragment) {
            ((NewGoodsFragment) fragment).Refreshdata();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_search) {
            startActivity(new Intent(getActivity(), SerachActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), CarActivity.class);
            intent.putExtra("shoppingCount", shoppingCount);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id leaves index at 0. For example, rb_price matches at i = 1, so index
        // becomes 1.
        int index = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                index = i;
            }
        }
        // Reselecting the current tab does nothing, which also stops the same fragment from being
        // added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tabs are hidden, never removed, so each keeps its view and state between switches.
        // getfragment is called only once per index.
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = MyFragementManager.instance().getfragment(index);
            transaction.add(R.id.fl_home_tab, tabFragments[index]);
        } else {
            transaction.show(tabFragments[index]);
        }
        currentTab = index;
        // Lets the switch commit even after the activity has saved its state, at the cost that the
        // change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 首页信息：公告(list_notice、notice_url)、资源(list)和订单走势页(orderStatic_url)
     */
    private void getHomeDatas() {
        // Without a network nothing is requested and the current lists stay as they are.
        // getNewsDatas applies the same check.
        if (!CommonUtil.getNetworkRequest(getActivity())) {
            return;
        }
        LoginManager.getLoginManager().selectInfo(PreforenceUtils.getStringData("loginInfo", "userCode"), "1", "10",
                new AsyncHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String json = new String(responseBody);
                        // When IsForNet rejects the body, the server message is toasted and the
                        // lists are left untouched.
                        if (!CommonUtil.IsForNet(json)) {
                            MyToastView.showToast(CommonUtil.getServierInfosParser(json), getActivity());
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            // The same JSON is read three ways: as NormalEntity for resources, as
                            // NoticeEntity for notices, and as a raw JSONObject for
                            // orderStatic_url. Each class models different keys of the same result
                            // object.
                            NormalEntity.NormalResultEntity resources = gson.fromJson(json, NormalEntity.class).getResult();
                            NoticeEntity.ResultBean notices = gson.fromJson(json, NoticeEntity.class).getResult();
                            String orderStatic_url = CommonUtil.getStringNodeValue(new JSONObject(json).getJSONObject("result"), "orderStatic_url");
                            // A missing list in the response leaves the matching list empty rather
                            // than null.
                            resourceList.clear();
                            if (resources.getList() != null) {
                                resourceList.addAll(resources.getList());
                            }
                            noticeList.clear();
                            if (notices.getList_notice() != null) {
                                noticeList.addAll(notices.getList_notice());
                            }
                            // Restarts the poll at the first row of the new data.
                            pollPosition = 0;
                            rv_home_poll.getAdapter().notifyDataSetChanged();
                            // The list and resource adapters are rebuilt on every load, unlike the
                            // poll adapter.
                            rv_home_list.setAdapter(new HomeListNewAdapter(getActivity(), typeList, noticeList, resourceList, notices.getNotice_url(), orderStatic_url));
                            rv_home_resource.setAdapter(new HomeResouceAdapter(resourceList, getActivity()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 首页资讯：轮播图(recommonDataList)和资讯列表(data)
     */
    private void getNewsDatas() {
        if (!CommonUtil.getNetworkRequest(getActivity())) {
            return;
        }
        LoginManager.getLoginManager().getNewsAndInformations(PreforenceUtils.getStringData("loginInfo", "userCode"), "1", "10",
                new AsyncHttpResponseHandler(getActivity()) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        NewsEntity entity = new Gson().fromJson(new String(responseBody), NewsEntity.class);
                        // Success is marked by msgcode "1". Any other code shows the server's msg
                        // and changes nothing.
                        if (!"1".equals(entity.getMsgcode())) {
                            MyToastView.showToast(entity.getMsg(), getActivity());
                            return;
                        }
                        ArrayList<NewsEntity.ResultBean.NewsEntityDatas> ads = entity.getResult().getRecommonDataList();
                        // An empty or absent ad list leaves the carousel as it was, including its
                        // visibility.
                        if (ads != null && ads.size() != 0) {
                            home_ad_view.setImageResources(CommonUtil.toAdinfo(ads), mAdCycleViewListener);
                            home_ad_view.setVisibility(View.VISIBLE);
                        }
                        newsList.clear();
                        if (entity.getResult().getData() != null) {
                            newsList.addAll(entity.getResult().getData());
                        }
                        // A fresh adapter is built on each load and also serves as the list's item
                        // click listener.
                        NewsHeadlineAdaptr adapter = new NewsHeadlineAdaptr(getActivity(), newsList, "资讯", "", "isHomePage");
                        lv_home_news.setAdapter(adapter);
                        lv_home_news.setOnItemClickListener(adapter);
                    }
                });
    }

    /**
     * Carousel callbacks: a click opens the ad's content in WelHtmlActivity, and remote images
     * load through Glide bound to the activity.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            Intent intent = new Intent(getActivity(), WelHtmlActivity.class);
            intent.putExtra("activityOrNoticeContent", info.getContent());
            // Titles count from 1, so the ad at position 0 is titled 广告1.
            intent.putExtra("title", "广告" + (position + 1));
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            Glide.with(getActivity()).load(imageURL).into(imageView);
        }

        @Override
        public void displayImage_local(int resId, ImageView imageView) {
            imageView.setImageResource(resId);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes each registration from onCreateView in turn. It stops the poll loop, unregisters
        // the count receiver, and removes both LiveDataBus observers so refreshDatas no longer
        // runs against a destroyed view.
        rv_home_poll.removeCallbacks(pollRunnable);
        getActivity().unregisterReceiver(countReceiver);
        LiveDataBus.get().with("refresh_home").removeObserver(refreshObserver);
        LiveDataBus.get().with("buy_resource").removeObserver(refreshObserver);
    }
}
