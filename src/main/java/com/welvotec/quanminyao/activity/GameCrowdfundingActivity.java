/*
 * Shows a banner pager above a pull-to-refresh grid of crowdfunding items, and keeps that grid in
 * step with the server and with the screens opened from it. onCreate builds the views, binds
 * listeners, then asks for the banners and for page 1; each request body is JSON holding the
 * cached token and a "params" object, and its reply goes to a listener object built with this
 * activity. The items list is shared with CrowdfundingAdapter, so code that edits a row map must
 * call notifyDataSetChanged to show it. openItem reads the "n/total" pager text to find the
 * current banner. onActivityResult patches one row in place from the extras a detail screen
 * returns, and reloads page 1 after the open-list screen returns.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.BannerController;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.View.CustomGrideView;
import com.welvotec.quanminyao.adapter.CrowdfundingAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCrowdfundingActivity extends Activity implements View.OnClickListener {
	ViewPager viewPager;
	/** 列表页码 */
	int currentPage;
	/** 总列表页数量 */
	int totalPages;
	/**
	 * Holds "current/total" banner text; openItem parses the part before "/" as a 1-based index
	 * into banners.
	 */
	TextView pagerText;
	ImageView backButton;
	ImageView openButton;
	PullToRefreshScrollView refreshScrollView;
	CustomGrideView gridView;
	/**
	 * One map per grid row, passed to the adapter by reference; onActivityResult edits these maps
	 * in place using keys such as "id", "number", "folat", "xin" and "zhongjiang".
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	/**
	 * One map per banner; openItem reads its "type", "web_url", "bannerId", "sysid" and "title_id"
	 * keys.
	 */
	List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
	CrowdfundingAdapter adapter;
	/**
	 * Winner text for the row being updated; it is written to that row's "zhongjiang" key.
	 */
	String winnerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfunding);
		AppContext.getInstance().pushActivity(this);

		// Views must exist before listeners are bound to them and before any reply fills the
		// adapter.
		initViews();
		bindListeners();
		loadBanners();
		// Page numbers start at 1; false tells the listener this load is not an append.
		loadPage(1, false);
	}

	/**
	 * 打开当前横幅对应的页面
	 */
	final void openItem() {
		String pager = pagerText.getText().toString();
		String[] pagers = pager.split("/");
		// With text "3/5", index 3 - 1 = 2 gives the third banner. A non-numeric first part, or
		// fewer banners than the index, throws here.
		Map<String, String> map = banners.get(Integer.parseInt(pagers[0]) - 1);
		// Type 1 opens web_url in an external viewer, type 2 opens the category screen for
		// title_id, and any other type does nothing.
		int type = Integer.parseInt(map.get("type"));
		if (type == 1) {
			String webUrl = map.get("web_url");
			// The click is reported only when a URL is present and has been launched.
			if (!"".equals(webUrl)) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(map.get("web_url")));
				startActivity(intent);
				String bannerId = map.get("bannerId");
				String sysid = map.get("sysid");
				reportBannerClick(bannerId, sysid);
			}
		} else if (type == 2) {
			Intent intent = new Intent(this, CrowdfundingCatActivity.class);
			intent.putExtra("folat", "");
			intent.putExtra("id", map.get("title_id"));
			intent.putExtra("item_id", "");
			intent.putExtra("number", "");
			// The remaining extras go out empty; only "id" carries data for a banner launch.
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Reports a banner click with its id and sysid through requestSilently;
	 * CrowdfundingNoOpListener gets the reply.
	 */
	private void reportBannerClick(String bannerId, String sysid) {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new CrowdfundingNoOpListener(this));

		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("id", bannerId);
			params.put("sysid", sysid);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			// A JSONException is only logged, so a partly built body is still sent.
			body.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.bannerLookAction;
		requester.requestSilently(url, finalParams, 1);
	}

	private void loadBanners() {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new BannerListener(this));

		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			// The "syslocal" value is sent as given to the banner endpoint.
			args.put("syslocal", 2);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.bannersAction;
		requester.request(url, finalParams, 1);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		refreshScrollView.setOnRefreshListener(new CrowdfundingRefreshListener(this));
		gridView.setOnItemClickListener(new CrowdfundingItemClickListener(this));
	}

	/**
	 * Asks for 10 items of the given page with state 1; needAppend goes to
	 * CrowdfundingListListener with the reply.
	 */
	void loadPage(final int targetPageIndex, final boolean needAppend) {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new CrowdfundingListListener(this, needAppend));

		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			args.put("page", targetPageIndex);
			args.put("limit", "10");
			args.put("state", 1);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobPageListAction;
		requester.request(url, finalParams, 1);
	}

	private void initViews() {
		pagerText = (TextView) findViewById(R.id.crowdfunding_pager_text);
		openButton = (ImageView) findViewById(R.id.crowdfunding_open);
		openButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.crowdfunding_scrollview);
		gridView = (CustomGrideView) findViewById(R.id.crowdfunding_listview);
		// BOTH lets the user pull from the top and from the bottom; CrowdfundingRefreshListener
		// handles both gestures.
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CrowdfundingAdapter(this, items);
		gridView.setFocusable(false);
		gridView.setAdapter(adapter);
		viewPager = (ViewPager) findViewById(R.id.crowdfunding_viewpager);
		// Touches on the banner pager go to TapDetectListener instead of a click listener.
		viewPager.setOnTouchListener(new TapDetectListener(this));
		bannerHelper = new BannerController();
	}

	BannerController bannerHelper;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_back:
				this.finish();
				break;
			case R.id.crowdfunding_open:
				Intent intentCrowdfundingOpensActivity = new Intent(this, CrowdfundingOpensActivity.class);
				// Request code 10; when that screen returns result code 10, onActivityResult
				// reloads page 1.
				startActivityForResult(intentCrowdfundingOpensActivity, 10);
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
		// The switch is on resultCode, not requestCode: 100 and 101 carry a row index, and 10
		// triggers a reload.
		switch (resultCode) {
			case 100:
				String item_id = data.getStringExtra("com.example.android_intent.itemid");
				// A null or empty index skips the update. Otherwise it must be a valid position in
				// items, or get() throws.
				if (item_id != null && !item_id.equals("")) {
					int item = Integer.parseInt(item_id);
					String titles = data.getStringExtra("names");
					String stex_id = data.getStringExtra("id");
					String xianjin = data.getStringExtra("xianjin");
					String jifen = data.getStringExtra("jifen");
					String zongshu = data.getStringExtra("zongshu");
					String shoppingshu = data.getStringExtra("shoppingshu");
					String liulan = data.getStringExtra("liulan");
					String biaoti = data.getStringExtra("biaoti");
					String zhuangtai = data.getStringExtra("zhuangtai");
					String type = data.getStringExtra("type");
					String gongxi = data.getStringExtra("gongxi");
					// These extras must be numeric strings, or parseInt throws.
					int zongshu_int = Integer.parseInt(zongshu);
					int shoppingshu_int = Integer.parseInt(shoppingshu);
					int zhuangtai_int = Integer.parseInt(zhuangtai);

					items.get(item).put("id", stex_id + "");
					items.get(item).put("title", titles);
					items.get(item).put("xiaohao",
							jifen + "金币" + xianjin + "猫币");
					// Stores the remaining count, total minus sold; for example 100 and 37 give
					// "63".
					items.get(item).put("number",
							(zongshu_int - shoppingshu_int) + "");
					items.get(item).put("type", type);
					// Status below 2 sets folat "1". At 2 or above the row gets the winner text,
					// with folat "3" when the winner equals the cached phone and "2" otherwise.
					if (zhuangtai_int < 2) {
						winnerText = "";
						items.get(item).put("folat", "1");
					} else if (zhuangtai_int >= 2) {
						items.get(item).put("photonumber",
								"恭喜" + DensityUtil.formatUserName(gongxi) + "胜出");
						if (gongxi.equals(AppContext.getInstance().getDataCache().getPhone())) {
							winnerText = "";
							items.get(item).put("folat", "3");
						} else {
							winnerText = "恭喜"
									+ DensityUtil.formatUserName(gongxi) + "胜出";
							items.get(item).put("folat", "2");
						}
					}
					try {
						items.get(item).put("money",
								data.getStringExtra("withdraw"));
					} catch (Exception e) {
						items.get(item).put("money", "");
					}
					items.get(item).put("zhongjiang", winnerText);
					// The view count is stored with a "人" suffix; case 101 strips that suffix to
					// increment it.
					items.get(item).put("xin", liulan + "人");
					items.get(item).put("biaoti", biaoti);
					// The adapter receives the same list it already holds, and
					// notifyDataSetChanged redraws the grid.
					adapter.setData(items);
					adapter.notifyDataSetChanged();
				}
				break;
			case 101:
				String item_id2 = data.getStringExtra("com.example.android_intent.itemid");
				if (item_id2 != null && !item_id2.equals("")) {
					int item2 = Integer.parseInt(item_id2);
					boolean falg = data.getBooleanExtra("falg", false);
					// Rows change only when the returning screen sets "falg" to true.
					if (falg) {
						String zongshu2 = data.getStringExtra("zongshu");
						String shoppingshu2 = data.getStringExtra("shoppingshu");
						String zhuangtai2 = data.getStringExtra("zhuangtai");
						int zongshu_int2 = Integer.parseInt(zongshu2);
						int shoppingshu_int2 = Integer.parseInt(shoppingshu2);
						int zhuangtai_int2 = Integer.parseInt(zhuangtai2);
						items.get(item2).put("id",
								data.getStringExtra("id") + "");
						items.get(item2).put("title",
								data.getStringExtra("names"));
						items.get(item2).put(
								"xiaohao",
								data.getStringExtra("jifen") + "金币"
										+ data.getStringExtra("xianjin")
										+ "猫币");
						items.get(item2).put("number",
								(zongshu_int2 - shoppingshu_int2) + "");
						items.get(item2).put("type",
								data.getStringExtra("type"));
						if (zhuangtai_int2 < 2) {
							winnerText = "";
							items.get(item2).put("folat", "1");
						} else if (zhuangtai_int2 >= 2) {
							items.get(item2).put(
									"photonumber",
									"恭喜"
											+ DensityUtil.formatUserName(
													data.getStringExtra("gongxi"))
											+ "胜出");
							if (data.getStringExtra("gongxi").equals(AppContext.getInstance().getDataCache().getPhone())) {
								items.get(item2).put("folat", "3");
							} else {
								winnerText = "恭喜"
										+ DensityUtil.formatUserName(
												data.getStringExtra("gongxi"))
										+ "胜出";
								items.get(item2).put("folat", "2");
							}
						}
						try {
							items.get(item2).put("money",
									data.getStringExtra("withdraw"));
						} catch (Exception e) {
							items.get(item2).put("money", "");
						}
						items.get(item2).put("zhongjiang", winnerText);
						// Adds one view to the stored count: "12人" becomes 12, then 13, then
						// "13人". The row's "xin" must already have this form.
						String liulan_zhuan = items.get(item2).get("xin").replace("人", "");
						int liulan_zhuan_int = Integer.parseInt(liulan_zhuan);
						liulan_zhuan_int = liulan_zhuan_int + 1;
						liulan_zhuan = liulan_zhuan_int + "";
						items.get(item2).put("xin", liulan_zhuan + "人");
						items.get(item2).put("biaoti",
								data.getStringExtra("biaoti"));
						adapter.setData(items);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case 10:
				// Replaces the list with page 1 instead of appending.
				loadPage(1, false);
				break;
		}
	}

	/**
	 * Fetches a single item: with limit 1 the page number equals its 1-based position, so pos 4
	 * asks for page 5, the fifth item. CrowdfundingItemUpdateListener gets pos to know which row
	 * to replace.
	 */
	private void loadSinglePage(int pos) {
		final int item = pos;
		DataRequester requester = new DataRequester(
				GameCrowdfundingActivity.this,
				new CrowdfundingItemUpdateListener(this, pos));

		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			args.put("page", pos + 1);
			args.put("limit", "1");
			args.put("state", 1);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.sbobPageListAction;
		requester.request(url, finalParams, 1);
	}

}
