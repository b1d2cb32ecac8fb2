/*
 * Off the UI thread, combines the shake_xianjin_s badge with the result through
 * firstBg.createShareBitmap and saves it. It then sets up OnekeyShare with
 * ShakeShareContentCallback and the saved image and shows it. Finally it posts what 2 with the
 * tapped button so the view's handler can enable it again.
 */
package com.welvotec.quanminyao.View;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

 class ShakeShareThread extends Thread {

		ShakeShareThread(ShakeShareClickListener shakeshareclicklistener,
				View v) {
			clickListener = shakeshareclicklistener;
			button = v;
		}

		public void run() {
			Bitmap b = ((BitmapDrawable) clickListener.view.context
					.getResources().getDrawable(R.drawable.shake_xianjin_s))
					.getBitmap();
			Bitmap resultBitmap = clickListener.view.firstBg
					.createShareBitmap(b);
			// Same directory and file name that GuaGuaShareThread uses; the path given to
			// setImagePath below must match it.
			DensityUtil.saveBitmap(resultBitmap,
					"/mnt/sdcard/QuanMinYao/Share/", "shareYes.png");
			ShareSDK.initSDK(clickListener.view.context);
			OnekeyShare oks = new OnekeyShare();
			oks.setShareContentCustomizeCallback(new ShakeShareContentCallback(this));
			oks.setTitleUrl("http://www.shakeapp.example/");
			oks.setSiteUrl("http://www.shakeapp.example/");
			oks.setUrl("http://www.shakeapp.example/");
			oks.setImagePath("/mnt/sdcard/QuanMinYao/Share/shareYes.png");
			oks.show(clickListener.view.context);
			Message message = Message.obtain();
			message.obj = button;
			message.what = 2;
			clickListener.view.handler.sendMessage(message);
		}

		final ShakeShareClickListener clickListener;
		private final View button;
	}
