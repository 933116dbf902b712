/*
 * Shows the signed-in user's bill list one page at a time, filtered by keyword, a date range and a
 * choice of date type, and opens a detail screen when a row is tapped. The initial load,
 * pull-down, pull-up, the search button and a "billRefresh" broadcast all end in getDatas, which
 * checks login and network and then sends one request. Paging state is kept twice, as pageInt and
 * its string copy page, and both are stepped back when a follow-on page cannot be loaded.
 * billItemBeanList is the one list the adapter displays, so every response is merged into it in
 * place.
 */
package com.torvanex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.torvanex.activity.BillDetailActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.adapter.BillAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的提单fragment
 */

public class BillFragment extends Fragment implements View.OnClickListener {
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
    EditText etKeyWord;
    @BindView(R.id.radioPhTime)
    RadioButton radioPhTime;
    @BindView(R.id.radioOutTime)
    RadioButton radioOutTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvStoptTime)
    TextView tvStopTime;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.clearStart)
    ImageView clearStart;
    @BindView(R.id.clearEnd)
    ImageView clearEnd;

    /**
     * String form of the page number; only the value "1" matters, because getDatas and its
     * callbacks compare against it to choose between replacing and appending.
     */
    private String page = "1";
    private String corpCode;
    private String userCode;
    private String k3corp_id;
    private String corp_type;
    private String grouping_cd;

    /**
     * Page number that is actually sent: pull-down resets it to 1 and pull-up increments it before
     * the request.
     */
    private int pageInt = 1;
    /**
     * Shared with BillAdapter by reference, so it is cleared and refilled in place rather than
     * replaced, and row positions index straight into it.
     */
    private List<BillItemBean> billItemBeanList;
    private MainActivity mActivity;

    private BillAdapter adapter;
    private BillAdapter billAdapter;
    private TimePickerView pvTime;
    private String startTime;
    private String endTime;
    /**
     * Tells the shared date picker which field to fill: 1 for start, 2 for end; any other value
     * makes a selection do nothing.
     */
    private int clickFlag = 0;
    private String searchName = "";
    /**
     * Date type sent with the request, "1" or "2", set from whichever radio button is checked.
     */
    private String timeType = "1";
    private RefreshBroadCastReceiver refreshBroadCastReceiver;
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_bill_list, null);
        // Binding has to come before initView and the date setup, which read the bound views.
        ButterKnife.bind(this, v);
        billItemBeanList = new ArrayList<BillItemBean>();
        refreshBroadCastReceiver = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("billRefresh");
        // Registered every time a view is created and unregistered in onDestroyView, so the two
        // calls stay paired.
        getActivity().registerReceiver(refreshBroadCastReceiver,intentFilter);

        // initView fills startTime and endTime with today's date before getDatas runs, so the
        // first load is limited to today.
        initView();
        initTimePicker();
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        k3corp_id = PreforenceUtils.getStringData("loginInfo", "k3corp_id");
        corp_type = PreforenceUtils.getStringData("loginInfo", "corp_type");
        // grouping_cd is read from the same "corpCode" entry as corpCode.
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        getDatas();
        return v;
    }
    private void initView() {
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        actionbarText.setText("我的提单");
        onclickLayoutRight.setOnClickListener(this);
        CommonUtil.intPulltoRefreshScroView(pulltoRefreshScroView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), BillDetailActivity.class);
                // Position i indexes billItemBeanList directly, which holds because the adapter is
                // built over that same list.
                intent.putExtra("data", (Serializable) billItemBeanList.get(i));
                getActivity().startActivity(intent);
            }
        });
        pulltoRefreshScroView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts again at page 1, so the success handler replaces the list;
                // pull-up increments, so it appends.
                pageInt = 1;
                getDatasAndStopRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageInt++;
                getDatasAndStopRefresh();
            }
        });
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

    //下拉刷新或上拉加载时的网络请求
    private void getDatasAndStopRefresh() {
        // Keeps page in step with pageInt before the request, since reqPage is taken from page.
        page = String.valueOf(pageInt);
        getDatas();
    }

    //设置Adapter
    private void setAdapter() {
        billAdapter = new BillAdapter(getActivity(), billItemBeanList);
        lvListView.setAdapter(billAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearEnd:
                // Clearing a date leaves an empty string, which is passed to the request as the
                // bound and also makes the search-time parse fail.
                tvStopTime.setText("");
                endTime = "";
                break;
            case R.id.clearStart:
                tvStartTime.setText("");
                startTime = "";
                break;
            case R.id.radioPhTime:
                // Both radio buttons share this handler, which reads their checked state after the
                // click.
                changeCheckedRadioButton();
                break;
            case R.id.radioOutTime:
                changeCheckedRadioButton();
                break;
            case R.id.tvStartTime:
                // The picker is created once and reused, so clickFlag records which field to write
                // before it is shown.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvStoptTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tv_search:
                // Search reads the dates back from the text views, so cleared fields are picked up
                // here.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                startTime = tvStartTime.getText().toString();
                endTime = tvStopTime.getText().toString();
                try {
                    Date StDate = format.parse(startTime);
                    Date EnDate = format.parse(endTime);
                    // A start later than the end shows a toast and returns before any request or
                    // change to paging.
                    if (StDate.getTime() > EnDate.getTime()) {
                        MyToastView.showToast("开始时间不能大于结束时间", getActivity());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new search always restarts at page 1 so the old results are replaced.
                pageInt = 1;
                page = "1";
                searchName = etKeyWord.getText().toString();
                getDatas();
                break;
        }
    }
    private void changeCheckedRadioButton() {
        // If neither button is checked, timeType keeps its previous value.
        if (radioPhTime.isChecked()) {
            timeType = "1";
        } else if (radioOutTime.isChecked()) {
            timeType = "2";
        }
    }

    private void initTimePicker() {

        // The selection updates the text view and the matching field in one place, so the display
        // and the request values agree.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                    startTime = getTime(date);
                } else if (clickFlag == 2) {
                    tvStopTime.setText(getTime(date));
                    endTime = getTime(date);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Anchors the picker dialog to the bottom at full width with a slide animation; each step
        // is skipped if the dialog or its window is null.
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

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces the "yyyy-MM-dd" form that the search-time parse expects, so picked dates
        // always pass that check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //刷新
    public void supplyRefresh(int from) {
        // The from argument is not read; every caller gets the same reload from page 1.
        page = "1";
        pageInt = 1;
        getDatas();
    }

    private void getDatas() {
        // Without a stored login the user is sent to the login screen tagged "bill", and the
        // refresh indicator is stopped so it does not keep spinning.
        boolean isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        if (isLogin == false) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("from", "bill");
            startActivity(intent);
            pulltoRefreshScroView.onRefreshComplete();
            return;
        }
        // mActivity is set in onAttach, which runs before onCreateView, so it is available even on
        // the first load.
        if (CommonUtil.getNetworkRequest(mActivity)) {
            // The page is captured when the request starts, so the callbacks compare against the
            // page that was actually asked for.
            final String reqPage = page;
            final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(mActivity, "10");//显示加载动画
            // The page number sent comes from pageInt, while reqPage, taken from page, decides
            // whether the list is replaced.
            LoginManager.getLoginManager().getMybillList(userCode, k3corp_id, grouping_cd, corp_type, startTime, endTime, timeType, searchName, pageInt + "", "10", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    Gson gson = new Gson();
                    String result = new String(bytes);
                    BillEntity billEntity = gson.fromJson(new String(bytes), BillEntity.class);
                    // For page 1 the old rows are removed and the adapter is notified straight
                    // away, so an empty result still clears the screen.
                    if (reqPage.equals("1")) {
                        billItemBeanList.clear();
                        if (billAdapter != null) {
                            billAdapter.notifyDataSetChanged();
                        }
                    }
                    // If the bill list is null, nothing is added and this block does not touch the adapter.
                    if (billEntity.getResult().getBillList() != null ) {
                        billItemBeanList.addAll(billEntity.getResult().getBillList());
                        // The adapter is created only the first time a list arrives; after that
                        // only a notify is needed, because it already holds billItemBeanList.
                        if (reqPage.equals("1")) {
                            if (billAdapter != null) {
                                billAdapter.notifyDataSetChanged();
                            } else {
                                setAdapter();
                            }
                            pulltoRefreshScroView.onRefreshComplete();//下拉刷新完成
                        } else {
                            if (billAdapter != null) {
                                billAdapter.notifyDataSetChanged();
                            } else {
                                setAdapter();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                    // A failed follow-on page steps the counter back, so from page 3 it returns to
                    // 2 and the next pull-up asks for 3 again.
                    if (!page.equals("1")) {
                        pageInt -= 1;
                        page = String.valueOf(pageInt);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after either outcome to stop the pull indicator and dismiss the dialog
                    // created for this request.
                    super.onFinish();
                    pulltoRefreshScroView.onRefreshComplete();//下拉刷新完成
                    loadingDialog.dismiss();
                }
            });
        } else {
            // With no network the same page rollback happens as on failure, and only the pull
            // indicator is stopped because no dialog was shown.
            if (!page.equals("1")) {
                pageInt -= 1;
                page = String.valueOf(pageInt);
            }
            pulltoRefreshScroView.onRefreshComplete();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to be a MainActivity; mActivity is kept for the network check
        // and the loading dialog.
        mActivity = (MainActivity) activity;
    }

    /**
     * Any "billRefresh" broadcast received while the view exists triggers a reload.
     */
    class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This reloads from the first page with the current filters and dates as they stand.
            supplyRefresh(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; leaving it out would keep a receiver alive
        // after the view is gone.
        getActivity().unregisterReceiver(refreshBroadCastReceiver);
    }
}
