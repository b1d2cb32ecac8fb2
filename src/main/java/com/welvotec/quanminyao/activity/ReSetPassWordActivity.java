/*
 * Changes the signed-in user's password. The label shows the cached phone, and three fields take
 * the old, new and repeated passwords. On submit, local checks run in a fixed order, and the typed
 * old password is compared, after encoding with PasswordEncoder, against the value stored under
 * "userpass" in SharedPrefs. Only when every check passes does submitResetPassword post both
 * passwords in encoded form. The reply goes to a ResetPasswordCallback bound to this activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码.
 * 
 */
public class ReSetPassWordActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	BrandEditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	BrandTextView submitButton, usernameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpassword);
		AppContext.getInstance().pushActivity(ReSetPassWordActivity.this);
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.imageview_back);
		usernameText = (BrandTextView) this
				.findViewById(R.id.textview_resetpw_username);
		// This cached phone is what onClick reads back and sends as "phone".
		usernameText.setText(AppContext.getInstance().getDataCache().getPhone());
		oldPasswordEdit = (BrandEditText) this
				.findViewById(R.id.edittext_resetpw_repassward);
		oldPasswordEdit.setHit("请输入原密码");
		newPasswordEdit = (BrandEditText) this
				.findViewById(R.id.edittext_resetpw_newpassward);
		newPasswordEdit.setHit("4-22位密码");
		confirmPasswordEdit = (BrandEditText) this
				.findViewById(R.id.edittext_resetpw_snewpassward);
		confirmPasswordEdit.setHit("请再次输入新密码");
		submitButton = (BrandTextView) this
				.findViewById(R.id.textview_resetpw_sure);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.textview_resetpw_sure:
			// Checks run in order: old length at least 4, new length at least 4, new equals
			// confirmation, then old matches the stored value. For example, old "abc" stops at the
			// first toast, and new "abcd" with confirmation "abce" stops at the mismatch toast.
			if (oldPasswordEdit.getText().length() < 4) {
				ToastHelper.showToast(getApplicationContext(), "原密码位数应为4-22位！");
			} else if (newPasswordEdit.getText().length() < 4) {
				ToastHelper.showToast(getApplicationContext(), "新密码位数应为4-22位！");
			} else if (!("" + newPasswordEdit.getText()).equals(""
					+ confirmPasswordEdit.getText())) {
				ToastHelper.showToast(getApplicationContext(), "两次新密码输入不一致！");
			} else if (!("" + newPasswordEdit.getText()).equals(""
					+ confirmPasswordEdit.getText())) {
				ToastHelper.showToast(getApplicationContext(), "两次新密码输入不一致！");
			} else if (!SharedPrefs.getString("userpass", "").equals(
					"" + PasswordEncoder.encode(oldPasswordEdit.getText()
							.toString().getBytes()))) {
				ToastHelper.showToast(getApplicationContext(), "原密码不正确!");
			} else {
				submitResetPassword(usernameText.getText().toString(),
						oldPasswordEdit.getText().toString(),
						newPasswordEdit.getText().toString());
			}
			break;
		}
	}

	/**
	 * Builds {"token": cached token, "params": {"phone", "userpass", "newpass"}} with both
	 * passwords encoded, and posts it to the base URL plus setPasswordAction.
	 */
	private void submitResetPassword(String phone, String oldpassword,
			String newpassword) {
		DataRequester dataRequester = new DataRequester(
				ReSetPassWordActivity.this, new ResetPasswordCallback(
						ReSetPassWordActivity.this));
		JSONObject data = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			data.put("phone", phone);
			// Concatenating with "" turns the encoder's result into a string, whatever type it
			// returns.
			data.put("userpass", ""
					+ PasswordEncoder.encode(oldpassword.getBytes()));
			data.put("newpass", ""
					+ PasswordEncoder.encode(newpassword.getBytes()));
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", data);
		} catch (JSONException e) {
			// A JSONException is only printed, and the request still goes out with the fields
			// added so far.
			e.printStackTrace();
		}
		String msurl = json.toString();
		dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.setPasswordAction, msurl, 1);
	}

	/* ----------------------处理系统改变字体的问题----------------------------------------------------------- */
	@Override
	public Resources getResources() {
		// Re-applies a default Configuration (fontScale 1 after setToDefaults) to the shared
		// Resources on every call, so layouts keep their designed text size.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	protected void onResume() {
		// Analytics resume calls, paired with onPause.
		StatService.onResume(this);
		MobclickAgent.onResume(ReSetPassWordActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(ReSetPassWordActivity.this);
		super.onPause();
	}
}
