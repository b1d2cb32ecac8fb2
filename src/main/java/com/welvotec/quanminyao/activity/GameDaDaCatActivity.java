/*
 * Runs a whack-a-cat game on a DadaCatGameView surface and talks to the server about each round.
 * The view sends game events through the handler, and server replies arrive in callback objects
 * built with this activity; loadGameInfo, showStartDialog and submitResult have package access for
 * those collaborators. showStartDialog builds the start, restart and win popups and shows the
 * start one; the start and restart buttons both call startGame. On the win popup, the view's tag
 * holds the prize ItemInfo: "get" reports the hit, and "share" draws and shares an image in a
 * background thread.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.View.DadaCatGameView;
import com.welvotec.quanminyao.game.ItemInfo;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打打猫
 * 
 */
public class GameDaDaCatActivity extends Activity implements View.OnClickListener {
	LinearLayout container;
	DadaCatGameView dadaCatView;
	ImageView bgImage;
	ImageView backButton;
	PopupWindow startPopup;
	TextView moneyText;
	TextView jifenText;
	TextView winIntroduceText;
	PopupWindow winPopup;
	View introduceView;
	int remainingCount;
	PopupWindow restartPopup;
	TextView resultText;
	TextView restartTitleText;
	int score;

	/**
	 * Passed to the game view so the view can post game events back to this activity.
	 */
	Handler handler = new GameDaDaCatHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dadacat);
		AppContext.getInstance().pushActivity(this);
		
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.linearLayout_dadacat);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		bgImage = (ImageView) findViewById(R.id.imageview_dadacat_bg);
		// The view is created in code. Placing its surface on top with a transparent format lets
		// the background image show wherever the game draws nothing.
		dadaCatView = new DadaCatGameView(GameDaDaCatActivity.this, handler);
		dadaCatView.setZOrderOnTop(true);
		SurfaceHolder sfh = dadaCatView.getHolder();
		sfh.setFormat(PixelFormat.TRANSPARENT);
		container.addView(dadaCatView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		introduceView = findViewById(R.id.view_introduce_02);
		introduceView.setVisibility(View.GONE);
		// The introduction view starts hidden; tapping it goes to DaDaCatPopupCloseListener.
		introduceView.setOnClickListener(new DaDaCatPopupCloseListener(this));
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_back :
				// The back image asks for confirmation first; DaDaCatFinishCallback handles the
				// answer.
				DialogUtils.showDialog(this, "是否退出打怪兽？", new DaDaCatFinishCallback(this));
				break;
			case R.id.textview_view_dadacat_restart :
				startGame();
				break;
			case R.id.textview_view_dadacat_start :
				startGame();
				break;
			case R.id.textview_view_dadacat_get :
				// The view's tag must hold the ItemInfo of the current prize, or this cast or the
				// next call fails.
				ItemInfo info = (ItemInfo) dadaCatView.getTag();
				reportHit(info);
				dadaCatView.releaseSound();
				break;
			case R.id.textview_view_dadacat_share :
				ItemInfo info1 = (ItemInfo) dadaCatView.getTag();
				// Quantity "1" is cash, rounded half-even to 2 places ("3.125" gives "3.12",
				// "3.135" gives "3.14"). "2" is coins from the third text, and other values share
				// nothing.
				if(info1.getQuantity().equals("1")){
					String str = info1.getFourthText();
					BigDecimal number = new BigDecimal(str);
					number = number.setScale(2, BigDecimal.ROUND_HALF_EVEN);
					str = number.toString();
					
					disableAndShare(v,"现金" + str + "元");
				}else if(info1.getQuantity().equals("2")){
					disableAndShare(v,"金币" + info1.getThirdText() + "个");
				}
				break;
			default :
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
		// Sets the win popup back to the platform default animation and applies it with update()
		// before the activity pauses.
		if (winPopup != null) {
			winPopup.setAnimationStyle(-1);
			winPopup.update();
		}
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

	/**
	 * Must run before anything uses jifenText, moneyText, winIntroduceText, restartPopup or
	 * winPopup, because it assigns them. Each popup is 250dp square. An initialPrice of "0" leaves
	 * the start text as laid out and hides the restart cost line.
	 */
	void showStartDialog(String initialPrice) {
		// 初始化 开始游戏 对话框
		View startDialogView = View.inflate(GameDaDaCatActivity.this,
				R.layout.view_dadacat_startdialog, null);
		View startTextView = startDialogView
				.findViewById(R.id.textview_view_dadacat_start);
		startTextView.setOnClickListener(this);
		TextView startIntroduceText = (TextView) startDialogView
				.findViewById(R.id.textview_view_dadacat_intruduce);
		if (!initialPrice.equals("0")) {
			startIntroduceText.setText(initialPrice + "金币一局");
		}
		this.startPopup = new PopupWindow(startDialogView, DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), true);
		// The start and restart popups close on outside touches but take no focus; the win popup
		// ignores outside touches and takes focus.
		this.startPopup.setOutsideTouchable(true);
		this.startPopup.setFocusable(false);

		// 初始化 重新开始 对话框
		View restartDialogView = View.inflate(GameDaDaCatActivity.this,
				R.layout.view_dadacat_restartdialog, null);
		View restartTextView = restartDialogView
				.findViewById(R.id.textview_view_dadacat_restart);
		restartTextView.setOnClickListener(this);
		if (!initialPrice.equals("0")) {
			TextView restartIntroduceText = (TextView) restartDialogView
					.findViewById(R.id.textview_view_dadacat_intruduce);
			restartIntroduceText.setVisibility(View.VISIBLE);
			restartIntroduceText.setText(initialPrice + "金币一局");
		} else {
			TextView restartIntroduceText = (TextView) restartDialogView
					.findViewById(R.id.textview_view_dadacat_intruduce);
			restartIntroduceText.setVisibility(View.GONE);
		}
		jifenText = (TextView) restartDialogView.findViewById(R.id.text_cat_jifen);
		moneyText = (TextView) restartDialogView.findViewById(R.id.text_cat_money);
		this.restartPopup = new PopupWindow(restartDialogView, DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), true);
		this.restartPopup.setOutsideTouchable(true);
		this.restartPopup.setFocusable(false);

		// 初始化 获得奖励 对话框
		View winDialogView = View.inflate(GameDaDaCatActivity.this,
				R.layout.view_dadacat_win, null);
		View winTextView = winDialogView
				.findViewById(R.id.textview_view_dadacat_get);
		winTextView.setOnClickListener(this);
		View shareTextView = winDialogView
				.findViewById(R.id.textview_view_dadacat_share);
		shareTextView.setOnClickListener(this);
		winIntroduceText = (TextView) winDialogView
				.findViewById(R.id.textview_view_dadacat_intruduce);
		this.winPopup = new PopupWindow(winDialogView, DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), DensityUtil.dip2px(
				GameDaDaCatActivity.this, 250), true);
		this.winPopup.setOutsideTouchable(false);
		this.winPopup.setFocusable(true);

		// Only the start popup is shown here; the other two are built for later use.
		this.startPopup.showAtLocation(dadaCatView, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		if (dadaCatView != null) {
			// Stops the game view before the activity is torn down.
			dadaCatView.stop();
		}
		super.onDestroy();
	}


	/**
	 * 请求打猫前的游戏状态
	 */
	final void loadGameInfo() {
		// The request sends only the token; DaDaCatStatusCallback gets the game state.
		DataRequester requester = new DataRequester(GameDaDaCatActivity.this,
				new DaDaCatStatusCallback(this));
		JSONObject body = new JSONObject();
		try {
			body.put("token", AppContext.getInstance().getDataCache().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.slingParamsAction;
		requester.request(url, finalParams, 1);
	}

	/**
	 * 点击了“开始游戏”或“重新开始”按钮，发送开始游戏请求 
	 */
	private void startGame() {
		// Start and restart send the same request; DaDaCatSlingCallback gets the reply.
		DataRequester requester = new DataRequester(GameDaDaCatActivity.this,
				new DaDaCatSlingCallback(this));
		JSONObject body = new JSONObject();
		try {
			body.put("token", AppContext.getInstance().getDataCache().getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.slingsAction;
		requester.request(url, finalParams, 1);
	}

	/**
	 * 领取奖励时，上报命中的物品
	 */
	private void reportHit(ItemInfo info) {
		DataRequester requester = new DataRequester(GameDaDaCatActivity.this,
				new DaDaCatHitCallback(this, info));
		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			// The hit id comes from the prize's second text; the same info object is handed to
			// DaDaCatHitCallback.
			args.put("hitsid", info.getSecondText());
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.slingsReceiveAction;
		requester.request(url, finalParams, 1);
	}

	/*
	 * 上报本局的命中结果
	 */
	final void submitResult() {
		DataRequester requester = new DataRequester(GameDaDaCatActivity.this,
				new DaDaCatFailCallback(this));
		JSONObject args = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			// Reads the view's label and coins at call time, so it reflects the round's state at
			// that moment.
			args.put("hitsid", dadaCatView.label);
			args.put("hits", dadaCatView.coins);
			body.put("token", AppContext.getInstance().getDataCache().getToken());
			body.putOpt("params", args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalParams = body.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.slingsAddPointsAction;
		requester.request(url, finalParams, 1);
	}

	private void disableAndShare(View view, String msg) {
		// Disables the button before the share thread starts, so repeated taps cannot start more
		// threads.
		view.setEnabled(false);
		new DaDaCatShareThread(this,view,msg).start();
	}

	/**
	 * Builds a 480x480 image. The background is stretched to fill the canvas and the message is
	 * drawn centred, with its baseline at two thirds of the height (320).
	 */
	public Bitmap drawShareImage(Bitmap bgBitmap, String msg) {
		float width = 480;
		float height = 480;

		// define the size of the bitmap
		Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		// squeeze and stretch the background to fill the canvas
		Matrix matrix = new Matrix();
		float scaleWidth = width / bgBitmap.getWidth();
		float scaleHeight = height / bgBitmap.getHeight();
		// Each axis scales on its own, so aspect ratio is not kept. A 960x720 background scales by
		// 0.5 and 0.667, both giving 480, so the centring translation works out to 0.
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postTranslate(width / 2.0f - bgBitmap.getWidth() * scaleWidth / 2.0f, height / 2.0f - bgBitmap.getHeight() * scaleHeight / 2.0f);
		canvas.drawBitmap(bgBitmap, matrix, null);

		// draw text
		Paint paint = new Paint();
		paint.setTextSize(42);
		canvas.drawText(msg, width / 2.0f - paint.measureText(msg) / 2.0f, height * 2.0f / 3.0f, paint);

		canvas.save();
		canvas.restore();
		// The input bitmap is recycled, so callers must not use it after this returns.
		bgBitmap.recycle();
		return bitmap;
	}

}
