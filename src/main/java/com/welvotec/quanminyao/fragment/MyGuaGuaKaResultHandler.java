package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.engine.DialogUtils;

import java.util.Map;

/**
 * Opens the result screen for a draw. Message 1 carries no bitmap and comes from the delay thread.
 * Message 2 carries a bitmap and comes from the bitmap listener.
 */
class MyGuaGuaKaResultHandler extends Handler {
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaResultHandler(MyGuaGuaKaFragment paramMyGuaGuaKaFragment) {
		this.fragment = paramMyGuaGuaKaFragment;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// The progress dialog is dismissed for every message, even one that opens nothing.
		DialogUtils.dismissProgress();
		switch (paramMessage.what)
		{
		case 1:
			// resultLaunched makes sure only the first of the competing paths opens GuaGuaKaActivity.
			if (!this.fragment.resultLaunched)
				if(fragment.getActivity()!=null){
				Intent localIntent = new Intent(fragment.getActivity(),
						GuaGuaKaActivity.class);
				// obj must be a Map<String,String> holding imageurl, win, points and cash.
				Map<String,String> localMap = (Map)paramMessage.obj;
				localIntent.putExtra("success", false);
				localIntent.putExtra("image", (String)localMap.get("imageurl"));
				localIntent.putExtra("win", (String)localMap.get("win"));
				localIntent.putExtra("points", (String)localMap.get("points"));
				localIntent.putExtra("cash", (String)localMap.get("cash"));
				fragment.startActivityForResult(localIntent, 3);
				fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);
				fragment.resultLaunched = true;
			}
			break;
		case 2:
			if (fragment.resultLaunched)
				break;
			if (fragment.getActivity() == null)
				break;
			Intent localIntent = new Intent(fragment.getActivity(),
					GuaGuaKaActivity.class);
			Map<String,String> localMap = (Map)paramMessage.obj;
			localIntent.putExtra("success", true);
			localIntent.putExtra("image", (String)localMap.get("imageurl"));
			localIntent.putExtra("win", (String)localMap.get("win"));
			localIntent.putExtra("points", (String)localMap.get("points"));
			localIntent.putExtra("cash", (String)localMap.get("cash"));
			// Only the bitmap path passes bitmapUrl, so the result screen can read the cached
			// image.
			localIntent.putExtra("bitmapUrl", (String)localMap.get("bitmapUrl"));
			fragment.startActivityForResult(localIntent, 3);
			fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);
			fragment.resultLaunched = true;
		break;
		}
		super.handleMessage(paramMessage);
	}
}
