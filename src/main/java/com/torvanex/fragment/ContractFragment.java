/*
 * Shows a paged, filterable list of contracts or frame orders that it fetches from the server, and
 * opens a contract's details when a row is tapped. onCreateView binds the views, reads the login
 * values from preferences, registers two broadcast receivers and a LiveData observer, and loads
 * page 1. Every reload goes through getDatas, which builds the request from the filter fields, the
 * drawer labels and any screening bundle, then fills alllist and the adapter. The drawer pickers
 * share showBottomDialog, and the shared clickFlag decides which field a pick writes. page and
 * pageInt are shared by refresh, load-more and the failure rollback, and onDestroyView undoes what
 * onCreateView registered.
 */
package com.torvanex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.torvanex.DictionImpl.DictApi;
import com.torvanex.DictionImpl.WordBookView;
import com.torvanex.activity.ContractDetailsActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.ScreeningContractActivity;
import com.torvanex.adapter.ContractAdapter;
import com.torvanex.adapter.DictAdapter;
import com.torvanex.entity.Contract;
import com.torvanex.entity.DictItemBean;
import com.torvanex.entity.NormalEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.RequestParams;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.util.ScreenSizeUtil;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * The fragment is its own pull-to-refresh and load-more listener, its own click handler for the
 * time fields and clear icons, and the WordBookView that DictApi reports dictionary results to
 * through getDictData.
 */
public class ContractFragment extends Fragment implements XListView.IXListViewListener,View.OnClickListener, WordBookView {

