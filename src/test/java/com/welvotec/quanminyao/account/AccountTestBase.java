package com.welvotec.quanminyao.account;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.R;

import org.robolectric.shadows.ShadowToast;

/** Account screens: typing into fields and reading the app's own toast view. */
abstract class AccountTestBase extends AppTestBase {

    /** The text of the last toast shown (the app's toasts carry their text in R.id.textview_toast). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textview_toast)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
