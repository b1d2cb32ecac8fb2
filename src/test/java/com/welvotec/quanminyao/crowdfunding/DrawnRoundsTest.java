/*
 * Opens the drawn rounds screen, whose goods and red packet lists live in embedded tab activities,
 * and checks their cards, paging, item clicks and the switch to the records screen. The embedded
 * activities need allowEmbeddedActivities before the host is built, and they are reached through
 * tab with the host's manager field. The end of the test checks that each host passes resume and
 * destroy on to its tabs.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.CrowdfundingJiLusActivity;
import com.welvotec.quanminyao.activity.CrowdfundingOpensActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: the drawn rounds, goods and red packets. */
public class DrawnRoundsTest extends CrowdfundingTestBase {

    @Test
    public void drawnTabsListGoodsAndRedPacketsWithPagingAndOpenTheirDetails() throws Exception {
        player("0", "0");
        // Must run before setup, since setup launches the embedded tabs.
        allowEmbeddedActivities();
        ActivityController<CrowdfundingOpensActivity> screen = Robolectric.buildActivity(CrowdfundingOpensActivity.class).setup();
        CrowdfundingOpensActivity a = screen.get();
        Activity goodsTab = tab(a, "manager", "1");
        GridView goods = goodsTab.findViewById(R.id.crowdfundingopen_listview);
        GridView reds = tab(a, "manager", "2").findViewById(R.id.crowdfundingopen_listview);
        // The goods tab loads a first page of 10 and the red packet tab loads 2; both load on
        // their own, so the test polls.
        waitFor("both tabs", () -> goods.getAdapter().getCount() == 10 && reds.getAdapter().getCount() == 2);
        View goodsCard = goods.getAdapter().getView(0, null, goods);
        assertEquals("已开奖品1", text(goodsCard, R.id.crowdfunding_title));
        // The winner's number is shown masked, with its middle digits replaced by stars.
        assertEquals("恭喜139*****000胜出", text(goodsCard, R.id.crowdfunding_zhongjiang));
        View redCard = reds.getAdapter().getView(0, null, reds);
        assertEquals("8.00", text(redCard, R.id.crowdfunding_money));
        assertEquals("恭喜139*****000胜出", text(redCard, R.id.crowdfunding_zhongjiang));

        pullUp(goodsTab.findViewById(R.id.crowdfundingopen_scrollview));
        // Pulling up at the end loads the next page, which adds one more drawn good for 11 in all.
        waitFor("the second page", () -> goods.getAdapter().getCount() == 11);

        // Position 1 is the second red packet; its id must equal index 12 of the server's drawn
        // list.
        reds.performItemClick(redCard, 1, 0);
        Intent detail = nextStarted();
        assertEquals(CrowdfundingCatActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rounds(2).getJSONObject(12).getString("id"), detail.getStringExtra("id"));

        a.findViewById(R.id.textopen_02).performClick();
        // Tapping the second tab label moves the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.crowdfunding_jilu_pager)).getCurrentItem());
        a.findViewById(R.id.crowdfunding_myopenimage).performClick();
        Intent mine = nextStarted();
        assertEquals(CrowdfundingJiLusActivity.class.getName(), mine.getComponent().getClassName());
        // The records screen is told in "falg" which page to show; "2" is expected to open page 1.
        assertEquals("2", mine.getStringExtra("falg"));
        ActivityController<CrowdfundingJiLusActivity> records = Robolectric.buildActivity(CrowdfundingJiLusActivity.class, mine).setup();
        assertEquals(1, ((ViewPager) records.get().findViewById(R.id.crowdfunding_jilu_pager)).getCurrentItem());

        // the hosts hand their own lifecycle on to the screens in their tabs
        assertTrue((Boolean) ReflectionHelpers.getField(tab(a, "manager", "2"), "mResumed"));
        // The records host keeps its tabs in a field with another name, localActivityManager, and
        // tab 3 is reached there.
        Activity myWins = tab(records.get(), "localActivityManager", "3");
        assertTrue((Boolean) ReflectionHelpers.getField(myWins, "mResumed"));
        screen.pause().stop().destroy();
        records.pause().stop().destroy();
        // goodsTab was fetched well before the pause, so its destroyed flag shows that the host
        // passed destroy on.
        assertTrue(goodsTab.isDestroyed() && myWins.isDestroyed());
    }
}
