/*
 * Full-screen pager over the image URLs in the "list" extra, opening at index "number". onCreate
 * inflates one PhotoView page per URL, loads each image without a placeholder, and hands the pages
 * to ViewPagerAdapter. Tapping any photo or the back button finishes the activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class Crowdfunding_viewpager extends Activity implements View.OnClickListener {

		/**
		 * Static, so one list is shared by every instance. Each onCreate replaces it with the
		 * intent's list.
		 */
		static List<String> imageUrls = new ArrayList<String>();
		ViewPager pager;
	/**
	 * 页面滚动到哪一页
	 */
	private int position;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	private TextView counterView;

	private static Handler handler;

	private Runnable hideRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_crowdfunding_viewpager);
		pager = (ViewPager) findViewById(R.id.crowdfunding_viewpager);
		backButton = (ImageView) findViewById(R.id.imageview_goback);
		backButton.setOnClickListener(this);

		Intent intent = getIntent();
		// The "list" extra must be present, because size() is called on the result in the next
		// step.
		imageUrls = intent.getStringArrayListExtra("list");
		// Defaults to page 0 when no "number" extra is given.
		position = intent.getIntExtra("number", 0);
		int imagesCount = imageUrls.size();

		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> viewsList = new ArrayList<View>();
		// One page is built per URL. An empty list gives a pager with no pages.
		for (int i = 0; i < imagesCount; i++) {
			View view = inflater.inflate(
					R.layout.crowdfunding_imageview_layout, null);
			PhotoView imageView = (PhotoView) view
					.findViewById(R.id.crowdfunding_photoview);
			// A tap on the photo closes the screen, the same as the back button.
			imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			ImageLoader.loadImageNoPlaceholder(this, imageView,
					imageUrls.get(i));
			viewsList.add(view);
		}
		pager.setAdapter(new ViewPagerAdapter(viewsList));
		// ViewPager clamps the index to the page range, so an out-of-range "number" opens the
		// first or last page.
		pager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_goback:
				finish();
				break;
			default:
				break;
		}
	}
}
