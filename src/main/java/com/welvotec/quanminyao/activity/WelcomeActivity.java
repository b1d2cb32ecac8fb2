/*
 * Splash screen: onCreate starts an ImageDownloadThread holding this activity and schedules a
 * WelcomeJumpTask on the WelcomeHandler to run 2000 ms later. The screen therefore stays up for
 * about two seconds whether or not the download has finished.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 欢迎界面(闪屏图片下载)
 * 
 */
public class WelcomeActivity extends Activity {
	ImageView logoView;

	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		logoView = (ImageView) findViewById(R.id.imageview_welcome);
		new ImageDownloadThread(this).start();
		handler.postDelayed(new WelcomeJumpTask(this), 2000);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * Blocks on network I/O, so it must run off the main thread. decodeStream returns null when
	 * the bytes are not a decodable image, and an IOException is rethrown as a plain Exception
	 * carrying only its message. The stream is closed in every case, with close failures ignored.
	 */
	public Bitmap downloadBitmap(String url) throws Exception {
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			return BitmapFactory.decodeStream(in);
		} catch (IOException ioe) {
			throw new Exception(ioe.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
