/*
 * Builds a looping image carousel. init stores the views, URLs and context, then builds one
 * NetworkImageView per URL, adding copies of the last and first images at the two ends when there
 * is more than one URL. The pages go to a pager adapter, and BannerPageChangeListener is attached
 * to jump from those end copies to the matching real page and update the "n/total" indicator. A
 * handler-driven BannerAutoScrollTask then advances the pager every interval. init must run before
 * any other method, because page building reads the fields it sets.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.MyPagerAdapter;
import com.welvotec.quanminyao.commen.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制轮播图的显示
 *
 */
public class BannerController {

	/**
	 * Delay in milliseconds between automatic page advances, used for the first post and for every
	 * post after it.
	 */
	public static final int AUTO_SCROLL_INTERVAL_MS = 4000;

	public List<View> pageViews;
	@SuppressWarnings("unused")
	private NetworkImageView networkImageView;
	/**
	 * Created only in startAutoScroll; once it is non-null, later calls do not post a second
	 * chain.
	 */
	Runnable autoScrollTask;
	Handler autoScrollHandler;
	public boolean autoScrollEnabled;
	View pendingView;
	TextView indicatorText;
	ViewPager viewPager;
	String[] imageUrls;
	Context context;

	public BannerController() {
		autoScrollEnabled = true;
		this.pendingView = null;
		this.pageViews = new ArrayList<View>();
	}

	public void init(TextView indicator, ViewPager pager, String[] imageURLs,
			Context context) {
		this.indicatorText = indicator;
		this.viewPager = pager;
		this.imageUrls = imageURLs;
		this.context = context;
		buildPages();
	}

	private void buildPages() {

		// Clearing first lets a second init rebuild the pages instead of stacking them onto the
		// old list.
		this.pageViews.clear();

		int size = imageUrls.length;

		// With URLs A, B, C the pages become C, A, B, C, A, so a swipe past either edge lands on a
		// copy before the listener jumps back to the real page.
		if (size > 1) {
			// Add the last entry at first if needed
			String lastInfo = imageUrls[size - 1];
			addPage(lastInfo);
		}

		for (int i = 0; i < imageUrls.length; i++) {
			addPage(imageUrls[i]);
		}

		if (size > 1) {
			// Add the first entry at last if needed
			String firstInfo = imageUrls[0];
			addPage(firstInfo);
		}
		viewPager.setAdapter(new MyPagerAdapter(pageViews));
		// Keeps up to size pages on each side of the current one alive, so the loaded image views
		// are not torn down while scrolling.
		viewPager.setOffscreenPageLimit(size);
		bindPageChangeListener();

		if (size > 0) {
			// When size > 1, index 1 is the first real page because index 0 holds the copy of the
			// last one.
			viewPager.setCurrentItem(1);
			indicatorText.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.cycle_black));
			indicatorText.setText("1/"+size);
		}
		// Called regardless of size; startAutoScroll itself posts nothing for fewer than two URLs
		// or when a task already exists.
		startAutoScroll();
	}

	public void addPage(String info) {
		createPageView(info);
	}

	public void createPageView(String info) {
		// Each page shows the default drawable while loading and on error, then loads its URL
		// through the app-wide Volley image loader.
		NetworkImageView networkImageView = new NetworkImageView(context);
		networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		networkImageView.setDefaultImageResId(R.drawable.guagualemoren);
		networkImageView.setErrorImageResId(R.drawable.guagualemoren);
		networkImageView.setImageUrl(info, AppContext.getInstance()
				.getImageLoader());
		pageViews.add(networkImageView);
	}

	public void bindPageChangeListener() {
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	public void startAutoScroll() {

		if (imageUrls.length > 1 && autoScrollTask == null) {
			autoScrollHandler = new Handler();
			autoScrollTask = new BannerAutoScrollTask(this);
			autoScrollHandler.postDelayed(autoScrollTask,
					AUTO_SCROLL_INTERVAL_MS);
		}
	}
}
