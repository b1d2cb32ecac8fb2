package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.commen.Urls;
import com.welvotec.quanminyao.engine.HttpEngine;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the total exchanged amount from the "duihuan_money" extra and a paged list from
 * EXCHANGE_RECORDS, 20 per page.
 */
public class DepleteExchangeActivity extends Activity implements
        View.OnClickListener {

    BrandTextView amountView;
    ImageView backButton;

    PullToRefreshListView listView;
    List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    com.welvotec.quanminyao.adapter.RewardHistoryAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        AppContext.getInstance().pushActivity(this);
        initViews();
        bindListeners();

        loadFirstPage();
    }

    private void loadFirstPage() {
        requestRecords(1, false);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imageview_back);
        amountView = (BrandTextView) findViewById(R.id.textview_score_score);
        String money =getIntent().getStringExtra("duihuan_money");
        // The extra must be a decimal string. Half-even rounding to 2 places gives "12.345" ->
        // "12.34" and "12.355" -> "12.36".
        String mon=new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
        amountView.setText(mon+"元");

        listView = (PullToRefreshListView) findViewById(R.id.listview_score);

        // Pulls in either direction reach the same listener, which always reloads page 1.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter holds this same items list, so updates must mutate it in place.
        listAdapter = new com.welvotec.quanminyao.adapter.RewardHistoryAdapter(DepleteExchangeActivity.this, items);
        listView.setAdapter(listAdapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Do work to refresh the list here.
                requestRecords(1, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                // Result 1 is returned for both the on-screen and system back, so the caller sees
                // one code.
                setResult(1);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Overridden so system back also sets result 1 before finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }

    final void requestRecords(final int page,final boolean isRefresh){
        HttpEngine request=new HttpEngine(this,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Stopping the indicator first ends it even when success is not "true".
                listView.onRefreshComplete();
                Map<String, Object> map=com.welvotec.quanminyao.Tools.JSONUtils.parseJSON(s);
                if(map.get("success").equals("true")){
                    if (isRefresh){
                        // Old rows are cleared only after a successful response.
                        items.clear();
                    }

                    parseRewards((List<Map<String, String>>) map.get("data"));
                    listAdapter.notifyDataSetChanged();
                    if(items==null||items.size()==0){
                        items=null;
                    }
                }
            }
        });

        // Body shape: {"token":..., "params":{"page":n,"limit":"20"}}.
        JSONObject rootObject = new JSONObject();
        JSONObject paramObject = new JSONObject();

        try {
            paramObject.put("page", page);
            paramObject.put("limit", "20");

            rootObject.put("token", AppContext.getInstance().getDataCache().getToken());
            rootObject.putOpt("params", paramObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = rootObject.toString();
        String url=AppContext.getInstance().getDataStore().getBaseUrl()+ Urls.EXCHANGE_RECORDS;
        request.post(url,params,1);
    }

    private void parseRewards(List<Map<String, String>> data) {
        for (Map<String, String> map : data) {
            items.add(map);
        }
    }

    // Reset the configuration to defaults so the system font size is ignored
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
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

}
