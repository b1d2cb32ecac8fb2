/*
 * Turns the banner-list reply for JiFenShoppIngActivity into one map per banner, added to
 * bannerItems, plus an array of image URLs for pagerHelper. Each map carries img_url and type,
 * plus keys that depend on the type. A failed reply shows the server's msg, a network error shows
 * a fixed toast, and a parse error is only printed.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class ShoppingBannerLoadListener implements ResponseCallback<String> {
	final JiFenShoppIngActivity activity;
	
	ShoppingBannerLoadListener(JiFenShoppIngActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}
	
	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONArray jresult = json.getJSONArray("resultArray");
				// Entries are filled in reply order, so position i in the pager matches the i-th
				// map added by this reply.
				String[] bannerUrls = new String[jresult.length()];
				for (int i = 0; i < bannerUrls.length; i++) {
					JSONObject jitem = jresult.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// A missing img or type throws JSONException and skips pager setup, but maps
					// already added stay in bannerItems.
					String imgURL = jitem.getString("img");
					int linkType = -1;
					map.put("img_url", imgURL);
					bannerUrls[i] = imgURL;
					linkType = jitem.getInt("type");
					map.put("type", "" + linkType);
					// Type 1 stores the JSON img_url field under web_url, the numeric id as text
					// under bannerId, and sysid.
					if (linkType == 1) {
						map.put("web_url", jitem.getString("img_url"));
						map.put("bannerId", jitem.getInt("id") + "");
						map.put("sysid", jitem.getString("sysid"));
					} else if (linkType == 2) {
					} else if (linkType == 3) {
						// Type 3 stores sysid as title_id and blanks bannerId and sysid; type 2
						// and any other type keep only img_url and type.
						map.put("title_id", jitem.getString("sysid"));
						map.put("bannerId", "");
						map.put("sysid", "");
					}
					activity.bannerItems.add(map);
				}
				// The pager is set up once, after the loop, with every URL from this reply.
				activity.pagerHelper.init(activity.pagerText, activity.pager, bannerUrls, activity);
				return;
			}
			ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
