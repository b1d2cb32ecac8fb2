package com.welvotec.quanminyao.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Starts a scratch-card draw for the tapped card, one request at a time.
 */
class MyGuaGuaKaItemClickListener implements AdapterView.OnItemClickListener {
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaItemClickListener(MyGuaGuaKaFragment paramMyGuaGuaKaFragment) {
		this.fragment = paramMyGuaGuaKaFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// the grid's tag marks a draw request already in progress
		if (!((Boolean) fragment.gridView.getTag()).booleanValue()) {
			// The tag must already hold a Boolean, or unboxing fails. It stays true until
			// MyGuaGuaKaDrawListener resets it after a failure.
			fragment.gridView.setTag(true);
			this.fragment.requestScratchDetail(fragment.dataList.get(paramInt).get("id"),
					fragment.dataList.get(paramInt).get("image"));
		}
	}
}
