/*
 * Wraps the app's server calls for login, resource lists, shopping cart, contracts, bills of
 * lading, addresses, news, prices, registration and user profile behind one manager object. Most
 * request methods add their arguments to the static RequestParams in params and post them through
 * the static AsyncHttpClient in client, passing the caller's response handler straight on. Both
 * statics are set only by base(), which getLoginManager() calls, so callers are expected to get
 * the manager through getLoginManager() right before building each request so that params starts
 * empty. loginSubmit is the only method that handles its own reply: it stores the session fields
 * in the loginInfo preferences and then opens the main screen or sends a refresh signal.
 */
package com.torvanex.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.WelcomeActivity;
import com.torvanex.base.MyApplication;
import com.torvanex.entity.UserEntity;
import com.torvanex.http.AsyncHttpClient;
import com.torvanex.http.AsyncHttpResponseHandler;
import com.torvanex.http.RequestParams;
import com.torvanex.http.ResponseHandlerInterface;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.LoadingDialog;
import com.torvanex.util.MyToastView;
import com.torvanex.util.NetURL;
import com.torvanex.util.PreforenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state of its own apart from corp_type and the login wait dialog; the
 * request body lives in the static params shared by every method.
 */
public class LoginManager {

    /**
     * Refreshed from MyApplication on every getLoginManager() call, so it always holds the
     * application's manager, not one created here.
     */
    public static LoginManager loginManager;
    /**
     * Shared client fetched from MyApplication in base(); every post in this class goes through
     * it.
     */
    private static AsyncHttpClient client;
    /**
     * Static and shared by every method. Each method appends to whatever is already in it, and
     * nothing except base() replaces it. Two requests built without a base() call in between
     * therefore send each other's keys as well.
     */
    public static RequestParams params;
    /**
     * Written by the login response handler, not by the caller, so it holds the corpType of the
     * most recent successful login and is null before that.
     */
    private String corp_type;
    /**
     * Kept as a field so the login handler's onFinish can close the dialog that loginSubmit
     * opened.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Resets the shared request state. It swaps in a new empty RequestParams and takes the client
     * from MyApplication. It sets the client's timeout to 60 * 1000 = 60000 every time, so this
     * value wins over any timeout set elsewhere on the same client. Returns the client so callers
     * can post with it directly.
     */
    public static AsyncHttpClient base() {
        params = new RequestParams();
        client = MyApplication.getInstance().getClient();
        client.setTimeout(60 * 1000);
        return client;
    }

    /**
     * Entry point for callers. It runs base() first, so the request built next starts from an
     * empty params. It then returns the manager that MyApplication holds.
     */
    public static LoginManager getLoginManager() {
        base();
        loginManager = MyApplication.getInstance().getLoginManager();
        return loginManager;
    }

    /**
     * Precondition: getLoginManager() has run so that params and client are set. index is
     * forwarded to MainActivity as the extra "index". from picks the refresh path after success:
     * null or empty means open MainActivity; any other value means broadcast to the screen already
     * open.
     */
    public void loginSubmit(String userCode, String passWord, final Activity activity, final String index, final String from) {
        // The wait dialog is created before the request is sent; onFinish below is the only place
        // it is dismissed.
        mLoadingDialog = CommonUtil.setDialog_wait(activity, "10");
        params.add("userName", userCode);
        params.add("passWord", passWord);
        // The anonymous handler captures activity, index, from and passWord. Its callbacks decide
        // all navigation after login, so the method itself returns at once.
        client.post("http://203.0.113.10:80/api/persions/logining", this.params, new AsyncHttpResponseHandler() {

            // Scratch fields for the parsed reply, used only inside onSuccess. corp_type is the
            // one value written to the enclosing manager instead.
            private String token;
            private String userCode;
            private String userName;
            private String corpCode;
            private String corpName;
            private String check_status;
            private String is_pallet;
            private String appId;
            private String k3corp_id;

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                // Decodes the reply bytes with the platform default charset before the JSON
                // checks.
                String result = new String(arg2);
                // CommonUtil.IsForNet decides whether the server accepted the login. When it
                // returns false, the else branch shows the server's message instead of parsing a
                // result.
                if (CommonUtil.IsForNet(result)) {//请求成功
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        // Throws JSONException when "result" is missing or is not an object.
                        // Control then jumps to the catch before any preference is written or the
                        // screen changes.
                        JSONObject resultJson = object.getJSONObject("result");
                        token = CommonUtil.getStringNodeValue(resultJson, "token");
                        userCode = CommonUtil.getStringNodeValue(resultJson, "userCode");
                        userName = CommonUtil.getStringNodeValue(resultJson, "userName");
                        corpCode = CommonUtil.getStringNodeValue(resultJson, "corpCode");
                        corpName = CommonUtil.getStringNodeValue(resultJson, "corpName");
                        appId = CommonUtil.getStringNodeValue(resultJson, "appId");
                        // Assigned to the outer field, so the value stays on the manager after
                        // this callback ends.
                        corp_type = CommonUtil.getStringNodeValue(resultJson, "corpType");
                        k3corp_id = CommonUtil.getStringNodeValue(resultJson, "k3_corp_id");
                        is_pallet = CommonUtil.getStringNodeValue(resultJson, "is_pallet");
                        check_status = CommonUtil.getStringNodeValue(resultJson, "check_status");
                        //存入sp
                        PreforenceUtils.getSharedPreferences("loginInfo");
                        PreforenceUtils.setData("userCode", userCode);
                        // userId is stored with the same userCode value as the previous key, so
                        // readers of either key see the same string.
                        PreforenceUtils.setData("userId", userCode);
                        PreforenceUtils.setData("corpCode", corpCode);
                        PreforenceUtils.setData("userName", userName);
                        // The password comes from the loginSubmit argument the user typed, not
                        // from the server reply.
                        PreforenceUtils.setData("password", passWord);
                        PreforenceUtils.setData("corpName", corpName);
                        PreforenceUtils.setData("corp_type", corp_type);
                        // The session flag is written as a boolean, unlike the string values
                        // around it.
                        PreforenceUtils.setData("isLogin", true);
                        PreforenceUtils.setData("is_pallet", is_pallet);
                        PreforenceUtils.setData("token", token);
                        PreforenceUtils.setData("appId", appId);
                        PreforenceUtils.setData("k3corp_id", k3corp_id);
                        PreforenceUtils.setData("check_status", check_status);
                        // The login screen is finished before MainActivity is started. The
                        // activity reference can still launch intents, and the user cannot go back
                        // to the login screen.
                        activity.finish();
                        Intent intent = new Intent(activity, MainActivity.class);
                        // Opens MainActivity without a transition animation.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("index", index);

                        // Trace: from is "home", so LiveDataBus posts "" on refresh_home and an
                        // action-less broadcast is sent. From "contract" sends "payrefresh". From
                        // "me" sends "meRefresh". From "bill" sends a broadcast with no action. In
                        // every non-empty case MainActivity is not started.
                        if (from != null && !"".equals(from)) {
                            Intent intent2 = new Intent();
                            if ("home".equals(from)) {
                                // The home screen is refreshed through LiveDataBus rather than the
                                // broadcast. intent2 keeps no action, yet it is still sent at the
                                // end of this block.
                                LiveDataBus.get().with("refresh_home").setValue("");
                            } else if ("contract".equals(from)) {
                                intent2.setAction("payrefresh");
                            } else if (!"bill".equals(from) && "me".equals(from)) {
                                intent2.setAction("meRefresh");
                            }
                            // Sent for every non-empty from value, including the cases where
                            // intent2 has no action set.
                            activity.sendBroadcast(intent2);
                        } else {
                            // Only reached when from is null or empty, so the index extra only
                            // matters on this path.
                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // On a parse failure the error is only logged. No session data is stored,
                        // the login screen is not finished, and the user stays where they were.
                        e.printStackTrace();
                    }

                } else {

                    // A refused login shows the server's message, taken from the same body by
                    // getServierInfosParser.
                    MyToastView.showToast(CommonUtil.getServierInfosParser(result), activity);
                    // A refused auto-login moves the splash on to the login screen.
                    if (activity instanceof WelcomeActivity) {
                        CommonUtil.launchActivity(activity, LoginActivity.class);
                        activity.finish();
                    }
                }

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                // A transport failure shows no message here. Only the welcome screen reacts: it
                // moves on to the login screen and finishes. Any other caller stays on its current
                // screen.
                if (activity instanceof WelcomeActivity) {
                    CommonUtil.launchActivity(activity, LoginActivity.class);
                    activity.finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened at the start of loginSubmit. It relies on
                // mLoadingDialog still being the dialog from that call, which another loginSubmit
                // made before this reply arrives would replace.
                mLoadingDialog.dismiss();
            }

        });

    }

