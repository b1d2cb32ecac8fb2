/*
 * Fills in the share wording for the shake result, always in yuan, from firstBg.getStr() trimmed.
 * SinaWeibo gets a fixed title with the amount and link in the text, and WechatMoments gets a
 * title only. Other platforms get the amount in the title plus a short invitation as text.
 */
package com.welvotec.quanminyao.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

 class ShakeShareContentCallback implements ShareContentCustomizeCallback {

		ShakeShareContentCallback(ShakeShareThread shakeSharethread) {
			shareThread = shakeSharethread;
		}

		@Override
		public void onShare(Platform platform,
				cn.sharesdk.framework.Platform.ShareParams params) {
			if ("SinaWeibo".equals(platform.getName())) {
				params.setTitle("《全民揺》揺现金的APP");
				params.setText("我在《全民摇》"
						+ "摇中了"
						+ shareThread.clickListener.view.firstBg
								.getStr().trim() + "元，一起来摇奖!\n猛戳这里下载!\n" + "http://www.shakeapp.example/");
			} else if ("WechatMoments".equals(platform.getName())) {
				params.setTitle("我在《全民摇》"
						+ "摇中了"
						+ shareThread.clickListener.view.firstBg
								.getStr().trim() + "元,一起来摇奖!猛戳这里下载!");
			} else {
				params.setTitle("我在《全民摇》"
						+ "摇中了"
						+ shareThread.clickListener.view.firstBg
								.getStr().trim() + "元!");
				params.setText("一起来摇奖!\n猛戳这里下载!");
			}
		}

		final ShakeShareThread shareThread;
	}
