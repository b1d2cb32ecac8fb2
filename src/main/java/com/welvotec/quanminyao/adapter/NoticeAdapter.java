/*
 * Renders notice rows from string maps, grouping them under date headers and switching each row
 * between two layouts. A row shows the "ct" header only when its value differs from the row above,
 * so the list must already be ordered by "ct" for each header to appear once per group. A "top"
 * value of "1" selects the top layout with its own title and image; any other value selects the
 * regular layout. Images load through DensityUtil.loadImage into network image views.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.View.BrandTextView;

import java.util.List;
import java.util.Map;

public class NoticeAdapter extends BaseAdapter {

	Context context;
	List<Map<String, String>> items;

	public NoticeAdapter(Context context, List<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItems(List<Map<String, String>> items) {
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
		NoticeViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_notice_gonggao,
					null);
			holder = new NoticeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		Map<String, String> item = items.get(position);
		// The first row always shows its header; later rows compare with the row above, so "ct"
		// values A, A, B show headers on rows 0 and 2 only.
		if (position == 0) {
			holder.timeText.setText(item.get("ct"));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			// Every item must carry a "ct" key, since equals is called on this row's value
			// directly.
			if (!item.get("ct").equals(items.get(position - 1).get("ct"))) {
				holder.timeText.setText(item.get("ct"));
				holder.timeText.setVisibility(View.VISIBLE);
			} else {
				// Visibility is set in every branch because a recycled row may still carry the
				// previous row's header state.
				holder.timeText.setVisibility(View.GONE);
			}
		}

		// Both layouts get an explicit visibility on each bind so a recycled row never shows both;
		// every item must carry a "top" key, which is compared directly.
		if (item.get("top").equals("1")) {
			holder.topLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			holder.topTitleText.setText(item.get("title"));
			DensityUtil.loadImage(context, holder.topImage, item.get("imgurl"));
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.topLayout.setVisibility(View.GONE);
			holder.titleText.setText(item.get("title"));
			DensityUtil.loadImage(context, holder.image, item.get("imgurl"));
		}

		return convertView;
	}

	/**
	 * Caches every view of both layout variants, since a recycled row can switch between them on
	 * its next bind.
	 */
	class NoticeViewHolder {

		BrandTextView titleText;

		BrandTextView timeText;

		BrandTextView topTitleText;

		NetworkImageView topImage;

		NetworkImageView image;

		RelativeLayout contentLayout;

		RelativeLayout topLayout;

		public NoticeViewHolder(View view) {
			titleText = (BrandTextView) view
					.findViewById(R.id.textview_notice_gonggao_title);
			timeText = (BrandTextView) view
					.findViewById(R.id.textview_notice_gonggao_time);
			topTitleText = (BrandTextView) view
					.findViewById(R.id.textview_notice_gonggao_toptitle);
			topImage = (NetworkImageView) view
					.findViewById(R.id.imageview_notice_gonggao_topsrc);
			image = (NetworkImageView) view
					.findViewById(R.id.imageview_notice_gonggao_src);
			contentLayout = (RelativeLayout) view
					.findViewById(R.id.relativelayout_notice_gonggao);
			topLayout = (RelativeLayout) view
					.findViewById(R.id.relativelayout_notice_gonggao_top);
		}
	}

}