    /**
     * Ten-filter resource search. It posts to the same endpoint as the longer getResourceList
     * overload further down, but the caller supplies page and pageCount here.
     */
    public void getResourceList(String userCode, String grouping_cd, String token, String searchName, String type, String page, String pageCount, String category_cd, String itemName, String isOriented, ResponseHandlerInterface responseHandler) {
        params.add("userCode", userCode);
        params.add("grouping_cd", grouping_cd);
        params.add("token", token);
        params.add("searchName", searchName);
        params.add("type", type);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("category_cd", category_cd);
        params.add("itemName", itemName);
        params.add("isOriented", isOriented);

        client.post("http://203.0.113.10:80/api/getBase/selectResourceList", this.params, responseHandler);
    }

    /**
     * Adds nothing to params, so the body is whatever the shared params holds: empty right after
     * getLoginManager().
     */
    public void resourelist(AsyncHttpResponseHandler handler) {
        client.post("http://203.0.113.10:80/api/resources/seller/selectCategoryList", this.params, handler);

    }

    /**
     * Uses the same NetURL.SUBMITPURCHASE constant as submitPurchaseNormal, but with listingCd,
     * itemQuantity and itemTotalWeight keys instead of that method's keys.
     */
    public void submitPurchase(String userCode, String listingCd, String token, String itemQuantity, String itemTotalWeight, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("listingCd", listingCd);
        params.add("token", token);
        params.add("itemQuantity", itemQuantity);
        params.add("itemTotalWeight", itemTotalWeight);
        client.post(NetURL.SUBMITPURCHASE, this.params, handler);
    }

    /**
     * The pageCount argument is sent under the key orderCount, not pageCount. The two date strings
     * bound the generation date range.
     */
    public void getContract(String pageCount, String page, String userCode, String itemName, String mjhy, String contractNo, String carNo, String contractType, String contractStatus, String payMethod, String deliveryWay, String generationDateString, String generationDateSecondString, AsyncHttpResponseHandler handler) {

        params.add("orderCount", pageCount);
        params.add("page", page);
        params.add("userCode", userCode);
        params.add("itemName", itemName);
        params.add("mjhy", mjhy);
        params.add("contractNo", contractNo);
        params.add("carNo", carNo);
        params.add("contractType", contractType);
        params.add("contractStatus", contractStatus);
        params.add("payMethod", payMethod);
        params.add("deliveryWay", deliveryWay);
        params.add("generationDateString", generationDateString);
        params.add("generationDateSecondString", generationDateSecondString);
        client.post("http://203.0.113.10:80/api/contract/getContractList", this.params, handler);

    }

    /**
     * Posts userCode and token to the same contract-list endpoint used by getContract, with no
     * paging or filter keys.
     */
    public void getVison(String userCode, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        client.post("http://203.0.113.10:80/api/contract/getContractList", this.params, handler);
    }

    /**
     * Also posts to the contract-list endpoint, filtering only by contractStatus, which takes the
     * status argument.
     */
    public void getContractPayAll(String status, String userCode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("contractStatus", status);
        client.post("http://203.0.113.10:80/api/contract/getContractList", this.params, handler);

    }

    /**
     * Reads the buyer's cart, optionally narrowed by frameContract_no.
     */
    public void getShoppingCar(String userCode, String grouping_cd, String frameContract_no, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("grouping_cd", grouping_cd);
        params.add("frameContract_no", frameContract_no);
        client.post("http://203.0.113.10:80/api/shopcart/selectBuyerShoppingCar", this.params, handler);
    }

    /**
     * Sends the new quantity and weight for one listing_cd in the cart. app_id is passed through
     * as given.
     */
    public void submitmodifyShoppingCar(String userCode, String grouping_cd, String app_id, String listing_cd, String quantity, String weight, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("grouping_cd", grouping_cd);
        params.add("app_id", app_id);
        params.add("listing_cd", listing_cd);
        params.add("quantity", quantity);
        params.add("weight", weight);
        client.post("http://203.0.113.10:80/api/shopcart/modifyShoppingCar", this.params, handler);
    }

    /**
     * Removes cart entries by listing_id on the deleteShoppingCar endpoint.
     */
    public void deleteAllDates(String userCode, String listing_id, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("listing_id", listing_id);
        client.post("http://203.0.113.10:80/api/shopcart/deleteShoppingCar", this.params, handler);
    }

    /**
     * map must not be null. Its UI keys are renamed for the server: pay_way becomes pay_mode,
     * carTypeCode becomes car_type, agreementCode becomes isuse_filemode, supplyTypeCode becomes
     * supply_type, loadingBatchCode becomes batch_limit, and consige_id and frameContract_no keep
     * their names. apppId goes out as app_id and app_idlogin as app_id_login.
     */
    public void createContract(String userCode, String grouping_cd, String totalWeight, String price_version, String apppId, String app_idlogin, String is_pallet, String k3Corp_id, String listing_cds, HashMap<String, String> map, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("totalWeight", totalWeight);
        params.add("pay_mode", map.get("pay_way"));
        // one_invoice and car_wgh_type fall back to "" when the map lacks them. The other map
        // lookups pass a missing entry on as null.
        params.add("one_invoice", map.get("one_invoice") == null ? "" : map.get("one_invoice"));
        params.add("end_type", map.get("end_type"));
        params.add("car_type", map.get("carTypeCode"));
        params.add("delivery_way", map.get("delivery_way"));
        params.add("car_wgh_type", map.get("carWgh_type") == null ? "" : map.get("carWgh_type"));
        params.add("isuse_filemode", map.get("agreementCode"));
        params.add("supply_type", map.get("supplyTypeCode"));
        params.add("end_type", map.get("end_type") != null ? map.get("end_type") : "");

        params.add("app_id", apppId);
        params.add("app_id_login", app_idlogin);
        params.add("grouping_cd", grouping_cd);
        params.add("k3Corp_id", k3Corp_id);
        params.add("is_pallet", is_pallet);
        params.add("consige_id", map.get("consige_id"));
        params.add("listing_cds", listing_cds);
        params.add("price_version", price_version);
        params.add("frameContract_no", map.get("frameContract_no"));
        params.add("batch_limit", map.get("loadingBatchCode"));

        client.post("http://203.0.113.10:80/api/appContract/createContract", this.params, handler);
    }

