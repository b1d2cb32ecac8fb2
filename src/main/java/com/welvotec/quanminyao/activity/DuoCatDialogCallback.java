/*
 * Dialog callback that GameWanFaLoadListener passes when the result reports received as "1".
 * Confirming only dismisses the dialog.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class DuoCatDialogCallback implements DialogUtils.DialogCallback {
	final GameWanFaLoadListener parent;

	DuoCatDialogCallback(GameWanFaLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		DialogUtils.dismissDialog();
	}
}
