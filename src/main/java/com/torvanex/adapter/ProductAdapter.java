/*
 * Supplies one list row per resource category item, showing the item's name in a single text view.
 * A row is inflated from produclist_item only when no recycled view is offered, and its holder is
 * kept as the view's tag for reuse.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.ResourcesEntity;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces the initial empty list with its argument, so a null argument still
     * leaves this field null.
     */
    private List<ResourcesEntity.ResultBean.CategoryListBean.ItemBean> list = new ArrayList<>();

    public ProductAdapter(Context context,List<ResourcesEntity.ResultBean.CategoryListBean.ItemBean> list){
        this.context=context;
        this.list=list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and has its text view looked up; a recycled row gets its
        // holder back from its tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.produclist_item,null);
            viewHolder.tv_type1=(TextView)convertView.findViewById(R.id.tv_type1);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The name is rewritten on every call, because a reused row still shows the item it
        // displayed before.
        viewHolder.tv_type1.setText(list.get(position).getItem_name());

        return convertView;
    }
    /**
     * Holds the row's single text view so recycled rows skip findViewById.
     */
    class ViewHolder{
        private TextView tv_type1;
    }
}
