/*
 * Caches the date, day header and price text views of one reward row, each looked up by id once
 * per inflated view.
 */
package com.welvotec.quanminyao.adapter;

import android.view.View;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;

class RewardDateRowHolder {

	BrandTextView dateText;
	BrandTextView dayText;
	BrandTextView priceText;

	public RewardDateRowHolder(View view) {
		dateText = (BrandTextView) view
				.findViewById(R.id.textview_reward_item_date);
		dayText = (BrandTextView) view
				.findViewById(R.id.textview_reward_item_dateday);
		priceText = (BrandTextView) view
				.findViewById(R.id.textview_reward_item_price);
	}
}
