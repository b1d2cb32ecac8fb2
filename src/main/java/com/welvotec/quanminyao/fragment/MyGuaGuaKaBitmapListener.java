package com.welvotec.quanminyao.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.android.volley.Response;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the result bitmap for a draw and hands it to the fragment's handler as message 2.
 */
class MyGuaGuaKaBitmapListener implements Response.Listener<Bitmap> {
	private final String bitmapUrl;
	private final String win;
	private final String points;
	private final String imageUrl;
	private final String cash;
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaBitmapListener(MyGuaGuaKaFragment fragment0, String bitmapUrl,
			String win, String points, String imageUrl, String cash) {
		fragment = fragment0;
		this.bitmapUrl = bitmapUrl;
		this.win = win;
		this.points = points;
		this.imageUrl = imageUrl;
		this.cash = cash;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		DialogUtils.dismissProgress();
		// The bitmap is cached under bitmapUrl before the resultLaunched check, so it is stored even
		// when another path already opened the result.
		ImageCacheManager.getInstance().putBitmap(bitmapUrl, bitmap);
		if (!fragment.resultLaunched) {
			if (fragment.getActivity() != null) {
				Message message;
				message = Message.obtain();
				message.what = 2;
				Map<String, String> map = new HashMap<String, String>();
				map.put("win", win);
				map.put("points", points);
				map.put("imageurl", imageUrl);
				map.put("cash", cash);
				map.put("success", "true");
				map.put("bitmapUrl", bitmapUrl);
				message.obj = map;
				// The message goes through the handler instead of opening the screen here. This
				// lets the handler's resultLaunched check pick a single winner against the delay
				// thread.
				this.fragment.handler.sendMessage(message);
			}
		}
	}

}
