/*
 * Static helpers shared across screens: parsing the msgcode and msg fields of server JSON, network
 * checks, dialogs and list setup, input validation and number formatting, code-to-label mappings
 * for contract fields, the version check and download progress dialog, news paging, and share and
 * font-size dialogs. Some helpers keep static state: intProgressDialogMethod creates
 * mProgressDialog, which DownloadReceiver reads, and each first-page news load replaces
 * newsAddImage, read through getNewsAddImage. Network-bound helpers call getNetworkRequest first
 * and return after its toast when offline.
 */
package com.torvanex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lange.torvanex.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.torvanex.adapter.NewsHeadlineAdaptr;
import com.torvanex.base.MyApplication;
import com.torvanex.entity.NewsEntity;
import com.torvanex.entity.NormalEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.manager.GetNetDatasManagerNormal;
import com.torvanex.manager.LoginManager;
import com.torvanex.view.ADInfo;
import com.torvanex.xlistview.XListView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 公共工具类
 */
public class CommonUtil {
    /**
     * 下载新版本时的进度框，DownloadReceiver据此更新进度
     */
    public static ProgressDialog mProgressDialog;
    /**
     * 资讯页轮播图数据（资讯列表第一页返回的recommonDataList）
     */
    private static ArrayList<NewsEntity.ResultBean.NewsEntityDatas> newsAddImage = new ArrayList<>();

    // ---------------------------------------返回数据解析---------------------------------------------------

