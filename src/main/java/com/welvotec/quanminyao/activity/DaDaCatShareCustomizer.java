/*
 * Builds the share text for a DaDaCat result per platform. The trimmed prize text goes in the body
 * for SinaWeibo and in the title with a download prompt for WechatMoments. Every other platform
 * gets it in the title, with the prompt as the body.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class DaDaCatShareCustomizer implements ShareContentCustomizeCallback {
    final DaDaCatShareThread shareThread;
    private final String text;

    DaDaCatShareCustomizer(DaDaCatShareThread daDaCatShareThread, String msg) {
        this.shareThread = daDaCatShareThread;
        this.text = msg;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Putting the constant first keeps a null platform name from throwing.
        if ("SinaWeibo".equals(platform.getName())) {
            paramsToShare.setTitle("");
            paramsToShare.setText("我在《全民摇》打中了" + this.text.trim() + "");
        } else if ("WechatMoments".equals(platform.getName())) {
            paramsToShare.setTitle("我在《全民摇》打中了" + this.text.trim() + "，一起来玩耍!猛戳这里下载!");
        } else {
            paramsToShare.setTitle("我在《全民摇》打中了" + this.text.trim());
            paramsToShare.setText("一起来玩耍!\n猛戳这里下载!");
        }
    }
}
