/*
 * Dialog confirm callback that only dismisses the current dialog, leaving GamePlayActivity open.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class PlayFinishCallback implements DialogUtils.DialogCallback {
	final PlayStartListener owner;

	PlayFinishCallback(PlayStartListener play_startlistener) {
		owner = play_startlistener;
	}

	@Override
	public void onConfirm() {
		DialogUtils.dismissDialog();
	}
}
