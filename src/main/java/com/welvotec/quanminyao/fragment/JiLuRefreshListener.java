/*
 * Maps the record list's pull gestures to CrowdfundingJiLuFragment.loadPage: pulling down asks for
 * page 1, and pulling up asks for the next page with the flag set true.
 */
package com.welvotec.quanminyao.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JiLuRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CrowdfundingJiLuFragment fragment;

    JiLuRefreshListener(CrowdfundingJiLuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Counts 20 records per page: 40 loaded gives 40/20 + 1 = 3.
		fragment.loadPage((fragment.records.size()/20) + 1, true);
	}
}
