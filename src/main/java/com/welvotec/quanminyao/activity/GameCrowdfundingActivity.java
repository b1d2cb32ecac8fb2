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

/**
 * Lists crowdfunding items in a paged grid under a banner pager. items and banners are read by
 * index, so their order must match what the grid and the pager show.
 */
public class GameCrowdfundingActivity extends Activity implements View.OnClickListener {
	ViewPager viewPager;
	/** 列表页码 */
	int currentPage;
	/** 总列表页数量 */
	int totalPages;
	TextView pagerText;
	ImageView backButton;
	ImageView openButton;
	PullToRefreshScrollView refreshScrollView;
	CustomGrideView gridView;
	/**
	 * The adapter gets this same list in initViews, so change it in place rather than replacing
	 * it.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
	CrowdfundingAdapter adapter;
	String winnerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfunding);
		AppContext.getInstance().pushActivity(this);

		initViews();
		bindListeners();
		loadBanners();
		loadPage(1, false);
	}

	/**
	 * 打开当前横幅对应的页面
	 */
	final void openItem() {
		// pagerText shows "current/total" with a 1-based current page, so "2/5" selects
		// banners.get(1).
		String pager = pagerText.getText().toString();
		String[] pagers = pager.split("/");
		Map<String, String> map = banners.get(Integer.parseInt(pagers[0]) - 1);
		int type = Integer.parseInt(map.get("type"));
		// Type 1 opens the banner's web link in an external viewer and type 2 opens the category
		// page. Any other type does nothing.
		if (type == 1) {
			String webUrl = map.get("web_url");
			// An empty web link neither opens anything nor reports a click.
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
			// The answer lands in onActivityResult, which switches on the result code, not on this
			// 100.
			startActivityForResult(intent, 100);
		}
	}

	/**
	 * Click report whose response is never read: requestSilently is given an empty callback.
	 */
	private void reportBannerClick(String bannerId, String sysid) {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new DataRequester.DataCallback() {

					@Override
					public void dataCallback(JSONObject paramJSONObject) {
					}
				});

