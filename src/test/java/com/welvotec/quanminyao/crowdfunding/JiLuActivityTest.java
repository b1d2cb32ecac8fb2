package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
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
        ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("还剩：1份", text(rows.getView(0, null, null), R.id.crowdfunding_number));
        assertEquals("恭喜您胜出", text(rows.getView(2, null, null), R.id.crowdfunding_zhongjiang));
    }
}
