/*
 * Robolectric tests of the open-rounds screen. One covers a grid of rounds paged by pulling up its
 * scroll view; the other covers a banner pager whose taps open either a web link or a round. Taps
 * reach the pager's recorded touch listener as a down event and an up event. A swipe is a fake
 * drag split over six 16 ms steps of the main looper, so the pager measures a speed as well as a
 * distance.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.GameCrowdfundingActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the open rounds with their banner pager. */
public class OpenRoundsTest extends CrowdfundingTestBase {

    @Test
    public void gridListsOpenRoundsPagesOnPullUpAndOpensADetail() throws Exception {
        // Browsing needs no balance.
        player("0", "0");
        GameCrowdfundingActivity a = Robolectric.buildActivity(GameCrowdfundingActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.crowdfunding_listview);
        // The first page holds ten rounds, and each card shows title, cost and shares left.
        waitFor("the first page", () -> grid.getAdapter().getCount() == 10);
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("奖品1", text(card, R.id.crowdfunding_title));
        assertEquals("10金币1.00猫币", text(card, R.id.crowdfunding_xiaohao));
        assertEquals("还剩：2份", text(card, R.id.crowdfunding_number));
        // The third card's price reads 7.00元.
        assertEquals("7.00元", text(grid.getAdapter().getView(2, null, grid), R.id.crowdfunding_money));

        // The first pull-up adds the last two rounds, giving 12. The second finds nothing, toasts,
        // and leaves the count at 12.
        pullUp(a.findViewById(R.id.crowdfunding_scrollview));
        waitFor("the second page", () -> grid.getAdapter().getCount() == 12);
        pullUp(a.findViewById(R.id.crowdfunding_scrollview));
        waitFor("the end of the list", () -> "没有更多数据啦！".equals(toast()));
        assertEquals(12, grid.getAdapter().getCount());

        // The click passes the round id as "id" and the grid position as "item_id", here "0".
        grid.performItemClick(card, 0, 0);
        Intent detail = nextStarted();
        assertEquals(CrowdfundingCatActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(openRoundId(0), detail.getStringExtra("id"));
        assertEquals("0", detail.getStringExtra("item_id"));
    }

    @Test
    public void bannerTapOpensItsLinkOrItsRound() throws Exception {
        player("0", "0");
        GameCrowdfundingActivity a = Robolectric.buildActivity(GameCrowdfundingActivity.class).setup().get();
        TextView counter = a.findViewById(R.id.crowdfunding_pager_text);
        ViewPager pager = a.findViewById(R.id.crowdfunding_viewpager);
        // The counter reads position/total, so 1/2 means two banners with the first one shown.
        waitFor("the banners", () -> "1/2".equals(counter.getText().toString()));

        // The first banner is a link. Tapping it starts an ACTION_VIEW intent with the URL and
        // reports the view once to banner!look.action.
        tap(pager);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.api-host.example/crowdfunding.html", link.getDataString());
        waitFor("the link's report", () -> server.calls("banner!look.action").size() == 1);

        // once in, the pager scrolls to the first banner as the device draws
        drawFrames(pager, 40);
        pager.beginFakeDrag();
        for (int move = 0; move < 6; move++) {
            // a finger moving over a few frames, so the pager sees its speed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each step moves a tenth of the pager's width to the left, six tenths in all, toward
            // the next banner.
            pager.fakeDragBy(-pager.getWidth() * 0.1f);
        }
        pager.endFakeDrag();
        drawFrames(pager, 40); // the pager settles
        // The second banner is a round, and tapping it opens the first open round's detail.
        assertEquals("2/2", counter.getText().toString());
        tap(pager);
        Intent detail = nextStarted();
        assertEquals(CrowdfundingCatActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(openRoundId(0), detail.getStringExtra("id"));
    }

    /**
     * The up event comes 80 ms after the down and only 4 px right and 3 px down from it. Both go
     * straight to the listener, bypassing the view's own onTouchEvent.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener l = shadowOf(v).getOnTouchListener();
        l.onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        l.onTouch(v, MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 104, 53, 0));
    }
}
