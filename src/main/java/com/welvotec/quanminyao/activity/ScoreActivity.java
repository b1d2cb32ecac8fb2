/*
 * Shows the user's coin total and a pull-to-refresh list of coin income records. The total is the
 * "LeiJi_fen" extra shown as given, with "金币" appended. Records are fetched in pages of 20 from
 * the point-records endpoint, and ScoreLoadCallback handles the replies. The rows reuse
 * RewardHistoryAdapter, and both the back icon and the back key set result code 1 before
 * finishing.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends Activity implements OnClickListener {
	ImageView backView;
	BrandTextView scoreText;
	PullToRefreshListView listView;
	RewardHistoryAdapter adapter;
	/**
	 * The adapter is built over this exact list instance.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_score);
		AppContext.getInstance().pushActivity(this);
		initViews();
		setListeners();
		loadFirstPage();
	}

	private void loadFirstPage() {
		loadPage(1, false);
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.imageview_back);
		((BrandTextView) findViewById(R.id.textview_score_title)).setText("我的金币");
		scoreText = (BrandTextView) findViewById(R.id.textview_score_score);
		String sScore = getIntent().getStringExtra("LeiJi_fen");
		// The extra is not parsed or rounded, so a missing extra shows as "null金币".
		scoreText.setText(sScore + "金币");
		listView = (PullToRefreshListView) findViewById(R.id.listview_score);
		// BOTH allows pulling down and pulling up; ScoreRefreshListener chooses the page to load.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new RewardHistoryAdapter(this, items);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		backView.setOnClickListener(this);
		listView.setOnRefreshListener(new ScoreRefreshListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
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
	 * Sends {"token": ..., "params": {"page": curPage, "limit": "20"}} to the point-records
	 * action. isFromRefresh tells the callback whether a pull gesture started the load.
	 */
	final void loadPage(int curPage, boolean isFromRefresh) {
		DataRequester dataRequester = new DataRequester(this,
				new ScoreLoadCallback(this, isFromRefresh));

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
				+ ApiUrls.userInPointRecordsAction;
		dataRequester.request(url, data, 1);
	}

	@Override
	public Resources getResources() {
		// Default configuration on each fetch keeps the system font scale from changing this
		// screen's text sizes.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	
	@Override
	protected void onResume() {//统计页面启动 
		// Page start and stop are reported to both the Baidu and Umeng analytics around the normal
		// lifecycle calls.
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
