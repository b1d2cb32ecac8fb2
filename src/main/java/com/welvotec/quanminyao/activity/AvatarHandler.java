/*
 * Handles the message AvatarUploadThread posts. what 1 carries the uploaded image's address in
 * obj; anything else is a failure.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;

/**
 * 头像上传结果：成功时记下图片地址并显示新头像
 */
class AvatarHandler extends Handler {
	final PersonalDataActivity activity;

	AvatarHandler(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog closes on both outcomes.
		DialogUtils.dismissProgress();
		if (msg.what == 1) {
			// ProfileSaveCallback later saves this address as the user's head picture.
			activity.headPicPath = (String) msg.obj;
			// Shows the local file that was uploaded, not the returned address.
			activity.headImage.setImageBitmap(
					BitmapFactory.decodeFile("/mnt/sdcard/QuanMinYao/headpic.jpg"));
		} else {
			ToastHelper.showToast(activity.getApplicationContext(), "头像上传失败！");
		}
	}
}
