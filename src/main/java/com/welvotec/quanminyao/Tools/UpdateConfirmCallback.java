/*
 * Confirm callback for the update dialog: it closes that dialog through DialogUtils, then opens
 * the progress dialog, which also starts the download.
 */
package com.welvotec.quanminyao.Tools;

import com.welvotec.quanminyao.engine.DialogUtils;

class UpdateConfirmCallback implements DialogUtils.DialogCallback {
	final AppUpdater updater;
	
	UpdateConfirmCallback(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void onConfirm() {
		DialogUtils.dismissDialog();
		updater.showProgressDialog();
	}
}
