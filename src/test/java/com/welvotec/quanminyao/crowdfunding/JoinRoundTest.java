/*
 * Robolectric tests that drive a round's detail screen: opening it from the rounds grid or by id,
 * setting a share count, confirming a join, and opening the picture viewers. The detail helper
 * builds the activity and waits until the target-count field has text, which is how the tests know
 * the server reply has been shown. RoundRecordsTest and WonRoundTest reuse that helper. Each test
 * first creates a player with coin and point balances on the stub server, and later reads that
 * user back to check what a join spent.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.Crowdfunding_viewpager;
import com.welvotec.quanminyao.activity.GameCrowdfundingActivity;
import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.activity.TuPianActivity;

import backend.StubServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import uk.co.senab.photoview.PhotoView;

/** Job 2: a round's detail, the share count, joining and the picture viewers. */
public class JoinRoundTest extends CrowdfundingTestBase {

    /**
     * setup() takes the activity through create, start and resume. The wait loops until
     * crowdfundingcat_mubiaonum is filled, so callers can read the detail fields as soon as this
     * returns.
     */
    static CrowdfundingCatActivity detail(Intent intent) {
        CrowdfundingCatActivity cat = Robolectric.buildActivity(CrowdfundingCatActivity.class, intent).setup().get();
        waitFor("the detail", () -> !text(cat, R.id.crowdfundingcat_mubiaonum).isEmpty());
        return cat;
    }

    /**
     * Puts the id in the "id" extra, which is the same key the grid uses in the intent it starts
     * (OpenRoundsTest checks this).
     */
    static CrowdfundingCatActivity detail(String id) {
        return detail(new Intent().putExtra("id", id));
    }

    @Test
    public void joiningSpendsCoinsAndPointsDrawsTheSoldOutRoundAndUpdatesTheGrid() throws Exception {
        // The player starts with 10.00 coins (qmyb) and 100 points, enough for the two shares
        // bought below.
        StubServer.User user = player("10.00", "100");
        GameCrowdfundingActivity list = Robolectric.buildActivity(GameCrowdfundingActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.crowdfunding_listview);
        // The grid must hold its first page of ten rounds before an item click means anything.
        waitFor("the rounds", () -> grid.getAdapter().getCount() == 10);
        grid.performItemClick(null, 0, 0);
        // The intent is kept so the finished detail's result can later be delivered against it.
        Intent open = nextStarted();
        CrowdfundingCatActivity cat = detail(open);
        // The first round has two shares left, costs 1.00 coin plus 10 points per share, and has
        // none sold yet.
        assertEquals("2份", text(cat, R.id.crowdfundingcat_shengnum));
        assertEquals("1.00猫币10金币", text(cat, R.id.crowdfundingcat_money));
        assertEquals("0%", text(cat, R.id.crowdfundingcat_baifenbi));

        ((EditText) cat.findViewById(R.id.imageview_crowdfunding_num)).setText("5");
        // Typing 5 is capped to the two remaining shares, and the totals follow the cap: 2 × 10
        // points = 20 and 2 × 1.00 coins = 2.00.
        assertEquals("2", text(cat, R.id.imageview_crowdfunding_num));
        assertEquals("20金币", text(cat, R.id.textview_crowdfunding_jifen));
        assertEquals("2.00猫币", text(cat, R.id.textview_crowdfunding_money));
        cat.findViewById(R.id.textview_crowdfunding_sure).performClick();
        // Nothing is sent yet; the confirmation dialog first states the total cost.
        assertEquals("友情提示:\n本次参加将消耗20金币2.00猫币", dialog());
        // Confirming sends the join. The wait ends when the result dialog's button reads 朕知道了.
        confirmDialog();
        waitFor("the result", () -> "朕知道了".equals(text(dialogView(), R.id.textview_dialog_sure)));
        // The stub user's record holds the balances: 10.00 − 2.00 = 8.00 coins and 100 − 20 = 80
        // points.
        assertEquals("8.00", user.get("qmyb"));
        assertEquals("80", user.get("points"));

        // Dismissing the result dialog finishes the detail screen with a result.
        confirmDialog();
        assertTrue(cat.isFinishing());
        ShadowActivity result = shadowOf(cat);
        // Robolectric does not route the result back on its own, so the test hands the detail's
        // result code and intent to the grid. The grid then redraws the first card as won, because
        // buying both shares sold the round out.
        shadowOf(list).receiveResult(open, result.getResultCode(), result.getResultIntent());
        assertEquals("恭喜您胜出", text(grid.getAdapter().getView(0, null, grid), R.id.crowdfunding_zhongjiang));
    }

