/*
 * Maps pulls on the XiaoHaoMb list to XiaoHaoMbActivity.fetchPage. Pulling down reloads page 1,
 * and pulling up asks for the next 20-record page.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class XiaoHaoMbRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final XiaoHaoMbActivity activity;

	XiaoHaoMbRefreshListener(XiaoHaoMbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.fetchPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, 23 records held gives 23 / 20 + 1 = page 2.
		activity.fetchPage(activity.records.size() / 20 + 1, true);
	}

}
