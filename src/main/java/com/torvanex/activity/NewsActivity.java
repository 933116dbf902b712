/*
 * Shows a news section as swipeable category tabs with an optional ad banner. The "newsType" extra
 * ("1", "2" or "3") picks the action bar title and the tab label list. MyPagerAdapter builds the
 * pages from that list and also receives a Handler. When the Handler gets message 9, it reads ad
 * news entries from CommonUtil and starts the banner carousel. onCreate builds the handler and
 * views first, then the tab data, then the adapter, because each later step reads what the earlier
 * one set.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.adapter.MyPagerAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.util.CommonUtil;
import com.torvanex.view.ADInfo;
import com.torvanex.view.CategoryTabStrip;
import com.torvanex.view.ImageCycleView;
import com.lange.torvanex.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsActivity extends BaseActivity {

	private MyPagerAdapter adapter;
 
	private ViewPager pager;
	private CategoryTabStrip tabs;
	private String newsType;
	public TextView actionbar_tv;
	private View views;
	private RelativeLayout iv_left;
	/**
	 * Passed into MyPagerAdapter, so pages built there can post message 9 to fill the banner.
	 */
	private Handler handler;
	private ImageCycleView mAdView;
	/**
	 * Stays empty when newsType matches none of the three types, which leaves the pager with no
	 * tabs.
	 */
	private List<String> mDatas = new ArrayList<String>();
	private List<String> mDatas1 = Arrays.asList("头条","日评","早报","收报","观点","点评","钢材周报","炉料周报","月报");
	private List<String> mDatas2 = Arrays.asList("生产调查","钢厂库存","钢厂出货","钢材库存","钢坯库存","矿石库存","产量统计","出口统计","进口统计");
	private List<String> mDatas3= Arrays.asList("恒远动态","媒体报道","人物访谈","企业动态");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsType = getIntent().getStringExtra("newsType");
		setContentView(R.layout.activity_news);

		// Must run before setAdapter, which hands this handler to the pager adapter.
		handlerMethod();
		
		initView();
		// initView must run first because this call writes into actionbar_tv.
		initDatas(newsType);
		setAdapter();
		addListener();
	}

	private void handlerMethod() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
				// Message 9 is the only code handled; any other message is ignored.
				if (what == 9) {
					ArrayList<NewsEntity.ResultBean.NewsEntityDatas> newsAddImage1 = CommonUtil.getNewsAddImage();
					// With no ad entries, the banner keeps whatever visibility the layout gave it.
					if (newsAddImage1!=null && newsAddImage1.size()!=0) {
						ArrayList<ADInfo> infos = CommonUtil.toAdinfo(newsAddImage1);
						// 设置轮播
						mAdView.setImageResources(infos, mAdCycleViewListener);
						mAdView.setVisibility(View.VISIBLE);
					}
				}
			};
		};
	} 

	private void setAdapter() {
		adapter = new MyPagerAdapter(getSupportFragmentManager(), mDatas, newsType,handler);
		pager.setAdapter(adapter);
		// The tab strip is bound after the pager has its adapter, so the strip can read the tab
		// titles.
		tabs.setViewPager(pager);
		
	}

	/**
	 * A null or unknown type leaves the title unset and mDatas empty.
	 */
	private void initDatas(String newsType) {
		if ("1".equals(newsType)) {
			actionbar_tv.setText("新闻评论");
			mDatas = mDatas1;
			
		} else if ("2".equals(newsType)) {
			actionbar_tv.setText("调查统计");
			mDatas = mDatas2;
			
		} else if ("3".equals(newsType)) {
			actionbar_tv.setText("行业报道");
			mDatas = mDatas3;
			
		}
	}

	private void initView() {
		views = findViewById(R.id.include_action);
		actionbar_tv = (TextView) views.findViewById(R.id.actionbar_text);
		iv_left = (RelativeLayout) views.findViewById(R.id.onclick_layout_left);
		Button right = (Button) views.findViewById(R.id.onclick_layout_right);
		right.setVisibility(View.GONE);

		tabs = (CategoryTabStrip) findViewById(R.id.category_strip);
		pager = (ViewPager) findViewById(R.id.view_pager);
		mAdView = (ImageCycleView) findViewById(R.id.ad_view);
	}


	private void addListener() {
		iv_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			Intent intent = new Intent(NewsActivity.this, WelHtmlActivity.class);
			// Positions 0 to 2 pass the ad's content and a fixed title; any other position opens
			// WelHtmlActivity with no extras.
			if (position==0) {
				intent.putExtra("activityOrNoticeContent", info.getContent());
				intent.putExtra("title", "广告1");
			}else if (position==1) {
				intent.putExtra("activityOrNoticeContent", info.getContent());
				intent.putExtra("title", "广告2");
			}else if (position==2) {
				intent.putExtra("activityOrNoticeContent", info.getContent());
				intent.putExtra("title", "广告3");
			}
			startActivity(intent);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView);// 使用ImageLoader加载图片
		}

		@Override
		public void displayImage_local(int resId, ImageView imageView) {

		}
	};
}
