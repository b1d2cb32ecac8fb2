/*
 * Shows one crowdfunding project in a single fragment container that swaps between the project
 * fragment and a participation-record fragment, and decides what result to return when the user
 * leaves. initViews reads the "id", "item_id", "number" and "falg" extras, passes them to the
 * fragments and attaches the project fragment first. Tapping the project image swaps in the record
 * fragment. The back button and the system back key both go through finishWithResult, which either
 * swaps back or finishes. Share settings arrive through the static setShareInfo and are read by
 * share() when the share button is tapped.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.fragment.CrowdfundingCatFragment;
import com.welvotec.quanminyao.fragment.CrowdfundingJiLuFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class CrowdfundingCatActivity extends FragmentActivity implements
		View.OnClickListener {
	LinearLayout rootLayout;
	private TextView titleView, subtitleView;
	/**
	 * Static so that setShareInfo can reach it without an instance. It points at the button of the
	 * last instance that ran initViews, so setShareInfo must only be called after that.
	 */
	private static ImageView shareButton;
	private ImageView backButton, crowdfundingImage;
	static String shareContent;
	private static int shareType;
	private static String shareImageUrl;
	/**
	 * True while the record fragment fills the container; finishWithResult uses it to swap back
	 * instead of finishing.
	 */
	private boolean showingRecord;
	private CrowdfundingCatFragment projectFragment;
	private CrowdfundingJiLuFragment recordFragment;
	String projectId;
	String itemId;
	String number;
	String flag;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingcat);
		AppContext.getInstance().pushActivity(this);
		initViews();
	}

	private void initViews() {
		shareButton = (ImageView) findViewById(R.id.crowdfunding_fenxiang);
		shareButton.setOnClickListener(this);
		Intent intent = getIntent();
		projectId = intent.getStringExtra("id");
		itemId = intent.getStringExtra("item_id");
		number = intent.getStringExtra("number");
		// The extra key is "falg". Its value of "11", "0" or anything else (null included) selects
		// the exit path in finishWithResult.
		flag = intent.getStringExtra("falg");
		projectFragment = new CrowdfundingCatFragment();
		projectFragment.setIds(projectId, itemId, flag);
		recordFragment = new CrowdfundingJiLuFragment();
		// Only the project fragment is attached now. recordFragment is built up front so the image
		// tap can swap it in without recreating it.
		getSupportFragmentManager().beginTransaction().replace(R.id.crowdfunding_fragment, projectFragment).commit();
		showingRecord = false;
		titleView = (TextView) findViewById(R.id.crowdfunding_xiaobodatitle);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		backButton.setOnClickListener(this);
		crowdfundingImage = (ImageView) findViewById(R.id.crowdfunding_image);
		crowdfundingImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finishWithResult();
			break;
		case R.id.crowdfunding_fenxiang:
			share(shareType);
			break;
		case R.id.crowdfunding_image:
			int id = R.id.crowdfunding_fragment;
			// The count is taken from the project fragment at tap time and replaces the "number"
			// extra, so the record fragment gets the current value.
			number = projectFragment.getContribution();
			getSupportFragmentManager().beginTransaction().replace(id, recordFragment).commit();
			titleView.setText("参与记录");
			shareButton.setVisibility(View.GONE);
			recordFragment.setIds(projectId, number);
			crowdfundingImage.setVisibility(View.GONE);
			showingRecord = true;
			break;
		}
	}

	/**
	 * If the record view is showing, it is collapsed back to the project view and the activity
	 * stays open. Otherwise "11" returns result code 11 with an empty intent, and "0" finishes
	 * without setting a result. Any other flag returns code 101 with the intent from
	 * buildShareIntent, or with a new intent if that is null; its boolean "falg" extra tells the
	 * caller which of the two happened.
	 */
	private void finishWithResult() {
		if (showingRecord) {
			getSupportFragmentManager().beginTransaction().replace(R.id.crowdfunding_fragment, projectFragment).commit();
			titleView.setText("齐开得胜");
			crowdfundingImage.setVisibility(View.VISIBLE);
			showingRecord = false;
		} else {
			if ("11".equals(flag)) {
				setResult(11, new Intent());
				this.finish();
			} else if ("0".equals(flag)) {
				this.finish();
			} else {
				// Stays null only when projectFragment is null, in which case code 101 is returned
				// without data.
				Intent intent = null;
				if (projectFragment != null) {
					intent = projectFragment.buildShareIntent();
					if (intent == null) {
						intent = new Intent();
						intent.setAction("com.example.android_intent.second");
						intent.putExtra("com.example.android_intent.itemid", itemId);
						intent.putExtra("falg", false);
					} else {
						intent.setAction("com.example.android_intent.second");
						intent.putExtra("com.example.android_intent.itemid", itemId);
						intent.putExtra("falg", true);
					}
				}
				setResult(101, intent);
				this.finish();
			}
		}
	}

	/**
	 * Type 1 shares the remote image in shareImageUrl. Type 2 shares the crowdfunding drawable,
	 * and any other type shares the share icon; each is written once to a fixed external storage
	 * folder and reused from there. The parameter hides the static field of the same name, and
	 * onClick passes that field in.
	 */
	private void share(int shareType) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitleUrl("http://www.appsite.example/");
		oks.setSiteUrl("http://www.appsite.example/");
		oks.setShareContentCustomizeCallback(new CrowdfundingShareCallback(this));
		oks.setUrl("http://www.appsite.example/");
		File logo = new File("/mnt/sdcard/QuanMinYao/ShareLogo/",
				"sheracrowdfunding.png");
		if (shareType == 1) {
			oks.setImageUrl(shareImageUrl);
		} else if (shareType == 2) {
			// Writing the PNG only when it is missing avoids decoding and saving the drawable on
			// every share.
			if (!logo.exists()) {
				BitmapDrawable mybitmap = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.crowdfunding_shera);
				Bitmap mBitmap = mybitmap.getBitmap();
				DensityUtil.saveBitmap(mBitmap, "/mnt/sdcard/QuanMinYao/ShareLogo/",
						"sheracrowdfunding.png");
				oks.setImagePath("/mnt/sdcard/QuanMinYao/ShareLogo/sheracrowdfunding.png");
			} else {
				oks.setImagePath("/mnt/sdcard/QuanMinYao/ShareLogo/sheracrowdfunding.png");
			}
		} else {
			File iconLogo = new File("/mnt/sdcard/QuanMinYao/ShareLogo/",
					"shareicon.png");
			if (!iconLogo.exists()) {
				BitmapDrawable mybitmap = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.shareicon);
				Bitmap mBitmap = mybitmap.getBitmap();
				DensityUtil.saveBitmap(mBitmap, "/mnt/sdcard/QuanMinYao/ShareLogo/",
						"shareicon.png");
				oks.setImagePath("/mnt/sdcard/QuanMinYao/ShareLogo/shareicon.png");
			} else {
				oks.setImagePath("/mnt/sdcard/QuanMinYao/ShareLogo/shareicon.png");
			}
		}
		oks.show(this);
	}

	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		MobclickAgent.onPageStart("CrowdfundingCatActivity");
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPageEnd("CrowdfundingCatActivity");
		super.onPause();
	}

	/**
	 * Stores the type, text and image URL in the static fields that share() reads later, and shows
	 * or hides the share button.
	 */
	public static void setShareInfo(boolean visible, int type, String content,
			String imageUrl) {
		shareType = type;
		shareContent = content;
		shareImageUrl = imageUrl;
		if (visible) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Every lookup resets the shared Resources to a default Configuration, so settings such as the
	 * user's font scale do not change how this screen resolves resources. share() also decodes its
	 * drawables through this override.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
