/*
 * Pull-to-refresh handler for DepleteMoneyActivity. Pulling down reloads page 1 with loadMore
 * false, and pulling up asks for the next page of 20.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DepleteMoneyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DepleteMoneyActivity activity;


    DepleteMoneyRefreshListener(DepleteMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestRecords(1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: 20 items held gives 20/20 + 1 = 2.
        activity.requestRecords((activity.items.size() / 20) + 1, true);
    }
}
