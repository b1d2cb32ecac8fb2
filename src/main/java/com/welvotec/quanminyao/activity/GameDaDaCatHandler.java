/*
 * Main-thread dispatcher for DaDaCat game events. Message -1 submits the result, and 0 loads game
 * info once the intro is hidden. Messages 1 and 2 carry an ItemInfo hit that is set as the game
 * view's tag and announced in the win popup. Message 3 enables a view sent by the share thread.
 * Cases 1 and 2 differ only in the first text they stamp on the item, which DaDaCatHitCallback
 * reads to decide whether to submit.
 */
package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.game.ItemInfo;

import java.math.BigDecimal;

class GameDaDaCatHandler extends Handler {
    final GameDaDaCatActivity activity;

    GameDaDaCatHandler(GameDaDaCatActivity dadaCatActivity) {
        this.activity = dadaCatActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                this.activity.submitResult();
                return;
            case 0:
                // If the intro is still showing nothing happens here; DaDaCatPopupCloseListener
                // calls loadGameInfo when the intro is closed.
                if (this.activity.introduceView.getVisibility() == View.GONE) {
                    this.activity.loadGameInfo();
                    return;
                }
                return;
            case 1: {
                ItemInfo itemInfo = (ItemInfo) msg.obj;
                // First text "1" tells DaDaCatHitCallback not to submit the result after a
                // successful claim.
                itemInfo.setFirstText("1");
                this.activity.dadaCatView.setTag(itemInfo);
                if (activity.winIntroduceText != null) {
                    // Quantity "1" shows a cash amount from the fourth text, rounded half-even to
                    // two decimals (e.g. "0.505" gives 0.50). Quantity "2" shows coins from the
                    // third text, and any other quantity leaves the earlier text in place.
                    if (itemInfo.getQuantity().equals("1")) {
                        activity.winIntroduceText.setText("恭喜打中现金" + new BigDecimal(itemInfo.getFourthText()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
                    }
                    if (itemInfo.getQuantity().equals("2")) {
                        activity.winIntroduceText.setText("恭喜打中金币" + itemInfo.getThirdText() + "");
                    }
                }
                this.activity.winPopup.setAnimationStyle(R.style.PopupAnimation);
                this.activity.winPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
                return;
            }
            case 2: {
                ItemInfo itemInfo = (ItemInfo) msg.obj;
                // First text "2" makes DaDaCatHitCallback also call submitResult once the claim
                // succeeds.
                itemInfo.setFirstText("2");
                this.activity.dadaCatView.setTag(itemInfo);
                if (activity.winIntroduceText != null) {
                    if (itemInfo.getQuantity().equals("1")) {
                        activity.winIntroduceText.setText("恭喜打中现金" + new BigDecimal(itemInfo.getFourthText()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
                    }
                    if (itemInfo.getQuantity().equals("2")) {
                        activity.winIntroduceText.setText("恭喜打中金币" + itemInfo.getThirdText() + "");
                    }
                }
                this.activity.winPopup.setAnimationStyle(R.style.PopupAnimation);
                this.activity.winPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
                return;
            }
            case 3:
                // re-enable the share button once sharing has been started
                ((View) msg.obj).setEnabled(true);
                return;
            default:
                return;
        }
    }
}
