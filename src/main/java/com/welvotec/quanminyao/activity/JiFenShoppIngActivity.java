/*
 * Shows the points shop: a paged product grid under a banner pager, inside one pull-to-refresh
 * scroll view. onCreate registers the screen with AppContext, builds the views, requests the
 * banners, binds listeners and loads page 1. The grid adapter is built on shopItems, and the list
 * is loaded page by page through loadShopList with ShoppingListLoadListener. openBannerItem reads
 * the pager label to pick the shown banner from bannerItems and opens it as a web page or a
 * product page.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.BannerController;
import com.welvotec.quanminyao.View.CustomGrideView;
import com.welvotec.quanminyao.adapter.ShoppingAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenShoppIngActivity extends Activity implements View.OnClickListener {

	PullToRefreshScrollView 	refreshLayout;
	ImageView 			backButton;
	CustomGrideView 		shopGrid;
	/**
	 * The adapter is built on this very list, so the grid shows what this list holds.
	 */
	List<Map<String, String>> 	shopItems = new ArrayList<Map<String, String>>();
	ShoppingAdapter 	shopAdapter;
	int 				downX;
	int 				downY;
	List<Map<String, String>> 	bannerItems = new ArrayList<Map<String, String>>();
	BannerController 	pagerHelper;
	ViewPager 			pager;
	TextView 			pagerText;
	private String 		message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenshopping);
		AppContext.getInstance().pushActivity(this);
		initViews();
		loadBanners();
		bindListeners();
		loadFirstPage();
	}


	// 根据页码文字 "当前/总数" 打开当前显示的广告
	final void openBannerItem(){
		String oldLabel = pagerText.getText().toString();
		String oldItem[] = oldLabel.split("/");
		Map<String, String> affectedNoticeItem = bannerItems.get(Integer.parseInt(oldItem[0])-1);
		int type = Integer.parseInt(affectedNoticeItem.get("type"));
		if(type == 1){
			// A banner with an empty web_url is skipped and no click is recorded.
			if(!"".equals(affectedNoticeItem.get("web_url"))){
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(affectedNoticeItem.get("web_url"));
				intent.setData(content_url);
				startActivity(intent);
				recordBannerClick(affectedNoticeItem.get("bannerId"), affectedNoticeItem.get("sysid"));
			}
		}else  if(type == 3){
			Intent i = new Intent(JiFenShoppIngActivity.this, ShoppingDetialsActivity.class);
			i.putExtra("id", affectedNoticeItem.get("title_id"));
			startActivityForResult(i, 100);
		}
	}


	/**
	 * Posts the banner id and sysid with the session token through requestSilently;
	 * ShoppingEmptyListener receives the reply.
	 */
	private void recordBannerClick(String id, String sysid) {
		DataRequester bannerLoader = new DataRequester(JiFenShoppIngActivity.this, new ShoppingEmptyListener(JiFenShoppIngActivity.this));
		JSONObject 	  json = new JSONObject();
		JSONObject	  json_params = new JSONObject();
		try {
			json_params.put("id", id);
			json_params.put("sysid", sysid);
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString();
		bannerLoader.requestSilently(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.bannerLookAction, postContent, 1);
	}

	private void loadBanners(){
		DataRequester bannerLoader = new DataRequester(this, new ShoppingBannerLoadListener(this));
		JSONObject 	  json = new JSONObject();
		JSONObject	  json_params = new JSONObject();
		try {
			// The banner request sends syslocal 3 with the session token;
			// ShoppingBannerLoadListener handles the reply.
			json_params.put("syslocal", 3);
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString();
		bannerLoader.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.bannersAction, postContent, 1);
	}



	private void initViews() {
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.jifenshopping_scrollview);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		shopGrid = (CustomGrideView) findViewById(R.id.listview_shop);
		// Both directions are enabled, so ShoppingRefreshListener can react to a pull down as well
		// as a pull up.
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		shopAdapter = new ShoppingAdapter(this, shopItems);
		// Keeps the grid from taking focus, which would make the enclosing scroll view jump to it.
		shopGrid.setFocusable(false);
		shopGrid.setAdapter(shopAdapter);
		pager = (ViewPager) findViewById(R.id.jifenshopping_viewpager);
		pagerText = (TextView) findViewById(R.id.jifenshopping_pager_text);
		pagerHelper = new BannerController();
		// ClickDetectTouchListener receives this activity so that it can call back into it, for
		// example openBannerItem.
		pager.setOnTouchListener(new ClickDetectTouchListener(this));
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new ShoppingRefreshListener(this));
		shopGrid.setOnItemClickListener(new ShoppingItemClickListener(this));
	}

	private void loadFirstPage(){
		// The first page is loaded with the flag set to false.
		loadShopList(1, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_back:
			{
				// Finishes without setting a result, so HomeActivity's reset for result code 1
				// does not run.
				finish();
				break;
			}
		}
	}


	/**
	 * Asks for page p with a limit of "10" sent as a string; flag b is passed on to
	 * ShoppingListLoadListener.
	 */
	void loadShopList(int p, boolean b) {
		DataRequester shopLoader = new DataRequester(JiFenShoppIngActivity.this, new ShoppingListLoadListener(JiFenShoppIngActivity.this, b));
		JSONObject 	  json = new JSONObject();
		JSONObject	  json_params = new JSONObject();
		try {
			json_params.put("page", p);
			json_params.put("limit", "10");
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString();
		shopLoader.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.allPageListAction, postContent, 1);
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


	// 始终使用默认配置，不受系统字体缩放影响
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration( config, res.getDisplayMetrics() );
		return res;
	}
}
