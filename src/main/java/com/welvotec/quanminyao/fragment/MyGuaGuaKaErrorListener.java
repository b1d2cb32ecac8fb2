package com.welvotec.quanminyao.fragment;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.engine.DialogUtils;

/**
 * Opens the result screen without a bitmap when the bitmap request fails.
 */
class MyGuaGuaKaErrorListener implements Response.ErrorListener {
	private final String image;
	private final String win;
	private final String points;
	private final String cash;
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaErrorListener(MyGuaGuaKaFragment fragment0, String image,
			String win, String points, String cash) {
		fragment = fragment0;
		this.image = image;
		this.win = win;
		this.points = points;
		this.cash = cash;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		// The progress dialog is dismissed even when the result screen was already shown by
		// another path.
		DialogUtils.dismissProgress();
		if (!fragment.resultLaunched) {
			if (fragment.getActivity() != null) {
				Intent localIntent = new Intent(fragment.getActivity(),
						GuaGuaKaActivity.class);
				// The same extras as handler message 1, with success false and no bitmapUrl.
				localIntent.putExtra("success", false);
				localIntent.putExtra("image", image);
				localIntent.putExtra("win", win);
				localIntent.putExtra("points", points);
				localIntent.putExtra("cash", cash);
				this.fragment.startActivityForResult(localIntent, 3);
				this.fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);

				fragment.resultLaunched = true;
			}
		}
	}
}
