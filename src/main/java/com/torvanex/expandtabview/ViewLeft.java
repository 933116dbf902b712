/*
 * Builds a selectable category list inside a RelativeLayout once categories arrive from the
 * server. queryCategories sends the request through LoginManager if the network check passes.
 * onSuccess parses result.categoryArray into TrackChildEntity objects and two parallel arrays of
 * names and codes, then calls init to inflate the layout and bind a TextAdapter to the names. A
 * click on row i reports the code and name at index i to the OnSelectListener and stores the name
 * for getShowText.
 */
package com.torvanex.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvanex.adapter.TextAdapter;
import com.torvanex.entity.TrackChildEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.MyToastView;
import com.lange.torvanex.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewLeft extends RelativeLayout implements ViewBaseAction {
	private ListView mListView;
	private Context mContext;
	private OnSelectListener mOnSelectListener;

	/**
	 * Code to preselect: init marks the first row whose code equals this value and copies that
	 * row's name into showText.
	 */
	private String mDistance;
	private TextAdapter adapter;
	/**
	 * Label returned by getShowText; it keeps its initial value until a matching preselection or a
	 * click replaces it.
	 */
	private String showText = "item1";
	/**
	 * Parallel arrays in which index i in both refers to the same category; they are reallocated
	 * at the size of each parsed categoryArray.
	 */
	private String[] itemQueryCategorieDatas;
	private String[] itemQueryCategorieCodesDatas;
	private ArrayList<TrackChildEntity> itemQueryCategories;

	/**
	 * No constructor calls init(). The list is built only after queryCategories() succeeds.
	 */
	public ViewLeft(Context context) {
		super(context);
		mContext = context;
		itemQueryCategories = new ArrayList<TrackChildEntity>();
	}

	public ViewLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		itemQueryCategories = new ArrayList<TrackChildEntity>();
	}

	public ViewLeft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		itemQueryCategories = new ArrayList<TrackChildEntity>();
	}

	public String getShowText() {
		return showText;
	}

	public void queryCategories() {
		if (CommonUtil.getNetworkRequest(mContext)) {
			LoginManager.getLoginManager().queryCategories(
					new AsyncHttpResponseHandler(mContext) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// Cleared before parsing so that list index i lines up with array
							// index i; without this, a second reply would append after the old
							// entries and get(i) would read stale categories.
							itemQueryCategories.clear();
							String result = new String(responseBody);
							if (CommonUtil.IsForNet(result)) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									JSONObject objResultJsonObject = jsonObject
											.getJSONObject("result");
									JSONArray categoryarray = objResultJsonObject
											.getJSONArray("categoryArray");
									// Sized from the reply: three category objects give arrays of
									// length 3, filled at indices 0 to 2 in response order.
									itemQueryCategorieDatas = new String[categoryarray
											.length()];
									itemQueryCategorieCodesDatas = new String[categoryarray
											.length()];
									if (categoryarray.length() > 0) {
										for (int i = 0; i < categoryarray
												.length(); i++) {
											JSONObject categoryObject = categoryarray
													.getJSONObject(i);
											TrackChildEntity child = new TrackChildEntity();
											child.setCategorie(CommonUtil
													.getStringNodeValue(
															categoryObject,
															"categoryName"));
											child.setCategorieCode(CommonUtil
													.getStringNodeValue(			
															categoryObject,
															"categoryCode"));
											itemQueryCategories.add(child);

											itemQueryCategorieDatas[i] = itemQueryCategories
													.get(i).getCategorie();
											itemQueryCategorieCodesDatas[i] = itemQueryCategories
													.get(i).getCategorieCode();
										}
										// 类别加载完成后再构建列表
										init(mContext); 
									} else {
										MyToastView.showToast("返回类别为空",
												mContext);
									}
								} catch (Exception e) {
									// A malformed reply ends up here, keeping any entries already
									// added, and init is not called, so no list is shown.
									e.printStackTrace();
								}
							} else {
								// Non-success replies are shown to the user as the message that
								// CommonUtil extracts from the body.
								MyToastView.showToast(
										CommonUtil.getServierInfosParser(result),
										mContext);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);

						}
					});

		}
	}

	private void init(final Context context) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated content becomes children of this view and the
		// findViewById call below can find the list.
		mLayoutInflater.inflate(R.layout.view_distance, this, true);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));		
		mListView = (ListView) findViewById(R.id.listView);
		
		adapter = new TextAdapter(context, itemQueryCategorieDatas,
				R.drawable.choose_item_right, R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		if (mDistance != null) {
			for (int i = 0; i < itemQueryCategorieCodesDatas.length; i++) {
				if (itemQueryCategorieCodesDatas[i].equals(mDistance)) {
					// The selection is set before the adapter is attached to the ListView, so the
					// first draw already shows it.
					adapter.setSelectedPositionNoNotify(i);
					showText = itemQueryCategorieDatas[i];
					break;
				}
			}
		}

		mListView.setAdapter(adapter);
		
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// With no listener set, a click neither updates showText nor reports anything.
				if (mOnSelectListener != null) {
					showText = itemQueryCategorieDatas[position];
					mOnSelectListener
							.getValue(itemQueryCategorieCodesDatas[position],
									itemQueryCategorieDatas[position]);
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String code, String value);
	}

	/**
	 * show and hide have empty bodies, so calling them has no effect on this view.
	 */
	public void show() {
	}

	public void hide() {
	}

}
