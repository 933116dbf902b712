/*
 * Feeds an auto-complete drop-down from a list of strings and narrows it as the user types. The
 * Filter's performFiltering does a case-insensitive substring match over the full list kept in
 * all, and publishResults swaps the shown list for that result, which getCount, getItem and
 * getView then read. The adapter starts with list and all pointing to the same caller list, and
 * only filtering replaces list with another one.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lange.torvanex.R;

import java.util.ArrayList;

/**
 * 自动补全适配器，用于在下拉列表中绑定数据
 */
public class AutoTextadapter extends BaseAdapter implements Filterable {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 集合数据
     */
    private ArrayList<String> list;
    /**
     * 全部数据，每次过滤都从它开始
     */
    private ArrayList<String> all;
    /**
     * Last position passed to getView, which reposition returns.
     */
    private int position;

    public AutoTextadapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        this.all = list;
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
        // The row id is the position within the current filtered list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so only a fresh row is
        // inflated and looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.auto_view, null);
            holder.textView = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(position));
        this.position = position;
        return convertView;
    }

    public int reposition() {
        return position;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered result replaces list for getCount and getView.
                list = (ArrayList<String>) results.values;
                // With no matches the view is told the data is invalid instead of being refreshed.
                if (results.count > 0)
                    notifyDataSetChanged();
                else
                    notifyDataSetInvalidated();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty input returns the whole list.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.values = all;//没有输入时直接返回全部集合
                    filterResults.count = all.size();
                } else {
                    // Both sides are lowercased, so "AP" against ["Apple", "banana", "Grape"]
                    // matches "apple" and "grape" and gives a count of 2; null items are skipped.
                    constraint = constraint.toString().toLowerCase();
                    // Matching always starts from all, so deleting typed characters widens the
                    // results again.
                    ArrayList<String> nValues = all;
                    int count = nValues.size();
                    // Sized to the full count, the most matches there can be.
                    ArrayList<String> mArray = new ArrayList<String>(count);
                    String valueItem;
                    for (int i = 0; i < count; i++) {
                        valueItem = nValues.get(i);
                        if (valueItem != null && valueItem.toLowerCase().contains(constraint.toString()))
                            mArray.add(valueItem);
                    }
                    filterResults.values = mArray;
                    filterResults.count = mArray.size();
                }
                return filterResults;
            }
        };
    }

    /**
     * 每行显示的文字描述
     *
     */
    class ViewHolder {
        private TextView textView;
    }

}
