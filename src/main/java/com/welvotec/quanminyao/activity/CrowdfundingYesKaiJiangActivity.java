/*
 * Shows a paged, pull-to-refresh list of crowdfunding records that are requested with state "2",
 * ten per page. onCreate finds the list and puts an adapter over the rewards list, attaches
 * YesLotteryRefreshListener and YesLotteryItemClickListener, then requests page 1. requestPage
 * posts the token and paging params to sbobHistoryAction. YesLotteryListListener receives each
 * reply together with the isRefrash flag. A child screen that returns result code 12 triggers a
 * reload of page 1.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.ActCrowdfundingAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CrowdfundingYesKaiJiangActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Backing list shared with listAdapter. Rows added here show only after the adapter is told
	 * the data changed.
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
		// initList must run before bindListeners, because bindListeners sets listeners on the
		// listView found there.
		initList();
		bindListeners();
		// The first load passes false, the same as the reload in onActivityResult.
		requestPage(1, false);
	}

	private void bindListeners() {
		// Both listeners are handed this activity, which exposes requestPage at package level.
		listView.setOnRefreshListener(new YesLotteryRefreshListener(this));
		listView.setOnItemClickListener(new YesLotteryItemClickListener(this));

	}

	/**
	 * page is sent as a number, while state and limit are sent as the strings "2" and "10".
	 */
	final void requestPage(final int page, final boolean isRefrash) {
		DataRequester request = new DataRequester(this,
				new YesLotteryListListener(this, isRefrash));

		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();
		try {
			paramObject.put("page", page);
			paramObject.put("state", "2");
			paramObject.put("limit", "10");

			rootObject
					.put("token", AppContext.getInstance().getDataCache().getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = rootObject.toString();
		// sbobHistoryAction is appended to the base URL from the shared data store.
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobHistoryAction;
		request.request(url, params, 1);
	}

	private void parseRewards(List<Map<String, String>> items) {
		for (Map<String, String> map : items) {
			rewards.add(map);

		}
	}

	private void initList() {
		listView = (PullToRefreshListView) this
				.findViewById(R.id.crowdfundingnokaijiang_listview);
		// BOTH enables pull-down and pull-up on the list. The refresh listener handles both
		// gestures.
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
        // fontScale is reset to 1 on each call, so the system font size has no effect on this
        // screen.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode. A result of 12 from any child reloads page 1.
		switch (resultCode) {
		case 12: 
			requestPage(1, false);
			break;

		default:
			break;
		}
	}
	
}
