/*
 * Wraps a set of server requests made through LoginManager for one Activity screen, reading the
 * logged-in user's identifiers from the stored login preferences once, at construction, and
 * passing them along with each call. Each public request method first checks the network through
 * CommonUtil and returns silently when the check fails. Each response body is parsed with Gson
 * into NormalEntity: a msgcode of "1" counts as success, and for selectResourceList,
 * selectProduct, selectItemInfo, submitPurchaseNormal, getMyShoppingDatas and selectOtherInfo any
 * other code shows the server's msg in a long Toast. Results reach the caller through the
 * GetMyData listener set by setMyData, through a SetData callback passed per call, or through
 * LiveDataBus channels, so setMyData has to be called before any request that reports through
 * GetMyData.
 */
package com.torvanex.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvanex.entity.NormalEntity;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.PreforenceUtils;
import com.torvanex.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GetNetDatasManagerNormal {
    /**
     * Listener read when each response arrives, not when the request is made; it stays null until
     * setMyData is called.
     */
    private GetMyData getMyData;
    private String userCode;
    private String token;
    /**
     * Wait dialog shared by submitPurchaseNormal and getMyShoppingDatas; each call replaces it,
     * and onFinish dismisses whichever dialog the field holds at that moment.
     */
    private LoadingDialog mLoadingDialog;
    private String corpCode;
    private String appId;
    //my shopping list
    List<NormalEntity.NormalResultEntity.ParentEntity> myShoppingEntityList = new ArrayList<>();
    private String k3Corp_id;
    private Activity activity;

    /**
     * Copies the login values out of the "loginInfo" preference store into fields, so later
     * changes to the stored login data are not seen by this instance.
     */
    public GetNetDatasManagerNormal(Activity activity) {
        this.activity = activity;
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        token = PreforenceUtils.getStringData("loginInfo", "token");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        k3Corp_id = PreforenceUtils.getStringData("loginInfo", "k3corp_id");
        appId = PreforenceUtils.getStringData("loginInfo", "appId");
    }

    /**
     * 获取资源列表
     */
    public void selectResourceList(final XListView xListView, String type, String projectLocation, String brandName, final String currentPage,
                                   String conNum, String minReleaseDate,
                                   String maxReleaseDate,
                                   String minTotalWeightInit,
                                   String maxTotalWeightInit,
                                   String categoryCode,
                                   String batch_id,
                                   String styleCode,
                                   String projCode,
                                   String bPolicysoftypecode,
                                   String batchOrderNo,
                                   String fildflag,
                                   String clientCode,
                                   String minPrice,
                                   String maxPrice,
                                   String rows
    ) {
        // When the network check fails the method returns before any request exists, so onFinish
        // never runs and the list's refresh or load-more indicator is left as it is.
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }

        LoginManager.getLoginManager().getResourceList(userCode, corpCode, token, type, projectLocation, brandName, currentPage, conNum, minReleaseDate, maxReleaseDate, minTotalWeightInit, maxTotalWeightInit, categoryCode, batch_id, styleCode, projCode, bPolicysoftypecode, batchOrderNo, fildflag, clientCode, minPrice, maxPrice, rows, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes the body with the platform default charset before
                // Gson maps it onto NormalEntity.
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                // On success the page's entries come from result.list and go to the list overload
                // of GetMyData, null included; a success with no result object sends nothing to
                // the listener.
                if ("1".equals(entity.getMsgcode())) {
                    if (entity.getResult() != null) {
                        List<NormalEntity.NormalResultEntity.ParentEntity> parentEntityList = entity.getResult().getList();
                        if (parentEntityList != null) {
                            getMyData.getData(parentEntityList);
                        } else {
                            getMyData.getData(parentEntityList);
                        }
                    }
                } else {
                    Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // currentPage tells the two gestures apart: page "1" is a pull-to-refresh, so the
                // refresh header is stopped, while any other page, for example "2", came from
                // load-more, so the footer is stopped. This runs after success and failure alike.
                if ("1".equals(currentPage)) {
                    xListView.stopRefresh();
                } else {
                    xListView.stopLoadMore();
                }
            }
        });

    }

    /**
     * 获取品种列表
     */
    public void selectProduct(String projCode) {
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        LoginManager.getLoginManager().selectProduct(projCode, userCode, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                String msgcode = entity.getMsgcode();
                if ("1".equals(msgcode)) {
                    if (entity.getResult() != null) {
                        // Categories come from result.categoryList rather than result.list, yet
                        // they reach the same list callback as selectResourceList, so a listener
                        // shared by several requests cannot tell them apart from the callback
                        // alone.
                        List<NormalEntity.NormalResultEntity.ParentEntity> categoryList = entity.getResult().getCategoryList();
                        getMyData.getData(categoryList);
                    }
                } else {
                    Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_LONG).show();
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
     * 获取规格列表
     */
    public void selectItemInfo(Activity activity, String bGroupID, String categoryCode, String styleCode, String fgree2, String rows, String page) {
        // The activity parameter hides the field, so the network check, the handler and the Toast
        // all use the activity passed in.
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        LoginManager.getLoginManager().selectItemInfo(categoryCode, styleCode, fgree2, rows, page, bGroupID, new AsyncHttpResponseHandler(activity) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                String msgcode = entity.getMsgcode();
                if ("1".equals(msgcode)) {
                    if (entity.getResult() != null) {
                        // Specifications are read from result.varietyList and go to the list
                        // overload of GetMyData.
                        List<NormalEntity.NormalResultEntity.ParentEntity> varietyList = entity.getResult().getVarietyList();
                        getMyData.getData(varietyList);
                    }
                } else {
                    Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_LONG).show();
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
     * 提交采购单
     */
    public void submitPurchaseNormal(String corp_id, String customerName, String customerPhone, String goodsJson, String frameContractNo, String batch_id, String projCode) {
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        // The dialog is kept in the shared field so that onFinish can dismiss it whether the
        // submit succeeds or fails.
        mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
        LoginManager.getLoginManager().submitPurchaseNormal(userCode, token, corpCode, corp_id, customerName, customerPhone, goodsJson, frameContractNo, batch_id, projCode, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity baseEntity = gson.fromJson(spicJson, NormalEntity.class);
                if ("1".equals(baseEntity.getMsgcode())) {
                    // On success two LiveDataBus channels are posted: refresh_resource carries
                    // frameContractNo, and refresh_home receives an empty string as a plain
                    // signal.
                    LiveDataBus.get().with("refresh_resource").setValue(frameContractNo);
                    LiveDataBus.get().with("refresh_home").setValue("");
                } else {
                    Toast.makeText(activity, baseEntity.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取购物车列表
     */
    public void getMyShoppingDatas(String cusCode) {
        mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        LoginManager.getLoginManager().getShoppingCar(userCode, corpCode, cusCode, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                String msgcode = entity.getMsgcode();
                if ("1".equals(msgcode)) {
                    if (entity.getResult() != null) {
                        // The field is replaced only on a success that has a result; otherwise the
                        // list from the previous call, an empty ArrayList at first, is kept and
                        // sent again in onFinish.
                        myShoppingEntityList = entity.getResult().getShoppingCarList();
                    }
                } else {
                    Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoadingDialog.dismiss();
                // Because the broadcast sits in onFinish, both channels fire after failures too,
                // each carrying the list as the parentEntityList extra. The Serializable cast
                // holds for ArrayList, which is the initial value and the type Gson builds for
                // List fields, and a null list casts without error.
                Intent intent = new Intent();
                intent.putExtra("parentEntityList", (Serializable) myShoppingEntityList);
                LiveDataBus.get().with("refresh_car_info").setValue(intent);
                LiveDataBus.get().with("refresh_myshoppingcar").setValue(intent);
            }
        });
    }

    /**
     * 获取其他的item信息
     */
    public void selectOtherInfo(String projNature, String areaid, String fgreeCountId, String editionCode, String receivename,
                                String receivephone, String transactionPriceID, String originCountryCode,
                                String promisesinfoID,
                                String inspectinfoID, String ageinfoID, final String clientCode, String clientName, SetData setData) {
        if (!CommonUtil.getNetworkRequest(activity)) {
            return;
        }
        // This dialog is local and shown explicitly, so each call dismisses its own dialog
        // regardless of other requests in flight.
        final LoadingDialog loadingDialog = CommonUtil.setDialog_wait(activity, "10");
        loadingDialog.show();
        LoginManager.getLoginManager().selectOtherInfo(userCode, k3Corp_id, projNature, areaid, fgreeCountId, editionCode, receivename, receivephone, transactionPriceID, originCountryCode, promisesinfoID, inspectinfoID, ageinfoID, clientCode, clientName, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                String msgcode = entity.getMsgcode();
                // On success setData receives the entity only when result is non-null; on any
                // other msgcode it always receives the entity, before the Toast, so the caller can
                // act on the failure code.
                if ("1".equals(msgcode)) {
                    if (entity.getResult() != null) {
                        setData.setDate(msgcode, entity);
                    }
                } else {
                    setData.setDate(msgcode, entity);
                    Toast.makeText(activity, entity.getMsg(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Replacing the listener also redirects responses that are still pending, because the
     * callbacks read the field only when they run.
     */
    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }

    /**
     * Two overloads: the whole result object, used by getCurrentVersion, and a list of entries,
     * used by the list requests.
     */
    public interface GetMyData {
        void getData(NormalEntity.NormalResultEntity result);

        void getData(List<NormalEntity.NormalResultEntity.ParentEntity> resultEntities);
    }

    /**
     * Per-call callback used by selectOtherInfo; it receives the raw msgcode together with the
     * parsed entity.
     */
    public interface SetData {
        void setDate(String msgcode, NormalEntity entity);
    }

    /**
     * 获取当前的版本
     */
    public void getCurrentVersion() {
        // Unlike the other requests, a non-"1" msgcode here shows no Toast and is ignored apart
        // from the log line.
        if (!CommonUtil.getNetworkRequest(activity))
            return;
        LoginManager.getLoginManager().getCurrentVersion(userCode, token, new AsyncHttpResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String spicJson = new String(responseBody);
                Gson gson = new Gson();
                NormalEntity entity = gson.fromJson(spicJson, NormalEntity.class);
                String msgcode = entity.getMsgcode();

                // The raw response is logged at error level under the tag "LoginManager" before
                // msgcode is checked.
                Log.e("LoginManager", spicJson);
                if ("1".equals(msgcode)) {
                    if (entity.getResult() != null) {
                        getMyData.getData(entity.getResult());
                    }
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
}
