/*
 * Background thread that runs hasNewVersion and posts its Boolean result to the updater's handler
 * with code 3, which UpdateHandler treats as the check result.
 */
package com.welvotec.quanminyao.Tools;

import android.os.Message;

class VersionCheckThread extends Thread {
	final AppUpdater updater;
	
	VersionCheckThread(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.obj = updater.hasNewVersion();
		msg.what = 3;
		updater.handler.sendMessage(msg);
	}
}
