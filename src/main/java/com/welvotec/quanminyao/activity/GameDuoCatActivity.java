/*
 * Runs a six-hole cat game. Each round turns the launching Intent's "data" JSON into ten prize
 * records and slides in an ad card. Each hole then gets a random eye image, and its eye animation
 * starts after a random delay. Tapping a hole disables every hole and posts a delayed handler
 * message carrying the hole number. handleSlotPick then either shows a cash popup or reveals money
 * under a different hole and plays a result animation. The popup's buttons send a claim request or
 * start a text thread. Handler messages, animation listeners, image callbacks and threads are
 * separate classes built with a reference to this activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.model.RecordInfo;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDuoCatActivity extends Activity implements View.OnClickListener
{

    /**
     * Overlay hidden at start; tapping it hides it again and starts a new round through loadData.
     */
    View introView;
    /**
     * Created in initSounds, which runs after initViews, and released and nulled in onDestroy, so
     * it is null during initViews and after destruction.
     */
    SoundPoolTools sp;

    /**
     * The six holes are numbered 1 to 6 in onClick and showResult. showResult's pivots put odd
     * numbers at the left edge and even numbers at the right, with rows 1–2, 3–4 and 5–6 running
     * from top to bottom.
     */
    ImageView catSlot3;
    ImageView catSlot4;
    ImageView catSlot5;
    ImageView catSlot1;
    ImageView catSlot6;
    ImageView catSlot2;

    ImageView moneyImage;
    /**
     * Shares the id imageview_view_no with startNoView. Only startNoView gets a click listener, so
     * onClick's imageview_view_no case always comes from the start card.
     */
    ImageView resultImage;
    ImageView startNoView;
    /**
     * Holds one card at a time: showStartCard and showResult empty it before adding their card's
     * parent layout.
     */
    LinearLayout yesLayout;
    /**
     * Rebuilt by loadData. First value is the ad image url, second the id, fifth the quota, and
     * sixth a state string: "0" by default and "1" for one record.
     */
    List<RecordInfo> catItems = new ArrayList();
    PopupWindow rewardPopup;
    TextView rewardText;
    Random random;
    int screenHeight;
    int screenWidth;
    /**
     * Money image per hole, indexed by hole number minus 1; all start transparent until
     * handleSlotPick makes one opaque.
     */
    ImageView moneySlots[];

    /**
     * shuffleEyes draws from these six with replacement, so several holes can show the same eye.
     */
    int eyeResIds[] =
    { R.drawable.duocat_eye0, R.drawable.duocat_eye1, R.drawable.duocat_eye2, R.drawable.duocat_eye3, R.drawable.duocat_eye4, R.drawable.duocat_eye5 };

    Animation.AnimationListener slideDownListener = new SlideDownListener(this);
    Animation.AnimationListener noAnimListener = new NoAnimListener(this);
    Animation.AnimationListener resultAnimListener = new DuoCatAnimationListener(this);

    /**
     * Set by the first handleSlotPick call; while it stays true, later calls return at once.
     */
    boolean clicked = false;

    /**
     * Cleared by loadData each round; set once loadCardImage has shown a cached card.
     */
    boolean imageLoaded = false;

    /**
     * Receives delayed messages with what 9 (hole taps: arg1 is the hole number, obj the view) and
     * what 12 (eye reveals: obj is the hole view).
     */
    Handler mHandler = new DuoCatHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duocat);
        AppContext.getInstance().pushActivity(this);
        initViews();
        bindListeners();
        // Sounds are loaded last, so nothing reached synchronously from initViews may play through
        // sp.
        initSounds();
    }

    private void initViews()
    {

        // Both card layouts are inflated without a parent and only their images are kept. Each
        // card's RelativeLayout is reached later through getParent() when it is added to
        // yesLayout.
        RelativeLayout startView = (RelativeLayout) View.inflate(GameDuoCatActivity.this, R.layout.view_duocat_start, null);
        startNoView = (ImageView) startView.findViewById(R.id.imageview_view_no);
        RelativeLayout noView = (RelativeLayout) View.inflate(GameDuoCatActivity.this, R.layout.view_duocat_no, null);
        resultImage = (ImageView) noView.findViewById(R.id.imageview_view_no);
        resultImage.setImageBitmap(null);
        catSlot1 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong1);
        catSlot2 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong2);
        catSlot3 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong3);
        catSlot4 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong4);
        catSlot5 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong5);
        catSlot6 = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_dong6);
        moneyImage = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money);

        moneySlots = new ImageView[6];
        moneySlots[0] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money1);
        // setSlotAlpha only acts on views that already have a drawable, so a money view without an
        // image is left as it is.
        setSlotAlpha(moneySlots[0], 0);
        moneySlots[1] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money2);
        setSlotAlpha(moneySlots[1], 0);
        moneySlots[2] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money3);
        setSlotAlpha(moneySlots[2], 0);
        moneySlots[3] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money4);
        setSlotAlpha(moneySlots[3], 0);
        moneySlots[4] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money5);
        setSlotAlpha(moneySlots[4], 0);
        moneySlots[5] = (ImageView) GameDuoCatActivity.this.findViewById(R.id.imageview_duocat_money6);
        setSlotAlpha(moneySlots[5], 0);

        setSlotAlpha(catSlot1, 0);
        setSlotAlpha(catSlot2, 0);
        setSlotAlpha(catSlot3, 0);
        setSlotAlpha(catSlot4, 0);
        setSlotAlpha(catSlot5, 0);
        setSlotAlpha(catSlot6, 0);

        // Holes start disabled, so taps do nothing until setSlotsEnabled(true) is called.
        setSlotsEnabled(false);

        introView = findViewById(R.id.view_introduce);
        introView.setVisibility(View.GONE);
        yesLayout = (LinearLayout) GameDuoCatActivity.this.findViewById(R.id.linearlayout_duocat_yes);

        random = new Random();

        // Runs before the screen metrics below are read; it does not use them, but showResult does
        // later.
        loadData();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;
        // On a 1080×1920 screen this pads 270 px left and right and 480 px top and bottom, so the
        // money picture fills the middle half of each dimension.
        moneyImage.setPadding(screenWidth / 4, screenHeight / 4, screenWidth / 4, screenHeight / 4);
        moneyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        moneyImage.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, R.drawable.duocat_money));

        initPopup();
    }

    /**
     * Alpha runs from 0 (invisible) to 255 (0xff, opaque). mutate() gives this view its own
     * drawable state, so other drawables from the same resource keep their alpha. Does nothing
     * when the view has no drawable.
     */
    void setSlotAlpha(ImageView slot, int alpha)
    {
        Drawable drawable = slot.getDrawable();
        if (drawable != null)
        {
            drawable.mutate().setAlpha(alpha);
            slot.setImageDrawable(drawable);
        }
    }

    private void bindListeners()
    {

        catSlot1.setOnClickListener(this);

        catSlot2.setOnClickListener(this);

        catSlot3.setOnClickListener(this);

        catSlot4.setOnClickListener(this);

        catSlot5.setOnClickListener(this);

        catSlot6.setOnClickListener(this);

        startNoView.setOnClickListener(this);

        introView.setOnClickListener(this);

    }

    /**
     * Starts a round: it resets the image flag and records, parses the Intent JSON, marks one
     * lucky record, then loads the ad card and shuffles the eyes.
     */
    private void loadData()
    {
        imageLoaded = false;
        catItems.clear();

        RecordInfo catItem;
        String data = getIntent().getStringExtra("data");
        JSONObject temp;
        try
        {
            temp = new JSONObject(data);

            // Every iteration reads the same keys from the same object, so a missing "id" or
            // "quota" throws before the first add and leaves the list empty. Otherwise all ten
            // records are added.
            for (int i = 0; i < 10; ++i)
            {
                catItem = new RecordInfo();
                catItem.setSixthValue("0");
                catItem.setSecondValue(temp.getString("id"));
                try
                {
                    catItem.setFirstValue(temp.getString("adimgurl"));
                }
                catch (Exception e)
                {
                    // A missing ad url becomes "", which loadCardImage treats as no ad and answers
                    // with the fallback image.
                    catItem.setFirstValue("");
                }
                catItem.setFifthValue(temp.getString("quota"));
                catItems.add(catItem);
            }
        }
        catch (JSONException e1)
        {
            // On a parse failure the list can be empty, and the checks below then skip the image
            // load and eye shuffle.
            e1.printStackTrace();
        }

        if (catItems.size() > 0)
        {
            // nextInt(5) gives 0..4, so the lucky index is 3..7; for example, 2 marks record 5.
            // Record 0, the one handleSlotPick inspects, is never marked here.
            int luckIndex = 3 + random.nextInt(5);
            catItems.get(luckIndex).setSixthValue("1");
        }

        if (catItems.size() > 0)
        {
            // Only record 0's url is used for the card.
            loadCardImage(catItems.get(0).getFirstValue());
            shuffleEyes();
        }

    }

    /**
     * Disables the start card before sliding it in; slideDownListener is told when the animation
     * ends.
     */
    final void showStartCard()
    {
        startNoView.setEnabled(false);
        yesLayout.removeAllViews();
        yesLayout.addView((View) startNoView.getParent());

        Animation slideDownAnim = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.down1);

        slideDownAnim.setAnimationListener(slideDownListener);

        yesLayout.startAnimation(slideDownAnim);

    }

    /**
     * Shows one of two result animations growing from the tapped hole's corner or edge. Holes are
     * disabled first so no second pick starts during it.
     */
    private void showResult(int index)
    {
        setSlotsEnabled(false);
        // A third of each dimension on every side: on 1080 px width that is 360 px left and right.
        resultImage.setPadding(screenWidth / 3, screenHeight / 3, screenWidth / 3, screenHeight / 3);
        float pivotX = 0.5f, pivotY = 0.5f;
        // Maps the hole number to a pivot. For example, hole 3 gives (0, 0.5), the middle of the
        // left edge. Numbers outside 1..6 keep the centre pivot.
        switch (index)
        {
        case 1:
            pivotY = 0.0f;
            pivotX = 0.0f;
            break;
        case 2:
            pivotY = 0.0f;
            pivotX = 1.0f;
            break;
        case 3:
            pivotY = 0.5f;
            pivotX = 0.0f;
            break;
        case 4:
            pivotY = 0.5f;
            pivotX = 1.0f;
            break;
        case 5:
            pivotY = 1.0f;
            pivotX = 0.0f;
            break;
        case 6:
            pivotY = 1.0f;
            pivotX = 1.0f;
            break;
        }
        // nextInt(10) is 0..9, so values 0..4 pick this branch with even odds.
        if (random.nextInt(10) < 5)
        {
            sp.play(2, 1, 1, 0, 0, 1);
            resultImage.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, R.drawable.duocat_futou));
            yesLayout.removeAllViews();
            yesLayout.addView((View) resultImage.getParent());

            AnimationSet animSet = new AnimationSet(true);
            // Grows from half width and a third of the height to full size about the pivot while
            // spinning 360° about the centre, both over 500 ms. AnimationSet(true) makes them
            // share one interpolator.
            ScaleAnimation scaleXAnimation = new ScaleAnimation(0.5f, 1.0f, 1.0f / 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
            scaleXAnimation.setDuration(500);

            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);

            animSet.addAnimation(scaleXAnimation);
            animSet.addAnimation(rotateAnimation);

            animSet.setAnimationListener(resultAnimListener);
            resultImage.startAnimation(animSet);
        }
        else
        {
            resultImage.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, R.drawable.duocat_shan));
            yesLayout.removeAllViews();
            yesLayout.addView((View) resultImage.getParent());

            sp.play(4, 1, 1, 0, 0, 1);

            // Holds at half width and a third of the height for 500 ms without growing. Without
            // fillAfter, the image returns to full size when the animation ends.
            ScaleAnimation scaleXAnimation = new ScaleAnimation(0.5f, 0.5f, 1.0f / 3.0f, 1.0f / 3.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
            scaleXAnimation.setDuration(500);

            scaleXAnimation.setAnimationListener(resultAnimListener);
            resultImage.startAnimation(scaleXAnimation);
        }

    }

    /**
     * Hides every hole, gives each a random eye image made opaque at once, and queues each hole's
     * reveal with its own random delay, so they animate staggered.
     */
    private void shuffleEyes()
    {
        setSlotAlpha(catSlot1, 0);
        setSlotAlpha(catSlot2, 0);
        setSlotAlpha(catSlot3, 0);
        setSlotAlpha(catSlot4, 0);
        setSlotAlpha(catSlot5, 0);
        setSlotAlpha(catSlot6, 0);

        catSlot1.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot1, 0xff);
        scheduleReveal(catSlot1);
        catSlot2.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot2, 0xff);
        scheduleReveal(catSlot2);
        catSlot3.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot3, 0xff);
        scheduleReveal(catSlot3);
        catSlot4.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot4, 0xff);
        scheduleReveal(catSlot4);
        catSlot5.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot5, 0xff);
        scheduleReveal(catSlot5);
        catSlot6.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, eyeResIds[random.nextInt(eyeResIds.length)]));
        setSlotAlpha(catSlot6, 0xff);
        scheduleReveal(catSlot6);
    }

    /**
     * Delay is 0..999 ms, drawn separately for each hole.
     */
    private void scheduleReveal(View view)
    {
        Message msg = Message.obtain();
        msg.what = 12;
        msg.obj = view;
        mHandler.sendMessageDelayed(msg, random.nextInt(1000));
    }

    void openEye(View view)
    {
        ImageView slot = (ImageView) view;
        setSlotAlpha(slot, 0xff);
        Animation animation = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.duocat_eye);
        // fillAfter keeps the eye animation's last frame instead of snapping back.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.imageview_duocat_dong1:
            // Every hole is disabled before the 1000 ms delay, so no second hole can be tapped
            // while the first is pending.
            setSlotsEnabled(false);
            Message msg1 = Message.obtain();
            msg1.obj = v;
            msg1.what = 9;
            msg1.arg1 = 1;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg1, 1000);
            break;
        case R.id.imageview_duocat_dong2:
            setSlotsEnabled(false);
            Message msg2 = Message.obtain();
            msg2.obj = v;
            msg2.what = 9;
            msg2.arg1 = 2;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg2, 1000);
            break;
        case R.id.imageview_duocat_dong3:
            setSlotsEnabled(false);
            Message msg3 = Message.obtain();
            msg3.obj = v;
            msg3.what = 9;
            msg3.arg1 = 3;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg3, 1000);
            break;
        case R.id.imageview_duocat_dong4:
            setSlotsEnabled(false);
            Message msg4 = Message.obtain();
            msg4.obj = v;
            msg4.what = 9;
            msg4.arg1 = 4;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg4, 1000);
            break;
        case R.id.imageview_duocat_dong5:
            setSlotsEnabled(false);
            Message msg5 = Message.obtain();
            msg5.obj = v;
            msg5.what = 9;
            msg5.arg1 = 5;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg5, 1000);
            break;
        case R.id.imageview_duocat_dong6:
            setSlotsEnabled(false);
            Message msg6 = Message.obtain();
            msg6.obj = v;
            msg6.what = 9;
            msg6.arg1 = 6;
            sp.play(5, 1, 1, 0, 0, 1);
            mHandler.sendMessageDelayed(msg6, 1000);
            break;
        case R.id.view_introduce:
            introView.setVisibility(View.GONE);
            // Closing the overlay starts a fresh round.
            loadData();
            break;

        case R.id.imageview_view_no:
            startNoView.setEnabled(false);
            Animation slideUpAnim = null;
            // nextInt(4) yields 0..3 and every value has a case, so slideUpAnim is never null
            // below.
            switch (random.nextInt(4))
            {
            case 0:
                slideUpAnim = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.down2);
                break;
            case 1:
                slideUpAnim = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.down3);
                break;
            case 2:
                slideUpAnim = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.down4);
                break;
            case 3:
                slideUpAnim = AnimationUtils.loadAnimation(GameDuoCatActivity.this, R.anim.down5);
                break;
            }
            slideUpAnim.setAnimationListener(noAnimListener);
            yesLayout.startAnimation(slideUpAnim);
            break;

        case R.id.textview_view_duocat_get:
            // All ten records carry the same id, so record 0 stands for the round.
            requestPrize(catItems.get(0).getSecondValue());
            break;
        case R.id.textview_view_duocat_share:
            animateCoinText(v, DensityUtil.formatAmount(catItems.get(0).getFifthValue()) + "元");
            break;

        default:
            break;
        }

    }

    /**
     * index is the hole number 1..6. A win is decided only by record 0's state being "1" or "2".
     * An empty list goes to the money branch.
     */
    void handleSlotPick(View view, int index)
    {
        if (clicked)
        {
            return;
        }
        clicked = true;
        if (catItems.size() > 0 && (catItems.get(0).getSixthValue().equals("1") || catItems.get(0).getSixthValue().equals("2")))
        {
            setSlotsEnabled(false);
            sp.play(1, 1, 1, 0, 0, 1);
            rewardText.setText("恭喜夺得现金" + DensityUtil.formatAmount(catItems.get(0).getFifthValue()) + "元");
            rewardPopup.showAtLocation(yesLayout, Gravity.CENTER, 0, 0);
        }
        else
        {
            // Puts the money under a hole other than the picked one. If hole 3 is picked (slot 2)
            // and the draw is 2, adding nextInt(5)+1, for example 4, gives (2+4)%6 = 0. The offset
            // 1..5 can never wrap back to 2.
            int moneySlotIndex = random.nextInt(6);
            if (index - 1 == moneySlotIndex)
            {
                moneySlotIndex = (moneySlotIndex + random.nextInt(5) + 1) % 6;
                setSlotAlpha(moneySlots[moneySlotIndex], 0xff);
            }
            else
            {
                setSlotAlpha(moneySlots[moneySlotIndex], 0xff);
            }

            showResult(index);
        }
    }

    private void initPopup()
    {
        View contentView = View.inflate(GameDuoCatActivity.this, R.layout.view_duocat_startdialog, null);
        contentView.findViewById(R.id.textview_view_duocat_get).setOnClickListener(this);
        contentView.findViewById(R.id.textview_view_duocat_share).setOnClickListener(this);
        rewardText = (TextView) contentView.findViewById(R.id.textview_view_duocat_money);

        // 250×160 dp. The constructor makes it focusable, but setFocusable(false) right after
        // overrides that; touches outside are delivered.
        rewardPopup = new PopupWindow(contentView, DensityUtil.dip2px(GameDuoCatActivity.this, 250.0f), DensityUtil.dip2px(GameDuoCatActivity.this, 160.0f), true);
        rewardPopup.setOutsideTouchable(true);
        rewardPopup.setFocusable(false);
    }

    /**
     * Sounds are later played only by number (1, 2, 4, 5), not by resource, so reordering these
     * loads may change which sound each play call gets.
     */
    private void initSounds()
    {
        sp = new SoundPoolTools(GameDuoCatActivity.this);
        sp.loadSound(R.raw.yes);
        sp.loadSound(R.raw.duomao_sou);
        sp.loadSound(R.raw.duomao_pa);
        sp.loadSound(R.raw.duocat_shan);
        sp.loadSound(R.raw.duocat_hou);
    }

    /**
     * 加载图片资源
     */
    void loadCardImage(String url)
    {
        // Only the empty-url path and a first cache hit dismiss this before returning; on a cache
        // miss it is still showing when the method ends.
        DialogUtils.showProgress(getApplicationContext(), "");

        if (url == null || url.length() == 0)
        {
            DialogUtils.dismissProgress();
            // Fallback card for a round without an ad url; this path neither reads nor sets
            // imageLoaded.
            startNoView.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this, R.drawable.erral_guanggao));
            showStartCard();
            return;
        }
        Bitmap b = ImageCacheManager.getInstance().getBitmap(url);
        if (b != null)
        {
            // Repeated calls in the same round with a cached image do not show the card again.
            if (!imageLoaded)
            {
                DialogUtils.dismissProgress();
                startNoView.setImageBitmap(b);
                showStartCard();
                imageLoaded = true;
            }
        }
        else
        {
            // Volley's maxWidth and maxHeight of 0 decode the image at full size, in ARGB_8888.
            ImageRequest request = new ImageRequest(url, new BitmapResponseListener(GameDuoCatActivity.this, url), 0, 0, Bitmap.Config.ARGB_8888, new DefaultImageErrorListener(
                    GameDuoCatActivity.this));
            // 1000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
            // 1000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(1000, 1, 1.0f));
            AppContext.getInstance().getRequestQueue().add(request);

            new DuoCatTimerThread(GameDuoCatActivity.this).start();
        }
    }

    void setSlotsEnabled(boolean enabled)
    {
        catSlot1.setEnabled(enabled);
        catSlot2.setEnabled(enabled);
        catSlot3.setEnabled(enabled);
        catSlot4.setEnabled(enabled);
        catSlot5.setEnabled(enabled);
        catSlot6.setEnabled(enabled);
    }

    private void requestPrize(String findsid)
    {
        // The server's answer goes to DuoCatClaimListener.
        DataRequester requester = new DataRequester(GameDuoCatActivity.this, new DuoCatClaimListener(GameDuoCatActivity.this));
        JSONObject params = new JSONObject();
        JSONObject requestParam = new JSONObject();
        try
        {
            // Builds {"token": ..., "params": {"findsid": id}}.
            params.put("findsid", findsid);
            requestParam.put("token", AppContext.getInstance().getDataCache().getToken());
            requestParam.putOpt("params", params);
        }
        catch (JSONException e)
        {
            // A JSON failure is only logged; the request is still sent with whatever was built.
            e.printStackTrace();
        }

        String findsReceiveActionUrl = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.findsReceiveAction;

        requester.request(findsReceiveActionUrl, requestParam.toString(), 1);

    }

    @Override
    protected void onResume()
    {
        // Baidu and Umeng analytics sessions are tied to the activity's resume and pause.
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public Resources getResources()
    {
        // Each lookup resets the configuration to Configuration defaults, including a font scale
        // of 1, so text ignores the system font size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onBackPressed()
    {
    }

    private void animateCoinText(View view, String text)
    {
        // Disabled before the thread starts, so further taps on the button are ignored.
        view.setEnabled(false);
        Thread thread = new DuoCatShareThread(GameDuoCatActivity.this, view, text);
        thread.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (sp != null)
        {
            // Frees the sound pool; nulling sp lets the guard skip a second release.
            sp.release();
            sp = null;
        }
    }

}
