/*
 * Ages each GuaGuaKa trail, recycles and drops faded ones, redraws if any trails existed, then
 * always sends message 2 to the view's handler.
 */
package com.welvotec.quanminyao.View;

class FrameUpdater implements Runnable {
	final GuaGuaKa view;

	FrameUpdater(GuaGuaKa guagua) {
		view = guagua;
	}

	public void run() {
		if (view.trails.size() != 0) {// 列表不为空时更新各项并重绘
			for (int i = 0; i < view.trails.size(); i++) {
				view.trails.get(i).age++;
				if (view.trails.get(i).isFaded()) {
					view.trails.get(i).bitmap.recycle();
					view.trails.remove(i);
					i--;
				}
			}

			view.postInvalidate();
		}
		view.handler.sendEmptyMessage(2);
	}
}
