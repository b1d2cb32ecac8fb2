/*
 * Opens CrowdfundingCatActivity for a tapped row of the lottery records list, passing the row's
 * id, its zhongjiangnum value (the winner phone set by the list parser) as number, and falg "0",
 * without asking for a result.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 查看开奖
 *
 */
class MyLotteryItemClickListener implements AdapterView.OnItemClickListener {

	final CrowdfundingMyKaiJiangActivity activity;

	MyLotteryItemClickListener(CrowdfundingMyKaiJiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(activity, CrowdfundingCatActivity.class);
		// position - 1 gives the items index, so position 1 reads the first item.
		in.putExtra("id", activity.items.get(position - 1).get("id"));
		in.putExtra("number", activity.items.get(position - 1).get("zhongjiangnum"));
		in.putExtra("falg", "0");
		activity.startActivity(in);
	}
}
