/*
 * Binds a list of string maps to list rows, showing each map's "content" and "ct" values in two
 * text views of an inflated row layout; each row keeps its holder in the view tag so recycled rows
 * skip the view lookups.
 */
package com.welvotec.quanminyao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter{

	public MessageAdapter(Context context, List<Map<String, String>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	Context context;
	List<Map<String, String>> items;

	/**
	 * Only the list reference is replaced; the caller must call notifyDataSetChanged for the list
	 * to redraw with the new items.
	 */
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
		MessageViewHolder holder;
		// A row is inflated and its holder created only when no recycled view is offered;
		// otherwise the holder cached in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_notice_sixin, null);
			holder = new MessageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// The map for this position must hold "content" and "ct"; a missing key leaves the text
		// view showing empty text.
		holder.messageText.setText(items.get(position).get("content"));
		holder.timeText.setText(items.get(position).get("ct"));
		
		return convertView;
	}

	class MessageViewHolder {

		BrandTextView messageText;
		BrandTextView timeText;

		public MessageViewHolder(View view) {
			messageText = (BrandTextView) view
					.findViewById(R.id.textview_notice_item_message);
			timeText = (BrandTextView) view
					.findViewById(R.id.textview_notice_item_time);

		}
	}

}
