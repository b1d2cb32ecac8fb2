/*
 * Runs one progress check on a copy of the scratch bitmap; the revealed flag makes a run that
 * overlaps another return at once, and a passing check hands off to the card's handler with
 * message 1.
 */
package com.welvotec.quanminyao.View;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Counts the transparent pixels and finishes the card once more than 75% is scratched off
 */
class ScratchChecker implements Runnable {
	final GuaGuaKa card;

	ScratchChecker(GuaGuaKa card) {
		this.card = card;
	}

	@Override
	public void run() {
		if (card.finished || card.revealed)
			return;
		card.revealed = true;
		float progress = 0;
		int width = card.viewWidth;
		int height =card. viewHeight;
		float total = width * height;

		Bitmap bitmap = Bitmap.createBitmap(card.scratchBitmap);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				int color = bitmap.getPixel(i, j);
				if (color == Color.TRANSPARENT)
					progress++;
			}
		}

		bitmap.recycle();
		// The percentage is truncated to an int: 7,600 clear pixels of 10,000 gives 76 and
		// finishes, while 7,599 gives 75 and does not; an empty or zero-sized view never finishes.
		if (progress > 0 && total > 0 && (int) ((progress * 100.0f) / total) > 75) {
			card.finished = true;
			card.postInvalidate();
			card.handler.sendEmptyMessage(1);
		}

		card.revealed = false;
	}
}
