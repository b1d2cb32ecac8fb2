/*
 * Click listener that closes GuiZeActivity by finishing it.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class GuiZeCloseListener implements View.OnClickListener {
	final GuiZeActivity activity;

	GuiZeCloseListener(GuiZeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
