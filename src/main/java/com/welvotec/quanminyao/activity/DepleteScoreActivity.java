/*
 * The "XiaoHao_fen" value is shown as given, with the 金币 unit, and the title text is set in code.
 * onCreate finds the views, attaches DepleteScoreRefreshListener, then requests page 1.
 * requestRecords posts the token and paging params to userOutPointRecordsAction.
 * DepleteScoreListener receives each reply with its loadMore flag. The back button and the back
 * key both set result 1 before finishing.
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
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the consumed coin total from the "XiaoHao_fen" extra and a paged list from
 * userOutPointRecordsAction, 20 per page.
 */
public class DepleteScoreActivity extends Activity implements View.OnClickListener {

	BrandTextView scoreView;
	ImageView backButton;

	PullToRefreshListView listView;
	/**
	 * Backing list for listAdapter. Rows added here appear only after the adapter is notified of
	 * the change.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	com.welvotec.quanminyao.adapter.RewardHistoryAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();

		loadFirstPage();
	}

	private void loadFirstPage() {
		requestRecords(1, false);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		BrandTextView titleView=(BrandTextView) findViewById(R.id.textview_score_title);
		// The title is set here in code rather than taken from the layout.
		titleView.setText("消耗金币");
		scoreView = (BrandTextView) findViewById(R.id.textview_score_score);
		String score=getIntent().getStringExtra("XiaoHao_fen");
		// Unlike the money screens, this value is not parsed or rounded. A missing extra is shown
		// as "null金币" because of string concatenation.
		scoreView.setText(score+"金币");

		listView = (PullToRefreshListView) findViewById(R.id.listview_score);

		// Pull-down reloads page 1 and pull-up loads the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listAdapter = new com.welvotec.quanminyao.adapter.RewardHistoryAdapter(DepleteScoreActivity.this, items);
		listView.setAdapter(listAdapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		// The listener is handed this activity, which exposes requestRecords at package level.
		listView.setOnRefreshListener(new DepleteScoreRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_back:
				// Result 1 is set for the calling screen. onBackPressed does the same instead of
				// calling super.
				setResult(1);
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	public void onBackPressed() {
		setResult(1);
		finish();
	}

	/**
	 * page is sent as a number and limit as the string "20". The reply goes to
	 * DepleteScoreListener together with the loadMore flag.
	 */
	final void requestRecords(final int page,final boolean loadMore){
		DataRequester request = new DataRequester(this,
				new DepleteScoreListener(this, loadMore));

		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();

		try {
			paramObject.put("page", page);
			paramObject.put("limit", "20");

			rootObject.put("token", AppContext.getInstance().getDataCache().getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = rootObject.toString();
		String url=AppContext.getInstance().getDataStore().getBaseUrl()+ ApiUrls.userOutPointRecordsAction;
		request.request(url, params, 1);
	}

	// Reset the configuration to defaults so the system font size is ignored
	@Override
	public Resources getResources() {
		// fontScale is reset to 1 on each call, so the system font size has no effect on this
		// screen.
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
