/*
 * Helpers for shop and notice tests built on AppTestBase. pull moves a pull-to-refresh view's
 * inner content to its start or end, lays it out again and then feeds it a finger gesture. rows
 * and count look past the header and footer wrapper, so they count only the app's own rows.
 */
package com.welvotec.quanminyao.shop;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvotec.quanminyao.AppTestBase;

/** Shop and notice screens: pulls, toasts, the app's dialog and started screens. */
abstract class ShopTestBase extends AppTestBase {

    /** A finger pulling the view down at its top (reload) or, scrolled to its end, up (more). */
    static void pull(PullToRefreshBase<?> view, boolean down) {
        View inner = view.getRefreshableView();
        if (inner instanceof ListView) {
            ListView lv = (ListView) inner;
            // Pull-up selects the last data row: with 10 rows, no header and 1 footer, getCount is
            // 11, and 11 - 1 - 1 selects position 9.
            lv.setSelection(down ? 0 : lv.getCount() - 1 - lv.getFooterViewsCount());
        } else {
            // Other content must be a ViewGroup with a first child, and scrolling by that child's
            // height reaches its end.
            inner.scrollTo(0, down ? 0 : ((ViewGroup) inner).getChildAt(0).getHeight());
        }
        // Measuring at the current size and laying out again applies the new selection or scroll
        // before the touches arrive.
        inner.measure(View.MeasureSpec.makeMeasureSpec(inner.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(inner.getHeight(), View.MeasureSpec.EXACTLY));
        inner.layout(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Pull-down drags from y 10 to 400 and pull-up from 400 to 10, with each move 10 ms after
        // the last.
        float[] ys = down ? new float[] {10, 40, 60, 400} : new float[] {400, 370, 350, 10};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** The app's rows in a list (headers and footers left out). */
    static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(ListView list) {
        // A list with no adapter yet counts as 0 rows.
        return rows(list) == null ? 0 : rows(list).getCount();
    }

}
