/*
 * Opens a seasonal menu that plays a music track and starts one of three activities, depending on
 * which tile is tapped. The "Sound" preference, true by default, chooses full or zero volume, and
 * playback starts either way. The player is torn down through releasePlayer from onDestroy, the
 * back image and the back key. Because releasePlayer nulls the field, whichever path runs first
 * releases the player and the others skip it.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.commen.AppContext;
import com.umeng.analytics.MobclickAgent;

public class GameNewYearActivity extends Activity implements View.OnClickListener {
    MediaPlayer mediaPlayer;
	ImageView backButton;
	View moneyView;
	View requestView;
	View zhongView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamenewyear);
		/**把该activity添加到容器中*/
		AppContext.getInstance().pushActivity(this);
		// initViews must precede bindListeners, which uses the views it finds.
		initViews();
		bindListeners();
		playMusic();
	}
	
	private void initViews() {
		backButton=(ImageView) findViewById(R.id.imageview_back);
		moneyView=findViewById(R.id.view_newyear_money);
		requestView=findViewById(R.id.view_newyear_request);
		zhongView=findViewById(R.id.view_newyear_zhong);
	}
	private void bindListeners() {
		backButton.setOnClickListener(this);
		moneyView.setOnClickListener(this);
		requestView.setOnClickListener(this);
		zhongView.setOnClickListener(this);
	}
	
	private void playMusic() {
        // MediaPlayer.create returns a player already prepared from the raw resource, so start can
        // follow directly.
        mediaPlayer = MediaPlayer.create(this, R.raw.newyearertonggeqyu);
        boolean sound = SharedPrefs.getBoolean("Sound", true);
        if (sound) {
            mediaPlayer.setVolume(1, 1);
        }else{
            mediaPlayer.setVolume(0, 0);
        }
        // Completion is handled by NewYearMusicCompletionListener, which is given this activity.
        mediaPlayer.setOnCompletionListener(new NewYearMusicCompletionListener(this));
        mediaPlayer.start();
	}
	

    @Override
    protected void onResume() {
        //统计应用时长
        StatService.onResume(this);
        MobclickAgent.onResume(this);    //统计时长
        super.onResume();

    }
    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** Stops and releases the player once; the nulled field makes later calls skip it. */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public Resources getResources() {
        // Applies a default Configuration on every call, keeping the font scale at 1 regardless of
        // the system font size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
            // The player is released before finish, so the music stops at once; the later call
            // from onDestroy then skips it.
            releasePlayer();
			this.finish();//返回键
			break;
		case R.id.view_newyear_money:
			// Starting a child activity leaves this one and its music running; only finishing the
			// activity releases the player.
			startActivity(new Intent(this,NewYearMoneyActivity.class));
			break;
		case R.id.view_newyear_zhong:
			startActivity(new Intent(this,NewYearZhongActivity.class));
			break;
		case R.id.view_newyear_request:
			startActivity(new Intent(this,NewYearRequestActivity.class));
			break;
		default:
			break;
		}
		
	}
    @Override
    public void onBackPressed() {
        // Same teardown as the back image.
        releasePlayer();
        super.onBackPressed();
    }
}
