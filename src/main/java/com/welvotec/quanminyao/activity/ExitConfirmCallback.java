/*
 * Confirm handler for a HomeActivity dialog. It calls finishAllActivities on the AppContext
 * singleton, then finishes the home activity itself.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;

class ExitConfirmCallback implements DialogUtils.DialogCallback {
	final HomeActivity activity;
	
	ExitConfirmCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		AppContext.getInstance().finishAllActivities();
		activity.finish();
	}
}
