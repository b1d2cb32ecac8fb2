/*
 * A Robolectric test of the my-draws screen, whose three tabs are activities embedded through the
 * screen's localActivityManager field. The test joins one round with both of its shares and eleven
 * second-page rounds with one share each. It then reads each tab's rows, pages the not-drawn tab,
 * and follows taps into the detail screen. The list and rows helpers reach past the
 * pull-to-refresh wrapper and the header adapter to the app's own row adapter.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.CrowdfundingJiLusActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 5: my draws, in three tabs: not drawn, drawn and my wins. */
public class MyDrawsTest extends CrowdfundingTestBase {

    @Test
    public void tabsListTheRoundsIJoinedWithPagingAndOpenTheirDetails() throws Exception {
        player("20.00", "200");
        String won = openRoundId(0);
        // Buying both remaining shares of the first open round makes it the single drawn round,
        // and that round is won.
        join(won, 2);
        JSONArray open = rounds(1);
        // Eleven joined, undrawn rounds are one more than a page of ten, so the not-drawn tab
        // needs a second page.
        for (int i = 0; i < 11; i++) {
            join(open.getJSONObject(i).getString("id"), 1);
        }
        allowEmbeddedActivities();
        CrowdfundingJiLusActivity a = Robolectric.buildActivity(CrowdfundingJiLusActivity.class,
                new Intent().putExtra("falg", "1")).setup().get();
        // The tabs are looked up by the ids "1" (not drawn), "2" (drawn) and "3" (my wins).
        Activity notDrawn = tab(a, "localActivityManager", "1");
        Activity wins = tab(a, "localActivityManager", "3");
        ListAdapter waiting = rows(notDrawn);
        ListAdapter drawn = rows(tab(a, "localActivityManager", "2"));
        ListAdapter mine = rows(wins);
        // The first page is ten undrawn rows, and the won round appears both under drawn and under
        // my wins.
        waitFor("the three tabs", () -> waiting.getCount() == 10 && drawn.getCount() == 1 && mine.getCount() == 1);
        View row = waiting.getView(0, null, null);
        assertEquals("参加:10金币1.00猫币", text(row, R.id.item_text_xiaohao_crowdfunding));
        assertEquals("待开奖", text(row, R.id.item_text_zhuangtai_crowdfunding));
        row = drawn.getView(0, null, null);
        assertEquals("参加:20金币2.00猫币", text(row, R.id.item_text_xiaohao_crowdfunding));
        assertEquals("恭喜您胜出", text(row, R.id.item_text_zhuangtai_crowdfunding));
        // A won row shows its unclaimed badge.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageview_linqu_crowdfunding_weilingqu).getVisibility());

        // Pulling up loads the eleventh undrawn round.
        pullUp(list(notDrawn));
        waitFor("the second page", () -> waiting.getCount() == 11);

        // Position 1 is the first row after the list's header. In the wins tab it opens the won
        // round with "falg" "0".
        list(wins).getRefreshableView().performItemClick(null, 1, 0);
        Intent detail = nextStarted();
        assertEquals(won, detail.getStringExtra("id"));
        assertEquals("0", detail.getStringExtra("falg"));

        // From the not-drawn tab, the same tap opens the detail with "falg" "11".
        list(notDrawn).getRefreshableView().performItemClick(null, 1, 0);
        detail = nextStarted();
        assertEquals(CrowdfundingCatActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("falg"));
        // The getHistory calls are counted so the reload can be seen as exactly one more call.
        int loads = server.calls("sbob!getHistory.action").size();
        // A result with code 11 makes the screen reload, and the not-drawn tab drops back to its
        // first page of ten.
        shadowOf(a).receiveResult(detail, 11, new Intent());
        waitFor("the reload", () -> server.calls("sbob!getHistory.action").size() == loads + 1);
        waitFor("the first page again", () -> waiting.getCount() == 10);
    }

    private static PullToRefreshListView list(Activity tab) {
        return tab.findViewById(R.id.crowdfundingnokaijiang_listview);
    }

    private static ListAdapter rows(Activity tab) {
        // getRefreshableView is the plain ListView inside the pull-to-refresh widget.
        ListView lv = list(tab).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }
}
