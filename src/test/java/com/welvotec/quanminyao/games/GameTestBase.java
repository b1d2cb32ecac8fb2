package com.welvotec.quanminyao.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the game screens: their surfaces, touches, popups and package-private state. */
abstract class GameTestBase extends AppTestBase {

    /** The message of the app's latest dialog, after pressing its confirm button when asked. */
    static String dialog(boolean confirm) {
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.textview_dialog_msg)).getText().toString();
        if (confirm) {
            d.findViewById(R.id.textview_dialog_sure).performClick();
        }
        return msg;
    }

    /** What the game has drawn on its surface so far, as the player read it. */
    final Set<String> drawnTexts = Collections.synchronizedSet(new HashSet<>());

    /**
     * Creates the game view's surface as the platform does once the view is laid out: the holder
     * hands out a canvas of the view's size, then surfaceCreated starts the game.
     */
    void createSurface(SurfaceView view) {
        SurfaceHolder fake = view.getHolder();
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (p, m, args) -> !m.getName().equals("lockCanvas") ? m.invoke(fake, args)
                        : new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        drawnTexts.add(text);
                        super.drawText(text, x, y, paint);
                    }
                });
        set(view, "holder", holder);
        ((SurfaceHolder.Callback) view).surfaceCreated(holder);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time, idling the main looper, for a game's own thread to act. */
    static void sleepIdle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) {
        try {
            return (T) field(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
