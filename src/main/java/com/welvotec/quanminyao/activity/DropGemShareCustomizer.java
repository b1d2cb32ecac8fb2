/*
 * Fills in the share content for a DropGem prize per platform. SinaWeibo gets the trimmed prize
 * text in the body, and WechatMoments gets it in the title together with a download prompt. Any
 * other platform gets the prize text as the title and the prompt as the body.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class DropGemShareCustomizer implements ShareContentCustomizeCallback {
    final DropGemShareThread shareThread;
    private final String text;

    DropGemShareCustomizer(DropGemShareThread dropGemShareThread, String msg) {
        this.shareThread = dropGemShareThread;
        this.text = msg;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Comparing from the constant side means a null platform name cannot throw here.
        if ("SinaWeibo".equals(platform.getName())) {
            paramsToShare.setTitle("");
            paramsToShare.setText("我在《全民摇》获得了" + this.text.trim() + "");
        } else if ("WechatMoments".equals(platform.getName())) {
            paramsToShare.setTitle("我在《全民摇》获得了" + this.text.trim() + "，一起来玩耍!猛戳这里下载!");
        } else {
            paramsToShare.setTitle("我在《全民摇》获得了" + this.text.trim());
            paramsToShare.setText("一起来玩耍!\n猛戳这里下载!");
        }
    }
}
