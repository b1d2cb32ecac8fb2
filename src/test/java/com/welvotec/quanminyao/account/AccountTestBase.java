package com.welvotec.quanminyao.account;

import android.app.Activity;
import android.widget.TextView;

import com.welvotec.quanminyao.AppTestBase;

/** Account screens: typing into fields and reading the app's own toast view. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
