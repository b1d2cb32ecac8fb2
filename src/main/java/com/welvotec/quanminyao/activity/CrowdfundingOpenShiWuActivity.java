/*
 * Shows a pull-to-refresh grid of crowdfunding records fetched page by page from the server.
 * onCreate builds the views, attaches ShiWuPullRefreshListener and ShiWuItemClickListener, then
 * requests page 1. loadList posts a JSON body holding the cached token and paging params, and
 * gives the reply to ShiWuListResponseListener along with the isLoadMore flag. The grid reads the
 * items list through CrowdfundingAdapter, so whatever fills that list is what the grid shows.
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

public class CrowdfundingOpenShiWuActivity extends Activity{
	PullToRefreshScrollView scrollView;
	CustomGrideView gridView;	
	CrowdfundingAdapter adapter;
	/**
	 * Passed by reference to CrowdfundingAdapter in initViews, so the grid shows whatever this
	 * list holds.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	String unusedText;
	TextView infoView;
	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_crowdfundingopen);
		
		// Hands this activity to AppContext's pushActivity, as the other screens here do.
		AppContext.getInstance().pushActivity(this);
				
		// Must run before initListeners, because scrollView and gridView stay null until
		// findViewById assigns them here.
		initViews();
		
		initListeners();
		
		// Pages start at 1; false reaches ShiWuListResponseListener as its isLoadMore flag.
		loadList(1, false);
	}
		
	private void initListeners() {							
		scrollView.setOnRefreshListener(new ShiWuPullRefreshListener(this));		
		gridView.setOnItemClickListener(new ShiWuItemClickListener(this));
	}
		
	/**
	 * Sends {"token": cached token, "params": {"page", "limit":"10", "state":"2", "type":"1"}} to
	 * base URL + sbobPageListAction. For example, startPage 3 asks for the third block of 10
	 * records. It is package-private and final so the listener classes can call it. A
	 * JSONException only prints a stack trace, and the request still goes out with whatever fields
	 * were already put.
	 */
	final void loadList(int startPage, boolean isLoadMore){
		// The page size is sent as a string, not a number.
		String pageSize = "10";
		DataRequester requester = new DataRequester(this, new ShiWuListResponseListener(this, isLoadMore));
		JSONObject paramsJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		try {					
			paramsJson.put("page", startPage);
			paramsJson.put("limit", pageSize);						
			paramsJson.put("state", "2");
			paramsJson.put("type", "1");
			dataJson.put("token", AppContext.getInstance().getDataCache().getToken());
			dataJson.putOpt("params", paramsJson);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = dataJson.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.sbobPageListAction;			
		requester.request(url, data, 1);
		
	}
		
	private void initViews() {
		scrollView = (PullToRefreshScrollView)findViewById(R.id.crowdfundingopen_scrollview);
		gridView = (CustomGrideView)findViewById(R.id.crowdfundingopen_listview);
		// BOTH turns on pull-down and pull-up, and each gesture reaches the listener set in
		// initListeners.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CrowdfundingAdapter(this, items);	
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		MobclickAgent.onResume(this);// 友盟统计sdk
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);// 百度手机统计sdk
		MobclickAgent.onPause(this);
		super.onPause();
	}
		
	/**
	 * Forces a default Configuration (font scale 1) onto the resources on every call, so layouts
	 * ignore the system's font-size setting.
	 */
	@Override
	public Resources getResources() {		
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics() ); 
		return res;
	}
			
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		default:
			break;
		}
	}
	
	/**
	 * 按页码加载一条记录
	 */
	private void loadPreview(int num){
		DataRequester requester = new DataRequester(this, new ShiWuItemUpdateListener(this, num));
		JSONObject paramsJson = new JSONObject();
		JSONObject dataJson = new JSONObject();
		try {					
			paramsJson.put("page", (num+1));
			paramsJson.put("limit", "1");						
			paramsJson.put("state", "2");			
			dataJson.put("token", AppContext.getInstance().getDataCache().getToken());
			dataJson.putOpt("params", paramsJson);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = dataJson.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.sbobPageListAction;			
		requester.request(url, data, 1);
	}
	
	
}
