/*
 * Opens ShoppingDetialsActivity for the tapped shop item and passes its id. Before leaving, it
 * adds one to the item's clicount in shopItems and refreshes shopAdapter, so the list shows the
 * new count at once.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShoppingItemClickListener implements AdapterView.OnItemClickListener {
	final JiFenShoppIngActivity activity;
	
	ShoppingItemClickListener(JiFenShoppIngActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShoppingDetialsActivity.class);
		// position indexes shopItems directly, so the adapter must present the items in the same
		// order.
		intent.putExtra("id", activity.shopItems.get(position).get("id"));
		// clicount is held as a string, so it is parsed, incremented and stored back: "7" becomes
		// "8". A non-numeric value throws NumberFormatException.
		int clicount = Integer.parseInt(activity.shopItems.get(position).get("clicount"));
		activity.shopItems.get(position).put("clicount", "" + (clicount + 1));
		activity.shopAdapter.setData(activity.shopItems);
		activity.shopAdapter.notifyDataSetChanged();
		activity.startActivity(intent);
	}
}
