/*
 * Leaves the welcome screen for HomeActivity and finishes it. logoView is nulled first, so a late
 * image message from the download thread is ignored.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

class WelcomeJumpTask implements Runnable {

	final WelcomeActivity activity;

	WelcomeJumpTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.logoView = null;
		activity.startActivity(intent);
		activity.finish();
	}

}
