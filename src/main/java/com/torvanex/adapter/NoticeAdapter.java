/*
 * Shows notice titles in a RecyclerView, and a tap on a row opens NoticeDetailsActivity. The
 * detail screen receives the notice itself and an address built from a fixed server prefix, the
 * url path given to the constructor and the notice's bulletin code. Holders get their views
 * through ButterKnife when they are created.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.activity.NoticeDetailsActivity;
import com.torvanex.entity.NoticeBean;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private Context context;
    private String url;
    private List<NoticeBean> noticeBeanList;

    public NoticeAdapter(Context context, String url, List<NoticeBean> noticeBeanList) {
        this.context = context;
        this.url = url;
        this.noticeBeanList = noticeBeanList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the RecyclerView's
        // layout params, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvNoticeTitle.setText(noticeBeanList.get(position).getTitle());
        // Each bind replaces the row's listener, and the listener uses the position captured at
        // bind time.
        holder.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, NoticeDetailsActivity.class);
                // The cast requires NoticeBean to be Serializable; otherwise it throws
                // ClassCastException when the row is tapped.
                intent.putExtra("data", (Serializable) noticeBeanList.get(position));
                // The three parts are joined with no separator, so url "a/" and code "7" give the
                // prefix followed by "a/7"; any needed slash must already be in url.
                intent.putExtra("url", "http://203.0.113.1:80/" + url + noticeBeanList.get(position).getBulletin_info_cd());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeBeanList.size();
    }


    /**
     * The constructor binds the annotated fields from the row view once, so later binds only set
     * text and the listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNoticeTitle)
        TextView tvNoticeTitle;
        @BindView(R.id.llNotice)
        RelativeLayout llNotice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
