package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvotec.quanminyao.activity.BuyGuaGuaKaActivity;

/**
 * Opens BuyGuaGuaKaActivity for the tapped item with request code 2.
 */
class GuaGuaKaShoppingItemClickListener implements AdapterView.OnItemClickListener {
	final GuaGuaKaShoppingFragment fragment;

	GuaGuaKaShoppingItemClickListener(GuaGuaKaShoppingFragment paramGuaGuaKaShoppingFragment) {
		this.fragment = paramGuaGuaKaShoppingFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long paramLong) {
		if (this.fragment.getActivity() != null) {
			Intent localIntent = new Intent(fragment.getActivity(),
					BuyGuaGuaKaActivity.class);
			// pos indexes dataList directly, so this list must have no header rows.
			localIntent.putExtra("image", fragment.records.get(pos).get("image"));
			localIntent.putExtra("name", fragment.records.get(pos).get("name"));
			localIntent.putExtra("id", fragment.records.get(pos).get("id"));
			fragment.startActivityForResult(localIntent, 2);
		}
	}
}
