/*
 * Dialog confirm callback that finishes the GameDuoCatActivity reached through its
 * DuoCatClaimListener owner, used once no cat items remain.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class DuoCatClaimFinishCallback implements DialogUtils.DialogCallback {
	final DuoCatClaimListener owner;

	DuoCatClaimFinishCallback(DuoCatClaimListener duocat_listener) {
		owner = duocat_listener;
	}

	@Override
	public void onConfirm() {
		owner.activity.finish();
	}
}
