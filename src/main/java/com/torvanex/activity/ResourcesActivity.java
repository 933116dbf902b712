/*
 * Fetches the resource category list once on creation and shows it in a side list, with a local
 * 定向资源 entry appended after the server's categories. Selecting a row flags it with
 * setClickBle(true) and every other row false, then redraws the list. It also replaces the
 * ProductFragment in fl_fragment with one built from that category. Choosing the appended last
 * entry also opens ResourceActivity with isOriented "1". The list field is shared by the adapter,
 * the selection flags and the fragment arguments.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.ResourcesAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.ResourcesEntity;
import com.torvanex.fragment.ProductFragment;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.NetURL;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ResourcesActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private static final String TAG = "com.torvanex.activity.ResourcesActivity";
    private List<ResourcesEntity.ResultBean.CategoryListBean> list = new ArrayList<>();
    private ResourcesAdapter adapter;
    private ListView lv_typename;
    private Button onclick_layout_right;
    private LoadingDialog mLoadingDialog;
    /**
     * Item list handed to the appended 定向资源 entry; nothing in this class adds to it.
     */
    private List<ResourcesEntity.ResultBean.CategoryListBean.ItemBean> itemBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resources_layout);
        intView();
        getData();

    }

    private void intView() {
        lv_typename=(ListView)findViewById(R.id.lv_typename);
        ImageView iv_find=(ImageView)findViewById(R.id.iv_find);
        ((Button)findViewById(R.id.onclick_layout_right)).setVisibility(View.GONE);
        iv_find.setVisibility(View.VISIBLE);
        iv_find.setOnClickListener(this);
        ((TextView)findViewById(R.id.actionbar_text)).setText("资源筛选");
        RelativeLayout onclickLayoutLeft = (RelativeLayout)findViewById(R.id.onclick_layout_left);
        onclickLayoutLeft.setOnClickListener(this);
    }


    public void getData() {
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
        LoginManager.getLoginManager().resourelist(new AsyncHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                mLoadingDialog.dismiss();
                list.clear();
                String result = new String(bytes);

                Gson gson = new Gson();
                // Gson maps the whole body to ResourcesEntity. A msgcode of "1" is treated as
                // success; any other value shows the server's msg as a toast.
                ResourcesEntity resourcesEntity = gson.fromJson(result, ResourcesEntity.class);
                String msgcode = resourcesEntity.getMsgcode();

                if (msgcode.equals("1")) {
                    ResourcesEntity.ResultBean.CategoryListBean bean = new ResourcesEntity.ResultBean.CategoryListBean("定向资源",itemBeen);
                    // list is replaced by the server's own list, so the clear() above only emptied
                    // the old one. The extra entry is appended to the server list, which makes it
                    // the last position.
                    list = resourcesEntity.getResult().getCategoryList();
                    list.add(bean);
                    // Row 0 is flagged and its fragment shown before the user taps anything. If
                    // the server returns no categories, row 0 is the appended entry, and
                    // ResourceActivity is launched at once.
                    setClickBle(0);
                    setAdapter(list);
                    refreshProductFragment(0);
                } else {
                    Toast.makeText(ResourcesActivity.this, resourcesEntity.getMsg(), Toast.LENGTH_LONG).show();
                }

            }



            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(statusCode, headers, bytes, throwable);
                Toast.makeText(ResourcesActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoadingDialog.dismiss();
            }
        });


    }

    private void setAdapter(List<ResourcesEntity.ResultBean.CategoryListBean> list) {
        adapter = new ResourcesAdapter(this, NetURL.RESOURCES_IMAGES_FOUR,list);
        lv_typename.setDivider(getResources().getDrawable(R.drawable.list_item_divider_white));
        lv_typename.setDividerHeight(3);
        lv_typename.setAdapter(adapter);
        lv_typename.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        setClickBle(position);
        // Redraws the rows with the new flags before the fragment is swapped.
        adapter.notifyDataSetChanged();
        refreshProductFragment(position);
    }

    /**
     * 刷新商品fragment内容
     * @param position
     */
    private void refreshProductFragment(int position){
        // A fresh fragment is created on every selection and gets the chosen category as a
        // Serializable "bean" argument, set before commit.
        ProductFragment productFragment = new ProductFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_fragment,productFragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",list.get(position));
        productFragment.setArguments(bundle);
        ft.commit();
        // The last row is the entry appended in onSuccess. Besides filling the fragment, it opens
        // ResourceActivity with an empty item name and category.
        if(position == list.size()-1){
            Intent intent = new Intent(ResourcesActivity.this,ResourceActivity.class);
            intent.putExtra("itemName","");
            intent.putExtra("category_cd","");
            intent.putExtra("isOriented","1");
            startActivity(intent);
        }
    }

    /**
     * 设置某个子resourceadapter页签可以点击
     * @param index
     */
    private void setClickBle(int index) {
        // Leaves exactly one entry flagged; e.g. index 2 in a 4-entry list sets entries 0, 1 and 3
        // to false and entry 2 to true.
        for (int i = 0; i < list.size(); i++) {
            if (i == index) {
                list.get(index).setClickBle(true);
            } else {
                list.get(i).setClickBle(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find://查找一级
                startActivity(new Intent(this,SerachActivity.class));
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
