/*
 * Binds a list of string maps, one per activity the user joined, into rows of
 * item_actcrowdfunding, and reuses each inflated row through a holder stored as the view tag.
 * getView reads "type" to choose between the image layout (1) and the money and red-packet layout
 * (2). It then reads "folat" to pick the status text, and for folat 3 with type 1 it shows the
 * unclaimed icon when "zhuangtai" is 2. The list is held by reference, and setData only swaps that
 * reference.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;
import java.util.Map;

/****
 * @描述 参加的活动适配器
 */
public class ActCrowdfundingAdapter extends BaseAdapter{
	
	Context context;
	/**
	 * Each map must hold the keys "type" and "folat", because getView calls equals on their values
	 * directly and a missing key throws NullPointerException.
	 */
	List<Map<String,String>> data;
	
	public ActCrowdfundingAdapter(Context context,List<Map<String,String>>data){
		this.context = context;
		this.data = data;
	}
	
	/**
	 * Only the reference changes here; the list redraws with the new rows after the caller invokes
	 * notifyDataSetChanged.
	 */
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
		
		ActCrowdfundingHolder holder = null;
		// A null convertView means no recycled row is available, so a row is inflated and its
		// holder is cached in the tag; otherwise the tag's holder is reused, which avoids
		// repeating findViewById.
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_actcrowdfunding, null);
			holder = new ActCrowdfundingHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ActCrowdfundingHolder)convertView.getTag();
		}
		
		Map<String,String> map = data.get(position);
		// Both branches set every visibility because rows are recycled; a type other than 1 or 2
		// leaves the visibility the previous row set.
		if (map.get("type").equals("1")) {//如果是实物
			holder.image.setVisibility(View.VISIBLE);
			holder.money.setVisibility(View.GONE);
			holder.background.setVisibility(View.GONE);
			holder.redPacket.setVisibility(View.GONE);
			DensityUtil.loadImage(context, holder.image, map.get("image"));
		}else if (map.get("type").equals("2")) {//如果是红包
			holder.image.setVisibility(View.GONE);
			holder.money.setVisibility(View.VISIBLE);
			holder.background.setVisibility(View.VISIBLE);
			holder.redPacket.setVisibility(View.VISIBLE);
			holder.money.setText(map.get("money"));
		}

		holder.title.setText(map.get("title"));
		holder.consumed.setText(map.get("xiaohao"));
		
		//判断是参加活动时的浮标是1，2，3时的状态文字
		if (map.get("folat").equals("1")) {//如果浮标是1
			holder.statusText.setText("待开奖");
			holder.claimLayout.setVisibility(View.GONE);
			
		}else if (map.get("folat").equals("2")) {//如果浮标是2
			// For folat 2, type 1 shows the "zhuangtais" value and type 2 shows the "phonenumber"
			// value as the status text.
			if (map.get("type").equals("1")) {
				holder.statusText.setText(map.get("zhuangtais"));
			}else if (map.get("type").equals("2")) {
				holder.statusText.setText(map.get("phonenumber"));
			}
			holder.claimLayout.setVisibility(View.GONE);
			
		}
		//浮标是3
		holder.unclaimedIcon.setVisibility(View.GONE);
		// The unclaimed icon is hidden first for every row, so a recycled row never keeps it; it
		// reappears only for folat 3, type 1 and zhuangtai 2. Example: {folat 3, type 1, zhuangtai
		// 2} shows the win text and the icon, while zhuangtai 1 shows the text alone.
		if (map.get("folat").equals("3")) {
			if (map.get("type").equals("1")) {
				holder.statusText.setText("恭喜您胜出");
				if (map.get("zhuangtai").equals("2")) {
					holder.unclaimedIcon.setVisibility(View.VISIBLE);
				}
			}else if (map.get("type").equals("2")) {
				holder.statusText.setText("恭喜您胜出");
			}
			holder.claimLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
/**
 * Caches the row's child views, which the constructor looks up once per inflated row.
 */
class ActCrowdfundingHolder{
		
		/** 活动图片 */
		NetworkImageView image;
		
		/** 活动标题*/
		TextView title;
		
		/** 活动消耗 */
		TextView consumed;
		
		/** 活动的状态 */
		TextView statusText;
		
		/** 活动的回报金额 */
		TextView money;
		
		/** 背景图 */
		TextView background;
		
		/** 红包图片 */
		ImageView redPacket;
		
		/** 未领取的图标 */
		ImageView unclaimedIcon;
		
		/** 领取的layout */
		LinearLayout claimLayout;
		
		public ActCrowdfundingHolder(View view){
			image = (NetworkImageView) view.findViewById(R.id.item_image_crowdfunding);
			title = (TextView) view.findViewById(R.id.item_text_title_crowdfunding);
			consumed = (TextView) view.findViewById(R.id.item_text_xiaohao_crowdfunding);
			statusText = (TextView) view.findViewById(R.id.item_text_zhuangtai_crowdfunding);
			money = (TextView) view.findViewById(R.id.item_money_crowdfunding);
			background = (TextView) view.findViewById(R.id.item_bg_crowdfunding);
			redPacket = (ImageView) view.findViewById(R.id.item_hongbao_crowdfunding);
			unclaimedIcon = (ImageView) view.findViewById(R.id.imageview_linqu_crowdfunding_weilingqu);
			claimLayout = (LinearLayout) view.findViewById(R.id.item_text_linqu_crowdfunding);
		}
		
	}

}
