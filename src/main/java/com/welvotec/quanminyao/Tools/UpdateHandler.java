/*
 * Runs updater steps on the handler's thread for messages that background threads post: progress
 * bar updates, the install step and the version check result.
 */
package com.welvotec.quanminyao.Tools;

import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.engine.DialogUtils;

class UpdateHandler extends Handler{
	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 下载进度
			updater.progressBar.setProgress(updater.progress);
			break;
		case 2: // 下载完成，安装
			updater.installApk();
			break;
		case 3: // 版本检查结果
			if (updater.manualCheck) {
				DialogUtils.dismissProgress();
			}
			// msg.obj is the Boolean from hasNewVersion.
			boolean isNew = (Boolean) msg.obj;
			if (isNew) {
				updater.showUpdateConfirm();
			} else {
				// The toast appears only for manual checks, so automatic checks stay silent when
				// the app is up to date.
				if (updater.manualCheck) {
					ToastHelper.showToast(updater.context.getApplicationContext(), "已经是最新版本!");
				}
			}
			break;
		default:
			break;
		}
	}
}
