/*
 * Checks how the app starts: the Application is AppContext, the launcher entry is WelcomeActivity,
 * and Welcome hands over to HomeActivity and finishes.
 */
package com.welvotec.quanminyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.WelcomeActivity;
import com.welvotec.quanminyao.commen.AppContext;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherRunsUnderAppContextAndHandsOverToHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that answers the MAIN/LAUNCHER query for this package is taken as the
        // launcher.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(WelcomeActivity.class.getName(), launcher.activityInfo.name);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // In paused looper mode, delayed posts run only as the clock is advanced. Idling 2100 ms
        // lets anything Welcome posted within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Building Home from the intent Welcome started checks that Home can be set up from that
        // intent without throwing.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
