/*
 * Pages over a fixed list of views through the View-based PagerAdapter callbacks, adding and
 * removing each view directly on the ViewPager and using the view as its own key. No paging state
 * is kept: saveState returns null and restoreState does nothing.
 */
package com.welvotec.quanminyao.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	/**
	 * Only detaches the view from the pager; the list still holds it for when the page is created
	 * again.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(views.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * The view returned here is the key that the pager later passes to isViewFromObject and
	 * destroyItem.
	 */
	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(views.get(arg1));
		return views.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return (arg0 == arg1);
	}

	@Override
	public Parcelable saveState() {

		return null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

}
