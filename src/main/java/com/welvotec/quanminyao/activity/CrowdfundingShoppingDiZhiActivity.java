/*
 * Collects a prize recipient's real name, ID card number and mailing address, then sends them to
 * the server as a claim. onCreate reads the intent extras and finds the views in initViews,
 * switches the header between a banner image and a money amount in updateViewsByState, then posts
 * the token to userByTokenAction, whose reply goes to ShippingAddressLoadListener. Tapping the
 * claim button checks name, ID card and address in that order and stops at the first failure with
 * a toast. Only after the confirmation dialog does submitAddress post the claim, and
 * ClaimGoodsResponseListener receives the reply.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CrowdfundingShoppingDiZhiActivity extends Activity implements
		View.OnClickListener {
	EditText nameInput;
	EditText cardInput;
	EditText addressInput;
	private TextView noticeView;
	private TextView phoneView;
	String itemName;
	private ImageView backButton;
	private TextView claimButton;

	NetworkImageView bannerImage;
	String itemId;
	LinearLayout idCardLayout;
	TextView moneyView;
	TextView titleView;
	ImageView redPacketView;
	TextView backgroundView;
	/**
	 * Set from the "url_money" extra. When state is "1" it is loaded as an image URL; when state
	 * is "2" it is shown as plain text in moneyView.
	 */
	String moneyUrl;
	/**
	 * Set from the "folat" extra and read by updateViewsByState. The extra must be present,
	 * because equals is called on this value.
	 */
	String state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingshoppingdizhi);
		AppContext.getInstance().pushActivity(this);
		// Must run before updateViewsByState, which reads state and moneyUrl and the views that
		// this call fills in.
		initViews();

		updateViewsByState();

		loadAddress();
	}

	private void loadAddress() {
		// Sends only {"token": ...} with no "params" object, unlike submitAddress. The reply goes
		// to a listener that holds this activity.
		DataRequester request = new DataRequester(this, new ShippingAddressLoadListener(this));

		JSONObject rootObject = new JSONObject();
		// A JSONException is only printed, and the request is still sent with whatever was put.
		try {
			rootObject.put("token", AppContext.getInstance().getDataCache().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = rootObject.toString();

		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userByTokenAction;
		request.request(url, params, 1);
	}

	private void updateViewsByState() {
		// Only "1" and "2" change the views. Any other value leaves all four views as the layout
		// defines them.
		if (state.equals("1")) {
			backgroundView.setVisibility(View.GONE);
			moneyView.setVisibility(View.GONE);
			bannerImage.setVisibility(View.VISIBLE);
			// Setting the banner VISIBLE before loading keeps it shown even if it was hidden by
			// default in the layout.
			DensityUtil.loadNetworkImage(this, bannerImage, moneyUrl);
			redPacketView.setVisibility(View.GONE);
		} else if (state.equals("2")) {
			backgroundView.setVisibility(View.VISIBLE);
			moneyView.setVisibility(View.VISIBLE);
			moneyView.setText(moneyUrl);
			bannerImage.setVisibility(View.GONE);
			redPacketView.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		itemName = intent.getStringExtra("name");
		// The extra key is spelled "folat". The same key must be used by whatever starts this
		// screen.
		state = intent.getStringExtra("folat");
		moneyUrl =intent.getStringExtra("url_money");
		itemId = intent.getStringExtra("id");
		backButton = (ImageView) findViewById(R.id.imageview_back);
		backButton.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.crowdfundingdizhi_edittext_name);
		cardInput = (EditText) findViewById(R.id.crowdfundingdizhi_edittext_card);
		addressInput = (EditText) findViewById(R.id.crowdfundingdizhi_editext_address);
		claimButton = (TextView) findViewById(R.id.crowdfundingdizhi_lingqu);
		claimButton.setOnClickListener(this);

		noticeView = (TextView) findViewById(R.id.crowdfundingdizhi_text);
		phoneView = (TextView) findViewById(R.id.crowdfundingdizhi_textview_phone);
		phoneView.setText(AppContext.getInstance().getDataCache()
				.getPhone());

		backgroundView = (TextView) findViewById(R.id.crowdfundingdizhi_beijing);
		moneyView = (TextView) findViewById(R.id.crowdfundingdizhi_money);
		bannerImage = (NetworkImageView) findViewById(R.id.crowdfundingdizhi_imageview);
		redPacketView = (ImageView) findViewById(R.id.crowdfundingdizhi_hongbao);
		idCardLayout = (LinearLayout) findViewById(R.id.linearlayout_sxchangegoods_idcard);

		noticeView
				.setText("1、收货人信息请务必填写完整，并保证信息内容真实性、正确性。除邮寄地址外其他信息与提现信息需保持一致。\n"
						+ "2、若因用户本人填写资料虚假、不正确或有误而导致的损失均由用户本人承担。\n"
						+ "3、所有获得的奖品都不支持退换货，实物奖品仅包邮中国大陆地区，超出邮寄范围的将不予发送。");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;

		case R.id.crowdfundingdizhi_lingqu:
			// The name must be 2 to 6 characters long and must also pass DensityUtil.isValidName.
			// A 7-character name fails on length before the validity check runs.
			if (nameInput.getText().toString().length() < 2
					|| nameInput.getText().toString().length() > 6
					|| !DensityUtil.isValidName(nameInput.getText()
							.toString())) {
				ToastHelper.showToast(getApplicationContext(), "请输入真实姓名!");
				return;
			}
			// An empty message means the ID card number is valid
			String idCardMessage = IdCardChecker.check(cardInput.getText()
					.toString());
			if (!idCardMessage.equals("")) {
				ToastHelper.showToast(getApplicationContext(), idCardMessage);
				return;
			}
			// The address is trimmed for this check and for the dialog text. submitAddress sends
			// it untrimmed.
			if (addressInput.getText().toString().trim().equals("")) {
				ToastHelper.showToast(getApplicationContext(), "请输入地址！");
				return;
			}
			// Nothing is sent at this point. The claim request goes out only through submitAddress
			// once the dialog is confirmed.
			DialogUtils.showDialogCustomSure(this, "确定",
					"收件人：" + nameInput.getText().toString() + "\n地址："
							+ addressInput.getText().toString().trim(),
					new AddressSaveConfirmAction(this));

			break;
		default:
			break;
		}
	}

	/**
	 * Sends {"token", "params": {"id", "realname", "idcard", "address"}} to sbobReceiveAction. The
	 * inputs are read at call time, so they are not taken from the values checked in onClick. The
	 * id comes from the caller, not from the itemId field.
	 */
	final void submitAddress(String id) {
		DataRequester request = new DataRequester(this, new ClaimGoodsResponseListener(this));
		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();
		try {
			paramObject.put("id", id);
			paramObject.put("realname", nameInput.getText().toString());
			paramObject.put("idcard", cardInput.getText().toString());
			paramObject.put("address", addressInput.getText().toString());

			rootObject.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String params = rootObject.toString();

		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobReceiveAction;
		request.request(url, params, 1);

	}


    @Override
	protected void onResume() {
		// The analytics services are notified before super.onResume, and in onPause before
		// super.onPause.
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


    // Reset the configuration to defaults so the system font size is ignored
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults sets fontScale to 1, and updateConfiguration writes it into the shared
        // Resources on every call.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
	
}
