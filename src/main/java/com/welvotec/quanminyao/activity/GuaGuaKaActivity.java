/*
 * Shows a scratch card: a background image chosen from the launching intent, a GuaGuaKa scratch
 * overlay loaded from the image extra, and a ScratchDoneListener built with this activity.
 * onCreate runs in a fixed order: it hides the status bar before setContentView, binds the views,
 * then reads the intent, because readIntent writes into the bound views. The back key is disabled
 * while the card is shown.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.View.GetGuaGuaYesView;
import com.welvotec.quanminyao.View.GuaGuaKa;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ImageCacheManager;
import com.umeng.analytics.MobclickAgent;

public class GuaGuaKaActivity extends Activity {
    ImageView srcImage;
    LinearLayout container;
    GuaGuaKa scratchView;
    /**
     * Built in code with this activity, not looked up in the layout.
     */
    GetGuaGuaYesView yesView;

    String winText;

    /**
     * Reward strings from the intent's points, win and cash extras; each is null if that extra was
     * not sent.
     */
    String pointsText;
    String cashText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏手机信号栏
        setContentView(R.layout.activity_guaguaka);
        // 把当前Activity压入栈
        AppContext.getInstance().pushActivity(this);

        bindViews();

        placeholder();

        readIntent();
    }

    private void bindViews() {
        srcImage = (ImageView) findViewById(R.id.imageview_guaguaka_src);
        container = (LinearLayout) findViewById(R.id.linearLayout_guaguaka);
        scratchView = (GuaGuaKa) findViewById(R.id.guaguaka);
        yesView = new GetGuaGuaYesView(this);
    }

    private void placeholder() {

    }

    private void readIntent() {
        Intent intent = getIntent();
        // success true means a remote image at bitmapUrl; false or a missing extra falls back to
        // the bundled erral_guanggao drawable through ImageCacheManager.
        if (intent.getBooleanExtra("success", false)) {
            ImageLoader.loadImage(this, srcImage, intent
                    .getStringExtra("bitmapUrl"));
        } else {
            srcImage.setImageBitmap(ImageCacheManager.getInstance()
                    .loadBitmapResource(this, R.drawable.erral_guanggao));
        }

        pointsText = intent.getStringExtra("points");
        winText = intent.getStringExtra("win");
        cashText = intent.getStringExtra("cash");

        // load scratch image
        scratchView.setImageViewSrc(intent.getStringExtra("image"));
        // The listener is attached only after the cover image is set, and it is given this
        // activity.
        scratchView.setOnScratchDoneListener(new ScratchDoneListener(this));
    }

    /**
     * The empty override swallows the back key, so the player cannot leave the card with it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        MobclickAgent.onResume(GuaGuaKaActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(GuaGuaKaActivity.this);
        super.onPause();
    }

    /**
     * Same default-configuration reset as GamePlayActivity.getResources: each lookup forces a font
     * scale of 1.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
