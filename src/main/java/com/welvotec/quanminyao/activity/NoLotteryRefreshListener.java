/*
 * Maps pulls on the undrawn list to loads: pull-down reloads page 1 without loadMore, and pull-up
 * asks for items.size() / 10 + 1 with loadMore, so 9 held rows request page 1 again and 10 rows
 * request page 2.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 未开奖产品刷新监听
 *
 */
class NoLotteryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CrowdfundingNoKaiJiangActivity activity;

	NoLotteryRefreshListener(CrowdfundingNoKaiJiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新逻辑
		activity.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多逻辑
		activity.loadPage(activity.items.size() / 10 + 1, true);
	}

}
