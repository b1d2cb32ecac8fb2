/*
 * Binds exchange records, one string map per row, into item_commodity rows, with a holder cached
 * in the view tag. Each row shows the image, title, count, money, the date part of "time", and a
 * status text chosen from codes 0 to 3.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.List;
import java.util.Map;

/****
 * @描述 兑换记录的适配器
 */
public class CommodityAdapter extends BaseAdapter{

	Context context;
	List<Map<String,String>> data;
	
	public CommodityAdapter(Context context,List<Map<String,String>> data){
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
		
		CommodityHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.item_commodity, null);
			holder = new CommodityHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (CommodityHolder)convertView.getTag();
		}
		
		// Every row must carry "time" and "status", since split and equals are called on them
		// unguarded; the other keys are only passed to setText or loadImage.
		Map<String,String> map = data.get(position);
		DensityUtil.loadImage(context, holder.image, map.get("image"));
		holder.title.setText(map.get("title"));
		holder.count.setText(map.get("count"));
		holder.money.setText(map.get("money"));
		// Only the text before the first space is kept, so a date followed by a space and a clock
		// time shows just the date. A value with no space is shown whole, and an empty value shows
		// empty.
		String [] strs = map.get("time").split(" ");
		holder.time.setText(strs[0]);
		// Codes 0 to 3 each map to a fixed text; any other code sets no text, so a recycled row
		// keeps its previous status.
		if(map.get("status").equals("0")){
			holder.status.setText("正在受理");
		}else if(map.get("status").equals("1")){
			holder.status.setText("已发货");
		}else if(map.get("status").equals("2")){
			holder.status.setText("已收货");
		}else if(map.get("status").equals("3")){
			holder.status.setText("已被拒");
		}
		return convertView;
	}
	
	
	class CommodityHolder{
		
		NetworkImageView image;
		
		TextView title;
		
		TextView count;
		
		TextView money;
		
		TextView time;
		
		TextView status;
		
		LinearLayout detailLayout;
		
		public CommodityHolder(View convertView){
			image = (NetworkImageView) convertView.findViewById(R.id.item_commodity_image);
			title = (TextView) convertView.findViewById(R.id.item_commodity_title);
			count = (TextView) convertView.findViewById(R.id.item_commodity_count);
			money = (TextView) convertView.findViewById(R.id.item_commodity_money);
			time = (TextView) convertView.findViewById(R.id.item_commodity_time);
			status = (TextView) convertView.findViewById(R.id.item_commodity_status);
			detailLayout = (LinearLayout) convertView.findViewById(R.id.item_commodity_xiangqing);
		}
		
	}

}
