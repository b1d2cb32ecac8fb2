/*
 * Runs off the main thread to POST the raw bytes of the local headpic.jpg and read the whole reply
 * as UTF-8 JSON. It then reports to activity.handler, which updates the screen.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传头像 headpic.jpg 到图片上传服务器，回复的 result 为图片地址，交给 AvatarHandler（what 1 成功，0 失败）
 */
class AvatarUploadThread extends Thread {
	final PersonalDataActivity activity;

	AvatarUploadThread(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stays null unless every step works and success is true, so every failure becomes what 0.
		String url = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AppContext.getInstance()
					.getDataStore().getBaseUrl() + ApiUrls.imageUploadServerUrl).openConnection();
			// Required before getOutputStream can send a request body.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "image/jpeg");
			byte[] buf = new byte[4096];
			InputStream in = new FileInputStream("/mnt/sdcard/QuanMinYao/headpic.jpg");
			try {
				OutputStream out = conn.getOutputStream();
				try {
					// Copies in 4096-byte chunks; the same buffer is reused for the reply.
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
					}
				} finally {
					// The body must be complete before getInputStream reads the response.
					out.close();
				}
			} finally {
				in.close();
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			// HttpURLConnection throws IOException here for an HTTP error status, which ends in
			// the failure message.
			InputStream body = conn.getInputStream();
			try {
				for (int n; (n = body.read(buf)) > 0; ) {
					reply.write(buf, 0, n);
				}
			} finally {
				body.close();
			}
			JSONObject json = new JSONObject(reply.toString("UTF-8"));
			if (json.getBoolean("success")) {
				url = json.getString("result");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posting through the handler moves the result to its thread, where the views are updated.
		activity.handler.obtainMessage(url == null ? 0 : 1, url).sendToTarget();
	}
}
