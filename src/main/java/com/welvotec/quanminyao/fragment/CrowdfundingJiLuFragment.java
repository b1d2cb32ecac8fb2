/*
 * Shows the contribution records for one crowdfunding item in a pull-to-refresh list. bindViews
 * attaches an adapter over the records list, onCreateView requests the first page, and pull
 * gestures go to JiLuRefreshListener. Every page request sends the page number, a limit of 20 and
 * catId. CrowdfundingJiLuLoadListener handles the reply and also receives the loadMore flag.
 */
package com.welvotec.quanminyao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.CrowdfundingRecordAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录fragment
 *
 */
public class CrowdfundingJiLuFragment extends Fragment{
    private String catId;
    String winnerPhone;
    /**
     * This list is handed to CrowdfundingRecordAdapter in bindViews, so the adapter shows its
     * rows.
     */
    List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    PullToRefreshListView refreshListView;
    CrowdfundingRecordAdapter lotteryAdapter;
    /**
     * Defaults to true, so loadIfNeeded requests page 1 when the view is created.
     */
    boolean autoLoad=true;
    String currentPhone;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_crowdfunding_jilu, null);
        bindViews(v);
        loadIfNeeded();
        setupRefresh();
        loadPage(1, false);
        return v;
    }

    private void setupRefresh() {
        refreshListView.setOnRefreshListener(new JiLuRefreshListener(this));
    }

    private void bindViews(View v) {
        refreshListView=(PullToRefreshListView)v.findViewById(R.id.crowdfunding_listview_jilu);
        // BOTH mode turns on pull-down and pull-up gestures, and JiLuRefreshListener handles them.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        lotteryAdapter=new CrowdfundingRecordAdapter(getActivity(), records);
        refreshListView.setAdapter(lotteryAdapter);
    }
    /**
     * Must be called before onCreateView, because loadPage sends catId as the record id.
     */
    public void setIds(String mainId,String winnerPhone){
        catId=mainId;
        this.winnerPhone=winnerPhone;
    }

    private void loadIfNeeded() {
        if (autoLoad) {
            loadPage(1, false);
        }
    }

    /**
     * 根据分页加载数据。
     *
     * @param pageNumber 页码，从 1 开始。
     * @param loadMore   是否为加载更多。
     */
    void loadPage(int pageNumber, boolean loadMore) {
        // The body has the form {"token": ..., "params": {"page": pageNumber, "limit": "20", "id":
        // catId}}; page is a number while limit is a string. A JSONException is only logged, and
        // the request is still sent.
        DataRequester dataRequester = new DataRequester(getActivity(), new CrowdfundingJiLuLoadListener(this,loadMore));
        JSONObject params = new JSONObject();
        JSONObject parent = new JSONObject();
        try {
            params.put("page", pageNumber);
            params.put("limit", "20");
            params.put("id", catId);
            parent.put("token", AppContext.getInstance().getDataCache().getToken());
            parent.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postparam = parent.toString();
        dataRequester.request(
                AppContext.getInstance().getDataStore().getBaseUrl()
                        + ApiUrls.sbobPayListAction
                , postparam
                , 1);
    }

}
