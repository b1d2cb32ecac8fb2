/*
 * Refreshes a single row of the red-packet list after a detail request. The first object of
 * resultArray overwrites the display fields of the map stored at the given position in
 * activity.items, the shared field activity.unusedText carries the winner text into zhongjiang,
 * and then the adapter is handed the whole list and told to redraw. Network errors and server
 * failures only show a toast, and both callbacks stop the pull-to-refresh spinner.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RedBaoItemUpdateListener implements ResponseCallback<String> {

    final CrowdfundingOpenRedBaoActivity activity;
    /**
     * Index of the row to overwrite in activity.items; it must still be a valid index when the
     * reply arrives, since it is used without any bounds check.
     */
    private final int position;

    RedBaoItemUpdateListener(CrowdfundingOpenRedBaoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Stopped before parsing so that the spinner ends even when the JSON below throws.
        activity.scrollView.onRefreshComplete();
        try {
            JSONObject jsondata = new JSONObject(response);
            if (jsondata.getBoolean("success")) {
                JSONArray array = jsondata.getJSONArray("resultArray");
                JSONObject jsonpage = jsondata.getJSONObject("result");
                String page = jsonpage.getString("page");

                // Only the first element is read; an empty array throws JSONException, which is
                // caught below and leaves the row and the adapter untouched.
                JSONObject object = array.getJSONObject(0);
                String name = object.getString("name");
                String publishId = object.getString("id");
                String photoPath = object.getString("goodsImg");
                String money = DensityUtil.formatMoney(object.getDouble("money"));
                int points = object.getInt("points");
                int countNumber = object.getInt("gCount");
                int giftNumber = object.getInt("gNumber");
                int browseNumber = object.getInt("browseNumber");
                String summary = object.getString("summary");
                int stauts = object.getInt("status");
                String type = object.getString("type");
                String phoneNumber = object.getString("userPhonenum");
                activity.items.get(position).put("id", "" + publishId);
                activity.items.get(position).put("title", name);
                // Cost label, e.g. points 50 and a formatted money value m give "50金币m猫币".
                activity.items.get(position).put("xiaohao", "" + points + "金币" + money+ "猫币");

                // Remaining count: gCount 100 and gNumber 30 store "70".
                activity.items.get(position).put("number", "" + (countNumber - giftNumber));

                // Replaces the "type" value from the list load.
                activity.items.get(position).put("type", type);

                // Status below 2 sets folat "1" and clears unusedText; status 2 or above stores
                // the masked phone as photonumber, then picks folat "3" when the raw phone equals
                // the logged-in user's cached phone, and otherwise "2" with the masked phone in
                // unusedText.
                if (stauts < 2) {
                    activity.unusedText = "";
                    activity.items.get(position).put("folat", "1");
                } else if (stauts >= 2) {
                    activity.items.get(position).put("photonumber", DensityUtil.maskPhoneNumber(phoneNumber));

                    // The raw, unmasked phone is compared here; if the cached phone is null,
                    // equals is false and the row gets folat "2".
                    if (object.getString("userPhonenum").equals(
                            AppContext.getInstance().getDataCache().getPhone())) {
                        // 自己中大奖
                        activity.items.get(position).put("folat", "3");
                    } else {
                        activity.unusedText = DensityUtil.maskPhoneNumber(phoneNumber);
                        activity.items.get(position).put("folat", "2");
                    }
                }

                // A missing or non-numeric withdraw field throws, and the row then gets an empty
                // money string instead of the whole update failing.
                try {
                	activity.items.get(position).put("money", DensityUtil.formatMoney(object.getDouble("withdraw")));

                } catch (Exception e) {
                	activity.items.get(position).put("money", "");
                }
                activity.items.get(position).put("image_url", photoPath);
                // zhongjiang copies unusedText as the status branch above left it.
                activity.items.get(position).put("zhongjiang", activity.unusedText);
                // 浏览的次数
                activity.items.get(position).put("xin", browseNumber + "人");
                // 标题
                activity.items.get(position).put("biaoti", summary);

                // setData receives the same list object, and notifyDataSetChanged redraws the
                // changed row.
                activity.adapter.setData(activity.items);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), jsondata.getString("msg"));
            }

        } catch (JSONException e) {
            // Any other missing field also ends up here after some keys of the row may already
            // have been overwritten, and the adapter is not notified.
            e.printStackTrace();
        }
    }
}
