/*
 * Shows items in a grid inside a pull-to-refresh scroll view, loaded from the page list action
 * with state "2" and type "2". onCreate finds the views, attaches refresh and grid click listeners
 * that receive this activity, then loads page 1. Each loadPage call creates a DataRequester whose
 * response listener learns whether the result is a load-more. loadNextPage instead fetches a
 * single item and passes the response to RedBaoItemUpdateListener.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.CustomGrideView;
import com.welvotec.quanminyao.adapter.CrowdfundingAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CrowdfundingOpenRedBaoActivity extends Activity {
	CrowdfundingAdapter adapter;
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	String unusedText;
	ImageView backButton;
	PullToRefreshScrollView scrollView;
	TextView titleView;
	CustomGrideView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingopen);
		AppContext.getInstance().pushActivity(this);
		initViews();
		initListeners();
		loadPage(1, false);
	}

	private void initListeners() {
		scrollView.setOnRefreshListener(new RedBaoRefreshListener(
				this));
		gridView.setOnItemClickListener(new RedBaoItemClickListener(this));
	}

	final void loadPage(int page, boolean isLoadMore) {
		// A new requester is created per call, and paging state is kept by the callers rather than
		// here.
		DataRequester requester = new DataRequester(this,
				new RedBaoListResponseListener(this, isLoadMore));

		// For example, page 2 gives {"token": …, "params": {"page": 2, "limit": "10", "state":
		// "2", "type": "2"}}. If a put fails, the request is still sent with whatever was added
		// before it.
		JSONObject paramsJson = new JSONObject();
		JSONObject jjson = new JSONObject();
		try {
			paramsJson.put("page", page);
			paramsJson.put("limit", "10");
			paramsJson.put("state", "2");
			paramsJson.put("type", "2");
			jjson.put("token", AppContext.getInstance().getDataCache().getToken());
			jjson.putOpt("params", paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestContent = jjson.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobPageListAction, requestContent, 1);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.crowdfundingopen_scrollview);
		gridView = (CustomGrideView) findViewById(R.id.crowdfundingopen_listview);
		// The pull modes are set on the scroll view rather than the grid, so pulling the whole
		// scrolled content triggers refresh at the top and loading at the bottom.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CrowdfundingAdapter(this, items);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		MobclickAgent.onPageStart("CrowdfundingOpenRedBaoActivity");
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPageEnd("CrowdfundingOpenRedBaoActivity");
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

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		}
	}

	/**
	 * With a limit of one, each page holds exactly one item. An index of 4 therefore requests page
	 * 5, the item right after the one at that index. RedBaoItemUpdateListener receives the same
	 * index along with the response.
	 */
	private void loadNextPage(final int currentPageIndex) {
		DataRequester requester = new DataRequester(this,
				new RedBaoItemUpdateListener(
						this, currentPageIndex));

		JSONObject paramsJson = new JSONObject();
		JSONObject jjson = new JSONObject();
		try {
			paramsJson.put("page", currentPageIndex + 1);
			paramsJson.put("limit", "1");
			paramsJson.put("state", "2");
			jjson.put("token", AppContext.getInstance().getDataCache().getToken());
			jjson.putOpt("params", paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestContent = jjson.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobPageListAction, requestContent, 1);
	}
}