    /**
     * Start of a cascade. Categories come first, then queryItem takes a categoryCd from that
     * reply, and queryItemModel and queryItemTexture take an itemCd from queryItem's reply.
     */
    public void queryCategories(AsyncHttpResponseHandler handler) {
        client.post(NetURL.QUERYCATEGORIES, this.params, handler);
    }

    /**
     * categoryCd must come from a queryCategories reply for the item list to match.
     */
    public void queryItem(String categoryCd, AsyncHttpResponseHandler handler) {
        params.add("categoryCd", categoryCd);
        client.post(NetURL.QUERYITEM, this.params, handler);
    }

    /**
     * queryItemModel and queryItemTexture send the same itemCd key to different NetURL endpoints.
     */
    public void queryItemModel(String itemCd, AsyncHttpResponseHandler handler) {
        params.add("itemCd", itemCd);
        client.post(NetURL.QUERYITEMMODEL, this.params, handler);
    }

    public void queryItemTexture(String itemCd, AsyncHttpResponseHandler handler) {
        params.add("itemCd", itemCd);
        client.post(NetURL.QUERYITEMTEXTURE, this.params, handler);
    }

    /**
     * Bill of lading search. Sixteen filters are sent as given, with orderCount as the page size
     * and startTime and endTime as the date range.
     */
    public void getShippingList(String userCode, String orderCount, String page, String mjhy, String startTime, String endTime, String billNo, String contractNo, String resourceNo, String billStatus, String carNo, String itemName, String deliveryWay, String returnNo, String produceArea, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("orderCount", orderCount);
        params.add("page", page);
        params.add("mjhy", mjhy);
        params.add("startTime", startTime);
        params.add("endTime", endTime);
        params.add("billNo", billNo);
        params.add("contractNo", contractNo);
        params.add("resourceNo", resourceNo);
        params.add("billStatus", billStatus);
        params.add("carNo", carNo);
        params.add("itemName", itemName);
        params.add("deliveryWay", deliveryWay);
        params.add("returnNo", returnNo);
        params.add("produceArea", produceArea);
        params.add("token", token);
        client.post("http://203.0.113.10:80/api/bill/getBillOfLadingList", this.params, handler);
    }

    /**
     * First step of a region chain. Province codes from this reply feed getCity, and city codes
     * from getCity feed getCounty. Nothing is added to params, so the request carries only what
     * the shared params already holds.
     */
    public void getProvince(AsyncHttpResponseHandler handler) {
        client.post("http://203.0.113.10:80/api/contract/getProvList", params, handler);

    }

    /**
     * provCode should be a code from the getProvince reply.
     */
    public void getCity(String provCode, AsyncHttpResponseHandler handler) {

        params.add("provCode", provCode);

        client.post("http://203.0.113.10:80/api/contract/getCityList", params, handler);

    }

    /**
     * cityCode comes from the getCity reply. This step posts to the getAreaList endpoint.
     */
    public void getCounty(String cityCode, AsyncHttpResponseHandler handler) {

        params.add("cityCode", cityCode);

        client.post("http://203.0.113.10:80/api/contract/getAreaList", params, handler);

    }

    /**
     * Confirms self-pickup distribution for bill blNo with driver, vehicle and destination
     * details. The province, city and area codes are sent under the keys destinationProvCd,
     * destinationCityCd and destinationAreaCd.
     */
    public void submitSince(String userName, String blNo, String carNumber, String driverName, String driverTelephone, String driverIcardNo, String destinationProvCd, String destinationCityCd, String destinationAreaCd, String destinationAddresss, String consigneeName, String consigneeTelephone, String notes, AsyncHttpResponseHandler handler) {

        params.add("userName", userName);
        params.add("blNo", blNo);
        params.add("carNumber", carNumber);
        params.add("driverName", driverName);
        params.add("driverTelephone", driverTelephone);
        params.add("driverIcardNo", driverIcardNo);
        params.add("destinationProvCd", destinationProvCd);
        params.add("destinationCityCd", destinationCityCd);
        params.add("destinationAreaCd", destinationAreaCd);
        params.add("destinationAddresss", destinationAddresss);
        params.add("consigneeName", consigneeName);
        params.add("consigneeTelephone", consigneeTelephone);
        params.add("notes", notes);

        client.post("http://203.0.113.10:80/api/bill/makeSureSinceeDistribution", params, handler);
    }

    /**
     * Revokes bill billNo under contractNo on the remokeBillLading endpoint, naming the user by
     * both userName and userCode.
     */
    public void revokeBill(String userName, String userCode, String billNo, String contractNo, AsyncHttpResponseHandler handler) {

        params.add("userName", userName);
        params.add("userCode", userCode);
        params.add("billNo", billNo);
        params.add("contractNo", contractNo);

        client.post("http://203.0.113.10:80/api/bill/remokeBillLading", params, handler);
    }

    /**
     * Adds or modifies a saved contact. linkmanCd and linkmanType identify the entry, the same
     * pair deleteInformation takes.
     */
    public void submitInformation(String userName, String linkmanType, String linkmanCd, String destinationProvCode, String destinationCityCode, String destinationAreaCode, String destinationAddress, String consigneeName, String consigneeTelephone, String driverName, String driverTelephone, String driverIcardNo, String notes, String carNo, String userCode, AsyncHttpResponseHandler handler) {
        params.add("userName", userName);
        params.add("linkmanType", linkmanType);
        params.add("linkmanCd", linkmanCd);
        params.add("destinationProvCode", destinationProvCode);
        params.add("destinationCityCode", destinationCityCode);
        params.add("destinationAreaCode", destinationAreaCode);
        params.add("destinationAddress", destinationAddress);
        params.add("consigneeName", consigneeName);
        params.add("consigneeTelephone", consigneeTelephone);
        params.add("driverName", driverName);
        params.add("driverTelephone", driverTelephone);
        params.add("driverIcardNo", driverIcardNo);
        params.add("notes", notes);
        params.add("carNo", carNo);
        params.add("userCode", userCode);

        client.post("http://203.0.113.10:80/api/bill/usualMessageAddModify", params, handler);
    }

