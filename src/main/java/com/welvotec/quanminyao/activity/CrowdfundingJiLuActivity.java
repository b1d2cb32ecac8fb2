/*
 * Shows a pull-to-refresh list of crowdfunding records filled with three hard-coded rows. onCreate
 * registers the activity with AppContext, binds the views, attaches the refresh listener and then
 * loads the rows. Loading must come after binding because it writes into the adapter created
 * there. The items list is shared: the adapter is built with it and later receives it again
 * through setData. getResources pins the configuration to defaults.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.CrowdfundingAdapter;
import com.welvotec.quanminyao.commen.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdfundingJiLuActivity extends Activity implements OnClickListener {
	
	private ImageView backButton;
	private PullToRefreshListView refreshListView;
	
	/**
	 * One map per row, keyed by field name; this same list instance backs the adapter from
	 * construction onward.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String,String>>();
	CrowdfundingAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfunding_jilu);

		AppContext.getInstance().pushActivity((Activity) this);
		
		// initViews creates adapter, which loadData dereferences, so swapping these calls throws a
		// NullPointerException.
		initViews();
		setListeners();
		loadData();
	}
	
	/**
	 * Builds rows in memory only, with no request; they are appended in order, so the list shows
	 * them first to third.
	 */
	private void loadData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("image_url", "http://images.example/crowdfunding/sample.jpg");
		map.put("title", "求关爱求包养");
		map.put("money", "");
		map.put("xiaohao", "投资：1000金币+1元");
		map.put("zhongjiang", "");
		// All rows set the same keys, with "type" and "number" as the adapter reads them. Only
		// money, zhongjiang and folat differ between the three rows.
		map.put("folat", "1");
		map.put("type", "1");
		map.put("number", "1");
		items.add(map);
		
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("image_url", "http://images.example/crowdfunding/sample.jpg");
		map1.put("title", "求关爱求包养");
		map1.put("money", "100元");
		map1.put("xiaohao", "投资：1000金币+1元");
		map1.put("zhongjiang", "130*****000");
		
		map1.put("folat", "2");
		map1.put("type", "1");
		items.add(map1);
		
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("image_url", "http://images.example/crowdfunding/sample.jpg");
		map2.put("title", "求关爱求包养");
		map2.put("money", "");
		map2.put("xiaohao", "投资：1000金币+1元");
		map2.put("zhongjiang", "");
		
		map2.put("folat", "3");
		map2.put("type", "1");
		items.add(map2);
		
		adapter.setData(items);
		adapter.notifyDataSetChanged();
	}
	
	private void setListeners() {
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		backButton.setOnClickListener(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.crowdfunding_jilu);
		// BOTH lets the user pull from the top and from the bottom, and each pull goes to the
		// listener set in setListeners.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CrowdfundingAdapter(this, items);
		refreshListView.setAdapter(adapter);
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
		// Each analytics service gets the resume before the framework's onResume, and onPause
		// mirrors this so sessions pair up.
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
	
	
	// 调整系统字体大小
	@Override
	public Resources getResources() {
		// Every call resets the Resources to a default Configuration, whose font scale is 1, so
		// text sizes ignore the system font-size setting.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration,
				resources.getDisplayMetrics());
		return resources;
	}

}
