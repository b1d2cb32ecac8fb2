/*
 * Main-thread handler for GuaGuaKa: message 1 runs the finish work, and message 2 schedules
 * finishTask 50 ms later unless the card is finished.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final GuaGuaKa card;

	ResultHandler(GuaGuaKa scratchCard) {
		this.card = scratchCard;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by ScratchChecker once the card is finished; it notifies the listener, then frees
		// the sound and each trail bitmap and empties the list.
		case 1:
			if (card.scratchDoneListener != null) {
				card.scratchDoneListener.onScratchDone();
			}
			if (card.sound != null) {
				card.sound.release();
				card.sound = null;
			}
			for (int i = 0; i < card.trails.size(); i++) {
				card.trails.get(i).bitmap.recycle();
			}
			card.trails.clear();
			break;
		case 2:
			if (!card.finished)
				card.handler.postDelayed(card.finishTask, 50);
			break;
		}
	}
}
