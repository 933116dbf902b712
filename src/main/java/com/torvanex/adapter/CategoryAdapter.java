/*
 * Shows areas as collapsible rows, each with a hidden container filled with one child view per
 * city from the area's detail city list; tapping the header toggles that container and swaps the
 * arrow icon. Tapping a city broadcasts "watch_country_detailed" and opens PriceCategerActivity
 * with priceType, the article name and id, and that city's name and id. Tapping a city's icon
 * flips its follow flag at once through setTypeFollow. submitFollow then posts the new flag, and
 * calls setTypeFollow again to flip it back when the network check, the response check, the
 * msgcode check or the request fails. The constructor's priceType and articleId go into every
 * request and launch.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.activity.PriceCategerActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省各市
 */
public class CategoryAdapter extends BaseAdapter {
	private Activity context;//上下文
	private ArrayList<NewsEntity.ResultBean.NewsEntityDatas> itemTypeList;// 数据
	/**
	 * Set from the constructor's categroyName and sent as the price type with each follow request
	 * and each PriceCategerActivity launch.
	 */
	private String priceType;
	/**
	 * Replaced on each submitFollow call, and dismissed by that request's onSuccess and onFinish.
	 */
	private LoadingDialog mLoadingDialog;
	private String articleName;
	private String articleId;

