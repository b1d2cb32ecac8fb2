/*
 * Background loop that posts one tick per second to the helper's handler. Each tick carries the
 * current remaining count, which the loop then decrements. If counting was not cancelled in the
 * meantime, it posts the finish message last.
 */
package com.welvotec.quanminyao.View;

import android.os.Message;

class CountdownThread extends Thread {
	final CountdownHelper countdown;

	CountdownThread(CountdownHelper inCountdown) {
		countdown = inCountdown;
	}

	@Override
	public void run() {
		// Starting from remaining = 3, it sends 3, 2, 1 and 0 (four ticks) unless counting turns
		// false first.
		for (int i = countdown.remaining; i >= 0 && countdown.counting; --i) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = countdown.remaining;
			--countdown.remaining;

			countdown.tickHandler.sendMessage(msg);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (countdown.counting) {
			Message msg = Message.obtain();
			msg.what = 2;

			countdown.tickHandler.sendMessage(msg);
		}
	}
}
