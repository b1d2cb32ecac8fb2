/*
 * Maps pull gestures on the commodity list to page loads: pull-down reloads page 1 as a fresh
 * list, and pull-up asks for size / 10 + 1, so 13 held rows request page 2 and 20 request page 3.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 商品刷新监听
 *
 */
class CommodityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommodityActivity activity;

	CommodityRefreshListener(CommodityActivity activity) {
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
		activity.loadPage(activity.dataList.size() / 10 + 1, true);
	}

}