    /**
     * Confirms delivery for contract contractNo and bill billNo. Destination codes here use the
     * ...Code key names, not the ...Cd names used by submitSince.
     */
    public void submitSteel(String billNo, String userName, String userCode, String contractNo, String destinationProvCode, String destinationCityCode, String destinationAreaCode, String destinationAddress, String consigneeName, String consigneeTelephone, String notes, AsyncHttpResponseHandler handler) {
        params.add("billNo", billNo);
        params.add("userName", userName);
        params.add("userCode", userCode);
        params.add("contractNo", contractNo);
        params.add("destinationProvCode", destinationProvCode);
        params.add("destinationCityCode", destinationCityCode);
        params.add("destinationAreaCode", destinationAreaCode);
        params.add("destinationAddress", destinationAddress);
        params.add("consigneeName", consigneeName);
        params.add("consigneeTelephone", consigneeTelephone);
        params.add("notes", notes);

        client.post("http://203.0.113.10:80/api/contract/makeSureDistribution", params, handler);
    }


    /**
     * Searches the user's usual pickup contacts by consignee, destination, driver or car number.
     */
    public void getSinceUsualConsigneeMessage(String userCode, String consigneeName, String destination, String driverName, String carNo, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("consigneeName", consigneeName);
        params.add("destination", destination);
        params.add("driverName", driverName);
        params.add("carNo", carNo);

        client.post(NetURL.SINCEUSUALCONSIGNEEMESSAGE, params, handler);

    }

    /**
     * Triggers payment for one contract, sent under the snake_case key contract_no.
     */
    public void submitPayment(String userCode, String contract_no, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("contract_no", contract_no);

        client.post(NetURL.CONTRACTPAYMENT, params, handler);

    }

    /**
     * Deletes the saved contact chosen by linkmanCd and linkmanType.
     */
    public void deleteInformation(String userCode, String linkmanCd, String linkmanType, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("linkmanCd", linkmanCd);
        params.add("linkmanType", linkmanType);
        client.post(NetURL.DELETE, params, handler);
    }

    /**
     * Searches saved contacts by consignee and destination name within one linkmanType.
     */
    public void getDistribution(String userCode, String consigneeName, String destinationName, String linkmanType, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("consigneeName", consigneeName);
        params.add("destinationName", destinationName);
        params.add("linkmanType", linkmanType);
        client.post(NetURL.DISTRIBUTION, params, handler);
    }

    /**
     * Generates a single bill of lading for one contract detail line with its quantity and weight.
     */
    public void createGenerateBill(String userCode, String userName, String detailListingCd, String itemQuantity, String itemWeight, String contractNo, String deliverymMode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("userName", userName);
        params.add("deliverymMode", deliverymMode);
        params.add("contractNo", contractNo);
        params.add("detailListingCd", detailListingCd);
        params.add("itemQuantity", itemQuantity);
        params.add("itemWeight", itemWeight);
        client.post(NetURL.SINGLEGENERATION, params, handler);
    }

    /**
     * Multi-bill variant. It carries the same listing, quantity and weight keys as
     * createGenerateBill plus a full destination, and posts to CREATEMANYBILLOFLADING.
     */
    public void createManyBillOfLading(String deliverymMode, String contractNo, String detailListingCd, String itemQuantity, String itemWeight, String userCode, String destinationProvCd, String destinationCityCd, String destinationAreaCd, String destinationAddress, String consigneeTelephone, String consigneeName, String notes, AsyncHttpResponseHandler handler) {

        params.add("deliverymMode", deliverymMode);
        params.add("contractNo", contractNo);
        params.add("detailListingCd", detailListingCd);
        params.add("itemQuantity", itemQuantity);
        params.add("itemWeight", itemWeight);

        params.add("userCode", userCode);
        params.add("destinationProvCd", destinationProvCd);
        params.add("destinationCityCd", destinationCityCd);
        params.add("destinationAreaCd", destinationAreaCd);
        params.add("destinationAddress", destinationAddress);
        params.add("consigneeTelephone", consigneeTelephone);
        params.add("consigneeName", consigneeName);
        params.add("notes", notes);

        client.post(NetURL.CREATEMANYBILLOFLADING, params, handler);

    }

    /**
     * Fetches the signed-in user's profile with userCode and token.
     */
    public void getPersonalInformation(String userCode, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        client.post(NetURL.GETPERSONALINFORMATION, params, handler);
    }

    public void getContract_type(String userCode, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        client.post(NetURL.GETCONTRACTTYPE, params, handler);
    }

    /**
     * Token-carrying region chain. getCitylist repeats provCode, and getCountylist repeats both
     * provCode and cityCode, so each step sends every code chosen before it.
     */
    public void getProvlist(String userCode, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        client.post(NetURL.GETPROVLIST, this.params, handler);
    }

    public void getCitylist(String userCode, String token, String provCode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("provCode", provCode);
        client.post(NetURL.CITYLIST, this.params, handler);
    }

    public void getCountylist(String userCode, String token, String provCode, String cityCode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("provCode", provCode);
        params.add("cityCode", cityCode);
        client.post(NetURL.COUNTYLIST, this.params, handler);
    }

    /**
     * The username argument is sent under the key grouping_cd. pagenum and pageSize go out as page
     * and pageCount.
     */
    public void getCommonaddlist(String username, String pagenum, String pageSize, String searchname, AsyncHttpResponseHandler handler) {
        params.add("grouping_cd", username);
        params.add("page", pagenum);
        params.add("pageCount", pageSize);
        params.add("searchName", searchname);
        client.post(NetURL.COMMONLIST, this.params, handler);
    }

    /**
     * Saves a common address. The camelCase arguments become snake_case keys such as linkman_cd,
     * destination_province and consignee_telephone. linkmanCd picks the entry to update.
     */
    public void getSaveCommonadd(String userCode, String token, String linkmanCd, String notes, String destinationProvince, String destinationArea, String destinationCity, String destination, String destinationDetail, String consigneeName, String consigneeTelephone, String arriveStation, String specialLine, String transType, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("linkman_cd", linkmanCd);
        params.add("notes", notes);
        params.add("destination_province", destinationProvince);
        params.add("destination_area", destinationArea);
        params.add("destination_city", destinationCity);
        params.add("destination", destination);
        params.add("destination_detail", destinationDetail);
        params.add("consignee_name", consigneeName);
        params.add("consignee_telephone", consigneeTelephone);
        params.add("arrive_station", arriveStation);
        params.add("special_line", specialLine);
        params.add("trans_type", transType);
        client.post(NetURL.SAVECOMMONLIST, params, handler);
    }

    /**
     * Deletes the common address chosen by linkman_cd.
     */
    public void getDelectaddress(String userCode, String token, String linkman_cd, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("linkman_cd", linkman_cd);
        client.post(NetURL.DELECTADDRESS, this.params, handler);
    }

    /**
     * Looks up details for a province, city and area code triple.
     */
    public void getDatilInfo(String userCode, String provinceCode, String cityCode, String areaCode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("provinceCode", provinceCode);
        params.add("cityCode", cityCode);
        params.add("areaCode", areaCode);
        client.post(NetURL.GETDATIL, this.params, handler);
    }


    /**
     * Lists stations for the given trans_settle_type.
     */
    public void getStation(String userCode, String token, String trans_settle_type, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("trans_settle_type", trans_settle_type);

        client.post(NetURL.GETSTATIONINFO, this.params, handler);
    }

