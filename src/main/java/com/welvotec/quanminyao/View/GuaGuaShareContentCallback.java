/*
 * OnekeyShare calls this for the chosen platform; it fills in title and text from the scratched
 * amount (bgImage.getStr(), trimmed) and the prize type. Type "2" is worded as coins (金币); any
 * other value is worded as yuan (元).
 */
package com.welvotec.quanminyao.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

 class GuaGuaShareContentCallback implements ShareContentCustomizeCallback {

		GuaGuaShareContentCallback(GuaGuaShareThread guashareclicklistener,
				String s) {
			shareThread = guashareclicklistener;
			prizeType = s;
		}

		@Override
		public void onShare(Platform platform,
				cn.sharesdk.framework.Platform.ShareParams params) {
			// SinaWeibo gets a fixed title with the amount and download link in the text;
			// WechatMoments gets only a title; every other platform gets the amount in the title
			// plus a short invitation as text. Example: getStr() " 5 " with type "2" gives a title
			// ending in 刮中了5金币.
			if ("SinaWeibo".equals(platform.getName())) {
				params.setTitle("《全民揺》揺现金的APP");
				if (prizeType.equals("2")) {
					params.setText("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "金币，一起来刮奖!\n猛戳这里下载!\n" + "http://www.shakeapp.example/");
				} else {
					params.setText("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "元，一起来刮奖!\n猛戳这里下载!\n" + "http://www.shakeapp.example/");
				}
			} else if ("WechatMoments".equals(platform.getName())) {
				if (prizeType.equals("2")) {
					params.setTitle("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "金币,一起来刮奖!猛戳这里下载!");
				} else {
					params.setTitle("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "元,一起来刮奖!猛戳这里下载!");
				}
			} else {
				if (prizeType.equals("2")) {
					params.setTitle("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "金币");
				} else {
					params.setTitle("我在《全民摇》"
							+ "刮中了"
							+ shareThread.clickListener.view.bgImage
									.getStr().trim() + "元");
				}
				params.setText("一起来刮奖!\n猛戳这里下载!");
			}
		}

		private final String prizeType;
		final GuaGuaShareThread shareThread;
	}
