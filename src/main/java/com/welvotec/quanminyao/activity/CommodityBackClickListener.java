/*
 * Closes the commodity screen when the view this listener is attached to is clicked, by finishing
 * the activity it holds.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class CommodityBackClickListener implements View.OnClickListener {

	final CommodityActivity activity;

	CommodityBackClickListener(CommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
