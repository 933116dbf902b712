/*
 * Reads a user name and password and checks that both are non-empty and that the network is
 * available. It then hands them, with the "index" and "from" extras this screen was opened with,
 * to LoginManager.loginSubmit. The auto-login check box writes its state to preferences on every
 * change. The two register links open RegisterActivity with flag "2" for a person and "1" for a
 * company.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.torvanex.manager.LoginManager;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.MyToastView;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

/** 登陆界面 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private EditText etNumber;
	private EditText etPwd;
	private TextView subBtn;// 提交按钮
	private TextView tvCompany;//企业用户注册
	private TextView tvPerson;//用户注册
	private CheckBox cb_islogin;// 是否自动登录
	private String from;//来源页面
	/**
	 * onCreate overwrites the "0" default with the "index" extra, so the field is null when that
	 * extra is absent.
	 */
	private String index="0";
	private RelativeLayout rl_left;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_normal);

		from = getIntent().getStringExtra("from");
		
		initView();
		addListener();
		// Read after the listeners are set, but still before any click can reach getToken, which
		// passes it on.
		index=getIntent().getStringExtra("index");
	}

	private void initView() {
		View view = findViewById(R.id.login_title);
		TextView title = (TextView) view.findViewById(R.id.actionbar_text);
		title.setText("登录");
		rl_left = (RelativeLayout) view.findViewById(R.id.onclick_layout_left);
		Button btn_right = (Button) view.findViewById(R.id.onclick_layout_right);
		btn_right.setVisibility(View.GONE);

		etNumber = (EditText) findViewById(R.id.etNumber);
		// Moves the cursor to the end of any text already in the field.
		etNumber.setSelection(etNumber.length());
		etPwd = (EditText) findViewById(R.id.etPwd);
		etPwd.setSelection(etPwd.length());

		subBtn = (TextView) findViewById(R.id.subBtn);
		tvPerson = (TextView) findViewById(R.id.tvPerson);
		tvCompany = (TextView) findViewById(R.id.tvCompany);
		cb_islogin = (CheckBox) findViewById(R.id.cb_islogin);

		tvPerson.setOnClickListener(this);
		tvCompany.setOnClickListener(this);
	}

	// 绑定事件
	private void addListener() {
		// 是否自动登录
		cb_islogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
				// The state is written twice: through setchecklogin, and as "autoLogin" through
				// setData after getSharedPreferences is called with "loginInfo".
				PreforenceUtils.setchecklogin(isCheck);
				PreforenceUtils.getSharedPreferences("loginInfo");
				PreforenceUtils.setData("autoLogin", isCheck);
			}
		});

		// 提交登录
		subBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getToken();
			}
		});

		rl_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getToken()
	{
		// Both values are trimmed, so the checks below and the request see them without
		// surrounding spaces.
		final String number = etNumber.getText().toString().trim();
		final String pwd = etPwd.getText().toString().trim();

		if (CommonUtil.isNull(number))
		{
			MyToastView.showToast("用户名不能为空", LoginActivity.this);
			return ;
		}
		if (CommonUtil.isNull(pwd))
		{
			MyToastView.showToast("密码不能为空", LoginActivity.this);
			return ;
		}
		// Without a network nothing is submitted beyond what getNetworkRequest itself does.
		if (CommonUtil.getNetworkRequest(LoginActivity.this))
		{
			LoginManager.getLoginManager().loginSubmit(number, pwd, LoginActivity.this,
					index,from);
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.tvPerson://个人
			{
				intent = new Intent(LoginActivity.this,RegisterActivity.class);
				// RegisterActivity gets the account type through "flag": "2" for a person here and
				// "1" for a company below.
				intent.putExtra("flag","2");
				startActivity(intent);
			}
			break;
			case R.id.tvCompany://企业
			{
				intent = new Intent(LoginActivity.this,RegisterActivity.class);
				intent.putExtra("flag","1");
				startActivity(intent);
			}
			break;
			default:break;
		}
	}
}
