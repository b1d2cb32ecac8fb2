/*
 * Lists reward entries, each with a "time" and a "money" value, splitting the time at spaces into
 * a day part and a clock part. Entries whose day equals today's value from DensityUtil.getToday
 * are coloured red, others black. A day header shows on the first row and wherever the day differs
 * from the first ten characters of the previous row's time, so the list must be sorted by time for
 * headers to group.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;
import java.util.Map;

public class RewardHistoryAdapter extends BaseAdapter {

	Context context;
	List<Map<String, String>> items;

	public void setData(List<Map<String, String>> items) {
		this.items = items;
	}

	/**
	 * Read once in the constructor; rows are compared against this stored value rather than the
	 * current date.
	 */
	String today;

	public RewardHistoryAdapter(Context context, List<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
		today = DensityUtil.getToday();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_reward, null);
			holder = new RewardItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RewardItemHolder) convertView.getTag();
		}

		final Map<String, String> item = items.get(position);
		// A time of "D T" gives ymsh[0] = D and ymsh[1] = T; with no space the whole string lands
		// in ymsh[0].
		String[] ymsh = item.get("time").split(" ");

		// Both colours are set in each branch because a recycled row may still carry red from an
		// earlier bind.
		if (ymsh[0].equals(today)) {
			holder.dateText.setTextColor(Color.RED);
			holder.priceText.setTextColor(Color.RED);
		} else {
			holder.dateText.setTextColor(Color.BLACK);
			holder.priceText.setTextColor(Color.BLACK);
		}

		// Shows the clock part when present, otherwise the whole time value.
		if (ymsh != null && ymsh.length > 1)
			holder.dateText.setText(ymsh[1]);
		else
			holder.dateText.setText(ymsh[0]);

		holder.priceText.setText(item.get("money"));

		if (position == 0) {
			holder.dayText.setText(ymsh[0]);
			holder.dayText.setVisibility(View.VISIBLE);
		} else {
			// A previous time shorter than ten characters hides the header, which also keeps
			// substring(0, 10) below from throwing.
			if (items.get(position - 1).get("time").length() < 10) {
				holder.dayText.setVisibility(View.GONE);
			} else if (position < items.size() && position > 0
					&& !ymsh[0].equals(items.get(position - 1).get("time")
							.substring(0, 10))) {
				holder.dayText.setText(ymsh[0]);
				holder.dayText.setVisibility(View.VISIBLE);
			} else {
				holder.dayText.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
