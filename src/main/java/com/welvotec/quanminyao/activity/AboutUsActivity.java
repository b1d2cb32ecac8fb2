/*
 * Shows the about screen and routes its three taps. Back closes it, and the two entries open
 * GuiZeActivity and XieYiActivity on top of it.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;

/**
 * 关于我们：游戏规则（activity_about_01）和服务协议（activity_about_02）的入口
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// Registers this screen with AppContext as soon as it is created.
		AppContext.getInstance().pushActivity(this);
		findViewById(R.id.imageview_back).setOnClickListener(this);
		findViewById(R.id.activity_about_01).setOnClickListener(this);
		findViewById(R.id.activity_about_02).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view match no case and do nothing.
		switch (v.getId()) {
		case R.id.imageview_back:
			// Returns to whichever screen started this one; the rule and agreement screens are
			// started on top and do not replace it.
			finish();
			break;
		case R.id.activity_about_01:
			startActivity(new Intent(this, GuiZeActivity.class));
			break;
		case R.id.activity_about_02:
			startActivity(new Intent(this, XieYiActivity.class));
			break;
		}
	}
}
