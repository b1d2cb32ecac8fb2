/*
 * Shows the user's total bonus and a pull-to-refresh list of bonus income records. The total comes
 * from the "LeiJi_money" extra, rounded to two decimals. The records are fetched in pages of 20
 * from the money-records endpoint, and RewardLoadCallback handles the replies. Leaving the screen
 * by the back icon or the back key always sets result code 1.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class RewardActivity extends Activity implements OnClickListener {
	ImageView backView;
	BrandTextView headerLabel;
	BrandTextView totalText;
	BrandTextView subtitleText;
	PullToRefreshListView listView;
	RewardHistoryAdapter adapter;
	/**
	 * The adapter is built over this exact list instance.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_reward);
		AppContext.getInstance().pushActivity(this);
		initViews();
		setListeners();
		loadFirstPage();
	}

	private void loadFirstPage() {
		// Page numbering starts at 1; false marks a load that did not come from a pull gesture.
		loadPage(1, false);
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.imageview_back);

		totalText = (BrandTextView) findViewById(R.id.textview_reward_all);
		String sBalance = getIntent().getStringExtra("LeiJi_money");
		// For example, an extra of "8.5" shows as "8.50元"; a null or non-numeric extra throws
		// during onCreate.
		totalText.setText(new BigDecimal(sBalance).setScale(2,
				BigDecimal.ROUND_HALF_EVEN).toString() + "元");
		listView = (PullToRefreshListView) findViewById(R.id.listview_reward);
		// BOTH enables pulling down and pulling up; RewardRefreshListener decides which page to
		// load.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new RewardHistoryAdapter(this, items);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		backView.setOnClickListener(this);
		listView.setOnRefreshListener(new RewardRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			// Result 1 is set on both exit paths so the caller sees the same code either way.
			setResult(1);
			finish();
			break;
		}

	}

	@Override
	public void onBackPressed() {// 返回
		setResult(1);
		finish();
	}

	/**
	 * Sends {"token": ..., "params": {"page": curPage, "limit": "20"}}, with the limit as a
	 * string. isFromRefresh is passed to the callback so it can tell pull loads from plain loads.
	 */
	final void loadPage(int curPage, boolean isFromRefresh) {
		DataRequester dataRequester = new DataRequester(this,
				new RewardLoadCallback(this, isFromRefresh));

		JSONObject params = new JSONObject();
		JSONObject requestContent = new JSONObject();
		try {
			params.put("page", curPage);
			params.put("limit", "20");
			requestContent.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			requestContent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = requestContent.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userInMoneyRecordsAction;
		dataRequester.request(url, data, 1);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads from page 1 whenever any started activity returns, whatever the request or
		// result code.
		loadPage(1, false);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Ends any refresh still shown, so the indicator is not left running when the screen
		// stops.
		listView.onRefreshComplete();
		super.onStop();
	}

	@Override
	public Resources getResources() {
		// Resets the configuration to defaults on each fetch, so the system font scale does not
		// change text sizes here.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	
	@Override
	protected void onResume() {//统计页面启动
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
