/*
 * Maps pulls on the withdrawal list to TiXianJingDuActivity.fetchPage. Pulling down reloads page
 * 1, and pulling up asks for the next five-record page.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TiXianRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final TiXianJingDuActivity activity;

	TiXianRefreshListener(TiXianJingDuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.fetchPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, 7 records held gives 7 / 5 + 1 = page 2.
		activity.fetchPage(activity.records.size() / 5 + 1, true);
	}

}
