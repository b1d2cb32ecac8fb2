/*
 * Runs a gem-catching game screen: a GemCatchView surface is added full-size to the layout
 * container and given this activity's handler. showStartDialog builds the start, over, restart and
 * win popups, wires their buttons to onClick, and shows only the start popup. Start, restart and
 * claim clicks all send a start request carrying the cached token, while requestLuckDraw posts a
 * result for a given fall id. The share button reads introduceText, which exists only after
 * showStartDialog has run, so that method must come before any share click.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.GemCatchView;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDropGemActivity extends Activity implements OnClickListener {
	PopupWindow startPopup;
	PopupWindow restartPopup;
	GemCatchView gameView;
	PopupWindow winPopup;
	PopupWindow overPopup;
	TextView introduceText;
	TextView shareButton;
	LinearLayout container;
	ImageView backButton, bgImage;
	int dropStage;
	int lastScore;
	/**
	 * Built in the field initializer, so it already exists when initViews passes it into the
	 * GemCatchView constructor.
	 */
	Handler handler = new DropGemHandler(this);
	View introduceView;// 引导页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dropgem);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		setupData();
	}

	private void initViews() {
		// 大容器
		container = (LinearLayout) findViewById(R.id.linearLayout_dropgem);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		bgImage = (ImageView) findViewById(R.id.imageview_dropgem_bg);
		// 添加抓捕View
		gameView = new GemCatchView(this, handler);
		// Putting the surface on top with a transparent pixel format lets the background image
		// behind it show through wherever the game draws nothing.
		gameView.setZOrderOnTop(true);
		gameView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		container.addView(gameView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 游戏说明View，默认隐藏
		introduceView = findViewById(R.id.view_introduce_02);
		SharedPrefs.getInt("isFiveDropGem", 0);
		// The guide view starts hidden whatever the stored preference holds; its click listener is
		// still set so it can be closed if shown later.
		introduceView.setVisibility( View.GONE);
		introduceView.setOnClickListener(new DropGemCloseListener(this));

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	private void setupData() {
	}

	/** 各种点击事件 */
	@Override
	public void onClick(View v) {

		// The over popup and the restart popup use the same restart id, so this one switch handles
		// both.
		switch (v.getId()) {
		case R.id.imageview_back:
			DialogUtils.showDialog(this, "是否退出天降宝石？",
					new DropGemFinishCallback(this));
			break;
		case R.id.textview_view_dropgem_restart:
			requestStart();
			break;
		case R.id.textview_view_dropgem_start:
			requestStart();
			break;
		// Claiming shows a toast, plays sound 4 and then starts a new round at once with the same
		// start request.
		case R.id.textview_view_dropgem_get: // 领取
		
			ToastHelper.showToast(getApplicationContext(), "领取成功!");
			gameView.soundPool.playDefault(4);
			requestStart();
			break;
		case R.id.textview_view_dropgem_share:
			// The share text comes from the tag on the win popup's text view, so that tag must be
			// set before the win popup is clicked.
			shareResult(v, introduceText.getTag().toString());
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
		// 去掉胜利弹窗的动画并刷新
		if (this.winPopup != null) {
			// update() applies the changed animation style to the popup that is already showing.
			winPopup.setAnimationStyle(-1);
			winPopup.update();
		}
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/** 使用默认配置，不受系统字体大小影响 */
	@Override
	public Resources getResources() {
		// This runs on every call, resetting the shared Resources to a default Configuration, so
		// the font scale stays at the default and text sizes ignore the system font setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/** 创建各弹窗,设置点击事件,并显示开始对话框 */
	final void showStartDialog(String jindoujushu) {
		View startView = View.inflate(this, R.layout.view_dropgem_startdialog,
				null);
		startView.findViewById(R.id.textview_view_dropgem_start)
				.setOnClickListener(this);
		TextView tv = (TextView) startView
				.findViewById(R.id.textview_view_dropgem_intruduce);
		// "0" keeps the layout's own intro text; any other value, such as "5", becomes "5金币一局".
		if (!jindoujushu.equals("0")) {
			tv.setText(jindoujushu + "金币一局");
		}

		startPopup = new PopupWindow(startView, DensityUtil.dipToPx(this, 250.0F),
				DensityUtil.dipToPx(this, 200.0F), true);
		// Start, over and restart popups take outside touches but not focus; the win popup below
		// does the opposite, so it holds focus until a button is pressed.
		startPopup.setOutsideTouchable(true);
		startPopup.setFocusable(false);

		View overView = View.inflate(this, R.layout.view_dropgem_overdialog,
				null);
		overView.findViewById(R.id.textview_view_dropgem_restart)
				.setOnClickListener(this);
		overPopup = new PopupWindow(overView, DensityUtil.dipToPx(this, 250.0F),
				DensityUtil.dipToPx(this, 200.0F), true);
		overPopup.setOutsideTouchable(true);
		overPopup.setFocusable(false);

		View restartView = View.inflate(this,
				R.layout.view_dropgem_restartdialog, null);
		restartView.findViewById(R.id.textview_view_dropgem_restart)
				.setOnClickListener(this);
		restartPopup = new PopupWindow(restartView,
				DensityUtil.dipToPx(this, 280.0F), DensityUtil.dipToPx(this, 210.0F),
				true);
		restartPopup.setOutsideTouchable(true);
		restartPopup.setFocusable(false);

		View winView = View.inflate(this, R.layout.view_dropgem_win, null);
		winView.findViewById(R.id.textview_view_dropgem_get).setOnClickListener(
				this);
		shareButton = (TextView) winView
				.findViewById(R.id.textview_view_dropgem_share);
		shareButton.setOnClickListener(this);
		introduceText = (TextView) winView
				.findViewById(R.id.textview_view_dropgem_intruduce);
		winPopup = new PopupWindow(winView, DensityUtil.dipToPx(this, 250.0F),
				DensityUtil.dipToPx(this, 200.0F), true);
		// 禁用掉外部touch
		winPopup.setOutsideTouchable(false);
		winPopup.setFocusable(true);

		// Only the start popup is shown here; the others are kept in fields for later display.
		startPopup.showAtLocation(gameView, Gravity.CENTER, 0, 0);

	}

	/** 点回退键没效果 */
	@Override
	public void onBackPressed() {

	}

	/** 释放游戏View */
	@Override
	protected void onDestroy() {
		if (gameView != null) {
			// The game view is stopped before the activity is torn down; it is null only if
			// onCreate failed before initViews.
			gameView.stop();
		}
		super.onDestroy();
	}

	/** 开始游戏HTTP请求 */
	private void requestStart() {
		DataRequester dataRequester = new DataRequester(this,
				new DropGemDrawCallback(this));
		JSONObject request = new JSONObject();
		try {
			// If put fails, the exception is only printed and the request is sent without a token.
			request.put("token", AppContext.getInstance().getDataCache()
					.getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = request.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.fallStonesAction;
		dataRequester.request(url, jsonString, 1);

	}

	/** 结束游戏HTTP请求 */
	final void requestLuckDraw(String id) {
		// request
		DataRequester dataRequester = new DataRequester(this,
				new DropGemResultCallback(this));
		JSONObject params = new JSONObject();
		JSONObject request = new JSONObject();
		try {
			// The body sent has the form {"token":…, "params":{"fallid":id}}.
			params.put("fallid", id);
			request.put("token", AppContext.getInstance().getDataCache()
					.getToken());
			request.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = request.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.fallStonesLuckDrawAction;
		dataRequester.request(url, jsonString, 1);
	}

	/** 分享 */
	private void shareResult(View view, String context) {
		// The button is disabled before the share thread starts so a second tap cannot start
		// another share while the first runs.
		view.setEnabled(false);
		DropGemShareThread t = new DropGemShareThread(this, view, context);
		t.start();

	}

}
