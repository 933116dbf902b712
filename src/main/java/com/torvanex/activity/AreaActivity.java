/*
 * Third step of region picking. It lists the areas from the ProvinceListEntity passed as
 * "areaList", using the province layout and ProvinceAdapter in mode "3". Tapping a row copies that
 * area's code and name into the ProvItemEntitiy passed as "citybean". It then broadcasts the
 * entity as "addressBean" with action "freshAddress" and closes. The RefreshReceiver in
 * AddCommonAddActivity handles that broadcast, which updates the destination and reloads the
 * sites.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.adapter.ProvinceAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.lvList)
    ListView lvList;
    private ProvinceAdapter adapter;
    private LoadingDialog mLoadingDialog;
    private String userCode;
    private ProvinceListEntity areaListBean;
    private List<ProvItemEntitiy> list=new ArrayList<>();
    /**
     * The entity received as "citybean". The area is written into it, and the same object is sent
     * back in the broadcast.
     */
    private ProvItemEntitiy entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        entity = (ProvItemEntitiy) getIntent().getSerializableExtra("citybean");
     areaListBean= (ProvinceListEntity) getIntent().getSerializableExtra("areaList");
        actionbarText.setText("选择县");
        onclickLayoutRight.setVisibility(View.GONE);
      // The same list object is given to the adapter, so a row position indexes it directly.
      list=areaListBean.getResult().getAreaList();
        adapter=new ProvinceAdapter(AreaActivity.this,list,"3");
        lvList.setAdapter(adapter);


        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaActivity.this.finish();
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the area fields are set here; the other fields keep the values the entity
                // arrived with.
                entity.setAreaCode(list.get(position).getAreaCode());
                entity.setAreaName(list.get(position).getAreaName());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressBean", entity);
                intent.putExtras(bundle);
                intent.setAction("freshAddress");
                // The RefreshReceiver in AddCommonAddActivity reads only "addressBean", not this
                // flag.
                intent.putExtra("flag","1");
                // Any receiver registered for "freshAddress" gets the result, so no activity
                // result is needed.
                AreaActivity.this.sendBroadcast(intent, null);
                AreaActivity.this.finish();
            }
        });

    }

}
