/*
 * Customizes the one-key share per target platform, putting the trimmed amount from
 * secondBg.getStr() into the title or the text.
 */
package com.welvotec.quanminyao.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享回调
 * */
class ShareContentCallback implements ShareContentCustomizeCallback{
	final ShareThread shareThread;

	ShareContentCallback(ShareThread shareThread) {
		this.shareThread = shareThread;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams shareParams) {
		// SinaWeibo gets a fixed title plus the amount and download link in the text;
		// WechatMoments sets only the title, so everything goes there; every other platform gets
		// the amount in the title and the invitation in the text.
		if ("SinaWeibo".equals(platform.getName())) {
			shareParams
					.setTitle("《全民揺》揺现金的APP");
			shareParams
					.setText("我在《全民摇》摇中了"
							+ shareThread.clickListener.yesView.secondBg.getStr().trim()
							+ "金币，一起来摇奖!\n猛戳这里下载!\nhttp://www.shakeapp.example/");
		} else if ("WechatMoments".equals(platform.getName())) {// 分享到朋友圈
			shareParams
					.setTitle("我在《全民摇》摇中了"
							+ shareThread.clickListener.yesView.secondBg.getStr().trim()
							+ "金币,一起来摇奖!猛戳这里下载!");
		} else {
			shareParams.setTitle("我在《全民摇》摇中了"
					+ shareThread.clickListener.yesView.secondBg.getStr().trim()
					+ "金币");
			shareParams.setText("一起来摇奖!\n猛戳这里下载!");
		}
	}
}
