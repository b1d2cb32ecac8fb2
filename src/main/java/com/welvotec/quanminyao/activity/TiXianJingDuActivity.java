/*
 * Lists the user's withdrawal progress records in a pull-to-refresh list that can be pulled from
 * both ends. The records list is handed to ProgressListAdapter, and fetchPage sends a paged
 * request whose reply goes to a TiXianLoadCallback carrying this activity and the isUpdate flag;
 * onCreate asks for page 1 with isUpdate false. Both the back button and the system back key
 * finish with result code 1.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.ProgressListAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现进度界面
 * 
 */
public class TiXianJingDuActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	PullToRefreshListView listView;
	ProgressListAdapter adapter;
	/**
	 * The same list instance is passed to the adapter in initViews.
	 */
	List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixianjngdu);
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
		listView = (PullToRefreshListView) findViewById(R.id.listview_jindu);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ProgressListAdapter(this, records);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new TiXianRefreshListener(this));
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
		// Overridden so the system back key also reports result code 1, matching the back button,
		// instead of the default cancelled result.
		setResult(1);
		finish();
	}

	@Override
	public Resources getResources() {
		// Applies a default Configuration on every lookup, so font scale and other settings fall
		// back to defaults.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	final void fetchPage(int page, boolean isUpdate) {

		DataRequester request = new DataRequester(this, new TiXianLoadCallback(
				this, isUpdate));
		JSONObject object = new JSONObject();
		JSONObject paramsObject = new JSONObject();
		try {
			// The body is {"token": ..., "params": {"page": page, "limit": "5"}}: page goes as a
			// number while the page size of five goes as a string. A JSONException is only printed
			// and the request still goes out.
			paramsObject.put("page", page);
			paramsObject.put("limit", "5");
			object.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			object.putOpt("params", paramsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonDataString = object.toString();
		request.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.exchangeUserExchangeAction, jsonDataString,
				1);
	}

	@Override
	protected void onResume() {
		// Analytics page tracking, paired with the calls in onPause.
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
