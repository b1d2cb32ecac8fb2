/*
 * Shows one goods item fetched from the server and lets the user pick a quantity before moving on
 * to the exchange screen. onCreate binds the views, wires the click handler and sends the detail
 * request built in loadDetails, whose reply goes to a ShoppingDetailCallback holding this
 * activity. The price and stock fields start at zero, so until maxCount is set above zero the plus
 * button never raises the quantity and the confirm button only shows the sold-out toast. The plus,
 * minus and confirm branches of onClick all read the current quantity back from numText rather
 * than from a field.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.CustomListView;
import com.welvotec.quanminyao.Tools.BannerController;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情Activity
 * 
 */
public class ShoppingDetialsActivity extends Activity implements
		View.OnClickListener {
	ViewPager viewPagerTag;
	BannerController detailsHelper;
	TextView tagNumText;
	ImageView plusButton;
	ImageView minusButton;
	// 数量
	TextView numText;
	TextView nameText;
	TextView costText;
	TextView countText;
	TextView canNumText;
	CustomListView descriptionList;
	TextView jifenCostText;
	TextView rmbCostText;
	TextView sureText;
	ImageView backButton;
	ShoppingImageAdapter descriptionAdapter;

	double rmbPrice;
	int jifenPrice;
	int maxCount;
	String imageUrl;

	ScrollView scrollView;
	List<String> stringList = new ArrayList<String>();
	/**
	 * Replaced in initViews by the "id" extra; getStringExtra gives null when that extra is
	 * absent, so the "-1" default does not survive that case either.
	 */
	String goodsId = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingdetial);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		loadData();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		goodsId = getIntent().getStringExtra("id");
		viewPagerTag = (ViewPager) findViewById(R.id.viewpager_shoppingdetial_tag);
		tagNumText = (TextView) findViewById(R.id.TextView_shoppingdetial_tagnum);
		canNumText = (TextView) findViewById(R.id.textview_shoppingdetial_cannum);
		countText = (TextView) findViewById(R.id.textview_shoppingdetial_count);
		nameText = (TextView) findViewById(R.id.textview_shoppingdetial_name);
		costText = (TextView) findViewById(R.id.textview_shoppingdetial_cost);
		descriptionList = (CustomListView) findViewById(R.id.listview_shoppingdetial_shoppingdescription);
		plusButton = (ImageView) findViewById(R.id.imageview_shoppingdetial_jia);
		minusButton = (ImageView) findViewById(R.id.imageview_shoppingdetial_jian);
		numText = (TextView) findViewById(R.id.textview_shoppingdetial_num);
		jifenCostText = (TextView) findViewById(R.id.textview_shoppingdetial_jifencost);
		rmbCostText = (TextView) findViewById(R.id.textview_shoppingdetial_rmbcost);
		sureText = (TextView) findViewById(R.id.textview_shoppingdetial_sure);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		scrollView = (ScrollView) findViewById(R.id.scrollview_shoppingdetial);
		descriptionList.setFocusable(false);
		detailsHelper = new BannerController();
	}

	/**
	 * 加载界面数据
	 */
	private void loadData() {
		loadDetails(goodsId);
	}

	/**
	 * 加载界面控件监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		sureText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.imageview_shoppingdetial_jia:
			// Requires numText to hold a plain integer, otherwise parseInt throws. Example: with
			// "2" shown, maxCount 3, jifenPrice 100 and rmbPrice 1.5, the quantity becomes 3, the
			// coin total 300 and the other total is formatPrice of 4.5.
			int currentNum = Integer.parseInt(numText.getText().toString());
			if (currentNum + 1 <= maxCount) {
				numText.setText((currentNum + 1) + "");
				jifenCostText.setText(((currentNum + 1) * jifenPrice) + "金币");
				rmbCostText.setText(DensityUtil.formatPrice(((currentNum + 1) * rmbPrice))
						+ "猫币");
			}
			break;
		case R.id.imageview_shoppingdetial_jian:
			int currentNum1 = Integer.parseInt(numText.getText().toString());
			// The lower bound is 1: from "1" the tap does nothing, so the quantity never reaches
			// zero.
			if (currentNum1 - 1 >= 1) {
				numText.setText((currentNum1 - 1) + "");
				jifenCostText.setText(((currentNum1 - 1) * jifenPrice) + "金币");
				rmbCostText.setText(DensityUtil.formatPrice(((currentNum1 - 1) * rmbPrice))
						+ "猫币");
			}
			break;
		case R.id.textview_shoppingdetial_sure:
			// Prices go out as strings built by concatenation, e.g. rmbPrice 1.5 becomes "1.5";
			// the quantity is whatever numText shows at that moment.
			if (maxCount > 0) {
				Intent intent = new Intent();
				intent.putExtra("number", numText.getText().toString());
				intent.putExtra("name", nameText.getText().toString());
				intent.putExtra("jifen", jifenPrice + "");
				intent.putExtra("money", rmbPrice + "");
				intent.putExtra("id", goodsId);
				intent.putExtra("imgurl", imageUrl);
				intent.setClass(this, ExchangeGoodsActivity.class);
				startActivity(intent);
			} else {
				// 无货了
				ToastHelper.showToast(getApplicationContext(), "礼品已换空啦！");
			}
			
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the banner controller's auto-scroll flag before the activity is torn down.
		detailsHelper.autoScrollEnabled = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Paired page-session calls to the Baidu and Umeng analytics SDKs; each onResume call here
		// is matched by the onPause calls below.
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

	/*
	 * ------------------------加载详情-----------------------
	 */
	private void loadDetails(String id) {
		DataRequester request = new DataRequester(this,
				new ShoppingDetailCallback(this));
		JSONObject object = new JSONObject();
		JSONObject paramsObject = new JSONObject();
		try {
			// The request body is {"token": ..., "params": {"id": id}}. With a null id,
			// JSONObject.put drops the key instead of storing null. A JSONException is only
			// printed, and the request is still sent with whatever was filled in.
			paramsObject.put("id", id);// 商品id

			object.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			object.putOpt("params", paramsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonDataString = object.toString();
		request.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.commodityAction, jsonDataString,
				1);
	}

	@Override
	public Resources getResources() {
		// Applies a fresh default Configuration on every lookup, so resources resolve with default
		// settings such as a font scale of 1 regardless of the system font-size setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
