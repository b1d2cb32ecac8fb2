/*
 * Runs one rolling-ball mini game: a transparent RollingBallView surface is laid over a background
 * image and given this activity's handler, and two popups drive each round. showGameDialogs builds
 * the start popup and the result popup and shows the start one. Tapping start posts the token to
 * the rolls endpoint, submitRollsId posts the round's rollsId to the draw endpoint, and
 * requestAward posts the token to the parameters endpoint, each reply going to a listener built
 * with this activity. showGameDialogs must run before any popup button is tapped, since it assigns
 * startPopup, restartPopup, pointsText and moneyText. Sharing hands the prize text to a
 * GunQiuShareThread.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.RollingBallView;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class GameGunQiuActivity extends Activity implements
        View.OnClickListener
{

    ImageView backButton;
    View introduceView;
    LinearLayout containerLayout;
    ImageView backgroundImage;
    RollingBallView gameView;
    /**
     * Passed to the game view in initViews, so messages the view sends are handled by
     * GunQiuHandler, which holds this activity.
     */
    Handler handler = new GunQiuHandler(this);
    /**
     * Nothing in this class assigns it; submitRollsId sends whatever value it holds, so it must be
     * set before that call.
     */
    String rollsId;
    PopupWindow startPopup;
    PopupWindow restartPopup;
    /**
     * Bound in showGameDialogs to the result popup's text views; the share branch of onClick
     * parses the prize amounts from their text.
     */
    TextView pointsText;
    TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止手机锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_gunqiu);
        // Registers the activity in the app-wide container.
        AppContext.getInstance().pushActivity(this);
        // initViews must run before bindListeners, because it assigns backButton.
        initViews();
        bindListeners();
        initData();
    }

    private void initViews() {

        containerLayout = (LinearLayout) findViewById(R.id.linearLayout_gunqiu);
        backButton = (ImageView) findViewById(R.id.imageview_back);
        backgroundImage = (ImageView) findViewById(R.id.imageview_gunqiu_bg);
        // The surface is drawn above the window and uses a transparent pixel format, so undrawn
        // pixels show the background image beneath; it fills the whole container.
        gameView = new RollingBallView(this, handler);
        gameView.setZOrderOnTop(true);// 让画布显示在底图前端
        gameView.getHolder().setFormat(PixelFormat.TRANSPARENT);// 设置透明
        containerLayout.addView(gameView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置引导页
        introduceView = findViewById(R.id.view_introduce_02);
        // Hidden at start; a tap on it is routed to GunQiuCloseListener.
        introduceView.setVisibility(View.GONE);
        introduceView.setOnClickListener(new GunQiuCloseListener(this));
    }

    private void bindListeners() {

        backButton.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
            case R.id.imageview_back:
                // The back image only asks for confirmation and GunQiuFinishCallback receives the
                // answer, since the hardware back key is ignored in onBackPressed.
                DialogUtils.showDialog(this, "是否退出溜溜球？",
                        new GunQiuFinishCallback(this));
                break;
            // 在提示框上点击了开始
            case R.id.textview_view_gungunqiu_start:
                // startPopup is non-null here, because only the start popup built in
                // showGameDialogs carries this listener.
                startGame();
                startPopup.dismiss();
                break;
            // 获奖信息框上面点击了重新玩，重新显示开始提示框
            case R.id.textview_view_gungunqiu_restart:
                ToastHelper.showToast(getApplicationContext(), "领取成功!");
                // Restart shows a toast, then reopens the start popup over the game view before
                // closing the result popup.
                startPopup.showAtLocation(gameView, Gravity.CENTER, 0, 0);
                restartPopup.dismiss();
                break;
            // 获奖信息框上点击了分享
            case R.id.textview_view_gungunqiu_share:
                // The money text loses its first five characters and its last one: five label
                // characters, then 1.50, then a unit character yields 1.50; a text shorter than
                // six characters makes substring throw.
                String moneyString = moneyText.getText().toString().trim();
                // 将字符串中的xx元截取出来准备分享
                String money = moneyString.substring(5,
                        moneyString.length() - 1);
                // An empty amount, or zero in any of these three spellings, shares the coin count
                // instead, cut from pointsText the same way; otherwise the cash amount is shared.
                if (money.equals("") || money.equals("0.00")
                        || money.equals("0") || money.equals("0.0")) {
                    String pointsString = pointsText.getText().toString().trim();
                    String pointsStr = pointsString.substring(5,
                            pointsString.length() - 1);
                    startShareTimer(v, "金币" + pointsStr + "个");
                } else {
                    startShareTimer(v, "现金" + money + "元");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        MobclickAgent.onResume(this); // 统计时长
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    // 控制字体大小不随系统字体变化的问题
    @Override
    public Resources getResources() {
        // Runs on every resource lookup: a default Configuration is applied to the shared
        // Resources, so the font scale returns to 1 whatever the system setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    // 创建开始游戏和游戏结束的对话框，并显示开始游戏的对话框
    final void showGameDialogs(String restlTimes) {
        // Takes the per-round coin cost as a string; "0" leaves the layout's own intro text in
        // place, and any other value replaces it with a cost line.
        View view = View.inflate(this, R.layout.view_gungunqiu_startdialog,
                null);
        view.findViewById(R.id.textview_view_gungunqiu_start)
                .setOnClickListener(this);
        // 显示每局所需金币
        TextView textView = (TextView) view
                .findViewById(R.id.textview_view_gungunqiu_intruduce);
        if (!restlTimes.equals("0")) {
            textView.setText(restlTimes + "金币一局");
        }
        // Both popups are 250 dp square; the focusable flag passed to the constructor is cleared
        // right after, so the popups do not take focus.
        startPopup = new PopupWindow(view, DensityUtil.dpToPx(this, 250.0F),
                DensityUtil.dpToPx(this, 250.0F), true);
        startPopup.setOutsideTouchable(true);
        startPopup.setFocusable(false);
        // 滚动结束后的弹框
        View v2 = View.inflate(this, R.layout.view_gungunqiu_restartdialog,
                null);
        v2.findViewById(R.id.textview_view_gungunqiu_restart)
                .setOnClickListener(this);
        v2.findViewById(R.id.textview_view_gungunqiu_share).setOnClickListener(
                this);
        // Both branches leave the result popup's cost line hidden; the non-zero branch still
        // writes the cost text before hiding it.
        if (!restlTimes.equals("0")) {
            TextView textView2 = (TextView) v2
                    .findViewById(R.id.textview_view_gungunqiu_intruduce);
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(restlTimes + "金币一局");
            textView2.setVisibility(View.GONE);// 隐藏
        } else {
            ((TextView) v2.findViewById(R.id.textview_view_gungunqiu_intruduce))
                    .setVisibility(View.GONE);
        }
        pointsText = (TextView) v2.findViewById(R.id.text_qiu_jifen);
        moneyText = (TextView) v2.findViewById(R.id.text_qiu_money);
        restartPopup = new PopupWindow(v2, DensityUtil.dpToPx(this, 250.0F),
                DensityUtil.dpToPx(this, 250.0F), true);
        restartPopup.setOutsideTouchable(true);
        restartPopup.setFocusable(false);
        // Anchored to gameView, so the view must already be attached to the window; restartPopup
        // is built but not shown here.
        startPopup.showAtLocation(gameView, Gravity.CENTER, 0, 0);
    }

    /**
     * Because super is never called, the key never finishes the activity; the back image's
     * confirmation dialog is the way out.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        if (gameView != null) {
            // Stops the game view's work before the activity is torn down.
            gameView.stop();
        }
        super.onDestroy();

    }

    // 开始游戏一局
    private void startGame() {
        // Posts a body of the form {"token": ...} to the rolls action; GunQiuStartListener
        // receives the reply.
        DataRequester requester = new DataRequester(this,
                new GunQiuStartListener(this));
        JSONObject params = new JSONObject();
        try {
            params.put("token", AppContext.getInstance().getDataCache().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postString = params.toString();
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
                + ApiUrls.rollsAction,postString, 1);

    }

    // 提交本局的rollsid
    final void submitRollsId() {
        // Sends {"token": ..., "params": {"rollsid": rollsId}}; with org.json a null rollsId
        // removes the key, so the inner object would go out empty.
        DataRequester requester = new DataRequester(this,
                new GunQiuPrizeListener(this));
        JSONObject params = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            params.put("rollsid", rollsId);
            paramsJson.put("token", AppContext.getInstance().getDataCache().getToken());
            paramsJson.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postString = paramsJson.toString();

        requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
                + ApiUrls.luckDrawAction, postString,1);

    }

    /**
     * 功能描述：开始分享，分享期间禁用分享按钮
     */
    private void startShareTimer(View view, String shareType) {
        // 防止重复分享，先将分享按钮设置为不可用状态
        view.setEnabled(false);// 设置分享界面为不可用模式
        // Disabling the view first means further taps are ignored while the share thread runs;
        // this method does not re-enable it.
        GunQiuShareThread shareThread = new GunQiuShareThread(this, view,
                shareType);
        shareThread.start();
    }

    // 携带token向后台发起请求
    final void requestAward() {
        // Sends the same token-only body as startGame, but to the parameters action, with
        // GunQiuSpendListener handling the reply.
        DataRequester requester = new DataRequester(this,
                new GunQiuSpendListener(this));
        JSONObject params = new JSONObject();
        try {
            params.put("token", AppContext.getInstance().getDataCache().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl()
                + ApiUrls.rollParamsAction, params.toString(),
                1);

    }

    /**
     * 功能描述：为分享创建的分享图片
     */
    public Bitmap createShareImage(Bitmap originBitmap, String shareType) {
        // The output is always 480 by 480 px in ARGB_8888.
        int MAX_WIDTH = 480;
        int MAX_HEIGHT = 480;
        // 定义outFigure的画布
        Bitmap outFigure = Bitmap.createBitmap(MAX_WIDTH, MAX_HEIGHT,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outFigure);

        Matrix matrix = new Matrix();// the reflect matrix of big picture to
                                     // small picture
        float distanceScale = (float) MAX_HEIGHT
                / (float) originBitmap.getHeight();// the x and y scale
        float weightScale = (float) MAX_WIDTH
                / (float) originBitmap.getWidth();
        // X and Y are scaled independently, so the aspect ratio is not kept: a 960 by 720 source
        // gets 0.5 and about 0.667, both sides become 480, and the centring offset then works out
        // to 0.
        matrix.postScale(weightScale, distanceScale);// scale the matrix
        matrix.postTranslate(
                MAX_WIDTH / 2.0f - (weightScale * originBitmap.getWidth()) / 2,
                MAX_HEIGHT / 2.0f - (distanceScale * originBitmap.getHeight())
                        / 2);// move to the center

        canvas.drawBitmap(originBitmap, matrix, null);// paint the bitmap to
                                                      // canvas by the matrix
        Paint paint = new Paint();
        // The text is 42 px in the default paint colour, centred horizontally via measureText,
        // with its baseline at 480 * 2 / 3 = 320.
        paint.setTextSize(42);
        float xPosition = MAX_WIDTH / 2.0f - paint.measureText(shareType) / 2;
        canvas.drawText(shareType, xPosition, MAX_WIDTH * 2 / 3f, paint);

        canvas.save();
        canvas.restore();
        // The source bitmap is recycled here, so callers hand over ownership and must not draw it
        // afterwards.
        originBitmap.recycle();
        return outFigure;
    }

}
