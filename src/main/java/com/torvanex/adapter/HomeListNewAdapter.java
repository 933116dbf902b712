/*
 * Builds the home screen list from typeList, with one row per entry: value 1 becomes a notice
 * block, 2 a resource block and 3 a footer web page. getItemViewType maps each entry to a view
 * type, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then
 * fills the row from the lists and urls given to the constructor. The notice block hosts a nested
 * list with its own NoticeAdapter and a link to NoticeActivity. The resource block hosts a
 * ResourcesXlistAdapter whose submit callback sends a purchase through GetNetDatasManagerNormal,
 * and the footer loads a page built from orderStatic_url.
 */
package com.torvanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvanex.activity.NoticeActivity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.util.AppUtils;
import com.torvanex.util.CommonSetWebView;
import com.torvanex.util.MyList;
import com.lange.torvanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页市场动态
 * 首页订单走势
 */
public class HomeListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;

    /**
     * Drives the whole list: its size is the item count, and the value at each position picks that
     * row's kind.
     */
    private List<Integer> typeList;

    /**
     * Handed to the NoticeAdapter that is built for each notice row.
     */
    private List<NoticeBean> noticeBeans;

    /**
     * Rows shown inside the resource block; when this list is empty the whole block is hidden.
     */
    private List<NormalEntity.NormalResultEntity.ParentEntity> resourceBeanList;

    /**
     * Passed to NoticeAdapter together with noticeBeans.
     */
    private String url; //一级url

    /**
     * Appended to a fixed base address to form the page loaded in the footer WebView.
     */
    private String orderStatic_url;  //明细url

    /**
     * The view type codes equal the values stored in typeList, so getItemViewType maps value n to
     * code n.
     */
    private final static int TYPE_RESOURCE = 2;

    private final static int TYPE_NOTICE = 1;

    private final static int TYPE_URL = 3;

    /**
     * Keeps the caller's lists themselves rather than copies, so changes made to them later are
     * read on the next bind.
     */
    public HomeListNewAdapter(Activity context, List<Integer> typeList, List<NoticeBean> noticeBeans, List<NormalEntity.NormalResultEntity.ParentEntity> resourceBeanList, String url, String orderStatic_url) {
        this.context = context;
        this.typeList = typeList;
        this.noticeBeans = noticeBeans;
        this.resourceBeanList = resourceBeanList;
        this.url = url;
        this.orderStatic_url = orderStatic_url;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each view type gets its own layout and holder class, and onBindViewHolder switches on
        // those classes.
        if (viewType == TYPE_NOTICE) {
            return new NoticeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_notice_list, viewGroup, false));
        } else if (viewType == TYPE_RESOURCE) {
            return new ResourceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_resource_list, viewGroup, false));
        } else if (viewType == TYPE_URL) {
            return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_home_footer, viewGroup, false));
        }
        else return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Dispatch is by holder class, which always matches the layout inflated for that row's
        // type.
        if (holder instanceof NoticeViewHolder) {
            final NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
            // The nested notice list is set up again with a fresh NoticeAdapter on every bind, so
            // each rebind shows the current noticeBeans.
            AppUtils.initListView(context, noticeViewHolder.xrvNotice, false, false);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the home list.
            noticeViewHolder.xrvNotice.setNestedScrollingEnabled(false);
            NoticeAdapter adapter = new NoticeAdapter(context, url, noticeBeans);
            noticeViewHolder.xrvNotice.setAdapter(adapter);

            // The more link opens NoticeActivity with no extras.
            noticeViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, NoticeActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ResourceViewHolder) {

            List<Integer> husbandry = new ArrayList<>();
            husbandry.add(1);
            husbandry.add(2);
            ResourceViewHolder resourceViewHolder = (ResourceViewHolder) holder;
            // With no resources the block is set to GONE and takes no space. The VISIBLE branch
            // restores a recycled holder that was hidden before.
            if (resourceBeanList.size()>0) {
                resourceViewHolder.llResource.setVisibility(View.VISIBLE);
                //数据
                final ResourcesXlistAdapter adapter = new ResourcesXlistAdapter(context, resourceBeanList);
                resourceViewHolder.xrvResource.setAdapter(adapter);
                // One manager is made per bind and shared by every submit from this block's rows.
                final GetNetDatasManagerNormal getNetDatasManagerNormal = new GetNetDatasManagerNormal(context);
                adapter.setMyData(new ResourcesXlistAdapter.GetMyData() {
                    @Override
                    public void submitDatas(NormalEntity.NormalResultEntity.ParentEntity parentEntity) {
                        // Sends the chosen row's listing, quantity, weight, metering and category,
                        // with an empty string and "1" as the fixed fifth and seventh arguments.
                        getNetDatasManagerNormal.submitPurchaseNormal(parentEntity.getListing_cd(), parentEntity.getInput_quantity(),
                                parentEntity.getInput_weight(), parentEntity.getBuy_item_metering(),"",
                                parentEntity.getCategory_cd(),"1");
                    }
                });

            }else {
                resourceViewHolder.llResource.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Loads the fixed base address followed by orderStatic_url, passing null as the
            // helper's last argument.
            CommonSetWebView.setIntWebSetting(context,footerViewHolder.webView, "http://203.0.113.10:80/" + orderStatic_url, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each Integer is unboxed for the comparison, so a null entry throws NullPointerException.
        // Values other than 1, 2 or 3 yield 0.
        if (typeList.get(position) == 1) {
            return TYPE_NOTICE;
        } else if (typeList.get(position) == 2) {
            return TYPE_RESOURCE;
        } else if (typeList.get(position) == 3)
            return TYPE_URL;
        return 0;
    }

    @Override
    public int getItemCount() {
        // Counts one row per typeList entry, however many notices or resources exist.
        return typeList.size();
    }

    //公告
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        public XRecyclerView xrvNotice;
        public TextView tvMore;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            tvMore = (TextView) itemView.findViewById(R.id.tvMore);
            xrvNotice = (XRecyclerView) itemView.findViewById(R.id.xrvNotice);
            //点线
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_sample);
            // The divider is added once, when the holder is created, so rebinding the same holder
            // does not stack decorations.
            xrvNotice.addItemDecoration(xrvNotice.new DividerItemDecoration(drawable));
        }
    }

    //资源
    public class ResourceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llResource;
        public MyList xrvResource;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            llResource = (LinearLayout) itemView.findViewById(R.id.llResource);

            xrvResource = (MyList) itemView.findViewById(R.id.xrvResource);
        }
    }

    //url
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.webView);
        }
    }

}
