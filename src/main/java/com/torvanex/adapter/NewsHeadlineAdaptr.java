/*
 * Lists news headlines and opens the detail screen for a tapped item. getView styles each row from
 * string flags on the item: importance sets the title colour, isPraise picks the praise icon and
 * isRead picks the background. A tap first registers a receiver for "action_watched" and then
 * starts NewsDetailedActivity with the chosen item. When a broadcast carries an item position, the
 * receiver marks that item read, raises its counts, refreshes the list and unregisters itself. The
 * myReceiver field links these steps: while it is non-null a receiver is registered, and taps do
 * not register another one.
 */
package com.torvanex.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvanex.activity.NewsDetailedActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.List;

public class NewsHeadlineAdaptr extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Shared with MyReceiver, which changes its items in place, so the adapter and the receiver
     * must refer to the same list.
     */
    private List<NewsEntity.ResultBean.NewsEntityDatas> list;
    private String mTitle;
    private String infoType;
    /**
     * Compared with the literal "isHomePage" in onItemClick to decide whether the tapped position
     * is shifted before lookup.
     */
    private String isHomePage;
    private MyReceiver myReceiver;

    public NewsHeadlineAdaptr(Context context, List<NewsEntity.ResultBean.NewsEntityDatas> list, String title, String infoType, String isHome) {
        this.list = list;
        this.context = context;
        mTitle = title;
        this.infoType = infoType;
        this.isHomePage = isHome;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsEntity.ResultBean.NewsEntityDatas newsEntity = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_headline, null);
            viewHolder.linear_itemNews = (LinearLayout) convertView.findViewById(R.id.linear_itemNews);
            viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.watch_times = (TextView) convertView.findViewById(R.id.watch_times);
            viewHolder.inDBDate = (TextView) convertView.findViewById(R.id.inDBDate);
            viewHolder.image_praiseNum = (ImageView) convertView.findViewById(R.id.image_praiseNum);
            viewHolder.text_praiseNum = (TextView) convertView.findViewById(R.id.text_praiseNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text_title.setText(newsEntity.getTitle());
        // The title uses the main colour when isImportant is "1" and black otherwise.
        if (!CommonUtil.isNull(newsEntity.getIsImportant())) {
            if ("1".equals(newsEntity.getIsImportant())) {
                viewHolder.text_title.setTextColor(context.getResources().getColor(R.color.app_main_color));
            } else {
                viewHolder.text_title.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            viewHolder.text_title.setTextColor(context.getResources().getColor(R.color.black));
        }
        viewHolder.inDBDate.setText(newsEntity.getInDBDate());
        viewHolder.watch_times.setText(newsEntity.getReadNum());
        String praiseNum = newsEntity.getPraiseNum();
        viewHolder.text_praiseNum.setText(praiseNum);
        // Only "0" and "1" change the icon; for any other value the image stays as the recycled
        // row last had it.
        if ("0".equals(newsEntity.getIsPraise())) {
            viewHolder.image_praiseNum.setImageResource(R.drawable.praise);
        } else if ("1".equals(newsEntity.getIsPraise())) {
            viewHolder.image_praiseNum.setImageResource(R.drawable.praise_blue);
        }
        // The background follows the same rule: white for "0", light grey for "1", and no change
        // for any other value.
        if ("0".equals(newsEntity.getIsRead())) {
            viewHolder.linear_itemNews.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if ("1".equals(newsEntity.getIsRead())) {
            viewHolder.linear_itemNews.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        broadCastReceiver();
        // Off the home page the position is reduced by one before lookup, so a tap at list
        // position 3 opens item 2; on the home page it is used unchanged.
        if (!"isHomePage".equals(isHomePage)) {
            startActivity(position - 1);
        } else {
            startActivity(position);
        }
    }

    //注册广播
    private void broadCastReceiver() {
        // Registration happens at most once until the receiver unregisters itself and clears this
        // field, so repeated taps do not stack receivers.
        if (myReceiver != null) {
            return;
        }
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_watched");
        context.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * The item is stamped with this adapter's title and with its index as a string before it is
     * serialised, so a broadcast that echoes that index back as item_position addresses the same
     * list entry.
     */
    private void startActivity(int position) {
        Intent intent = new Intent(context, NewsDetailedActivity.class);
        NewsEntity.ResultBean.NewsEntityDatas newsEntity = list.get(position);
        newsEntity.setMe_title_below(mTitle);
        newsEntity.setPosition(String.valueOf(position));
        Bundle bundle = new Bundle();
        bundle.putSerializable("newEntity_detailed", newsEntity);
        intent.putExtra("type_detailed", "1");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 定义广播接受者MyReceiver
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three extras are read as strings; a missing one comes back null.
            String itemPosition = intent.getStringExtra("item_position");
            String praise = intent.getStringExtra("praiseSuccess");
            String store = intent.getStringExtra("isStore");
            // Unless an item position arrives, nothing changes and the receiver stays registered.
            if(!CommonUtil.isNull(itemPosition)){
                list.get(Integer.parseInt(itemPosition)).setIsRead("1");
                String readNum = list.get(Integer.parseInt(itemPosition)).getReadNum();
                // Counts are stored as strings and parsed to add one, so "12" becomes "13"; a
                // non-numeric count or position throws NumberFormatException here.
                list.get(Integer.parseInt(itemPosition)).setReadNum(String.valueOf(Integer.parseInt(readNum)+1));
                // The praise flag and count change only when praiseSuccess is present, so a read
                // without a praise raises only the read count.
                if(!CommonUtil.isNull(praise)){
                    list.get(Integer.parseInt(itemPosition)).setIsPraise("1");
                    String praiseNum = list.get(Integer.parseInt(itemPosition)).getPraiseNum();
                    list.get(Integer.parseInt(itemPosition)).setPraiseNum(String.valueOf(Integer.parseInt(praiseNum)+1));
                }
                // The store flag is copied exactly as received rather than set to a fixed value.
                if(!CommonUtil.isNull(store)){
                    list.get(Integer.parseInt(itemPosition)).setIsStore(store);
                }
                // Redraws the visible rows so the new read background, praise icon and counts show
                // at once.
                NewsHeadlineAdaptr.this.notifyDataSetChanged();
                //注销广播接收者，节省资源
                context.unregisterReceiver(this);
                // Clearing the field lets the next tap register a fresh receiver.
                myReceiver = null;
            }
        }
    }

    /**
     * Caches a row's views so a recycled row is refilled without searching its layout again.
     */
    class ViewHolder {
        TextView text_title;
        TextView inDBDate;
        TextView watch_times;
        ImageView image_praiseNum;
        TextView text_praiseNum;
        LinearLayout linear_itemNews;
    }
}
