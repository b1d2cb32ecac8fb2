/*
 * Maps pulls on the lottery records list to loads: pull-down reloads page 1 without loadMore, and
 * pull-up requests items.size() / 10 + 1 with loadMore, so 10 held rows ask for page 2 and 25 ask
 * for page 3.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新我的开奖列表监听
 *
 */
class MyLotteryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CrowdfundingMyKaiJiangActivity activity;

	MyLotteryRefreshListener(CrowdfundingMyKaiJiangActivity activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1, false);
	}

	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(activity.items.size() / 10 + 1, true);
	}

}
