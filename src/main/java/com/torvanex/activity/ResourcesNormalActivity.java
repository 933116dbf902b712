/*
 * Shows a paged, filterable list of resource listings for one resource type, using two rows of
 * tabs. The top row holds categories loaded by getMyBaseDatas. The second row holds the selected
 * category's varieties, and each variety tab opens a filter popup. Choices from that popup, the
 * search screen, the right-hand drawer and contract numbers arriving on LiveDataBus are kept in
 * activity fields, and getMyDatas sends them together whenever onRefresh or onLoadMore runs. The
 * come_from field is a one-shot marker that tells resetFirstTabMethod and resetChoseDatas which
 * filters to keep, and both of them clear it. A "refresh_resource" broadcast only reloads the cart
 * badge, while the LiveDataBus channel of the same name reloads the list.
 */
package com.torvanex.activity;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torvanex.adapter.ResourcesXlistAdapter;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.FrameWorkEntity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.entity.NormalEntity.NormalResultEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.view.TabClickWindow;
import com.torvanex.view.ViewMiddle;
import com.torvanex.xlistview.XListView;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ResourcesNormalActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Page counter kept in step with pageString; onRefresh sets both back to 1, and onLoadMore
     * increments this value and derives the string from it.
     */
    private int pageInt = 1;
    /**
     * Page number sent to the server; setRecycleViewAdapter treats "1" as a fresh list that
     * replaces the rows, and any other value as a page to append.
     */
    private String pageString = "1";

    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.tabLayout_one)
    TabLayout tabLayout_one;
    @BindView(R.id.tabLayout_two)
    TabLayout tabLayout_two;
    @BindView(R.id.line_below)
    View line_below;
    @BindView(R.id.relative_return_arrow)
    RelativeLayout relative_return_arrow;
    @BindView(R.id.shopping_car)
    ImageView shopping_car;
    @BindView(R.id.visible_dot)
    TextView visible_dot;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.linear_clear)
    LinearLayout linear_clear;
    @BindView(R.id.frameworkNo_linear)
    LinearLayout frameworkNo_linear;
    @BindView(R.id.frameworkNo_text)
    TextView frameworkNo_text;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_right)
    LinearLayout menu_right;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.et_search_spec)
    EditText etSearchSpec;
    @BindView(R.id.et_search_length)
    EditText etSearchLength;
    @BindView(R.id.et_search_width)
    EditText etSearchWidth;
    @BindView(R.id.et_search_texture)
    EditText etSearchTexture;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.resetButton)
    TextView resetButton;

    private ViewMiddle viewMiddle;
    private TabClickWindow tabClickWindow;
    private String category_name = "";
    private String variety_type = "";
    private String variety_name = "";
    private String category_code = "";
    private String variety_code = "";
    private TabLayout.Tab currentSecondtab;
    private int positionTabOne;
    private int positionTabTwo;
    private ResourcesXlistAdapter resourcesXlistAdapter;
    /**
     * Category tree from selectProduct: each entry gives one top tab, and its variety list gives
     * the second-row tabs, indexed by positionTabOne and positionTabTwo.
     */
    private List<NormalResultEntity.ParentEntity> parentEntityList;
    /**
     * Key of the currently opened variety, made of category_code followed by variety_type, and
     * handed to the filter popup.
     */
    private String mapKeyString;
    /**
     * One key per variety of the current category, in tab order, so index i in getValueChoseMap is
     * also the second-row tab whose label it updates.
     */
    private List<String> mapKeyGroupList = new ArrayList<>();
    private String searchName = "";
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private String item_code = "";
    private String item_texture = "";
    private String item_spec = "";
    private String item_length_s = "", item_width_s = "";
    private String warehome_name = "";
    private String size_msg = "";
    private String cutedgecode = "";
    private String toerancetype = "";
    private String userCode;
    private String token;
    /**
     * Rows shown in the list; on page 1 this becomes the very list returned by the server, and
     * later pages are appended to it in place.
     */
    private List<NormalResultEntity.ParentEntity> parentEntityListAll = new ArrayList<>();
    private String frameContractNo = "";
    private String grouping_cd;
    private String resource_type;
    private FrameWorkEntity frameWorkEntity;
    /**
     * Marker set just before a tab select or reset ("frameContract", "searchName",
     * "clearFrameWork") and cleared again by resetFirstTabMethod and resetChoseDatas.
     */
    private String come_from;
    private RefreshReceiver receiver;
    /**
     * Drawer search values; they change only when the confirm button is pressed, so they stay in
     * every request through tab changes and filter resets.
     */
    private String search_item_model;
    private String search_item_length;
    private String search_item_width;
    private String search_item_texture;
    private String search_thickness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resources_normal_activity);
        // ButterKnife.bind must run before intView and addListener, which touch the bound views.
        resource_type = getIntent().getStringExtra("resource_type");
        ButterKnife.bind(this);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        // The receiver is registered once per activity instance and unregistered in onDestroy.
        if (receiver == null) {
            receiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("refresh_resource");
            registerReceiver(receiver, intentFilter);
        }
        token = PreforenceUtils.getStringData("loginInfo", "token");
        grouping_cd = PreforenceUtils.getStringData("loginInfo", "corpCode");
        intView();
        addListener();
        // Starts the load chain: the category tabs built from this result select their first tab,
        // which fills the second row and calls onRefresh for page 1.
        getMyBaseDatas();
    }


    /**
     * Each load first refreshes the cart badge, then requests the page with every current filter.
     * getMyBaseDatas also registers a GetMyData callback on this same manager; here the list
     * overload feeds the adapter instead of building tabs.
     */
    private void getMyDatas() {
        getMyShoppingDatas("");
        getNetDatasManagerNormal.selectResourceList(xListView, category_code, variety_code, item_code, pageString, item_texture, item_spec, resource_type, searchName, frameContractNo, item_length_s, item_width_s, warehome_name, size_msg, cutedgecode, toerancetype,search_item_texture,search_item_model,search_item_length,search_item_width,search_thickness);
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(List<NormalResultEntity.ParentEntity> parentEntityList) {
                setRecycleViewAdapter(parentEntityList);
            }

            @Override
            public void getData(NormalResultEntity normalResultEntity) {

            }
        });
    }

    /**
     * Example: a refresh returning 20 rows swaps parentEntityListAll for that list and builds a
     * new adapter. A following load with pageString "2" that returns 20 more appends them, giving
     * 40 rows under the existing adapter. A null page-1 result empties the current list and still
     * rebuilds the adapter, so the list shows empty.
     */
    private void setRecycleViewAdapter(List<NormalResultEntity.ParentEntity> parentEntityList) {
        if ("1".equals(pageString)) {
            if (parentEntityList != null) {
                parentEntityListAll = parentEntityList;
            } else {
                if (parentEntityListAll != null) {
                    parentEntityListAll.clear();
                }
            }
            intViewAdapter();
        } else {
            parentEntityListAll.addAll(parentEntityList);
            resourcesXlistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new adapter is built for each first page, so it receives the category and contract number
     * current at that moment. Its submit callback sends one row's listing code, quantity, weight
     * and metering unit to submitPurchaseNormal, together with the same contract, category and
     * resource type.
     */
    private void intViewAdapter() {
        resourcesXlistAdapter = new ResourcesXlistAdapter(this, parentEntityListAll, category_name, category_code, resource_type, frameContractNo);
        xListView.setAdapter(resourcesXlistAdapter);
        resourcesXlistAdapter.setMyData(new ResourcesXlistAdapter.GetMyData() {
            @Override
            public void submitDatas(NormalResultEntity.ParentEntity normalResultEntity) {
                getNetDatasManagerNormal.submitPurchaseNormal(normalResultEntity.getListing_cd(), normalResultEntity.getInput_quantity(), normalResultEntity.getInput_weight()
                        , normalResultEntity.getBuy_item_metering(), frameContractNo, category_code, resource_type);
            }
        });
    }


    /**
     * Loads the category tree for resource_type; when it arrives, the top tabs are rebuilt and the
     * contract-number row is made visible.
     */
    private void getMyBaseDatas() {
        getNetDatasManagerNormal.selectProduct(resource_type);
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(List<NormalResultEntity.ParentEntity> parentEntityList) {
                ResourcesNormalActivity.this.parentEntityList = parentEntityList;
                setViewAndDatasOne();
                frameworkNo_linear.setVisibility(View.VISIBLE);
            }

            @Override
            public void getData(NormalResultEntity normalResultEntity) {

            }
        });
    }


    private void intView() {
        relative_return_arrow.setVisibility(View.VISIBLE);
        shopping_car.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // viewMiddle gets its own GetNetDatasManagerNormal instance, separate from the one that
        // loads the list.
        viewMiddle = new ViewMiddle(ResourcesNormalActivity.this, new GetNetDatasManagerNormal(this));
        tabClickWindow = new TabClickWindow(ResourcesNormalActivity.this, line_below);
        tabClickWindow.setValue(viewMiddle);
        // This activity is registered as the list listener, so XListView reports refresh and
        // load-more through onRefresh and onLoadMore.
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(ResourcesNormalActivity.this);
        intRefreshLiveDataBus();
        intRefreshTitleLiveDataBus();
    }

    private void intRefreshLiveDataBus() {
        LiveDataBus.get().with("refresh_resource", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String frameContractNoTemp /*单据编号*/) {
                // The value "refresh_resource" is a plain reload signal that keeps the contract
                // number already shown. Any other value is taken as the new contract number; an
                // empty one leaves the displayed text unchanged but is still used for the request.
                if ("refresh_resource".equals(frameContractNoTemp)) {
                    frameContractNo = frameworkNo_text.getText().toString();
                } else {
                    frameContractNo = frameContractNoTemp;
                }
                if (!CommonUtil.isNull(frameContractNo)) {
                    frameworkNo_text.setText(frameContractNo);
                }
                onRefresh();
            }
        });
    }

    private void intRefreshTitleLiveDataBus() {
        // Applies a contract chosen elsewhere by setting the contract number, category code and
        // variety code. If the number is non-empty, it shows the clear button and selects the top
        // tab whose category code matches.
        LiveDataBus.get().with("refresh_resource_title_and_data", FrameWorkEntity.class).observe(this, new Observer<FrameWorkEntity>() {
            @Override
            public void onChanged(@Nullable FrameWorkEntity mFrameWorkEntity) {
                frameWorkEntity = mFrameWorkEntity;
                String categoryNameTemp;
                frameContractNo = frameWorkEntity.getDscontractno();
                category_code = frameWorkEntity.getCategory_code();
                categoryNameTemp = frameWorkEntity.getCategory_name();
                variety_code = frameWorkEntity.getCategory_cd();
                if (!CommonUtil.isNull(frameContractNo)) {
                    linear_clear.setVisibility(View.VISIBLE);
                    frameworkNo_text.setText(frameContractNo);
                    for (int i = 0; i < parentEntityList.size(); i++) {
                        if (category_code.equals(parentEntityList.get(i).getCategory_code())) {
                            // come_from must be set before select(), because select() runs the tab
                            // listeners at once. A newly selected tab passes through
                            // resetChoseDatas, which keeps variety_code for this marker; an
                            // already selected tab goes through onTabReselected, which restores
                            // the variety labels.
                            come_from = "frameContract";
                            tabLayout_one.getTabAt(i).select();
                            // This runs after select() has rebuilt the second row, so the fresh
                            // tabs do not overwrite the label; the first variety tab shows the
                            // contract's category name.
                            setTabTextMethod(0, categoryNameTemp);
                            break;
                        }
                    }
                }
            }
        });
    }


    private void addListener() {
        relative_return_arrow.setOnClickListener(this);
        et_search.setOnClickListener(this);
        linear_clear.setOnClickListener(this);
        frameworkNo_linear.setOnClickListener(this);
        // Confirming the popup closes it and returns the current variety tab to its normal look.
        // It then turns the checked values into filter fields, clears the search text and reloads
        // from page 1.
        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {
            @Override
            public void confirmTextValue(Map<String, List<NormalResultEntity.ParentEntity>> mapParent1) {
                if (tabClickWindow.popupWindow != null) {
                    tabClickWindow.popupWindow.dismiss();
                }
                tabClickWindow.changeTabStatus(currentSecondtab, false, ResourcesNormalActivity.this);
                getValueChoseMap(mapParent1);
                searchName = "";
                et_search.setText(searchName);
                onRefresh();
            }
        });


        // Selecting a category resets paging, rebuilds the variety tabs for it and clears the old
        // filters; resetFirstTabMethod then issues the reload.
        tabLayout_one.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageString = "1";
                pageInt = 1;
                positionTabOne = tab.getPosition();
                category_code = parentEntityList.get(positionTabOne).getCategory_code();
                category_name = parentEntityList.get(positionTabOne).getCategory_name();
                setViewAndDatasTwo(positionTabOne);
                if (tabClickWindow.popupWindow != null) {
                    tabClickWindow.popupWindow.dismiss();
                }
                resetFirstTabMethod();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a category acts only right after a contract or search was applied:
                // every variety tab gets its own name back, and the filters are reset according to
                // come_from.
                if ("frameContract".equals(come_from) || "searchName".equals(come_from)) {
                    int size = parentEntityList.get(positionTabOne).getVarietyList().size();
                    for (int i = 0; i < size; i++) {
                        setTabTextMethod(i, parentEntityList.get(positionTabOne).getVarietyList().get(i).getVariety_name());
                    }
                    resetFirstTabMethod();
                }
            }
        });

        tabLayout_two.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the tab and its variety type, builds the keys for the popup, opens the
                // popup and closes the drawer if it is open. Example: category_code "A" with
                // variety types "0", "1", "2" gives mapKeyString "A1" for the second tab and
                // mapKeyGroupList ["A0", "A1", "A2"].
                currentSecondtab = tab;
                positionTabTwo = tab.getPosition();
                variety_type = parentEntityList.get(positionTabOne).getVarietyList().get(positionTabTwo).getVariety_type();
                variety_name = parentEntityList.get(positionTabOne).getVarietyList().get(positionTabTwo).getVariety_name();
                mapKeyString = category_code + variety_type;
                mapKeyGroupList.clear();
                for (int i = 0; i < parentEntityList.get(positionTabOne).getVarietyList().size(); i++) {
                    mapKeyGroupList.add(category_code + parentEntityList.get(positionTabOne).getVarietyList().get(i).getVariety_type());
                }
                startAnimationMethod();
                if (drawerLayout.isDrawerOpen(menu_right)) {
                    drawerLayout.closeDrawer(menu_right);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Moving away from a variety tab resets that tab's look through tabClickWindow.
                tabClickWindow.changeTabStatus(tab, false, ResourcesNormalActivity.this);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the open variety tab again reopens its popup.
                startAnimationMethod();
                if (drawerLayout.isDrawerOpen(menu_right)) {
                    drawerLayout.closeDrawer(menu_right);
                }
            }
        });
    }

    /**
     * Clears the popup filters and reloads page 1. With "searchName" or "clearFrameWork" it also
     * drops the variety code and contract number. "clearFrameWork" and "frameContract" also clear
     * the search text, while "searchName" keeps it. The drawer values are not touched.
     */
    private void resetFirstTabMethod() {
        if ("searchName".equals(come_from) || "clearFrameWork".equals(come_from)) {
            variety_code = "";
            frameContractNo = "";
            frameworkNo_text.setText(frameContractNo);
            if ("clearFrameWork".equals(come_from)) {
                searchName = "";
                et_search.setText(searchName);
            }
        }
        if ("frameContract".equals(come_from)) {
            searchName = "";
            et_search.setText(searchName);
        }
        viewMiddle.mapParent.clear();
        item_code = "";
        item_texture = "";
        item_spec = "";
        item_length_s = "";
        item_width_s = "";
        warehome_name = "";
        size_msg = "";
        cutedgecode = "";
        toerancetype = "";
        // come_from is cleared before onRefresh, so the marker affects only this one reset.
        come_from = "";
        onRefresh();
    }

    /**
     * Hands the current variety, keys and filter codes to tabClickWindow.startAnimation for the
     * popup of the selected variety tab.
     */
    private void startAnimationMethod() {
        tabClickWindow.startAnimation(resource_type, positionTabTwo, viewMiddle, variety_type, category_code, variety_code, item_code, item_texture, ResourcesNormalActivity.this, currentSecondtab, mapKeyString, mapKeyGroupList);
    }

    /**
     * More than four categories makes the row scrollable; four or fewer keeps it fixed. The first
     * addTab on the emptied row selects that tab, which runs onTabSelected and starts the first
     * list load.
     */
    private void setViewAndDatasOne() {
        tabLayout_one.removeAllTabs();
        if (parentEntityList.size() > 4) {
            tabLayout_one.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout_one.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < parentEntityList.size(); i++) {
            tabLayout_one.addTab(tabLayout_one.newTab().setText(parentEntityList.get(i).getCategory_name()));
        }
    }

    /**
     * Tabs are added unselected, so building the row opens no popup. positionTabOne must already
     * hold this category, because getTabView reads it for the labels.
     */
    private void setViewAndDatasTwo(int position) {
        int size = parentEntityList.get(position).getVarietyList().size();
        tabLayout_two.removeAllTabs();
        if (size > 4) {
            tabLayout_two.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout_two.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < size; i++) {
            tabLayout_two.addTab(tabLayout_two.newTab(), false);
            tabLayout_two.getTabAt(i).setCustomView(getTabView(i));
        }
        resetChoseDatas();
    }


    /**
     * Inflates one variety tab with the name of the variety at this position in the current
     * category. setTabTextMethod later looks up the text_title view inside it.
     */
    public View getTabView(int position) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView text_title = view1.findViewById(R.id.text_title);
        ImageView imageView = view1.findViewById(R.id.imag_title);
        text_title.setText(parentEntityList.get(positionTabOne).getVarietyList().get(position).getVariety_name());
        text_title.setTextColor(ContextCompat.getColor(this, R.color.brown));
        imageView.setImageResource(R.drawable.drop_down_gray_60);
        return view1;
    }

    /**
     * Clears every popup filter field. variety_code is kept only when a contract set it
     * ("frameContract"), in which case the search text is cleared instead. Clearing come_from
     * makes the marker apply once.
     */
    private void resetChoseDatas() {
        if (!"frameContract".equals(come_from)) {
            variety_code = "";
        } else {
            searchName = "";
            et_search.setText(searchName);
        }
        item_code = "";
        item_texture = "";
        item_spec = "";
        item_length_s = "";
        item_width_s = "";
        warehome_name = "";
        size_msg = "";
        cutedgecode = "";
        toerancetype = "";
        come_from = "";
    }

    /**
     * For each key of the current category, checked entries are joined, codes with commas and
     * labels with spaces. The last character of the key picks the field: 0 variety_code, 1
     * item_code, 2 item_texture, 3 item_spec, 5 item_length_s, 6 item_width_s, 7 warehome_name, 8
     * cutedgecode, 9 size_msg. A key ending in "10" picks toerancetype.
     */
    private void getValueChoseMap(Map<String, List<NormalResultEntity.ParentEntity>> mapParent) {
        List<NormalResultEntity.ParentEntity> aDatas;
        resetChoseDatas();
        for (int i = 0; i < mapKeyGroupList.size(); i++) {
            String key = mapKeyGroupList.get(i);
            int index = 0;
            String codeString = "";
            String textString = "";
            aDatas = mapParent.get(key);
            if (aDatas != null) {
                for (int k = 0; k < aDatas.size(); k++) {
                    if (aDatas.get(k).isCheck()) {
                        if (index == 0) {
                            index++;
                            // Suffixes 1, 2 and 3 send the displayed value itself, and other
                            // suffixes send the entry's value code. Example: key "A2" with checked
                            // values "X" and "Y" gives codeString "X,Y" and textString "X Y".
                            if (key.endsWith("1") || key.endsWith("2") || key.endsWith("3")) {
                                codeString = aDatas.get(k).getValue();
                            } else {
                                codeString = aDatas.get(k).getValueCode();
                            }
                            textString = aDatas.get(k).getValue();
                        } else {

                            if (key.endsWith("1") || key.endsWith("2") || key.endsWith("3")) {
                                codeString += "," + aDatas.get(k).getValue();
                            } else {
                                codeString += "," + aDatas.get(k).getValueCode();
                            }
                            textString += " " + aDatas.get(k).getValue();
                        }
                    }
                }

            }
            boolean emptyCodeString = CommonUtil.isNull(codeString);
            boolean emptyTextString = CommonUtil.isNull(textString);
            if (emptyCodeString && emptyTextString) {
                // With nothing checked, the field becomes empty and the tab gets back its fixed
                // default title. The "10" test keeps tolerance keys, which also end in "0", out of
                // the variety branch.
                if (key.endsWith("0") && !"10".equals(key.substring(key.length() - 2, key.length()))) {
                    variety_code = codeString;
                    setTabTextMethod(i, "品种");
                } else if (key.endsWith("1")) {
                    item_code = codeString;
                    setTabTextMethod(i, "品名");
                } else if (key.endsWith("2")) {
                    item_texture = codeString;
                    setTabTextMethod(i, "材质");
                } else if (key.endsWith("3")) {
                    item_spec = codeString;
                    setTabTextMethod(i, "规格");
                } else if (key.endsWith("5")) {
                    item_length_s = codeString;
                    setTabTextMethod(i, "长度");
                } else if (key.endsWith("6")) {
                    item_width_s = codeString;
                    setTabTextMethod(i, "宽度");
                } else if (key.endsWith("7")) {
                    warehome_name = codeString;
                    setTabTextMethod(i, "仓库");
                } else if (key.endsWith("9")) {
                    size_msg = codeString;
                    setTabTextMethod(i, "尺寸信息");
                } else if (key.endsWith("8")) {
                    cutedgecode = codeString;
                    setTabTextMethod(i, "切边方式");
                } else if ("10".equals(key.substring(key.length() - 2, key.length()))) {
                    toerancetype = codeString;
                    setTabTextMethod(i, "公差");
                }
            } else {
                // With a selection, the field gets the joined codes and the tab shows the joined
                // labels. A key with an unlisted suffix, such as "4", sets no field, but its label
                // is still updated.
                if (key.endsWith("0") && !"10".equals(key.substring(key.length() - 2, key.length()))) {
                    variety_code = codeString;
                } else if (key.endsWith("1")) {
                    item_code = codeString;
                } else if (key.endsWith("2")) {
                    item_texture = codeString;
                } else if (key.endsWith("3")) {
                    item_spec = codeString;
                } else if (key.endsWith("5")) {
                    item_length_s = codeString;
                } else if (key.endsWith("6")) {
                    item_width_s = codeString;
                } else if (key.endsWith("7")) {
                    warehome_name = codeString;
                } else if (key.endsWith("9")) {
                    size_msg = codeString;
                } else if (key.endsWith("8")) {
                    cutedgecode = codeString;
                } else if ("10".equals(key.substring(key.length() - 2, key.length()))) {
                    toerancetype = codeString;
                }
                setTabTextMethod(i, textString);
            }
        }
    }

    /**
     * Works only on second-row tabs built by setViewAndDatasTwo, since it reads their custom view;
     * position must name an existing tab.
     */
    private void setTabTextMethod(int position, String name) {
        TextView textView1 = tabLayout_two.getTabAt(position).getCustomView().findViewById(R.id.text_title);
        textView1.setText(name);
    }

    @Override
    public void onClick(View v) {
        Intent dintent;
        switch (v.getId()) {
            case R.id.confirmButton:
                // The drawer values are read only here and are sent with every later load until
                // the next confirm.
                search_item_texture = etSearchTexture.getText().toString().trim();
                search_item_model = etSearchSpec.getText().toString().trim();
                search_item_length = etSearchLength.getText().toString().trim();
                search_item_width = etSearchWidth.getText().toString().trim();
                drawerLayout.closeDrawer(menu_right);
                onRefresh();
                break;
            case R.id.tvSearch:
                if (tabClickWindow.popupWindow != null) {
                    tabClickWindow.popupWindow.dismiss();
                }
                drawerLayout.openDrawer(menu_right);
                break;
            case R.id.resetButton:
                // Clears only the drawer inputs; the saved search values stay in use until confirm
                // is pressed.
                etSearchTexture.setText("");
                etSearchSpec.setText("");
                etSearchLength.setText("");
                etSearchWidth.setText("");
                break;
            case R.id.linear_clear:
                // The current category tab is reselected before come_from is set, so
                // onTabReselected sees the previous marker. resetFirstTabMethod then runs with
                // "clearFrameWork", dropping the contract, variety code and search text, and
                // reloads.
                linear_clear.setVisibility(View.GONE);
                tabLayout_one.getTabAt(positionTabOne).select();
                come_from = "clearFrameWork";
                resetFirstTabMethod();
                break;
            case R.id.frameworkNo_linear:
                // Started with startActivity, so nothing comes back through onActivityResult for
                // this screen.
                dintent = new Intent(this, FrameworkActivity.class);
                dintent.putExtra("is_have", "1");
                dintent.putExtra("select_type", resource_type);
                startActivity(dintent);
                break;
            case R.id.et_search:
                // Request code 1 matches the search branch of onActivityResult.
                dintent = new Intent(this, SearchNormalActivity.class);
                dintent.putExtra("search_name", et_search.getText().toString().trim());
                startActivityForResult(dintent, 1);
                break;
            case R.id.relative_return_arrow:
                if (tabClickWindow.popupWindow != null) {
                    tabClickWindow.popupWindow.dismiss();
                }
                finish();
                break;
            case R.id.shopping_car:
                dintent = new Intent(this, CarActivity.class);
                dintent.putExtra("come_from", "multiple_activity");
                // Request code 3 matches the branch in onActivityResult that closes this screen
                // when the cart returns result code 3.
                startActivityForResult(dintent, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Each branch needs the result code to equal its request code; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            searchName = data.getStringExtra("searchName");
            // The clear button is shown only for a non-empty search, but an empty result still
            // sets come_from and reloads.
            if (!searchName.isEmpty()) {
                linear_clear.setVisibility(View.VISIBLE);
            }
            et_search.setText(searchName);
            come_from = "searchName";
            onRefresh();
        } else if (requestCode == 3 && resultCode == 3) {
            finish();
        }
    }


    /**
     * Starts again from page 1, so setRecycleViewAdapter replaces the rows instead of appending.
     */
    @Override
    public void onRefresh() {
        pageString = "1";
        pageInt = 1;
        getMyDatas();
    }

    /**
     * Example: after pages 1 and 2, pageInt is 2; this call makes it 3 and requests "3", whose
     * rows are appended.
     */
    @Override
    public void onLoadMore() {
        pageInt++;
        pageString = String.valueOf(pageInt);
        getMyDatas();
    }


    /**
     * Runs only when the network check passes. On msgcode "1", the badge shows the item count of
     * the first cart in the result, or "0" when there is none. Any other code shows the server
     * message in a toast, and a null result leaves the badge unchanged.
     */
    public void getMyShoppingDatas(String listing_cd) {
        if (CommonUtil.getNetworkRequest(ResourcesNormalActivity.this)) {
            LoginManager.getLoginManager().getShoppingCar(userCode, grouping_cd, listing_cd, new AsyncHttpResponseHandler(ResourcesNormalActivity.this) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    NormalEntity normalEntity = new Gson().fromJson(new String(bytes), NormalEntity.class);
                    if ("1".equals(normalEntity.getMsgcode())) {
                        if (normalEntity.getResult() != null) {
                            if (normalEntity.getResult().getShoppingCarList() != null && normalEntity.getResult().getShoppingCarList().size() > 0) {
                                visible_dot.setText(normalEntity.getResult().getShoppingCarList().get(0).getItemList().size() + "");
                            } else {
                                visible_dot.setText("0");
                            }
                        }
                    } else {
                        Toast.makeText(ResourcesNormalActivity.this, normalEntity.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键：关闭弹出窗口
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (tabClickWindow.popupWindow != null) {
                        tabClickWindow.popupWindow.dismiss();
                    }
                }

                break;
        }
        // Returning super's result lets the back key also run the default handling after the popup
        // is dismissed.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the "refresh_resource" broadcast by reloading only the cart badge, not the list.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMyShoppingDatas("");
        }
    }
}
