/*
 * Shows a paged pull-to-refresh list filled from the user-exchange action, ten items per page.
 * loadPage fetches a page and hands the reply to CommodityListResponseListener together with the
 * loadMore flag. That listener, the refresh listener and the item-click listener each receive this
 * activity. Page 1 is loaded on start and again whenever a launched activity returns. dataList is
 * the list given to CommodityAdapter.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.CommodityAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityActivity extends Activity
{

    PullToRefreshListView listView;

    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    CommodityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        AppContext.getInstance().pushActivity(this);
        initViews();
        bindListeners();
        loadFirstPage();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.listview_commodity);
        // Mode.BOTH enables both pulling down at the top and pulling up at the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new CommodityAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommodityItemClickListener(this));
    }


    private void loadFirstPage() {
        loadPage(1, false);
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * The back arrow and refresh gestures are handled by separate listener classes that hold this
     * activity, not by the activity itself.
     */
    private void bindListeners() {
        findViewById(R.id.imageview_back).setOnClickListener(new CommodityBackClickListener(this));
        listView.setOnRefreshListener(new CommodityRefreshListener(this));
    }

    /**
     * Pages start at 1, the value the first load asks for, and "limit" is always the string "10".
     * loadMore is never sent to the server; it is only handed to the response listener, and the
     * reloads here pass false.
     */
    final void loadPage(int page, boolean loadMore) {
        final DataRequester requester = new DataRequester(this, new CommodityListResponseListener(this, loadMore));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("page", page);
            params.put("limit", "10");
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.userExchangeAction, body.toString(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadPage(1, false);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration mutableConfig = new Configuration();
        mutableConfig.setToDefaults();
        resources.updateConfiguration(mutableConfig, resources.getDisplayMetrics());
        return resources;
    }
}
