/*
 * Opens BuyGuaGuaKaActivity for the tapped shop row, passing its image, name and id, and does
 * nothing once the fragment has no activity.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvotec.quanminyao.activity.BuyGuaGuaKaActivity;

class GuaGuaKaShoppingItemClickListener implements AdapterView.OnItemClickListener {
	final GuaGuaKaShoppingFragment fragment;

	GuaGuaKaShoppingItemClickListener(GuaGuaKaShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (this.fragment.getActivity() != null) {
			Intent intent = new Intent(fragment.getActivity(),
					BuyGuaGuaKaActivity.class);
			// pos indexes records directly, so this list must have no header rows.
			intent.putExtra("image", fragment.records.get(pos).get("image"));
			intent.putExtra("name", fragment.records.get(pos).get("name"));
			intent.putExtra("id", fragment.records.get(pos).get("id"));
			// Request code 2 lets the fragment's result callback tell this purchase screen's reply
			// apart from others.
			fragment.startActivityForResult(intent, 2);
		}
	}
}
