/*
 * Collects and checks a cash withdrawal request, then sends it to the server. On create it reads
 * the available balance from the "TiXian_money" extra, builds the form, and fills the name and ID
 * fields either from the cached profile or through a user-info request. Tapping confirm runs the
 * checks in onClick; only a fully valid form opens the trade-password keyboard. requestWithdraw
 * then builds the exchange request from the form values and the tradePassword field. The fields
 * sex, accountType and tradePassword are shared between these steps.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.IdCardChecker;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.passwordui.DialogWidget;
import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard;
import com.welvotec.quanminyao.c.PasswordPopup;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnCashActivity extends Activity implements OnClickListener {
	ImageView backView;
	ImageView confirmView;
	BrandEditText nameEdit;
	BrandEditText idCardEdit;
	BrandEditText cashEdit;
	BrandEditText accountEdit;
	BrandEditText bankCardEdit;
	LinearLayout bankCardLayout;
	TextView alipayLabel;
	TextView bankLabel;
	RadioGroup typeGroup;
	RadioGroup sexGroup;
	DialogWidget passwordDialog;
	/**
	 * Its bytes are encoded by requestWithdraw, so it must be filled before that call; a null
	 * value would throw there.
	 */
	PasswordPopup userSession;
	String tradePassword;
	View passwordDialogView;
	public static Dialog dialog;
	String cashAmount;
	String accountKey;
	/**
	 * Values of accountType; onClick runs a different account check for each of them.
	 */
	final int ALIPAY_TYPE = 0;
	final int BANK_TYPE = 1;
	final int PHONE_TYPE = 2;
	float balance = 0;// 账户可用余额
	int accountType = 0;// 账户类型 0支付宝 1银行卡 2话费
	/**
	 * Sent to the server as "0" or "1"; requestWithdraw always replaces it with the value derived
	 * from the ID card number.
	 */
	String sex = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_returncash);
		AppContext.getInstance().pushActivity(this);
		// A non-numeric extra throws here; initViews parses the same extra again with rounding and
		// overwrites this value.
		balance = Float.parseFloat(getIntent().getStringExtra("TiXian_money"));
		initViews();
		setListeners();
		initAccountView();
	}

	/**
	 * A cached sex of "0" or "1" checks the matching button and disables the group; "-1" or any
	 * other value checks the first button and leaves it editable.
	 */
	private void initAccountView() {
		String sexVal = AppContext.getInstance().getDataCache().getSex();
		if(sexVal.equals("-1")){
			sexGroup.check(sexGroup.getChildAt(0).getId());
		}else if(sexVal.equals("0")){
			sexGroup.check(sexGroup.getChildAt(0).getId());
			sexGroup.setEnabled(false);
		}else if(sexVal.equals("1")){
			sexGroup.check(sexGroup.getChildAt(1).getId());
			sexGroup.setEnabled(false);
		}else{
			sexGroup.check(sexGroup.getChildAt(0).getId());
		}
		// Validation status "2" means the profile already holds a real name and ID card; a null
		// key listener makes the field read-only while still showing the text.
		if (AppContext.getInstance().getDataCache().getValidate()
				.equals("2")) {
			// 填入已有的姓名和身份证 且置为不可编辑状态
			nameEdit.setText(AppContext.getInstance().getDataCache()
					.getRealName());
			nameEdit.setKeyListener(null);
			idCardEdit.setText(AppContext.getInstance().getDataCache()
					.getIdCard());
			idCardEdit.setKeyListener(null);
		} else {
			requestAccountInfo();
		}
	}
	
	/**
	 * Posts only the login token; AccountInfoCallback receives the reply.
	 */
	private void requestAccountInfo() {
		DataRequester dataRequester = new DataRequester(this,
				new AccountInfoCallback(this));
		JSONObject requestContent = new JSONObject();
		try {
			requestContent.put("token", AppContext.getInstance().getDataCache()
					.getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = requestContent.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userByTokenAction;
		dataRequester.request(url, data, 1);
	}

	private void initViews() {
		sexGroup = (RadioGroup) findViewById(R.id.radiogroup_setmessage_sex);
		// The first button was just checked, so sex always starts as "0" here.
		sexGroup.check(sexGroup.getChildAt(0).getId());
		if(sexGroup.getCheckedRadioButtonId()==sexGroup.getChildAt(0).getId()){
			sex = "0";
		}else{
			sex = "1";
		}
		passwordDialogView = LayoutInflater.from(ReturnCashActivity.this)
				.inflate(R.layout.dialog_passwords, null);
		accountKey = AppContext.getInstance().getDataCache().getUserId();
		String sBalance = getIntent().getStringExtra("TiXian_money");
		// Rounds to two decimals with banker's rounding, for example "12.345" becomes 12.34 and
		// "12.355" becomes 12.36.
		balance = Float.parseFloat(new BigDecimal(sBalance).setScale(2,
				BigDecimal.ROUND_HALF_EVEN).toString());
		backView = (ImageView) findViewById(R.id.imageview_back);
		confirmView = (ImageView) findViewById(R.id.textview_returncash);
		nameEdit = (BrandEditText) findViewById(R.id.edittext_returncash_name);
		nameEdit.setHit("请输入真实姓名");
		idCardEdit = (BrandEditText) findViewById(R.id.edittext_returncash_idcard);
		idCardEdit.setHit("用于代扣代缴个人所得税");
		cashEdit = (BrandEditText) findViewById(R.id.edittext_returncash_cash);
		cashEdit.setHit("请输入兑奖金额");
		accountEdit = (BrandEditText) findViewById(R.id.edittext_returncash_num1);
		accountEdit.setHit("请输入支付宝账号");
		bankCardEdit = (BrandEditText) findViewById(R.id.edittext_returncash_num2);
		bankCardEdit.setHit("请输入银行卡号");
		alipayLabel = (TextView) findViewById(R.id.textview_returncash_num1);
		alipayLabel.setText("支  付  宝");
		bankLabel = (TextView) findViewById(R.id.textview_returncash_num2);
		bankLabel.setText("银行卡号");
		typeGroup = (RadioGroup) findViewById(R.id.radiogroup_returncash_type);
		typeGroup.check(typeGroup.getChildAt(0).getId());
		bankCardLayout = (LinearLayout) findViewById(R.id.linearlayout_returncash_num2);
		// The bank card row is hidden because Alipay is the default type; INVISIBLE keeps its
		// space in the layout.
		bankCardLayout.setVisibility(View.INVISIBLE);
		accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		accountType = ALIPAY_TYPE;

	}

	private void setListeners() {
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		typeGroup
				.setOnCheckedChangeListener(new TypeCheckListener(ReturnCashActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_returncash:
			// The name must have 2 to 6 characters and pass isValidName; otherwise the only
			// message shown is to enter a name.
			if (nameEdit.getText().toString().length() >= 2
					&& nameEdit.getText().toString().length() <= 6
					&& DensityUtil.isValidName(nameEdit.getText().toString())) {
				String idCardResult = IdCardChecker.check(idCardEdit.getText()
						.toString());
				// An empty result means the ID number passed; any other string is the error text
				// that is shown to the user.
				if (idCardResult.equals("")) {
					// Phone withdrawals reuse accountEdit for the number. Bank withdrawals need
					// both accountEdit (the bank name) and bankCardEdit.
					if (accountType == PHONE_TYPE){
						if(!DensityUtil.isPhoneNumber(accountEdit.getText().toString())){
							ToastHelper.showToast(getApplicationContext(),
									"请输入正确的电话号码!");
							return;
						}
					}
					else if (accountType == ALIPAY_TYPE) {
						if (accountEdit.getText().toString().length() == 0) {
							ToastHelper.showToast(getApplicationContext(),
									"请输入支付宝账号!");
							return;
						}
					} else if (accountType == BANK_TYPE) {
						if (accountEdit.getText().toString().length() == 0) {
							ToastHelper.showToast(getApplicationContext(),
									"请输入开户银行!");
							return;
						}
						if (bankCardEdit.getText().toString().length() == 0) {
							ToastHelper.showToast(getApplicationContext(),
									"请输入银行卡号!");
							return;
						}
					}
					cashAmount = cashEdit.getText().toString();
					if (cashAmount.length() == 0) {
						ToastHelper.showToast(getApplicationContext(),
								"请输入兑奖金额!");
						return;
					}
					int amount;
					try {
						// Only whole numbers are accepted; "50.5" or "abc" shows the same
						// enter-amount message as an empty field.
						amount = Integer.parseInt(cashAmount);
					} catch (NumberFormatException e) {
						ToastHelper.showToast(getApplicationContext(),
								"请输入兑奖金额!");
						return;
					}
					if (amount == 0) {
						ToastHelper.showToast(getApplicationContext(),
								"请输入兑奖金额!");
						return;
					}
					if (amount < 50) {
						ToastHelper.showToast(getApplicationContext(),
								"兑奖金额最小50!");
						return;
					}
					// For example, 120 passes the minimum of 50 but is rejected here; 150 passes.
					if (amount % 50 != 0) {
						ToastHelper.showToast(getApplicationContext(),
								"50的倍数才能提现哦！");
						return;
					}
					// At least 3 yuan must stay in the account. With a balance of 100, an amount
					// of 100 leaves 0 and opens the warning dialog, 50 leaves 50 and goes on, and
					// 150 skips this check and falls to the not-enough-bonus toast.
					if (amount <= balance && balance - amount < 3) {
						DialogUtils
								.showDialogNoCancel(
										ReturnCashActivity.this,
										"全民摇账户提现后余额应不少于3元",
										new BalanceWarningCallback(
												ReturnCashActivity.this));
						return;
					}

					if (amount <= balance) {
						// A new dialog and password view are built on every confirm that passes
						// all the checks.
						passwordDialog = new DialogWidget(ReturnCashActivity.this,
								createPasswordView());
						passwordDialog.show();
					} else {
						ToastHelper.showToast(getApplicationContext(),
								"您没有足够的奖金!");
					}
				} else {
					ToastHelper.showToast(getApplicationContext(), idCardResult);
				}
			} else {
				ToastHelper.showToast(getApplicationContext(), "请输入姓名!");
			}

			break;
		case R.id.imageview_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Needs an idCard of at least 17 characters, because substring(16, 17) throws otherwise, and
	 * the catch only handles JSONException. The body sent is {"token": ..., "params": {...}} to
	 * exchangeAction, and WithdrawCallback handles the reply.
	 */
	final void requestWithdraw(String quota, String alipayAccount,
			String apply, String withdrawType, String realName,
			String idCard, String bankName, String bankAccount,
			String phoneNumber) {
		DataRequester dataRequester = new DataRequester(this,
				new WithdrawCallback(this));
		JSONObject params = new JSONObject();
		JSONObject requestContent = new JSONObject();
		try {
			// 由身份证第17位取性别
			String f = idCard.substring(16, 17);
			// An odd 17th digit gives "1", an even one "0". This replaces whatever the sex radio
			// group held.
			if (f.equals("1") || f.equals("3")
					|| f.equals("5") || f.equals("7") || f.equals("9")) {
				sex = "1";
			} else {
				sex = "0";
			}
			// The password is never sent as plain text; it is encoded through PasswordEncoder.
			params.put("tradepass",
					PasswordEncoder.encode(tradePassword.getBytes()));
			params.put("quota", quota);
			params.put("alipayAccount", alipayAccount);
			params.put("type", withdrawType);
			params.put("realname", realName);
			params.put("idcard", idCard);
			params.put("bankName", bankName);
			params.put("bankCard", bankAccount);
			params.put("rechargePhone", phoneNumber);
			params.put("sex", sex);
			requestContent.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			requestContent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = requestContent.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.exchangeAction;
		dataRequester.request(url, data, 1);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	private View createPasswordView() {
		// PasswordCallback receives the entered password from the keyboard.
		return PayPasswordKeyboard.create("请输入提现密码",
				ReturnCashActivity.this, new PasswordCallback(this)).getView();
	}

	@Override
	protected void onResume() {//统计页面启动
		// Reports the page start to both the Baidu and Umeng analytics before the normal resume.
		StatService.onResume(this);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {//统计页面关闭
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
