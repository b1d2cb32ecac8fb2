/*
 * Hosts two fragments behind a RadioGroup, opening on MyGuaGuaKaFragment with the title 我的刮刮卡. The
 * tabs, back button and intro overlay get listener objects built with this activity. Results from
 * launched activities and the fragment's onScratchCount callback decide which tab is checked or
 * make the fragment reload its list.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.fragment.GuaGuaKaShoppingFragment;
import com.welvotec.quanminyao.fragment.MyGuaGuaKaFragment;
import com.umeng.analytics.MobclickAgent;

public class GameGuaGuaKaActivity extends FragmentActivity implements MyGuaGuaKaFragment.OnScratchCountListener
{

	android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Committed once in initViews; a FragmentTransaction cannot be committed twice, so any later
	 * fragment change needs a new beginTransaction.
	 */
	android.support.v4.app.FragmentTransaction fragmentTransaction;
	RadioGroup tabGroup;
	MyGuaGuaKaFragment myGuaFragment;
	GuaGuaKaShoppingFragment shoppingFragment;
	ImageView backButton;
	TextView titleText;
	View introView;

	/**
	 * When set, the next onScratchCount call is consumed without changing tabs, and the flag
	 * is cleared.
	 */
	boolean skipTabCheck = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameguaguaka);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();
		afterInit();
	}

	public void initViews() {

		backButton = (ImageView) findViewById(R.id.imageview_back);
		myGuaFragment = new MyGuaGuaKaFragment();
		shoppingFragment = new GuaGuaKaShoppingFragment();
		fragmentManager = getSupportFragmentManager();
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup_home);
		fragmentTransaction = fragmentManager.beginTransaction();
		titleText = (TextView) findViewById(R.id.textview_title);

		// commit() schedules the replace rather than running it at once.
		fragmentTransaction.replace(R.id.framelayout_home, myGuaFragment).commit();
		titleText.setText("我的刮刮卡");

		introView = findViewById(R.id.view_introduce);
		introView.setVisibility(View.GONE);
	}

	public void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new GuaGuaKaTabListener(GameGuaGuaKaActivity.this));
		backButton.setOnClickListener(new GuaGuaKaCloseListener(GameGuaGuaKaActivity.this));

		introView.setOnClickListener(new GuaGuaKaHideListener(GameGuaGuaKaActivity.this));

	}

	public void afterInit() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode, so any launched activity returning 2 or 3
		// triggers these branches.
		switch (resultCode) {
		case 2:
			// Code 2 checks the first tab and clears skipTabCheck, so the next onScratchCount
			// switches tabs again.
			tabGroup.check(tabGroup.getChildAt(0).getId());
			skipTabCheck = false;
			break;
		case 3:
			// Code 3 resets the fragment's fields directly before clearing and reloading its list,
			// so its gridView must already exist.
			myGuaFragment.resultLaunched = false;
			myGuaFragment.gridView.setTag(false);
			myGuaFragment.clearList();
			myGuaFragment.loadGoodsList();
			break;

		default:
			break;
		}
	}

	@Override
	public void onScratchCount(int tab) {
		if (!skipTabCheck) {
			// Checks the second tab unless skipTabCheck is set.
			tabGroup.check(tabGroup.getChildAt(1).getId());
		} else {
			skipTabCheck = false;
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
		// Resets the configuration to defaults on every lookup, keeping the font scale at 1.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}
}