	/**
	 * Keeps a reference to items, not a copy, so the follow flags that setTypeFollow changes live
	 * in the caller's list.
	 */
	public CategoryAdapter(ArrayList<NewsEntity.ResultBean.NewsEntityDatas> items,Activity context,String categroyName,String articleName,String articleId) {
		super();
		this.context = context;
		itemTypeList = items;
		priceType = categroyName;
		this.articleName = articleName;
		this.articleId = articleId;
	}
	@Override
	public int getCount() {
		return itemTypeList.size();
	}
	@Override
	public Object getItem(int position) {
		return itemTypeList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Caches the header views of one recycled row; getLinearChild returns the city container that
	 * the header click toggles.
	 */
	class ViewHolder {
		TextView itemType;
		ImageView imageView;
		LinearLayout linerChild;
		RelativeLayout relative;

		public LinearLayout getLinearChild() {
			return linerChild;
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		// 数据
		NewsEntity.ResultBean.NewsEntityDatas itemTypes = itemTypeList.get(position);
		// May be null, in which case the row gets no city views.
		final ArrayList<NewsEntity.ResultBean.NewsEntityDatas.NewsEntityChildDatas> itemNameList = itemTypes.getDetailCityList();
		// 视图
		final ViewHolder  vfinalHolder ;
		if (convertView == null) {
			vfinalHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_typename, null);
			
			//商品一级名称
			vfinalHolder.itemType = (TextView) convertView.findViewById(R.id.itemType);
			
			//商品一级图标
			vfinalHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			
			// 整个线性布局
			vfinalHolder.linerChild = (LinearLayout) convertView.findViewById(R.id.linerChild);

			//整个相对布局
			vfinalHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
			
			// The icon and header tags are refreshed in both branches so that a recycled view
			// carries the entity of its current position.
			convertView.setTag(vfinalHolder);
			vfinalHolder.imageView.setTag(itemTypeList.get(position));
			vfinalHolder.relative.setTag(itemTypeList.get(position));
			
		} else {
			vfinalHolder = (ViewHolder) convertView.getTag();
			vfinalHolder.imageView.setTag(itemTypeList.get(position));
			vfinalHolder.relative.setTag(itemTypeList.get(position));
		}
		// Every bind resets the row to collapsed with a down arrow, so a recycled view never shows
		// the previous row's expansion; any notifyDataSetChanged therefore collapses all rows.
		vfinalHolder.relative.setBackgroundColor(Color.parseColor("#ffffff"));//背景颜色
		vfinalHolder.imageView.setImageResource(R.mipmap.arrow_down);
		vfinalHolder.itemType.setText(itemTypes.getAreaName());
		// Cleared before refilling because a recycled row still holds the city views of the area
		// it showed before.
		vfinalHolder.linerChild.removeAllViews();
		vfinalHolder.linerChild.setVisibility(View.GONE);
		//点击事件
		vfinalHolder.relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vfinalHolder.getLinearChild().getVisibility() == View.GONE) {
					vfinalHolder.imageView.setImageResource(R.mipmap.arrow_up);
					vfinalHolder.getLinearChild().setVisibility(View.VISIBLE);//显示
				} else {
					vfinalHolder.imageView.setImageResource(R.mipmap.arrow_down);
					vfinalHolder.getLinearChild().setVisibility(View.GONE);//不显示
				}
			}
		});

		if (itemNameList != null ) {
			for (int i = 0; i < itemNameList.size(); i++) {
				// Each city view is inflated fresh on every bind, and its index i is stored as the
				// tag of the row, the text and the icon so that the listeners can look the city up
				// again.
				final View childView = View.inflate(context, R.layout.item_name_child, null);
				
				final RelativeLayout relative = (RelativeLayout) childView.findViewById(R.id.relative);
				relative.setTag(i);
				
				final TextView itemNameChild = (TextView) childView.findViewById(R.id.itemName_child);
				itemNameChild.setTag(i);
				
				final NewsEntity.ResultBean.NewsEntityDatas.NewsEntityChildDatas chileEntiy =itemNameList.get(i);
				itemNameChild.setText(chileEntiy.getCity());
				
				// Broadcasts before launching; the stored tag is parsed back into the index, e.g.
				// the third city has tag 2 and opens with itemNameList.get(2).
				relative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Object relativeTag = relative.getTag();
						//发送广播
						Intent it = new Intent();
						it.setAction("watch_country_detailed");
						context.sendBroadcast(it, null);
						int mTag = Integer.parseInt(String.valueOf(relativeTag));
						startPriceCategerActivity(articleName,articleId,itemNameList,mTag);
					}
				});
				
				//图标
				final ImageView 	imageView_child = (ImageView) childView.findViewById(R.id.imageView_child);
				imageView_child.setVisibility(View.VISIBLE);
				imageView_child.setTag(i);
				final String isfollow = chileEntiy.getIsfollow();
				// Flag "0" shows the follow icon and "1" the already-followed icon; any other
				// value leaves the layout's default image.
				if ("0".equals(isfollow)) {
					imageView_child.setImageResource(R.mipmap.follow);
				}else if("1".equals(isfollow)){
					imageView_child.setImageResource(R.mipmap.follow_already);
				}
				// The icon itself only changes when the list is redrawn, which submitFollow
				// triggers after a reply with msgcode "1".
				imageView_child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						final int parseInt = Integer.parseInt(String.valueOf(imageView_child.getTag()));
						final String mIsfollow = itemNameList.get(parseInt).getIsfollow();
						final String cityID = itemNameList.get(parseInt).getCityID();
						@SuppressWarnings("unused")
						final String mCity = itemNameList.get(parseInt).getCity();
						// Nothing happens when CommonUtil.isNull reports the flag as missing.
						// Otherwise the flag is flipped before sending, so the request carries the
						// new state: "0" becomes "1" and "1" is submitted.
						if (!CommonUtil.isNull(mIsfollow)) {
							//切换关注状态
							setTypeFollow(mIsfollow,chileEntiy);
							//提交服务器
							submitFollow(cityID,chileEntiy);
						}
					}
				});
								
				vfinalHolder.linerChild.addView(childView);
			}
		}
		return convertView;
	}
	/**
	 * 关注与取消关注
	 */
	protected void setTypeFollow(String mIsfollow,NewsEntity.ResultBean.NewsEntityDatas.NewsEntityChildDatas chileEntiy) {
		// Swaps "0" and "1" and leaves any other value alone; applying it twice restores the
		// original, which is how submitFollow undoes the local change.
		if ("0".equals(mIsfollow)) {
			chileEntiy.setIsfollow("1");
		}else if("1".equals(mIsfollow)){
			chileEntiy.setIsfollow("0");
		}
	}
	/**
	 * 提交服务器
	 */
	protected void submitFollow(String cityID,final NewsEntity.ResultBean.NewsEntityDatas.NewsEntityChildDatas chileEntiy) {
		// User code read from the loginInfo preferences and sent with the request.
		String getSid = PreforenceUtils.getStringData("loginInfo", "userCode");
		// The already flipped flag is both the value submitted and the argument that reverts it,
		// e.g. cityState "1" passed to setTypeFollow sets the flag back to "0".
		final String cityState = chileEntiy.getIsfollow();
		// 检查网络连接
		if (CommonUtil.getNetworkRequest(context)) {
			// Shown before the request starts; both onSuccess and onFinish dismiss it.
			mLoadingDialog = CommonUtil.setDialog_wait(context,"10");
			LoginManager.getLoginManager().submitFollow(priceType, cityState, cityID, articleId, getSid,new AsyncHttpResponseHandler(context) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					mLoadingDialog.dismiss();					
					String	statusDetails = new String(responseBody);
					if (CommonUtil.IsForNet(statusDetails)) {
						try {
							JSONObject  successjson = new JSONObject(
									statusDetails);
							final String msgcode = CommonUtil.getStringNodeValue(successjson, "msgcode");
							final String msg = CommonUtil.getStringNodeValue(successjson, "msg");
							
							// On msgcode "1" the redraw picks up the new flag for the icon, a
							// "follow_success" broadcast goes out, and two toasts show: one chosen
							// by the new flag, then the server's msg. Any other msgcode reverts
							// the flag and shows only msg.
							if (msgcode.equals("1")) {
								notifyDataSetChanged();
								String setType = "";
								if ("0".equals(chileEntiy.getIsfollow())) {
									setType = "取消关注成功";
								}else if("1".equals(chileEntiy.getIsfollow())){
									setType = "关注成功";
								}
								//发送广播
								Intent it = new Intent();
								it.setAction("follow_success");
								context.sendBroadcast(it, null);
								MyToastView.showToast(setType, context);
							} else {
								setTypeFollow(cityState, chileEntiy);
							}
							MyToastView.showToast(msg, context);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
					} else {
						setTypeFollow(cityState, chileEntiy);
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// A failed request reverts the flag and shows a toast whose duration literal 1
					// is Toast.LENGTH_LONG.
					super.onFailure(statusCode, headers, responseBody, error);
					setTypeFollow(cityState, chileEntiy);
					Toast.makeText(context, "数据获取失败！", 1).show();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					mLoadingDialog.dismiss();

				}
			});
		} else {
			// Without a network the request is skipped and the flag is reverted, so no change
			// remains.
			setTypeFollow(cityState, chileEntiy);
		}
	}
	/**
	 * 详细
	 */
	private void startPriceCategerActivity(String mArticleName,String mArticleID,ArrayList<NewsEntity.ResultBean.NewsEntityDatas.NewsEntityChildDatas> itemNameList,int parseInt) {
		// Passes only strings; the city is picked by the index parseInt in itemNameList.
		Intent intent = new Intent(context,PriceCategerActivity.class);
		

		intent.putExtra("priceType", priceType);
		
		intent.putExtra("getArticleName", mArticleName);
		intent.putExtra("getArticleId", mArticleID);
		intent.putExtra("getCityName", itemNameList.get(parseInt).getCity());
		intent.putExtra("getCityId", itemNameList.get(parseInt).getCityID());
		context.startActivity(intent);
		// The redraw collapses every expanded row, since getView resets each container to GONE.
		notifyDataSetChanged();
	}


}
