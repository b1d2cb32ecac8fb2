/*
 * Closing click on the scratch screen, reached through ScratchDoneListener. It releases and nulls
 * scratchView and yesView, and shows a toast when winText is "1" or "2". Then it sets result code
 * 3, clears srcImage and finishes the activity.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

import com.welvotec.quanminyao.Tools.ToastHelper;

class ScratchPrizeClickListener implements View.OnClickListener {
	final ScratchDoneListener parent;

	ScratchPrizeClickListener(ScratchDoneListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Each view is nulled after release, so a repeated click skips views that are already
		// released.
		if (parent.activity.scratchView != null) {
			parent.activity.scratchView.release();
			parent.activity.scratchView = null;
		}
		if (parent.activity.yesView != null) {
			parent.activity.yesView.release();
			parent.activity.yesView = null;
		}
		if (parent.activity.winText.equals("1") || parent.activity.winText.equals("2")) {
			ToastHelper.showToast(parent.activity.getApplicationContext(), "领取成功!");
		}
		System.gc();
		// The result is set before finish so that the caller receives code 3 in onActivityResult.
		parent.activity.setResult(3);
		parent.activity.srcImage.setImageBitmap(null);
		parent.activity.finish();
	}
}
