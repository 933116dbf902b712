/*
 * Shows one news list for the hosting NewsActivity, filtered by a parent and a child news type
 * read from its arguments. newInstance packs the title, both types and the list size into the
 * argument bundle, and onCreateView reads them back, resets paging to page 1 and passes them to
 * CommonUtil.getNewsData with the stored user code and the list view. Pull-to-refresh restarts at
 * page 1, load-more asks for the next page, and becoming visible writes the title into the
 * activity's action bar.
 */
package com.torvanex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvanex.activity.NewsActivity;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

/**
 * 资讯首页-资讯子fragment
 */
public class NewsHeadlineFragment extends Fragment implements XListView.IXListViewListener{
	private XListView xListView;
	private View view;
	private String userCode;
	private NewsActivity activity;
	private Bundle arguments;
	private NewsActivity mActivity;
	private String mTitle;
	private static NewsHeadlineFragment newsHeadlinefragment;
	/**
	 * Static, so it holds the handler from the most recent newInstance call, and every instance
	 * passes that one on.
	 */
	private static Handler handlerNews;
	private String newsType; //父类型
	private String infoType; //子类型
	private int page1 = 1;
	private String page = "1";
	private int listSize;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.news_fragment, container, false);
		activity = (NewsActivity) getActivity();
		mActivity = (NewsActivity) getActivity();
		intView();
		// Paging resets on every view creation, so a recreated view starts back at page 1.
		page = "1";
		page1 = 1;
		userCode =  PreforenceUtils.getStringData("loginInfo", "userCode");
		getArgument();
		getNewsData();
		return view;
	}
	/**
	 * 获取传值
	 */
	private void getArgument() {
		// arguments is set only here, so setUserVisibleHint skips the title update until the view
		// has been created once.
		arguments = getArguments();
		mTitle = arguments.getString("title");
		newsType = arguments.getString("newsType");
		infoType = arguments.getString("infoType");
		listSize = arguments.getInt("listSize");
	}
	/**
	 * 初始化view
	 */
	private void intView() {

		xListView = (XListView) view.findViewById(R.id.xListView);
		xListView.setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
		xListView.setDividerHeight(1);
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(this);
	}
	/**
	 * 获取网络数据
	 */
	private void getNewsData() {
		CommonUtil.getNewsData(activity,newsType, infoType, page, xListView, mTitle, listSize, userCode, handlerNews);
	}
	/**
	 * 创建该fragment的工厂方法
	 * @param title
	 * @return
	 * NewsHeadlineFragment
	 */
	public static NewsHeadlineFragment newInstance(String title, String newsType,int infoType, int listSize,Handler handlerNews) {
		newsHeadlinefragment = new NewsHeadlineFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("newsType", newsType);
		// infoType is stored as a string, e.g. 3 becomes "3", which matches the getString call in
		// getArgument.
		bundle.putString("infoType", infoType + "");
		bundle.putInt("listSize", listSize);
		NewsHeadlineFragment.handlerNews = handlerNews;
		newsHeadlinefragment.setArguments(bundle);
		return newsHeadlinefragment;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// fragment可见时更新标题
		if(isVisibleToUser && arguments != null){
			activity = mActivity;
			activity.actionbar_tv.setText(mTitle);
		} 
	}
	
	@Override
	public void onRefresh() {
		page = "1";
		page1 = 1;
		getNewsData();
		xListView.stopRefresh();
		
	}
	@Override
	public void onLoadMore() {
		// page1 and page are kept in step; page is the form sent with the request. Without network
		// nothing is sent, so both step back.
		page1++;
		page = String.valueOf(page1);
		getNewsData();
		if (!CommonUtil.isNetworkAvailable(activity)) {
			page1--;
			page = String.valueOf(page1);
		}
		xListView.stopLoadMore();
		
	}
}
