/*
 * Polls the noImage pending flag every 50 ms for up to 2000 ms; if neither image listener has
 * cleared it by then, it sends message 1 to the owner's handler and clears the flag, so a late
 * response is ignored.
 */
package com.welvotec.quanminyao.View;

import android.os.Message;

class TimeoutThread extends Thread {
	final GetYesView owner;

	TimeoutThread(GetYesView getYesView) {
		this.owner = getYesView;
	}

	@Override
	public void run() {
		try {
			int time = 0;

			while (time < 2000 && (boolean) owner.noImage.getTag()) {
				sleep(50);
				time += 50;

			}
			if ((boolean) owner.noImage.getTag()) {// 控件还显示的超时发送消息
				Message message = Message.obtain();
				message.what = 1;
				owner.handler.sendMessage(message);
				owner.noImage.setTag(false);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
