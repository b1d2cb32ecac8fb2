/*
 * Resets a forgotten password in two server calls: one requests a verification code for a phone
 * number, the other submits the phone, the code and the new encoded password. Both requests use a
 * JSON body of the form {"token", "params"}, and separate listeners handle the responses. The
 * get-code button is kept in a static field and wrapped by a CountdownHelper. That helper is
 * created in onStart and saved in onStop, so the countdown state lives outside any single activity
 * instance.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.View.CountdownHelper;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends Activity implements
		OnClickListener {
	BrandEditText phoneEdit, codeEdit, passwordEdit, rePasswordEdit;
	ImageView backButton;
	BrandTextView submitButton;
	/**
	 * Static, so it can outlive this instance. onDestroy clears it only when it still belongs to
	 * this activity.
	 */
	static BrandTextView getCodeButton;
	CountdownHelper countDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpw);
		AppContext.getInstance().pushActivity(this);
		bindViews();
		bindClickListeners();
	}

	@Override
	protected void onStart() {
		// Created on every onStart with the key "register" and the current button. onStop saves
		// it, so a countdown started here can continue after the activity is stopped and
		// restarted.
		countDown = new CountdownHelper("register", getCodeButton);
		super.onStart();
	}

	private void bindViews() {
		codeEdit = (BrandEditText) findViewById(R.id.edittext_submit_code);
		codeEdit.setHit("验证码");
		phoneEdit = (BrandEditText) findViewById(R.id.edittext_submit_username);
		phoneEdit.setHit("请输入手机号");
		passwordEdit = (BrandEditText) findViewById(R.id.edittext_forget_password);
		passwordEdit.setHit("4-22位密码");
		rePasswordEdit = (BrandEditText) findViewById(R.id.edittext_foget_repassword);
		rePasswordEdit.setHit("请再次输入新密码");
		backButton = (ImageView) findViewById(R.id.imageview_back);
		submitButton = (BrandTextView) findViewById(R.id.textview_submit);
		getCodeButton = (BrandTextView) findViewById(R.id.textview_submit_getcode);
	}

	private void bindClickListeners() {
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		// The code request runs only after the phone number passes DensityUtil.isPhoneNumber.
		// Otherwise a toast is shown and nothing is sent.
		case R.id.textview_submit_getcode:
			if (!DensityUtil.isPhoneNumber(phoneEdit
					.getText().toString())) {
				ToastHelper.showToast(
						getApplicationContext(), "请正确输入手机号！");
			} else {
				requestCode();
			}
			break;
		case R.id.textview_submit:
			if (!DensityUtil.isPhoneNumber(phoneEdit
					.getText().toString())) {
				ToastHelper.showToast(
						getApplicationContext(), "请输入正确的手机号！");
			} else if (passwordEdit.getText().length() < 4) {
				ToastHelper.showToast(getApplicationContext(),
						"密码位数应为4-22位!");
			} else if (!passwordEdit.getText().toString()
					.equals(rePasswordEdit.getText().toString())) {
				ToastHelper.showToast(
						getApplicationContext(), "两次输入的密码不一致");
			} else {
				resetPassword(phoneEdit.getText().toString(), codeEdit.getText()
						.toString(), passwordEdit.getText().toString());
			}
			break;
		}
	}

	private void requestCode() {
		DataRequester requester = new DataRequester(
				this, new SendCodeListener(this));
		JSONObject data = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			// Prefixing "" converts the Editable text to a String before it is put into the JSON.
			params.put("phone", "" + phoneEdit.getText());
			data.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			data.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String body = data.toString();
		requester.request(
				AppContext.getInstance().getDataStore()
						.getBaseUrl() + ApiUrls.codeAction, body, 1);
	}

	/**
	 * The phone argument goes only to ResetPasswordListener. The request body reads the phone,
	 * code and password directly from the edit fields again.
	 */
	private void resetPassword(String phone, String code, String password) {
		DataRequester requester = new DataRequester(
				this, new ResetPasswordListener(this, phone));
		JSONObject data = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("phone", "" + phoneEdit.getText());
			// The new password is encoded from the bytes of its text in the platform default
			// charset before it is sent, so the server never receives the raw text.
			params.put("userpass",
					"" + PasswordEncoder.encode(passwordEdit
							.getText().toString().getBytes()));
			params.put("code", "" + codeEdit.getText());
			data.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			data.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String body = data.toString();
		requester.request(
				AppContext.getInstance().getDataStore()
						.getBaseUrl() + ApiUrls.resetPasswordAction, body, 1);
	}

	@Override
	protected void onStop() {
		// Persists the countdown state so the next onStart can rebuild it from the "register" key.
		countDown.save();
		super.onStop();
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration conf = new Configuration();
		conf.setToDefaults();// 将Configuration设置成默认的
		res.updateConfiguration(conf, res.getDisplayMetrics());
		return res;
	}

	@Override
	protected void onResume() {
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

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static button. Comparing the button's
		// context with this activity keeps this instance from clearing the newer one's reference.
		if (getCodeButton != null && getCodeButton.getContext() == this) {
			getCodeButton = null;
		}
		super.onDestroy();
	}
}
