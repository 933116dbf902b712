/*
 * Shows the item names of one resource category in a grid, taken from the serialized category bean
 * in its arguments. Tapping an item or the category header opens ResourceActivity with come_from
 * "2" and the category code. An item tap also passes that item's name, and the header passes an
 * empty name. The hosting ResourcesActivity is captured in onAttachToContext and used as the
 * context for inflating, for the adapter and for starting activities.
 */
package com.torvanex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torvanex.activity.ResourceActivity;
import com.torvanex.activity.ResourcesActivity;
import com.torvanex.adapter.ProductAdapter;
import com.torvanex.base.BaseFragment;
import com.torvanex.entity.ResourcesEntity;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment implements View.OnClickListener{
    private GridView lv_productname;
    private ResourcesActivity mActivity;
    /**
     * Starts as an empty list, so the grid has an adapter even when no bean is passed.
     */
    private List<ResourcesEntity.ResultBean.CategoryListBean.ItemBean> list=new ArrayList<>();
    private ResourcesEntity.ResultBean.CategoryListBean bean;
    private LinearLayout ll_typename;
    private String typeid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.product_layout, null);
        lv_productname= (GridView) view.findViewById(R.id.lv_productname);
        ll_typename = (LinearLayout) view.findViewById(R.id.ll_typename);
        bean = (ResourcesEntity.ResultBean.CategoryListBean) getArguments().getSerializable("bean");
        if(bean!=null){
            // Without a bean the grid stays empty and typeid stays null.
            list = bean.getItemNameList();
            typeid = bean.getCategory_cd();
        }
        lv_productname.setAdapter(new ProductAdapter(mActivity,list));
        lv_productname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, ResourceActivity.class);
                // position indexes list, the same list that was given to the ProductAdapter.
                intent.putExtra("itemName" , list.get(position).getItem_name());
                intent.putExtra("category_cd", typeid);
                intent.putExtra("isOriented", "");
                intent.putExtra("come_from", "2");
                mActivity.startActivity(intent);
            }
        });
        ll_typename.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ll_typename){
            Intent intent = new Intent(mActivity, ResourceActivity.class);
            // Both branches send the same extras except isOriented, which is "1" only for the
            // category with this fixed name and empty for every other category.
            if (bean.getCategory_name().equals("定向资源")) {
                intent.putExtra("come_from", "2");
                intent.putExtra("itemName", "");
                intent.putExtra("isOriented", "1");
                intent.putExtra("category_cd", typeid);
            } else {
                intent.putExtra("come_from", "2");
                intent.putExtra("itemName", "");
                intent.putExtra("isOriented", "");
                intent.putExtra("category_cd", typeid);
            }
            mActivity.startActivity(intent);
        }

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onAttachToContext(Context context) {
        // The cast requires the host to be a ResourcesActivity; any other host throws
        // ClassCastException here.
        mActivity = (ResourcesActivity) context;
    }
}
