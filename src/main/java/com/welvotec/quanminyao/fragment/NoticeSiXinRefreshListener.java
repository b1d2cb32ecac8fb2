/*
 * Pull down reloads page 1 of messages, and pull up requests the page after the full pages already
 * held.
 */
package com.welvotec.quanminyao.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeSiXinRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NoticeSiXinFragment fragment;

	NoticeSiXinRefreshListener(NoticeSiXinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadMessages(1, false);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// With 40 rows this asks for page 3, and with 39 rows it asks for page 2 again.
		fragment.loadMessages(1 + fragment.dataList.size() / 20, true);
	}
}
