/*
 * Opens the detail screen for a tapped commodity row: it copies that row's fields from the
 * activity's dataList into the intent and starts it for result with request code 0.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommodityItemClickListener implements AdapterView.OnItemClickListener {

    final CommodityActivity activity;

    CommodityItemClickListener(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent();
        // position - 1 maps the tapped position to the dataList index, so position 1 reads item 0;
        // tiaojian carries the row's money2 price text.
        in.putExtra("commodityid", activity.dataList.get(position - 1).get(
                "commodityid"));
        in.putExtra("ids", activity.dataList.get(position - 1).get("id"));
        in.putExtra("name", activity.dataList.get(position - 1).get("title"));
        in.putExtra("count", activity.dataList.get(position - 1).get("count"));
        in.putExtra("tiaojian", activity.dataList.get(position - 1).get("money2"));
        in.putExtra("status", activity.dataList.get(position - 1).get("status"));
        in.setClass(activity, CommodityDetialActivity.class);
        activity.startActivityForResult(in, 0);
    }
}
