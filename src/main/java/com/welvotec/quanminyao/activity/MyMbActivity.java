/*
 * Shows the user's MB totals. On create it sends the cached token to the same user-total-data
 * endpoint as MyCaiFuActivity, and MyMbDataCallback receives the response together with this
 * activity. Only rows 10 to 12, the recharge button and back are wired. Rows 10 and 11 open
 * LeiJiMbActivity and XiaoHaoMbActivity when their text views are non-empty, recharge needs a
 * non-empty paymoney, and back sets result code 1.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMbActivity extends Activity implements android.view.View.OnClickListener {

	private LinearLayout mLiner01, mLiner02, mLiner03, mLiner04, mLiner05, mLiner06,
			mLiner07, mLiner08, mLiner09, mLiner10, mLiner11, mLiner12;
	private ImageView back;
	private TextView tixian, chognzhi;

	/**
	 * These private views are never looked up in this class, so they stay null; code that touches
	 * them must find them first.
	 */
	private TextView LeiJiText, xiaohaoText, shengyuText, fenLeiJiText, fenxiaoHaoText,
			fenshengYuText, everyXiaoHaoText, allXiaoText, duihuanText;
	TextView mb_text, xiaohao_text, shengyu_text;
	/**
	 * Only paymoney is initialized; it starts as "", so the recharge tap does nothing until it is
	 * given another value.
	 */
	String LeiJiMoney, xiaohaoMoney, duihuanMoney, fenLeiJi, fenxiaoHao, paymoney = "";

	View mView;

	String leijiMb, xiaohaoMb, shengyuMb, imgNetMoben, iSTXPassword;

	/**
	 * 密码对话框
	 */
	public static Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymb);
		AppContext.getInstance().pushActivity(MyMbActivity.this);

		// 初始化界面各view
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

		DataRequester requester = new DataRequester(MyMbActivity.this,
				new MyMbDataCallback(this));

		JSONObject jsonObject2 = new JSONObject();
		JSONObject jsonObject = new JSONObject();

		try {
			// The body is {"token":<cached token>,"params":{"params":""}}, the same as in
			// MyCaiFuActivity's request.
			jsonObject2.put("params", "");
			jsonObject.put("token", AppContext.getInstance().getDataCache().getToken());
			jsonObject.putOpt("params", jsonObject2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String dataString = jsonObject.toString();

		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userTotalDataAction, dataString, 1);

	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {


		mLiner10 = (LinearLayout) findViewById(R.id.act_mysure_liner10);
		mLiner10.setOnClickListener(this);

		mLiner11 = (LinearLayout) findViewById(R.id.act_mysure_liner11);
		mLiner11.setOnClickListener(this);

		// Row 12 gets the listener but has no case in onClick, so its taps fall to default and do
		// nothing.
		mLiner12 = (LinearLayout) findViewById(R.id.act_mysure_liner12);
		mLiner12.setOnClickListener(this);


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
			MyMbActivity.this.finish();
		}
			break;
	
		case R.id.act_mysure_liner10: { // 累计MB
			
				// The tap is ignored while the text view is empty; the extra carries leijiMb, not
				// the displayed text.
				if (!mb_text.getText().toString().equals("")) {
					intent = new Intent();
					intent.putExtra("leiji_mb", leijiMb);
					intent.setClass(MyMbActivity.this,
							LeiJiMbActivity.class);
					startActivity(intent);
				}
			}
				break;
		case R.id.act_mysure_liner11: { // 消耗MB
			
				if (!xiaohao_text.getText().toString().equals("")) {
					intent = new Intent();
					intent.putExtra("xiaohao_mb", xiaohaoMb);
					intent.setClass(MyMbActivity.this,
							XiaoHaoMbActivity.class);
					startActivity(intent);
				}
			}
				break;

			case R.id.chongzhi_mb: { // 充值
				// Uses request code 0; on return, onActivityResult refetches the totals whatever
				// the result code.
				if(!paymoney.equals("")){
					intent = new Intent();
					intent.putExtra("money",paymoney);
					intent.setClass(MyMbActivity.this,CrowdfundingPayActivity.class); 
					startActivityForResult(intent, 0);
				}
			}
			break;
			

		default:
			break;

		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Recharge is the only screen started for result here, so this runs after every return
		// from it, cancelled or not.
		getObtainPrizeMsg();
		super.onActivityResult(requestCode, resultCode, data);
		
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
	public Resources getResources() {

		Resources res = super.getResources();
		Configuration config=new Configuration();   
		//设置字体大小为默认大小
		config.setToDefaults();   
		res.updateConfiguration(config,res.getDisplayMetrics() );
		
		return res;
	}

	
}
