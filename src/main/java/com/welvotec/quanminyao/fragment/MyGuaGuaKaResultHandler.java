/*
 * Opens GuaGuaKaActivity with request code 3 for a draw result, unless resultLaunched is already
 * true, and then sets it. Message 1 comes from MyGuaGuaKaDelayThread when no image arrived in time
 * and opens the screen with success false. Message 2 comes from MyGuaGuaKaBitmapListener and opens
 * it with success true and the bitmapUrl. Both read win, points, cash and imageurl from the Map in
 * msg.obj.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.engine.DialogUtils;

import java.util.Map;

class MyGuaGuaKaResultHandler extends Handler {
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaResultHandler(MyGuaGuaKaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed for every message, even one that is then ignored.
		DialogUtils.dismissProgress();
		switch (msg.what)
		{
		case 1:
			// resultLaunched makes sure only the first of the competing paths opens GuaGuaKaActivity.
			if (!this.fragment.resultLaunched)
				if(fragment.getActivity()!=null){
				Intent intent = new Intent(fragment.getActivity(),
						GuaGuaKaActivity.class);
				Map<String,String> map = (Map)msg.obj;
				intent.putExtra("success", false);
				intent.putExtra("image", map.get("imageurl"));
				intent.putExtra("win", map.get("win"));
				intent.putExtra("points", map.get("points"));
				intent.putExtra("cash", map.get("cash"));
				fragment.startActivityForResult(intent, 3);
				fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);
				fragment.resultLaunched = true;
			}
			break;
		case 2:
			// The flag is checked again here, because the error listener or the other message may
			// have opened the screen after this message was sent.
			if (fragment.resultLaunched)
				break;
			if (fragment.getActivity() == null)
				break;
			Intent intent = new Intent(fragment.getActivity(),
					GuaGuaKaActivity.class);
			Map<String,String> map = (Map)msg.obj;
			intent.putExtra("success", true);
			intent.putExtra("image", map.get("imageurl"));
			intent.putExtra("win", map.get("win"));
			intent.putExtra("points", map.get("points"));
			intent.putExtra("cash", map.get("cash"));
			intent.putExtra("bitmapUrl", map.get("bitmapUrl"));
			fragment.startActivityForResult(intent, 3);
			fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);
			fragment.resultLaunched = true;
		break;
		}
		super.handleMessage(msg);
	}
}
