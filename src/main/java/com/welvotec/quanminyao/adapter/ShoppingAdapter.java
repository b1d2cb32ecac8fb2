/*
 * Binds goods items into item_shopping rows: the image from "imgurl", the heart count, the name, a
 * cost line, the remaining count and a status icon. The cost line joins points with cash formatted
 * by DensityUtil.formatCash. The icon comes from four status drawables chosen by the "status"
 * code, picked at random for status 0, and becomes the sold-out drawable when remainCount is "0"
 * or status is "5".
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;
import java.util.Map;
import java.util.Random;

/****
 * @描述 全民拼手气(商品)adapter
 */
public class ShoppingAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	/**
	 * Indexes 0 to 3 serve status codes 1 to 4, and status 0 picks any of the four.
	 */
	private int[] drawableIds = {R.drawable.shopping_01,R.drawable.shopping_02,R.drawable.shopping_03,R.drawable.shopping_04};
	
	public ShoppingAdapter(Context context,List<Map<String,String>> data){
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
		
		ShoppingHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_shopping, null);
			holder = new ShoppingHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ShoppingHolder)convertView.getTag();
		}
		
		Map<String,String> map = data.get(position);
		DensityUtil.loadImage(context, holder.image, map.get("imgurl"));
		holder.heartCount.setText(map.get("clicount")+"人");
		holder.name.setText(map.get("name"));
		// Points and formatted cash are joined with "+" between their two suffixes; "remainCount",
		// "status" and "cash" must all be present for the lines below.
		holder.cost.setText(map.get("points")+"金币"
				+"+"+DensityUtil.formatCash(map.get("cash"))+"猫币");
		holder.remainCount.setText(map.get("remainCount")+"件");
		//显示在全民拼手气的商品状态图片
		
		if (!map.get("remainCount").equals("0")&&!map.get("status").equals("5")) {//如果还有剩余份数,并且状态不是5
			if (map.get("status").equals("0")) {//状态为0时随机选一张状态图片
				// A new Random on each bind means a status 0 row can show a different icon each
				// time it is redrawn, for example while scrolling.
				Random random = new Random();
				// nextInt(4) returns 0 to 3, matching the four entries of drawableIds.
				int i = random.nextInt(4);
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[i]));
			}else if (map.get("status").equals("1")) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[0]));
			}else if (map.get("status").equals("2")) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[1]));
			}else if (map.get("status").equals("3")) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[2]));
			}else if (map.get("status").equals("4")) {
				// A status outside 0 to 5 sets nothing, so the row keeps the icon from its
				// previous use.
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[3]));
			}
			
		}else {
			//显示售罄的图片
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shopping_05));
		}
		return convertView;
	}
	
	class ShoppingHolder{
		
		/** 人气的数量 */
		TextView heartCount;
		
		/** 购物的次数 */
		TextView shoppingCount;
		
		/** 商品图片 */
		NetworkImageView image;
		
		/** 商品的名称 */
		TextView name;
		
		/** 商品的支付金额 */
		TextView cost;
		
		/** 商品可拼的数量 */
		TextView remainCount;
		
		/** 商品的状态图片 */
		ImageView statusIcon;
		
		public ShoppingHolder(View root){
			
			heartCount = (TextView) root.findViewById(R.id.textview_xin_number);
			shoppingCount = (TextView) root.findViewById(R.id.textview_shoppingcount);
			image = (NetworkImageView) root.findViewById(R.id.imageview_item_shopping);
			name = (TextView) root.findViewById(R.id.textview_item_name);
			cost = (TextView) root.findViewById(R.id.textview_item_cost);
			remainCount = (TextView) root.findViewById(R.id.textview_item_cannum);
			statusIcon = (ImageView) root.findViewById(R.id.imageview_item_shopping_zhuangtai);
			
		}
		
	}

}
