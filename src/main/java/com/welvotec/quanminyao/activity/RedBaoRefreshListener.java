/*
 * Pull-to-refresh callbacks for the scroll view: pulling down reloads page 1, and pulling up asks
 * the activity for the next page.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**

 配置列表上下拉刷新回调
 *程序名：全民摇
 */
class RedBaoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final CrowdfundingOpenRedBaoActivity activity;

	RedBaoRefreshListener(CrowdfundingOpenRedBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

		// Treats the list as pages of ten: with 23 items loaded, 23 / 10 + 1 requests page 3.
		activity.loadPage(activity.items.size() / 10 + 1, true);
	}
}
