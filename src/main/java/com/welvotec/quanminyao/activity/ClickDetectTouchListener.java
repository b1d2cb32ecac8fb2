/*
 * Treats a touch as a tap when the finger lifts close to where it went down. The down position is
 * kept in the activity's downX and downY fields, and a tap calls openBannerItem.
 */
package com.welvotec.quanminyao.activity;

import android.view.MotionEvent;
import android.view.View;

class ClickDetectTouchListener implements View.OnTouchListener {
	final JiFenShoppIngActivity activity;
	
	ClickDetectTouchListener(JiFenShoppIngActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The down coordinates live on the activity, so the ACTION_UP branch relies on an earlier
		// ACTION_DOWN in the same gesture having set them.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.downX = (int) event.getX();
			activity.downY = (int) event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// a movement of at most 10 px in each direction counts as a tap
			if ((activity.downY - y <= 10) && (y - activity.downY <= 10)
					&& (activity.downX - x <= 10) && (x - activity.downX <= 10)) {
				// Example: down at (100,50) and up at (108,45) differ by 8 and 5, so the item
				// opens; an up at (112,50) differs by 12 and does not.
				activity.openBannerItem();
			}
		}
		// Returning false leaves the event unconsumed, so the view still receives and handles it,
		// for example for swipes.
		return false;
	}
}
