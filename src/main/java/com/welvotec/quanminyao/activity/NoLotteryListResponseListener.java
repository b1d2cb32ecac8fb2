/*
 * Parses one page of undrawn items into the activity's items list and refreshes its adapter. It
 * uses the same paging and row mapping as MyLotteryListResponseListener. The difference is that
 * withdraw is read only inside its own try, and any JSONException still republishes items and
 * shows a parse-failure toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未开奖产品数据异步加载
 *
 */
class NoLotteryListResponseListener implements com.welvotec.quanminyao.engine.ResponseCallback<String> {

    final CrowdfundingNoKaiJiangActivity activity;
    private final boolean loadMore;

    NoLotteryListResponseListener(CrowdfundingNoKaiJiangActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onError(VolleyError error) {
        // Ending the refresh here stops the pull indicator even though nothing loaded.
        activity.listView.onRefreshComplete();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        // Called before parsing so the indicator stops whatever the body contains.
        activity.listView.onRefreshComplete();
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("success")) {
                JSONArray datas = result.getJSONArray("resultArray");
                String page = result.getJSONObject("result").getString("page");
                // Example: with 23 rows held, loadMore asks for page 3; if 3 rows come back, 3 ==
                // 3 and the count is not 10, so the toast shows and the loop below adds nothing.
                if (loadMore && (activity.items.size() % 10 == datas.length() % 10) && datas.length() != 10) {
                    // 没有更多数据了
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                } else if (!loadMore && page.equals("1") && (datas.length() == 0)) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                }
                // Only page "1" clears the list, so a pull-down refresh replaces rows instead of
                // appending them.
                if (page.equals("1")) {
                    activity.items.clear();
                }
                // Skips entries already held from a partial page: with 23 held and 6 returned,
                // rows 3 to 5 are added, for 26 in all.
                int index = activity.items.size() % 10;
                if (index >= datas.length()) {
                    index = datas.length();
                }
                for (int i = index; i < datas.length(); i++) {
                    JSONObject json = datas.getJSONObject(i);
                    String id = json.getString("id");
                    String image = json.getString("goodsImg");
                    String name = json.getString("name");
                    String money = DensityUtil.formatDecimal(json.getDouble("moneyCount"));
                    int points = json.getInt("pointsCount");
                    String type = json.getString("type");
                    int status = json.getInt("status");
                    String phone = json.getString("userPhonenum");
                    Map<String, String> item = new HashMap<String, String>();
                    item.put("title", name);
                    item.put("zhongjiangnum", phone);
                    item.put("xiaohao", "参加:" + points + "金币" + money + "猫币");
                    item.put("id", id);
                    item.put("type", type);
                    item.put("image", image);
                    item.put("zhuangtai", "" + status);
                    // A status below 2 gives folat 1 and blanks title; a status of 2 or more adds
                    // a masked-phone phonenumber and gives folat 3 for the cached user's own
                    // phone, or folat 2 with title set.
                    if (status < 2) {
                        activity.title = "";
                        item.put("folat", "1");
                    } else if (status >= 2) {
                        item.put("phonenumber", "恭喜" + DensityUtil.maskPhone(phone) + "胜出");
                        if (json.getString("userPhonenum").equals(AppContext.getInstance().getDataCache().getPhone())) {
                            item.put("folat", "3");
                        } else {
                            String account = DensityUtil.maskPhone(phone);
                            activity.title = "恭喜" + account + "胜出";
                            item.put("folat", "2");
                        }
                    }
                    // title carries over between rows, so a folat 3 row reuses whatever an earlier
                    // row set.
                    item.put("zhuangtais", activity.title);
                    // withdraw is read only here, so a missing or non-numeric value leaves money
                    // empty instead of failing the row.
                    try {
                        item.put("money", DensityUtil.formatDecimal(json.getDouble("withdraw")));
                    } catch (Exception e) {
                        item.put("money", "");
                    }
                    // Rows go straight into items, so if a later row fails to parse, the earlier
                    // ones stay and the adapter is notified in the error handler.
                    activity.items.add(item);
                }
                activity.adapter.setData(activity.items);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException lands here, whether from the envelope or from a row; for a page
            // "1" response that failed after the clear, the list shows only the rows parsed before
            // the failure.
            activity.adapter.setData(activity.items);
            activity.adapter.notifyDataSetChanged();
            ToastHelper.showToast(activity.getApplicationContext(), "数据解析失败！");
        }
    }
}
