/*
 * Pull-to-refresh listener for JiFenShoppIngActivity's scroll view. Pulling down reloads page 1
 * with loadMore false, and pulling up requests the next page of 10 with loadMore true.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShoppingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final JiFenShoppIngActivity activity;
	
	ShoppingRefreshListener(JiFenShoppIngActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadShopList(1, false);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// With 23 items held, 23 / 10 + 1 asks for page 3 again, and ShoppingListLoadListener
		// keeps only that page's unseen items.
		activity.loadShopList(activity.shopItems.size() / 10 + 1, true);
	}
}
