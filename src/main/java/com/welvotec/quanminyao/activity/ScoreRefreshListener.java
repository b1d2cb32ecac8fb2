/*
 * Maps pull gestures on the score list to ScoreActivity.loadPage. Pulling down reloads page 1, and
 * pulling up asks for the next 20-row page.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ScoreActivity activity;

	ScoreRefreshListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, 45 held rows gives 45 / 20 + 1 = page 3, and the load callback skips its
		// first 5 entries.
		activity.loadPage(activity.items.size() / 20 + 1, true);
	}

}
