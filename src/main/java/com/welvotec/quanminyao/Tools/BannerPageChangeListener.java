/*
 * Keeps the looping carousel resting on a real entry and refreshes the indicator. When scrolling
 * settles on the trailing copy it jumps without animation to index 1, and on the leading copy it
 * jumps to count minus 2; it then writes "current/total". Only scroll-state changes are handled;
 * selection and scroll progress are ignored.
 */
package com.welvotec.quanminyao.Tools;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final BannerController banner;
	
	BannerPageChangeListener(BannerController banner) {
		this.banner = banner;
	}
	
	@Override
	public void onPageSelected(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE: {
				
				// 滚动到首尾的占位页时跳回对应的真实页
				if (banner.viewPager.getCurrentItem() == (banner.viewPager
						.getAdapter().getCount() - 1)
						&& banner.viewPager.getChildCount() > 1) {
					// With 5 pages for URLs A, B, C, resting on index 4 (the copy of A) jumps to
					// 1, and resting on index 0 (the copy of C) jumps to 3.
					banner.viewPager.setCurrentItem(1, false);
				}
				else if (banner.viewPager.getCurrentItem() == 0
						&& banner.viewPager.getChildCount() > 1) {
					banner.viewPager.setCurrentItem(
							banner.viewPager.getAdapter().getCount() - 2, false);
				}
				// Real pages start at index 1, so the index is already the 1-based position; for
				// example, index 2 with three URLs shows 2/3.
				int currentItem = banner.viewPager.getCurrentItem();
				if (currentItem != 0
						&& currentItem != banner.viewPager.getAdapter().getCount() - 1) {
					banner.indicatorText
							.setText(currentItem + "/"
									+ banner.imageUrls.length);
				}
				
				break;
			}
			case ViewPager.SCROLL_STATE_DRAGGING:
			case ViewPager.SCROLL_STATE_SETTLING: {
				
				break;
			}
		}
	}
}
