/*
 * Shows one news, price or report item passed in as a serializable extra, rendering its page in a
 * WebView through CommonSetWebView. The "type_detailed" extra ("1", "2" or "3") decides which
 * buttons appear, which entity fields supply the record id, title and date, and how the page URL
 * is built. Praise and collection buttons send requests through LoginManager and update their
 * icons and state flags on success, and type 2 also reports a view count. Leaving by the back
 * arrow or the back key sends a broadcast with the item's list position and any changed praise or
 * collection state, so the list that opened this screen can refresh that row.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.base.MyApplication;
import com.torvanex.entity.NewsEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonSetWebView;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻价格调查详情页面
 *
 */
public class NewsDetailedActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout onclick_layout_left;
	private TextView mtitle_tv ;
	
	/**
	 * Every type branch and the tail of getIntentDatas read from this entity, so the extra must be
	 * present.
	 */
	private NewsEntity.ResultBean.NewsEntityDatas newEntity_detailed;
	private String newsTitle;
	private String author;
	private String inDBDate;
	private String readNum;
	private String isStore,isPraise;
	private TextView newsTitle_tv;
	private TextView author_tv;
	private TextView time_tv;
	private TextView watch_times;
	private WebView webView;
	/**
	 * recordNo identifies the item in the praise, collection and view-count requests; infono is
	 * used only as the type-3 URL suffix.
	 */
	private String recordNo,infono;
	private ImageView bt1_praise,bt2_collection,bt3_adjust_textsize,bt4_share;
	private String item_position;
	private ProgressBar myProgressBar;
	private String userCode,priceType;
	/**
	 * Set only after the server answers msgcode "1"; sendBroadCast reads them to decide which
	 * extras to attach.
	 */
	private boolean collectionSuccess,praiseSuccess;
	private String type_detailed;
	private String htmlurl;
	private LoadingDialog mLoadingDialog;
	private String mTitle;
	/**
	 * Starts empty, so for a type outside 1 to 3 the share dialog receives an empty URL.
	 */
	private String url="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newEntity_detailed = (NewsEntity.ResultBean.NewsEntityDatas) getIntent().getSerializableExtra("newEntity_detailed");
		type_detailed = getIntent().getStringExtra("type_detailed");
		setContentView(R.layout.activity_news_detailed);
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		// intView runs before getIntentDatas, which writes into mtitle_tv; setDatas runs last
		// because it needs the values read from the entity.
		intView();
		getIntentDatas();
		setDatas();
	}

	private void intView() {
		View include = findViewById(R.id.include_action);
		onclick_layout_left = (RelativeLayout) include.findViewById(R.id.onclick_layout_left);
		mtitle_tv = (TextView) include.findViewById(R.id.actionbar_text);
		mtitle_tv.setVisibility(View.VISIBLE);
		Button right = (Button) include.findViewById(R.id.onclick_layout_right);
		right.setVisibility(View.GONE);
		
		newsTitle_tv = (TextView) findViewById(R.id.newsTitle_tv);
		author_tv = (TextView) findViewById(R.id.author_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);
		watch_times = (TextView) findViewById(R.id.watch_times);
		webView = (WebView) findViewById(R.id.webView);
		myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		bt1_praise = (ImageView) findViewById(R.id.bt1_praise);
		bt2_collection = (ImageView) findViewById(R.id.bt2_collection);
		bt3_adjust_textsize = (ImageView) findViewById(R.id.bt3_adjust_textsize);
		bt4_share = (ImageView) findViewById(R.id.bt4_share);
		if ("1".equals(type_detailed)) {//点赞 收藏 字体大小 分享
			bt1_praise.setVisibility(View.VISIBLE);
			bt2_collection.setVisibility(View.VISIBLE);
			bt3_adjust_textsize.setVisibility(View.VISIBLE);
			bt4_share.setVisibility(View.VISIBLE);
		}else if ("2".equals(type_detailed)) {//点赞 收藏
			bt1_praise.setVisibility(View.VISIBLE);
			bt2_collection.setVisibility(View.VISIBLE);
		}else if ("3".equals(type_detailed)) {//设置字体大小 分享
			bt3_adjust_textsize.setVisibility(View.VISIBLE);
			bt4_share.setVisibility(View.VISIBLE);
		}
		// This runs after the type branches, so the praise button ends up hidden for every type.
		bt1_praise.setVisibility(View.GONE);
		setOnClicktListenr();
	}

	/**
	 * Each type reads its id, title, date and URL base from different entity fields; type 2 also
	 * takes priceType from a separate extra.
	 */
	private void getIntentDatas() {
		if ("1".equals(type_detailed)) {
			mTitle = newEntity_detailed.getMe_title_below();
			recordNo = newEntity_detailed.getID();//信息编号  用于点赞和收藏
			newsTitle = newEntity_detailed.getTitle();
			inDBDate = newEntity_detailed.getInDBDate();//发布时间
			mtitle_tv.setText(mTitle);
			htmlurl = newEntity_detailed.getHtmlurl();//网页地址

		} else if ("2".equals(type_detailed)) {
			mtitle_tv.setText("详情");
			recordNo = newEntity_detailed.getRecordNo();//信息编号  用于点赞和收藏
			newsTitle = newEntity_detailed.getHtmlTitle();
			inDBDate = newEntity_detailed.getLastPublishTime();
			priceType = getIntent().getStringExtra("priceType");//价格种类
			htmlurl = newEntity_detailed.getHtmlPath();//网页地址前半段
		} else if ("3".equals(type_detailed)) {
			mTitle = newEntity_detailed.getMe_title_below();
			mtitle_tv.setText(mTitle);
			newsTitle = newEntity_detailed.getTitle();
			inDBDate = newEntity_detailed.getInDBDate();
			htmlurl = newEntity_detailed.getInfoAddress();//网页地址前半段
			infono = newEntity_detailed.getInfono();
		}
		// Runs before author and the state flags are read, because it needs only htmlurl,
		// priceType, infono and recordNo from the branch above.
		getDatabasePath();//拼接网页地址并加载

		author = newEntity_detailed.getAuthor();
		readNum = newEntity_detailed.getReadNum();
		item_position = newEntity_detailed.getPosition();//列表位置
		isPraise = newEntity_detailed.getIsPraise();//判断是否是点过赞
		// isPraise and isStore use "1" for done and "0" for not done; onClick and setDatas branch
		// on these exact strings.
		isStore = newEntity_detailed.getIsStore();//判断是否收藏过  1 已收藏 0 未收藏

	}

	private void setOnClicktListenr() {
		onclick_layout_left.setOnClickListener(this);
		bt1_praise.setOnClickListener(this);
		bt2_collection.setOnClickListener(this);
		bt3_adjust_textsize.setOnClickListener(this);
		bt4_share.setOnClickListener(this);
	}

	private void setDatas() {
		newsTitle_tv.setText(newsTitle);
		author_tv.setText(author);
		time_tv.setText(inDBDate);
		watch_times.setText(readNum);

		// A value other than "0" or "1", such as null, leaves the icon from the layout.
		if ("0".equals(isPraise)) {
			bt1_praise.setImageResource(R.drawable.praise);
		}else if ("1".equals(isPraise)) {
			bt1_praise.setImageResource(R.drawable.praise_blue);
		}
		
		if ("0".equals(isStore)) {
			bt2_collection.setImageResource(R.drawable.collection_gray);
		}else if ("1".equals(isStore)) {
			bt2_collection.setImageResource(R.drawable.collection);
		}
	}

	/**
	 * Builds the URL by type: type 1 uses htmlurl as is, type 2 appends a query (base A with
	 * priceType B gives "A?priceType=B"), and type 3 appends infono directly.
	 */
	private void getDatabasePath() {
		if ("1".equals(type_detailed)) {
			url = htmlurl;
			CommonSetWebView.setIntWebSetting(this,webView,url,myProgressBar);
		} else if ("2".equals(type_detailed)) {
			url = htmlurl+"?priceType="+priceType;
			CommonSetWebView.setIntWebSetting(this,webView,url,myProgressBar);
			// Only type 2 reports a view, using recordNo and priceType.
			watchTimes();
		} else if ("3".equals(type_detailed)) {
			url = htmlurl+infono;
			CommonSetWebView.setIntWebSetting(this,webView,url,myProgressBar);
		}
	}

	//设置访问次数
	private void watchTimes() {
		// With no network, the view count is skipped silently and no dialog is shown.
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this,"10");
			LoginManager.getLoginManager().watchTimes(priceType,recordNo,userCode,new AsyncHttpResponseHandler(this){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String new_content = new String(response);
					// The body is parsed only when CommonUtil.IsForNet accepts it.
					if (CommonUtil.IsForNet(new_content)) {
						try {
							JSONObject jsonObject = new JSONObject(new_content);
							CommonUtil.getStringNodeValue(jsonObject, "msg");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errorResponse, Throwable e) {
					super.onFailure(statusCode, headers, errorResponse, e);
					// Both onFailure and onFinish dismiss the dialog.
					mLoadingDialog.dismiss();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt1_praise://点赞
			// A request is sent only when isPraise is "0"; "1" shows a toast, and any other value
			// does nothing.
			if ("0".equals(isPraise)) {
				commitPraiseNum();
			}else if ("1".equals(isPraise)) {
				MyToastView.showToast("您已点赞", this);
			}
			break;
		case R.id.bt2_collection://收藏
			if ("0".equals(isStore)) {
				collection();
			}else if ("1".equals(isStore)) {
				MyToastView.showToast("您已收藏", this);
			}
			break;
		case R.id.bt3_adjust_textsize://字体大小调整
			// The type is passed along with the WebView.
			CommonUtil.showChooseDialog(this,webView,type_detailed);
			break;
		case R.id.bt4_share://分享
			// Shares the URL built in getDatabasePath, with newsTitle and author as the text.
			CommonUtil.showShareDialog(this,MyApplication.getInstance().api,MyApplication.getInstance().mTencent,newsTitle,author,url,"1");
			break;

		case R.id.onclick_layout_left:
			// The back arrow goes through sendBroadCast, which also finishes the activity.
			sendBroadCast();
			break;

		default:
			break;
		}
	}


	//收藏
	private void collection() {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this,"10");
			// The current isStore is sent with recordNo; on success the local flag is flipped
			// below.
			LoginManager.getLoginManager().getCollection(recordNo,isStore,userCode,new AsyncHttpResponseHandler(this){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String new_content = new String(response);
					if (CommonUtil.IsForNet(new_content)) {
						try {
							JSONObject jsonObject = new JSONObject(new_content);
							String msg = CommonUtil.getStringNodeValue(jsonObject, "msg");
							String msgcode = CommonUtil.getStringNodeValue(jsonObject, "msgcode");
							if ("1".equals(msgcode)) {
								setImageColor("2");
								// Flips isStore 0 to 1 or 1 to 0, and collectionSuccess marks that
								// the new state must be reported back to the list.
								if ("0".equals(isStore)) {
									isStore = "1";
									MyToastView.showToast("已收藏", NewsDetailedActivity.this);
								}else if ("1".equals(isStore)) {
									isStore = "0";
									MyToastView.showToast("已取消收藏", NewsDetailedActivity.this);
								}
								collectionSuccess = true;
							}
							// The server's msg is shown after any local toast, whatever msgcode
							// was returned.
							MyToastView.showToast(msg, NewsDetailedActivity.this);
							mLoadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errorResponse, Throwable e) {
					super.onFailure(statusCode, headers, errorResponse, e);
					mLoadingDialog.dismiss();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
	}
	//返回时传递数据 用于刷新列表
	private void sendBroadCast() {
		Intent intent = new Intent();
		// Type 1 and type 2 use different actions; for type 3 no action is set, but the intent is
		// still sent.
		if ("1".equals(type_detailed)) {
			intent.setAction("action_watched");
		}else if ("2".equals(type_detailed)) {
			intent.setAction("action_watched_price");
		}

		// Extras are added only for changes made on this screen; item_position lets the receiver
		// find the row to update.
		if (praiseSuccess) {
			intent.putExtra("praiseSuccess", "1");
		}
		if (collectionSuccess) {
			intent.putExtra("isStore", isStore);
		}
		intent.putExtra("item_position", item_position);
		// A null permission lets any registered receiver get the broadcast.
		sendBroadcast(intent, null);
		finish();
	}

	protected void commitPraiseNum() {
		if (CommonUtil.getNetworkRequest(this)) {
			mLoadingDialog = CommonUtil.setDialog_wait(this,"10");
			LoginManager.getLoginManager().getPraiseNews(recordNo,userCode,new AsyncHttpResponseHandler(this){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String new_content = new String(response);
					if (CommonUtil.IsForNet(new_content)) {
						try {
							JSONObject jsonObject = new JSONObject(new_content);
							String msg = CommonUtil.getStringNodeValue(jsonObject, "msg");
							String msgcode = CommonUtil.getStringNodeValue(jsonObject, "msgcode");
							if ("1".equals(msgcode)) {
								MyToastView.showToast("已点赞", NewsDetailedActivity.this);
								setImageColor("1");
								praiseSuccess = true;
							}
							MyToastView.showToast(msg, NewsDetailedActivity.this);
							mLoadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errorResponse, Throwable e) {
					super.onFailure(statusCode, headers, errorResponse, e);
					mLoadingDialog.dismiss();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	//设置赞 和收藏颜色
	protected void setImageColor(String position) {
		// "1" also records isPraise as "1", so a later praise click shows the already-praised
		// toast; "2" changes only the collection icon.
		if ("1".equals(position)) {
			bt1_praise.setImageResource(R.drawable.praise_blue);
			isPraise="1";
		}else if ("2".equals(position)) {
			bt2_collection.setImageResource(R.drawable.collection);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the WebView cache and cookies when the screen is destroyed.
		CommonSetWebView.clearCacheCookie(this,webView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back key down, the broadcast is sent and the activity finishes; the key event is
		// still passed to the superclass.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction()== KeyEvent.ACTION_DOWN)){
			sendBroadCast();
		}
		return super.onKeyDown(keyCode, event);
	}
}
