/*
 * Detail screen for one item: the Intent supplies two identifiers, the name, count, condition text
 * and a status code, and the status decides the label and enabled state of the confirm button. On
 * start it requests the item's details by commodity id, and CommodityDetailResponseListener
 * handles the reply. Tapping the enabled confirm button opens a confirmation dialog whose callback
 * receives this activity and can call confirmReceipt, which reports receipt using the separate
 * "ids" value. A BannerController is created here, and its auto scrolling is switched off when the
 * activity is destroyed.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.CustomListView;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.Tools.BannerController;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetialActivity extends Activity implements View.OnClickListener
{

    ImageView backButton;
    ViewPager pager;
    TextView tagNumText;
    TextView nameText;
    TextView costText;
    TextView jifenCostText;
    TextView rmbCostText;
    TextView countText;
    CustomListView descList;
    TextView sureButton;
    TextView numText;

    BannerController autoScroller;

    ScrollView scrollView;
    ShoppingImageAdapter descAdapter;

    List<String> tagList = new ArrayList<String>();

    float scrollRatio = 0.0f;

    int totalPages = 0;
    int currentPage = 0;

    String defaultStatus = "-1";
    String lastUrl;
    private TextView unusedText;
    private String commodityId;
    private String ids;
    private String goodsName;
    private String goodsCount;
    private String condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commoditydetial);
        AppContext.getInstance().pushActivity(this);
        initViews();
        bindListeners();
        // initViews reads the Intent extras, including commodityId, before loadDetail uses them.
        loadDetail();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        pager = (ViewPager) findViewById(R.id.viewpager_shoppingdetial_tag);
        tagNumText = (TextView) findViewById(R.id.TextView_shoppingdetial_tagnum);
        nameText = (TextView) findViewById(R.id.textview_shoppingdetial_name);
        costText = (TextView) findViewById(R.id.textview_shoppingdetial_cost);
        countText = (TextView) findViewById(R.id.textview_shoppingdetial_count);
        descList = (CustomListView) findViewById(R.id.listview_shoppingdetial_shoppingdescription);
        numText = (TextView) findViewById(R.id.textview_shoppingdetial_num);
        jifenCostText = (TextView) findViewById(R.id.textview_shoppingdetial_jifencost);
        rmbCostText = (TextView) findViewById(R.id.textview_shoppingdetial_rmbcost);
        sureButton = (TextView) findViewById(R.id.textview_shoppingdetial_sure);
        backButton = (ImageView) findViewById(R.id.imageview_back);

        scrollView = (ScrollView) findViewById(R.id.scrollview_shoppingdetial);
        descList.setFocusable(false);
        autoScroller = new BannerController();
        Intent intent = getIntent();
        // Two identifiers arrive: "commodityid" is used to fetch details, while "ids" is the value
        // confirmReceipt sends.
        commodityId = intent.getStringExtra("commodityid");
        ids = intent.getStringExtra("ids");
        goodsName = intent.getStringExtra("name");
        goodsCount = intent.getStringExtra("count");
        condition = intent.getStringExtra("tiaojian");
        String status = intent.getStringExtra("status");
        // Status "0" (being processed), "2" (received) and "3" (rejected) disable the button, and
        // only "1" enables it as "confirm receipt". Any other code leaves the button's text and
        // enabled state as the layout set them.
        if (status.equals("0")) {
            sureButton.setText("正在受理");
            sureButton.setEnabled(false);

        } else if (status.equals("1")) {
            sureButton.setText("确认收货");
            sureButton.setEnabled(true);
        } else if (status.equals("2")) {
            sureButton.setText("已收货");
            sureButton.setEnabled(false);
        } else if (status.equals("3")) {
            sureButton.setText("已被拒");
            sureButton.setEnabled(false);
        }
        nameText.setText(goodsName);
        countText.setText(goodsCount);
        costText.setText(condition);

    }

    private void loadDetail() {
        requestDetail(commodityId);
    }


    private void bindListeners() {
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * The confirm button only shows a dialog; confirmReceipt is package-visible, so
     * CommodityDetailCallback, which is given this activity, can call it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.textview_shoppingdetial_sure:
                DialogUtils.showDialog(this, "确认收货？", new CommodityDetailCallback(this));
                break;
            default:
                break;
        }
    }


    /**
     * Posts {"token": ..., "params": {"id": ids}} to the commodity-received action, and
     * ConfirmReceiptResponseListener handles the reply. A JSONException is only printed, and the
     * request goes out regardless.
     */
    final void confirmReceipt() {
        DataRequester requester = new DataRequester(this, new ConfirmReceiptResponseListener(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("id", ids);
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.commodityReceivedAction, body.toString(), 1);

    }


    @Override
    protected void onDestroy() {
        autoScroller.autoScrollEnabled = false;
        super.onDestroy();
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
     * Fetches the item's details from the images action with the same token-plus-params body;
     * CommodityDetailResponseListener handles the reply.
     */
    private void requestDetail(String id) {
        DataRequester requester = new DataRequester(this, new CommodityDetailResponseListener(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            // commodityId is set from the Intent in initViews, which onCreate runs before this
            // request.
            params.put("id", commodityId);
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.imagesAction, body.toString(), 1);

    }


    /**
     * Applying a default Configuration on every call keeps fontScale at 1 for this screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration mutableConfig = new Configuration();
        mutableConfig.setToDefaults();
        resources.updateConfiguration(mutableConfig, resources.getDisplayMetrics());
        return resources;
    }
}
