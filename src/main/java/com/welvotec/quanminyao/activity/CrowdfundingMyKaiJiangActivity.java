/*
 * Shows a paged, pull-to-refresh list of records fetched from the history action with state "0".
 * onCreate builds the list, attaches refresh and item click listeners that receive this activity,
 * then loads page 1. Each loadPage call creates a new DataRequester whose response listener is
 * told whether the result is a load-more. Shares its layout and list id with
 * CrowdfundingNoKaiJiangActivity, and differs from it in the state value and in reloading on
 * result code 12.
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

public class CrowdfundingMyKaiJiangActivity extends Activity implements
		View.OnClickListener {
	String title;
	private TextView headerText;
	PullToRefreshListView listView;
	ActCrowdfundingAdapter adapter;
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingnokaijiang);
		AppContext.getInstance().pushActivity(this);

		initListView();
		initListeners();
		loadPage(1, false);
	}

	private void initListeners() {
		listView.setOnRefreshListener(new MyLotteryRefreshListener(this));
		listView.setOnItemClickListener(new MyLotteryItemClickListener(this));
	}

	/**
	 * @param page
	 *            指定要加载第几页数据
	 * @param isLoadMore
	 *            如果此值为true，则代表是滚动加载更多数据，否则是刷新数据。
	 */
	final void loadPage(int page, boolean isLoadMore) {
		// Page numbers are not tracked here; the caller passes the page to fetch.
		DataRequester requester = new DataRequester(this,
				new MyLotteryListResponseListener(this, isLoadMore));

		// The body nests the paging under "params". For example, page 2 gives {"token": …,
		// "params": {"page": 2, "state": "0", "limit": "10"}}. If a put fails, the request is
		// still sent with whatever was added before it.
		JSONObject paramsJson = new JSONObject();
		JSONObject jjson = new JSONObject();

		try {
			paramsJson.put("page", page);
			paramsJson.put("state", "0");
			paramsJson.put("limit", "10");
			jjson.put("token", AppContext.getInstance().getDataCache().getToken());
			jjson.putOpt("params", paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestContent = jjson.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobHistoryAction, requestContent, 1);
	}

	/**
	 * 初始化列表组件
	 */
	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.crowdfundingnokaijiang_listview);
		// BOTH enables pull-down refresh and pull-up loading on the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ActCrowdfundingAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			this.finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		MobclickAgent.onPageStart("CrowdfundingMyKaiJiangActivity");
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPageEnd("CrowdfundingMyKaiJiangActivity");
		super.onPause();
	}

	/**
	 * Resets to a default Configuration on every lookup, so settings such as font scale do not
	 * change this screen's resources.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * A result code of 12 from a launched screen reloads page 1 as a fresh list.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
			case 12:
				loadPage(1, false);
				break;
		}
	}
}
