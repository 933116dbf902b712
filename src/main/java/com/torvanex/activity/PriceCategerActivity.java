/*
 * Shows a paged list of price entries for one article in one city, with the price type, article
 * and city taken from the launching intent. onCreate reads the extras, sets up the title and list,
 * then requests page 1. Pull-to-refresh resets to page 1 and load-more advances one page, and both
 * go through getCommonPriceList. The page number is kept twice, as the string sent to the server
 * and as an int for arithmetic, and the two must stay in step. A failed or skipped request for a
 * later page steps both back, so the next load-more asks for that page again.
 */
package com.torvanex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.CommonPriceAdaptr;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.List;

import org.apache.http.Header;

public class PriceCategerActivity extends BaseActivity implements
        XListView.IXListViewListener{
	private RelativeLayout onclick_layout_left;
	private XListView xListView;
	private String priceType;
	private String getArticleName;
	private String getArticleId;
	/**
	 * Sent with each request; every change in this class keeps it equal to the decimal form of
	 * page1.
	 */
	private String page = "1";
	private int page1 = 1;
	private String getCityName;
	private String getCityId;
	/**
	 * Once a first page arrives, the adapter holds this same list object, so later pages are
	 * appended here and the adapter is told to redraw.
	 */
	private List<NewsEntity.ResultBean.NewsEntityDatas> priceList;
	private CommonPriceAdaptr commonPriceAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_categer);
		priceType = getIntent().getStringExtra("priceType");
		getArticleName = getIntent().getStringExtra("getArticleName");
		getArticleId = getIntent().getStringExtra("getArticleId");
		getCityName = getIntent().getStringExtra("getCityName");
		getCityId = getIntent().getStringExtra("getCityId");
		intView();
		addListener();
		getCommonPriceList();
	}

	private void intView() {
		View titleView = findViewById(R.id.title);
		onclick_layout_left = (RelativeLayout) titleView.findViewById(R.id.onclick_layout_left);
		TextView actionbar_text = (TextView) titleView.findViewById(R.id.actionbar_text);
		// The title reads as article name, a dash, then city name; a missing extra shows as "null"
		// in the text.
		actionbar_text.setText(getArticleName+"-"+getCityName);
		xListView = (XListView) findViewById(R.id.xListView);
		CommonUtil.intXlistView(this, xListView);
		xListView.setXListViewListener(this);
	}

	private void addListener() {
		onclick_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	 public void getCommonPriceList() {
		 if (CommonUtil.getNetworkRequest(this)) {
			 LoginManager.getLoginManager().getCommonPriceList(priceType, getArticleId, getCityId, page, PreforenceUtils.getStringData("loginInfo", "userCode"), new AsyncHttpResponseHandler(this) {
				 @Override
				 public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					 NewsEntity newsEntity = new Gson().fromJson(new String(responseBody), NewsEntity.class);
					 if (newsEntity.getMsgcode().equals("1")) {
						 // 第一页换新列表，之后的页追加
						 if ("1".equals(page) || priceList == null) {
							 // A null priceList is also handled here, so a later page that arrives
							 // before any list exists starts a new list instead of appending to
							 // nothing.
							 priceList = newsEntity.getResult().getData();
							 commonPriceAdapter = new CommonPriceAdaptr(PriceCategerActivity.this, priceList, priceType, getCityId, null);
							 xListView.setAdapter(commonPriceAdapter);
						 } else {
							 priceList.addAll(newsEntity.getResult().getData());
							 commonPriceAdapter.notifyDataSetChanged();
						 }
					 }
					 // The server message is toasted after every parsed response, whatever its
					 // msgcode.
					 Toast.makeText(PriceCategerActivity.this, newsEntity.getMsg(), Toast.LENGTH_LONG).show();
				 }

				 @Override
				 public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					 super.onFailure(statusCode, headers, responseBody, error);
					 // Example: a failed request for page "3" sets page1 to 2 and page back to
					 // "2", so the next load-more asks for page 3 again; page 1 is never stepped
					 // back.
					 if (!"1".equals(page)) {
						 page1 = page1-1;
						 page = String.valueOf(page1);
					 }
				 }
			 });
		 } else if (!"1".equals(page)) {
			 // With no network nothing is requested, so the same rollback as in onFailure keeps
			 // the counter on the last page actually loaded.
			 page1 = page1-1;
			 page = String.valueOf(page1);
		 }
	 }

	@Override
	public void onRefresh() {
		page = "1";
		page1 = 1;
		getCommonPriceList();
		// The refresh indicator is stopped as soon as the request is issued, not when its response
		// returns.
		xListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		page1 = page1+1;
		page = String.valueOf(page1);
		getCommonPriceList();
		xListView.stopLoadMore();
	}
}
