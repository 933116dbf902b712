/*
 * Supplies list rows for a bill's line items, each row showing one item's name, model and texture
 * as text. A row is built from the mybilliteminfo_item layout only when no recycled view is
 * offered, and its holder is stored as the view's tag so that later calls skip the view lookups.
 */
package com.torvanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvanex.entity.MyBillEntity;
import com.lange.torvanex.R;

import java.util.List;

public class MyBillItemIfoAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every call, so changes to the caller's list show after
     * notifyDataSetChanged; a null list fails on the first getCount.
     */
    private List<MyBillEntity.ResultBean.BillListBean.ItemList> itemlist;
    private Context context;

    public MyBillItemIfoAdapter(Context context,List<MyBillEntity.ResultBean.BillListBean.ItemList> itemlist){
        this.context=context;
        this.itemlist=itemlist;
    }
    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so only a fresh row is inflated
        // and has its three text views looked up.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.mybilliteminfo_item,null);
            viewHolder.itemname=(TextView) convertView.findViewById(R.id.itemname);
            viewHolder.itemmodel=(TextView)convertView.findViewById(R.id.itemmodel);
            viewHolder.itemtexture=(TextView)convertView.findViewById(R.id.itemtexture);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // All three fields are written on every call, because a reused row still shows the values
        // of the item it displayed before.
        viewHolder.itemname.setText(itemlist.get(position).getItem_name());
        viewHolder.itemmodel.setText(itemlist.get(position).getItem_model());
        viewHolder.itemtexture.setText(itemlist.get(position).getItem_texture());


        return convertView;
    }

    class ViewHolder{
        private TextView itemname;
        private TextView itemmodel;
        private TextView itemtexture;
    }
}
