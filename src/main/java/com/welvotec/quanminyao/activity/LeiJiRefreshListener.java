/*
 * Pull-to-refresh listener for LeiJiMbActivity's list. Pulling down reloads page 1, and pulling up
 * requests the next page; true is passed only for the pull-up load.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LeiJiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final LeiJiMbActivity activity;
	
	LeiJiRefreshListener(LeiJiMbActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1, false);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pages hold 20 rewards: with 40 loaded, 40 / 20 + 1 asks for page 3, and with 45 loaded
		// it also asks for page 3.
		activity.loadPage(activity.rewards.size() / 20 + 1, true);
	}
}
