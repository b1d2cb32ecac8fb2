/*
 * Checks what the home screen hands to OnekeyShare: the app-wide share from the share icon, and a
 * per-card share after a cash or points win. `OnekeyShare.lastShown` holds the last sheet shown;
 * it is static, so `noSheetYet` clears it before each test and the null checks mean "nothing shown
 * in this test". Card shares depend on external storage: while it is not mounted only a toast
 * appears, and once mounted the sheet points at the shared card picture. Wins come from
 * `ShakeTest.winCard` with "shake.next" set.
 */
package com.welvotec.quanminyao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class ShareTest extends HomeTestBase {

    @Before
    public void noSheetYet() {
        // Resetting the static field keeps a sheet from an earlier test from satisfying this
        // test's checks.
        OnekeyShare.lastShown = null;
    }

    @Test
    public void theShareIconSharesTheAppWithItsLogo() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.imageview_share));
        OnekeyShare sheet = OnekeyShare.lastShown;
        assertEquals("/mnt/sdcard/QuanMinYao/ShareLogo/logo.png", sheet.imagePath);
        assertEquals("摇现金!摇现金!\n猛戳这里下载!", sheet.share("QQ").getText());
    }

    @Test
    public void eachCardSharesAPictureWithItsAmount() {
        StubServer.User u = signIn("13900000005", "pass1234");
        HomeActivity home = home();
        server.state.put("shake.next", "1");
        View cash = ShakeTest.winCard(home, this::shake);
        View share = cash.findViewById(R.id.imageview_item_getyes_share);
        tap(share);
        // Before the storage state is set to mounted, the card share is refused with a toast and
        // no sheet.
        assertEquals("SD卡不可用", toast());
        assertNull(OnekeyShare.lastShown);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(share);
        // The wait also requires the share view to be enabled again, so the sheet is read only
        // after the card's share handling has finished.
        waitFor("the cash share sheet", () -> OnekeyShare.lastShown != null && share.isEnabled());
        assertEquals("/mnt/sdcard/QuanMinYao/Share/shareYes.png", OnekeyShare.lastShown.imagePath);
        assertEquals("我在《全民摇》摇中了" + u.amount("money").toPlainString() + "元!",
                OnekeyShare.lastShown.share("QQ").getTitle());

        // Claiming the cash card clears the strip, so the next `winCard` returns the points card.
        tap(cash.findViewById(R.id.textview_item_getyes_src));
        server.state.put("shake.next", "2");
        View points = ShakeTest.winCard(home, this::shake);
        // Clears the cash sheet so the wait below can only be met by the points sheet.
        OnekeyShare.lastShown = null;
        tap(points.findViewById(R.id.imageview_item_getyes_share));
        waitFor("the points share sheet", () -> OnekeyShare.lastShown != null);
        // Only the start of the title is compared: the title continues after the points amount.
        assertTrue(OnekeyShare.lastShown.share("WechatMoments").getTitle()
                .startsWith("我在《全民摇》摇中了" + u.amount("points").toPlainString() + "金币"));
    }
}
