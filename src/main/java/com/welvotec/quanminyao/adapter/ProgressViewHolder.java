/*
 * Holds the views of one progress row, looked up by id once when the row is inflated so
 * ProgressListAdapter can rebind recycled rows without searching the layout again.
 */
package com.welvotec.quanminyao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

class ProgressViewHolder {

	/**
	 * Ids are resolved against the given view, so it must be inflated from the progress row
	 * layout; an id absent from it leaves the field null.
	 */
	public ProgressViewHolder(View view) {
		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		this.typeLabel = (TextView) view.findViewById(R.id.jindu_fangshi);
		this.titleText = (TextView) view.findViewById(R.id.jindu_1);
		this.subtitleText = (TextView) view.findViewById(R.id.jindu_2);
		this.startDayText = (TextView) view.findViewById(R.id.jindu_day_1);
		this.endDayText = (TextView) view.findViewById(R.id.jindu_day_2);
		this.hintText = (TextView) view.findViewById(R.id.jindu_tishi);
		this.icon = (ImageView) view.findViewById(R.id.jindu_img);
		this.secondaryProgressBar = (ProgressBar) view
				.findViewById(R.id.progressBar1);
	}

	 ProgressBar progressBar;
	 TextView typeLabel;
	 TextView titleText;
	 TextView subtitleText;
	 TextView startDayText;
	 TextView endDayText;
	 TextView hintText;
	 ImageView icon;
	 ProgressBar secondaryProgressBar;
}
