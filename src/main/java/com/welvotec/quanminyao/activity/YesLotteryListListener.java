/*
 * Parses one page of entries for CrowdfundingYesKaiJiangActivity, 10 per page, into maps in
 * activity.rewards, which the list adapter shows and YesLotteryItemClickListener reads by
 * position. Paging and the no-more-data checks use rewards.size() % 10 to skip records already
 * held. Each record becomes display text: a title, a cost line built from points and formatted
 * money, and a masked winner phone line. The folat and zhuangtais values are set by status and by
 * whether the winner's phone matches the cached user phone.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class YesLotteryListListener implements ResponseCallback<String> {
    final CrowdfundingYesKaiJiangActivity activity;
    private final boolean loadMore;


    YesLotteryListListener(CrowdfundingYesKaiJiangActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listView.onRefreshComplete();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        // Ended before parsing, so the spinner stops on any reply.
        activity.listView.onRefreshComplete();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray rewardArray = jsonObject.getJSONArray("resultArray");
                String page = jsonObject.getJSONObject("result").getString("page");
                // Example: with 15 held, a pull-up that returns 5 gives 5 == 5 and 5 != 10, so the
                // no-more-data toast shows and the loop below adds nothing.
                if (loadMore && activity.rewards.size() % 10 == rewardArray.length() % 10 && rewardArray.length() != 10)
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                else if (!loadMore && page.equals("1") && rewardArray.length() == 0)
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");

                    // Despite its indentation this block is not inside the else-if; it runs for
                    // every successful reply.
                    if (page.equals("1"))
                        activity.rewards.clear();
                    // Example: with 15 held, page 2 returns 8; startIndex 5 skips the five held
                    // records and three are added.
                    int startIndex = activity.rewards.size() % 10;
                    if (startIndex >= rewardArray.length())
                        startIndex = rewardArray.length();
                    for (int i = startIndex; i < rewardArray.length(); i++)

                    {
                        JSONObject object = rewardArray.getJSONObject(i);
                        String rewardId = object.getString("id");
                        String image = object.getString("goodsImg");
                        String rewardName = object.getString("name");
                        // moneyCount, pointsCount, type, status and userPhonenum are required. A
                        // missing key throws into the outer catch, so records already added stay
                        // in rewards but the adapter is not updated.
                        String moneyCount = DensityUtil.formatMoney(object.getDouble("moneyCount"));
                        int pointsCount = object.getInt("pointsCount");
                        String addCount = object.getString("type");
                        int status = object.getInt("status");
                        String phoneNum = object.getString("userPhonenum");
                        Map<String, String> item = new HashMap<String, String>();
                        item.put("title", rewardName);
                        item.put("zhongjiangnum",  phoneNum);
                        item.put("xiaohao", "参加:" + pointsCount + "金币" + moneyCount + "猫币");
                        item.put("id", rewardId);
                        item.put("type", addCount);
                        item.put("image", image);
                        item.put("zhuangtai", "" + status);
                        // pageTitle lives on the activity and carries across records. Status below
                        // 2 blanks it and a winner other than the cached user sets it, while a
                        // winner matching the user leaves the previous record's value.
                        if (status < 2) {
                            activity.pageTitle = "";
                            item.put("folat", "1");
                        } else if (status >= 2) {
                            item.put("phonenumber", "恭喜" + DensityUtil.maskPhone(phoneNum)+ "胜出");
                            if (!object.getString("userPhonenum").equals(AppContext.getInstance().getDataCache().getPhone())) {
                                String phonenum = DensityUtil.maskPhone(phoneNum);
                                activity.pageTitle = "恭喜" + phonenum + "胜出";
                                item.put("folat", "2");
                            } else
                                item.put("folat", "3");
                        }
                        item.put("zhuangtais", activity.pageTitle);
                        // A missing or non-numeric withdraw only blanks money and does not fail
                        // the page.
                        try {
                            item.put("money", DensityUtil.formatMoney(object.getDouble("withdraw")));
                        } catch (Exception e) {
                            item.put("money", "");
                        }
                        activity.rewards.add(item);
                    }

                activity.listAdapter.setData(activity.rewards);
                activity.listAdapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
