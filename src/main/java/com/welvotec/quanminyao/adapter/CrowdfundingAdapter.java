/*
 * Binds crowdfunding items, one string map per row, into item_crowdfunding rows using a holder
 * cached in the row tag. getView first picks the prize layout from "type": 1 shows the network
 * image, and 2 shows the money, background and red-packet views. It then sets either the
 * shares-left block or the winner block from "folat" 1, 2 or 3. Finally it fills the title,
 * consumed amount and heart count. The holder constructor starts the animated icon once per
 * inflated row.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.View.TextViewShan;

import java.util.List;
import java.util.Map;

/****
 * @描述 众筹页面的适配器
 */
public class CrowdfundingAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	public CrowdfundingAdapter(Context context,List<Map<String,String>>data){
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
		
		CrowdfundingHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_crowdfunding, null);
			holder = new CrowdfundingHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (CrowdfundingHolder)convertView.getTag();
		}
		
		// Every row needs "type", "folat" and whatever keys its branch reads; equals or parseInt
		// on an absent key throws.
		Map<String,String> map = data.get(position);
		
		if(map.get("type").equals("1")){//实物
			holder.money.setVisibility(View.GONE);
			holder.redPacket.setVisibility(View.GONE);
			holder.background.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			DensityUtil.loadImage(context, holder.image, map.get("image_url"));
			
		}else if(map.get("type").equals("2")){//红包
			
			holder.money.setVisibility(View.VISIBLE);
			holder.redPacket.setVisibility(View.VISIBLE);
			holder.background.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			
			holder.money.setText(map.get("money"));
			
		}
		

		//浮标
		if (map.get("folat").equals("1")) {//浮标为1的展现方式
			// folat 1 shows the remaining shares and hides the winner block and the animated icon.
			holder.number.setVisibility(View.VISIBLE);
			holder.noWinnerLayout.setVisibility(View.VISIBLE);
			holder.winnerLayout.setVisibility(View.GONE);
			holder.gifView.setVisibility(View.GONE);
			
			// Example: number "7" puts 7 in the shares text and, being at most 10, sets running
			// true, while "25" sets it false. A non-numeric value makes parseInt throw
			// NumberFormatException.
			holder.number.setText("还剩："+map.get("number")+"份");
			if (Integer.parseInt(map.get("number"))<=10) {
				holder.number.running = true;
			}else {
				holder.number.running = false;
			}
			
			// With zero shares left, the shares block is swapped for an empty winner block, while
			// the number view itself stays visible.
			if(map.get("number").equals("0")){
				
				holder.noWinnerLayout.setVisibility(View.GONE);
				holder.winnerLayout.setVisibility(View.VISIBLE);
				holder.winnerText.setText("");
			}
			
		}else if (map.get("folat").equals("2")) {//浮标为2的展现方式
			// running is cleared in folat 2 and 3, so a recycled row that had few shares does not
			// keep the flag.
			holder.number.running = false;
			holder.number.setVisibility(View.GONE);
			holder.noWinnerLayout.setVisibility(View.GONE);
			holder.winnerLayout.setVisibility(View.VISIBLE);
			holder.gifView.setVisibility(View.VISIBLE);
			// The winner text comes from "zhongjiang" for type 1 and from "photonumber" for type
			// 2; any other type keeps the recycled text.
			if(map.get("type").equals("1")){//实物
				
				holder.winnerText.setText(map.get("zhongjiang"));
			}else if (map.get("type").equals("2")) {//抢红包
				
				holder.winnerText.setText(map.get("photonumber"));
				
			}
			
		}else if(map.get("folat").equals("3")){//浮标为3的展现方式
			holder.number.setVisibility(View.GONE);
			holder.number.running = false;
			holder.noWinnerLayout.setVisibility(View.GONE);
			holder.winnerLayout.setVisibility(View.VISIBLE);
			// Both types set the same fixed winner text.
			if (map.get("type").equals("1")) {
				holder.winnerText.setText("恭喜您胜出");
				
			}else if (map.get("type").equals("2")) {
				holder.winnerText.setText("恭喜您胜出");
				
			}
			holder.gifView.setVisibility(View.VISIBLE);
		}
		
		// These three fields are set for every row, whatever its type and folat.
		holder.title.setText(map.get("title"));
		holder.consumed.setText(map.get("xiaohao"));
		holder.heartCount.setText(map.get("xin"));
		
		return convertView;
	}
	
	
	class CrowdfundingHolder{
		
		/** 实物的主图 */
		NetworkImageView image;
		
		/** 商品的标题 */
		TextView title;
		
		/** 消耗的金币 */
		TextView consumed;
		
		/** 剩余的份数 */
		TextViewShan number;
		
		/** 红包的金额 */
		TextView money;
		
		/** 如果中奖显示的文字信息 */
		TextView winnerText;
		
		/** 背景 */
		TextView background;
		
		/** 红包图片 */
		ImageView redPacket;
		
		/** 恭喜胜出的layout */
		LinearLayout winnerLayout;
		
		/** 剩余份数的layout */
		LinearLayout noWinnerLayout;
		
		/** 人气 */
		TextView heartCount;
		
		/**
		 * An animated icon shown for folat 2 and 3; its drawable must be an AnimationDrawable, or
		 * the cast in the constructor throws ClassCastException.
		 */
		ImageView gifView;
		
		/**
		 * This runs only when a row is inflated, so the animation starts once per view, and
		 * recycled rows are only shown or hidden afterwards.
		 */
		public CrowdfundingHolder(View convertView){
			image = (NetworkImageView) convertView.findViewById(R.id.crowdfunding_imageviews);
			title = (TextView) convertView.findViewById(R.id.crowdfunding_title);
			consumed = (TextView) convertView.findViewById(R.id.crowdfunding_xiaohao);
			number = (TextViewShan) convertView.findViewById(R.id.crowdfunding_number);
			money = (TextView) convertView.findViewById(R.id.crowdfunding_money);
			winnerText = (TextView) convertView.findViewById(R.id.crowdfunding_zhongjiang);
			background = (TextView) convertView.findViewById(R.id.crowdfunding_beijing);
			redPacket = (ImageView) convertView.findViewById(R.id.crowdfunding_hongbao);
			winnerLayout = (LinearLayout) convertView.findViewById(R.id.crowdfunding_linearlayout_zhongjiang);
			noWinnerLayout = (LinearLayout) convertView.findViewById(R.id.crowdfunding_linearlayout_Nozhongjiang);
			heartCount = (TextView) convertView.findViewById(R.id.crovdfunding_textview_xin_number);
			gifView = (ImageView) convertView.findViewById(R.id.crowdfunding_gif);
			((AnimationDrawable)gifView.getDrawable()).start();
		}
		
	}
	
}
