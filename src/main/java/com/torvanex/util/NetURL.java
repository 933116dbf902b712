/*
 * Holds the app's constants: server endpoint URLs, request and handler codes, share menu labels
 * and icons, and the storage permission list. Endpoints up to the news host are written out as
 * full literal strings. The later ones are built when the class initialises, by appending relative
 * paths to URL_BASE or URL_NEWSURL. Many fields are static but not final, so any code can reassign
 * them and every later reader sees the new value. The external storage path is read once, when the
 * class is first loaded.
 */
package com.torvanex.util;

import android.os.Environment;

import com.lange.torvanex.R;

public class NetURL {
	/**
	 * Request codes for taking a photo versus picking one; the two values differ so a result can
	 * be matched to the action that started it.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	/**
	 * The host is written out in full here and down to the news URLs, so changing URL_BASE does
	 * not move these endpoints; each must be edited on its own.
	 */
	public static String QUERYCATEGORIES = "http://203.0.113.1:80/api/resources/queryCategories";//全部品种
	public static String QUERYITEM = "http://203.0.113.1:80/api/resources/queryItem";//具体品种
	public static String QUERYITEMMODEL = "http://203.0.113.1:80/api/resources/queryItemModel";//型号
	public static String QUERYITEMTEXTURE = "http://203.0.113.1:80/api/resources/queryItemTexture";//材质
	public static String SUBMITPURCHASE = "http://203.0.113.1:80/api/shopcart/submitPurchase";//提交购物车
	public static String SINCEUSUALCONSIGNEEMESSAGE = "http://203.0.113.1:80/api/user/getSinceUsualConsigneeMessage";//自提站信息
	public static String DISTRIBUTION = "http://203.0.113.1:80/api/user/getUsualConsigneeMessage";//配送常用信息
	public static String CONTRACTPAYMENT = "http://203.0.113.1:80/api/appContract/paymentContract";//提交订单
	public static final String SUBMITSINCE = "http://203.0.113.1:80/api/bill/makeSureSinceeDistribution";//提交自提信息
	public static String DELETE = "http://203.0.113.1:80/api/bill/usualMessageDelete";//删除常用信息
	public static final String REVOKEBILL = "http://203.0.113.1:80/api/bill/remokeBillLading";//撤销提单
	/**
	 * These price endpoints live on the news host, not the API host, and are full literals rather
	 * than built from URL_NEWSURL.
	 */
	public static final String COMMONPRICELIST = "http://news.example/priceCenter/getCommonPriceList.asp";//常用价格
	public static final String FREECITY = "http://news.example/priceCenter/getCities_partner.asp"; // 首页价格城市和碎米json数据
	public static final String RESOUSELIST = "http://203.0.113.1:80/api/resources/seller/selectCategoryList";//商详页
	public static final String DELETEALLDATAES = "http://203.0.113.1:80/api/shopcart/deleteShoppingCar"; //清空购物车
	public static final String ALLCITIES = "http://news.example/priceCenter/getAllCities.asp"; //获取城市列表
	public static final String FOLLOWCITIS = "http://news.example/priceCenter/getFollowCities.asp";//获取关注城市列表
	public static final String PLUSFOLLOW = "http://news.example/priceCenter/plusFollowCity.asp";//添加关注城市
	public static final String STEELDISTRIBUTION= "http://203.0.113.1:80/api/contract/makeSureDistribution";//配送
	public static final String VERSIONNUM= "http://203.0.113.1:80/api/user/selectServerVersion";//版本号
	public static final String SHIPPINGLIST = "http://203.0.113.1:80/api/bill/getBillOfLadingList"; // 提单列表
	public static final String CONTRACT = "http://203.0.113.1:80/api/contract/getContractList"; // 合同列表
	public static final String PROVINCE = "http://203.0.113.1:80/api/contract/getProvList"; // 省
	public static final String CITY = "http://203.0.113.1:80/api/contract/getCityList";//  市
	public static final String COUNTY = "http://203.0.113.1:80/api/contract/getAreaList"; // 区
	public static final String COMMONINFORMATION = "http://203.0.113.1:80/api/bill/usualMessageAddModify"; // 新增修改常用联系人
	public static final String CREATECONTRACT = "http://203.0.113.1:80/api/appContract/createContract"; // 新建合同
	public static final String GETSHOPPINGCAR = "http://203.0.113.1:80/api/shopcart/selectBuyerShoppingCar";// 购物车列表
	public static final String MODIFYSHOPPINGCAR = "http://203.0.113.1:80/api/shopcart/modifyShoppingCar";// 修改购物车里的数据
	public static final String RESOURCES = "http://203.0.113.1:80/api/getBase/selectResourceList";// 资源列表
	/**
	 * A bare file name with no folder; directory below ends in a slash, so directory +
	 * IMAGE_FILE_NAME gives a full path without adding a separator.
	 */
	public static final String IMAGE_FILE_NAME = "image_shop.jpg"; // 图片名字
	public static final int HANDLER_GET_NEWS = 1;
	/**
	 * Handler message codes; HANDLER_GET_NEWS shares the value 1 with SELECT_PIC_BY_TACK_PHOTO, so
	 * the two can only be told apart by the handler or callback that receives them.
	 */
	public static final int HANDLER_COMMON_PRICE_ADAPTER = 6; //常用价格
	/**
	 * Ends with a slash because the paths appended to it further down start without one.
	 */
	public static final String URL_NEWSURL = "http://news.example/";
	// 服务器地址
	public static final String URL_BASE =  "http://203.0.113.1:80/";
	/**
	 * Evaluated once at class load, so a storage location that changes afterwards is not picked
	 * up; the trailing slash lets a file name be appended directly.
	 */
	public static final String directory = Environment.getExternalStorageDirectory() + "/jbbuy/"; // 设置默认的图片目录位置
	/**
	 * Labels are matched by index to SHARE_IMAGES_FIVE, so both arrays must keep the same order
	 * and length; this one holds four entries.
	 */
	public static String[] SHARE_BELOW_TEXT_FIVE = new String[] { "微信好友",
			"微信朋友圈", "QQ好友", "QQ空间" };
	/**
	 * Three-entry version paired by index with SHARE_IMAGES_FOUR.
	 */
	public static String[] SHARE_BELOW_TEXT_FOUR = new String[] { "微信好友",
			"微信朋友圈", "QQ好友" };
	/**
	 * Icons in the same order as SHARE_BELOW_TEXT_FIVE; the arrays are not final, so a
	 * reassignment of one without the other breaks the pairing.
	 */
	public static int[] SHARE_IMAGES_FIVE = new int[] { R.drawable.btn_weixin,
			R.drawable.btn_friend, R.drawable.btn_qq, R.drawable.btn_qqspace };
	public static int[] SHARE_IMAGES_FOUR = new int[] { R.drawable.btn_weixin,
			R.drawable.btn_friend, R.drawable.btn_qq };
	/**
	 * Four drawables, kept in display order.
	 */
	public static int[] RESOURCES_IMAGES_FOUR = new int[] {
			R.drawable.resources_imaga1, R.drawable.resources_imaga2,
			R.drawable.resources_imaga3, R.drawable.resources_imaga4 };
	// QQ
	public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
	// 微信
	public static final String APP_ID_WEIXIN = "YOUR_WEIXIN_APP_ID";
	/**
	 * Request codes for the permission dialogs; they must differ so the permission result can be
	 * matched to the request that produced it.
	 */
	public static final int REQUEST_CALL_PERMISSION = 10111;
	public static final int REQUEST_WRITE_READ_PERMISSION = 10112;
	/**
	 * Lists both storage permissions so a single request asks for read and write together.
	 */
	public static String[] PERMISSIONS = {
			android.Manifest.permission.READ_EXTERNAL_STORAGE,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE };
	public static String SELECTPRODUCT = URL_BASE + "api/getBase/getCategoryCd";//选择品种
	public static String SINGLEGENERATION = URL_BASE + "api/contract/createBillOfLading";//单个生成提单
	public static String SELECTCATEGORY = URL_BASE + "api/resources/selectCategory"; //新建合同页面热卖区
	public static String SELECTITEMINFO = URL_BASE + "api/getBase/selectItemInfo"; //获取品种信息
	/**
	 * Same path as GETPERSONALINFORMATION, so both names reach one endpoint.
	 */
	public static String SELECTAccount = URL_BASE + "api/persions/selectAccountBalance";//获取商户信息
	public static String SELECTDict = URL_BASE + "api/getBase/seldict";//获取后台参数
	/**
	 * The province, city and area paths here repeat GETPROVLIST, CITYLIST and COUNTYLIST below;
	 * changing one set does not change the other.
	 */
	public static String SELECTProvinceList = URL_BASE + "api/addressInfo/selectProvList";//获取省列表
	public static String SELECTCityList = URL_BASE + "api/addressInfo/selectCityList";//获取市列表
	public static String SELECTAreaList = URL_BASE + "api/addressInfo/selectAreaList";//获取区列表
	public static String SELECTSiteList = URL_BASE + "api/addressInfo/selSite_no";//获取站点列表
	/**
	 * Same path as SAVECOMMONLIST.
	 */
	public static String setAddressOperDate = URL_BASE + "api/user/saveLinkMan";//新增常用信息
	public static String setFrameworkList = URL_BASE + "api/addressInfo/selFrameContract"; //框架合约区域
	public static String CREATEMANYBILLOFLADING = URL_BASE + "api/contract/createManyBillOfLading";//一键生成提单
	public static String SELECTOTHERINFO = URL_BASE + "api/shopcart/selectOtherInfo"; //商品详情页
	public static String HOMEINFO = URL_BASE + "api/getBase/selHomeInfo"; //首页
	public static String NOTICEINFO = URL_BASE + "api/getBase/selNoticeInfo"; //公告和报价列表
	public static String FRAMECONTRACTDETAIL = URL_BASE + "api/addressInfo/selFrameContractdetail";//框架合约详情
	/**
	 * Built from the same string as SELECTAccount.
	 */
	public static String GETPERSONALINFORMATION = URL_BASE + "api/persions/selectAccountBalance";//个人中心
	public static String GETCONTRACTTYPE = URL_BASE + "api/shopping/selectPayMode";//获取合同支付方式
	public static String GETPROVLIST = URL_BASE + "api/addressInfo/selectProvList"; // 省
	public static String CITYLIST = URL_BASE + "api/addressInfo/selectCityList";//  市
	public static String COUNTYLIST = URL_BASE + "api/addressInfo/selectAreaList"; // 区
    public static String COMMONLIST = URL_BASE + "api/user/selectLinkMenList"; // 常用联系人列表查询
	public static String SAVECOMMONLIST = URL_BASE + "api/user/saveLinkMan";
	public static String DELECTADDRESS = URL_BASE + "api/user/deleteLinkMan";
	public static String GETDATIL= URL_BASE + "api/addressInfo/selectAddress";//获取详细地址
	public static String GETSTATIONINFO = URL_BASE + "api/addressInfo/selectStation";//获取自提站信息
	public static String GETCREATCNTRACT = URL_BASE + "api/shopping/createContract";
	public static String GETCONTRACTLIST = URL_BASE + "api/appContract/selContractList";//获取合同列表
	public static String GETMYPAYLIST = URL_BASE + "api/contract/selectWaitPayContract";//我的待支付合同列表
	public static String GETPAYMONEY =URL_BASE + "api/contract/payContract";//余额支付
	public static String GETSTEELCONTRACT =URL_BASE + "api/contract/updateAddressForContract";//修改合同地址
	public static String GETCONTRACTDETAIL = URL_BASE + "api/appContract/getContractDetail";//合同详情
	public static String GETMYBILLLIST = URL_BASE + "api/bill/selectBillOfLadingList"; //我的提单列表
	public static String GETMYBILLDETAIL = URL_BASE + "api/bill/queryLadingBillForDetail";//我的提单详情
	public static String GETONLINECAR = URL_BASE + "api/bill/configVicleOnline";//配置在线车
	public static String GETCHANGEPASS =URL_BASE + "api/persions/modifyPsd";//修改交易密码
	/**
	 * The abandon, cancel and buy-again actions all sit under api/appContract/, while the
	 * big-contract endpoints below use api/bigContract/seller/.
	 */
	public static String THROWCONTRACT = URL_BASE + "api/appContract/throwContract";   //弃单
	public static String CANCELCONTRACT = URL_BASE + "api/appContract/cancelContract";  //取消
	public static String BUYAGAIN = URL_BASE + "api/appContract/againBuy";              //再买一单
	public static String GETBIGCONTRACT = URL_BASE + "api/bigContract/seller/selectBigContract";//大合同列
	public static String GETSELECTRECORD = URL_BASE + "api/bigContract/seller/selectRecord";//大合同审核记录
	public static String GETSUBMITCHECK = URL_BASE + "api/bigContract/seller/submitCheck";//大合同提交审核
	public static String GETBIGCONINFO = URL_BASE + "api/bigContract/seller/selecetBigContractItemList";//大合同详情
	public static String GETNEWSDATA = URL_NEWSURL + "newsCenter/getNewsData.asp";
	/**
	 * Ends with "?", so a query string appended to it needs no separator, e.g. "a=1" gives
	 * "...getHomePageContentnew.asp?a=1".
	 */
	public static String GETHOMENEWSDATA = URL_NEWSURL + "homePageCenter/getHomePageContentnew.asp?";
	public static String GETCOLLECTION = URL_NEWSURL + "newsCenter/storeNews.asp";
	public static String GETWATCHTIME = URL_NEWSURL + "priceCenter/watchTimes.asp";
	public static String GETPRAISENEWS = URL_NEWSURL + "newsCenter/praiseNews.asp";
	public static String GETSELECTPERSON = URL_BASE + "api/bigContract/seller/selectPersonsList";
	public static String GETVerifyExistPrice = URL_BASE + "api/shopping/getVerifyExistPrice"; //校验运费
	/**
	 * The name starts with a lowercase letter, unlike most URL fields, so searches by the
	 * uppercase naming pattern miss it.
	 */
	public static String transportprice = URL_BASE + "api/shopping/getAddressTransPrice";
	public  static String getMessage = URL_BASE + "api/system/validCode";
	public static String getRegister = URL_BASE+"api/user/registOrSave";
	public static String registOrSaveNophoto = URL_BASE+"api/user/registOrSaveNophoto";
	public static String USERINFO = URL_BASE+"api/user/selUserInfo";
	//登陆接口
	public static final String LOGIN = URL_BASE + "api/persions/logining"; // 登陆
    public static String SEL_BANK = URL_BASE + "api/user/selBankList";

	/**
	 * Points at a JSP page on the API host, not an api/ endpoint, so it returns a page rather than
	 * the data the api/ paths serve.
	 */
	public static String REGISTINFO= URL_BASE + "index/regProtocolforAPP.jsp";
}
