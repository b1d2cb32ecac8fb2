/*
 * Closes XieYiActivity whenever the view this listener is attached to is clicked.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class XieYiBackClickListener implements View.OnClickListener {

	final XieYiActivity activity;

	XieYiBackClickListener(XieYiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