    /**
     * 服务器是否受理：msgcode为"1"，或"2"（需确认后再提交）
     */
    public static boolean IsForNet(String json) {
        // Goes through getStringNodeValue, so a missing or JSON-null msgcode gives "" and false,
        // while a numeric msgcode 1 is read as "1" and accepted. Invalid JSON also gives false,
        // without logging.
        try {
            String msgcode = getStringNodeValue(new JSONObject(json), "msgcode");
            return "1".equals(msgcode) || "2".equals(msgcode);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 服务器返回的提示信息msg
     */
    public static String getServierInfosParser(String json) {
        // Returns "" when the JSON is invalid or msg is missing or null.
        try {
            return getStringNodeValue(new JSONObject(json), "msg");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 节点的字符串值，不存在或为null时返回""
     */
    public static String getStringNodeValue(JSONObject jsonObject, String key) {
        // isNull is checked first because optString would turn a JSON null into the text "null"; a
        // null object also gives "".
        if (jsonObject == null || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key);
    }

    // ---------------------------------------网络与界面---------------------------------------------------

    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager counts as offline, as does a network that exists but is
        // not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络可用时返回true，否则提示并返回false
     */
    public static boolean getNetworkRequest(Context context) {
        // Callers use this as a guard: false means the unavailable-network toast has already been
        // shown.
        if (isNetworkAvailable(context)) {
            return true;
        }
        MyToastView.showToast("网络不可用，请检查网络", context);
        return false;
    }

    /**
     * Registers a receiver that only this app's own broadcasts reach: not exported from Android 13
     * on, and before that guarded by the app's signature permission (declared in the manifest).
     */
    public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the RECEIVER_NOT_EXPORTED flag is passed; below that the broadcast
        // permission is the package name plus .permission.OWN_BROADCAST, and the null scheduler
        // delivers onReceive on the main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".permission.OWN_BROADCAST", null);
        }
    }

    /**
     * 创建并显示等待框
     */
    public static LoadingDialog setDialog_wait(Context context, String type) {
        // The dialog is shown before returning; the caller owns it and has to dismiss it, as the
        // request handlers do in onFinish.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void launchActivity(Activity from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    /**
     * setFocusableInTouchMode is needed for requestFocus to succeed while the device is in touch
     * mode.
     */
    public static void getFocusable(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Display height from the resources' metrics, which can leave out system bars, unlike
     * getRealHeight.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕真实高度（含导航栏）
     */
    public static int getRealHeight() {
        // Uses the application context, so no Activity is needed; getRealMetrics reports the full
        // display height including system decorations.
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 是否显示了导航栏：真实高度大于可用高度
     */
    public static boolean isShowNavBar(Context context) {
        // For example, a real height of 2340 and a usable height of 2208 give true; equal heights
        // give false.
        return getRealHeight() > getScreenHeight(context);
    }

    /**
     * A null or file scheme returns the URI's path directly; other URIs are queried for the
     * MediaStore DATA column, and the result is null when there is no row or no such column.
     */
    public static String getRealFilePath(Activity activity, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            // The cursor is closed whether or not a path was found.
            cursor.close();
        }
        return path;
    }

    public static void deleteFile(String path) {
        // A null path is ignored, and the result of delete is not checked, so a missing file is
        // skipped silently.
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Sets the divider drawable with a 1 pixel height and turns on pull-up loading.
     */
    public static void intXlistView(Activity activity, XListView xListView) {
        xListView.setDivider(activity.getResources().getDrawable(R.drawable.list_item_divider));
        xListView.setDividerHeight(1);
        xListView.setPullLoadEnable(true);
    }

    /**
     * 下拉刷新、上拉加载
     */
    public static void intPulltoRefreshScroView(PullToRefreshScrollView scrollView) {
        // BOTH enables pulling from the top and the bottom; the first proxy labels the top, the
        // second the bottom.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout start = scrollView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        ILoadingLayout end = scrollView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载");
    }

    // ---------------------------------------校验与格式---------------------------------------------------

    public static boolean isNull(String str) {
        // Whitespace-only text counts as empty, e.g. "  " gives true.
        return str == null || "".equals(str.trim());
    }

    /**
     * Same rule as AppUtils.isPhoneNumberValid: the whole string is 1 plus ten digits.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 正整数
     */
    public static boolean isQuantityt(String str) {
        // Whole-string match with no leading zero: "10" passes, while "0", "01", "-1" and "1.5"
        // fail.
        return str != null && str.matches("[1-9]\\d*");
    }

    /**
     * 以数字开头的数值，如"5"、"2.5"
     */
    public static boolean isStartWithNumber(String str) {
        // The whole string must be digits with an optional fraction: "5", "2.5" and "5." pass,
        // while ".5", "5a" and "-1" fail.
        return str != null && str.matches("\\d+(\\.\\d*)?");
    }

    /**
     * type "0"、"2"：金额，两位小数；"1"：重量，三位小数；"3"：最多三位小数，整数不带小数点
     */
    public static String decimalFormat(double value, String type) {
        // Any type other than "1" or "3", including null, gets two decimals; 2.5 gives "2.50" for
        // "0", "2.500" for "1" and "2.5" for "3", and 3.0 gives "3" for "3".
        String pattern;
        if ("1".equals(type)) {
            pattern = "0.000";
        } else if ("3".equals(type)) {
            pattern = "0.###";
        } else {
            pattern = "0.00";
        }
        // DecimalFormat takes the default locale's symbols, so the decimal separator follows the
        // device locale.
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 四舍五入到scale位小数后的数值文本，如getFormat(3, 6)得"6.0"，getFormat(3, 2.33333)得"2.333"
     */
    public static String getFormat(int scale, double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 is rounded from its decimal
        // form to 2.68 at scale 2; converting back to double drops trailing zeros, so 1.50 prints
        // as "1.5".
        return String.valueOf(BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue());
    }

    public static double getTwoDecimal(double value) {
        // Same rounding as getFormat at two places, e.g. 1.005 gives 1.01, but returned as a
        // double.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---------------------------------------大合同---------------------------------------------------

    /**
     * 审核状态（筛选：1 审核中，2 已审核）
     */
    public static String getStatus(String status) {
        // Codes other than "1" and "2" are returned unchanged and null becomes ""; the mappings
        // below share this fallback.
        if ("1".equals(status)) {
            return "审核中";
        } else if ("2".equals(status)) {
            return "已审核";
        }
        return status == null ? "" : status;
    }

    /**
     * 运输方式：1 汽运，2 火运
     */
    public static String getTransType(String transType) {
        if ("1".equals(transType)) {
            return "汽运";
        } else if ("2".equals(transType)) {
            return "火运";
        }
        return transType == null ? "" : transType;
    }

    /**
     * 转运方式：1 包到价，2 代付，3 到付
     */
    public static String getTransSettleType(String transSettleType) {
        if ("1".equals(transSettleType)) {
            return "包到价";
        } else if ("2".equals(transSettleType)) {
            return "代付";
        } else if ("3".equals(transSettleType)) {
            return "到付";
        }
        return transSettleType == null ? "" : transSettleType;
    }

    /**
     * 合同类型：1 普通合同，2 长约合同
     */
    public static String getBigContractType(String bigContractType) {
        if ("1".equals(bigContractType)) {
            return "普通合同";
        } else if ("2".equals(bigContractType)) {
            return "长约合同";
        }
        return bigContractType == null ? "" : bigContractType;
    }

    /**
     * 审核结果，与提交审核的type一致：0 驳回，1 撤回，2 终审通过，3 提交下一审核人
     */
    public static String getContrctResult(String contractResult) {
        // "0" is mapped too, so the known result codes run from 0 to 3.
        if ("0".equals(contractResult)) {
            return "驳回";
        } else if ("1".equals(contractResult)) {
            return "撤回";
        } else if ("2".equals(contractResult)) {
            return "终审通过";
        } else if ("3".equals(contractResult)) {
            return "提交下一审核人";
        }
        return contractResult == null ? "" : contractResult;
    }

    /**
     * 只保留当前分组（mapKeyGroupList）的筛选数据
     */
    public static void removeMapDatas(List<String> mapKeyGroupList, String mapKeyString, Map<String, List<NormalEntity.NormalResultEntity.ParentEntity>> mapParent) {
        // Keeps an entry only when its key equals mapKeyString or is in mapKeyGroupList, e.g. keys
        // a, b, c with mapKeyString a and list [c] leave a and c. Removing through the iterator
        // avoids a ConcurrentModificationException while walking the key set.
        Iterator<String> iterator = mapParent.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.equals(mapKeyString) && !mapKeyGroupList.contains(key)) {
                iterator.remove();
            }
        }
    }

    // ---------------------------------------版本号---------------------------------------------------

    public static ProgressDialog intProgressDialogMethod(Activity activity) {
        // Each call replaces the static dialog that DownloadReceiver updates, so it has to run
        // before a download reports progress; the dialog is not shown here, has a maximum of 100
        // to match the service's percentages, and cannot be cancelled.
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    /**
     * 检查服务器版本；type "1" 启动时自动检查，"2" 手动检查（已是最新时提示）
     */
    public static void getNetVersionMethod(final Activity activity, final PermissionsUtils.IPermissionsResult permissionsResult, final String type) {
        // GetNetDatasManagerNormal fetches the current version and getData compares it with
        // MyApplication's localVersion; a newer version stores download_url in MyApplication's
        // downLoadUrl before the update dialog appears, and the update button only starts a
        // PermissionsUtils check of NetURL.PERMISSIONS with permissionsResult as its callback.
        GetNetDatasManagerNormal getNetDatasManagerNormal = new GetNetDatasManagerNormal(activity);
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(NormalEntity.NormalResultEntity result) {
                final String version = result.getVersion_android();
                if (isNewVersion(version, MyApplication.getInstance().localVersion)) {
                    MyApplication.getInstance().downLoadUrl = result.getDownload_url();
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本")
                            .setMessage("最新版本：" + version)
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionsUtils.getInstance().chekPermissions(activity, NetURL.PERMISSIONS, permissionsResult, 1);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else if ("2".equals(type)) {
                    // Only a manual check (type "2") reports that the version is current; any
                    // other type stays silent.
                    MyToastView.showToast("已是最新版本", activity);
                }
            }

            // The list form of the callback is not used by the version check.
            @Override
            public void getData(List<NormalEntity.NormalResultEntity.ParentEntity> resultEntities) {
            }
        });
        // The listener is set before the request starts, so the reply has somewhere to go.
        getNetDatasManagerNormal.getCurrentVersion();
    }

    /**
     * 逐段比较版本号，如"1.0.10"比"1.0.9"新
     */
    private static boolean isNewVersion(String serverVersion, String localVersion) {
        // Compares dot-separated segments numerically from the left, padding the shorter version
        // with zeros: "1.0.10" against "1.0.9" decides at 10 > 9 and gives true, while "1.0"
        // against "1.0.0" is equal and gives false. A blank server version is never newer, and a
        // blank local version makes any nonzero server segment newer.
        if (isNull(serverVersion)) {
            return false;
        }
        String[] server = serverVersion.split("\\.");
        String[] local = isNull(localVersion) ? new String[0] : localVersion.split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? versionPart(server[i]) : 0;
            int l = i < local.length ? versionPart(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        // Non-digits are stripped before parsing, so "2beta" counts as 2 and "rc" as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------------------------------------资讯---------------------------------------------------

    /**
     * 加载一页资讯到xListView：第一页新建NewsHeadlineAdaptr，之后的页追加；
     * 第一页的轮播图存入getNewsAddImage()并向handler发送消息9
     */
    public static void getNewsData(final Activity activity, String newsType, final String infoType, final String page, final XListView xListView,
                                   final String title, int listSize, String userCode, final Handler handler) {
        // Offline returns before any request, leaving the list as it was.
        if (!getNetworkRequest(activity)) {
            return;
        }
        LoginManager.getLoginManager().getNewsData(newsType, infoType, page, userCode, new AsyncHttpResponseHandler(activity) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The whole body is mapped with Gson; only msgcode "1" is accepted here, unlike
                // IsForNet, and any other code shows the server msg.
                NewsEntity newsEntity = new Gson().fromJson(new String(responseBody), NewsEntity.class);
                if (!"1".equals(newsEntity.getMsgcode())) {
                    MyToastView.showToast(newsEntity.getMsg(), activity);
                    return;
                }
                List<NewsEntity.ResultBean.NewsEntityDatas> datas = newsEntity.getResult().getData();
                // Page "1" rebuilds the adapter around a new list and stores that list in the
                // view's tag, so later pages have a list to append to.
                if ("1".equals(page)) {
                    ArrayList<NewsEntity.ResultBean.NewsEntityDatas> list = new ArrayList<>();
                    if (datas != null) {
                        list.addAll(datas);
                    }
                    NewsHeadlineAdaptr adapter = new NewsHeadlineAdaptr(activity, list, title, infoType, "");
                    xListView.setTag(list);
                    xListView.setAdapter(adapter);
                    xListView.setOnItemClickListener(adapter);
                    // The carousel list is replaced only on the first page, and the handler is
                    // told afterwards so it reads the new list.
                    newsAddImage = newsEntity.getResult().getRecommonDataList();
                    handler.sendEmptyMessage(9);
                } else if (datas != null && !datas.isEmpty()) {
                    ((List<NewsEntity.ResultBean.NewsEntityDatas>) xListView.getTag()).addAll(datas);
                    // ListView wraps its adapter in a HeaderViewListAdapter when headers or
                    // footers are present, so it is unwrapped before notifyDataSetChanged.
                    ListAdapter adapter = xListView.getAdapter();
                    if (adapter instanceof HeaderViewListAdapter) {
                        adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                    }
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                } else {
                    // An empty or missing later page ends paging with a no-more-data toast.
                    MyToastView.showToast("没有更多数据了", activity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Returns the stored reference itself, which each first-page load replaces; no copy is made.
     */
    public static ArrayList<NewsEntity.ResultBean.NewsEntityDatas> getNewsAddImage() {
        return newsAddImage;
    }

    /**
     * 轮播图：content为点击后打开的页面（htmlurl）；资讯数据不带图片地址，url留空，显示本地图
     */
    public static ArrayList<ADInfo> toAdinfo(ArrayList<NewsEntity.ResultBean.NewsEntityDatas> newsAddImage) {
        // One ADInfo per item in list order, carrying only htmlurl as its content.
        ArrayList<ADInfo> infos = new ArrayList<>();
        for (NewsEntity.ResultBean.NewsEntityDatas datas : newsAddImage) {
            ADInfo info = new ADInfo();
            info.setContent(datas.getHtmlurl());
            infos.add(info);
        }
        return infos;
    }

    /**
     * 字体大小：小、中、大、超大
     */
    public static void showChooseDialog(Activity activity, final WebView webView, String type) {
        // Zoom percentages indexed like the labels below; a current zoom outside the four, such as
        // 110, preselects index 1 (100).
        final int[] zooms = {75, 100, 125, 150};
        int checked = 1;
        for (int i = 0; i < zooms.length; i++) {
            if (zooms[i] == webView.getSettings().getTextZoom()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("字体大小")
                .setSingleChoiceItems(new String[]{"小", "中", "大", "超大"}, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item applies its zoom at once and closes the dialog, with no
                        // confirm step.
                        webView.getSettings().setTextZoom(zooms[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 底部分享框：微信好友、微信朋友圈、QQ好友
     */
    public static void showShareDialog(final Activity activity, final IWXAPI api, final Tencent tencent, final String title, final String author, final String url, String type) {
        // Builds a bottom sheet in code with one target per entry of NetURL.SHARE_BELOW_TEXT_FOUR,
        // its icon taken from SHARE_IMAGES_FOUR at the same index, then a cancel row. Position 0
        // shares to a WeChat chat, 1 to the WeChat timeline and any other position to QQ.
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_style);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, e.g. 15 dp is 45 pixels at density 3.
        int padding = (int) (15 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout targets = new LinearLayout(activity);
        targets.setPadding(0, padding, 0, padding);
        for (int i = 0; i < NetURL.SHARE_BELOW_TEXT_FOUR.length; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(NetURL.SHARE_IMAGES_FOUR[i]);
            item.addView(imageView, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            TextView textView = new TextView(activity);
            textView.setText(NetURL.SHARE_BELOW_TEXT_FOUR[i]);
            item.addView(textView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the share call is made.
                    dialog.dismiss();
                    if (position == 0) {
                        shareToWeixin(api, title, author, url, SendMessageToWX.Req.WXSceneSession);
                    } else if (position == 1) {
                        shareToWeixin(api, title, author, url, SendMessageToWX.Req.WXSceneTimeline);
                    } else {
                        shareToQQ(activity, tencent, title, author, url);
                    }
                }
            });
            targets.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(targets);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, padding);
        cancel.setBackgroundColor(0xFFF2F2F2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrap-content height anchors the sheet to the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
    }

    /**
     * Shares url as a web page whose title and description are the title and author; scene picks
     * chat or timeline.
     */
    private static void shareToWeixin(IWXAPI api, String title, String author, String url, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = author;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareToQQ(final Activity activity, Tencent tencent, String title, String author, String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", author);
        params.putString("targetUrl", url);
        // Complete, error and cancel each show their own toast on the activity.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                MyToastView.showToast("分享成功", activity);
            }

            @Override
            public void onError(UiError uiError) {
                MyToastView.showToast("分享失败", activity);
            }

            @Override
            public void onCancel() {
                MyToastView.showToast("取消分享", activity);
            }
        });
    }
}
