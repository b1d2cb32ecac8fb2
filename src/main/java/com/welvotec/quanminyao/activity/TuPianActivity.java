/*
 * Full-screen image viewer: the "url" extra is loaded into a zoomable PhotoView without a
 * placeholder. The back button finishes the activity, while taps on the photo go to a
 * PhotoViewTapListener holding this activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * 打开大图预览图片
 * 
 */
public class TuPianActivity extends Activity implements View.OnClickListener {
	private PhotoView photoView;
	private uk.co.senab.photoview.PhotoViewAttacher photoAttacher;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tupian);
		String url = getIntent().getStringExtra("url");
		photoView = (PhotoView) findViewById(R.id.image);
		backButton = (ImageView) findViewById(R.id.imageview_goback);
		// A null url, when the extra is missing, is passed straight to ImageLoader.
		ImageLoader.loadImageNoPlaceholder(this, photoView, url);
		backButton.setOnClickListener(this);
		photoView.setOnPhotoTapListener(new PhotoViewTapListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_goback:
			finish();
			break;
		}
	}
}
