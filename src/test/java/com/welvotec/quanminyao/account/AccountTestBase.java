package com.welvotec.quanminyao.account;

import android.app.Activity;

import com.welvotec.quanminyao.AppTestBase;

/** Account screens: tapping a view by its id. */
abstract class AccountTestBase extends AppTestBase {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
