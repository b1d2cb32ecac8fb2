/*
 * Feeds a list of image URL strings to a list or grid, one row per URL, each row showing the image
 * that DensityUtil.loadImage loads into a network image view; rows are recycled through a holder
 * kept in the view tag.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;

public class ShoppingImageAdapter extends BaseAdapter {

	public ShoppingImageAdapter(Context context, List<String> imageUrls) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
	}

	Context context;
	List<String> imageUrls;

	/**
	 * Swaps the list reference without notifying; the caller must trigger the redraw.
	 */
	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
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
		ImageViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_shoppingdetial_shoppingdes, null);
			holder = new ImageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Runs on every bind, including recycled rows, so the view is pointed at this position's
		// URL instead of keeping the image it showed before.
		DensityUtil.loadImage(context, holder.image, imageUrls.get(position));

		return convertView;
	}

	/**
	 * Keeps the row's network image view so rebinding a recycled row needs no findViewById call.
	 */
	class ImageViewHolder {
		NetworkImageView image;

		public ImageViewHolder(View view) {
			this.image = (NetworkImageView) view
					.findViewById(R.id.imageview_item_shoppingdetial);
		}
	}

}
