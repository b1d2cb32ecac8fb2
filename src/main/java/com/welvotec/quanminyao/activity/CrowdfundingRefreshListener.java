/*
 * Connects the pull-to-refresh scroll view to loadPage: pulling down reloads page 1 as a fresh
 * load, and pulling up requests the next page as a load-more.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CrowdfundingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final GameCrowdfundingActivity activity;

    CrowdfundingRefreshListener(GameCrowdfundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadPage(1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The next page assumes 10 entries per page, e.g. 23 items gives page 3.
        activity.loadPage(activity.items.size() / 10 + 1, true);
    }
}
