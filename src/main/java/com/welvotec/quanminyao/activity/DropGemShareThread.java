/*
 * Background thread that opens a share of a DropGem prize. It saves a bundled share image to
 * external storage and builds a OnekeyShare that uses that file and a DropGemShareCustomizer for
 * the text. After showing it, the thread posts message 3 carrying the given view to the activity
 * handler, and DropGemHandler enables that view again.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

class DropGemShareThread extends Thread {
    final GameDropGemActivity activity;
    private final String text;
    private final View view;

    DropGemShareThread(GameDropGemActivity gameDropGemActivity, View view, String msg) {
        this.activity = gameDropGemActivity;
        this.view = view;
        this.text = msg;
    }

    @Override
    public void run() {
        // Saving comes first because setImagePath below refers to this same file.
        DensityUtil.saveBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.dropgem_share), "/mnt/sdcard/QuanMinYao/Share/", "dropgemshare.jpg");
        ShareSDK.initSDK(this.activity);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitleUrl("http://www.shakegame.example/");
        oks.setSiteUrl("http://www.shakegame.example/");
        oks.setShareContentCustomizeCallback(new DropGemShareCustomizer(this, this.text));
        oks.setUrl("http://www.shakegame.example/");
        oks.setImagePath("/mnt/sdcard/QuanMinYao/Share/dropgemshare.jpg");
        oks.show(this.activity);
        Message msg = Message.obtain();
        msg.obj = this.view;
        msg.what = 3;
        this.activity.handler.sendMessage(msg);
    }
}
