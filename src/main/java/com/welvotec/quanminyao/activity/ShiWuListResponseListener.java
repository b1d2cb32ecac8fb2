/*
 * Fills the list from a paged server reply. A page 1 reply clears activity.items first; later
 * pages append only the entries not already held, with 10 entries per page assumed. Each entry
 * becomes a HashMap of display strings whose status fields are set twice, before and after the
 * money step, and the later pass decides the stored values. The adapter is refreshed once after
 * the loop, errors only show a toast, and both callbacks stop the refresh spinner.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShiWuListResponseListener implements ResponseCallback<String> {

    final CrowdfundingOpenShiWuActivity activity;
    /**
     * True for pull-up loads of a later page, false for pull-down refreshes; it only decides which
     * no-more-data toast may show.
     */
    private final boolean isLoadMore;

    ShiWuListResponseListener(CrowdfundingOpenShiWuActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Ends the spinner before parsing, so that a parsing failure cannot leave it running.
        activity.scrollView.onRefreshComplete();
        try {
            JSONObject jsondata = new JSONObject(response);
            if (jsondata.getBoolean("success")) {
                JSONArray array = jsondata.getJSONArray("resultArray");
                JSONObject jsonpage = jsondata.getJSONObject("result");
                String page = jsonpage.getString("page");
                // 判断是否加载到底

                if (isLoadMore && ((activity.items.size() % 10) == (array.length() % 10))&&array.length()!=10) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                } else if (!isLoadMore && page.equals("1") && array.length() == 0) {
                    // A page-1 refresh with no entries gets the same toast.
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                }
                
                // A page-1 reply replaces the whole list, so a refresh drops every row loaded so
                // far.
                if (page.equals("1")) {
                    activity.items.clear();
                }
                
                // 如果已经加载的不是10的整倍数说明有空的位置
                int hasLoadNumber = 0;
                // Skip count for entries of this page already held. With 27 items and a 10-entry
                // reply for page 3, 27 % 10 = 7, so entries 7 to 9 are appended and the list
                // reaches 30. With 27 items and a 7-entry reply, 7 < 7 is false, the skip is 7 and
                // nothing is appended.
                if (activity.items.size() % 10 < array.length()) {
                    hasLoadNumber = activity.items.size() % 10;
                } else {
                    hasLoadNumber = array.length();
                }
                
                for (int i = hasLoadNumber; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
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
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", "" + publishId);
                    map.put("title", name);
                    // Cost label, e.g. points 5 and money m give "5金币m猫币".
                    map.put("xiaohao", "" + points + "金币" + money+ "猫币");
                    // Remaining count, e.g. gCount 40 minus gNumber 15 gives "25".
                    map.put("number", "" + (countNumber - giftNumber));
                    map.put("type", type);

                    // First status pass; its folat, photonumber and unusedText values are replaced
                    // by the second pass below.
                    if (stauts < 2) {
                        activity.unusedText = "";
                        map.put("folat", "1");
                    } else if (stauts >= 2) {
                        map.put("photonumber", DensityUtil.maskPhoneNumber(phoneNumber));
                        if (object.getString("userPhonenum").equals(
                                AppContext.getInstance().getDataCache().getPhone())) {
                            // 自己
                            map.put("folat", "3");
                        } else {
                            activity.unusedText = DensityUtil.maskPhoneNumber(phoneNumber);
                            map.put("folat", "2");
                        }
                    }

                    try {
                        // A missing withdraw field throws; that entry gets an empty money string
                        // and the loop goes on.
                        map.put("money", DensityUtil.formatMoney(object.getDouble("withdraw")));

                    } catch (Exception e) {
                        map.put("money", "");
                    }
                    
                    // Second status pass, whose values are the ones stored: photonumber and, for
                    // another user's win, unusedText get the "恭喜<masked phone>胜出" wording; folat
                    // is "1" below status 2, "3" when the raw phone matches the cached user phone,
                    // and "2" otherwise.
                    if (stauts < 2) {
                        activity.unusedText = "";
                        map.put("folat", "1");
                    } else if (stauts >= 2) {
                        map.put("photonumber", "恭喜" + DensityUtil.maskPhoneNumber(phoneNumber) + "胜出");
                        if (object.getString("userPhonenum").equals(
                                AppContext.getInstance().getDataCache().getPhone())) {
                            // 自己
                            activity.unusedText = "";
                            map.put("folat", "3");
                        } else {
                            activity.unusedText = "恭喜" + DensityUtil.maskPhoneNumber(phoneNumber) + "胜出";
                            map.put("folat", "2");
                        }
                    }
                    map.put("image_url", photoPath);
                    // The own-win branch clears unusedText, so zhongjiang is empty for that item.
                    map.put("zhongjiang", activity.unusedText);
                    // 浏览的次数
                    map.put("xin", browseNumber + "人");
                    // 标题
                    map.put("biaoti", summary);
                    // The unmasked phone, which ShiWuItemClickListener sends as the number extra.
                    map.put("zhongjiangnum", phoneNumber);
                    activity.items.add(map);
                }
                // Runs once after the loop, also when no entry was appended.
                activity.adapter.setData(activity.items);
                activity.adapter.notifyDataSetChanged();

            } else {
                ToastHelper.showToast(activity.getApplicationContext(), jsondata.getString("msg"));
            }

        } catch (JSONException e) {
            // A malformed entry ends the loop early; entries already appended stay in items, but
            // the adapter is not notified.
            e.printStackTrace();
        }
    }
}
