/*
 * Advances the banner's pager by one page each time it runs. While auto-scroll stays enabled, it
 * posts itself again on the banner's handler after the shared interval.
 */
package com.welvotec.quanminyao.Tools;

class BannerAutoScrollTask implements Runnable {
	final BannerController banner;
	
	BannerAutoScrollTask(BannerController advController) {
		banner = advController;
	}
	
	@Override
	public void run() {
		int currentItem = banner.viewPager.getCurrentItem();
		// When the flag is false the task neither moves the page nor posts again, so the chain of
		// posts ends.
		if (banner.autoScrollEnabled) {
			banner.viewPager.setCurrentItem(currentItem + 1);
			banner.autoScrollHandler.postDelayed(banner.autoScrollTask,
					BannerController.AUTO_SCROLL_INTERVAL_MS);
		}
	}
}
