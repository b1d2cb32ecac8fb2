/*
 * Runs the main shake screen and routes the user to the notice, profile, game and share features.
 * onCreate finds the views, attaches one click handler plus a shake listener, checks for an app
 * update, and logs in silently with stored credentials when no session exists. A shake result
 * reaches presentWinPrize, which slides the prize image in with a sound; tapping that image builds
 * the claim view in the win layout, while presentCustomAd fills the no-win layout instead.
 * currentContainer tracks which of the two result layouts is in use, and a result code of 1 from
 * any launched screen clears it. Each onStart refreshes the notice dot and the sound setting, and
 * re-requests the winner notice when the day changed or no result has been published yet.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.AppUpdater;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.PayManager;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.View.GetYesView;
import com.welvotec.quanminyao.View.NoTouchWebView;
import com.welvotec.quanminyao.View.ShakeListener;
import com.welvotec.quanminyao.View.TextViewTwoNotice;
import com.welvotec.quanminyao.model.RecordInfo;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every tappable view and dispatches on the view id.
 */
public class HomeActivity extends Activity implements View.OnClickListener {
	/**
	 * 通告布局
	 */
	RelativeLayout noticeLayout;
	private LinearLayout myLayout;
	/**
	 * Static so that other code can toggle the dot; onStart sets it again from the "NoticeBoolean"
	 * preference each time the screen starts.
	 */
	public static View noticeDot;
	NoTouchWebView bgWebView;
	/**
	 * 摇一摇结果布局
	 */
	NoTouchWebView srcWebView;
	LinearLayout yesSrcLayout; //中奖布局
	LinearLayout noSrcLayout; //谢谢参与布局
	/**
	 * Starts as the no-win layout and is switched by onClick and presentCustomAd, so
	 * onActivityResult clears whichever layout was used last.
	 */
	LinearLayout currentContainer;
	ImageView srcImage;
	ImageView addTenImage;
	RecordInfo currentPrize;
	GetYesView getYesView; //摇一摇结果布局
	/**
	 * Reset to 0 only when a launched screen returns result code 1.
	 */
	public static int shakeCount = 0;
	private TextView gameText;

	/**
	 * 摇一摇
	 */
	ShakeListener shakeListener;
	SoundPoolTools soundPool;

