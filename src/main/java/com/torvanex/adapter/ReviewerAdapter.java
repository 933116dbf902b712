/*
 * Lists reviewers as a single-choice radio list and reports the chosen one. When a row's
 * RadioButton is checked, its listener marks that entity with setClickBle(true), clears the flag
 * on all others and stores the row in index before refreshing. getChecked then scans the entities
 * for the marked one. Because both the list and index are static, getChecked reads the list handed
 * to the most recently constructed adapter, and each new adapter resets the selection.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvanex.entity.BigContractEntity;
import com.lange.torvanex.R;

import java.util.List;

public class ReviewerAdapter extends BaseAdapter {

    private Context context;
    private static List<BigContractEntity.ResultBean.BigConractListBean> list;

    public ReviewerAdapter(Context context, List<BigContractEntity.ResultBean.BigConractListBean> list) {
        this.context = context;
        ReviewerAdapter.list = list;
        index = -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        final BigContractEntity.ResultBean.BigConractListBean entity = list.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_reviewer, null);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            viewHolder.reviewer = (TextView) view.findViewById(R.id.reviewer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is set before setChecked below. On a recycled view, a state change made
        // there therefore runs this row's listener for this row's entity, not the entity shown
        // before.
        viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    for (BigContractEntity.ResultBean.BigConractListBean item : list) {
                        item.setClickBle(false);
                    }
                    entity.setClickBle(true);
                    //选择opition之后，将这个option的位置设置在全局变量中，再通知界面更新数据，会执行getView（）方法
                    index = i;
                } else {
                    entity.setClickBle(false);
                }
                notifyDataSetChanged();
            }
        });

        // index decides the checked state on every bind, and the entity flag is rewritten to match
        // it, so the flags follow index rather than the recycled button's previous state.
        if (index == i) {
            viewHolder.radioButton.setChecked(true);
            entity.setClickBle(true);
        } else {
            viewHolder.radioButton.setChecked(false);
            entity.setClickBle(false);
        }

        viewHolder.reviewer.setText(entity.getUser_name());
        return view;
    }


    //定义全局变量index，为当前选项在list中的位置，每次改变选项，就将位置赋值给index，这样刷新前就知道100%选择了哪个选项
    private static int index = -1;


    /**
     * Returns the user_cd of the first entity marked as checked, or an empty string when none is
     * marked, for example before any choice has been made.
     */
    public static String getChecked() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isClickBle()) {
                return list.get(i).getUser_cd();
            }
        }
        return "";
    }

    class ViewHolder {
        RadioButton radioButton;
        TextView reviewer;
    }

}
