/*
 * Shows a pushed notice either as a remote page or as inline HTML, and can share its link.
 * loadContent reads title, image URL, page URL and id from the launching intent. With a URL, it
 * appends the token and push id as JSON in a data parameter and loads the result. Without one, it
 * hides the share button and renders the "content" extra instead. share passes shareUrl and
 * imageUrl to OnekeyShare, and the lifecycle methods pause, resume and destroy the WebView
 * together with the activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeWebViewActivity extends Activity implements View.OnClickListener {
	ImageView shareButton;
	ImageView backButton;
	WebView webView;
	String title;
	String imageUrl;
	/**
	 * Page URL plus pushid, computed in loadContent and used by share.
	 */
	String shareUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_web);

		AppContext.instance.pushActivity(this);
		initViews();
		bindListeners();
		loadContent();
	}

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		webView = (WebView) findViewById(R.id.webview_g);
		// 设置支持JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript, plugins and DOM storage are enabled so that script-driven pages load fully
		// in this view.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		shareButton = (ImageView) findViewById(R.id.imageview_notice_share);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		webView.setWebViewClient(new NoticeWebClient(this));
		shareButton.setOnClickListener(this);
	}

	public void loadContent() {
		Intent intent = getIntent();
		title=intent.getStringExtra("title");	
		imageUrl=intent.getStringExtra("imgurl");
		String url = intent.getStringExtra("url");
		// Picks the separator for the added query: "&" if the URL already has a query string,
		// otherwise "?". For example "page?a=1" with id 7 gives "page?a=1&pushid=7".
		String s="?";
		if(url.contains("?")){
			s="&";
		}
		shareUrl=url+s+"pushid="+intent.getStringExtra("id");
		// An empty URL switches to inline-HTML mode below.
		if (!url.equals("")) {
			JSONObject jsonObject = new JSONObject();// 请求参数
			JSONObject realObject = new JSONObject();// 最终发送参数
			try {
				realObject.put("token", AppContext.getInstance()
						.getDataCache().getToken());
				jsonObject.put("pushid", intent.getStringExtra("id"));
				realObject.putOpt("params", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The JSON text {token, params: {pushid}} is appended as-is after the same separator,
			// for example "page?data={...}".
			String realUrl = url + s + "data=" + realObject.toString();
			webView.loadUrl(realUrl);
		} else {
			// Inline content has no link to share, so the share button is removed from the layout.
			shareButton.setVisibility(View.GONE);// 没有url隐藏分享按钮
			// 加载返回的HTML内容
			loadHtml(intent.getStringExtra("content"));
		}
	}

	private void loadHtml(String html) {
		String content = html;

		// 加载并显示HTML代码
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	@Override
	protected void onDestroy() {
		// Destroys the WebView before the activity goes away, releasing its resources.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.imageview_notice_share:
			share();
			break;
		default:
			break;
		}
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
	 * 百度统计
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		// The WebView is resumed along with the activity and paused in onPause, so page activity
		// stops while the screen is hidden.
		webView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		webView.onPause();
		super.onPause();
	}

	/**
	 * 调用ShareSDK分享
	 */
	private void share() {
		// Initialises ShareSDK on every share, then builds a OnekeyShare with the same shareUrl as
		// title link, site link and target URL.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitleUrl(shareUrl);
		oks.setSiteUrl(shareUrl);
		// Receives this activity, giving it access to the title and image fields read in
		// loadContent.
		oks.setShareContentCustomizeCallback(new NoticeShareCallback(this));
		oks.setUrl(shareUrl);
		oks.setImageUrl(imageUrl);
		oks.show(this);
	}
}
