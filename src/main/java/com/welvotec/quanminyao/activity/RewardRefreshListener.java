/*
 * Turns the reward list's pull gestures into page loads on RewardActivity.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RewardRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final RewardActivity activity;

	RewardRefreshListener(RewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page number comes from the loaded count at 20 per page. For example, 40 items
		// give 40/20+1 = 3, and 45 items also give 3 because of integer division.
		activity.loadPage(activity.items.size() / 20 + 1, true);
	}
}
