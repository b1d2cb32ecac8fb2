package com.welvotec.quanminyao.scratch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Screens of the scratch-card and New Year area: touches, toasts and dialogs as the user sees them. */
public abstract class ScratchTestBase extends AppTestBase {

    @Before
    public void resetScreens() {
        // Sounds are short clips on the device; the platform's player needs to know their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The app keeps its toast, dialog and share sheet in static fields; each test has a new Application.
        ToastHelper.toast = null;
        ToastHelper.toastText = null;
        DialogUtils.dialog = null;
        DialogUtils.progressDialog = null;
        OnekeyShare.lastShown = null;
    }

    /** The text of the latest toast (the app's toasts carry their own text view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview_toast)).getText().toString();
    }

    /** The message of the app's dialog, or null when none shows. */
    static String dialog() {
        return DialogUtils.dialog == null || !DialogUtils.dialog.isShowing() ? null
                : ((TextView) DialogUtils.dialog.findViewById(R.id.textview_dialog_msg)).getText().toString();
    }

    static void confirmDialog() {
        DialogUtils.dialog.findViewById(R.id.textview_dialog_sure).performClick();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap in the middle of the view. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
