/*
 * Opens CrowdfundingCatActivity for a tapped row of the undrawn list, passing the row's id, its
 * zhongjiangnum as number, and falg "11".
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击参加抽奖
 *
 */
class NoLotteryItemClickListener implements AdapterView.OnItemClickListener {

	final CrowdfundingNoKaiJiangActivity activity;

	NoLotteryItemClickListener(CrowdfundingNoKaiJiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(activity, CrowdfundingCatActivity.class);
		in.putExtra("id", activity.items.get(position - 1).get("id"));
		in.putExtra("number", activity.items.get(position - 1).get("zhongjiangnum"));
		in.putExtra("falg", "11");
		// The start goes through getParent(), so the parent activity, not this one, receives the
		// result with request code 11.
		activity.getParent().startActivityForResult(in, 11);
	}
}