	/**
	 * 抽奖提示
	 */
	public static String statusText = "正在统计，随后发布";
	/**
	 * An empty value means no statistics were received yet, which also triggers a new notice
	 * request in onStart.
	 */
	public static String cachedStat = "";
	/**
	 * 分享按钮
	 */
	LinearLayout shareImage;
	TextViewTwoNotice ownNotice;
	boolean isActive = true;
	Boolean soundEnabled = true;//默认音乐播放
	/**
	 * Holds a yyyyMMdd date; because it starts empty it never equals today, so the first onStart
	 * always requests the notice.
	 */
	public String lastDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The order matters: listeners attach to the views found in initViews, and initData
		// reaches handleIntent, which uses the getYesView created there.
		initViews(); //初始化控件
		initListeners(); //注册监听器
		initData(); //请求数据
	}


	private void initViews() {
		ownNotice = (TextViewTwoNotice) findViewById(R.id.textview_home_own);
		noticeDot = findViewById(R.id.view_home_noticeboolean);
		shareImage = (LinearLayout) findViewById(R.id.imageview_share);
		noticeLayout = (RelativeLayout) findViewById(R.id.relativelayout_home_notice);
		myLayout = (LinearLayout) findViewById(R.id.linearlayout_home_my);
		yesSrcLayout = (LinearLayout) findViewById(R.id.linearlayout_home_yessrc);
		yesSrcLayout.setVisibility(View.GONE);
		noSrcLayout = (LinearLayout) findViewById(R.id.linearlayout_home_nosrc);
		noSrcLayout.setVisibility(View.GONE);

		currentContainer = noSrcLayout;
		currentContainer.setVisibility(View.GONE); //不可见
		// Must exist before handleIntent runs, because that method enables its two text views.
		getYesView = new GetYesView(this);

		bgWebView = (NoTouchWebView) findViewById(R.id.webview_bg);
		srcWebView = (NoTouchWebView) findViewById(R.id.webview_src);

		srcWebView.getSettings().setLoadWithOverviewMode(true);
		bgWebView.setHorizontalScrollBarEnabled(false); //隐藏水平滚动条
		bgWebView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条
		bgWebView.getSettings().setSupportZoom(false); //禁止缩放
		gameText = (TextView) findViewById(R.id.home_game); //游戏入口

		// A zero colour is fully transparent, so the local animation page draws over the layout
		// behind it.
		srcWebView.setBackgroundColor(0);
		srcWebView.loadUrl("file:///android_asset/gif.html");

		bgWebView.getSettings().setLoadWithOverviewMode(true);
		bgWebView.setBackgroundColor(0);
		bgWebView.loadUrl("file:///android_asset/gif_bg.html");

		srcImage = (ImageView) findViewById(R.id.imageview_home_src); //中奖图片img
		srcImage.setVisibility(View.GONE);
		// Kept disabled while hidden; onClick disables it again after the prize is tapped.
		srcImage.setEnabled(false);

		addTenImage = (ImageView) findViewById(R.id.imageview_home_addten);
		addTenImage.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Nulling the pool lets initSound build a new one if it is needed again.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
	}

	private void initListeners() {
		myLayout.setOnClickListener(this);
		noSrcLayout.setOnClickListener(this);
		yesSrcLayout.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);

		shakeListener = new ShakeListener(this);

		srcImage.setOnClickListener(this);
		gameText.setOnClickListener(this);

		// Shake events go through ShakeFinishListener, which gets this activity so it can call
		// back into it.
		shakeListener.setListener(new ShakeFinishListener(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_share: {
				shareApp();
				break;
			}
			case R.id.relativelayout_home_notice: // 点击了通告
			{
				noticeDot.setVisibility(View.GONE);
				// Clearing the flag keeps onStart from showing the dot again until the flag is set
				// to true.
				SharedPrefs.putBoolean("NoticeBoolean", false);
				Intent gotoNotice = new Intent(HomeActivity.this,
						NoticeActivity.class);
				// Every screen is started with request code 1; onActivityResult ignores the
				// request code and acts only on the result code.
				startActivityForResult(gotoNotice, 1);
				break;
			}
			case R.id.linearlayout_home_my:// 点击了我
			{
				// Signed-in users go to their messages; others go to the login screen with type
				// "login".
				if (AppContext.getInstance().getDataCache().isLoggedIn()) {
					Intent gotoMessage = new Intent(HomeActivity.this,
							MyMessageActivity.class);
					startActivityForResult(gotoMessage, 1);
				} else {
					Intent i = new Intent(this, LoginActivity.class);
					i.putExtra("type", "login");
					startActivityForResult(i, 1);
				}
				break;
			}
			case R.id.home_game:
				if (AppContext.getInstance().getDataCache().isLoggedIn()) {
					Intent gameIntent = new Intent(HomeActivity.this, GamePlayActivity.class);
					startActivityForResult(gameIntent, 1);
				} else {
					Intent i = new Intent(this, LoginActivity.class);
					i.putExtra("type", "login");
					startActivityForResult(i, 1);
				}
				break;
			case R.id.imageview_home_src://滑动中的中奖图片
			{
				// Stops the sound that presentWinPrize started with id 2.
				soundPool.stopSound(2);
				srcWebView.setVisibility(View.GONE);
				srcImage.setEnabled(false);
				srcImage.setVisibility(View.GONE);

				// The prize comes from the tag that presentWinPrize stored on the image, and the
				// container is emptied before the claim view for that prize is added.
				currentContainer = yesSrcLayout;
				currentContainer.removeAllViews();
				getYesView.bindClick(new HomeClaimClickListener(this),
						(RecordInfo) srcImage.getTag());
				View view = getYesView.getView(((RecordInfo) srcImage.getTag())
						.getSixthValue());
				currentContainer.addView(view);
				currentContainer.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * Creates the pool only once; later calls do nothing until onDestroy releases it.
	 */
	final void initSound() {
		if (soundPool == null) {
			soundPool = new SoundPoolTools(this);
			soundPool.loadSound(R.raw.shakeing); //摇一摇中的声音
			soundPool.loadSound(R.raw.yes);
		}
	}

	void presentWinPrize(RecordInfo prize) {
		// Stored so that the later tap in onClick can find the prize.
		srcImage.setTag(prize);

		// The pool can be null after onDestroy, so it is rebuilt before playing.
		if(soundPool!=null){
			soundPool.play(2, 1, 1, 0, 0, 1); //播放声音
		}else{
			initSound();
			soundPool.play(2, 1, 1, 0, 0, 1); //播放声音
		}

		// Slides the image from 1000 pixels above its place; with a timeout of 5000 the slide
		// lasts 6000 ms.
		TranslateAnimation slideDown = new TranslateAnimation(0, 0, -1000, 0);
		slideDown.setDuration(ApiUrls.requestTimeout + 1000);
		srcImage.setVisibility(View.VISIBLE);
		// Clears any earlier animation before the new one is attached.
		srcImage.setAnimation(null);
		srcImage.setAnimation(slideDown);
		slideDown.start();
		slideDown.setAnimationListener(new SlideAnimationListener(this));
		srcWebView.setVisibility(View.VISIBLE);
	}


	/**
	 * Reuses the parent of getYesView.noImage as the no-win content: it is disabled, its animation
	 * and old bitmap are cleared, and it is moved into noSrcLayout before showPrize fills it and
	 * attaches a HomeSlideClickListener that carries isGetYes.
	 */
	void presentCustomAd(RecordInfo prize, boolean isGetYes) {
		((View) getYesView.noImage.getParent()).setEnabled(false);
		((View) getYesView.noImage.getParent()).setAnimation(null);
		if(getYesView!=null		&&	getYesView.noImage!=null){
			getYesView.noImage.setImageBitmap(null);
		}

		currentContainer = noSrcLayout;
		// Clearing first detaches the reused view if an earlier call added it, since Android
		// throws when a view that already has a parent is added again.
		currentContainer.removeAllViews();
		currentContainer.setVisibility(View.VISIBLE);
		currentContainer.addView((View) getYesView.noImage.getParent());
		getYesView.showPrize(new HomeSlideClickListener(this, isGetYes), prize);

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (SharedPrefs.getBoolean("NoticeBoolean", false)) {
			noticeDot.setVisibility(View.VISIBLE);
		} else {
			noticeDot.setVisibility(View.GONE);
		}
		if (ownNotice != null) {
			ownNotice.firstX = -100000;
			ownNotice.secondX = -100000;
		}
		soundEnabled = SharedPrefs.getBoolean("Sound", true);
		// Does nothing if the pool already exists.
		initSound();
		AppContext.getInstance().finishAllActivities();
		// 日期变化或公告尚未统计完成时重新请求
		if (!lastDate.equals((new SimpleDateFormat("yyyyMMdd")
				.format(new Date())))
				|| ((statusText.equals("正在统计，随后发布") || cachedStat
				.equals("")) && lastDate.equals((new SimpleDateFormat(
				"yyyyMMdd").format(new Date()))))) {
			// The request runs when the stored date differs from today, or when it is the same day
			// but the status text is still the placeholder or no statistics are cached.
			requestNotice();
		}
		// Called on every start, before the screen is marked active again.
		PayManager.resubmitPendingResults(this);
		isActive = true;
	}


	/**
	 * Posts the session token and the device's Android ID to the shake endpoint through
	 * requestQuick; HomeDataLoadListener handles the reply.
	 */
	final void requestUserInfo() {
		DataRequester requester = new DataRequester(this,
				new HomeDataLoadListener(this));
		JSONObject json = new JSONObject();
		JSONObject json_params = new JSONObject();
		try {
			json_params.put(
					"deviceid",
					Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString();
		requester.requestQuick(AppContext.getInstance().getDataStore().getBaseUrl()
						+ ApiUrls.shakeAction, postContent,
				1);
	}


	private void requestNotice() {
		DataRequester notice = new DataRequester(this,
				new YesterdayWinnerLoadListener(this));
		JSONObject json = new JSONObject();
		JSONObject json_params = new JSONObject();
		try {
			json.put("token", "");
			json.putOpt("params", json_params);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		String postContent = json.toString(); //将json对象转换成字符串
		notice.requestSilently(AppContext.getInstance().getDataStore().getBaseUrl()
						+ ApiUrls.winNoticeAction, postContent,
				1);
	}


	private void initData() {
		AppUpdater updater = new AppUpdater(this, false);
		updater.checkForUpdate();
		// Without a session, it logs in with the phone and password saved in preferences; empty
		// strings are sent when nothing is stored.
		if (!AppContext.getInstance().getDataCache().isLoggedIn()) {
			String phone = SharedPrefs.getString("phone", "");
			String password = SharedPrefs.getString("userpass", "");
			login(phone, password);
		}
		Intent intent = getIntent();
		handleIntent(intent);
	}

	/**
	 * The intent itself is not read; the method only marks the screen active and enables both
	 * result texts.
	 */
	private void handleIntent(Intent intent) {
		isActive = true;
		getYesView.firstText.setEnabled(true);
		getYesView.secondText.setEnabled(true);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
		super.onNewIntent(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1, which LeiJiMbActivity returns on back, resets the screen to its state
		// before a shake.
		if (resultCode == 1) {
			shakeCount = 0;
			currentPrize = null;
			currentContainer.removeAllViews();
			currentContainer.setVisibility(View.GONE);
			srcImage.setVisibility(View.GONE);
			srcWebView.setVisibility(View.GONE);
			getYesView.firstText.setEnabled(true);
			getYesView.secondText.setEnabled(true);
			isActive = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of finishing at once; ExitConfirmCallback handles the
		// answer.
		DialogUtils.showDialog(this, "是否退出？", new ExitConfirmCallback(this));
	}


	// 始终使用默认配置，不受系统字体缩放影响
	@Override
	public Resources getResources() {
		// Runs on every resource lookup through this activity, so the shared Resources object is
		// reset to the default configuration each time.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * Sends phone, password, Android ID and device model with the current token;
	 * LoginSuccessListener receives the phone and password along with the reply.
	 */
	private void login(final String phone, String password) {
		DataRequester requester = new DataRequester(this,
				new LoginSuccessListener(this, phone, password));
		JSONObject json = new JSONObject();
		JSONObject json_params = new JSONObject();
		try {
			json_params.put("phone", phone);
			json_params.put("userpass", password);
			json_params.put(
					"deviceid",
					Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			json_params.put("deviceName", Build.MODEL);
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", json_params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String postContent = json.toString();
		requester.requestSilently(AppContext.getInstance().getDataStore().getBaseUrl()
						+ ApiUrls.loginAction, postContent, 1);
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
	 * Writes the bundled share icon to a fixed external-storage file only if that file is missing,
	 * then opens the share panel with that file as the image.
	 */
	private void shareApp() {

		File logoImage = new File("/mnt/sdcard/QuanMinYao/ShareLogo/", "logo.png");
		if (!logoImage.exists()) {
			BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.shareicon);
			Bitmap newBitmap = drawable.getBitmap();
			DensityUtil.saveBitmap(newBitmap, "/mnt/sdcard/QuanMinYao/ShareLogo/", "logo.png");
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitleUrl("http://www.shake-app.example/");
		oks.setSiteUrl("http://www.shake-app.example/");
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
		oks.setUrl("http://www.shake-app.example/");
		oks.setImagePath("/mnt/sdcard/QuanMinYao/ShareLogo/logo.png");
		oks.show(this);
	}
}
