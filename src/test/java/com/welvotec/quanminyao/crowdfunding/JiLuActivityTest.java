/*
 * Builds the records list screen without a sign-in and checks its rows: the count, the text of
 * three rows and the picture loaded into the first.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingJiLuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 8: the other version's records screen. */
public class JiLuActivityTest extends CrowdfundingTestBase {

    @Test
    public void showsItsRecordRows() {
        CrowdfundingJiLuActivity a = Robolectric.buildActivity(CrowdfundingJiLuActivity.class).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.crowdfunding_jilu);
        // The pull-to-refresh list wraps its adapter for header views, so the rows come from the
        // wrapped adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        // Three rows, so indexes 0 to 2 below cover all of them.
        assertEquals(3, rows.getCount());
        View first = rows.getView(0, null, null);
        // The first row shows how much is left, the second a masked winner number, and the third
        // that the user won.
        assertEquals("还剩：1份", text(first, R.id.crowdfunding_number));
        assertEquals("130*****000", text(rows.getView(1, null, null), R.id.crowdfunding_zhongjiang));
        assertEquals("恭喜您胜出", text(rows.getView(2, null, null), R.id.crowdfunding_zhongjiang));
        // the row's own picture, fetched from the stand-in (64 px square), not the placeholder
        ImageView image = first.findViewById(R.id.crowdfunding_imageviews);
        // The picture arrives after setup returns, so its width is polled.
        waitFor("the row's picture", () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
    }
}
