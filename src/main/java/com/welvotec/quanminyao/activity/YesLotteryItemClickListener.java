/*
 * Opens CrowdfundingCatActivity for a tapped row of CrowdfundingYesKaiJiangActivity's list. It
 * passes that reward's id, its zhongjiangnum value as "number", and "0" under "falg".
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class YesLotteryItemClickListener implements AdapterView.OnItemClickListener {
    final CrowdfundingYesKaiJiangActivity activity;


    YesLotteryItemClickListener(CrowdfundingYesKaiJiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        intent = new Intent(activity, CrowdfundingCatActivity.class);
        // position is one ahead of the rewards index: tapping position 1 reads rewards.get(0), and
        // position 0 would give index -1.
        intent.putExtra("id", activity.rewards.get(position - 1).get("id"));
        intent.putExtra("number",activity.rewards.get(position - 1).get("zhongjiangnum"));
        intent.putExtra("falg","0");
        activity.startActivity(intent);
    }

}
