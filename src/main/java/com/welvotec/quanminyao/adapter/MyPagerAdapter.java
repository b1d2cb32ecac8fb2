/*
 * Pages over a fixed list of prebuilt views. It adds the view at a position to the container when
 * the pager creates that page and removes it when the page is destroyed. The view itself serves as
 * the page key.
 */
package com.welvotec.quanminyao.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	private List<View> views;

	public MyPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A plain identity check is enough because instantiateItem returns the view itself as the
		// key.
		return arg0 == arg1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

}