    /**
     * Builds a contract from listing_cds with payment, invoice, address, transport and station
     * choices. continueCreate is forwarded as given for the server to interpret.
     */
    public void getCreatContract(String userCode, String token, String payMode, String oneInvoice, String provinceCode, String cityCode, String areaCode, String address, String trans_type, String station, String consignee_name, String consignee_telephone, String contractType, String notes, String listing_cds, String appId, String totalWeight, String continueCreate, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("pay_mode", payMode);
        params.add("one_invoice", oneInvoice);
        params.add("provinceCode", provinceCode);
        params.add("cityCode", cityCode);
        params.add("areaCode", areaCode);
        params.add("address", address);
        params.add("trans_type", trans_type);
        params.add("station", station);
        params.add("consignee_name", consignee_name);
        params.add("consignee_telephone", consignee_telephone);
        params.add("contractType", contractType);
        params.add("notes", notes);
        params.add("listing_cds", listing_cds);
        params.add("appId", appId);
        params.add("totalWeight", totalWeight);
        params.add("continueCreate", continueCreate);

        client.post(NetURL.GETCREATCNTRACT, this.params, handler);
    }

    /**
     * The RequestParams argument hides the static field, so the caller's own params are posted and
     * the shared params is neither read nor changed.
     */
    public void getContractlist(RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(NetURL.GETCONTRACTLIST, params, handler);
    }

    /**
     * Paged payment list, optionally filtered by contractNo.
     */
    public void getMypaylist(String userCode, String page, String pageCount, String contractNo, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("contractNo", contractNo);
        params.add("token", token);
        client.post(NetURL.GETMYPAYLIST, this.params, handler);

    }

    /**
     * Pays amount against the contracts in contractNos using contractPayMode.
     */
    public void getpaymoney(String userCode, String token, String contractNos, String amount, String contractPayMode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("contractNos", contractNos);
        params.add("amount", amount);
        params.add("contractPayMode", contractPayMode);
        client.post(NetURL.GETPAYMONEY, this.params, handler);
    }

    /**
     * Sets the delivery address of an existing contract, using the same snake_case destination
     * keys as getSaveCommonadd plus contract_no.
     */
    public void getaddressContract(String userCode, String token, String notes, String destinationProvince, String destinationArea, String destinationCity, String destination, String destinationDetail, String consigneeName, String consigneeTelephone, String arriveStation, String specialLine, String contractNo, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("notes", notes);
        params.add("destination_province", destinationProvince);
        params.add("destination_area", destinationArea);
        params.add("destination_city", destinationCity);
        params.add("destination", destination);
        params.add("destination_detail", destinationDetail);
        params.add("consignee_name", consigneeName);
        params.add("consignee_telephone", consigneeTelephone);
        params.add("arrive_station", arriveStation);
        params.add("special_line", specialLine);
        params.add("contract_no", contractNo);
        client.post(NetURL.GETSTEELCONTRACT, params, handler);
    }

    /**
     * Reads one contract by contract_no.
     */
    public void getContractDetail(String contractNo, String userCode, String token, AsyncHttpResponseHandler handler) {
        params.add("contract_no", contractNo);
        params.add("userCode", userCode);
        params.add("token", token);
        client.post(NetURL.GETCONTRACTDETAIL, params, handler);
    }


    /**
     * Bill list overload. type is always sent as "1", and timeType selects which date the
     * startTime and endTime range applies to.
     */
    public void getMybillList(String userCode, String k3Corp_id, String grouping_cd, String corp_type, String startTime, String endTime, String timeType, String selectNo, String page, String pageCount, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("k3Corp_id", k3Corp_id);
        params.add("grouping_cd", grouping_cd);
        params.add("corp_type", corp_type);
        params.add("type", "1");
        params.add("timeType", timeType);
        params.add("startTime", startTime);
        params.add("endTime", endTime);
        params.add("selectNo", selectNo);
        params.add("page", page);
        params.add("pageCount", pageCount);;
        client.post(NetURL.GETMYBILLLIST, params, handler);
    }

    /**
     * Same method name with three arguments, but this overload posts to the bill detail endpoint
     * for one billNo.
     */
    public void getMybillList(String userCode, String billNo, String token, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("billNo", billNo);
        params.add("token", token);;
        client.post(NetURL.GETMYBILLDETAIL, params, handler);
    }

    /**
     * Submits online vehicle details for bill billNo with delivery_way and destination.
     */
    public void getOnlinecar(String userCode, String token, String notes, String destinationProvince, String destinationArea, String destinationCity, String destination, String consigneeName, String consigneeTelephone, String arriveStation, String specialLine, String deliveryWay, String billNo, AsyncHttpResponseHandler handler) {

        params.add("userCode", userCode);
        params.add("token", token);
        params.add("notes", notes);
        params.add("destination_province", destinationProvince);
        params.add("destination_area", destinationArea);
        params.add("destination_city", destinationCity);
        params.add("destination", destination);
        params.add("consignee_name", consigneeName);
        params.add("consignee_telephone", consigneeTelephone);
        params.add("arrive_station", arriveStation);
        params.add("special_line", specialLine);
        params.add("delivery_way", deliveryWay);
        params.add("billNo", billNo);
        client.post(NetURL.GETONLINECAR, params, handler);
    }

    /**
     * The userName argument is sent under the key userCode. The passwords go as oldPw and newPw.
     */
    public void getChangePass(String userName, String grouping_cd, String token, String oldPass, String newPass, AsyncHttpResponseHandler handler) {

        params.add("userCode", userName);
        params.add("grouping_cd", grouping_cd);
        params.add("token", token);
        params.add("oldPw", oldPass);
        params.add("newPw", newPass);
        client.post(NetURL.GETCHANGEPASS, params, handler);

    }

    /**
     * Paged list of large contracts filtered by status, grouping_id and contractNo.
     */
    public void getBigContract(String page, String pageCount, String userCode, String token, String status, String grouping_id, String contractNo, AsyncHttpResponseHandler handler) {

        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("status", status);
        params.add("grouping_id", grouping_id);
        params.add("contractNo", contractNo);
        client.post(NetURL.GETBIGCONTRACT, this.params, handler);
    }

    /**
     * Reads the review record of one contract.
     */
    public void selectRecord(String userCode, String token, String contractNo, AsyncHttpResponseHandler handler) {

        params.add("userCode", userCode);
        params.add("token", token);
        params.add("contractNo", contractNo);
        client.post(NetURL.GETSELECTRECORD, params, handler);

    }

    /**
     * The assessor argument is sent as userCode. node selects the review step whose people are
     * listed.
     */
    public void selectPersonsList(String assessor, String token, String node, AsyncHttpResponseHandler handler) {
        params.add("userCode", assessor);
        params.add("token", token);
        params.add("node", node);
        client.post(NetURL.GETSELECTPERSON, params, handler);

    }

    /**
     * Submits a review opinion for a contract. reality_name is sent as userName, and pendingUser
     * names who handles the next node.
     */
    public void submitCheck(String contractNo, String userCode, String reality_name, String token, String opinion, String type, String node, String pendingUser, AsyncHttpResponseHandler handler) {
        params.add("contractNo", contractNo);
        params.add("userCode", userCode);
        params.add("userName", reality_name);
        params.add("token", token);
        params.add("opinion", opinion);
        params.add("type", type);
        params.add("node", node);
        params.add("pendingUser", pendingUser);

        client.post(NetURL.GETSUBMITCHECK, params, handler);
    }

