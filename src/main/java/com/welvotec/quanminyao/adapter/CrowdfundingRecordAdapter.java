/*
 * Binds crowdfunding participation records into item_crowdfundingjilu rows: avatar, phone number,
 * record text and an animated marker. The avatar falls back to a bundled drawable when "image" is
 * null or empty. The marker is shown only when "zhongjiang" is "1". Row views are cached in a
 * holder on the tag.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;
import java.util.Map;

/****
 * @描述 众筹记录
 */
public class CrowdfundingRecordAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	public CrowdfundingRecordAdapter(Context context,List<Map<String,String>>data){
		this.context = context;
		this.data = data;
	}
	
	public void setData(List<Map<String,String>>data){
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
		
		CrowdfundingRecordHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_crowdfundingjilu, null);
			holder = new CrowdfundingRecordHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (CrowdfundingRecordHolder)convertView.getTag();
		}
		
		Map<String,String> map = data.get(position);
		
		// Both null and empty values use R.drawable.head, and setting it in the else branch also
		// replaces an avatar left behind by a recycled row.
		if (map.get("image")!=null&&!map.get("image").equals("")) {
			
			DensityUtil.loadImage(context, holder.head,map.get("image"));
		}else {
			holder.head.setImageResource(R.drawable.head);
		}
		holder.phoneNumber.setText(map.get("phone_number"));
		holder.text.setText(map.get("text"));
		
		// zhongjiang must be present; any value other than "1", including "0", hides the icon.
		if (map.get("zhongjiang").equals("1")) {//该图标是否显示
			holder.gifView.setVisibility(View.VISIBLE);
		}else {
			holder.gifView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	class CrowdfundingRecordHolder{
		
		/** 头像 */
		ImageView head;
		
		/** 电话号码 */
		TextView phoneNumber;
		
		/** 记录 */
		TextView text;
		
		/** 标识是否中奖的图标 */
		ImageView gifView;
		
		/**
		 * The marker drawable must be an AnimationDrawable, or the cast throws. Its animation
		 * starts once per inflated row and keeps running across reuse.
		 */
		public CrowdfundingRecordHolder(View view){
			head = (ImageView) view.findViewById(R.id.crowdfunding_head_img);
			phoneNumber = (TextView) view.findViewById(R.id.crowdfunding_phonenumber);
			text = (TextView) view.findViewById(R.id.crowdfunding_text);
			gifView = (ImageView) view.findViewById(R.id.crowdfundingjilu_gif);
			gifView = (ImageView) view.findViewById(R.id.crowdfundingjilu_gif);
			((AnimationDrawable)gifView.getDrawable()).start();
		}
	}

}
