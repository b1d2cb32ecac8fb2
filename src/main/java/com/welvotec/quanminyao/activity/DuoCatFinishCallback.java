/*
 * Dialog confirm callback that finishes the GameDuoCatActivity reached through its DuoCatHandler,
 * used when the handler finds no cat items left.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class DuoCatFinishCallback implements DialogUtils.DialogCallback {
	final DuoCatHandler handler;

	DuoCatFinishCallback(DuoCatHandler duocat_handler) {
		handler = duocat_handler;
	}

	@Override
	public void onConfirm() {
		handler.activity.finish();
	}
}
