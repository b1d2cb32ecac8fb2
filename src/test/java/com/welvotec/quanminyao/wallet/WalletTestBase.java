package com.welvotec.quanminyao.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import backend.StubServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.model.PasswordEncoder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A signed-in user with a wallet, and a finger on the wallet's pull-to-refresh lists. */
abstract class WalletTestBase extends AppTestBase {

    /** A signed-in user holding these balances, with the trade password "123456" set. */
    StubServer.User wallet(String money, String points, String qmyb) {
        StubServer.User u = signIn("13900000009", "secret9");
        u.set("money", money).set("points", points).set("qmyb", qmyb)
                .set("tradepass", PasswordEncoder.encode("123456".getBytes()));
        AppContext.getInstance().getDataCache().loadFromJson(u.data);
        return u;
    }

    /** The row the list shows at this position. */
    static View row(PullToRefreshListView list, int position) {
        ListView lv = list.getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(position, null, lv);
    }

    static int rows(PullToRefreshListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
        return a == null ? 0 : a.getWrappedAdapter().getCount();
    }

    /**
     * Drags the list down (reload) or, scrolled to its end, up (more), then lets its scroll
     * animation run until the condition holds.
     */
    static void pull(PullToRefreshListView list, boolean down, String what, BooleanSupplier until) {
        ListView lv = list.getRefreshableView();
        for (int i = 0; !down && i < 50 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.scrollListBy(300);
        }
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, h = list.getHeight() - 8;
        float[] ys = down ? new float[] {10, 40, 80, h} : new float[] {h, h - 30, h - 70, 10};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        for (int i = 0; i < 400 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(5);
        }
        waitFor(what, until);
    }
}
