/*
 * Shows DictItemBean entries as one-line item_dict rows, reusing recycled rows through a holder in
 * the view tag. A flag fixed at construction chooses which of two name fields each row displays.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.DictItemBean;
import com.lange.torvanex.R;

import java.util.List;

public class DictAdapter extends BaseAdapter {
    private Context context;
    private List<DictItemBean> list;
    /**
     * When flag is "1", rows show getDict_name. Any other value, including null, makes rows show
     * getSite_chn_name. The flag cannot change after construction.
     */
    private String flag;
    public DictAdapter(Context context, List<DictItemBean> list,String flag) {
        this.context=context;
        this.list=list;
        this.flag=flag;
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
        // Only a new row is inflated and searched for tvItem; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dict, null);
            viewHolder.tvItem  = (TextView) convertView.findViewById(R.id.tvItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The literal is compared first, so a null flag takes the else branch rather than
        // throwing.
        if ("1".equals(flag)){
            viewHolder.tvItem.setText(list.get(position).getDict_name());
        }else {
            viewHolder.tvItem.setText(list.get(position).getSite_chn_name());
        }

        return convertView;
    }
    class ViewHolder {
        private TextView tvItem;

    }
}
