package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.commen.Urls;
import com.welvotec.quanminyao.engine.HttpEngine;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the total consumed money from the "XiaoHao_money" extra and a paged list from
 * MONEY_RECORDS, 20 per page.
 */
public class DepleteMoneyActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	BrandTextView rewardView;
	BrandTextView totalView;
	BrandTextView subtotalView;

	PullToRefreshListView listView;
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	com.welvotec.quanminyao.adapter.RewardHistoryAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_depletemoney);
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
		totalView = (BrandTextView) findViewById(R.id.textview_reward_all);
		String money = getIntent().getStringExtra("XiaoHao_money");
		// Needs a decimal string. With half-even rounding, "5.125" becomes "5.12" and "5.135"
		// becomes "5.14".
		String mon = new BigDecimal(money).setScale(2,
				BigDecimal.ROUND_HALF_EVEN).toString();
		totalView.setText(mon + "元");

		listView = (PullToRefreshListView) findViewById(R.id.listview_reward);
		// Pulls in either direction reload page 1 through the same listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listAdapter = new com.welvotec.quanminyao.adapter.RewardHistoryAdapter(
				DepleteMoneyActivity.this, items);
		listView.setAdapter(listAdapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				// Do work to refresh the list here.
				requestRecords(1, true);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			// Result 1 on both back paths lets the caller tell this screen has closed.
			setResult(1);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Overridden so system back also sets result 1.
	 */
	@Override
	public void onBackPressed() {
		setResult(1);
		finish();
	}

	final void requestRecords(final int page, final boolean isRefresh) {
		HttpEngine request = new HttpEngine(this,
				new TextHttpResponseHandler() {
					@Override
					public void onFailure(int i, Header[] headers, String s,
							Throwable throwable) {

					}

					@Override
					public void onSuccess(int i, Header[] headers, String s) {
						// The indicator stops before parsing, whatever the server answers.
						listView.onRefreshComplete();
						Map<String, Object> map = com.welvotec.quanminyao.Tools.JSONUtils
								.parseJSON(s);
						if (map.get("success").equals("true")) {
							if (isRefresh) {
								// Clearing waits for a successful response, so a failed refresh
								// keeps the old rows.
								items.clear();
							}

							parseRewards((List<Map<String, String>>) map
									.get("data"));
							listAdapter.notifyDataSetChanged();
							if (items == null || items.size() == 0) {
								items = null;
							}
						}
					}
				});

		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();

		try {
			// page is sent as a number and limit as a string.
			paramObject.put("page", page);
			paramObject.put("limit", "20");

			rootObject
					.put("token", AppContext.getInstance().getDataCache().getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = rootObject.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ Urls.MONEY_RECORDS;
		request.post(url, params, 1);
	}

	private void parseRewards(List<Map<String, String>> data) {
		for (Map<String, String> map : data) {
			items.add(map);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning child, whatever its codes, triggers a page-1 load with isRefresh false, so
		// rows are not cleared first.
		requestRecords(1, false);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Ends a pending refresh animation when the screen is hidden, since the failure handler
		// never stops it.
		listView.onRefreshComplete();
		super.onStop();
	}

	// Reset the configuration to defaults so the system font size is ignored
	@Override
	public Resources getResources() {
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
