/*
 * Shows a notice screen with two tabs in a RadioGroup, each backed by a fragment placed in one
 * FrameLayout. initViews checks the first radio button and puts the announcements fragment into
 * the frame. Both fragments are built up front and kept in fields, together with the fragment
 * manager, for the NoticeCheckListener that receives this activity. The back image and hardware
 * back both return result code 1 to the caller.
 */
package com.welvotec.quanminyao.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.fragment.NoticeGonggaoFragment;
import com.welvotec.quanminyao.fragment.NoticeSiXinFragment;
import com.umeng.analytics.MobclickAgent;

public class NoticeActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Tab index constants; the messages tab is 2, not 1.
	 */
	public static final int TAB_GONGGAO=0;
	public static final int TAB_SIXIN=2;
	/**
	 * Starts on the announcements tab, which matches the fragment shown in initViews.
	 */
	int currentTab=0;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	ImageView backButton;
	RadioGroup tabGroup;
	NoticeGonggaoFragment gonggaoFragment;
	NoticeSiXinFragment sixinFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);

		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		initEmpty();
		
	}

	private void initEmpty() {

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup_notice);
		// Checking the first child is done before bindListeners, so this initial selection does
		// not reach NoticeCheckListener.
		tabGroup.check(tabGroup.getChildAt(0).getId());
		// 为base FrameLayout设置Fragment
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		gonggaoFragment = new NoticeGonggaoFragment();
		// Built here but not attached; only gonggaoFragment is placed in the frame at start.
		sixinFragment = new NoticeSiXinFragment();
		fragmentTransaction.replace(R.id.framelayout_notice, gonggaoFragment)
				.commit();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(new NoticeCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			// Sets result code 1 before finishing, so the calling activity can tell how this
			// screen was closed.
			setResult(1);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Matches the back image path: result 1 is set and the activity finished before the
		// default back handling runs.
		setResult(1);
		finish();
		super.onBackPressed();
	}
	@Override
	public Resources getResources() {
		// Every call resets the configuration to defaults, so for example text keeps a font scale
		// of 1.0.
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

}
