/*
 * Shows one shop item and lets the user pick how many to exchange before opening
 * ExchangeGoodsActivity. onCreate registers with AppContext, binds views, sets listeners and calls
 * populate, which reads the item from the launching Intent's "map" extra, fires a detail request
 * and fills the texts. The chosen quantity lives only in numText: every click parses it back,
 * checks it against the bounds and rewrites the quantity and both totals together. The confirm
 * button passes the quantity and per-item values on as String extras.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.BannerController;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.CustomListView;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingDetialActivity extends Activity implements OnClickListener{
	
	ImageView backButton;
	ImageView plusButton;
	ImageView minusButton;
	
	ViewPager viewPager;
	TextView tagNumText;
	TextView nameText;
	TextView costText;
	TextView canNumText;
	TextView numText;
	CustomListView descriptionList;
	TextView pointsCostText;
	TextView cashCostText;
	TextView sureText;
	ScrollView scrollView;
	
	BannerController helper;
	ShoppingImageAdapter descriptionAdapter;
	
	List<String> tags = new ArrayList<String>();
	// 可换件数
	int remainCount;
	// 每件所需积分
	int points;
	// 每件所需金额
	double cash;
	/**
	 * Stays "-1" until populate copies the item id from the Intent; after that it is both the
	 * request parameter and an extra for the exchange screen.
	 */
	String id = "-1";
	String imgUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingdetial);
		
		AppContext.getInstance().pushActivity((Activity)this);
		bindViews();
		setListeners();
		populate();
	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager_shoppingdetial_tag);
		tagNumText = (TextView) findViewById(R.id.TextView_shoppingdetial_tagnum);
		canNumText = (TextView) findViewById(R.id.textview_shoppingdetial_cannum);
		nameText = (TextView) findViewById(R.id.textview_shoppingdetial_name);
		costText = (TextView) findViewById(R.id.textview_shoppingdetial_cost);
		descriptionList = (CustomListView) findViewById(R.id.listview_shoppingdetial_shoppingdescription);
		plusButton = (ImageView) findViewById(R.id.imageview_shoppingdetial_jia);
		minusButton = (ImageView) findViewById(R.id.imageview_shoppingdetial_jian);
		numText = (TextView) findViewById(R.id.textview_shoppingdetial_num);
		pointsCostText = (TextView) findViewById(R.id.textview_shoppingdetial_jifencost);
		cashCostText = (TextView) findViewById(R.id.textview_shoppingdetial_rmbcost);
		sureText = (TextView) findViewById(R.id.textview_shoppingdetial_sure);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		scrollView = (ScrollView) findViewById(R.id.scrollview_shoppingdetial);
		
		descriptionList.setFocusable(false);
		helper = new BannerController();
		
	}

	private void populate() {
		Intent intent = getIntent();
		// The map must carry id, imgurl, remainCount, points, cash and name. If the extra is
		// absent, map is null and the next line throws. A missing or non-numeric count, points or
		// cash value throws while parsing.
		Map<String,String> map = (Map<String, String>) intent.getSerializableExtra("map");
		id = map.get("id");
		imgUrl = map.get("imgurl");
		// The request goes out before the fields below are parsed and shown; its response goes to
		// DetailResponseListener.
		requestDetail(id);
		
		
		
		remainCount = Integer.parseInt(map.get("remainCount"));
		points = Integer.parseInt(map.get("points"));
		cash = Double.parseDouble(map.get("cash"));
		nameText.setText(map.get("name"));
		canNumText.setText(remainCount+"件");
		costText.setText(points+"金币+奖金"+DensityUtil.formatPrice(cash)+"元");
		
		// Quantity starts at 1, or at 0 when nothing is left; with 0 both click checks fail (0+1 >
		// 0, 0-1 < 1), so an empty item stays at 0 with zero totals.
		if(remainCount <= 0) {
			numText.setText("0");
		} else {
			numText.setText("1");
		}
		
		// Totals are per-item cost times quantity. Example: points 200, cash 1.5, quantity 1 shows
		// 200金币 and DensityUtil.formatPrice(1.5).
		int number = Integer.parseInt(numText.getText().toString());
		pointsCostText.setText(points*number+"金币");
		
		cashCostText.setText("奖金"+DensityUtil.formatPrice(cash*number)+"元");
		
		
		
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		sureText.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
			
		case R.id.textview_shoppingdetial_sure:
			// Confirm is refused while remainCount is 0 or below. Otherwise each value travels as
			// a String, e.g. points 200 becomes "200" and cash 1.5 becomes "1.5" via
			// Double.toString, unformatted unlike the on-screen price.
			if(remainCount <= 0) {
				ToastHelper.showToast(getApplicationContext(), "礼品已换空啦！");
			} else {
				Intent intent =new Intent();
				intent.putExtra("number",numText.getText().toString());
				intent.putExtra("name", nameText.getText().toString());
				intent.putExtra("jifen", points+"");
				intent.putExtra("money", cash+"");
				intent.putExtra("id",id);
				intent.putExtra("imgurl",imgUrl);
				
				intent.setClass(this,ExchangeGoodsActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.imageview_shoppingdetial_jian:
			int jianNum = Integer.parseInt(numText.getText().toString());
			// Decrements only while the result stays at least 1, e.g. 2 becomes 1 but 1 stays 1;
			// totals are recomputed from the per-item values rather than from the old text.
			if(jianNum-1 >=1) {
				numText.setText(""+(jianNum-1));
				
				pointsCostText.setText(points*(jianNum-1)+"金币");
				
				cashCostText.setText("奖金"+DensityUtil.formatPrice(cash*(jianNum-1))+"元");
			}
			
			break;
		case R.id.imageview_shoppingdetial_jia:
			int jiaNum = Integer.parseInt(numText.getText().toString());
			// Increments only up to remainCount, e.g. with 3 left, 2 becomes 3 and 3 stays 3.
			if(jiaNum+1 <= remainCount) {
				numText.setText(""+(jiaNum+1));
				
				pointsCostText.setText(points*(jiaNum+1)+"金币");
				
				cashCostText.setText("奖金"+DensityUtil.formatPrice(cash*(jiaNum+1))+"元");
			}
			
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// helper is created in bindViews, so this relies on onCreate having run; it clears the
		// controller's auto-scroll flag before teardown.
		helper.autoScrollEnabled = false;
		super.onDestroy();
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

	
	/**
	 * 获取商品详情
	 */
	private void requestDetail(String id) {
		DataRequester engine = new DataRequester(this,new DetailResponseListener(this));
		
		// The body has the form {"token": cached token, "params": {"id": id}}. A JSONException is
		// only logged, and the possibly partial body is still sent.
		JSONObject requestJb = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("id", id);
			requestJb.put("token", AppContext.getInstance().getDataCache().getToken());
			requestJb.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestStr = requestJb.toString();
		
		engine.request(
				(AppContext.getInstance().getDataStore().getBaseUrl()) + ApiUrls.commodityAction,requestStr, 1);
	}
	
	// 调整系统字体大小
		@Override
		public Resources getResources() {
			// Resets the Resources to a default Configuration on each call, so the system font
			// size is ignored here too.
			Resources resources = super.getResources();
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration,
					resources.getDisplayMetrics());
			return resources;
		}
}
