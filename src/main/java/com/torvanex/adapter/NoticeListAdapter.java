/*
 * Supplies ListView rows for notices, showing each notice's title, author and insert date. Tapping
 * a row opens NoticeDetailsActivity with the notice and a detail address made from a fixed server
 * prefix, the url path given to the constructor and the notice's bulletin code. A row is inflated
 * and bound through ButterKnife only when no recycled view is offered, and its holder is kept as
 * the view's tag.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.activity.NoticeDetailsActivity;
import com.torvanex.entity.NoticeBean;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeBean> noticeBeanList;
    /**
     * Path part placed between the fixed prefix and the bulletin code; it is appended as given.
     */
    private String url;

    public NoticeListAdapter(Context context, List<NoticeBean> noticeBeanList, String url) {
        this.context = context;
        this.noticeBeanList = noticeBeanList;
        this.url = url;
    }

    @Override
    public int getCount() {
        return noticeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // ButterKnife binding runs only for a newly inflated row; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_notice_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The three texts are written on every call, because a reused row still shows the notice
        // it displayed before.
        viewHolder.insertDate.setText(noticeBeanList.get(position).getInsert_date());
        viewHolder.insertUserName.setText(noticeBeanList.get(position).getInsert_user_name());
        viewHolder.tvNoticeTitle.setText(noticeBeanList.get(position).getTitle());
        // A new listener is set on every call and replaces the old one, so a reused row opens the
        // notice at its current position.
        viewHolder.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NoticeDetailsActivity.class);
                intent.putExtra("data", (Serializable) noticeBeanList.get(position));
                // The address is prefix + url + bulletin code with nothing inserted between them,
                // matching the recycler version of this list.
                intent.putExtra("url", "http://203.0.113.1:80/" + url + noticeBeanList.get(position).getBulletin_info_cd());
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvNoticeTitle)
        TextView tvNoticeTitle;
        @BindView(R.id.insert_user_name)
        TextView insertUserName;
        @BindView(R.id.insert_date)
        TextView insertDate;
        @BindView(R.id.llNotice)
        LinearLayout llNotice;

        /**
         * This holder is a plain object, so only ButterKnife.bind runs here; it fills the four
         * annotated fields from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
