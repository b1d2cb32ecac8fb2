/*
 * Background thread that prepares and opens a share of a DaDaCat result. It writes a bundled share
 * image to external storage and configures a OnekeyShare with that image and a
 * DaDaCatShareCustomizer for the text. It then shows the share and posts message 3 with the given
 * view to the activity handler, where GameDaDaCatHandler enables that view again.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

class DaDaCatShareThread extends Thread {
    final GameDaDaCatActivity activity;
    private final String text;
    private final View view;

    DaDaCatShareThread(GameDaDaCatActivity gmRuyiStickActivity, View view, String text) {
        this.activity = gmRuyiStickActivity;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        // The image has to be written before setImagePath below points at the same file.
        DensityUtil.saveBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.dadacat_share_s), "/mnt/sdcard/QuanMinYao/Share/", "dadacatshare.jpg");
        ShareSDK.initSDK(this.activity);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitleUrl("http://www.shakegame.example/");
        oks.setSiteUrl("http://www.shakegame.example/");
        oks.setShareContentCustomizeCallback(new DaDaCatShareCustomizer(this, this.text));
        oks.setUrl("http://www.shakegame.example/");
        oks.setImagePath("/mnt/sdcard/QuanMinYao/Share/dadacatshare.jpg");
        oks.show(this.activity);
        Message msg = Message.obtain();
        msg.obj = this.view;
        msg.what = 3;
        this.activity.handler.sendMessage(msg);
    }
}
