/*
 * Once the scratch card is fully scratched, shows the prize result in the container, with the win,
 * cash and points texts and a click listener built on this listener.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.View.GuaGuaKa;

class ScratchDoneListener implements GuaGuaKa.OnScratchDoneListener {
	final GuaGuaKaActivity activity;

	ScratchDoneListener(GuaGuaKaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScratchDone() {
		activity.yesView.showResult(activity.winText, activity.cashText, activity.pointsText, new ScratchPrizeClickListener(
				this), activity.container);
	}
}
