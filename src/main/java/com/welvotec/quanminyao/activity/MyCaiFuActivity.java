/*
 * Shows the user's account totals. It sends the cached token to the user-total-data endpoint on
 * create, and again whenever a screen started for result returns; MyCaiFuDataCallback receives the
 * response together with this activity. Tapping a row opens its detail screen only when that row's
 * text view is non-empty, passing the matching string field as an extra. Cash-out also needs a
 * non-empty trade password from the shared data cache, and recharge needs a non-empty paymoney.
 * Back sets result code 1, which reaches MyMessageActivity because it opens this screen for
 * result.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财富活动界面
 */
public class MyCaiFuActivity extends Activity implements View.OnClickListener {

	/**
	 * All twelve rows get this activity as click listener in bindViews, but only 01, 02, 04, 05,
	 * 09, 10 and 11 have a case in onClick; taps on 03, 06, 07, 08 and 12 fall to default and do
	 * nothing.
	 */
	private LinearLayout mLiner01, mLiner02, mLiner03, mLiner04, mLiner05,
			mLiner06, mLiner07, mLiner08, mLiner09, mLiner10, mLiner11,
			mLiner12;
	private ImageView back;
	private TextView tixian, chognzhi;

	TextView LeiJiText, xiaohaoText, shengyuText, fenLeiJiText,
			fenxiaoHaoText, fenshengYuText, everyXiaoHaoText, allXiaoText,
			duihuanText, mb_text, xiaohao_text, shengyu_text;
	/**
	 * Only paymoney has an initializer; the other strings start null. Because paymoney starts as
	 * "", the recharge check paymoney.equals("") cannot throw unless something assigns it null.
	 */
	String LeiJiMoney, xiaohaoMoney, duihuanMoney, fenLeiJi, fenxiaoHao, fenshengYu, paymoney = "";

	View mView;

	/**
	 * iSTXPassword is read in onCreate and reread in onResume, so a cash password set while this
	 * screen stays alive is seen on return.
	 */
	String leijiMb, xiaohaoMb, shengyuMb, imgNetMoben, iSTXPassword;