    @BindView(R.id.tv_contract_status)
    TextView tvContractStatus;
    @BindView(R.id.clear_contract_status)
    ImageView clear_contract_status;
    @BindView(R.id.et_reserve_plan_no)
    EditText etReservePlanNo;
    @BindView(R.id.et_frameContract_no)
    EditText etFrameContractNo;
    @BindView(R.id.et_contact_no)
    EditText etContactNo;
    @BindView(R.id.tv_contract_kind)
    TextView tvContractKind;
    @BindView(R.id.resetButton)
    TextView resetButton;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    private TextView tv_starttime;
    private TextView tv_stopttime;
    /**
     * category_cd, item_name and item_texture are only cleared by ResetSearchData; getDatas sends
     * the label texts under those request keys instead.
     */
    private String category_cd="";
    /**
     * contract_no, reserve_plan_no and frameContractNo are copied from their edit texts only when
     * confirm is pressed, so text typed without confirming does not reach the request.
     */
    private String contract_no="";//合同号
    private String reserve_plan_no="";//预约点号
    private String layout_no="";//订舱号
    private String frameContractNo="";//框架协议合同号
    private String dateTime1;
    private String item_name="";//品名
    private String item_texture="";//材质
    private String startTime="";
    @BindView(R.id.linear_category)
    LinearLayout linear_category;
    /**
     * Holds the dictionary code of the chosen status, while tvContractStatus shows its name.
     */
    private String contract_status="";
    @BindView(R.id.linear_item_name)
    LinearLayout linear_item_name;
    @BindView(R.id.linear_item_texture)
    LinearLayout linear_item_texture;
    @BindView(R.id.linear_item_model)
    LinearLayout linear_item_model;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_item_texture)
    TextView tvItemTexture;
    @BindView(R.id.tv_item_model)
    TextView tvItemModel;
    @BindView(R.id.linear_product_categories)
    LinearLayout linear_product_categories;
    @BindView(R.id.tv_product_categories)
    TextView tvProductCategories;
    private TextView totalAmount;
    private TextView totalWeight;
    private TextView billWeight;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    private String endTime="";
    /**
     * Starts as "Y" on the frame-order tab and "" on the other tab (set in setView and
     * resetSearch), and takes "N" or "Y" from the local picker.
     */
    private String contract_kind="";
    private RefreshPayReceiver payreceiver;
    private ResetSearchData resetSearchData;
    /**
     * Read from the arguments as "1" or "2"; it picks the title and the default contract_kind, and
     * it is passed on to the adapter and the details screen.
     */
    private String contract_type;
    private String variety_type="";
    /**
     * The product-level codes are sent to selectItemInfo to narrow each lower level; of these,
     * only category_code is also sent in the list request.
     */
    private String category_code="";
    private String variety_code="";
    private String item_code="";
    private String texture_code="";
    private String item_model="";

    private TimePickerView pvTime;
    private Observer<String> refreshObserver;
    private ImageView clear_start;
    private ImageView clear_end;
    /**
     * 0 and 1 route a time-picker result to the start or end field; 2 to 8 route a dialog pick to
     * status, kind, product category, variety, item name, texture or model.
     */
    private int clickFlag=0;
    private List<DictItemBean> fromlist;
    private DictApi dictApi;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private List<NormalEntity.NormalResultEntity.ParentEntity> parentEntityList;

    private MainActivity mActivity;
    private Button screening_contract;
    /**
     * Extras returned by ScreeningContractActivity with result 2; every key is added to each list
     * request until a later result replaces it.
     */
    private Bundle screening;

    public ContractFragment() {
        // required public constructor
    }
    /**
     *
     * @param contract_type 1我的合同 2框架订单
     */
    public static ContractFragment newInstance(String contract_type) {
        // onCreateView reads this argument back, so the fragment must be created through this
        // method or with the same key.
        ContractFragment fragment = new ContractFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contract_type", contract_type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * list holds the latest page from the server; alllist backs the adapter, and row taps index
     * into it.
     */
    private List<Contract.ResultBean.ContractListBean> list =  new ArrayList<Contract.ResultBean.ContractListBean>();
    private List<Contract.ResultBean.ContractListBean> alllist = new ArrayList<Contract.ResultBean.ContractListBean>();
    /**
     * page is the value sent to the server, and pageInt is its numeric copy; each change updates
     * both.
     */
    private String page;
    private int pageInt;
    private String userCode;
    private View view;
    private XListView xListView;
    private ContractAdapter mAdapter;
    Unbinder unbinder;

    private String corpCode;
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.track_fragment, null);
        unbinder = ButterKnife.bind(this,view);
        // getArguments is dereferenced directly, so a fragment built without arguments fails here.
        contract_type = getArguments().getString("contract_type");
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(getActivity());
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpCode=PreforenceUtils.getStringData("loginInfo","corpCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        setView();
        initListener();

        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);

        payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("payrefresh");
        // Both receivers use the activity stored in onAttach and stay registered until
        // onDestroyView removes them.
        mActivity.registerReceiver(payreceiver, filter);

        resetSearchData = new ResetSearchData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reset");
        mActivity.registerReceiver(resetSearchData, intentFilter);

        // The time fields must be found before resetTime and trackRefresh, because both read or
        // write their text.
        tv_starttime = (TextView) view.findViewById(R.id.tv_starttime);
        tv_stopttime = (TextView) view.findViewById(R.id.tv_stopttime);
        // The label shows 是 for "Y" and 否 otherwise, so on the "1" tab, where the code is "", it
        // still reads 否.
        tvContractKind.setText("Y".equals(contract_kind) ? "是" : "否");
        totalAmount = (TextView) view.findViewById(R.id.totalAmount);
        billWeight = (TextView) view.findViewById(R.id.billWeight);
        totalWeight = (TextView) view.findViewById(R.id.totalWeight);

        resetTime();
        tv_starttime.setOnClickListener(this);
        tv_stopttime.setOnClickListener(this);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ContractDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The list's reported positions include its header row, so subtracting one gives
                // the alllist index; position 1 opens alllist[0].
                bundle.putSerializable("infoentity", (Serializable) alllist.get(position - 1));
                intent.putExtra("contract_type", contract_type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //初次跳转界面刷新数据
        trackRefresh(1);

        initTimePicker();

        intLiveDataBus();
        return view;
    }

    /**
     * The observer is tied to the activity's lifecycle and is removed in onDestroyView. Each post
     * to this key reloads from page 1.
     */
    private void intLiveDataBus() {
        refreshObserver = new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String value) {
                        trackRefresh(1);
                    }
                };
        LiveDataBus.get()
                .with("refresh_liveData_contract", String.class)
                .observe(mActivity, refreshObserver);
    }

    /**
     * Sets both fields to the current day: the yyyy-MM-dd date with 00:00:00 and 23:59:59
     * appended, so the range covers the whole day.
     */
    private void resetTime() {
        Date date =new Date();
        startTime = initTime(date)+" 00:00:00";
        endTime = initTime(date)+" 23:59:59";
        tv_starttime.setText(startTime);
        tv_stopttime.setText(endTime);
    }

    @Override
    public void onClick(View view) {
        // The time fields set clickFlag before showing the shared picker, so its callback knows
        // which field to fill. The clear icons only empty the text, which getDatas then sends as
        // an empty start or end time.
        switch (view.getId()) {
            case R.id.tv_starttime:
                clickFlag=0;
                pvTime.show();
                break;
            case R.id.tv_stopttime:
                clickFlag=1;
                pvTime.show();
                break;
            case R.id.clear_start:
                tv_starttime.setText("");
                break;
            case R.id.clear_end:
                tv_stopttime.setText("");
                break;
            default:
                break;
        }

    }
    private void initTimePicker() {

        // Writes the chosen time only when clickFlag is 0 or 1; flags 2 to 8 left by a drawer pick
        // are ignored here.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (clickFlag==0) {
                    tv_starttime.setText(getTime(date));
                }else if (clickFlag==1){
                    tv_stopttime.setText(getTime(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date time) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // In dialog mode the picker's container is pinned to the bottom at full width, and its
        // window slides in from the bottom.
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
     * The pattern matches the strings built by resetTime, so the server receives the same format
     * whether or not the user picked a time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private String initTime(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * index is not read; every call restarts at page 1 and uses the current text of the two time
     * fields.
     */
    public void trackRefresh(int index) {
        page = "1";
        pageInt=1;
        getDatas(tv_starttime.getText().toString(),tv_stopttime.getText().toString());
    }

    @Override
    public void onDestroyView() {
        // Each view creation registers both receivers and the observer once, and this undoes all
        // three. The bound fields must not be used after unbind.
        super.onDestroyView();
        getActivity().unregisterReceiver(payreceiver);
        getActivity().unregisterReceiver(resetSearchData);
        LiveDataBus.get().with("refresh_liveData_contract", String.class).removeObserver(refreshObserver);
        unbinder.unbind();
    }


    @OnClick({R.id.tv_contract_status,R.id.clear_contract_status,R.id.tv_contract_kind,R.id.resetButton,R.id.confirmButton,R.id.onclick_layout_right,R.id.linear_item_name,R.id.linear_category,R.id.linear_item_texture,R.id.linear_item_model,R.id.linear_product_categories})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contract_status:
                // A fresh fromlist is passed on each tap; DictApi hands the result to getDictData
                // together with tvContractStatus.
                clickFlag = 2;
                fromlist = new ArrayList<>();
                DictApi.sendResqus(getActivity(), this, "contract_status", tvContractStatus, fromlist);
                break;
            case R.id.clear_contract_status:
                contract_status="";
                tvContractStatus.setText("");
                break;
            case R.id.tv_contract_kind:
                clickFlag=3;
                // Builds a local N/否, Y/是 list; the pick sets contract_kind.
                List<DictItemBean> list = new ArrayList<DictItemBean>();
                DictItemBean dictItemBean2 = new DictItemBean();
                dictItemBean2.setDict_code("N");
                dictItemBean2.setDict_name("否");
                list.add(dictItemBean2);
                DictItemBean dictItemBean3 = new DictItemBean();
                dictItemBean3.setDict_code("Y");
                dictItemBean3.setDict_name("是");
                list.add(dictItemBean3);
                showBottomDialog(list,tvContractKind);
                break;
            case R.id.resetButton:
                resetSearch();
                break;
            case R.id.confirmButton:
                // The three numbers are copied into the fields the request reads, then the drawer
                // closes and page 1 reloads.
                contract_no = etContactNo.getText().toString().trim();
                frameContractNo = etFrameContractNo.getText().toString().trim();
                reserve_plan_no = etReservePlanNo.getText().toString().trim();
                drawerLayout.closeDrawer(llMenu);
                trackRefresh(1);
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(llMenu);
                break;
            case R.id.linear_category:
                // The product levels below the category need category_code for the lookup, so each
                // of them is refused until a category is picked.
                if (CommonUtil.isNull(category_code)){
                    MyToastView.showToast("请先选择产品大类", getActivity());
                    return;
                }
                // variety_type tells selectItemInfo which level to fetch (0 to 3), and clickFlag 5
                // to 8 tells the reply which label's dialog to open.
                variety_type="0";
                clickFlag = 5;
                selectItemInfo();
                break;
            case R.id.linear_item_name:
                if (CommonUtil.isNull(category_code)){
                    MyToastView.showToast("请先选择产品大类", getActivity());
                    return;
                }
                variety_type="1";
                clickFlag = 6;
                selectItemInfo();
                break;
            case R.id.linear_item_texture:
                if (CommonUtil.isNull(category_code)){
                    MyToastView.showToast("请先选择产品大类", getActivity());
                    return;
                }
                variety_type="2";
                clickFlag = 7;
                selectItemInfo();
                break;
            case R.id.linear_item_model:
                if (CommonUtil.isNull(category_code)){
                    MyToastView.showToast("请先选择产品大类", getActivity());
                    return;
                }
                variety_type="3";
                clickFlag = 8;
                selectItemInfo();
                break;
            case R.id.linear_product_categories:
                clickFlag = 4;
                getMyBaseDatas();
                break;
        }

    }
    /**
     * Restores the drawer to its initial state: today's range, the tab's kind, empty labels and
     * codes. It does not reload the list.
     */
    private void resetSearch() {
        resetTime();
        tvContractStatus.setText("");
        // Tab "2" gets "Y" and the label 是; tab "1" gets "" and the label 否.
        contract_kind = "2".equals(contract_type) ? "Y" : "";
        tvContractKind.setText("Y".equals(contract_kind) ? "是" : "否");
        etReservePlanNo.setText("");
        etFrameContractNo.setText("");
        etContactNo.setText("");
        tvProductCategories.setText("");
        tvItemName.setText("");
        tvCategory.setText("");
        tvItemModel.setText("");
        tvItemTexture.setText("");
        contract_status="";
        variety_type="";
        category_code="";
        variety_code="";
        item_code="";
        texture_code="";
    }
    @Override
    public void getDictData(List<DictItemBean> dictItemBeanList, TextView textView) {
        if (dictItemBeanList!=null&&dictItemBeanList.size()>0){
            showBottomDialog(dictItemBeanList,textView);
        }else {
            MyToastView.showToast("暂无数据", getActivity());
        }
    }

    /**
     * Every drawer picker opens this dialog; the list and label are captured for the item-click
     * handler, which writes the chosen name to the label and the code to the field matching the
     * label.
     */
    private void showBottomDialog(final List<DictItemBean> list, final TextView textView) {
        // { 加载自定义的布局文件
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View inflate = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_type);
        linearLayout.setVisibility(View.GONE);
        ListView ll_list = (ListView) inflate.findViewById(R.id.lv_list);
        ll_list.setVisibility(View.VISIBLE);
        TextView tv_quick_picture = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_quick_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(getActivity(), list,"1");
        ll_list.setAdapter(dictAdapter);
        // } 将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCancelable(true);// 可用按返回键取消
        dialog.setCanceledOnTouchOutside(true);// 可用点击外部取消
        // { 修改弹出框的大小
        Window dialog_window = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialog_window.getAttributes();
        // The width is 93 percent of the screen, truncated by the cast; a 1080-pixel screen gives
        // 1004.
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        dialog_window.setAttributes(attributes);
        // } 窗体底部弹出
        dialog_window.setGravity(Gravity.BOTTOM);
        // 设置弹出的动画效果
        dialog_window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();


        ll_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a level clears the labels below it, since lower choices depend on the
                // one above. Category (4) clears all four, variety (5) clears three, item name (6)
                // clears two and texture (7) clears model. clickFlag is taken from the label the
                // dialog belongs to, so a late dictionary reply still writes to its own field.
                clickFlag = flagFor(textView);
                textView.setText(list.get(position).getDict_name());
                if (clickFlag == 2){
                    contract_status = list.get(position).getDict_code();
                }else if (clickFlag == 3) {
                    contract_kind = list.get(position).getDict_code();
                }else if (clickFlag==4) {
                    category_code=list.get(position).getDict_code();
                    variety_code="";
                    item_code="";
                    texture_code="";
                    tvCategory.setText("");
                    tvItemName.setText("");
                    tvItemTexture.setText("");
                    tvItemModel.setText("");
                }else if (clickFlag == 5){
                    variety_code=list.get(position).getDict_code();
                    tvItemName.setText("");
                    tvItemTexture.setText("");
                    tvItemModel.setText("");
                }else if (clickFlag == 6){
                    // item_code takes the entry's name rather than its code, and selectItemInfo
                    // then sends it for the texture and model lookups.
                    item_code=list.get(position).getDict_name();
                    tvItemTexture.setText("");
                    tvItemModel.setText("");
                }else if(clickFlag == 7){
                    texture_code=list.get(position).getDict_code();
                    tvItemModel.setText("");
                }else if (clickFlag == 8){

                }
                dialog.dismiss();
            }
        });
    }
    /**
     * Maps a label to its flag by its position in the array: tvContractStatus at index 0 gives 2,
     * and tvItemModel at index 6 gives 8. The match is by identity, and an unknown label keeps the
     * current clickFlag.
     */
    private int flagFor(TextView textView) {
        TextView[] views = {tvContractStatus, tvContractKind, tvProductCategories, tvCategory, tvItemName,
                tvItemTexture, tvItemModel};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == textView) {
                return i + 2;
            }
        }
        return clickFlag;
    }
    private void setView() {
        View include = view.findViewById(R.id.include);
        TextView textView = (TextView) include.findViewById(R.id.actionbar_text);
        ImageView viewById = (ImageView) include.findViewById(R.id.return_img);
        // Any value other than "1" or "2" leaves the layout's title and the current contract_kind
        // unchanged.
        if ("1".equals(contract_type)) {
            textView.setText("我的合同");
            contract_kind="";
        } else if ("2".equals(contract_type)) {
            textView.setText("框架订单");
            contract_kind = "Y";
        }
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");

        clear_start = (ImageView) view.findViewById(R.id.clear_start);
        clear_end = (ImageView) view.findViewById(R.id.clear_end);
        clear_start.setOnClickListener(this);
        clear_end.setOnClickListener(this);

        viewById.setVisibility(View.GONE);
        // Locked closed, the drawer can't be opened with a swipe; the openDrawer and closeDrawer
        // calls in this class still open and close it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        xListView = (XListView) view.findViewById(R.id.listView_track);
        xListView.setXListViewListener(this);
        screening_contract=(Button)view.findViewById(R.id.screening_contract);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
    private void initListener() {
        screening_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ScreeningContractActivity.class);
                // Whatever result comes back with request code 1 is handled in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

    }
    /**
     * The list reloads from page 1 whatever requestCode or resultCode comes back, including a
     * cancel; a search (result 2) replaces the screening values the requests send.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 筛选框处选择结果返回
         */
        if (resultCode == 2) screening = data.getExtras();
        trackRefresh(2);
    }

    /**
     * Reloads page 1 when a "payrefresh" broadcast arrives.
     */
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            trackRefresh(1);
        }
    }

    /**
     * Creates a new adapter over the given list each time. Because the adapter keeps that list,
     * later addAll calls on alllist show up after notifyDataSetChanged.
     */
    private void setAdapter(List<Contract.ResultBean.ContractListBean> list) {
        mAdapter = new ContractAdapter(mActivity, list, contract_type);
        xListView.setAdapter(mAdapter);
    }

    /**
     * The parameters shadow the fields of the same name. Callers pass the text of the time fields.
     */
    private void getDatas(String startTime,String endTime) {
        // When the user is not logged in, the login screen opens and no request is sent. The user
        // is read again, so the reload after logging in asks for that user's list.
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        if (!PreforenceUtils.getBooleanData("loginInfo", "isLogin")){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("from","contract");
            startActivity(intent);
            return;
        }
        // When the network check fails, no request is sent, and a load-more step is rolled back so
        // the same page is asked for next time.
        if (CommonUtil.getNetworkRequest(mActivity)) {

            // The page of this request is captured, so the reply decides between replace and
            // append by what was asked for, even if page changes meanwhile.
            final String reqPage = page;
            // The dialog is dismissed in both onSuccess and onFinish; only onFinish also covers a
            // failed request.
            final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(mActivity, "10");
            RequestParams params = new RequestParams();
            params.add("userCode", userCode);
            params.add("page", page);
            // Ten rows per page; load-more moves page up by one.
            params.add("pageCount", "10");
            params.add("grouping_cd",corpCode);
            params.add("contract_status",contract_status);
            params.add("contract_kind",contract_kind);
            params.add("reserve_plan_no",reserve_plan_no);
            params.add("contract_no",contract_no);
            params.add("frameContract_no",frameContractNo);
            params.add("category_code",category_code);
            // The product levels are sent as their label texts, that is the names, except
            // category_code, which is sent as a code.
            params.add("category_cd",tvCategory.getText().toString().trim());
            params.add("item_name",tvItemName.getText().toString().trim());
            params.add("item_texture",tvItemTexture.getText().toString().trim());
            params.add("item_model",tvItemModel.getText().toString().trim());
            params.add("startTime",startTime);
            params.add("endTime",endTime);
            params.add("prodclass", "");
            params.add("delivery_way","");
            params.add("mjhy", "");
            params.add("layout_no", "");
            // Screening keys are added after the drawer values, and each value is read as a
            // string.
            if (screening != null) for (String key : screening.keySet()) params.add(key, screening.getString(key));
            // 获取我的合同、订单列表；
            LoginManager.getLoginManager().getContractlist(params, new AsyncHttpResponseHandler(mActivity) {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    loadingDialog.dismiss();
                    Gson gson=new Gson();
                    String json=new String(arg2);
                    Contract contract = gson.fromJson(new String(arg2), Contract.class);
                    String code = contract.getCode();
                    // On page 1 the old rows are cleared before the code is checked, so a rejected
                    // first page leaves an empty list.
                    if (reqPage.equals("1")) {
                        alllist.clear();//将所有的记录清空
                    }
                    if(code.equals("1")){
                        if (contract.getResult()!=null){
                            totalAmount.setText(contract.getResult().getTotal_amount());
                            billWeight.setText(contract.getResult().getBill_weight());
                            totalWeight.setText(contract.getResult().getTotal_weight());
                            // For page 1, alllist becomes the returned list itself and gets a new
                            // adapter; later pages are appended into it in place.
                            list = contract.getResult().getContract_list();
                            if (reqPage.equals("1")) {
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                // When no adapter exists yet, a later page is neither appended nor
                                // shown.
                                if (mAdapter != null) {
                                    alllist.addAll(list);
                                    mAdapter.notifyDataSetChanged();//加载下一页，刷新
                                    xListView.stopLoadMore();
                                }
                            }
                        }
                    }else{
                        // A non-"1" code rebuilds the adapter over the current alllist, which is
                        // empty for page 1, and shows the server message.
                        setAdapter(alllist);
                        Toast.makeText(getActivity(), contract.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    super.onFailure(arg0, arg1, arg2, arg3);
                    // Rolls back the step made by onLoadMore so the next load-more asks for the
                    // same page: a failed "3" sets pageInt to 2, and the next load-more sends 3
                    // again. This reads the page field, not reqPage.
                    if (!page.equals("1")) {
                        pageInt -= 1;
                        page = String.valueOf(pageInt);
                    }
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            });

        } else if (!page.equals("1")) {
            pageInt -= 1;
            page = String.valueOf(pageInt);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivity; any other activity throws
        // ClassCastException here.
        mActivity = (MainActivity) activity;
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onRefresh() {
        // The refresh indicator is stopped as soon as the request is sent, without waiting for the
        // reply.
        pageInt = 1;
        page = "1";

        getDatas(tv_starttime.getText().toString(),tv_stopttime.getText().toString());

        xListView.stopRefresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // With no rows, page goes back to "1" without changing pageInt; otherwise the next page is
        // asked for, so after page 1 pageInt becomes 2 and page becomes "2".
        if (alllist.size()==0){
            page="1";
        }else{

            pageInt+=1;
            page=String.valueOf(pageInt);
        }
        getDatas(tv_starttime.getText().toString(),tv_stopttime.getText().toString());
        xListView.stopLoadMore();
    }

    /**
     * Reloads page 1 on any broadcast it receives, the same as RefreshPayReceiver.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            trackRefresh(1);
        }
    }
    /**
     * Asks for the product categories, then turns each one into a DictItemBean holding its code
     * and name, and opens the picker on tvProductCategories, which flagFor maps to 4.
     */
    private void getMyBaseDatas() {
        getNetDatasManagerNormal.selectProduct("1");
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void  getData(List<NormalEntity.NormalResultEntity.ParentEntity> list) {
                parentEntityList=list;
                List<DictItemBean> dictItemBeanList = new ArrayList<>();
                for (int i = 0; i < parentEntityList.size(); i++) {
                    DictItemBean dictItemBean = new DictItemBean();
                    dictItemBean.setDict_code(parentEntityList.get(i).getCategory_code());
                    dictItemBean.setDict_name(parentEntityList.get(i).getCategory_name());
                    dictItemBeanList.add(dictItemBean);
                }
                showBottomDialog(dictItemBeanList,tvProductCategories);
            }

            @Override
            public void getData(NormalEntity.NormalResultEntity normalResultEntity) {

            }
        });
    }
    /**
     * Sends the chosen level and the codes picked above it. The reply's valueCode and value become
     * dictionary entries, and the dialog is opened on the label matching clickFlag as it stands
     * when the reply arrives.
     */
    private void selectItemInfo() {
        getNetDatasManagerNormal.selectItemInfo(getActivity(), "", variety_type, category_code, variety_code, item_code, texture_code);
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void  getData(List<NormalEntity.NormalResultEntity.ParentEntity> list) {

                List<DictItemBean> dictItemBeanList = new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    DictItemBean dictItemBean = new DictItemBean();
                    dictItemBean.setDict_code(list.get(i).getValueCode());
                    dictItemBean.setDict_name(list.get(i).getValue());
                    dictItemBeanList.add(dictItemBean);
                }
                if (clickFlag == 5) {
                    showBottomDialog(dictItemBeanList,tvCategory);
                }else if (clickFlag == 6) {
                    showBottomDialog(dictItemBeanList,tvItemName);
                }else if (clickFlag ==7){
                    showBottomDialog(dictItemBeanList,tvItemTexture);
                }else if (clickFlag==8){
                    showBottomDialog(dictItemBeanList,tvItemModel);
                }
            }

            @Override
            public void getData(NormalEntity.NormalResultEntity normalResultEntity) {

            }
        });

    }

    /**
     * On a "reset" broadcast, closes the drawer and clears every filter field and label through
     * resetSearch, without reloading the list.
     */
    public class ResetSearchData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            drawerLayout.closeDrawer(llMenu);
             contract_status="";
             reserve_plan_no="";
             contract_no="";
             frameContractNo="";
             category_cd="";
             item_name="";
             item_texture="";
             item_model="";
             resetSearch();
        }
    }
}