		// Every request here uses the body {"token": ..., "params": {...}}.
		JSONObject params = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			params.put("id", bannerId);
			params.put("sysid", sysid);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getServerUrl()
				+ ApiUrls.bannerLookAction;
		requester.requestSilently(url, finalParams, 1);
	}

	/**
	 * Called once, from onCreate. Entries are appended without clearing, so a second call would
	 * duplicate them and shift the pager-to-banner index that openItem uses.
	 */
	private void loadBanners() {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new DataRequester.DataCallback() {
					@Override
					public void dataCallback(JSONObject paramJSONObject) {
						try {
							if (paramJSONObject.getInt("success") == 0) {
								ArrayList<Banner> bannerInfos = new ArrayList<Banner>();
								JSONArray json_banner = paramJSONObject.getJSONArray("msg");
								for (int i = 0; i < json_banner.length(); i++) {
									Map<String, String> information = new HashMap<String, String>();
									JSONObject info = json_banner.getJSONObject(i);
									information.put("bannerId", info.getString("id"));
									information.put("keyword", info.getString("keyword"));
									information.put("sysid", info.getString("sysid"));
									// title_id carries data_id only for type 2. Other types store
									// "" so the key is always present.
									if (info.getInt("type") == 2) {
										information.put("title_id", info.getString("data_id"));
									} else {
										information.put("title_id", "");
									}
									// The type is stored as text; openItem parses it back with
									// Integer.parseInt.
									information.put("type", info.getInt("type") + "");
									information.put("url", info.getString("path"));
									information.put("web_url", info.getString("http_path"));
									banners.add(information);
									Banner bannerInfo = new Banner();
									bannerInfo.setIcon(info.getString("path"));
									if (info.getInt("type") == 2) {
										bannerInfo.setInfo("salutatory");
									} else {
										bannerInfo.setInfo(info.getString("title"));
									}
									bannerInfo.setColor(info.getInt("type") + "");
									bannerInfo.setToUrl("");
									bannerInfos.add(bannerInfo);
								}
								// bannerInfos is built in the same loop and order as banners,
								// which keeps pager page n aligned with banners.get(n - 1).
								bannerHelper.init(viewPager, GameCrowdfundingActivity.this,
										bannerInfos, 0, pagerText);
							} else {
								Toast.makeText(GameCrowdfundingActivity.this, "没有匹配的广告信息",
										Toast.LENGTH_SHORT).show();
								// Without banners, the page counter and the open button are
								// hidden.
								pagerText.setVisibility(View.GONE);
								openButton.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			args.put("syslocal", 2);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getServerUrl() + ApiUrls.bannersAction;
		requester.request(url, finalParams, 1);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		// Mode BOTH is set in initViews, so a pull at either end lands here and both mean "load
		// the next page".
		refreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// currentPage and totalPages start at 0, so nothing more is fetched before the
				// first page arrives.
				if (currentPage < totalPages) {
					loadPage(currentPage + 1, true);
				}
				else {
					// On the last page the refresh indicator closes at once. The scroll to top is
					// posted so it runs after this callback returns.
					refreshView.onRefreshComplete();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							refreshScrollView.getRefreshableView()
									.fullScroll(ScrollView.FOCUS_UP);
						}
					});
				}
			}
		});
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GameCrowdfundingActivity.this,
						CrowdfundingCatActivity.class);
				// position indexes items directly, because the grid shows items in list order.
				Map<String, String> map = items.get(position);

				intent.putExtra("id", map.get("id"));
				intent.putExtra("names", map.get("title"));
				// Expects "xiaohao" as "<jifen>金币<xianjin>猫币", the form onActivityResult writes.
				// For example, "5金币3猫币" gives jinbi "5" and xianjin "3".
				String[] xiaohaoSplit = map.get("xiaohao").split("金币");
				String jinbi = xiaohaoSplit[0];
				xiaohaoSplit = xiaohaoSplit[1].split("猫币");
				String xianjin = xiaohaoSplit[0];
				intent.putExtra("xianjin", xianjin);
				intent.putExtra("jifen", jinbi);
				intent.putExtra("zongshu", map.get("number"));
				intent.putExtra("shoppingshu", 0);
				intent.putExtra("type", map.get("typr"));
				// The row position goes out with the intent. onActivityResult writes the returned
				// fields into items at the index it gets back.
				intent.putExtra("itemid", position);
				intent.putExtra("liulan", map.get("xin").replace("人", ""));
				intent.putExtra("biaoti", map.get("biaoti"));

				// zhuangtai is "1" when the joined count (xin without its "人" suffix) equals the
				// total "number", e.g. "50人" against "50". Otherwise it is "0".
				if (map.get("xin").replace("人", "").equals(
						map.get("number"))) {
					intent.putExtra("zhuangtai", "1");
				} else {
					intent.putExtra("zhuangtai", "0");
				}

				intent.putExtra("folat", map.get("folat"));
				// folat2 repeats folat only for "3", the value loadPage assigns when the current
				// user won.
				if (map.get("folat").equals("3")) {
					intent.putExtra("folat2", "3");
				} else {
					intent.putExtra("folat2", "");
				}
				intent.putExtra("photonumber", map.get("photonumber"));
				intent.putExtra("item_id", map.get("item_id"));

				try {
					intent.putExtra("money", map.get("money"));
				} catch (Exception e) {
					intent.putExtra("money", "");
				}

				// The result is handled by the result-code 101 branch of onActivityResult.
				startActivityForResult(intent, 101);
			}

		});
	}

	/**
	 * Fetches page targetPageIndex with 10 items per page. needAppend false replaces the list
	 * (initial load, reload after result 10); true adds to it (pull refresh).
	 */
	private void loadPage(final int targetPageIndex, final boolean needAppend) {
		DataRequester requester = new DataRequester(GameCrowdfundingActivity.this,
				new DataRequester.DataCallback() {
					@Override
					public void dataCallback(JSONObject paramJSONObject) {
						// The list is cleared before the response is checked, so a failed reload
						// leaves the grid empty.
						if (!needAppend) {
							items.clear();
						}
						try {
							if (paramJSONObject.getString("success").equals("0")) {
								totalPages = (paramJSONObject.getInt("totalPage"));
								JSONArray json_banner = paramJSONObject
										.getJSONArray("msg");
								// Pages are tracked by counting. Appending assumes targetPageIndex
								// was currentPage + 1, which the refresh listener always passes;
								// replacing resets to 1.
								currentPage = needAppend ? currentPage + 1 : 1;
								for (int i = 0; i < json_banner.length(); i++) {
									Map<String, String> information = new HashMap<String, String>();
									JSONObject json_item = json_banner
											.getJSONObject(i);
									information.put("id", json_item
											.getString("id"));
									information.put("item_id", json_item
											.getString("item_id"));
									// sort is 1-based within this page only, so page 2 starts
									// again at "1".
									information.put("sort", (i + 1) + "");
									information
											.put("photoUrl",
													json_item
															.getString("cover_path"));
									information.put("title", json_item
											.getString("title"));
									information.put("zhongjiang", json_item
											.getString("reward_month"));
									information.put("reward_money", json_item
											.getString("reward_money"));

									information
											.put("xtext",
													"                        总需");
									information
											.put("vtext",
													"                        抢购中");
									information.put("xiaohao", "金额。。。"
											+ "金币"
											+ ""
											+ "猫币");
									// number holds the server's token field, the total that the
									// joined count is compared against.
									information.put("number", json_item.getInt("token")
											+ "");
									if (json_item.getInt("isPartIn") == 0) {
										information.put("typr", "0");
									} else {
										information.put("typr", "1");
									}
									information.put("xin", json_item
											.getInt("joinNumber") + "人");
									// folat starts as the raw status. Below, status 2 is remapped
									// to "3" when the current user won and to "2" for another
									// winner.
									information
											.put("folat", json_item
													.getInt("status")
													+ "");
									information.put("photonumber", json_item
											.getInt("joinNumber")
											+ "人");
									information
											.put("biaoti",
													json_item
															.getString("period"));
									try {
										information.put("money", json_item
												.getString("joinMoneyStr")
												+ "元购转");
									} catch (Exception e) {
										information.put("money", "");
									}
									// Clears the reward_month value stored above; only status 2
									// sets it again.
									information.put("zhongjiang", "");
									if (json_item.getInt("status") == 2) {
										// winnerText is a field. Each winning row overwrites it,
										// so afterwards it holds the last winner on the page.
										winnerText = "恭喜"
												+ DensityUtil.formatUserName(json_item.getString("last_user_name"))
												+ "胜出";
										information.put("zhongjiang",
												winnerText);

										if (json_item.getString("last_user_id")
												.equals(AppContext.getInstance()
														.getDataCache().getUserId())) {
											information.put("folat", "3");
										} else {
											information.put("folat", "2");
										}

									}
									items.add(information);
								}
								// The adapter already holds items; setData plus notify redraws the
								// grid.
								adapter.setData(items);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// This sits outside the try, so the pull indicator closes even when the
						// response fails or cannot be parsed.
						if (needAppend) {
							refreshScrollView.onRefreshComplete();
						}
					}
				});

		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			args.put("page", targetPageIndex);
			// limit is sent as the string "10".
			args.put("limit", "10");
			args.put("state", 1);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getServerUrl()
				+ ApiUrls.sbobPageListAction;
		requester.request(url, finalParams, 1);
	}

	/**
	 * The views must exist before bindListeners runs, and bannerHelper must exist before the
	 * banner response arrives.
	 */
	private void initViews() {
		pagerText = (TextView) findViewById(R.id.crowdfunding_pager_text);
		openButton = (ImageView) findViewById(R.id.crowdfunding_open);
		openButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.crowdfunding_scrollview);
		gridView = (CustomGrideView) findViewById(R.id.crowdfunding_listview);
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CrowdfundingAdapter(this, items);
		// Stops the grid from taking focus, so the enclosing scroll view does not jump to it when
		// items load.
		gridView.setFocusable(false);
		gridView.setAdapter(adapter);
		viewPager = (ViewPager) findViewById(R.id.crowdfunding_viewpager);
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
				// If that screen returns result code 10, the list reloads from page 1.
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
		// Switches on resultCode, not requestCode: child screens pick the branch by the code they
		// return (100, 101 or 10).
		switch (resultCode) {
			case 100:
				// The row index comes back as a string; a missing or empty one skips the update.
				String item_id = data.getStringExtra("com.xiaoluo.android_intent.itemid");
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
					int zongshu_int = Integer.parseInt(zongshu);
					int shoppingshu_int = Integer.parseInt(shoppingshu);
					int zhuangtai_int = Integer.parseInt(zhuangtai);

					items.get(item).put("id", stex_id + "");
					items.get(item).put("title", titles);
					items.get(item).put("xiaohao",
							jifen + "金币" + xianjin + "猫币");
					// Stores the remaining count: zongshu 100 with shoppingshu 30 gives "70".
					items.get(item).put("number",
							(zongshu_int - shoppingshu_int) + "");
					items.get(item).put("typr", type);
					// Below 2 the row goes back to folat "1". At 2 or more it is marked won: "3"
					// when gongxi equals the current user id, otherwise "2".
					if (zhuangtai_int < 2) {
						winnerText = "";
						items.get(item).put("folat", "1");
					} else if (zhuangtai_int >= 2) {
						items.get(item).put("photonumber",
								"恭喜" + DensityUtil.formatUserName(gongxi) + "胜出");
						if (gongxi.equals(AppContext.getInstance().getDataCache().getUserId())) {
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
					items.get(item).put("xin", liulan + "人");
					items.get(item).put("biaoti", biaoti);
					adapter.setData(items);
					adapter.notifyDataSetChanged();
				}
				break;
			case 101:
				String item_id2 = data.getStringExtra("com.xiaoluo.android_intent.itemid");
				if (item_id2 != null && !item_id2.equals("")) {
					int item2 = Integer.parseInt(item_id2);
					boolean falg = data.getBooleanExtra("falg", false);
					// The update is applied only when the child reports falg as true.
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
						items.get(item2).put("typr",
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
							if (data.getStringExtra("gongxi").equals(AppContext.getInstance().getDataCache().getUserId())) {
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
						// Increments the joined count kept as "<n>人", so "12人" becomes "13人".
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
				loadPage(1, false);
				break;
		}
	}

	/**
	 * Refreshes the single row at pos by asking for page pos + 1 with limit 1, so page n is the
	 * nth record: pos 4 requests page 5.
	 */
	private void loadSinglePage(int pos) {
		final int item = pos;
		DataRequester requester = new DataRequester(
				GameCrowdfundingActivity.this,
				new DataRequester.DataCallback() {
					@Override
					public void dataCallback(JSONObject obj) {
						try {
							if (obj.getString("success").equals("0")) {
								JSONArray json_banner = obj.getJSONArray("msg");
								for (int i = 0; i < json_banner.length(); i++) {
									JSONObject json_item = json_banner
											.getJSONObject(i);
									// Overwrites the row at pos in place; the other rows are
									// untouched.
									items.get(item).put("id",
											json_item.getString("id"));
									items.get(item).put("photoUrl",
											json_item.getString("cover_path"));
									items.get(item).put("title",
											json_item.getString("title"));
									items.get(item).put("zhongjiang",
											json_item.getString("reward_month"));
									items.get(item).put("xtext",
											"                        总需");
									items.get(item).put("reward_money",
											json_item.getString("reward_money"));
									items.get(item).put("vtext",
											"                        抢购中");
									items.get(item).put("xiaohao", "金额。。。"
											+ "金币"
											+ ""
											+ "猫币");
									items.get(item).put("number",
											json_item.getInt("token") + "");
									if (json_item.getInt("isPartIn") == 0) {
										items.get(item).put("typr", "0");
									} else {
										items.get(item).put("typr", "1");
									}
									items.get(item).put("xin",
											json_item.getInt("joinNumber")
													+ "人");
									items.get(item)
											.put("folat",
													json_item.getInt("status")
															+ "");
									items.get(item).put("photonumber",
											json_item.getInt("joinNumber") + "");
									items.get(item).put("biaoti",
											json_item.getString("period"));
									try {
										String money = json_item
												.getString("joinMoneyStr");
										items.get(item).put("money",
												money + "元购转");
									} catch (Exception e) {
										items.get(item).put("money", "");
									}
									items.get(item).put("zhongjiang", "");
									if (json_item.getInt("status") == 2) {
										winnerText = "恭喜"
												+ DensityUtil.formatUserName(json_item.getString("last_user_name"))
												+ "胜出";
										items.get(item).put("zhongjiang",
												winnerText);
										if(json_item.getString("last_user_id").equals(AppContext.getInstance().getDataCache().getUserId())){
											items.get(item).put("folat","3");
										}else{
											items.get(item).put("folat","2");
										}
									}
								}
								adapter.setData(items);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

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
		String url = AppContext.getInstance().getDataStore().getServerUrl()
				+ ApiUrls.sbobPageListAction;
		requester.request(url, finalParams, 1);
	}

}
