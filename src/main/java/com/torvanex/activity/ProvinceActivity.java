/*
 * Lets the user pick a province and then narrows to a city or an area, handing the choice on
 * either by opening the next picker or by broadcasting it. onCreate binds the views with
 * ButterKnife, reads the stored user code and the "type" extra, then loads the provinces; tapping
 * a row calls getCityList for that province. If the province has cities, CityActivity is opened
 * with the province and the whole city response. If it has none, getAreaList asks for its areas
 * and opens AreaActivity when there are some, or broadcasts the province itself as the chosen
 * address when there are none. Each request shows a wait dialog held in the shared mLoadingDialog
 * field, and each path that moves on also finishes this activity.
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

public class ProvinceActivity extends BaseActivity {

    /**
     * Filled by ProvinceActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * views are null before that call.
     */
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * Reassigned by every request, so it always refers to the dialog of the most recently started
     * request.
     */
    private LoadingDialog mLoadingDialog;
    private String userCode;
    /**
     * Backs both the adapter and the row-click lookup. A successful load replaces it with the
     * server's province list; before that it is empty and there are no rows to click.
     */
    private List<ProvItemEntitiy> list = new ArrayList<>();
    private ProvinceAdapter adapter;
    private List<ProvItemEntitiy> citylist = new ArrayList<>();
    /**
     * Overwritten in initView from the intent, and null if the extra is absent; it is sent with
     * every request and passed on to CityActivity.
     */
    private String type = "";
    private List<ProvItemEntitiy> AreaList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        initView();
        getProvinceList();
    }

    private void initView() {
     userCode= PreforenceUtils.getStringData("loginInfo", "userCode");
     type=getIntent().getStringExtra("type");
        actionbarText.setText("选择省份");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, which matches the rows shown because the
                // adapter was built on this same list object.
                getCityList(list.get(position).getProvCode(),list.get(position));
            }
        });
    }

    /**
     * 省份
     */
    private void getProvinceList() {
        // Without a network the method does nothing: no dialog is shown and no request is made.
        if (CommonUtil.getNetworkRequest(ProvinceActivity.this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(ProvinceActivity.this, "10");
            LoginManager.getLoginManager().selectProvinceList(userCode, type,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            Gson gson = new Gson();
                            ProvinceListEntity bean = gson.fromJson(
                                    new String(responseBody), ProvinceListEntity.class);
                            // A msgcode other than "1" leaves the previous list and adapter in
                            // place and only shows the server message.
                            if ("1".equals(bean.getMsgcode())) {
                              list = bean.getResult().getProvList();
                              adapter = new ProvinceAdapter(ProvinceActivity.this, list,"1");
                                lvList.setAdapter(adapter);
                            } else {
                                MyToastView.showToast(bean.getMsg(),
                                        ProvinceActivity.this);
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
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
    /**
     * 城市
     */
    private void getCityList(String provCode, final ProvItemEntitiy mentity) {
        if (CommonUtil.getNetworkRequest(ProvinceActivity.this)) {
            // The dialog is also kept in the local cityDialog because getAreaList, called from
            // onSuccess, replaces mLoadingDialog with its own dialog. onFinish closes this
            // request's dialog through the local and so leaves the area request's dialog open.
            final LoadingDialog cityDialog = mLoadingDialog = CommonUtil.setDialog_wait(ProvinceActivity.this, "10");
            LoginManager.getLoginManager().selectCityList(userCode, type,provCode,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            Gson gson = new Gson();
                            final ProvinceListEntity bean = gson.fromJson(
                                    new String(responseBody), ProvinceListEntity.class);
                            if ("1".equals(bean.getMsgcode())) {
                               citylist = bean.getResult().getSelectCityList();
                                // A null or empty city list means the province has no cities, so
                                // the flow drops to the area lookup for the province.
                                if (citylist!=null&&citylist.size()>0) {
                                    Intent intent1 = new Intent(ProvinceActivity.this, CityActivity.class);
                                    intent1.putExtra("provincebean",mentity);
                                    // The whole parsed response goes out as the extra, not just
                                    // the city list, so ProvinceListEntity has to be Serializable
                                    // or Parcelable for this putExtra call to compile.
                                    intent1.putExtra("cityList",bean);
                                    intent1.putExtra("type",type);
                                    startActivity(intent1);
                                    // Finishing here takes the province picker off the back stack,
                                    // so going back from CityActivity does not return to it.
                                    finish();
                                }else{
                                    getAreaList(mentity);
                                }



                            } else {
                                MyToastView.showToast(bean.getMsg(),
                                        ProvinceActivity.this);
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            mLoadingDialog.dismiss();
                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            cityDialog.dismiss();
                        }
                    });

        }

    }


    /**
     * 地区
     */
    private void getAreaList(final ProvItemEntitiy mentity) {
        if (CommonUtil.getNetworkRequest(ProvinceActivity.this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(ProvinceActivity.this, "10");
            LoginManager.getLoginManager().selectAreaList(userCode, type, mentity.getProvCode(), "",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            mLoadingDialog.dismiss();
                            Gson gson = new Gson();
                            final ProvinceListEntity bean = gson.fromJson(
                                    new String(responseBody), ProvinceListEntity.class);
                            if ("1".equals(bean.getMsgcode())) {
                                // The same rule as for cities applies: a null or empty area list
                                // sends the flow to the broadcast branch below.
                                AreaList = bean.getResult().getAreaList();
                                if (AreaList!=null&&AreaList.size()>0) {
                                    Intent intent1 = new Intent(ProvinceActivity.this, AreaActivity.class);
                                    // No city was chosen on this path, so the province entity
                                    // fills the "citybean" extra.
                                    intent1.putExtra("citybean",mentity);
                                    intent1.putExtra("areaList",bean);
                                    startActivity(intent1);
                                    finish();
                                }else{
                                        // With neither cities nor areas, the province is the final
                                        // choice: it goes out in a "freshAddress" broadcast as
                                        // addressBean with flag "1", and this picker closes.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("addressBean", mentity);
                                        intent.putExtras(bundle);
                                        intent.setAction("freshAddress");
                                        intent.putExtra("flag", "1");
                                        // With a null permission, any receiver registered for the
                                        // action gets the broadcast.
                                        sendBroadcast(intent, null);
                                        finish();

                                }

                            } else {
                                MyToastView.showToast(bean.getMsg(),
                                        ProvinceActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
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
