/*
 * Handles the server reply for the banner list of GameCrowdfundingActivity. On success it turns
 * each entry of resultArray into a string map appended to activity.banners, and collects the image
 * URLs in the same order into an array. That array goes to bannerHelper.init together with the
 * activity's pager text and view pager. A false success flag shows the server's msg as a toast,
 * and a network error shows a fixed connection toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListener implements ResponseCallback<String> {

    final GameCrowdfundingActivity activity;

    BannerListener(GameCrowdfundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");

    }

    @Override
    public void onResponse(String responseInfo) {
        JSONObject json;
        try {
            json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");
            if (success) {
                JSONArray jsoninfo = json.getJSONArray("resultArray");
                // strs has one slot per entry, so strs[i] and the i-th map appended to banners
                // describe the same banner.
                String[] strs = new String[jsoninfo.length()];
                for (int i = 0; i < strs.length; i++) {
                    JSONObject temp = jsoninfo.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    String img_url = temp.getString("img");
                    int banner_type = 0;
                    // sysid and id are read below only for the types that need them.
                    map.put("img_url", img_url);
                    strs[i] = img_url;

                    banner_type = temp.getInt("type");
                    map.put("type", banner_type + "");
                    // Type 1 takes its link from the entry's img_url key, not from img. Type 2
                    // keeps sysid as title_id and blanks bannerId and sysid. Any other type keeps
                    // only img_url and type.
                    if (banner_type == 1) {
                        map.put("web_url", temp.getString("img_url"));
                        map.put("bannerId", temp.getInt("id") + "");
                        map.put("sysid", temp.getString("sysid"));
                    } else if (banner_type == 2) {
                        map.put("title_id", temp
                                .getString("sysid"));
                        map.put("bannerId", "");
                        map.put("sysid", "");
                    }
                    activity.banners.add(map);
                }

                activity.bannerHelper.init(activity.pagerText, activity.viewPager, strs,
                        activity);
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing key or wrong value type stops the loop here: maps already appended stay in
            // banners, and bannerHelper.init is not called.
            e.printStackTrace();
        }

    }
}
