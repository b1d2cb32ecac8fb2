/*
 * Pull-to-refresh handler for CrowdfundingYesKaiJiangActivity. Pulling down reloads page 1, and
 * pulling up requests the next page of 10.
 */
package com.welvotec.quanminyao.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class YesLotteryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CrowdfundingYesKaiJiangActivity activity;


    YesLotteryRefreshListener(CrowdfundingYesKaiJiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestPage(1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: 25 rewards held gives 25/10 + 1 = 3, so the partial page 3 is fetched again.
        activity.requestPage((activity.rewards.size() / 10) + 1, true);
    }
}
