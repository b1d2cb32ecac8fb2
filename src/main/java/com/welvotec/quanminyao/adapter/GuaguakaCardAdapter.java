/*
 * Binds card entries, one string map per row, into item_guaguaka rows, showing the image, the
 * "count" value followed by a unit suffix, and the "descrip" text. Row views are cached in a
 * holder on the view tag and rebound on every getView. It uses the same layout and view ids as
 * GuaguakaCoinAdapter and differs only in the key and suffix used for the number view.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.View.BrandTextView;

import java.util.List;
import java.util.Map;

/****
 * @描述 刮刮卡张数的适配器
 */
public class GuaguakaCardAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	public GuaguakaCardAdapter(Context context,List<Map<String,String>> data){
		this.context = context;
		this.data = data;
	}
	
	public void setData(List<Map<String,String>> data){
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
		
		GuaguakaCardHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_guaguaka, null);
			holder = new GuaguakaCardHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (GuaguakaCardHolder)convertView.getTag();
		}
		
		Map<String,String> map = data.get(position);
		DensityUtil.loadImage(context, holder.image, map.get("image"));
		// String concatenation turns a missing count into the text "null" plus the suffix; count
		// "3" shows 3 followed by the suffix.
		holder.count.setText(map.get("count")+"张");
		holder.description.setText(map.get("descrip"));
		return convertView;
	}
	
	/**
	 * The casts assume the layout declares both text views as BrandTextView.
	 */
	class GuaguakaCardHolder{
		/** 刮刮卡主题图像 */
		NetworkImageView image;
		
		/** 张数 */
		BrandTextView count;
		
		/** 描述文字 */
		BrandTextView description;
		
		public GuaguakaCardHolder(View convertView){
			image = (NetworkImageView) convertView.findViewById(R.id.imageview_guaguaka);
			count = (BrandTextView) convertView.findViewById(R.id.textview_num);
			description = (BrandTextView) convertView.findViewById(R.id.textview_descrip);
		}
		
	}

}
