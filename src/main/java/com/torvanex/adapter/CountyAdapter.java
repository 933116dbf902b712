/*
 * Shows CountyEntity records as single-line rows in the province_spinner_item layout, displaying
 * each record's area name. A holder with one TextView is stored in each row's tag, so recycled
 * rows skip the view lookup.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.CountyEntity;
import com.lange.torvanex.R;

import java.util.List;

public class CountyAdapter extends BaseAdapter {
    private Context context;
    private List<CountyEntity> list;

    /**
     * The list is kept by reference and must not be null, since getCount calls size on it.
     */
    public CountyAdapter(Context context, List<CountyEntity> list) {
        this.context = context;
        this.list = list;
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

        final ViewHolder viewHolder;
        // A new row is inflated and its text view looked up once; a recycled row returns its
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.province_spinner_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a reused row shows the area name at the current
        // position. A position outside the list throws.
        viewHolder.textView.setText(list.get(position).getAreaName());

        return convertView;
    }

    class ViewHolder {
        private TextView textView;
    }
}
