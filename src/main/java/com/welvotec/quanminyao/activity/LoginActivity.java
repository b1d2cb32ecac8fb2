/*
 * Runs the phone-and-password login screen. It prefills the phone field, checks the input locally,
 * then posts a JSON body to the login endpoint. The response goes to LoginResponseCallback, which
 * also gets this activity and the typed username and password. The body nests phone, encoded
 * password, Android ID and device model under "params", beside the cached token. A "loginWin" type
 * extra shows a reward toast, whether it arrives at creation or through onNewIntent. The back
 * image and the system back key both set result code 1 before finishing.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private BrandTextView registerView, loginView, forgetPasswordView;

	private BrandEditText usernameInput, passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		AppContext.getInstance().pushActivity(LoginActivity.this);

		// bindViews must run before setListeners, which dereferences the fields bindViews fills;
		// in the other order the first setOnClickListener call throws a NullPointerException.
		bindViews();
		setListeners();
		handleLaunchIntent();
	}

	/**
	 * 处理启动时的 Intent，如果带有新用户注册奖励的提示，会显示 Toast
	 */
	private void handleLaunchIntent() {
		showRewardHint(getIntent());
	}

	/**
	 * 显示新用户注册奖励的提示
	 */
	private void showRewardHint(Intent intent) {
		String type = intent.getStringExtra("type");
		// With the constant first, a missing extra (null) just yields false instead of throwing;
		// any other type value shows nothing.
		if ("loginWin".equals(type)) {
			ToastHelper.showToast(getApplicationContext(),
					"新用户注册成功后自动领取");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Uses the intent passed in, not getIntent(), because getIntent() still returns the intent
		// that first created this reused instance.
		showRewardHint(intent);
		super.onNewIntent(intent);
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		usernameInput = (BrandEditText) findViewById(R.id.edittext_login_username);
		passwordInput = (BrandEditText) findViewById(R.id.edittext_login_passward);
		usernameInput.setHit("请输入手机号");
		passwordInput.setHit("请输入4-22密码");

		// Prefills the phone handed on by a password reset, else the last saved phone; the field
		// starts empty when neither is there.
		usernameInput.setText(getIntent().hasExtra("phone") ? getIntent().getStringExtra("phone")
				: SharedPrefs.getString("phone", ""));

		forgetPasswordView = (BrandTextView) findViewById(R.id.textview_login_forget);
		registerView = (BrandTextView) findViewById(R.id.textview_login_register);
		loginView = (BrandTextView) findViewById(R.id.textview_login_login);
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		loginView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		findViewById(R.id.imageview_back).setOnClickListener(this);
	}

	/**
	 * 事件响应
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imageview_back:
			setResult(1);
			finish();
			break;
		case R.id.textview_login_register:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.textview_login_login:
			// The phone is checked first, then only a lower length bound: a valid phone with a
			// 3-character password shows the password toast and sends nothing, while 4 or more
			// characters go on to doLogin.
			if (!DensityUtil.isPhoneNumber(usernameInput.getText().toString())) {
				ToastHelper.showToast(getApplicationContext(),
						"请正确输入手机号！");
			} else if (passwordInput.getText().length() < 4) {
				ToastHelper.showToast(getApplicationContext(), "密码不正确！");
			} else {
				doLogin(usernameInput.getText().toString(), passwordInput
						.getText().toString());
			}

			break;
		case R.id.textview_login_forget:
			intent = new Intent(this, ForgetPassWordActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 执行登陆操作
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 */
	private void doLogin(String username, String password) {
		DataRequester requester = new DataRequester(this,
				new LoginResponseCallback(this, username, password));
		JSONObject jsonObject2 = new JSONObject();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject2.put("phone", username);
			// The password is turned into bytes with the platform default charset and run through
			// PasswordEncoder, so only the encoded form is put in the body.
			jsonObject2.put("userpass",
					PasswordEncoder.encode(password.getBytes()));
			jsonObject2.put("deviceid", Settings.Secure.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID));
			jsonObject2.put("deviceName", android.os.Build.MODEL); // 设备型号
			jsonObject.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			jsonObject.putOpt("params", jsonObject2);
		} catch (JSONException e) {
			// A JSONException is only printed; the request below is still sent with whatever keys
			// were added before it was thrown.
			e.printStackTrace();
		}
		String dataString = jsonObject.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.loginAction, dataString, 1);
	}

	/**
	 * 返回当前界面
	 */
	@Override
	public void onBackPressed() {
		// Sets the same result code 1 as the back image, before finishing, so the caller gets one
		// result either way.
		setResult(1);
		this.finish();
		super.onBackPressed();
	}

	@Override
	public Resources getResources() {

		Resources res = super.getResources();
		// Runs on every resource lookup, so text keeps the default font scale of 1 even if the
		// system font size changes while the screen is open.
		Configuration config=new Configuration();   
		//设置字体大小为默认大小
		config.setToDefaults();   
		res.updateConfiguration(config,res.getDisplayMetrics() );
		
		return res;
	}
	
	@Override
	protected void onResume() {
		// Both analytics SDKs are told of resume here and of pause in onPause, so each session is
		// opened and closed as a pair.
		StatService.onResume(this);

		MobclickAgent.onResume(this);
		
		super.onResume();
	}
	@Override
	protected void onPause() {
		StatService.onPause(this);

		MobclickAgent.onPause(this);
		super.onPause();
	}
}
