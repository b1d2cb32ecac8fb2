/*
 * Pages through three lists, each the window of an embedded activity started by
 * LocalActivityManager: CrowdfundingNoKaiJiangActivity, CrowdfundingYesKaiJiangActivity and
 * CrowdfundingMyKaiJiangActivity, under the keys "1", "2" and "3". Three tab labels and a sliding
 * cursor image track the current page. onCreate must run initCursor before initPager, because
 * PageChangeListener reads offset and itemWidth in its field initializers when initPager
 * constructs it. Lifecycle events go to the embedded activities through the manager, and results
 * for request code 11 are forwarded to page "1".
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingJiLusActivity extends Activity implements
		View.OnClickListener {
	private TextView tabView1, tabView2, tabView3;
	private ViewPager viewPager;
	private LocalActivityManager localActivityManager;
	private ImageView cursorView;
	private Context context;

	private int currentTab = 0;

	private ImageView backButton;
	private int itemWidth;
	private int offset = 0;
	List<View> pageViews = new ArrayList<View>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfunding_jilu);
		context = this;

		// The manager runs in single mode. dispatchCreate must run before any page activity is
		// started, so that the manager holds its state first.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		initCursor();
		initTabs();
		initPager();
		openInitialPage();
	}

	/**
	 * The "falg" extra must be present. A value of "2" opens the second page, and the cursor
	 * animates there because the page listener is already registered. "1" or any other value stays
	 * on the first page.
	 */
	private void openInitialPage() {
		Intent intent = getIntent();
		String flag = intent.getStringExtra("falg");
		if (flag.equals("1")) {

		} else if (flag.equals("2")) {
			viewPager.setCurrentItem(1);
		}
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.crowdfunding_jilu_image);
		itemWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_selected).getWidth();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Centres the cursor image within one third of the screen. For example, a 1080-pixel-wide
		// screen and a 120-pixel image give (360 - 120) / 2 = 120.
		offset = (metrics.widthPixels / 3 - itemWidth) / 2; // 计算偏移量

		Matrix matrix = new Matrix();
		// Starts the cursor under the first tab by shifting the image matrix by offset.
		matrix.postTranslate(offset, 0);
		cursorView.setImageMatrix(matrix);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		backButton.setOnClickListener(this);
	}

	private void initTabs() {
		tabView1 = (TextView) findViewById(R.id.text_01);
		tabView2 = (TextView) findViewById(R.id.text_02);
		tabView3 = (TextView) findViewById(R.id.text_03);

		tabView1.setOnClickListener(new TabClickListener(0));
		tabView2.setOnClickListener(new TabClickListener(1));
		tabView3.setOnClickListener(new TabClickListener(2));
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.crowdfunding_jilu_pager);

		Intent jiangActivity = new Intent(context,
				CrowdfundingNoKaiJiangActivity.class);
		// The keys "1" to "3" identify the embedded activities; onActivityResult looks up page "1"
		// by its key.
		pageViews.add(createPageView("1", jiangActivity));

		Intent jiangActivity1 = new Intent(context,
				CrowdfundingYesKaiJiangActivity.class);
		pageViews.add(createPageView("2", jiangActivity1));

		Intent jiangActivity2 = new Intent(context,
				CrowdfundingMyKaiJiangActivity.class);
		pageViews.add(createPageView("3", jiangActivity2));

		PageViewAdapter adapter = new PageViewAdapter(pageViews);
		viewPager.setAdapter(adapter);
		// Item 0 is selected before the listener is set, so no cursor animation runs for the
		// initial page.
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private View createPageView(String id, Intent intent) {
		// The started activity's window decor view becomes the page, so the pager shows that
		// activity's whole layout.
		return localActivityManager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing lets the manager tell the embedded activities whether this is a real
		// finish or a temporary pause.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		// Results for request code 11 go straight to the page "1" activity, which reloads its
		// first page when the result code is also 11.
		switch (requestCode) {
		case 11:
			CrowdfundingNoKaiJiangActivity activity = (CrowdfundingNoKaiJiangActivity) localActivityManager
					.getActivity("1");
			activity.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private class TabClickListener implements View.OnClickListener {
		private int position;

		public TabClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(position);
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The distance from the cursor's start to the second tab. With the example above it is 120
		 * * 2 + 120 = 360, one third of the width, and thirdTabX doubles it to 720. Both are fixed
		 * when the listener is built.
		 */
		private int secondTabX = offset * 2 + itemWidth;
		private int thirdTabX = secondTabX * 2;

		@Override
		public void onPageScrollStateChanged(int value) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		// Slides the cursor from the previous tab to the newly shown one
		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			case 0:
				if (currentTab == 1) {
					animation = new TranslateAnimation(secondTabX, 0, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(thirdTabX, 0, 0, 0);
				}
				break;
			case 1:
				if (currentTab == 0) {
					animation = new TranslateAnimation(offset, secondTabX, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(thirdTabX, secondTabX,
							0, 0);
				}
				break;
			case 2:
				if (currentTab == 0) {
					animation = new TranslateAnimation(offset, thirdTabX, 0, 0);
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(secondTabX, thirdTabX,
							0, 0);
				}
				break;
			}
			// Recorded before the animation starts, so the next selection knows where the cursor
			// begins.
			currentTab = position;
			// Fill-after keeps the cursor at its end position after the 300 ms slide instead of
			// snapping back.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorView.startAnimation(animation);
		}
	}

	/**
	 * Serves a fixed list of prebuilt views. instantiateItem adds the stored view and returns it
	 * as its own key, and isViewFromObject compares by identity. destroyItem only detaches the
	 * view, so a page shown again reuses the same embedded window.
	 */
	private class PageViewAdapter extends PagerAdapter {
		private List<View> pageViews = new ArrayList<View>();

		public PageViewAdapter(List<View> pageViews) {
			super();
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved or restored.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}
