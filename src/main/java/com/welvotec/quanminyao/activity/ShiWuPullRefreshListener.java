/*
 * Turns the two pull gestures of the scroll view into list loads: pull-down reloads page 1 as a
 * refresh, and pull-up asks for the next page of 10 as a load-more.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShiWuPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final CrowdfundingOpenShiWuActivity activity;

    ShiWuPullRefreshListener(CrowdfundingOpenShiWuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadList(1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Next page from the loaded count, e.g. 23 items give 23 / 10 + 1 = 3, so a partial last
        // page is requested again.
        activity.loadList((activity.items.size() / 10) + 1, true);
    }
}