    /**
     * nums is sent as orderCount, the page size key used by the news endpoint.
     */
    public void getNewsAndInformations(String userCode, String page, String nums, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("page", page);
        params.add("orderCount", nums);

        client.post(NetURL.GETHOMENEWSDATA, params, handler);
    }

    /**
     * Paged news list filtered by newsType and infoType.
     */
    public void getNewsData(String newsType, String infoType, String page, String userCode, AsyncHttpResponseHandler handler) {
        params.add("newsType", newsType);
        params.add("infoType", infoType);
        params.add("page", page);
        params.add("userCode", userCode);

        client.post(NetURL.GETNEWSDATA, params, handler);

    }

    /**
     * articleID is sent as infono and iscollection as type, so the same endpoint handles both
     * collecting and uncollecting.
     */
    public void getCollection(String articleID, String iscollection, String userCode, AsyncHttpResponseHandler handler) {
        params.add("infono", articleID);
        params.add("type", iscollection);
        params.add("userCode", userCode);

        client.post(NetURL.GETCOLLECTION, params, handler);
    }

    /**
     * Records a view. lable is sent as priceType and articleID as recordNo.
     */
    public void watchTimes(String lable, String articleID, String userCode, AsyncHttpResponseHandler handler) {
        params.add("priceType", lable);
        params.add("recordNo", articleID);
        params.add("userCode", userCode);

        client.post(NetURL.GETWATCHTIME, params, handler);
    }

    /**
     * Likes an article, again keyed by infono.
     */
    public void getPraiseNews(String articleID, String userCode, AsyncHttpResponseHandler handler) {
        params.add("infono", articleID);
        params.add("userCode", userCode);
        client.post(NetURL.GETPRAISENEWS, params, handler);
    }

    /**
     * This method and the four after it post to a separate price-center host instead of the main
     * API server, through the same client and shared params.
     */
    public void getFollowCities(String userCode, String priceType, String articleID, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("priceType", priceType);
        params.add("articleID", articleID);
        client.post("http://newapp.lgmi.com/priceCenter/getFollowCities.asp", params, handler);

    }

    /**
     * Paged price list for one priceType, article and cityID.
     */
    public void getCommonPriceList(String priceType, String articleID, String cityID, String page, String userCode, AsyncHttpResponseHandler handler) {

        params.add("priceType", priceType);
        params.add("articleID", articleID);
        params.add("cityID", cityID);
        params.add("page", page);
        params.add("userCode", userCode);
        client.post("http://newapp.lgmi.com/priceCenter/getCommonPriceList.asp", params, handler);

    }

    /**
     * The article argument goes out as articleId, with a lower-case d, unlike the articleID key
     * used by the neighbouring price calls.
     */
    public void getAllVarietiesAndAllCityesAndMyMessages(String priceType, String artcleID, String userCode, AsyncHttpResponseHandler handler) {
        params.add("priceType", priceType);
        params.add("articleId", artcleID);
        params.add("userCode", userCode);
        client.post("http://newapp.lgmi.com/priceCenter/getAllCities.asp", params, handler);
    }

    /**
     * type selects adding or removing the followed city on the plusFollowCity page.
     */
    public void submitFollow(String priceType, String type, String cityID, String articleID, String userCode, AsyncHttpResponseHandler handler) {
        params.add("priceType", priceType);
        params.add("type", type);
        params.add("cityID", cityID);
        params.add("articleID", articleID);
        params.add("userCode", userCode);
        client.post("http://newapp.lgmi.com/priceCenter/plusFollowCity.asp", params, handler);
    }

    /**
     * Lists the free cities for the user on the price-center host.
     */
    public void getFreeCityList(String userCode, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        client.post("http://newapp.lgmi.com/priceCenter/getCities_jianbang.asp", params, handler);
    }

    /**
     * The contractNos argument is sent under the singular key contractNo.
     */
    public void getContractIfo(String contractNos, AsyncHttpResponseHandler handler) {
        params.add("contractNo", contractNos);
        client.post(NetURL.GETBIGCONINFO, params, handler);

    }

    /**
     * Checks that prices exist before ordering. Keys are renamed: pay_mode becomes payMode,
     * listing_cds becomes listingCds, grouping_cd becomes buyerGroupingCd and userCode becomes
     * userId.
     */
    public void getVerifyExistPrice(String pay_mode, String listing_cds, String grouping_cd, String userCode, AsyncHttpResponseHandler handler) {
        params.add("payMode", pay_mode);
        params.add("listingCds", listing_cds);
        params.add("buyerGroupingCd", grouping_cd);
        params.add("userId", userCode);
        client.post(NetURL.GETVerifyExistPrice, params, handler);
    }

    /**
     * Asks for a transport price to the given region and place. weight goes out as totalWeight.
     */
    public void transportprice(String provCode, String cityCode, String areaCode, String place, String weight, AsyncHttpResponseHandler handler) {
        params.add("prov_code", provCode);
        params.add("city_code", cityCode);
        params.add("area_code", areaCode);
        params.add("place", place);
        params.add("totalWeight", weight);
        client.post(NetURL.transportprice, params, handler);

    }


    /**
     * Lists one category for the user by category_code.
     */
    public void selectCategory(String category_code, String userCode, AsyncHttpResponseHandler handler) {
        params.add("category_code", category_code);
        params.add("userCode", userCode);
        client.post(NetURL.SELECTCATEGORY, params, handler);

    }

    /**
     * Paged capital account list. userName is sent as userCode and page_count as pageCount.
     */
    public void selectCapitalList(String userName, String compid_name, String k3Corp_id, String page, String page_count, AsyncHttpResponseHandler handler) {
        params.add("userCode", userName);
        params.add("compid_name", compid_name);
        params.add("k3Corp_id", k3Corp_id);
        params.add("page", page);
        params.add("pageCount", page_count);
        client.post(NetURL.SELECTAccount, params, handler);

    }

    /**
     * Fetches dictionary entries of one dict_type.
     */
    public void selectDictList(String dict_type, AsyncHttpResponseHandler handler) {
        params.add("dict_type", dict_type);
        client.post(NetURL.SELECTDict, params, handler);
    }

    /**
     * In this method and the next two, the k3Corp_id argument is sent under the key type next to
     * the region codes.
     */
    public void selectProvinceList(String userCode, String k3Corp_id, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("type", k3Corp_id);

        client.post(NetURL.SELECTProvinceList, params, handler);

    }

    /**
     * prov_code goes out as provCode, matching the key used by selectAreaList.
     */
    public void selectCityList(String userCode, String k3Corp_id, String prov_code, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("type", k3Corp_id);
        params.add("provCode", prov_code);
        client.post(NetURL.SELECTCityList, params, handler);

    }

    public void selectAreaList(String userCode, String k3corp_id, String provCd, String cityCd, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("type", k3corp_id);
        params.add("provCode", provCd);
        params.add("cityCode", cityCd);
        client.post(NetURL.SELECTAreaList, params, handler);

    }

    public void getSiteList(String prov_cd, String area_cd, String city_cd, AsyncHttpResponseHandler handler) {
        params.add("prov_code", prov_cd);
        params.add("city_code", area_cd);
        params.add("area_code", city_cd);
        client.post(NetURL.SELECTSiteList, params, handler);

    }

