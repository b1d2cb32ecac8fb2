/*
 * Click listener for the download dialog's cancel text. It sets the updater's cancelled flag,
 * which DownloadThread checks after each chunk.
 */
package com.welvotec.quanminyao.Tools;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AppUpdater updater;
	
	CancelClickListener(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void onClick(View v) {
		updater.cancelled = true;
	}
}
