/*
 * Opens the detail screen for a tapped row of CrowdfundingOpenRedBaoActivity's list, passing that
 * row's values on in an Intent and waiting for a result to come back.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 *程序名：全民摇
 */
class RedBaoItemClickListener implements AdapterView.OnItemClickListener {

	final CrowdfundingOpenRedBaoActivity activity;

	RedBaoItemClickListener(CrowdfundingOpenRedBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent dIntent = new Intent(activity, CrowdfundingCatActivity.class);
		dIntent.putExtra("folat", activity.items.get(position).get("folat"));
		dIntent.putExtra("id", activity.items.get(position).get("id"));
		dIntent.putExtra("item_id", position + "");
		dIntent.putExtra("number", activity.items.get(position).get("zhongjiangnum"));
		// Request code 100 marks this launch when the result comes back to the activity.
		activity.startActivityForResult(dIntent, 100);
	}

}
