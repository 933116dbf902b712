/*
 * Shows a list of varieties or cities fetched from the server, then returns to its caller with a
 * result code saying whether a follow or a country-watch broadcast arrived while it was open.
 * onCreate reads the login user code and the intent extras, sets the title from them, registers
 * two receivers and starts the request whose success handler builds the CategoryAdapter. Each
 * receiver only sets a String flag to "1". setDatasBack, reached from the back key or the left
 * header button, reads those flags to choose the result before finishing. Both receivers are
 * registered in onCreate and unregistered in onDestroy, so the two sides must change together.
 */
package com.torvanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.adapter.CategoryAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NewsEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 品种分类界面
 */
public class CategoryActivity extends BaseActivity {

    private ListView listView_Catagory;
    private CategoryAdapter adapter;
    private ArrayList<NewsEntity.ResultBean.NewsEntityDatas> newsList;
    private View view;
    private RelativeLayout onclick_layout_left;
    private TextView actionbar_text; // 标题
    private TextView onclick_layout_right;
    private LoadingDialog mLoadingDialog;
    private String articleName;
    private String articleId;
    private String userCode;
    private String priceType;

    private MyActivityReceiver myFollowReceiver;
    /**
     * Set to "1" by MyActivityReceiver when a follow_success broadcast arrives and never reset, so
     * one broadcast during the screen's life is enough; watch_country works the same way for
     * watch_country_detailed.
     */
    private String follow_flag="0";
    private String watch_country="0";
    private MyCountryActivityReceiver myCountryActivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        articleName = getIntent().getStringExtra("articleName");
        articleId = getIntent().getStringExtra("articleId");
        priceType = getIntent().getStringExtra("priceType");
        // Must run after the extras are read, because the title choice depends on articleId and
        // priceType.
        intView();
        //广播
        myReceiverFollow();
        //关注国家广播
        myCategoryCountryWatch();
        getAllVarietiesAndAllCityesAndMyMessages();
        addListener();
    }

    /**
     * 初始化控件
     */
    private void intView() {

        view=findViewById(R.id.category_title);
        onclick_layout_left = ((RelativeLayout) view.findViewById(R.id.onclick_layout_left));
        actionbar_text = ((TextView) view.findViewById(R.id.actionbar_text));
        onclick_layout_right = ((TextView) view.findViewById(R.id.onclick_layout_right));
        onclick_layout_right.setVisibility(View.GONE);
        // With priceType present and no articleId (as judged by CommonUtil.isNull) the
        // variety-selection title is shown, and with both present the city-selection title. If
        // priceType is missing, the title text is not set here.
        if (CommonUtil.isNull(articleId)&&!CommonUtil.isNull(priceType)){
            actionbar_text.setText("品种选择"); //标题
        }else if (!CommonUtil.isNull(articleId)&&!CommonUtil.isNull(priceType)){
            actionbar_text.setText("城市选择"); //标题
        }
        listView_Catagory = ((ListView) findViewById(R.id.list_Catagory));
    }

    //关注广播
    private void myReceiverFollow() {
        myFollowReceiver = new MyActivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("follow_success");
        registerReceiver(myFollowReceiver, filter);
    }

    private void myCategoryCountryWatch(){
        //关注国家广播
        myCountryActivityReceiver = new MyCountryActivityReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("watch_country_detailed");
        registerReceiver(myCountryActivityReceiver, filter1);
    }
    /**
     * 添加监听器
     */
    private void addListener() {

        onclick_layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDatasBack();
            }
        });
    }

    /**
     * 获取所有品种 城市
     */
    public void getAllVarietiesAndAllCityesAndMyMessages(){
        // The loading dialog and the request start only when CommonUtil.getNetworkRequest returns
        // true; otherwise the list stays empty.
        if (CommonUtil.getNetworkRequest(this)) {
            mLoadingDialog = CommonUtil.setDialog_wait(this, "1");
            LoginManager.getLoginManager().getAllVarietiesAndAllCityesAndMyMessages(priceType, articleId, userCode, new AsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // The dialog is dismissed on success, on failure and again in onFinish, so
                    // every path closes it.
                    mLoadingDialog.dismiss();
                    String result = new String(arg2);
                    NewsEntity newsEntity = new Gson().fromJson(result, NewsEntity.class);
                    // Only a msgcode of "1" replaces newsList and rebuilds the adapter; any other
                    // code keeps the current list. The server message is toasted either way.
                    if (newsEntity.getMsgcode().equals("1")){
                        newsList = newsEntity.getResult().getAllDataList();
                        setAdapter();
                    }
                    Toast.makeText(CategoryActivity.this, newsEntity.getMsg(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    super.onFailure(arg0, arg1, arg2, arg3);
                    Toast.makeText(CategoryActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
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

    private void setAdapter() {
        // A new adapter is built for each response, with priceType, articleName and articleId
        // passed in so the rows know which selection they serve.
        adapter = new CategoryAdapter(newsList,CategoryActivity.this,priceType,articleName,articleId);
        listView_Catagory.setAdapter(adapter);
    }

    //监听返回键事件
    @Override
    public void onBackPressed() {
        // Replaces the default back handling; setDatasBack finishes the activity itself.
        setDatasBack();
    }

    private  void setDatasBack (){
        // When both flags are "1", only code 1 is sent: reloading the city tabs selects the first
        // city, which reloads the list from page 1 too.
        if ("1".equals(follow_flag)) {
            // For example, after one follow_success broadcast the caller gets result code 1 and
            // the extra follow_flag "1".
            Intent intent = new Intent(CategoryActivity.this, NormalActivity.class);
            intent.putExtra("follow_flag",follow_flag);
            CategoryActivity.this.setResult(1, intent);
        } else if ("1".equals(watch_country)) {
            Intent intent = new Intent(CategoryActivity.this, NormalActivity.class);
            intent.putExtra("watch_country",watch_country);
            CategoryActivity.this.setResult(2, intent);
        }
        // If neither flag is "1", no result is set, so the caller receives RESULT_CANCELED with no
        // data.
        CategoryActivity.this.finish();
    }

    //关注广播
    class MyActivityReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; only the arrival of the action matters.
            follow_flag="1";
        }


    }

    //关注国家广播
    class MyCountryActivityReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            watch_country="1";
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering both here matches the two registrations in onCreate; removing either side
        // alone would leak a receiver or unregister one that was never registered.
        unregisterReceiver(myFollowReceiver);
        unregisterReceiver(myCountryActivityReceiver);
    }

}
