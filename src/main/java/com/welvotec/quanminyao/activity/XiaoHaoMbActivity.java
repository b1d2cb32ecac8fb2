/*
 * Shows the total of coins the user has spent and a paged, pull-to-refresh history of spending
 * records. The total comes from the "xiaohao_mb" extra, while fetchPage sends a paged request
 * whose reply goes to an XiaoHaoMbLoadCallback carrying this activity and the isUpdate flag. Page
 * 1 is loaded on create and again whenever a launched activity returns. The back button and the
 * back key both finish with result code 1.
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

/**
 * 消耗界面
 * 
 */
public class XiaoHaoMbActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	BrandTextView firstStatText;
	BrandTextView totalMbText;
	BrandTextView secondStatText;
	PullToRefreshListView listView;
	RewardHistoryAdapter adapter;
	List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaohaomb);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		requestFirstPage();
	}

	private void requestFirstPage() {
		fetchPage(1, false);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		totalMbText = (BrandTextView) findViewById(R.id.textview_reward_all);
		String xiao_hao_mb = getIntent().getStringExtra("xiaohao_mb");
		// The extra must be a decimal string: null throws NullPointerException and non-numeric
		// text throws NumberFormatException. Half-even rounding to two places turns "12.345" into
		// "12.34" and "12.355" into "12.36".
		totalMbText.setText(new BigDecimal(xiao_hao_mb)
				.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
				+ "猫币");
		listView = (PullToRefreshListView) findViewById(R.id.listview_reward);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new RewardHistoryAdapter(this, records);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new XiaoHaoMbRefreshListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_back:
			setResult(1);
			finish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Reports the same result code 1 as the back button instead of the default cancelled
		// result.
		setResult(1);
		finish();
	}

	final void fetchPage(int page, boolean isUpdate) {
		DataRequester request = new DataRequester(this,
				new XiaoHaoMbLoadCallback(this, isUpdate));
		JSONObject object = new JSONObject();
		JSONObject paramsObject = new JSONObject();
		try {
			// The body is {"token": ..., "params": {"page": page, "limit": "20"}}, asking for
			// pages of twenty with the limit sent as a string. A JSONException is only printed and
			// the request is still sent.
			paramsObject.put("page", page);
			paramsObject.put("limit", "20");
			object.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			object.putOpt("params", paramsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonDataString = object.toString();
		request.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userOutQmybRecordsAction, jsonDataString,
				1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads from page 1 whatever the request or result code, before passing the result on.
		requestFirstPage();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Ends any running pull-to-refresh animation so the list is not left in the refreshing
		// state when the screen comes back.
		listView.onRefreshComplete();
		super.onStop();
	}

	@Override
	public Resources getResources() {
		// Applies a default Configuration on every lookup, so font scale and similar settings stay
		// at their defaults.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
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
