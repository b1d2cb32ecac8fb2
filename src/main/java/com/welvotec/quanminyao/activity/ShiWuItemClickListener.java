/*
 * Opens CrowdfundingCatActivity for the tapped row of activity.items, passing the row's folat
 * flag, id, position and raw winner phone, and waits for a result under request code 100.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShiWuItemClickListener implements AdapterView.OnItemClickListener {

    final CrowdfundingOpenShiWuActivity activity;

    ShiWuItemClickListener(CrowdfundingOpenShiWuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CrowdfundingCatActivity.class);
        // position indexes activity.items directly, so the list and the adapter's data must be in
        // step.
        intent.putExtra("folat", activity.items.get(position).get("folat"));

        intent.putExtra("id", activity.items.get(position).get("id"));
        // Position sent as text, e.g. row 4 becomes "4".
        intent.putExtra("item_id", position + "");
        // zhongjiangnum holds the unmasked phone set by the list load; rows with no winner have no
        // such key, and the extra is then null.
        intent.putExtra("number", activity.items.get(position).get("zhongjiangnum"));
        activity.startActivityForResult(intent, 100);
    }
}
