/*
 * Purchase screen for scratch cards: it shows the card image and name passed in the launching
 * Intent, lets the user adjust a quantity with minus and plus buttons that keep it between 1 and
 * 999, and submits the order. The quantity lives only in the count EditText, which the buttons
 * read and rewrite and which the buy step sends as text. The Intent's "id" identifies what is
 * bought.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandEditText;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGuaGuaKaActivity extends Activity implements View.OnClickListener
{

    ImageView backButton;
    ImageView minusButton;
    ImageView scratchImage;
    BrandEditText countInput;
    ImageView plusButton;

    BrandTextView priceText;
    BrandTextView titleText;
    BrandTextView buyButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyguaguaka);
        AppContext.getInstance().pushActivity(this);
        // bindGoodsInfo reads the Intent extras "image" and "name" into views that initViews
        // finds, so the two calls cannot be swapped.
        initViews();
        bindGoodsInfo();
        bindListeners();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imageview_back);

        minusButton = (ImageView) findViewById(R.id.jian);
        plusButton = (ImageView) findViewById(R.id.jia);
        scratchImage = (ImageView) findViewById(R.id.imageview_guaguaka);
        countInput = (BrandEditText) findViewById(R.id.number);
        titleText = (BrandTextView) findViewById(R.id.textview_buykatitle);

        buyButton = (BrandTextView) findViewById(R.id.goshopping);
    }

    /**
     * 绑定商品信息到展示组件
     */
    private void bindGoodsInfo() {
        ImageLoader.loadImage(this, scratchImage, getIntent().getStringExtra("image"));
        titleText.setText(getIntent().getStringExtra("name"));
    }


    /**
     * 为各种交互组件注册监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.jia:
                // An empty field counts as 0 here, so the first press yields 1. The value only
                // grows while the result stays at or below 999, so a press at 999 changes nothing.
                int num=0;
                if(!countInput.getText().toString().equals("")){
                    num=Integer.parseInt(countInput.getText().toString());
                }
                if(num+1<=999){
                    countInput.setText(new StringBuilder(String.valueOf(num+1)).toString());
                }
                break;
            case R.id.jian:
                // An empty field counts as 1 here, so a press on an empty field leaves it empty.
                // Decrementing stops at 1, since 1 - 1 = 0 fails the > 0 check.
                int number=1;
                if(!countInput.getText().toString().equals("")){
                    number=Integer.parseInt(countInput.getText().toString());
                }
                if(number-1>0){
                    countInput.setText(new StringBuilder(String.valueOf(number-1)).toString());
                }
                 break;
            case R.id.goshopping:
                // Only an empty string or exactly "0" is refused, with a toast asking for a
                // quantity; any other text goes on to submitPurchase.
                if(countInput.getText().toString().equals("")||countInput.getText().toString().equals("0")){
                    ToastHelper.showToast(getApplicationContext(),"请输入数量");
                }else {
                    submitPurchase();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts {"token": ..., "params": {"id": Intent extra "id", "count": trimmed field text}} to
     * the scratch-card buy action, with the count sent as a string rather than a number.
     * ExchangeResponseListener handles the reply.
     */
    private void submitPurchase() {
        final DataRequester requester = new DataRequester(this, new ExchangeResponseListener(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("id", getIntent().getStringExtra("id"));
            params.put("count", countInput.getText().toString().trim());
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.scrapeCartBuyCardsAction, body.toString(), 1);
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
     * Applying a default Configuration on every call keeps fontScale at 1, whatever the system
     * font-size setting is.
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
