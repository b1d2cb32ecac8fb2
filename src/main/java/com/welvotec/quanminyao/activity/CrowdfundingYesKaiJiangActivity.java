package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.JSONUtils;
import com.welvotec.quanminyao.adapter.ActCrowdfundingAdapter;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.commen.Urls;
import com.welvotec.quanminyao.engine.HttpEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of crowdfunding entries requested with state "2", 10 per page, with pull to refresh.
 */
public class CrowdfundingYesKaiJiangActivity extends Activity implements
		View.OnClickListener {
	/**
	 * The adapter is built on this same list object. Rows change by mutating it in place and then
	 * calling notifyDataSetChanged.
	 */
	List<Map<String, String>> rewards = new ArrayList<Map<String, String>>();
	com.welvotec.quanminyao.adapter.ActCrowdfundingAdapter listAdapter;
	PullToRefreshListView listView;
	String pageTitle;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingnokaijiang);
		AppContext.getInstance().pushActivity(this);
		initList();
		bindListeners();
		// The first load appends page 1 to the still empty list.
		requestPage(1, false);
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				// Mode BOTH sends pulls in either direction to this listener, and both reload page
				// 1 after clearing.
				requestPage(1, true);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's ViewHolder id is used as an index into rewards, so it must be a valid
				// position in that list.
				ActCrowdfundingAdapter.ViewHolder viewHolder = (com.welvotec.quanminyao.adapter.ActCrowdfundingAdapter.ViewHolder) view
						.getTag();
				Map<String, String> reward = rewards
						.get((int) viewHolder.id);
			}
		});

	}

	final void requestPage(final int page, final boolean isRefrash) {
		HttpEngine request = new HttpEngine(CrowdfundingYesKaiJiangActivity.this,
				new TextHttpResponseHandler() {
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {

					}

					public void onSuccess(int arg0, Header[] arg1, String jsonStr) {
						// The refresh indicator stops before parsing, so it also stops when
						// success is not "true".
						listView.onRefreshComplete();
						Map<String, Object> map = JSONUtils.parseJSON(jsonStr);
						if (map.get("success").equals("true")) {
							if (isRefrash) {
								// The list is cleared only after a successful response, so old
								// rows stay visible when a request fails.
								rewards.clear();
							}

							parseRewards((List<Map<String, String>>) map
									.get("data"));
							listAdapter.notifyDataSetChanged();
							if (rewards == null || rewards.size() == 0) {
								rewards = null;
							}

						}

					}

				});

		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();
		try {
			paramObject.put("page", page);
			// page is sent as a number, state and limit as strings.
			paramObject.put("state", "2");
			paramObject.put("limit", "10");

			rootObject
					.put("token", AppContext.getInstance().getDataCache().getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = rootObject.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ Urls.CROWDFUNDING_LIST;
		request.post(url, params, 1);
	}

	private void parseRewards(List<Map<String, String>> items) {
		for (Map<String, String> map : items) {
			rewards.add(map);

		}
	}

	private void initList() {
		listView = (PullToRefreshListView) this
				.findViewById(R.id.crowdfundingnokaijiang_listview);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listAdapter = new ActCrowdfundingAdapter(this, rewards);
		listView.setAdapter(listAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;

		default:
			break;
		}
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode. A result of 12 from any child loads page 1
		// with isRefrash false, so current rows are not cleared first.
		switch (resultCode) {
		case 12: 
			requestPage(1, false);
			break;

		default:
			break;
		}
	}
	
}
