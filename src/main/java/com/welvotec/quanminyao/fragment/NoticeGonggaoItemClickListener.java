package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvotec.quanminyao.activity.NoticeWebViewActivity;

/**
 * Opens the tapped notice in NoticeWebViewActivity.
 */
class NoticeGonggaoItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeGonggaoFragment fragment;

	NoticeGonggaoItemClickListener(NoticeGonggaoFragment paramNoticeGonggaoFragment) {
		this.fragment = paramNoticeGonggaoFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// positions are shifted by one for the list header
		if (this.fragment.dataList.size() > paramInt - 1) {
			Intent localIntent = new Intent(this.fragment.getActivity(),
					NoticeWebViewActivity.class);
			// Passes the row's pageurl, title, imgurl, id and content fields through.
			localIntent.putExtra("url",
					this.fragment.dataList
							.get(paramInt - 1).get("pageurl"));
			localIntent.putExtra("title",
					this.fragment.dataList
							.get(paramInt - 1).get("title"));
			localIntent.putExtra("imgurl",
					this.fragment.dataList
							.get(paramInt - 1).get("imgurl"));
			localIntent.putExtra("id",
					this.fragment.dataList
							.get(paramInt - 1).get("id"));
			localIntent.putExtra("content",
					this.fragment.dataList
							.get(paramInt - 1).get("content"));
			this.fragment.startActivity(localIntent);
		}
	}
}
