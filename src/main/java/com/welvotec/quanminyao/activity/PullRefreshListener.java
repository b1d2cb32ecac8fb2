package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The record rows of CrowdfundingJiLuActivity are built locally, so a pull has nothing to fetch
 * and only ends the refresh.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CrowdfundingJiLuActivity activity;

	PullRefreshListener(CrowdfundingJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshView.onRefreshComplete();
	}
}
