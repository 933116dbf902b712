/*
 * Lists price articles by date and title, shaded by whether each one is read, and serves as the
 * list's item click handler that gates the detail screen on the check_status saved at login. With
 * status "1" the detail opens only when CityId is among freelist's city ids; otherwise a dialog
 * offers a dial action. Status "9" shows a not-approved dialog, and other values do nothing.
 * Opening a detail registers MyReceiver for "action_watched_price"; its extras go into fields, and
 * message 6 makes the handler run setDatasCache, which updates the tapped entry, redraws and
 * unregisters the receiver.
 */
package com.torvanex.adapter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.NewsDetailedActivity;
import com.torvanex.entity.FreeCityBean;
import com.torvanex.entity.NewsEntity;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全国最新批发价格免费用户
 */
public class CommonPriceAdaptr extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private Context context;
	private List<NewsEntity.ResultBean.NewsEntityDatas> priceList_positon;
	/**
	 * Created in the constructor, so setDatasCache runs on the thread that built the adapter.
	 */
	private Handler handler;
	private boolean issame;
	private MyReceiver myReceiver;
	/**
	 * Written by MyReceiver and read by setDatasCache, these hold the extras of the last
	 * "action_watched_price" broadcast.
	 */
	private String item_position;
	private String praiseSuccess;
	private String priceType;
	private String isStore;
	/**
	 * Read once from preferences when the adapter is built; later changes are not seen here.
	 */
	private String check_status;
	/**
	 * Replaced by the constructor's AllDataList; its city ids decide access for status "1".
	 */
	List<FreeCityBean.ResultBean.AllDataListBean> freelist = new ArrayList<>();
	/**
	 * Grows on every status "1" click because all ids are appended again each time; the duplicates
	 * do not change the contains check.
	 */
	private List<String> cityid = new ArrayList<>();
	private String CityId;

	public CommonPriceAdaptr(Context context,
			List<NewsEntity.ResultBean.NewsEntityDatas> result_position_first,
			String priceType, String CityId,
			List<FreeCityBean.ResultBean.AllDataListBean> AllDataList
	) {
		this.context = context;
		this.priceList_positon = result_position_first;
		this.priceType = priceType;
		this.check_status = PreforenceUtils.getStringData("loginInfo",
				"check_status");
		this.freelist = AllDataList;
		this.CityId = CityId;

		// Message 6, sent by MyReceiver, is the only one handled.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 6) {
					setDatasCache();
				}
			}
		};
	}

	@Override
	public int getCount() {
		return priceList_positon.size();
	}

	@Override
	public Object getItem(int position) {
		return priceList_positon.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		NewsEntity.ResultBean.NewsEntityDatas entity = priceList_positon
				.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.price_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.linear_itemPrice = (LinearLayout) convertView
					.findViewById(R.id.linear_itemPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.time.setText(entity.getHtmlDate());
		holder.title.setText(entity.getHtmlTitle());
		// "0" gives a white background and "1" a light grey one; any other value leaves whatever
		// color a recycled view last had.
		if ("0".equals(entity.getIsRead())) {
			holder.linear_itemPrice.setBackgroundColor(Color.parseColor("#ffffff"));
		} else if ("1".equals(entity.getIsRead())) {
			holder.linear_itemPrice.setBackgroundColor(Color.parseColor("#F0F0F0"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView title;
		LinearLayout linear_itemPrice;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		if (check_status.equals("1")) {

			// 累加到集合中
			for (int i = 0; i < freelist.size(); i++) {
				cityid.add(freelist.get(i).getCityID());
			}
			// The clicked position is shifted down by one before indexing, so row 3 opens
			// priceList_positon entry 2.
			if (cityid.contains(CityId)) {
				// Registered before the detail starts, so it is listening while the detail screen
				// is open.
				broadCastReceiver();
				startActivity(position - 1);
			} else {
				// Neither an outside touch nor back dismisses this dialog; only its buttons close
				// it, and the confirm button opens the dialer with the service number.
				final AlertDialog dlg = new AlertDialog.Builder(context,
						R.style.styletest).create();
				dlg.show();
				dlg.setCanceledOnTouchOutside(false);
				dlg.setCancelable(false);
				Window window = dlg.getWindow();
				window.setContentView(R.layout.dialog_normal);// 设置窗口里的内容
				TextView title = (TextView) window.findViewById(R.id.title);
				final Button bt1_quxiao = (Button) window
						.findViewById(R.id.bt1_quxiao);
				final Button bt2_queding = (Button) window
						.findViewById(R.id.bt2_queding);
				TextView text1 = (TextView) window.findViewById(R.id.text1);
				text1.setVisibility(View.VISIBLE);
				title.setText("温馨提示");
				text1.setText("本栏目为付费板块，普通用户暂无权限，如需开通请联系400-000-0000客服，或推荐人。");
				bt2_queding.setText("拨打电话");
				bt1_quxiao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
				bt2_queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
						Intent intent = new Intent(
								Intent.ACTION_DIAL,
								Uri.parse("tel:"
										+ "400-000-0000"));
						context.startActivity(intent);

					}
				});
			}
		} else if (check_status.equals("9")) {
			// Same dialog layout as above, but both buttons only close it.
			final AlertDialog dlg = new AlertDialog.Builder(context,
					R.style.styletest).create();
			dlg.show();
			dlg.setCanceledOnTouchOutside(false);
			dlg.setCancelable(false);
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_normal);// 设置窗口里的内容
			TextView title = (TextView) window.findViewById(R.id.title);
			final Button bt1_quxiao = (Button) window
					.findViewById(R.id.bt1_quxiao);
			final Button bt2_queding = (Button) window
					.findViewById(R.id.bt2_queding);
			TextView text1 = (TextView) window.findViewById(R.id.text1);
			text1.setVisibility(View.VISIBLE);
			title.setText("温馨提示");
			text1.setText("该用户未通过审核，无法查看价格详情！");
			bt1_quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			bt2_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();

				}
			});
		}
	}

	private void broadCastReceiver() {
		// Keeps at most one receiver registered by this adapter at a time.
		if (myReceiver != null) {
			try {
				context.unregisterReceiver(myReceiver);
			} catch (IllegalArgumentException e) {
				// already unregistered by setDatasCache
			}
		}
		myReceiver = new MyReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("action_watched_price");
		context.registerReceiver(myReceiver, mFilter);
	}

	class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// Extras are kept as strings, and item_position must parse to an index into
			// priceList_positon; the update itself is handed to the handler's message queue.
			item_position = intent.getStringExtra("item_position");
			praiseSuccess = intent.getStringExtra("praiseSuccess");
			isStore = intent.getStringExtra("isStore");
			handler.sendEmptyMessage(6);
		}
	}

	/**
	 *******详情*********
	 */
	private void startActivity(int position) {
		Intent intent = new Intent(context, NewsDetailedActivity.class);

		NewsEntity.ResultBean.NewsEntityDatas newEntity_detailed = priceList_positon
				.get(position);
		// The index travels to the detail screen on the serialized entity; type_detailed is fixed
		// at "2", and priceType comes from the entry, not from the adapter's field.
		newEntity_detailed.setPosition(String.valueOf(position));
		Bundle bundle = new Bundle();
		bundle.putSerializable("newEntity_detailed", newEntity_detailed);
		intent.putExtra("type_detailed", "2");
		intent.putExtra("priceType", priceList_positon.get(position)
				.getPriceType());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 更新缓存数据
	 */
	private void setDatasCache() {
		// When CommonUtil.isNull reports item_position as missing, nothing changes and the
		// receiver stays registered.
		if (!CommonUtil.isNull(item_position)) {
			try {
				int position = Integer.parseInt(item_position);
				// 1已读
				priceList_positon.get(position).setIsRead("1");
				// 点击数
				String readNum = priceList_positon.get(position).getReadNum();
				// Counts are numeric strings raised by one, e.g. readNum "12" becomes "13"; a
				// missing count is left as it is.
				if (!CommonUtil.isNull(readNum)) {
					int read = Integer.parseInt(readNum);
					priceList_positon.get(position)
							.setReadNum(String.valueOf(read + 1));
				}
				// 点赞数
				if (!CommonUtil.isNull(praiseSuccess)) {
					priceList_positon.get(position).setIsPraise("1");
					// 赞数+1
					String Number = priceList_positon.get(position)
							.getPraiseNum();
					if (!CommonUtil.isNull(Number)) {
						int mPraiseNum = Integer.parseInt(Number);
						priceList_positon.get(position).setPraiseNum(
								String.valueOf(mPraiseNum + 1));
					}
				}
				// 是否收藏
				if (!CommonUtil.isNull(isStore)) {
					priceList_positon.get(position).setIsStore(isStore);
				}
				notifyDataSetChanged();
				// Unregistered only after a complete update; if parsing or indexing throws, the
				// catch skips this line, and the next broadCastReceiver call removes the receiver.
				context.unregisterReceiver(myReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