    /**
     * One call covers address operations. act tells the server what to do with the address
     * identified by id, and the remaining fields are its contents.
     */
    public void getAddressOperDate(String userCode, String k3Corp_id, String grouping_name, String grouping_cd, String id, String act, String prov_code, String city_code, String area_code, String consignee, String telphone, String place_name, String address, String site_no, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("k3Corp_id", k3Corp_id);
        params.add("grouping_name", grouping_name);
        params.add("grouping_cd", grouping_cd);
        params.add("id", id);
        params.add("act", act);
        params.add("prov_code", prov_code);
        params.add("city_code", city_code);
        params.add("area_code", area_code);
        params.add("consignee", consignee);
        params.add("telphone", telphone);
        params.add("place_name", place_name);
        params.add("address", address);
        params.add("site_no", site_no);
        client.post(NetURL.setAddressOperDate, params, handler);

    }

    public void selectProduct(String userCode, String k3Corp_id, AsyncHttpResponseHandler handler) {
        params.add("type", userCode);
        params.add("userCode", k3Corp_id);
        client.post(NetURL.SELECTPRODUCT, params, handler);
    }

    /**
     * Argument order decides the keys: the first to variety_type, then category_code,
     * variety_code, item_code, item_texture and type. The key is set by position, not by parameter
     * name.
     */
    public void selectItemInfo(String userCode, String k3Corp_id, String frameContractNO, String app_id, String grouping_cd, String listing_cd, AsyncHttpResponseHandler handler) {

        params.add("variety_type", userCode);
        params.add("category_code", k3Corp_id);
        params.add("variety_code", frameContractNO);
        params.add("item_code", app_id);
        params.add("item_texture", grouping_cd);
        params.add("type", listing_cd);
        client.post(NetURL.SELECTITEMINFO, params, handler);

    }

    /**
     * Adds a purchase with item_metering and the framework contract number to
     * NetURL.SUBMITPURCHASE, the same constant submitPurchase uses.
     */
    public void submitPurchaseNormal(String userCode, String token, String grouping_cd, String listing_cd, String quantity, String weight, String item_metering, String frameContractNO, String category_code, String type, AsyncHttpResponseHandler handler) {
        params.add("userCode", userCode);
        params.add("token", token);
        params.add("grouping_cd", grouping_cd);
        params.add("listing_cd", listing_cd);
        params.add("quantity", quantity);
        params.add("weight", weight);
        params.add("item_metering", item_metering);
        params.add("frameContractNO", frameContractNO);
        params.add("category_code", category_code);
        params.add("type", type);
        client.post(NetURL.SUBMITPURCHASE, this.params, handler);
    }

    /**
     * Longer resource search on the same endpoint as the first overload. pageCount is always "10",
     * so callers page in steps of ten by passing page.
     */
    public void getResourceList(String userCode, String grouping_cd, String token, String product_type, String product_species, String product_variety, String page, String item_texture, String item_model, String type, String search_name, String frameContractNO, String item_length_s, String item_width_s, String warehome_name, String size_msg, String cutedgecode, String toerancetype,
                                String search_item_texture, String search_item_model, String search_item_length, String search_item_width, String search_thickness, ResponseHandlerInterface responseHandler) {

        params.add("userCode", userCode);
        params.add("grouping_cd", grouping_cd);
        params.add("token", token);
        // The product arguments are renamed: product_type goes to category_code, product_species
        // to category_cd and product_variety to item_name.
        params.add("category_code", product_type);
        params.add("category_cd", product_species);
        params.add("item_name", product_variety);
        params.add("page", page);
        params.add("pageCount", "10");
        params.add("type", type);
        params.add("item_texture", item_texture);
        params.add("item_model", item_model);
        params.add("search_name", search_name);
        params.add("frameContractNO", frameContractNO);
        params.add("item_length_s", item_length_s);
        params.add("item_width_s", item_width_s);
        params.add("warehome_name", warehome_name);
        params.add("size_msg", size_msg);
        params.add("cutedgecode", cutedgecode);
        params.add("toerancetype", toerancetype);
        params.add("search_item_texture", search_item_texture);//钢种
        params.add("search_item_model", search_item_model);//执行标准
        params.add("search_item_length", search_item_length);//长度
        params.add("search_item_width", search_item_width);//宽度
        params.add("search_thickness", search_thickness);//厚度
        client.post("http://203.0.113.10:80/api/getBase/selectResourceList", this.params, responseHandler);

    }

    /**
     * Framework contract list. Two values are normalised: the pay_method key gets "" when
     * CommonUtil.isNull holds for frameContractNO_two, and select_type gets "" when it holds for
     * goItemDetail. Other arguments pass through as given.
     */
    public void getFrameworkList(String frameContractNO, String userCode, String k3Corp_id, String grouping_cd, String corp_type, String page, String pageCount, String frameContractNO_two, String category_code, String pay_method, String goItemDetail, AsyncHttpResponseHandler handler) {
        params.add("frameContract_no", frameContractNO);
        params.add("userCode", userCode);
        params.add("k3Corp_id", k3Corp_id);
        params.add("grouping_cd", grouping_cd);
        params.add("corp_type", corp_type);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("pay_method", CommonUtil.isNull(frameContractNO_two) ? "" : frameContractNO_two);
        params.add("is_have", category_code);
        params.add("app_id", pay_method);
        params.add("select_type", !CommonUtil.isNull(goItemDetail) ? goItemDetail : "");
        client.post(NetURL.setFrameworkList, this.params, handler);
    }


    /**
     * Collects the order options chosen so far, such as delivery, payment, weight, consignee, ship
     * date and batch limit, for the server to return dependent options.
     */
    public void selectOtherInfo(String user_cd, String k3Corp_id, String frameContractNo, String delivery_way, String pay_way, String contract_type, String end_type, String carWgh_type, String buy_weight, String consige_id, String p_wayss, String shipReq_dateStr, String listing_cd, String isuse_filemode, String batch_limit,
                                AsyncHttpResponseHandler handler) {

        params.add("userCode", user_cd);
        params.add("k3Corp_id", k3Corp_id);
        params.add("frameContractNo", frameContractNo);
        params.add("delivery_way", delivery_way);
        params.add("pay_way", pay_way);
        params.add("contract_type", contract_type);
        params.add("end_type", end_type);
        params.add("carWgh_type", carWgh_type);
        params.add("buy_weight", buy_weight);
        params.add("consige_id", consige_id);
        params.add("p_wayss", p_wayss);
        params.add("shipReq_dateStr", shipReq_dateStr);
        params.add("listing_cd", listing_cd);
        params.add("isuse_filemode", isuse_filemode);
        params.add("batch_limit", batch_limit);
        client.post(NetURL.SELECTOTHERINFO, this.params, handler);
    }

    /**
     * Posts the shared params unchanged to the server version endpoint.
     */
    public void getCurrentVersion(String version, String currentversionName, AsyncHttpResponseHandler handler) {
        client.post("http://203.0.113.10:80/api/user/selectServerVersion", this.params, handler);
    }

    /**
     * Paged home information list for the user.
     */
    public void selectInfo(String user_cd, String page, String pageCount, AsyncHttpResponseHandler handler) {
        params.add("userCode", user_cd);
        params.add("page", page);
        params.add("pageCount", pageCount);
        client.post(NetURL.HOMEINFO, this.params, handler);
    }

