/*
 * Works as a menu in which each row opens one sub-screen. MyCaiFuActivity, CommodityActivity,
 * TiXianJingDuActivity and PersonalDataActivity start for result with request code 1.
 * MyMbActivity, CrowdfundingJiLusActivity, BaseSetActivity and AboutUsActivity start with plain
 * startActivity. Returned results go straight to the superclass and are not inspected. The back
 * image and system back both set result code 1 and finish.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.commen.AppContext;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的集合二级页面
 */
public class MyMessageActivity extends Activity implements View.OnClickListener {

	LinearLayout rewardLayout, advanceLayout, dataLayout, setLayout,
			aboutUsLayout, commodityLayout, crowdfundingLayout, mbLayout;

	ImageView backButton;

	BrandTextView headerTextView, footerTextView, noticeTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage);
		AppContext.getInstance().pushActivity(MyMessageActivity.this);

		// findViews must come before setListeners, which dereferences every field findViews fills.
		findViews();
		setListeners();
	}

	/**
	 * 绑定视图
	 */
	private void findViews() {

		rewardLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_myreward);
		advanceLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_advance);
		dataLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_data);
		setLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_set);
		aboutUsLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_aboutus);
		commodityLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_mycommodity);
		crowdfundingLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_zhongchou);
		mbLayout = (LinearLayout) findViewById(R.id.relativelayout_mymessage_mb);

		backButton = (ImageView) findViewById(R.id.imageview_back);

	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		rewardLayout.setOnClickListener(this);
		advanceLayout.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
		setLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		commodityLayout.setOnClickListener(this);
		crowdfundingLayout.setOnClickListener(this);
		mbLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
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
		case R.id.relativelayout_mymessage_myreward:
			// Started for result, so the result code 1 that MyCaiFuActivity sets on back reaches
			// onActivityResult here.
			intent = new Intent(this, MyCaiFuActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.relativelayout_mymessage_mb:
			// A plain start, so the result code 1 that MyMbActivity sets on back is not delivered
			// to this screen.
			intent = new Intent(this, MyMbActivity.class);
			startActivity(intent);
			break;
		case R.id.relativelayout_mymessage_mycommodity:
			 intent = new Intent(MyMessageActivity.this,CommodityActivity.class);
			 startActivityForResult(intent, 1);
			break;
		case R.id.relativelayout_mymessage_zhongchou:
			intent = new Intent(this,CrowdfundingJiLusActivity.class);
            // The key is spelled "falg"; the receiving screen must read that exact key, with the
            // string value "1".
            intent.putExtra("falg","1");
            startActivity(intent);
			break;
		case R.id.relativelayout_mymessage_advance:
			intent = new Intent(this, TiXianJingDuActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.relativelayout_mymessage_data:
			intent = new Intent(this, PersonalDataActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.relativelayout_mymessage_set:
			intent = new Intent(this, BaseSetActivity.class);
			startActivity(intent);
			break;
		case R.id.relativelayout_mymessage_aboutus:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates, so the results requested with code 1 are never examined in this class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回当前界面
	 */
	@Override
	public void onBackPressed() {
		// Finishes directly without calling super.onBackPressed(); finish() alone closes the
		// screen, and result 1 matches the back image.
		setResult(1);
		MyMessageActivity.this.finish();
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
	/**
	 * Analytics resume here pairs with the pause calls in onPause for both SDKs.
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


}
