/*
 * Merges one page of crowdfunding entries into GameCrowdfundingActivity.items and redraws the
 * adapter. The constructor's flag separates a pull-up load of the next page from a pull-down
 * reload. Page "1" clears items before adding; later pages append only the entries beyond those
 * already held, which is worked out from items.size() modulo the page size of 10. The refresh
 * spinner is stopped first on both reply and error. Each entry becomes a string map holding title,
 * cost, remaining count, state code folat, winner text, withdraw amount and image.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CrowdfundingListListener implements ResponseCallback<String> {

    final GameCrowdfundingActivity activity;

    CrowdfundingListListener(GameCrowdfundingActivity gameCrowdfundingActivity,
            boolean isLoadMore) {
        this.activity = gameCrowdfundingActivity;
        this.isloadingmore = isLoadMore;

    }

    /**
     * True for a pull-up load of the next page; it only decides which empty-result toast may
     * appear.
     */
    private final boolean isloadingmore;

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
                // a page shorter than 10 entries means nothing more is left
                if (isloadingmore
                        && activity.items.size() % 10 == jsoninfo.length()
                                % 10 && jsoninfo.length() != 10) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                } else if (!isloadingmore && page.equals("1")
                        && jsoninfo.length() == 0) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                }
                if (page.equals("1")) {
                    activity.items.clear();
                }
                // skip the entries of this page that are already in the list
                int num = 0;
                // With 23 items and a 5-entry page, 3 < 5, so num is 3 and entries 3 and 4 are
                // added. With 20 items the remainder is 0 and all entries are added. A remainder
                // at or above the page length adds nothing.
                if (activity.items.size() % 10 >= jsoninfo.length()) {
                    num = jsoninfo.length();
                } else {
                    num = activity.items.size() % 10;
                }
                int chaoshi = jsoninfo.length();
                for (int i = num; i < chaoshi; i++) {
                    JSONObject temp = jsoninfo.getJSONObject(i);
                    String name = temp.getString("name");
                    String id = temp.getString("id");
                    String guanlian = temp.getString("goods_icon");// 商品图片
                    // An empty goods_icon falls back to goodsImg for the row image.
                    if (guanlian == null || guanlian.equals("")) {
                        guanlian = temp.getString("goodsImg");
                    }
                    String maobi1 = DensityUtil.formatMoney(temp
                            .getDouble("money"));
                    int jinbi = temp.getInt("points");
                    int zongrenshu = temp.getInt("gCount");
                    int captain = temp.getInt("gNumber");
                    int liulan = temp.getInt("browseNumber");
                    String biaoti = temp.getString("summary");
                    int goods_status = temp.getInt("status");
                    String type = temp.getString("type");
                    String userPhonenum = temp.getString("userPhonenum");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", id + "");
                    map.put("title", name);
                    // Cost text: the points count followed by 金币, then money as formatted by
                    // DensityUtil.formatMoney followed by 猫币.
                    map.put("xiaohao", jinbi + "金币" + maobi1 + "猫币");
                    map.put("number", (zongrenshu - captain) + "");
                    map.put("type", type);
                    // Same folat codes as the single-row update. winnerText is reset to empty for
                    // "1" and "3", and holds the masked phone for "2".
                    if (goods_status < 2) {
                        activity.winnerText = "";
                        map.put("folat", "1");
                    } else if (goods_status >= 2) {
                        map.put("photonumber", "恭喜" + DensityUtil.maskPhone(userPhonenum) + "胜出");
                        if (temp.getString("userPhonenum").equals(
                                AppContext.getInstance()
                                        .getDataCache().getPhone())) {
                            activity.winnerText = "";
                            map.put("folat", "3");
                        } else {
                            String phone = DensityUtil
                                    .maskPhone(userPhonenum);
                            activity.winnerText = "恭喜" + phone + "胜出";
                            map.put("folat", "2");
                        }

                    }

                    // withdraw is optional: on any failure money is empty, otherwise it is the
                    // formatted amount followed by 元.
                    try {
                        String value = DensityUtil
                                .formatMoney(temp.getDouble("withdraw"));
                        map.put("money", value + "元");
                    } catch (Exception e) {
                        map.put("money", "");
                    }

                    map.put("image_url", guanlian);
                    map.put("zhongjiang", activity.winnerText);
                    map.put("xin", liulan + "人");
                    map.put("biaoti", biaoti);
                    // zhongjiangnum uses the unmasked phone, unlike photonumber; the item click
                    // passes it on as number.
                    map.put("zhongjiangnum", "恭喜" + userPhonenum + "胜出");

                    activity.items.add(map);
                }

                activity.adapter.setData(activity.items);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            // A parse failure mid-page leaves the entries added so far in items, and the adapter
            // is notified of them.
            e.printStackTrace();
            activity.adapter.setData(activity.items);
            activity.adapter.notifyDataSetChanged();
        }

    }
}
