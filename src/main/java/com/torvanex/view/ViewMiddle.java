/*
 * Holds the lower half of a selection screen: a three-column grid of choices with reset and
 * confirm buttons. selectItemInfo loads the list for a given key, either from the network through
 * GetNetDatasManagerNormal or from the mapParent cache, and feeds it to a fresh ViewMiddleAdapter.
 * Confirm has the adapter apply its choices, passes mapParent with the current key and key group
 * to CommonUtil.removeMapDatas, then hands the map to the OnSelectListener.
 */
package com.torvanex.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvanex.adapter.ViewMiddleAdapter;
import com.torvanex.entity.NormalEntity.NormalResultEntity;
import com.torvanex.entity.NormalEntity.NormalResultEntity.ParentEntity;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.util.CommonUtil;
import com.lange.torvanex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 选择界面下半部分，数据展示
 */

public class ViewMiddle extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.button_reset)
    TextView button_reset;
    @BindView(R.id.button_confirm)
    TextView button_confirm;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Cache of loaded lists by key; it is public and is passed whole to the listener on confirm.
     */
    public Map<String, List<NormalResultEntity.ParentEntity>> mapParent;
    private ViewMiddleAdapter viewMiddleAdapter;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private OnSelectListener mOnSelectListener;
    /**
     * Key and key group from the last selectItemInfo call; onClick reads them at confirm time.
     */
    private String mapKeyString;
    private List<String> mapKeyGroupList;

    public ViewMiddle(Activity activity, GetNetDatasManagerNormal getNetDatasManagerNormal) {
        super(activity);
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_middle, this, true);
        ButterKnife.bind(this);
        button_reset.setOnClickListener(this);
        button_confirm.setOnClickListener(this);
        mapParent = new HashMap<>();
        this.getNetDatasManagerNormal = getNetDatasManagerNormal;
    }

    /**
     * Three cases: an empty cache always requests; a non-empty cache without this key hides the
     * button bar and requests; a cached key rebuilds the grid from memory with no request.
     * Example: with key A loaded, pressing B requests, and pressing A again reuses the cached
     * list.
     */
    public void selectItemInfo(String latestTime, String tradeInfo, String code_str, String variety_code, String label, String unclose, String mapKeyString, List<String> mapKeyGroupList) {
        this.mapKeyString = mapKeyString;
        this.mapKeyGroupList = mapKeyGroupList;
        //防止多次重复请求
        if (mapParent.size() > 0) {
            if (mapParent.get(this.mapKeyString) == null) {
                //准备再请求网络
                linear_bottom.setVisibility(View.GONE);
                getNetDatasManagerNormal.selectItemInfo(activity, latestTime, tradeInfo, code_str, variety_code, label, unclose);
                getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(List<ParentEntity> parentEntities) {
                        // The key is the one passed with this request, so a later call that
                        // changes mapKeyString does not redirect where this list is stored.
                        mapParent.put(mapKeyString, parentEntities);
                        setRecycleViewAdapter(parentEntities, variety_code);
                        // The button bar is shown only once data for the key has arrived.
                        linear_bottom.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void getData(NormalResultEntity result) {

                    }
                });
            } else {
                setRecycleViewAdapter(mapParent.get(this.mapKeyString), variety_code);
            }
        } else {
            //未请求网络数据
            getNetDatasManagerNormal.selectItemInfo(activity, latestTime, tradeInfo, code_str, variety_code, label, unclose);
            getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                @Override
                public void getData(List<ParentEntity> parentEntities) {
                    // Uses the mapKeyString parameter, not the field, as in the branch above.
                    mapParent.put(mapKeyString, parentEntities);
                    setRecycleViewAdapter(parentEntities, variety_code);
                    linear_bottom.setVisibility(View.VISIBLE);
                }

                @Override
                public void getData(NormalResultEntity result) {
                }
            });
        }
    }

    /**
     * A new adapter and a three-column GridLayoutManager are made on every call, so onClick always
     * acts on the adapter for the list shown last.
     */
    private void setRecycleViewAdapter(List<ParentEntity> parentEntities, String variety_code) {
        viewMiddleAdapter = new ViewMiddleAdapter(activity, parentEntities, variety_code);
        recycle_view.setAdapter(viewMiddleAdapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 3);
        recycle_view.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                // viewMiddleAdapter and mOnSelectListener must already be set: the first by a
                // completed load, the second through setOnSelectListener.
                viewMiddleAdapter.confrimButtonDatas();
                CommonUtil.removeMapDatas(mapKeyGroupList,mapKeyString,mapParent);
                mOnSelectListener.confirmTextValue(mapParent);
                break;
            case R.id.button_reset:
                // Reset only touches the adapter; mapParent and the listener are left alone.
                viewMiddleAdapter.resetDatas();
                break;
            default:
                break;
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    /**
     * Receives the cache after confirm; the map is the same object ViewMiddle keeps, not a copy.
     */
    public interface OnSelectListener {
        void confirmTextValue(Map<String, List<NormalResultEntity.ParentEntity>> map);
    }

}
