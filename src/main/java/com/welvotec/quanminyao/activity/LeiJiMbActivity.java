/*
 * Shows the user's total accumulated coins and a paged history of rewards. The total comes from
 * the "leiji_mb" intent extra and is shown with two decimal places. The history loads 20 entries a
 * page through loadPage, with pull-to-refresh in both directions. Leaving the screen sets result
 * code 1, which tells HomeActivity to reset its shake screen.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.adapter.RewardHistoryAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeiJiMbActivity extends Activity implements View.OnClickListener {

	ImageView 		backButton;
	BrandTextView totalText;
	PullToRefreshListView refreshList;
	RewardHistoryAdapter rewardAdapter;
	List<Map<String, String>> rewards = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leijimb);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		loadFirstPage();
	}

	private void loadFirstPage() {
		loadPage(1, false);
	}



	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		totalText = (BrandTextView)findViewById(R.id.textview_reward_all);
		// The extra must be a number string, because BigDecimal throws on null or on text that is
		// not a number.
		String leiji_mb = getIntent().getStringExtra("leiji_mb");
		BigDecimal leiji_newMB  = new BigDecimal(leiji_mb);
		// HALF_EVEN rounds "12.345" to 12.34 and "12.355" to 12.36, then appends the unit.
		totalText.setText(leiji_newMB.setScale(2,BigDecimal.ROUND_HALF_EVEN).toString()+"猫币");

		refreshList = (PullToRefreshListView) findViewById(R.id.listview_reward);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		rewardAdapter = new RewardHistoryAdapter(LeiJiMbActivity.this, rewards);
		refreshList.setAdapter(rewardAdapter);
	}

	/**
	 * 注册监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		// LeiJiRefreshListener receives this activity so that it can call back into it, for
		// example loadPage.
		refreshList.setOnRefreshListener(new LeiJiRefreshListener(this));
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_back:
			{
				// Result code 1 makes HomeActivity clear its shake result when this screen closes.
				setResult(1);
				finish();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back returns the same result as the back button, so both exits reset the home screen
		// alike.
		setResult(1);
		finish();
	}

	/**
	 * 分页请求奖励记录
	 * @param page 页码
	 * @param refresh 传给回调的刷新标记
	 */
	final void loadPage(int page, boolean refresh) {


		// LeiJiMbListCallback gets the refresh flag, so the caller decides how the loaded page is
		// handled.
		DataRequester eventLoader = new DataRequester(this, new LeiJiMbListCallback(this,refresh));
		JSONObject 	  json = new JSONObject();
		JSONObject 	  json_params = new JSONObject();
		try {
			json_params.put("page", page);
			// Requests 20 records per page, with the limit sent as a string.
			json_params.put("limit", "20");
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString();
		eventLoader.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.userInQmybRecordsAction, postContent, 1);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning screen reloads page 1, whatever its request or result code.
		loadPage(1, false);
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onStop() {
		// Ends any refresh still running so its indicator is not left showing when the screen
		// stops.
		refreshList.onRefreshComplete();
		super.onStop();
	}


	// 始终使用默认配置，不受系统字体缩放影响
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration( config, res.getDisplayMetrics() );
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
}
