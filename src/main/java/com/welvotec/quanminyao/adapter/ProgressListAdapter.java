/*
 * Shows one row per record as a progress bar, a type label, two status lines and a start and end
 * date. The label prefix depends on "jindu_leixin" being "0", "1" or anything else, followed by
 * "quota" and a currency suffix. The end date and hint depend on "traded": "2" shows the icon with
 * "tradeTime" and "tixin", "1" shows "tradeTime" with a blank hint, and any other value shows the
 * "jindu_ct" date plus fifteen days. Rows are recycled through a ProgressViewHolder kept in the
 * view tag.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProgressListAdapter extends BaseAdapter {

	public ProgressListAdapter(Context context, List<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
		today = DensityUtil.getToday();
	}

	Context context;
	List<Map<String, String>> items;
	String today;

	public void setData(List<Map<String, String>> items) {
		this.items = items;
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
		final Map<String, String> item = items.get(position);
		ProgressViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.jindu_xlv, null);
			holder = new ProgressViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProgressViewHolder) convertView.getTag();
		}
		// The "jindu" text is parsed as a double and truncated toward zero, so "37.9" sets 37; a
		// non-numeric value throws NumberFormatException.
		double progress = Double.parseDouble(item.get("jindu"));
		holder.progressBar.setProgress((int) progress);
		if (item.get("jindu_leixin").equals("0")) {
			holder.typeLabel.setText("提现到支付宝" + item.get("quota") + "元");
		} else if (item.get("jindu_leixin").equals("1")) {
			holder.typeLabel.setText("提现到银行卡" + item.get("quota") + "元");
		} else {
			holder.typeLabel.setText("充值电话费" + item.get("quota") + "元");
		}
		holder.titleText.setText(item.get("jindu_zhuangtai_1"));
		holder.subtitleText.setText(item.get("jindu_zhuangtai_2"));
		holder.startDayText.setText(item.get("jindu_ct"));
		String dstr = item.get("jindu_ct");
		// Icon and secondary bar are reset before the branch so a row recycled from a "traded"
		// value of "2" does not keep that row's state.
		holder.icon.setVisibility(View.GONE);
		holder.secondaryProgressBar.setVisibility(View.VISIBLE);
		if (item.get("traded").equals("2")) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.secondaryProgressBar.setVisibility(View.GONE);
			holder.endDayText.setText(item.get("tradeTime"));
			holder.hintText.setText(item.get("tixin"));
		} else if(item.get("traded").equals("1")){
			String[] temp = item.get("tradeTime").split(" ");
			holder.endDayText.setText(item.get("tradeTime"));
			holder.hintText.setText("  ");
		}else {
			try {
				// If "jindu_ct" is not in yyyy-MM-dd form the stack trace is printed and the end
				// date keeps whatever text the view already had.
				holder.endDayText.setText(addFifteenDays(item.get("jindu_ct")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.hintText.setText("");
		}
		return convertView;
	}

	/**
	 * Parses a yyyy-MM-dd date at midnight in the default time zone, adds fifteen days as a fixed
	 * millisecond count and formats it back, so the 20th of a 31-day month becomes the 4th of the
	 * next month.
	 */
	private String addFifteenDays(String str) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = sdf.parse(str);
		long myTime = d.getTime() + 1000L * 60 * 60 * 24 * 15;
		return sdf.format(new Date(myTime));
	}

}
