/*
 * Builds the "me" tab. It inflates a profile screen, fills in the user name, company name and app
 * version, and sends taps on each row to other screens. Most rows first call checkIsLoginMethod,
 * which returns the cached login flag and opens the login screen when that flag is false.
 * getPreforenceMethod copies the login state from the "loginInfo" preferences into fields, on
 * creation and again in every onResume. A "meRefresh" broadcast re-runs initView. Dialing the
 * service number goes through a runtime CALL_PHONE check, and the answer returns to
 * onRequestPermissionsResult under request code 10111.
 */
package com.torvanex.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanex.activity.CarActivity;
import com.torvanex.activity.ChangePassActivity;
import com.torvanex.activity.CommonaddActivity;
import com.torvanex.activity.FrameworkActivity;
import com.torvanex.activity.InformationActivity;
import com.torvanex.activity.LoginActivity;
import com.torvanex.activity.MainActivity;
import com.torvanex.activity.MyBillActivity;
import com.torvanex.activity.MyCapitalActivity;
import com.torvanex.appinterface.DialogClickInterface;
import com.torvanex.base.MyApplication;
import com.torvanex.util.AppUtils;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.PreforenceUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.lange.torvanex.R;

/**
 * One onClick method serves every clickable row and dispatches on the view id.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
	private TextView tv_version_number, tv_money, tv_username, tv_corpName, tv_exit;
	private View view;
	private RelativeLayout rl_mycontract, rl_grouping_info, rl_resetpass,
			rl_shapcart, rlConsigneeManage, rl_mybill, rl_version,rl_frameworkContrct,rlFramework,rlMyCapital,llPhone;
	/**
	 * A cached copy of the "isLogin" preference; it only changes when getPreforenceMethod runs
	 * again.
	 */
	private boolean isLogin;
	private String userName, token, corpName;
	/**
	 * Set in onAttach by a cast, so a host activity that is not a MainActivity fails there with
	 * ClassCastException.
	 */
	private MainActivity mActivity;
	private SwitchButton set_plan;
	private RefreshBroadCastReceiver refreshBroadCastReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; initView looks up every child from this stored root.
		view = View.inflate(this.getActivity(), R.layout.me_fragment, null);
		// Must run before checkIsLoginMethod, which reads isLogin; when logged out, creating the
		// view at once opens LoginActivity with "from" set to "me".
		getPreforenceMethod();
		checkIsLoginMethod();
		// onDestroyView unregisters this same instance, and each new view creates and registers a
		// fresh one.
		refreshBroadCastReceiver = new RefreshBroadCastReceiver();
		IntentFilter intent = new IntentFilter();
		intent.addAction("meRefresh");
		getActivity().registerReceiver(refreshBroadCastReceiver, intent);
		
		getActivity().registerReceiver(refreshBroadCastReceiver, intent);
		
		initView();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(refreshBroadCastReceiver);
	}

	class RefreshBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebinds texts and listeners from the current fields but does not reload preferences,
			// so the names shown are those last read by getPreforenceMethod.
			initView();
		}

	}

	/**
	 * Titles the shared action bar and hides its back image and right button, then looks up each
	 * row, fills the texts and makes this fragment the click listener for all of them; running it
	 * again is harmless because setOnClickListener replaces the previous listener.
	 */
	private void initView() {
		final View include = view.findViewById(R.id.include);
		TextView actionbar_text = (TextView) include
				.findViewById(R.id.actionbar_text);
		ImageView return_img = (ImageView) include
				.findViewById(R.id.return_img);
		Button onclick_layout_right = (Button) include
				.findViewById(R.id.onclick_layout_right);
		actionbar_text.setText("我的");
		return_img.setVisibility(View.GONE);
		onclick_layout_right.setVisibility(View.GONE);

		tv_exit = (TextView) view.findViewById(R.id.tv_exit); // 退出登录或登录
		rl_mycontract = (RelativeLayout) view.findViewById(R.id.rl_mycontract); // 合同
		rl_grouping_info = (RelativeLayout) view
				.findViewById(R.id.rl_grouping_info); // 集团介绍
		rl_mybill = (RelativeLayout) view.findViewById(R.id.rl_mybill); // 我的钢账
		rl_shapcart = (RelativeLayout) view.findViewById(R.id.rl_shapcart); // 购物车
		rlFramework=(RelativeLayout)view.findViewById(R.id.rlFramework);//企业框架下单
		rl_frameworkContrct=(RelativeLayout)view.findViewById(R.id.rl_frameworkContrct);//框架合同
		rl_resetpass  = (RelativeLayout)view.findViewById(R.id.rl_resetpass);//修改密码
		llPhone = (RelativeLayout)view.findViewById(R.id.llPhone);//联系电话
		rl_version = (RelativeLayout)view.findViewById(R.id.rl_version);//版本更新
		rlMyCapital= (RelativeLayout)view.findViewById(R.id.rlMyCapital);//我的资金
		rlConsigneeManage= (RelativeLayout)view.findViewById(R.id.rlConsigneeManage);//收货人管理
		tv_version_number = (TextView) view
				.findViewById(R.id.tv_version_number); // 版本号
		tv_money = (TextView) view.findViewById(R.id.tv_money);
		tv_username = (TextView) view.findViewById(R.id.tv_username);
		tv_corpName = (TextView) view.findViewById(R.id.tv_corpName);
		set_plan = (SwitchButton) view.findViewById(R.id.set_plan);
		// Only the starting state comes from PreforenceUtils.getcheckOff(); this class attaches no
		// change listener to the switch.
		set_plan.setChecked(PreforenceUtils.getcheckOff());

		tv_username.setText(userName);
		tv_corpName.setText(corpName);
		// The version label shows MyApplication's localVersion field as stored, with no
		// formatting.
		tv_version_number.setText(MyApplication.getInstance().localVersion);
		
		tv_exit.setOnClickListener(this);
		rl_grouping_info.setOnClickListener(this);
		rl_resetpass.setOnClickListener(this);
		rl_shapcart.setOnClickListener(this);
		rl_mycontract.setOnClickListener(this);
		rl_mybill.setOnClickListener(this);
		rl_version.setOnClickListener(this);
		rlMyCapital.setOnClickListener(this);
		llPhone.setOnClickListener(this);
		rlConsigneeManage.setOnClickListener(this);
		rlFramework.setOnClickListener(this);
		rl_frameworkContrct.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_frameworkContrct://框架合同
			if(checkIsLoginMethod()){
				// Hands the choice to the host MainActivity with index 2; the contract row below
				// passes 1.
				mActivity.myClick(2);
			}
			break;
		case R.id.rlFramework:
			if(checkIsLoginMethod()){
				Intent intentFramework=new Intent(getActivity(),FrameworkActivity.class);
				intentFramework.putExtra("is_have", "0");
				intentFramework.putExtra("select_type", "0");
				startActivity(intentFramework);
			}
			break;
		case R.id.rl_mycontract:// 合同
			if(checkIsLoginMethod()){
				mActivity.myClick(1);
			}
			break;
		case R.id.rl_grouping_info:// 集团介绍
			// The group introduction opens without a login check.
			startActivity(new Intent(getActivity(), InformationActivity.class));
			break;
		case R.id.rl_mybill:// 我的钢账
			if(checkIsLoginMethod()){
				CommonUtil.launchActivity(getActivity(), MyBillActivity.class);
			}
			break;
		case R.id.rl_shapcart:// 购物车
			if (checkIsLoginMethod()) {
				Intent intent = new Intent(getActivity(), CarActivity.class);
				intent.putExtra("come_from", "one_activity");
				startActivity(intent);
			}
			break;
		case R.id.rl_resetpass:// 修改密码
			if(checkIsLoginMethod()){
			startActivity(new Intent(getActivity(), ChangePassActivity.class));
		}
			break;
		case R.id.llPhone:// 拨打电话
			// The positive button starts the permission-checked dial with the number from
			// R.string.phone; the negative callback does nothing.
			AppUtils.showDialog(getActivity(), "拨打电话", "客服电话："+getResources().getString(R.string.phone), "1", new DialogClickInterface(){

				@SuppressLint("NewApi") @Override
				public void onClick() {
					runPermission(getResources().getString(R.string.phone));

					}

				@Override
				public void nagtiveOnClick() {
					
				}
				
			});
			break;
		case R.id.rlConsigneeManage:// 收货人管理
			if(checkIsLoginMethod()){
			Intent intentMangergr=new Intent(getActivity(),CommonaddActivity.class);
			intentMangergr.putExtra("flag", "2");
			startActivity(intentMangergr);
			}
			break;
		case R.id.rl_version:// 版本更新
			// The update check needs no login and passes the host activity's permissionsResult
			// together with "2".
			CommonUtil.getNetVersionMethod(mActivity,
					mActivity.permissionsResult, "2");
			break;
		case R.id.tv_exit:// 退出登录
			// When logged in, every stored credential field is blanked and autoLogin and isLogin
			// are set to false before the login screen opens. When logged out, the login screen
			// simply opens. This method leaves the fields alone; onResume reloads them when the
			// tab returns.
			if (isLogin) {
				PreforenceUtils.getSharedPreferences("loginInfo");
				PreforenceUtils.setData("userCode", "");
				PreforenceUtils.setData("corpCode", "");
				PreforenceUtils.setData("userName", "");
				PreforenceUtils.setData("password", "");
				PreforenceUtils.setData("corpName", "");
				PreforenceUtils.setData("token", "");
				PreforenceUtils.setData("autoLogin", false);
				PreforenceUtils.setData("isLogin", false);
				PreforenceUtils.setData("appId", "");
				PreforenceUtils.setchecklogin(false);
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.rlMyCapital://我的资金
			if(checkIsLoginMethod()){
				startActivity(new Intent(getActivity(),MyCapitalActivity.class));
			}
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (MainActivity) activity;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			// 10111 is the request code used by runPermission.
			case 10111:
				// The length test runs first, so grantResults[0] is read only when the request was
				// not cancelled with empty arrays; only the first result is checked, because just
				// one permission was asked for.
				if(permissions.length!=0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
					Intent intentCallPhone = new Intent();
					intentCallPhone.setAction(Intent.ACTION_DIAL);
					// Reads the number again from R.string.phone, the same source runPermission
					// receives it from.
					intentCallPhone.setData(Uri.parse("tel:" + getResources().getString(R.string.phone)));
					startActivity(intentCallPhone);
				}else{
					Toast.makeText(getActivity(),"请允许拨号权限后再试",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * Fragment.requestPermissions exists only from API 23; the lint check is suppressed for this
	 * method.
	 */
	@SuppressLint("NewApi")
	private void runPermission(String phone) {
		// Without the permission the request is asynchronous, and the dial happens later in
		// onRequestPermissionsResult. With it, ACTION_DIAL opens the dialer with the "tel:" number
		// filled in.
		if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
			requestPermissions(new String[]{Manifest.permission.CALL_PHONE},10111);
		}else{
			Intent intentCallPhone = new Intent();
			intentCallPhone.setAction(Intent.ACTION_DIAL);
			intentCallPhone.setData(Uri.parse("tel:" + phone));
			startActivity(intentCallPhone);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here makes the name, company and button label current after returning from the
		// login or logout screens.
		getPreforenceMethod();
		tv_username.setText(userName);
		tv_corpName.setText(corpName);
		// The button reads "退出登录" (log out) when logged in and "登录" (log in) otherwise.
		if (isLogin) {
			tv_exit.setText("退出登录");
		} else {
			tv_exit.setText("登录");
		}
	}

	/**
	 * Besides returning the flag, this has a side effect: when logged out it opens LoginActivity
	 * with "from"="me", so callers only need to act on true.
	 */
	private boolean checkIsLoginMethod() {// 判断是否是登录状态，true为是
		
		if (!isLogin) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("from", "me");
			startActivity(intent);
		}
		return isLogin;

	}

	/**
	 * All four values come from the "loginInfo" preferences, and isLogin comes from its boolean
	 * "isLogin" key.
	 */
	private void getPreforenceMethod() {
		userName = PreforenceUtils.getStringData("loginInfo", "userName");
		corpName = PreforenceUtils.getStringData("loginInfo", "corpName");
		token = PreforenceUtils.getStringData("loginInfo", "token");
		isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
	}

}
