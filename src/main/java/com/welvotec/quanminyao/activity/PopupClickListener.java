/*
 * Starts the gallery or camera flow, whose results return to PersonalDataActivity by request code.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

/**
 * 头像弹出框：相册选图（请求码0）或拍照到 headpic.jpg（请求码1）
 */
class PopupClickListener implements View.OnClickListener {
	final PersonalDataActivity activity;

	PopupClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pop_personal_album) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, PersonalDataActivity.REQUEST_GALLERY);
		} else if (v.getId() == R.id.pop_personal_camera) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full photo to the file that
			// AvatarUploadThread uploads, instead of returning a thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					DensityUtil.pathToUri(activity, "/mnt/sdcard/QuanMinYao/headpic.jpg"));
			// The camera request uses code 1, which PersonalDataActivity tells apart from
			// REQUEST_GALLERY.
			activity.startActivityForResult(intent, 1);
		}
		// The popup closes after any tap on it, even one that starts nothing.
		activity.settings.dismiss();
	}
}
