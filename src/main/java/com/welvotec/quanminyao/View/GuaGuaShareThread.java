/*
 * Prepares and opens the share sheet off the UI thread. It builds an image from a prize badge and
 * the scratch card and saves it. It then configures OnekeyShare with GuaGuaShareContentCallback
 * for the wording and shows it. Finally it posts what 2 with the tapped button to the view's
 * handler so the button is enabled again.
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

 class GuaGuaShareThread extends Thread {

		GuaGuaShareThread(GuaGuaShareClickListener guashareclicklistener,
				String s, View v) {
			clickListener = guashareclicklistener;
			prizeType = s;
			button = v;
		}

		public void run() {
			// Type "1" picks guagua_xianjin_s; any other value picks guagua_jifen_s.
			int drawableId = prizeType.equals("1") ? R.drawable.guagua_xianjin_s
					: R.drawable.guagua_jifen_s;
			Bitmap b = ((BitmapDrawable) clickListener.view.context
					.getResources().getDrawable(drawableId)).getBitmap();
			Bitmap resultBitmap = clickListener.view.bgImage.createShareBitmap(b);
			// The saved file is the one setImagePath points at below, so directory and file name
			// must stay in step; ShakeShareThread writes the same file, so each share overwrites
			// the previous image.
			DensityUtil.saveBitmap(resultBitmap,
					"/mnt/sdcard/QuanMinYao/Share/", "shareYes.png");
			ShareSDK.initSDK(clickListener.view.context);
			OnekeyShare oks = new OnekeyShare();
			oks.setShareContentCustomizeCallback(new GuaGuaShareContentCallback(this, prizeType));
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

		final GuaGuaShareClickListener clickListener;
		private final String prizeType;
		private final View button;
	}
