/*
 * Starts a draw for the tapped bought card by passing its id and image to requestScratchDetail,
 * unless a draw is already pending.
 */
package com.welvotec.quanminyao.fragment;

import android.view.View;
import android.widget.AdapterView;

class MyGuaGuaKaItemClickListener implements AdapterView.OnItemClickListener {
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaItemClickListener(MyGuaGuaKaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// the grid's tag marks a draw request already in progress
		if (!((Boolean) fragment.gridView.getTag()).booleanValue()) {
			// The tag must already hold a Boolean, and MyGuaGuaKaDrawListener sets it back to
			// false when the draw fails.
			fragment.gridView.setTag(true);
			this.fragment.requestScratchDetail(fragment.dataList.get(position).get("id"),
					fragment.dataList.get(position).get("image"));
		}
	}
}
