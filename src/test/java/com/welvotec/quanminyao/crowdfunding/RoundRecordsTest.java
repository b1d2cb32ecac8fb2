/*
 * Robolectric tests of the participation-records panel inside a round's detail screen. Tapping the
 * records image switches the title and shows a pull-to-refresh list that the server fills page by
 * page, and back returns to the detail. The records helper waits for the expected row count and
 * also for the app's single request queue to be empty, read through its mCurrentRequests field.
 * That way a pull-up is never issued while an earlier request is still running.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.engine.SingleRequestQueue;

import backend.StubServer;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: the participation records of a round, in its detail screen. */
public class RoundRecordsTest extends CrowdfundingTestBase {

    @Test
    public void recordsListTheSharesBoughtWithPagingAndBackReturnsToTheDetail() throws Exception {
        player("0", "0");
        // The second open round, index 1, has 20 records on the first page and 25 in all.
        CrowdfundingCatActivity cat = JoinRoundTest.detail(openRoundId(1));
        cat.findViewById(R.id.crowdfunding_image).performClick();
        assertEquals("参与记录", text(cat, R.id.crowdfunding_xiaobodatitle));
        ListAdapter rows = records(cat, 20);
        View first = rows.getView(0, null, null);
        // The first row's phone number is masked, and the second row shows a nickname instead.
        assertEquals("139*****000", text(first, R.id.crowdfunding_phonenumber));
        assertEquals("参加1份", text(first, R.id.crowdfunding_text));
        assertEquals("玩家1", text(rows.getView(1, null, null), R.id.crowdfunding_phonenumber));

        // Pulling up adds the remaining 5 rows, giving 25.
        pullUp(cat.findViewById(R.id.crowdfunding_listview_jilu));
        waitFor("the second page", () -> rows.getCount() == 25);

        // Back while the records are shown restores the detail title rather than finishing the
        // activity.
        cat.onBackPressed();
        assertEquals("齐开得胜", text(cat, R.id.crowdfunding_xiaobodatitle));
    }

    @Test
    public void recordsStillShowWhenTheDetailFailedToLoad() throws Exception {
        player("0", "0");
        String id = openRoundId(1);
        // The stub refuses the detail's image-list request with 系统繁忙, and the screen toasts that
        // text.
        server.on("sbob!getImgList.action", c -> StubServer.refuse("系统繁忙"));
        CrowdfundingCatActivity cat = Robolectric.buildActivity(CrowdfundingCatActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitFor("the refusal", () -> "系统繁忙".equals(toast()));
        // The records still open and load. The first row's gif stays GONE.
        cat.findViewById(R.id.crowdfunding_image).performClick();
        View first = records(cat, 20).getView(0, null, null);
        assertEquals(View.GONE, first.findViewById(R.id.crowdfundingjilu_gif).getVisibility());
    }

    /** The record rows once the first page has arrived (the app's adapter, without the list's header). */
    private static ListAdapter records(CrowdfundingCatActivity cat, int count) {
        // The records list view exists only once the panel is on screen, so the lookup waits for
        // it first.
        waitFor("the records", () -> cat.findViewById(R.id.crowdfunding_listview_jilu) != null);
        PullToRefreshListView list = cat.findViewById(R.id.crowdfunding_listview_jilu);
        // The list's adapter is a HeaderViewListAdapter, and the rows being counted are those of
        // the wrapped adapter.
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getRefreshableView().getAdapter())
                .getWrappedAdapter();
        // The page asks for page 1 twice; a later page is asked for once both replies are in.
        waitFor("the records", () -> rows.getCount() == count
                && CrowdfundingTestBase.<Set<?>>field(SingleRequestQueue.getInstance(cat), "mCurrentRequests").isEmpty());
        return rows;
    }
}
