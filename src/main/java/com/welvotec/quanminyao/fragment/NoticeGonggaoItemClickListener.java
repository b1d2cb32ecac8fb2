/*
 * Opens NoticeWebViewActivity for the tapped notice, passing its pageurl as url along with title,
 * imgurl, id and content.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvotec.quanminyao.activity.NoticeWebViewActivity;

class NoticeGonggaoItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeGonggaoFragment fragment;

	NoticeGonggaoItemClickListener(NoticeGonggaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// positions are shifted by one for the list header
		if (this.fragment.dataList.size() > position - 1) {
			Intent intent = new Intent(this.fragment.getActivity(),
					NoticeWebViewActivity.class);
			intent.putExtra("url",
					this.fragment.dataList
							.get(position - 1).get("pageurl"));
			intent.putExtra("title",
					this.fragment.dataList
							.get(position - 1).get("title"));
			intent.putExtra("imgurl",
					this.fragment.dataList
							.get(position - 1).get("imgurl"));
			intent.putExtra("id",
					this.fragment.dataList
							.get(position - 1).get("id"));
			intent.putExtra("content",
					this.fragment.dataList
							.get(position - 1).get("content"));
			// The activity is started with startActivity, so no result comes back to the fragment.
			this.fragment.startActivity(intent);
		}
	}
}
