/*
 * Shows filter options as a grid of single-line TextViews and keeps two flags per ParentEntity.
 * tempIsCheck is the pending choice toggled by taps, and isCheck is the committed one. The
 * constructor seeds tempIsCheck from isCheck or the comma-separated variety codes, and
 * confrimButtonDatas copies tempIsCheck into isCheck. resetDatas clears only tempIsCheck, so
 * committed choices change only after a confirm.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvanex.entity.NormalEntity.NormalResultEntity.ParentEntity;
import com.lange.torvanex.R;

import java.util.Arrays;
import java.util.List;

/**
 * 筛选弹窗中的选项表格。点击只改变临时选中状态（tempIsCheck），确定时才写入isCheck，
 * 重置清空临时选中状态。框架合同带来的品种代码（variety_code）对应的选项初始为选中。
 */
public class ViewMiddleAdapter extends RecyclerView.Adapter<ViewMiddleAdapter.ViewHolder> {
    private Context mContext;
    private List<ParentEntity> mList;

    public ViewMiddleAdapter(Context context, List<ParentEntity> list, String variety_code) {
        mContext = context;
        mList = list;
        // String.valueOf keeps a null argument from throwing. For example, "01,03" splits into
        // ["01","03"] and marks the options whose getValueCode is 01 or 03.
        List<String> codes = Arrays.asList(String.valueOf(variety_code).split(","));
        for (ParentEntity entity : mList) {
            // Committed choices stay selected, and the codes can only add selections, never remove
            // them.
            entity.setTempIsCheck(entity.isCheck() || codes.contains(entity.getValueCode()));
        }
    }

    /**
     * Does not redraw, because the pending state is already what the grid shows.
     */
    public void confrimButtonDatas() {
        for (ParentEntity entity : mList) {
            entity.setCheck(entity.isTempIsCheck());
        }
    }

    public void resetDatas() {
        for (ParentEntity entity : mList) {
            entity.setTempIsCheck(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // 8dp converted to pixels. Margins are half of that on each side, so neighbouring cells
        // end up a full 8dp apart.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        textView.setLayoutParams(params);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ParentEntity entity = mList.get(position);
        holder.textView.setText(entity.getValue());
        boolean checked = entity.isTempIsCheck();
        holder.textView.setTextColor(checked ? Color.WHITE : Color.BLACK);
        holder.textView.setBackgroundColor(mContext.getResources().getColor(checked ? R.color.app_main_color : R.color.gray_light));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pending flag flips; isCheck changes only in confrimButtonDatas.
                entity.setTempIsCheck(!entity.isTempIsCheck());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
