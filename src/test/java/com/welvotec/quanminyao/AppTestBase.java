package com.welvotec.quanminyao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import backend.StubServer;

import com.android.volley.RequestQueue;

import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.SingleRequestQueue;
import com.welvotec.quanminyao.model.PasswordEncoder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Tests that drive the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // SharedPrefs keeps the preferences of the first Application it saw in a static field;
        // each test has a new Application, so it must open them again.
        for (String name : new String[] {"prefs", "editor"}) {
            java.lang.reflect.Field f = SharedPrefs.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // The app keeps its toast, dialogs and share sheet in static fields too, built on an
        // earlier test's screens.
        ToastHelper.toast = null;
        ToastHelper.toastText = null;
        DialogUtils.dialog = null;
        DialogUtils.progressDialog = null;
        OnekeyShare.lastShown = null;
    }

    /**
     * A user on the stand-in, signed in on the app the way a successful login leaves it: the saved
     * phone and encoded password, and the login reply loaded into the user cache.
     */
    protected StubServer.User signIn(String phone, String password) {
        StubServer.User user = server.addUser(phone, PasswordEncoder.encode(password.getBytes()));
        server.login(user);
        SharedPrefs.putString("phone", phone);
        SharedPrefs.putString("userpass", user.get("userpass"));
        AppContext.getInstance().getDataCache().loadFromJson(user.data);
        return user;
    }

    @After
    public void stopServer() throws Exception {
        // The app keeps its request queue in a static field, which would outlive the test (and
        // Volley holds back a request to a URL still waiting from an earlier test): each test gets
        // a queue of its own, as each start of the app does.
        java.lang.reflect.Field field = SingleRequestQueue.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(null);
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
            field.set(null, null);
        }
        server.stop();
    }

    /** The text of the app's last toast (its toasts carry their text in R.id.textview_toast). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textview_toast)).getText().toString();
    }

    /** The message of the app's dialog on screen, or null. */
    protected static String dialog() {
        return DialogUtils.dialog == null || !DialogUtils.dialog.isShowing() ? null
                : ((TextView) DialogUtils.dialog.findViewById(R.id.textview_dialog_msg)).getText().toString();
    }

    protected static void confirmDialog() {
        DialogUtils.dialog.findViewById(R.id.textview_dialog_sure).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** One touch event on the view, now. */
    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Frames as a device draws them: 20 ms of the main looper, then the view's scroll moves on. */
    protected static void drawFrames(View view, int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.computeScroll();
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
