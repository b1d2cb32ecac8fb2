/*
 * Runs the DuoCat share flow off the UI thread: it writes the duocat_share drawable to a JPEG
 * under the share folder, configures a OnekeyShare with the site URLs, the customizer and that
 * image path, then shows it. Afterwards it posts what 3 with the share view to the activity's
 * mHandler.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

class DuoCatShareThread extends Thread {
	final GameDuoCatActivity activity;
	private final View shareView;
	private final String shareText;

	DuoCatShareThread(GameDuoCatActivity game_duocat_activity, View view, String s) {
		activity = game_duocat_activity;
		shareView = view;
		shareText = s;
	}

	public void run() {
		// The folder and file name written here must match the path passed to setImagePath below.
		DensityUtil.saveBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.duocat_share), "/mnt/sdcard/QuanMinYao/Share/", "duocatshare.jpg");
		ShareSDK.initSDK(activity);
		OnekeyShare onekeyshare = new OnekeyShare();
		onekeyshare
				.setTitleUrl("http://www.shake-app.example/");
		onekeyshare.setSiteUrl("http://www.shake-app.example/");
		onekeyshare.setShareContentCustomizeCallback(new DuoCatShareCustomizer(this, shareText));
		onekeyshare.setUrl("http://www.shake-app.example/");
		onekeyshare.setImagePath("/mnt/sdcard/QuanMinYao/Share/duocatshare.jpg");
		onekeyshare.show(activity);
		// Message.obtain takes a pooled message; the view rides in obj so the handler can
		// re-enable it.
		Message message = Message.obtain();
		message.obj = shareView;
		message.what = 3;
		activity.mHandler.sendMessage(message);
	}
}
