/*
 * Pull down reloads page 1 and replaces the notice list, and pull up asks for the next page of 20.
 */
package com.welvotec.quanminyao.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeGonggaoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NoticeGonggaoFragment fragment;

	NoticeGonggaoRefreshListener(NoticeGonggaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadNotices(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With 45 rows this asks for page 3, the partial page, and the load listener skips the 5
		// entries already held.
		this.fragment.loadNotices(1 + this.fragment.dataList.size() / 20, true);
	}
}
