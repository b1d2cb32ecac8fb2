/*
 * Shows the game menu. Each game entry either starts that game's activity and closes the menu, or,
 * for activity_gameplay_04, sends a token request whose response goes to PlayStartListener. Each
 * intro entry opens GameWanFa with a title, a description and a game number, and leaves the menu
 * on the back stack so closing the intro comes back here. onCreate must bind the views and create
 * the sound helper before any click arrives, since onClick reads those fields. Baidu StatService
 * and Umeng MobclickAgent sessions are opened and closed around each resume and pause.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses warnings for deprecated calls such as Resources.updateConfiguration in getResources.
 */
@SuppressWarnings("deprecation")
public class GamePlayActivity extends Activity implements View.OnClickListener {
    // spareGameButton and spareIntroButton are not bound to any view
    private TextView btnGuaGua,btnShopping, btnDaDaCat, btnGunQiu, btnToken, btnGem, btnCrowdfunding, btnQidai, btnNewYear, spareGameButton;
    /**
     * Intro buttons: each opens GameWanFa with the text for one game rather than starting the game
     * itself.
     */
    private TextView guaButton, catButton, ballButton, tokenButton, crowdfundingButton, gemButton, contestButton, spareIntroButton, newYearButton;
    /**
     * Created in onCreate and used by onClick for the crowdfunding sound, so it is null until
     * onCreate has run.
     */
    private SoundPoolTools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameplay);
        // Registers this activity with the app-wide AppContext; GameWanFa and GameQidaiActivity do
        // not make this call.
        AppContext.getInstance().pushActivity(this);
        // Must follow setContentView, because findViewById only searches the inflated layout;
        // earlier, every lookup would return null and the setOnClickListener calls would throw.
        bindViews();
        //生成一个播放音频对象
        tools = new SoundPoolTools(this);
        // Loaded once here so the crowdfunding click in onClick only has to play it.
        tools.loadSound(R.raw.crowdfunding);

        // The back image gets its own listener object holding this activity, instead of going
        // through onClick.
        findViewById(R.id.imageview_back).setOnClickListener(
                new PlayCloseListener(this));
    }

    /**
     * Sets this activity as listener on every entry, so all taps route through onClick's switch on
     * the view id. The ids do not pair up by number: activity_gameplay_06 is the gem game while
     * its intro is game_wanfa_05, and activity_gameplay_05 is crowdfunding with intro
     * game_wanfa_06.
     */
    private void bindViews() {
        btnGuaGua = (TextView) findViewById(R.id.activity_gameplay_01);
        btnGuaGua.setOnClickListener(this);

        btnShopping = (TextView) findViewById(R.id.activity_gameplay_00);
        btnShopping.setOnClickListener(this);

        btnDaDaCat = (TextView) findViewById(R.id.activity_gameplay_02);
        btnDaDaCat.setOnClickListener(this);

        btnGunQiu = (TextView) findViewById(R.id.activity_gameplay_03);
        btnGunQiu.setOnClickListener(this);

        btnToken = (TextView) findViewById(R.id.activity_gameplay_04);
        btnToken.setOnClickListener(this);

        btnCrowdfunding = (TextView) findViewById(R.id.activity_gameplay_05);
        btnCrowdfunding.setOnClickListener(this);

        btnGem = (TextView) findViewById(R.id.activity_gameplay_06);
        btnGem.setOnClickListener(this);

        btnQidai = (TextView) findViewById(R.id.activity_gameplay_07);
        btnQidai.setOnClickListener(this);

        btnNewYear = (TextView)findViewById(R.id.activity_gameplay_09);
        btnNewYear.setOnClickListener(this);
        //游戏介绍
        //刮刮乐
        guaButton = (TextView) findViewById(R.id.game_wanfa_01);
        guaButton.setOnClickListener(this);

        //打怪兽
        catButton = (TextView) findViewById(R.id.game_wanfa_02);
        catButton.setOnClickListener(this);

        //溜溜球
        ballButton = (TextView) findViewById(R.id.game_wanfa_03);
        ballButton.setOnClickListener(this);

        //魔窟夺宝
        tokenButton = (TextView) findViewById(R.id.game_wanfa_04);
        tokenButton.setOnClickListener(this);

        //天降宝石
        gemButton = (TextView) findViewById(R.id.game_wanfa_05);
        gemButton.setOnClickListener(this);

        //齐开得胜
        crowdfundingButton = (TextView) findViewById(R.id.game_wanfa_06);
        crowdfundingButton.setOnClickListener(this);

        // 争冠之战
        contestButton = (TextView) findViewById(R.id.game_wanfa_07);
        contestButton.setOnClickListener(this);

        // 新春祈福
        newYearButton = (TextView)findViewById(R.id.game_wanfa_09);
        newYearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Game entries start the target activity and then call finish(), so leaving the game does
        // not return to this menu. Intro entries (game_wanfa_*) start GameWanFa without finishing,
        // so its back button lands here again. Ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.activity_gameplay_09:
                Intent intentNY = new Intent(GamePlayActivity.this,GameNewYearActivity.class);
                startActivity(intentNY);
                finish();
                break;
            case R.id.game_wanfa_09:
                Intent intent9 = new Intent();
                intent9.putExtra("title","新春祈福");
                // num selects what GameWanFa's start button launches; 8 maps to
                // GameNewYearActivity there.
                intent9.putExtra("num",8);
                // The newlines split the text into three titled sections, all shown in one
                // TextView in GameWanFa.
                intent9.putExtra("message","打钱眼\n" +
                        "中国传统祈福习俗。打中钱眼寓意财源广进。点击心诚则灵按键喜舍后，按住金币调整方向，打中钱眼祈福许愿。"+
                        "\n\n祈福钟\n"+
                "佛经有云：“闻钟声，烦恼清，智慧长，菩提增”，古老的铜钟敲响108响，寓意去除人生的108种烦恼，获得吉祥和安康。鸣钟辞旧迎新，祈福祝愿。新年听钟声活动是中国历史最悠久的辞旧迎新盛会，包含着洗心、感恩、祈愿的美好寓意。"+
                "点击心诚则灵按键喜舍后，按住撞钟杆向左撞钟祈福许愿。"+
                        "\n\n许愿池\n"+"许愿池，又叫做幸福喷泉。传说会带给人们幸福。点击心诚则灵按键喜舍后，点击许愿池将许愿金币投入池中许愿。");
                // Calling setClass after the extras gives the same explicit intent as the
                // two-argument constructor used for the game entries.
                intent9.setClass(GamePlayActivity.this,GameWanFa.class);
                startActivity(intent9);

                break;

            case R.id.activity_gameplay_00:
                Intent intent0 = new Intent(GamePlayActivity.this,
                        JiFenShoppIngActivity.class);
                startActivity(intent0);
                finish();
                break;

            //刮刮乐
            case R.id.activity_gameplay_01:
                Intent intent1 = new Intent(GamePlayActivity.this,
                        GameGuaGuaKaActivity.class);
                startActivity(intent1);
                finish();
                break;

            //刮刮乐游戏介绍
            case R.id.game_wanfa_01:
                Intent intentGua = new Intent();
                intentGua.putExtra("title", "刮刮乐");
                // num 0 makes GameWanFa's start button open GameGuaGuaKaActivity; 0 is also what
                // GameWanFa reads when the extra is missing.
                intentGua.putExtra("num", 0);
                intentGua.putExtra("message", "        用所得金币在刮刮乐中购买刮刮卡，打开后手指轻触屏幕，涂掉大脸猫覆层，即获得随机奖励。");
                intentGua.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentGua);
                break;

            //打怪兽
            case R.id.activity_gameplay_02:
                Intent intent2 = new Intent(GamePlayActivity.this,
                        GameDaDaCatActivity.class);
                startActivity(intent2);
                finish();
                break;

            //打怪兽游戏介绍
            case R.id.game_wanfa_02:
                Intent intentCat = new Intent();
                intentCat.putExtra("title", "打怪兽");
                intentCat.putExtra("num", 1);
                intentCat.putExtra("message", "        手指滑动弹弓石子，瞄准小怪兽即可松手发射，打中获得随机奖励。");
                intentCat.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentCat);
                break;

            //溜溜球
            case R.id.activity_gameplay_03:
                Intent intent3 = new Intent(GamePlayActivity.this,
                        GameGunQiuActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.game_wanfa_03:
                Intent intentGun = new Intent();
                intentGun.putExtra("title", "溜溜球");
                intentGun.putExtra("num", 2);
                intentGun.putExtra("message", "        晃动手机，所有铁球先进洞，红球中途进洞则重新开局，红球最后进洞者有机会获得随机奖励！");
                intentGun.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentGun);
                break;

            //魔窟夺宝
            case R.id.activity_gameplay_04:
                // Unlike the other game entries, this starts no activity and does not finish; what
                // follows is up to PlayStartListener once the response arrives.
                requestWithToken();
                break;
            //魔窟夺宝游戏介绍
            case R.id.game_wanfa_04:
                Intent intentToken = new Intent();
                intentToken.putExtra("title", "魔窟夺宝");
                // num 3 makes GameWanFa send the same token request as this screen instead of
                // starting an activity.
                intentToken.putExtra("num", 3);
                intentToken.putExtra("message", "选择山洞\n点击夺宝");
                intentToken.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentToken);
                break;

            //天降宝石
            case R.id.activity_gameplay_06:
                Intent intent6 = new Intent(GamePlayActivity.this,
                        GameDropGemActivity.class);
                startActivity(intent6);
                finish();
                break;
            case R.id.game_wanfa_05:
                Intent intentGem = new Intent();
                intentGem.putExtra("title", "天降宝石");
                // Intro id game_wanfa_05 pairs with entry activity_gameplay_06; num 4 makes
                // GameWanFa open GameDropGemActivity.
                intentGem.putExtra("num", 4);
                intentGem.putExtra("message", "       手指左右滑动，控制杯子接住与杯子相同颜色的宝石或金币和皇冠。记得躲开石头哦！");
                intentGem.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentGem);
                break;

            //众筹
            case R.id.activity_gameplay_05:
                Intent intent5 = new Intent(GamePlayActivity.this,
                        GameCrowdfundingActivity.class);
                startActivity(intent5);
                //众筹游戏音效
                tools.playDefault(1);
                finish();
                break;
            //齐开得胜游戏介绍
            case R.id.game_wanfa_06:
                Intent intentCrowd = new Intent();
                intentCrowd.putExtra("title", "齐开得胜");
                // num 5 opens GameCrowdfundingActivity from GameWanFa, but that path plays no
                // sound.
                intentCrowd.putExtra("num", 5);
                intentCrowd.putExtra("message", "       通过猫币来换取所喜爱物品的份额，当达到指定份额后，系统会随机选出获得该物品的玩家，没有猫币的玩家要提前充值哦！");
                intentCrowd.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentCrowd);
                break;

            //敬请期待
            case R.id.activity_gameplay_07:
                Intent intent7 = new Intent(GamePlayActivity.this,
                        GameQidaiActivity.class);
                startActivity(intent7);
                finish();
                break;
            case R.id.game_wanfa_07:
                Intent intentQi = new Intent();
                intentQi.putExtra("title", "争冠之战");
                // num 6 opens GameQidaiActivity, the same screen as activity_gameplay_07.
                intentQi.putExtra("num", 6);
                intentQi.putExtra("message", "敬请期待！");
                intentQi.setClass(GamePlayActivity.this, GameWanFa.class);
                startActivity(intentQi);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        // Both analytics calls come before super.onResume, and onPause mirrors them, so each
        // visible period is recorded as one paired session in both services.
        StatService.onResume(this);
        MobclickAgent.onResume(GamePlayActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(GamePlayActivity.this);
        super.onPause();
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup and each time resets the shared Resources to a default
        // Configuration. setToDefaults gives a font scale of 1, so text does not follow the system
        // font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    /**
     * Sends {"token": cached token} to the base URL plus ApiUrls.findsAction, and the response
     * goes to a PlayStartListener built with this activity. GameWanFa has a matching method with
     * its own listener, so change the two together.
     */
    private void requestWithToken() {
        DataRequester dataRequester = new DataRequester(this,
                new PlayStartListener(this));

        // create request params
        JSONObject params = new JSONObject();
        try {
            // If the cached token is null, org.json's put removes the key and the body becomes {}.
            params.put("token", AppContext.getInstance().getDataCache().getToken());
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever params holds.
            e.printStackTrace();
        }

        String strParams = params.toString();

        // do request
        dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
                + ApiUrls.findsAction, strParams, 1);
    }
}
