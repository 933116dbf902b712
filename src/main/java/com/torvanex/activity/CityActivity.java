/*
 * Lets the user pick a city from a list handed over by the previous screen. It then asks the
 * server for that city's areas and either moves on to area selection or reports the chosen city by
 * broadcast. initView reads the "type", "provincebean" and "cityList" extras, builds a
 * ProvinceAdapter over the city list and installs the click handlers. A row click stamps the
 * province code and name onto the chosen city item and passes it to getAreaList, whose success
 * handler decides the next step. Both outcomes finish this activity.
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

import com.google.gson.Gson;
import com.torvanex.adapter.ProvinceAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.entity.ProvinceListEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CityActivity extends BaseActivity {
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * Replaced in initView by the list from the cityList extra; the empty list only covers the
     * time before that.
     */
    private List<ProvItemEntitiy> list = new ArrayList<>();
    private ProvinceAdapter adapter;
    private LoadingDialog mLoadingDialog;
    private ProvItemEntitiy entity;
    private ProvinceListEntity cityBean;
    private String userCode;
    /**
     * Passed unchanged to selectAreaList. It comes from the "type" extra, so it is null if the
     * caller omits that extra.
     */
    private String type="";
    //用来装区域数据
    private List<ProvItemEntitiy> AreaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        // Both extras are required: cityList is dereferenced at once, and provincebean on every
        // row click.
        entity = (ProvItemEntitiy) getIntent().getSerializableExtra("provincebean");
        cityBean = (ProvinceListEntity) getIntent().getSerializableExtra("cityList");
        list = cityBean.getResult().getSelectCityList();
        actionbarText.setText("选择市");
        onclickLayoutRight.setVisibility(View.GONE);
        adapter = new ProvinceAdapter(CityActivity.this, list, "2");
        lvList.setAdapter(adapter);
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityActivity.this.finish();
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copying the province code and name onto the city item lets the request and
                // AreaActivity read the province and the city from one object. This also changes
                // the item held in list.
                list.get(position).setProvCode(entity.getProvCode());
                list.get(position).setProvName(entity.getProvName());
                getAreaList(list.get(position));
            }
        });


    }

    /**
     * 获取区域数据
     */
    private void getAreaList(final ProvItemEntitiy provItem) {
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");
            // Both the province and city codes are read from provItem, which is why they were
            // copied onto it before this call.
            LoginManager.getLoginManager().selectAreaList(userCode, type, provItem.getProvCode(), provItem.getCityCode(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    mLoadingDialog.dismiss();
                    String result = new String(arg2);
                    ProvinceListEntity areabean = new Gson().fromJson(result, ProvinceListEntity.class);
                    if ("1".equals(areabean.getMsgcode())) {
                        AreaList = areabean.getResult().getAreaList();
                        // A null or empty area list means the city has no areas to choose, so the
                        // city itself becomes the final choice.
                        if (AreaList != null && AreaList.size() > 0) {
                            // AreaActivity receives the city item and the whole response entity,
                            // which carries the area list.
                            Intent intent = new Intent(CityActivity.this, AreaActivity.class);
                            intent.putExtra("citybean", provItem);
                            intent.putExtra("areaList", areabean);
                            startActivity(intent);
                            finish();
                        } else {
                            // The broadcast carries the city item under addressBean and flag "1"
                            // on the action freshAddress, for whichever receiver is registered for
                            // that action.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("addressBean", provItem);
                            intent.putExtras(bundle);
                            intent.setAction("freshAddress");
                            intent.putExtra("flag", "1");
                            sendBroadcast(intent, null);
                            finish();
                        }
                    } else {
                        // Any msgcode other than "1" keeps this screen open and only shows the
                        // server message.
                        MyToastView.showToast(areabean.getMsg(), CityActivity.this);
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                    super.onFailure(arg0, arg1, arg2, arg3);
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