    @Test
    public void refusedJoinToastsItsReasonOrOffersRechargeForCoins() throws Exception {
        // 0.50 coins cannot pay the 1.00 coin of one share, while the 100 points can pay its 10
        // points.
        StubServer.User user = player("0.50", "100");
        CrowdfundingCatActivity cat = detail(openRoundId(0));
        ((EditText) cat.findViewById(R.id.imageview_crowdfunding_num)).setText("0");
        // A count of 0 is refused on the device with a toast, before any confirmation dialog
        // appears.
        cat.findViewById(R.id.textview_crowdfunding_sure).performClick();
        assertEquals("请输入数量", toast());

        ((EditText) cat.findViewById(R.id.imageview_crowdfunding_num)).setText("1");
        // The stub balances change between attempts while the screen stays open, so each refusal
        // comes from the server's answer to the join. This first one has points at 0.
        user.set("points", "0").set("qmyb", "5.00");
        cat.findViewById(R.id.textview_crowdfunding_sure).performClick();
        confirmDialog();
        // A refusal for missing points shows only as a toast.
        waitFor("the refusal", () -> "金币不够".equals(toast()));

        user.set("points", "100").set("qmyb", "0.50");
        cat.findViewById(R.id.textview_crowdfunding_sure).performClick();
        confirmDialog();
        // A refusal for missing coins comes as a dialog instead, and confirming it opens the
        // recharge screen.
        waitFor("the recharge offer", () -> "猫币不足".equals(dialog()));
        confirmDialog();
        assertEquals(MyMbActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Neither refused join changed the balances.
        assertEquals("0.50", user.get("qmyb"));
        assertEquals("100", user.get("points"));
    }

    @Test
    public void countButtonsKeepTheCountWithinOneAndTheRemainingShares() throws Exception {
        // The count buttons need no balance, so the player starts empty.
        player("0", "0");
        CrowdfundingCatActivity cat = detail(openRoundId(0));
        View plus = cat.findViewById(R.id.imageview_crowdfunding_jia);
        View minus = cat.findViewById(R.id.imageview_crowdfunding_jian);
        // Minus at a count of 1 leaves it at 1. Two presses of plus stop at the two remaining
        // shares.
        minus.performClick();
        assertEquals("1", text(cat, R.id.imageview_crowdfunding_num));
        plus.performClick();
        plus.performClick();
        assertEquals("2", text(cat, R.id.imageview_crowdfunding_num));
        assertEquals("20金币", text(cat, R.id.textview_crowdfunding_jifen));
        assertEquals("2.00猫币", text(cat, R.id.textview_crowdfunding_money));
        // Going from 2 back to 1 recomputes the totals for one share.
        minus.performClick();
        assertEquals("1", text(cat, R.id.imageview_crowdfunding_num));
        assertEquals("1.00猫币", text(cat, R.id.textview_crowdfunding_money));
    }

    @Test
    public void picturesOpenTheImageViewersAndATapClosesThem() throws Exception {
        player("0", "0");
        String id = openRoundId(0);
        CrowdfundingCatActivity cat = detail(id);
        // Tapping the main picture starts the big viewer with the goods image URL, which the stub
        // server builds from the round id.
        cat.findViewById(R.id.crowdfundingcat_images).performClick();
        Intent big = nextStarted();
        assertEquals("http://images.sbob.example/goods/" + id + ".png", big.getStringExtra("url"));
        TuPianActivity picture = Robolectric.buildActivity(TuPianActivity.class, big).setup().get();
        PhotoView photo = picture.findViewById(R.id.image);
        // The PhotoView's tap listener is called directly with a tap at the photo's centre. That
        // tap finishes the viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(picture.isFinishing());

        ListView details = cat.findViewById(R.id.listview_crowdfundingdetial);
        // Position 1 of the detail list opens the pager viewer with every detail image URL in
        // "list". The pager starts on the clicked picture, index 1.
        details.performItemClick(null, 1, 0);
        Intent pages = nextStarted();
        assertEquals(Crowdfunding_viewpager.class.getName(), pages.getComponent().getClassName());
        assertEquals(Arrays.asList("http://images.sbob.example/detail/" + id + "_1.png",
                "http://images.sbob.example/detail/" + id + "_2.png"), pages.getStringArrayListExtra("list"));
        Crowdfunding_viewpager viewer = Robolectric.buildActivity(Crowdfunding_viewpager.class, pages).setup().get();
        ViewPager pager = viewer.findViewById(R.id.crowdfunding_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The back image finishes the pager viewer.
        viewer.findViewById(R.id.imageview_goback).performClick();
        assertTrue(viewer.isFinishing());
    }
}
