/*
 * Registers a new account by phone. The get-code button validates the phone and asks the server
 * for an SMS code. The register button validates the fields and posts phone, encoded password,
 * code and device identity. A CountdownHelper keyed "register" and tied to the get-code button is
 * created in onStart and told to save in onStop. Tapping the agreement text opens
 * FuWuXieYiViewActivity, and the agreement checkbox must be ticked before submitting. Each
 * request's reply goes to its own callback bound to this activity.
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
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandCheckBox;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.View.CountdownHelper;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证注册.
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
	BrandEditText phoneEdit, passwordEdit, repasswordEdit, codeEdit;
	BrandTextView getCodeButton, registerButton, agreementText;
	ImageView backButton;
	BrandCheckBox agreeCheckBox;

	CountdownHelper codeCountdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);
		AppContext.getInstance().pushActivity(RegisterActivity.this);

		initViews();
		bindListeners();
	}

	@Override
	protected void onStart() {
		// Created here rather than in onCreate, so it is rebuilt on every start. getCodeButton is
		// already set by initViews, and onStop relies on this field being assigned, which holds
		// because onStart always precedes onStop.
		codeCountdown = new CountdownHelper("register", getCodeButton);
		super.onStart();
	}

	private void initViews() {
		phoneEdit = (BrandEditText) this
				.findViewById(R.id.edittext_register_username);
		phoneEdit.setHit("请输入手机号");
		passwordEdit = (BrandEditText) this
				.findViewById(R.id.edittext_register_passward);
		passwordEdit.setHit("4-22位密码");
		repasswordEdit = (BrandEditText) this
				.findViewById(R.id.edittext_register_repassword);
		repasswordEdit.setHit("请再次输入密码");
		codeEdit = (BrandEditText) this.findViewById(R.id.edittext_register_code);
		codeEdit.setHit("验证码");
		getCodeButton = (BrandTextView) this
				.findViewById(R.id.textview_register_getcode);
		registerButton = (BrandTextView) this
				.findViewById(R.id.textview_register);
		backButton = (ImageView) this.findViewById(R.id.imageview_back);
		agreeCheckBox = (BrandCheckBox) this
				.findViewById(R.id.checkbox_register_yes);
		agreementText = (BrandTextView) this
				.findViewById(R.id.textview_register_yes);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.textview_register_getcode:
			// 校验手机号后获取验证码
			if (DensityUtil.isPhoneNumber(phoneEdit.getText().toString())) {
				requestSmsCode();
			} else {
				ToastHelper.showToast(getApplicationContext(), "请输入正确的手机号！");
			}
			break;
		case R.id.textview_register_yes:
			startActivity(new Intent(this, FuWuXieYiViewActivity.class));
			break;
		case R.id.textview_register:
			// Checks run in order: phone format, password length at least 4, password equals
			// repeat, agreement ticked. The code field is not checked locally. For example, a
			// valid phone with "abcd"/"abcd" and the box unticked gets only the agreement toast.
			if (!DensityUtil.isPhoneNumber(phoneEdit.getText().toString())) {
				ToastHelper.showToast(getApplicationContext(), "请输入正确的手机号！");
			} else if (passwordEdit.getText().length() < 4) {
				ToastHelper.showToast(getApplicationContext(), "密码位数应为4-22位!");
			}else if (!(passwordEdit.getText().toString()).equals(repasswordEdit
					.getText().toString())) {
				ToastHelper.showToast(getApplicationContext(), "两次输入的密码不一致！");
			}else if (!agreeCheckBox.isChecked()){
				ToastHelper.showToast(getApplicationContext(), "请同意《全民摇服务协议》.");
			}
			 else {
				submitRegister();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds {"token": cached token, "params": {"phone", "userpass", "code", "deviceid",
	 * "deviceName", "invitecode"}}, with the password encoded by PasswordEncoder, and posts it to
	 * the base URL plus registerAction.
	 */
	private void submitRegister() {
		DataRequester dataRequester = new DataRequester(
				RegisterActivity.this,
				new RegisterCallback(RegisterActivity.this));
		JSONObject data = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			data.put("phone", "" + phoneEdit.getText());
			data.put("userpass", ""
					+ PasswordEncoder.encode(passwordEdit
							.getText().toString().getBytes()));
			data.put("code", "" + codeEdit.getText());
			// ANDROID_ID serves as the device id. The same value is sent with the code request, so
			// both requests identify the same device.
			data.put("deviceid", Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID));
			// Sends the device model string as the device name.
			data.put("deviceName", android.os.Build.MODEL);
			// Every registration from this screen carries the same fixed invite code.
			data.put("invitecode", "yingyongbao");
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", data);
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still sent with the fields put
			// so far.
			e.printStackTrace();
		}
		String msurl = json.toString();
		dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.registerAction, msurl, 1);
	}

	/**
	 * Posts {"token", "params": {"phone", "deviceid"}} to the base URL plus registerCodeAction.
	 * The reply is handled by a SendCodeCallback bound to this activity.
	 */
	private void requestSmsCode() {
		DataRequester dataRequester = new DataRequester(
				RegisterActivity.this,
				new SendCodeCallback(RegisterActivity.this));
		JSONObject data = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			data.put("phone", "" + phoneEdit.getText());
			data.put("deviceid", Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID));
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String msurl = json.toString();
		dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.registerCodeAction, msurl, 1);
	}

	@Override
	protected void onStop() {
		// Saves the countdown tied to the get-code button before the activity stops. A new helper
		// is created on the next onStart.
		codeCountdown.save();
		super.onStop();
	}

	/* ----------------------处理系统改变字体的问题----------------------------------------------------------- */
	@Override
	public Resources getResources() {
		// Applies a default Configuration (fontScale 1) to the shared Resources on every call
		// before returning them.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	protected void onResume() {
		// Analytics resume calls, matched by the pause calls in onPause.
		StatService.onResume(this);
		MobclickAgent.onResume(RegisterActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(RegisterActivity.this);
		super.onPause();
	}
}
