/*
 * Shows the activity_jingqingqidai layout and hands its back image to a QidaiCloseListener built
 * with this activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welvotec.quanminyao.R;

public class GameQidaiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingqingqidai);

        findViewById(R.id.imageview_back).setOnClickListener(
                new QidaiCloseListener(this));
    }

}
