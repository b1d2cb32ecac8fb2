/*
 * Checks the version check from two places against the stub server's `latestVersion`. Opening the
 * home screen with a newer server version brings up an update dialog, while a manual check from
 * settings with the same version only shows a toast. `dialogText` returns the message of the
 * latest dialog only while it is showing, and null otherwise.
 */
package com.welvotec.quanminyao.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.BaseSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckTest extends HomeTestBase {

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as no dialog, so a stale dialog cannot
        // satisfy the checks.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.textview_dialog_msg)).getText().toString();
    }

    @Test
    public void aNewerVersionOffersTheUpdateOnHome() {
        // The test expects version 2 to be newer than the installed app.
        server.latestVersion = 2;
        home();
        waitFor("the update offer", () -> "有新版本!\n是否更新新版本?".equals(dialogText()));
        assertEquals("更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_dialog_sure)).getText().toString());
    }

    @Test
    public void theSameVersionIsReportedUpToDateOnAManualCheckFromSettings() {
        signIn("13900000004", "pass1234");
        BaseSetActivity settings = Robolectric.buildActivity(BaseSetActivity.class).setup().get();
        tap(settings.findViewById(R.id.relativelayout_baseset_numset));
        waitFor("the answer", () -> "已经是最新版本!".equals(toast()));
        // The up-to-date answer must come as a toast alone, with no dialog left showing.
        assertEquals(null, dialogText());
    }
}
