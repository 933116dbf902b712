/*
 * Shows a list of plain strings in the item_dict row layout. Each row also has a separator view,
 * which is hidden on the last row and shown on every other row. A holder kept in each row's tag
 * keeps recycled rows from repeating the view lookups.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lange.torvanex.R;

import java.util.List;

public class DictStringAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    /**
     * The list is kept by reference and must not be null; getView also uses its current size to
     * find the last row.
     */
    public DictStringAdapter(Context context, List<String> list) {
        this.list = list;
        this.context=context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dict, null);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tvItem);
            // The separator is looked up once per inflated row and kept in the holder with the
            // text view.
            viewHolder.view =convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_item.setText(list.get(position));

        // Only the last position hides the separator. With three strings, position 2 hides it and
        // positions 0 and 1 show it. Both branches set the visibility, because a recycled row that
        // was last before may now sit higher in the list.
        if (position==list.size()-1){
            viewHolder.view.setVisibility(View.GONE);
        }else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tv_item;
        private View view;

    }
}
