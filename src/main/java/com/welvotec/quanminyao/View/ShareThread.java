/*
 * Background thread that builds a share image from a bundled drawable through
 * secondBg.createShareBitmap and writes it to external storage. It then sets up OnekeyShare with
 * ShareContentCallback and the app link, shows it, and finally messages the owner's handler.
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

class ShareThread extends Thread{
	final ShareClickListener clickListener;
	private final View view;
	ShareThread(ShareClickListener shareClickListener, View v) {
		this.clickListener = shareClickListener;
		this.view = v;
	}

	@Override
	public void run() {
		// 生成分享用的图片
		BitmapDrawable drawable = (BitmapDrawable) clickListener.yesView.context.getResources().getDrawable(
				R.drawable.shake_jifen_s);
		Bitmap bitmap = drawable.getBitmap();
		bitmap = clickListener.yesView.secondBg.createShareBitmap(bitmap);
		String path = "/mnt/sdcard/QuanMinYao/Share/";
		String iconName = "shareYes.png";
		DensityUtil.saveBitmap(bitmap, path, iconName);
		// 一键分享
		ShareSDK.initSDK(clickListener.yesView.context);
		OnekeyShare oks = new OnekeyShare();
		// 自定义分享类
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this));
		oks.setTitleUrl("http://www.shakeapp.example/");
		oks.setSiteUrl("http://www.shakeapp.example/");
		oks.setUrl("http://www.shakeapp.example/");
		// This path must match the folder and file name the bitmap was saved under just above,
		// because the share reads the image from the file.
		oks.setImagePath(path + iconName); // 图片路径地址
		oks.show(clickListener.yesView.context);
		// A what of 2 with the clicked view as obj lets the owner's handler act on that view on
		// the main thread.
		Message message = Message.obtain();
		message.obj = view;
		message.what = 2;
		clickListener.yesView.handler.sendMessage(message);
	}
}
