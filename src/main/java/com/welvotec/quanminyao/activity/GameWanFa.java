/*
 * Shows one game's rules from the launching intent's title and message extras, and when the start
 * image is tapped it opens the game chosen by the num extra. onCreate must read num before any
 * click, because onClick switches on it. Most num values start an activity and finish this screen,
 * while 3 sends a token request whose response goes to GameWanFaLoadListener. The back image just
 * finishes, returning to whatever launched this screen.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class GameWanFa extends Activity implements View.OnClickListener {
    private ImageView guaImageView;
    private TextView titleText,massageText;
    private ImageView startButtonImage;
    /**
     * Game number from the num extra. Values 0–6, 8 and 9 have a target in onClick, and any other
     * value does nothing when start is tapped. If the extra is absent it is 0, which opens
     * GameGuaGuaKaActivity.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamewanfa);

        // Despite the field name, this is the back image; it shares onClick with the start image.
        guaImageView = (ImageView) findViewById(R.id.imageview_back);
        guaImageView.setOnClickListener(this);
        bindViews();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        num = intent.getIntExtra("num",0);
        String message = intent.getStringExtra("message");

        // startButtonImage is only assigned by bindViews, so this must run after bindViews.
        startButtonImage.setOnClickListener(this);

        titleText.setText(title);
        massageText.setText(message);

    }
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.title_text);
        massageText = (TextView) findViewById(R.id.massage_text);
        startButtonImage = (ImageView)findViewById(R.id.game_start);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview_back:
                finish();
                break;
            case R.id.game_start:
                // Example: an intro opened with num 4 starts GameDropGemActivity, while num 7
                // matches no case, so the tap is ignored and this screen stays open.
                switch (num){
                    case 0:
                        Intent intent0 = new Intent(GameWanFa.this,GameGuaGuaKaActivity.class);
                        startActivity(intent0);
                        finish();
                        break;
                    case 1:
                        Intent intent1 = new Intent(GameWanFa.this,GameDaDaCatActivity.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        Intent intent2 = new Intent(GameWanFa.this,GameGunQiuActivity.class);
                        startActivity(intent2);
                        finish();
                        break;
                    case 3:
                        requestWithToken();
                        // No finish here: the screen stays open while GameWanFaLoadListener
                        // handles the response.
                        break;
                    case 4:
                        Intent intent4 = new Intent(GameWanFa.this,GameDropGemActivity.class);
                        startActivity(intent4);
                        finish();
                        break;
                    case 5:
                        Intent intent5 = new Intent(GameWanFa.this,GameCrowdfundingActivity.class);
                        startActivity(intent5);
                        finish();
                        break;
                    case 6:
                        Intent intent6 = new Intent(GameWanFa.this,GameQidaiActivity.class);
                        startActivity(intent6);
                        finish();
                        break;
                    case 8:
                        Intent intent7 = new Intent(GameWanFa.this,GameNewYearActivity.class);
                        startActivity(intent7);
                        finish();
                        break;
                    case 9:
                        Intent intent9 = new Intent(GameWanFa.this,JiFenShoppIngActivity.class);
                        startActivity(intent9);
                        finish();
                        break;

                }
                break;

        }

    }
    /**
     * Same request as GamePlayActivity.requestWithToken: a JSON body with the cached token, sent
     * to the base URL plus ApiUrls.findsAction, except that the answer goes to
     * GameWanFaLoadListener.
     */
    private void requestWithToken() {
        DataRequester dataRequester = new DataRequester(this,new GameWanFaLoadListener(this));

        // create request params
        JSONObject params = new JSONObject();
        try {
            params.put("token", AppContext.getInstance().getDataCache().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String strParams = params.toString();

        // do request
        dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
                + ApiUrls.findsAction,strParams, 1);
    }
}
