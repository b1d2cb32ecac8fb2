/*
 * Shows a list of image URLs, one per row of item_crowdfundingdetial, and fills each row's
 * NetworkImageView through DensityUtil.loadImage. Rows are reused through a holder kept in the
 * view tag.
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

/****
 * @描述 众筹详情
 */
public class CrowdfundingDetailAdapter extends BaseAdapter{

	Context context;
	List<String> data;
	
	public CrowdfundingDetailAdapter(Context context,List<String> data){
		this.context = context;
		this.data = data;
	}
	
	public void setData(List<String> data){
		this.data = data;
	}
	
	
	@Override
	public int getCount() {
		return data.size();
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
		
		CrowdfundingDetailHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_crowdfundingdetial, null);
			holder = new CrowdfundingDetailHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (CrowdfundingDetailHolder)convertView.getTag();
		}
		
		// The list holds plain URL strings, so the position indexes the URL directly, and a
		// recycled row is loaded again with the new URL.
		String url = data.get(position);
		DensityUtil.loadImage(context, holder.image, url);
		
		return convertView;
	}
	
	
	/**
	 * Holds the single image view, so findViewById runs only when a row is inflated.
	 */
	class CrowdfundingDetailHolder{
		
		/** 众筹的详情 */
		NetworkImageView image;
		
		public CrowdfundingDetailHolder(View view){
			image = (NetworkImageView) view.findViewById(R.id.imageview_item_shoppingdetial);
		}
	}

}
