/*
 * Shows the signed-in user's bill list, filtered by a date range, a keyword and which of two time
 * fields the range applies to, ten rows per page inside a pull-to-refresh scroll view. onCreate
 * builds the views and the date picker, reads login values saved in preferences and loads the
 * first page through getDatas. Search, pull-down and pull-up change the paging fields and then
 * call getDatas. Its response handler clears or appends to billItemBeanList and refreshes
 * BillAdapter. Tapping a row opens BillDetailActivity with that row's bean.
 */
package com.torvanex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torvanex.adapter.BillAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.BillEntity;
import com.torvanex.entity.BillItemBean;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyList;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class MyBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The response handler reads page as it was when the request was sent to decide between
     * replacing and appending rows, while the request sends pageInt. Every path that changes
     * pageInt also sets page to match.
     */
    private String page = "1";//分页标签 默认从第一页开始
    private int pageInt = 1;//分页标签 默认从第一页开始
    /**
     * Null until the first successful response that carries rows creates it; the response handler
     * checks for null before notifying.
     */
    private BillAdapter billAdapter;
    /**
     * The one list shared with BillAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    private List<BillItemBean> billItemBeanList;
    private LoadingDialog mLoadingDialog;
    /**
     * Dates as yyyy-MM-dd text, sent as the query range. Both start as today, and each becomes an
     * empty string after its clear button is tapped.
     */
    private String startTime,endTime;
    private TimePickerView  pvTime;
    /**
     * Set just before the picker opens, so the one shared picker's callback knows which field to
     * fill.
     */
    private int clickFlag = 0;//1:点击开始时间 2.点击结束时间
    /**
     * Read once in onCreate from the loginInfo preferences; grouping_cd is read from the same
     * corpCode key as corpCode.
     */
    private String userCode, corpCode,k3corp_id,corp_type,grouping_cd;
    /**
     * Copied from etKeyWord only when search is tapped, so typing alone does not change what a
     * pull-to-refresh request sends.
     */
    private String searchName = "";
    /**
     * Sent as the time-type filter: 1 when radioPhTime is checked and 2 when radioOutTime is. Only
     * the radio buttons' click handler changes it.
     */
    private String timeType = "1";
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @BindView(R.id.lvListView)
    MyList lvListView;
    @BindView(R.id.pulltoRefreshScroView)
    PullToRefreshScrollView pulltoRefreshScroView;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;//输入框name
    @BindView(R.id.radioPhTime)
    RadioButton radioPhTime; //标记时间
    @BindView(R.id.radioOutTime)
    RadioButton radioOutTime;//出库时间
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;//开始时间
    @BindView(R.id.tvStoptTime)
    TextView tvStopTime;//结束时间
    @BindView(R.id.tv_search)
    TextView tv_search;//查询
    @BindView(R.id.clearStart)
    ImageView clearStart;//清空开始时间
    @BindView(R.id.clearEnd)
    ImageView clearEnd;//清空结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_list);
        // Binding must come before initView, which touches the bound views. The list is created
        // before any request so the response handler can clear and fill it.
        ButterKnife.bind(this);
        billItemBeanList = new ArrayList<>();
        initView();
        initTimePicker();
        // Login values are read before getDatas, which sends them with the first request.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        k3corp_id =PreforenceUtils.getStringData("loginInfo", "k3corp_id");
        //经销商编码
        corp_type = PreforenceUtils.getStringData("loginInfo", "corp_type");
        //经销商类型
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        getDatas();
    }

    private void initView() {
        onclickLayoutRight.setVisibility(View.GONE);
        actionbarText.setText("我的提单");
        onclickLayoutRight.setOnClickListener(this);
        onclickLayoutLeft.setOnClickListener(this);
        CommonUtil.intPulltoRefreshScroView(pulltoRefreshScroView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's bean is passed as a Serializable extra under "data"; position i
                // indexes billItemBeanList directly.
                Intent intent = new Intent(MyBillActivity.this,BillDetailActivity.class);
                intent.putExtra("data",(Serializable)billItemBeanList.get(i));
                startActivity(intent);
            }
        });

        pulltoRefreshScroView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts at page 1; getDatasAndStopRefresh then sets page to "1" so
                // the response replaces the list.
                pageInt = 1;
                getDatasAndStopRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page. If the request cannot be sent or fails, getDatas
                // steps pageInt back, e.g. 3 returns to 2.
                pageInt += 1;
                getDatasAndStopRefresh();
            }
        });

        // Both ends of the range default to today, so the first load covers a single day.
        Date date = new Date();
        startTime = getTime(date);
        endTime = getTime(date);
        tvStartTime.setText(startTime);
        tvStopTime.setText(endTime);
        tvStartTime.setOnClickListener(this);
        tvStopTime.setOnClickListener(this);
        clearStart.setOnClickListener(this);
        clearEnd.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        radioPhTime.setOnClickListener(this);
        radioOutTime.setOnClickListener(this);

    }


    private void getDatasAndStopRefresh() {
        // Brings page in line with pageInt before the request, because the response handler checks
        // the captured page against "1".
        page = String.valueOf(pageInt);
        getDatas();
    }



    private void setAdapter(){
        // Builds a new adapter over the shared list; it is called only while billAdapter is still
        // null.
        billAdapter = new BillAdapter(this,billItemBeanList);
        lvListView.setAdapter(billAdapter);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.onclick_layout_left:
                finish();
                break;

            case R.id.tv_search:
                // Uses the same yyyy-MM-dd pattern as getTime, so text set by the picker parses
                // back.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                startTime = tvStartTime.getText().toString();
                endTime = tvStopTime.getText().toString();
                // After a clear button empties a field, parse throws, the exception is printed and
                // the order check is skipped, so the search still goes out with the empty date.
                try {
                    Date start = format.parse(startTime);
                    Date end = format.parse(endTime);
                    // If start is later than end, the toast shows and nothing is requested; the
                    // paging fields and the keyword stay as they were.
                    if (start.getTime() > end.getTime()){
                        MyToastView.showToast("开始时间不能大于结束时间", MyBillActivity.this);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A search that passes the check starts again from page 1, so its result replaces
                // the old rows.
                pageInt = 1;//初始化  页码
                page = "1";//分页标签 默认从第一页开始
                searchName = etKeyWord.getText().toString();
                getDatas();
                break;

            case R.id.radioPhTime:
                    // Both buttons share one handler, which reads whichever button is checked
                    // after the click.
                    changeCheckedRadioButton();
                break;
            case R.id.radioOutTime:
                changeCheckedRadioButton();
                break;
            case R.id.tvStartTime:
                // One picker serves both fields; clickFlag tells its callback which one to fill.
                clickFlag = 1;
                pvTime.show();
                break;

            case R.id.tvStoptTime:
                clickFlag = 2;
                pvTime.show();
                break;

            case R.id.clearStart:
                // Clearing leaves an empty string, which is sent as is on the next request.
                tvStartTime.setText("");
                startTime = "";
                break;
            case R.id.clearEnd:
                tvStopTime.setText("");
                endTime = "";
                break;
            default:
                break;
        }
    }

    private void changeCheckedRadioButton() {
        // If neither button is checked, timeType keeps its last value. A new value applies only to
        // the next request.
        if(radioPhTime.isChecked())
        {   //标记时间
            timeType = "1";
        }else if (radioOutTime.isChecked()){

            timeType = "2";
        }

    }

    private void initTimePicker() {
        // The selection callback writes the chosen date to the field named by clickFlag; any other
        // value of clickFlag ignores the pick.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                    startTime = getTime(date);
                }else if (clickFlag ==2){
                    tvStopTime.setText(getTime(date));
                    endTime = getTime(date);
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
        .isDialog(true)
                .build();

        // The picker is built as a dialog showing year, month and day only. Its content is
        // stretched to full width, and its window is pinned to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    /**
     * Formats as yyyy-MM-dd for both the text fields and the request; each call makes a new format
     * object.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Format format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getDatas() {
        // Opens login with from=bill and returns, so no request is sent without a login.
        if(!PreforenceUtils.getBooleanData("loginInfo", "isLogin"))
        {
            Intent intent = new Intent(MyBillActivity.this, LoginActivity.class);
            intent.putExtra("from", "bill");
            startActivity(intent);
            // Ends any pull-to-refresh spinner that started this call, since no request will be
            // sent to finish it.
            pulltoRefreshScroView.onRefreshComplete();
            return;
        }

        // With no network nothing is sent, and the else branch undoes a pull-up's page step.
        if (CommonUtil.getNetworkRequest(this)){
            // Captured so the handler chooses between replace and append by the page this request
            // asked for, not by later changes to the field.
            final String reqPage = page;
            // Each request opens a new wait dialog, which onFinish dismisses.
            mLoadingDialog = CommonUtil.setDialog_wait(this, "10");//数据加载等待框

            // Sends the filters with pageInt as the page number and a fixed page size of 10.
            LoginManager.getLoginManager().getMybillList(userCode, k3corp_id, grouping_cd,corp_type, startTime, endTime, timeType, searchName, pageInt + "", "10", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Gson gson = new Gson();
                    BillEntity billEntity = gson.fromJson(new String(responseBody), BillEntity.class);
                    // A page-1 response empties the list before adding, so a new search or
                    // pull-down replaces the rows; later pages keep them.
                    if (reqPage.equals("1")){
                        billItemBeanList.clear();
                        if (billAdapter != null){
                            billAdapter.notifyDataSetChanged();
                        }
                    }


                    // With a null bill list, nothing is added and this block does not touch the adapter.
                    if (billEntity.getResult().getBillList() != null) {
                        // Rows are appended to the shared list; the adapter is then created on
                        // first use or told to redraw.
                        billItemBeanList.addAll(billEntity.getResult().getBillList());

                        //如果是第一页数据 初始化adapter；否则直接更新adapter
                        if (reqPage.equals("1")){
                            if (billAdapter != null){
                                billAdapter.notifyDataSetChanged();
                            } else {
                                setAdapter();
                            }
                            pulltoRefreshScroView.onRefreshComplete();
                        }else{
                            if (billAdapter != null){
                                billAdapter.notifyDataSetChanged();
                            } else {
                                setAdapter();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    // A failed later page steps both counters back by one, so the next pull-up
                    // asks for the same page again; page 1 stays at 1.
                    if (!page.equals("1")) {
                        pageInt -= 1;
                        page = String.valueOf(pageInt);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the spinner and the wait dialog once the request ends, whether it
                    // succeeded or failed.
                    pulltoRefreshScroView.onRefreshComplete();
                    mLoadingDialog.dismiss();
                }
            });

        } else {
            // No request was sent, so a pull-up's increment is undone here; e.g. pageInt 4 returns
            // to 3.
            if (!page.equals("1")) {
                pageInt -= 1;
                page = String.valueOf(pageInt);
            }
            pulltoRefreshScroView.onRefreshComplete();
        }
    }

}
