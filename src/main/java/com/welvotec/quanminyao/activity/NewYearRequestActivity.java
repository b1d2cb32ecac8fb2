/*
 * Shows the wish-pool screen, where the user enters a 猫币 amount, confirms it in a dialog and sends
 * it to the server. A transparent SurfaceView effect is layered over the layout, and the
 * container's own background animation is started as well. onCreate builds the views and attaches
 * the click handler and a text watcher. onClick checks the text and hands the trimmed value to a
 * dialog listener. submitAmount posts the token and the amount, with type "3", through
 * DataRequester to NewYearRequestSubmitCallback. Hardware back is ignored, and onDestroy releases
 * the effect view.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.RequestWaterView;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 许愿池
 */
public class NewYearRequestActivity extends Activity implements View.OnClickListener {
	EditText numberInput;
	ImageView backButton, sureButton;
	RequestWaterView effectView;
	LinearLayout container;
	/**
	 * Initialised with the field so that it exists before initViews passes it to RequestWaterView.
	 */
	Handler handler = new NewYearRequestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newyear_request);
		AppContext.getInstance().pushActivity(this);
		// Views must be looked up before bindListeners attaches listeners to them.
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.linearLayout_newyearrequest);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		effectView = new RequestWaterView(this, handler);
		effectView.setZOrderOnTop(true);// 使surfaceview放到最顶层
		effectView.getHolder().setFormat(PixelFormat.TRANSPARENT);// 使窗口支持透明度
		container.addView(effectView, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		numberInput = (EditText) findViewById(R.id.edittext_newyear_num);
		numberInput.setText("1");
		sureButton = (ImageView) findViewById(R.id.view_newyear_sure);
		((AnimationDrawable) sureButton.getDrawable()).start();
		((AnimationDrawable) container.getBackground()).start();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		numberInput
				.addTextChangedListener(new NewYearRequestAmountWatcher(this));
		sureButton.setOnClickListener(this);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			DialogUtils.showDialog(this, "是否退出许愿池？",
					new NewYearRequestCloseListener(this));
			break;
		case R.id.view_newyear_sure:
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes the soft keyboard using the focused view's window token, so the toast or
			// dialog is not hidden behind it.
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			String gyValue = numberInput.getText().toString().trim();
			if (TextUtils.isEmpty(gyValue)) {
				ToastHelper
						.showToast(getApplicationContext(), "请输入猫币！");
				return;
			}
			// "." is not empty, yet Double.parseDouble(".") throws NumberFormatException, so it
			// must be caught before the zero test.
			if (gyValue.equals(".")) {
				ToastHelper
						.showToast(getApplicationContext(), "请输入猫币！");
				return;
			}
			// An exact zero such as "0" or "0.00" is rejected with the minimum-amount message;
			// "0.1" reaches the dialog.
			if (Double.parseDouble(gyValue) == 0) {
				ToastHelper
						.showToast(getApplicationContext(), "最低喜舍0.1猫币！");
				return;
			}
			// The message uses the raw field text, while NewYearRequestRetryListener receives the
			// trimmed value.
			DialogUtils.showDialog(this, "喜舍"
					+ numberInput.getText().toString() + "猫币",
					new NewYearRequestRetryListener(this, gyValue));
			break;
		}
	}

	/**
	 * Sends {token, params: {type: "3", qmyb: amount}} as a string to the base URL plus
	 * newYearCustAction. Package-private, so classes in this package can call it.
	 */
	final void submitAmount(String amount) {
		DataRequester dataRequester = new DataRequester(this,
				new NewYearRequestSubmitCallback(this));
		JSONObject jsonObject = new JSONObject();// 请求参数
		JSONObject realObject = new JSONObject();// 最终发送参数

		try {
			jsonObject.put("type", "3");
			jsonObject.put("qmyb", amount);

			realObject.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			realObject.putOpt("params", jsonObject);
		} catch (JSONException e) {
			// On a JSONException the stack trace is printed and the partly built body is still
			// sent.
			e.printStackTrace();
		}
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.newYearCustAction;
		String data = realObject.toString();
		dataRequester.request(url, data, 1);
	}

	/**
	 * 百度统计
	 */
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
	public Resources getResources() {
		// Every lookup replaces the configuration with defaults, so values such as the font scale
		// stay at 1.0 whatever the system setting is.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * Empty on purpose: hardware back is consumed, and leaving goes through the back image's
	 * dialog.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy() {
		// Releases the effect view before the activity's own teardown.
		if (effectView != null) {
			effectView.release();
		}
		super.onDestroy();
	}
}
