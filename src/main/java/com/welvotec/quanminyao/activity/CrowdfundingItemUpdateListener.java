/*
 * Refreshes a single row of GameCrowdfundingActivity's list from a server reply. The first entry
 * of resultArray overwrites the fields of activity.items at the position given to the constructor,
 * and then the adapter is handed the list and notified. The refresh view is marked complete first
 * on both reply and error, so its spinner stops whatever the outcome. Besides the row, it also
 * writes activity.winnerText, which the row's zhongjiang value then copies.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CrowdfundingItemUpdateListener implements ResponseCallback<String> {

    final GameCrowdfundingActivity activity;
    /**
     * Index into activity.items; it must still be in range when the reply arrives, or
     * get(position) throws.
     */
    private final int position;

    CrowdfundingItemUpdateListener(GameCrowdfundingActivity activity,
            int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
        activity.refreshScrollView.onRefreshComplete();

    }

    @Override
    public void onResponse(String responseInfo) {
        activity.refreshScrollView.onRefreshComplete();

        JSONObject json;
        try {
            json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");
            if (success == true) {
                JSONArray jsoninfo = json.getJSONArray("resultArray");
                JSONObject json_page = json.getJSONObject("result");
                String page = json_page.getString("page");

                // Only the first entry is read; an empty resultArray throws JSONException, which
                // leaves the row unchanged.
                JSONObject temp = jsoninfo.getJSONObject(0);
                String name = temp.getString("name");
                String id = temp.getString("id");
                String guanlian = temp.getString("goods_icon");// 商品图片
                String maobi1 = DensityUtil.formatMoney(temp.getDouble("money"));
                int jinbi = temp.getInt("points");
                int zongrenshu = temp.getInt("gCount");
                int captain = temp.getInt("gNumber");
                int liulan = temp.getInt("browseNumber");
                String biaoti = temp.getString("summary");

                int goods_status = temp.getInt("status");
                String type = temp.getString("type");
                String userPhonenum = temp.getString("userPhonenum");
                activity.items.get(position).put("id", id + "");
                activity.items.get(position).put("title", name);

                activity.items.get(position).put("xiaohao",
                        jinbi + "金币" + maobi1 + "猫币");
                // number is the remaining count, gCount minus gNumber, e.g. 50 - 32 gives "18".
                activity.items.get(position).put("number",
                        (zongrenshu - captain) + "");
                activity.items.get(position).put("type", type);
                // folat encodes the row state: "1" while status is below 2; otherwise "3" if the
                // winner's phone equals the cached user's phone, else "2".
                if (goods_status < 2) {
                    activity.winnerText = "";
                    activity.items.get(position).put("folat", "1");
                } else if (goods_status >= 2) {
                    activity.items.get(position).put("photonumber",
                            "恭喜" + DensityUtil.maskPhone(userPhonenum) + "胜出");
                    // In the "3" branch winnerText is not assigned, so zhongjiang below receives
                    // whatever value an earlier call left there.
                    if (temp.getString("userPhonenum").equals(
                            AppContext.getInstance().getDataCache().getPhone())) {
                        activity.items.get(position).put("folat", "3");
                    } else {
                        String phone = DensityUtil.maskPhone(userPhonenum);
                        activity.winnerText = "恭喜" + phone + "胜出";
                        activity.items.get(position).put("folat", "2");
                    }

                }

                // withdraw is optional: any failure reading or formatting it stores an empty money
                // string instead of aborting the update, and a success stores the amount with no 元
                // suffix.
                try {
                    String value = DensityUtil.formatMoney(temp
                            .getDouble("withdraw"));
                    activity.items.get(position).put("money", value);
                } catch (Exception e) {
                    activity.items.get(position).put("money", "");
                }

                activity.items.get(position).put("image_url", guanlian);
                activity.items.get(position).put("zhongjiang", activity.winnerText);
                activity.items.get(position).put("xin", liulan + "人");
                activity.items.get(position).put("biaoti", biaoti);

                activity.adapter.setData(activity.items);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
