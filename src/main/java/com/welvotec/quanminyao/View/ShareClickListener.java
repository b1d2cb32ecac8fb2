/*
 * Disables the clicked view and moves sharing onto a new ShareThread, which later sends message 2
 * carrying that view to the owner's handler.
 */
package com.welvotec.quanminyao.View;

import android.view.View;

class ShareClickListener implements View.OnClickListener{
	final GetYesView yesView;

	ShareClickListener(GetYesView getYesView) {
		this.yesView = getYesView;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		new ShareThread(this, v).start();
	}

}