	/**
	 * 密码对话框
	 */
	public static Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycaifu);
		AppContext.getInstance().pushActivity(MyCaiFuActivity.this);

		mView = LayoutInflater.from(this).inflate(R.layout.dialog_nomima, null);

		iSTXPassword = AppContext.getInstance().getDataCache().getTradePass(); // 提现密码

		// 初始化界面各view
		LeiJiText = (TextView) findViewById(R.id.zhongjiang_leiji_money);
		xiaohaoText = (TextView) findViewById(R.id.zhongjiang_xiaohao_money);
		shengyuText = (TextView) findViewById(R.id.zhongjiang_shengyu_money);
		fenLeiJiText = (TextView) findViewById(R.id.zhongjiang_leiji_fen);
		fenxiaoHaoText = (TextView) findViewById(R.id.zhongjiang_xiaohao_fen);
		fenshengYuText = (TextView) findViewById(R.id.zhongjiang_shengyu_fen);
		everyXiaoHaoText = (TextView) findViewById(R.id.zhongjiang_everyday_xiaohao);
		allXiaoText = (TextView) findViewById(R.id.zhongjiang_leiji_xiaohao);
		duihuanText = (TextView) findViewById(R.id.zhongjiang_duihuan_money);
		mb_text = (TextView) findViewById(R.id.leiji_mb);
		xiaohao_text = (TextView) findViewById(R.id.xiaohao_mb);
		shengyu_text = (TextView) findViewById(R.id.shengyu_mb);

		// 绑定视图
		bindViews();
		// 获取中奖信息
		getObtainPrizeMsg();

	}

	/**
	 * 获取各项中奖数据
	 */
	private void getObtainPrizeMsg() {

		// A new requester and callback are built on every call, so each refresh from
		// onActivityResult issues its own request.
		DataRequester requester = new DataRequester(MyCaiFuActivity.this,
				new MyCaiFuDataCallback(this));

		JSONObject jsonObject2 = new JSONObject();
		JSONObject jsonObject = new JSONObject();

		try {
			// Produces the body {"token":<cached token>,"params":{"params":""}}: an inner object
			// with an empty params string, nested under the outer params key.
			jsonObject2.put("params", "");
			jsonObject.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			jsonObject.putOpt("params", jsonObject2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String dataString = jsonObject.toString();

		// MyMbActivity posts the same body shape to this same endpoint.
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userTotalDataAction, dataString, 1);

	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {

		mLiner01 = (LinearLayout) findViewById(R.id.act_mysure_liner01);
		mLiner01.setOnClickListener(this);

		mLiner02 = (LinearLayout) findViewById(R.id.act_mysure_liner02);
		mLiner02.setOnClickListener(this);

		mLiner03 = (LinearLayout) findViewById(R.id.act_mysure_liner03);
		mLiner03.setOnClickListener(this);

		mLiner04 = (LinearLayout) findViewById(R.id.act_mysure_liner04);
		mLiner04.setOnClickListener(this);

		mLiner05 = (LinearLayout) findViewById(R.id.act_mysure_liner05);
		mLiner05.setOnClickListener(this);

		mLiner06 = (LinearLayout) findViewById(R.id.act_mysure_liner06);
		mLiner06.setOnClickListener(this);

		mLiner07 = (LinearLayout) findViewById(R.id.act_mysure_liner07);
		mLiner07.setOnClickListener(this);

		mLiner08 = (LinearLayout) findViewById(R.id.act_mysure_liner08);
		mLiner08.setOnClickListener(this);

		mLiner09 = (LinearLayout) findViewById(R.id.act_mysure_liner09);
		mLiner09.setOnClickListener(this);

		mLiner10 = (LinearLayout) findViewById(R.id.act_mysure_liner10);
		mLiner10.setOnClickListener(this);

		mLiner11 = (LinearLayout) findViewById(R.id.act_mysure_liner11);
		mLiner11.setOnClickListener(this);

		mLiner12 = (LinearLayout) findViewById(R.id.act_mysure_liner12);
		mLiner12.setOnClickListener(this);

		tixian = (TextView) findViewById(R.id.act_mysure_tixian);
		tixian.setOnClickListener(this);

		chognzhi = (TextView) findViewById(R.id.chongzhi_mb);
		chognzhi.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.mysure_back);
		back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.mysure_back: {
			setResult(1);
			MyCaiFuActivity.this.finish();
		}
			break;

		case R.id.act_mysure_liner01: { // 中奖累计
			// A row opens its detail screen only when its text view shows something; while the
			// view is still empty the tap is ignored. The extra comes from the string field, not
			// from the shown text.
			if (!LeiJiText.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("LeiJi_money", LeiJiMoney);
				intent.setClass(MyCaiFuActivity.this, RewardActivity.class);
				startActivity(intent);
			}

		}
			break;
		case R.id.act_mysure_liner02: { // 中奖消耗
			if (!xiaohaoText.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("XiaoHao_money", xiaohaoMoney);
				intent.setClass(MyCaiFuActivity.this, DepleteMoneyActivity.class);
				startActivity(intent);

			}

		}
			break;
		case R.id.act_mysure_liner09: { // 兑换
			if (!duihuanText.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("duihuan_money", duihuanMoney);
				intent.setClass(MyCaiFuActivity.this,
						DepleteExchangeActivity.class);
				startActivity(intent);
			}
		}
			break;
		case R.id.act_mysure_tixian: { // 提现
			// Null and empty trade passwords are treated alike and get the toast. With a password
			// set, the screen still opens only if the remaining-amount text is non-empty. Request
			// code 1 makes onActivityResult refresh the totals on return.
			if (iSTXPassword != null && iSTXPassword.length() != 0) {
				if (!shengyuText.getText().toString().equals("")) {
					intent = new Intent();
					// The cash-out screen receives paymoney under the key TiXian_money; the
					// remaining-amount text serves only as the gate above.
					intent.putExtra("TiXian_money", paymoney);
					intent.setClass(MyCaiFuActivity.this, ReturnCashActivity.class);
					startActivityForResult(intent, 1);
				}
			} else {
				ToastHelper.showToast(getApplicationContext(), "您还没有提现密码，快去“我的设置”页面设置吧！");
			}
		}
			break;
		// Rows 10 and 11 are gated on the MB text views found in onCreate, and pass leijiMb and
		// xiaohaoMb.
		case R.id.act_mysure_liner10: {
			if (!mb_text.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("leiji_mb", leijiMb);
				intent.setClass(MyCaiFuActivity.this, LeiJiMbActivity.class);
				startActivity(intent);
			}
		}
			break;
		case R.id.act_mysure_liner11: {
			if (!xiaohao_text.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("xiaohao_mb", xiaohaoMb);
				intent.setClass(MyCaiFuActivity.this, XiaoHaoMbActivity.class);
				startActivity(intent);
			}
		}
			break;

		case R.id.chongzhi_mb: { // 充值
			// Recharge is gated on the paymoney string itself, not on a text view, so it does
			// nothing until paymoney holds something other than "". Request code 0 also leads to a
			// refresh in onActivityResult.
			if (!paymoney.equals("")) {
				intent = new Intent();
				intent.putExtra("money", paymoney);
				intent.setClass(MyCaiFuActivity.this,
						CrowdfundingPayActivity.class);
				startActivityForResult(intent, 0);
			}
		}
			break;

		case R.id.act_mysure_liner04: { // 积分累计
			if (!fenLeiJiText.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("LeiJi_fen", fenLeiJi);
				intent.setClass(MyCaiFuActivity.this, ScoreActivity.class);
				startActivity(intent);
			}
		}
			break;
		case R.id.act_mysure_liner05: { // 积分消耗
			if (!fenxiaoHaoText.getText().toString().equals("")) {
				intent = new Intent();
				intent.putExtra("XiaoHao_fen", fenxiaoHao);
				intent.setClass(MyCaiFuActivity.this, DepleteScoreActivity.class);
				startActivity(intent);
			}

		}
			break;

		default:
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refetches on every return, whatever the request or result code, so even a cancelled
		// cash-out (1) or recharge (0) reloads the totals. Screens opened with plain startActivity
		// never reach here.
		getObtainPrizeMsg();
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onResume() {
		StatService.onResume(this);

		iSTXPassword = AppContext.getInstance().getDataCache().getTradePass(); // 提现密码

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

		// Every lookup reapplies a default configuration, so the font scale stays 1 whatever the
		// system font size setting is.
		Resources res = super.getResources();
		Configuration config=new Configuration();   
		//设置字体大小为默认大小
		config.setToDefaults();   
		res.updateConfiguration(config,res.getDisplayMetrics() );
		
		return res;
	}
	
}
