/*
 * Opens CrowdfundingCatActivity for the tapped row of GameCrowdfundingActivity, passing that row's
 * folat, id and zhongjiangnum values from activity.items plus the row index as text, and expects
 * the result back under request code 100.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CrowdfundingItemClickListener implements AdapterView.OnItemClickListener {

    final GameCrowdfundingActivity activity;

    CrowdfundingItemClickListener(GameCrowdfundingActivity gameCrowdfundingActivity) {
        this.activity = gameCrowdfundingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, CrowdfundingCatActivity.class);
        intent.putExtra("folat", activity.items.get(position).get("folat"));
        intent.putExtra("id", activity.items.get(position).get("id"));
        // item_id is the list position as a string, e.g. "3" for the fourth row.
        intent.putExtra("item_id", position + "");
        intent.putExtra("number", activity.items.get(position).get("zhongjiangnum"));
        activity.startActivityForResult(intent, 100);
    }
}
