/*
 * Shows the result of a scratch card inside a given LinearLayout: either a win card with a cash or
 * points amount and a share button, or a no-win image, each sliding down from above the screen.
 * The constructor inflates both layouts, creates a MediaPlayer for the win sound at full volume or
 * muted according to the "Sound" preference, and reads the screen height that sets the slide
 * distance. showResult picks the card by type and plays the sound on wins. release frees the
 * player, and showResult creates it again when needed.
 */
package com.welvotec.quanminyao.View;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.commen.ApiUrls;

public class GetGuaGuaYesView {
    Context context;
    ImageViewYes bgImage;
    ImageView srcImage, shareImage;
    ImageView noCardView;
    /**
     * Height in pixels; each card starts its slide this far above its final position.
     */
    int screenHeight;
    /**
     * Null after release until the next winning showResult.
     */
    MediaPlayer player;
    Animation.AnimationListener noCardListener = new NoCardAnimationListener(this);
    Animation.AnimationListener winCardListener = new WinCardAnimationListener(this);

    public GetGuaGuaYesView(Context context) {
        this.context = context;
        // The fields are still null here, so both layouts are inflated for each instance.
        if (noCardView == null) {
            noCardView = (ImageView) View.inflate(context, R.layout.viewguagua_no, null);
        }
        if (bgImage == null || srcImage == null || shareImage == null) {
            // Only the three child views are kept; the RelativeLayout is reached later as
            // bgImage's parent.
            RelativeLayout l = (RelativeLayout) View.inflate(context, R.layout.item_guaguayes, null);
            bgImage = (ImageViewYes) l.findViewById(R.id.imageview_item_getyesguagua_bg);
            srcImage = (ImageView) l.findViewById(R.id.imageview_item_getyesguagua_src);
            shareImage = (ImageView) l.findViewById(R.id.imageview_item_getyesguagua_share);
        }
        player = MediaPlayer.create(context, R.raw.yes);
        // The preference is read only when a player is created, so a change takes effect after
        // release and the next win.
        boolean is = SharedPrefs.getBoolean("Sound", true);
        if (is) {
            player.setVolume(1.0f, 1.0f);
        } else {
            player.setVolume(0, 0);
        }
        // context must be an Activity, or the cast that follows throws ClassCastException.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
    }

    public void showResult(String type, String money, String points, View.OnClickListener clickListener, LinearLayout layout) {
        // Type "1" is a cash win and "2" a points win; any other value shows the no-win card. type
        // must not be null.
        if ((type.equals("1")) || (type.equals("2"))) {
        	// Recreates the player after release, with the same volume rule as the constructor.
        	if (player == null) {
                player = MediaPlayer.create(context, R.raw.yes);
                boolean is = SharedPrefs.getBoolean("Sound", true);
                if (is) {
                    player.setVolume(1.0f, 1.0f);
                } else {
                    player.setVolume(0, 0);
                }
            }
        	player.start();
            showWinCard(type, points, money, layout, clickListener);
        } else {
            showNoCard(layout, clickListener);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 没有中奖显示
     */
    private void showNoCard(LinearLayout fl, View.OnClickListener clickListener) {
        // Clears the container so it holds only this result card.
        fl.removeAllViews();
        // Starts disabled, so clickListener does not fire until something enables the view.
        noCardView.setEnabled(false);
        noCardView.setOnClickListener(clickListener);
        fl.addView(noCardView);
        // Slides from one screen height above down to its laid-out position.
        Animation animation = new TranslateAnimation(0.0F, 0.0F, -screenHeight, 0.0F);
        // Duration in milliseconds is requestTimeout plus 1000. For example, a value of 2000 gives
        // a 3000 ms slide.
        animation.setDuration(1000 + ApiUrls.requestTimeout);
        animation.setAnimationListener(noCardListener);
        // Clearing first drops any animation left from an earlier result.
        noCardView.setAnimation(null);
        noCardView.setAnimation(animation);
        animation.start();
    }

    /**
     * 中奖
     */
    private void showWinCard(String type, String points, String money,
                             LinearLayout fl, View.OnClickListener clickListener) {
        fl.removeAllViews();
        // Adds the card's root layout, found as bgImage's parent. The earlier removeAllViews
        // detaches it if it was already here, but it must not be attached to another parent.
        fl.addView((View) bgImage.getParent());
        bgImage.setImageBitmap(null);
        // Cash wins show money with the cash image; every other win type shows points with the
        // points image.
        if (type.equals("1")) {//现金
            bgImage.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.guagua_xianjin));
            bgImage.setText(money);
        } else {//积分
        	bgImage.setText(points);
            bgImage.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.guagua_jifen));
        }
        // Both buttons start disabled, so their listeners do not fire until something enables
        // them.
        srcImage.setEnabled(false);
        shareImage.setEnabled(false);
        srcImage.setOnClickListener(clickListener);
        // The share listener receives this view and the win type.
        shareImage.setOnClickListener(new GuaGuaShareClickListener(this, type));
        Animation animation = new TranslateAnimation(0.0F, 0.0F, -screenHeight, 0.0F);
        // A win slides in 500 ms sooner than a no-win result under the same requestTimeout.
        animation.setDuration(ApiUrls.requestTimeout + 500);
        animation.setAnimationListener(winCardListener);
        ((View) bgImage.getParent()).setAnimation(null);
        ((View) bgImage.getParent()).setAnimation(animation);
        animation.start();
    }

    /**
     * As a field initializer, it is created before the constructor body runs and is bound to the
     * constructing thread's looper.
     */
    Handler handler = new GuaGuaShareHandler(this);
}