    public void selectNotice(String user_cd, String page, AsyncHttpResponseHandler handler) {
        params.add("userCode", user_cd);
        params.add("page", user_cd);
        params.add("pageCount", page);
        client.post(NetURL.NOTICEINFO, this.params, handler);
    }


    /**
     * id is sent as DSContractNo to read one framework contract.
     */
    public void getFrameWorkDetail(final String id, AsyncHttpResponseHandler handler) {
        params.add("DSContractNo", id);
        client.post(NetURL.FRAMECONTRACTDETAIL, this.params, handler);

    }

    /**
     * This method and the two after it post a RequestParams built by the caller and leave the
     * shared params untouched.
     */
    public void throwContract(RequestParams param, AsyncHttpResponseHandler handler) {
        client.post(NetURL.THROWCONTRACT, param, handler);

    }

    public void cancelContract(RequestParams param, AsyncHttpResponseHandler handler) {
        client.post(NetURL.CANCELCONTRACT, param, handler);

    }

    public void buyAgain(RequestParams param, AsyncHttpResponseHandler handler) {
        client.post(NetURL.BUYAGAIN, param, handler);
    }

    /**
     * Sends the mobile number under the key phone.
     */
    public void getMessage(String mobile, AsyncHttpResponseHandler handler) {
        params.add("phone", mobile);
        client.post(NetURL.getMessage, params, handler);
    }

    /**
     * Uses put rather than add, and attaches the two photo paths as File entries.
     */
    public void getRegister(String type, String userCode, String grouping_name, String prov_cd, String city_cd, String area_cd, String prov_name, String city_name, String area_name, String password, String linkman_mobile, String validCode, String address, String sales_man, String grouping_legalperson, String id_photo, String grouping_legalperson_photo, AsyncHttpResponseHandler handler) {
        params.put("type", type);
        params.put("userCode", userCode);
        params.put("grouping_name", grouping_name);
        params.put("prov_cd", prov_cd);
        params.put("city_cd", city_cd);
        params.put("area_cd", area_cd);
        params.put("prov_name", prov_name);
        params.put("city_name", city_name);
        params.put("area_name", area_name);
        params.put("password", password);
        params.put("linkman_mobile", linkman_mobile);
        params.put("validCode", validCode);
        params.put("address", address);
        params.put("sales_man", sales_man);
        params.put("grouping_legalperson", grouping_legalperson);

        try {
            // If the first file is missing, the FileNotFoundException skips the second put as
            // well. The request is still sent, without either photo.
            params.put("id_photo", new File(id_photo));
            params.put("grouping_legalperson_photo", new File(grouping_legalperson_photo));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(NetURL.getRegister, params, handler);
    }

    //用户信息查询
    public void selUserInfo(String grouping_cd, AsyncHttpResponseHandler handler) {
        params.add("grouping_cd", grouping_cd);
        client.post(NetURL.USERINFO, params, handler);
    }

    //用户信息保存
    public void saveUserInfo(UserEntity.UserBean user, AsyncHttpResponseHandler handler) {
        // type is fixed to "3" for profile saves, alongside the user's current fields.
        params.put("type", "3");
        params.put("userCode", user.getUserCode());
        params.put("voidCode", user.getVoidCode());
        params.put("grouping_cd", user.getGrouping_cd());
        params.put("grouping_name", user.getGrouping_name());
        params.put("prov_cd", user.getProv_cd());
        params.put("city_cd", user.getCity_cd());
        params.put("area_cd", user.getArea_cd());
        params.put("prov_name", user.getProv_name());
        params.put("city_name", user.getCity_name());
        params.put("area_name", user.getArea_name());
        params.put("linkman_mobile", user.getLinkman_mobile());
        params.put("address", user.getAddress());
        params.put("sales_man", user.getSales_man());
        params.put("check_status", user.getCheck_status());

        try {
            if (!TextUtils.isEmpty(user.getId_photo())) {//法人身份证
                params.put("id_photo", new File(user.getId_photo()));
                // Each photo is sent with an _id companion that falls back to "" when the bean has
                // no id.
                params.put("id_photo_id", TextUtils.isEmpty(user.getId_photo_id()) ? "" : user.getId_photo_id());

            }
            if (!TextUtils.isEmpty(user.getGrouping_legalperson_photo())) {//营业执照
                params.put("grouping_legalperson_photo", new File(user.getGrouping_legalperson_photo()));
                params.put("grouping_legalperson_photo_id", TextUtils.isEmpty(user.getGrouping_legalperson_photo_id()) ? "" : user.getGrouping_legalperson_photo_id());

            }
            if (!TextUtils.isEmpty(user.getInvoice_legalperson_photo())) {//一般纳税人
                params.put("invoice_legalperson_photo", new File(user.getInvoice_legalperson_photo()));
                params.put("invoice_legalperson_photo_id", TextUtils.isEmpty(user.getInvoice_legalperson_photo_id()) ? "" : user.getInvoice_legalperson_photo_id());
            }


        } catch (FileNotFoundException e) {
            // A missing file skips the rest of the photo block. The text fields below are still
            // added and the request is still sent.
            e.printStackTrace();
        }
        params.put("grouping_legalperson", user.getGrouping_legalperson());
        params.put("legalperson", user.getLegalperson());
        params.put("fax_number", user.getFax_number());
        params.put("zip_code", user.getZip_code());
        params.put("established_date", user.getEstablished_date());
        params.put("registered_capita", user.getRegistered_capita());
        params.put("grouping_taxid", user.getGrouping_taxid());
        params.put("tel_number", user.getTel_number());
        params.put("grouping_bankname", user.getGrouping_bankname());
        params.put("grouping_bankcode", user.getGrouping_bankcode());
        params.put("grouping_bankaccount", user.getGrouping_bankaccount());
        params.put("invoice_legalperson", user.getInvoice_legalperson());
        params.put("addressee", user.getAddressee());
        params.put("addressee_phone", user.getAddressee_phone());
        params.put("invoice_mode", user.getInvoice_mode());
        params.put("invoice_address", user.getInvoice_address());

        // The endpoint depends on the photos. If all three photo paths are empty, the request goes
        // to registOrSaveNophoto. If any one is set, for example only the invoice photo, the
        // multipart getRegister endpoint is used.
        if (TextUtils.isEmpty(user.getId_photo()) && TextUtils.isEmpty(user.getGrouping_legalperson_photo()) && TextUtils.isEmpty(user.getInvoice_legalperson_photo())) {
            client.post(NetURL.registOrSaveNophoto, params, handler);
        } else {
            client.post(NetURL.getRegister, params, handler);
        }


    }

    /**
     * token_name and token_code are sent as bank_name and bank_no for a paged bank search.
     */
    public void selBank(String token_name, String token_code, String page, String pageCounts, AsyncHttpResponseHandler asyncHttpResponseHandler) {

        params.add("bank_name", token_name);
        params.add("bank_no", token_code);
        params.add("page", page);
        params.add("pageCount", pageCounts);
        client.post(NetURL.SEL_BANK, params, asyncHttpResponseHandler);

    }

}
