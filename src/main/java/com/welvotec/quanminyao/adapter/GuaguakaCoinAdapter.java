/*
 * Binds card entries priced in coins into item_guaguaka rows, showing the image, the "cost" value
 * with a coin suffix, and "descrip". It follows the same row pattern as GuaguakaCardAdapter: it
 * inflates once, keeps the holder in the tag, and rebinds the fields on every getView.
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
 * @描述 刮刮卡金币的适配器
 */
public class GuaguakaCoinAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	public GuaguakaCoinAdapter(Context context,List<Map<String,String>>data){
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
		
		GuaguakaCoinHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_guaguaka, null);
			holder = new GuaguakaCoinHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (GuaguakaCoinHolder)convertView.getTag();
		}
		
		Map<String,String> map = data.get(position);
		DensityUtil.loadImage(context, holder.image, map.get("image"));
		// cost "50" shows 50 followed by the coin suffix; an absent cost shows "null" with the
		// suffix.
		holder.coinsText.setText(map.get("cost")+"金币");
		holder.description.setText(map.get("descrip"));
		return convertView;
	}
	
	
	class GuaguakaCoinHolder{
		
		/** 刮刮卡主题图像 */
		NetworkImageView image;
		
		/** 金币数 */
		BrandTextView coinsText;
		
		/** 描述文字 */
		BrandTextView description;
		
		/**
		 * The coin amount reuses textview_num from the shared layout, the same view the card
		 * adapter uses for its count.
		 */
		public GuaguakaCoinHolder(View convertView){
			image = (NetworkImageView) convertView.findViewById(R.id.imageview_guaguaka);
			coinsText = (BrandTextView) convertView.findViewById(R.id.textview_num);
			description = (BrandTextView) convertView.findViewById(R.id.textview_descrip);
		}
		
	}

}
