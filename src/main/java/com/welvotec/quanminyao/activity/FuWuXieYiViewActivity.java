/*
 * Shows the service agreement page in a WebView. The page URL is built from the backend base URL
 * held in AppContext. The WebView is paused, resumed and destroyed along with the activity, and
 * the back image closes the screen.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.umeng.analytics.MobclickAgent;

public class FuWuXieYiViewActivity extends Activity implements
		OnClickListener {
	WebView webView;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_web);
		AppContext.instance.pushActivity(this);
		bindViews();
		setupWebView();
		loadAgreement();
	}

	public void bindViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		webView = (WebView) findViewById(R.id.webview_g);
	}

	public void setupWebView() {
		backButton.setOnClickListener(this);
		// Sets a ServiceAgreementWebViewClient that holds this activity as the client for the
		// agreement page.
		webView.setWebViewClient(new ServiceAgreementWebViewClient(this));
	}

	public void loadAgreement() {
		// Appends the fixed path "webapp/agreement.html" to the base URL from the data store; the
		// base URL is expected to end with a separator.
		webView.loadUrl(AppContext.getInstance()
				.getDataStore().getBaseUrl() + "webapp/agreement.html");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Keeps the WebView's own pause state in step with the activity, so page timers and media
		// stop while the activity is paused.
		webView.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		webView.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Destroys the WebView before the activity goes away, which releases its native resources.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		}
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration conf = new Configuration();
		conf.setToDefaults();// 将Configuration设置成默认的
		res.updateConfiguration(conf, res.getDisplayMetrics());
		return res;
	}
}
