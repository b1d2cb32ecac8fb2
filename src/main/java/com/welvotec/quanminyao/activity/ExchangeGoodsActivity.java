/*
 * Shows a goods item passed in through the launching Intent, collects the recipient's name, ID
 * card and address, and submits an exchange order to the backend. onCreate binds the views and
 * click handlers, then reads the Intent extras and fills the screen, either from the shared data
 * cache or by fetching the user profile through loadUserInfo. Pressing the exchange button
 * validates the form and opens a confirmation dialog that is handed this activity. submitExchange
 * posts the order using the goods id and count stored as fields plus the current text of the three
 * edit fields. ExchangeUserInfoListener and ExchangeGoodsListener receive the two responses.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.IdCardChecker;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGoodsActivity extends Activity implements
		OnClickListener {
	/**
	 * goodsId starts as "-1" but loadIntentData always overwrites it with the "id" extra, which is
	 * null when the extra is absent; goodsCount is later sent as the order count.
	 */
	private String points, goodsName, goodsCount, goodsId = "-1", price;
	private TextView titleView, countView, moneyView, phoneView, noticeView;
	NetworkImageView goodsImage;
	EditText nameEdit, addressEdit, idCardEdit;
	LinearLayout idCardLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchangegoods);
		AppContext.getInstance().pushActivity(this);
		bindViews();
		bindClickListeners();
		loadIntentData();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.exchangegood_title);
		countView = (TextView) findViewById(R.id.exchangegood_count);
		moneyView = (TextView) findViewById(R.id.exchangegood_money);
		phoneView = (TextView) findViewById(R.id.textview_exchangegoods_phone);
		goodsImage = (NetworkImageView) findViewById(R.id.imageview_exchangegoods_url);
		addressEdit = (EditText) findViewById(R.id.editext_exchangegoods_address);
		nameEdit = (EditText) findViewById(R.id.edittext_exchangegoods_name);
		idCardEdit = (EditText) findViewById(R.id.edittext_exchangegoods_card);
		noticeView = (TextView) findViewById(R.id.exchange_text);
		noticeView.setText("1、收货人信息请务必填写完整，并保证信息内容真实性、正确性。除邮寄地址外其他信息与提现信息需保持一致。"
				+ "\n"
				+ "2、若因用户本人填写资料虚假、不正确或有误而导致的损失均由用户本人承担。"
				+ "\n"
				+ "3、所有确认兑换的礼品都不支持退换货或者换取其他礼品，实物礼品仅包邮中国大陆地区，超出邮寄范围礼品将不予发送。");
		idCardLayout = (LinearLayout) findViewById(R.id.linearlayout_sxchangegoods_idcard);
	}

	/**
	 * Must run after bindViews, because it writes straight into the bound views.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		goodsName = intent.getStringExtra("name");
		goodsCount = intent.getStringExtra("number");
		goodsId = intent.getStringExtra("id");
		points = intent.getStringExtra("jifen");
		price = intent.getStringExtra("money");
		titleView.setText(goodsName);
		countView.setText(goodsCount);
		// The "number", "jifen" and "money" extras must be numeric strings, since parseInt and
		// parseDouble throw on null or non-numeric text. For example, number "3", jifen "10" and
		// money "2.5" show "30金币" on the first line and formatMoney(7.5) followed by "猫币" on the
		// second.
		int count_int = Integer.parseInt(goodsCount);
		int points_int = Integer.parseInt(points);
		double price_double = Double.parseDouble(price);
		moneyView
				.setText(points_int * count_int
						+ "金币\n"
						+ DensityUtil.formatMoney(price_double
								* count_int) + "猫币");
		DensityUtil.loadImage(
				this, goodsImage, intent.getStringExtra("imgurl"));
		phoneView.setText(AppContext.getInstance().getDataCache().getPhone());
		// Only a cached validate value of "2" uses the cached profile. Any other value leaves the
		// fields empty here and fetches the profile from the server.
		if (!AppContext.getInstance().getDataCache().getValidate().equals("2")) {// 需要从后台获取用户信息
			loadUserInfo();
		} else {
			nameEdit.setText(AppContext.getInstance().getDataCache().getRealName());
			// Removing the key listener makes the cached real name and ID card read-only. The ID
			// card row is hidden but still holds text, so the checks in onClick still pass and
			// submitExchange still sends it.
			nameEdit.setKeyListener(null);
			idCardEdit.setText(AppContext.getInstance().getDataCache().getIdCard());
			idCardLayout.setVisibility(View.GONE);
			idCardEdit.setKeyListener(null);
			addressEdit.setText(AppContext.getInstance().getDataCache().getAddress());
		}
	}

	private void bindClickListeners() {
		findViewById(R.id.imageview_back).setOnClickListener(this);
		findViewById(R.id.textview_exchangegoods_change)
				.setOnClickListener(this);
		findViewById(R.id.textview_exchangegoods_cancel)
				.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.textview_exchangegoods_cancel:
			finish();
			break;
		case R.id.textview_exchangegoods_change:
			// The name must be 2 to 6 characters and pass DensityUtil.isValidName. The length is
			// measured on the untrimmed text, but the trimmed text is what gets sent.
			if (nameEdit.getText().toString().length() < 2
					|| nameEdit.getText().toString().length() > 6
					|| !DensityUtil
							.isValidName(nameEdit.getText().toString())) {
				ToastHelper.showToast(getApplicationContext(),
						"请输入真实姓名!");
				return;
			}
			String checkCard = IdCardChecker
					.checkIdCard(idCardEdit.getText()
							.toString());
			// checkIdCard returns an empty string for an acceptable number; anything else is an
			// error message, which is shown as-is.
			if (!checkCard.equals("")) {
				ToastHelper.showToast(getApplicationContext(),
						checkCard);
				return;
			}
			if (addressEdit.getText().toString().trim().equals("")) {
				ToastHelper.showToast(getApplicationContext(),
						"请输入地址！");
				return;
			}
			// The confirmation text includes the ID card line only while the ID card row is
			// visible, which means only for users who are not cached as validated.
			DialogUtils.showTitledDialog(ExchangeGoodsActivity.this, "友情提示",
					idCardLayout.getVisibility() != View.GONE ? "收件人:"
							+ nameEdit.getText().toString().trim() + "\n"
							+ "身份证:" + idCardEdit.getText().toString().trim()
							+ "\n" + "收货地址:"
							+ addressEdit.getText().toString().trim() : "收件人:"
							+ nameEdit.getText().toString().trim() + "\n"
							+ "收货地址:"
							+ addressEdit.getText().toString().trim(),
					new ExchangeCancelCallback(this));
			break;
		}
	}

	/**
	 * Has package access rather than private and is not called within this class. The request body
	 * has the form {"token": ..., "params": {commodityid, count, realname, idcard, address}}.
	 */
	final void submitExchange() {
		DataRequester requester = new DataRequester(
				this, new ExchangeGoodsListener(this));
		JSONObject data = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("commodityid", goodsId);
			params.put("count", goodsCount);
			params.put("realname", nameEdit.getText().toString().trim());
			params.put("idcard", idCardEdit.getText().toString().trim());
			params.put("address", addressEdit.getText().toString().trim());
			data.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			data.putOpt("params", params);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		requester.request(AppContext.getInstance()
				.getDataStore().getBaseUrl() + ApiUrls.commodityExchange2Action, data.toString(), 1);
	}

	/**
	 * Sends only the token; UserInfoListener receives the response for this activity.
	 */
	private void loadUserInfo() {
		DataRequester requester = new DataRequester(
				this, new UserInfoListener(this));
		JSONObject data = new JSONObject();
		try {
			data.put("token", AppContext.getInstance().getDataCache()
					.getToken());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		requester.request(AppContext.getInstance()
				.getDataStore().getBaseUrl() + ApiUrls.userByTokenAction, data.toString(), 1);
	}

	/**
	 * Each call resets the Resources to a default Configuration, so user settings such as the
	 * system font scale do not change how this screen's resources are sized.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration conf = new Configuration();
		conf.setToDefaults();// 将Configuration设置成默认的
		res.updateConfiguration(conf, res.getDisplayMetrics());
		return res;
	}
}
