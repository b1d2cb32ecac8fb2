/*
 * Displays a message passed in the "msg" extra and closes when its back button is tapped. Like the
 * other screens it pins resources to a default configuration and reports page sessions to the
 * Baidu and Umeng analytics SDKs.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.umeng.analytics.MobclickAgent;

public class WeiHuActivity extends Activity implements View.OnClickListener {

	private TextView messageText;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weihu);
		initViews();
	}

	private void initViews() {
		messageText = (TextView) findViewById(R.id.weihu_text);
		backButton = (ImageView) findViewById(R.id.imageview_back_weihu);
		backButton.setOnClickListener(this);
		// getStringExtra returns null if the extra is missing, and setText then leaves the view
		// empty.
		String text = getIntent().getStringExtra("msg");
		messageText.setText(text);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_back_weihu:
			finish();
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
		// Overrides resource lookup so every call applies a default Configuration, keeping for
		// example the font scale at 1.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
