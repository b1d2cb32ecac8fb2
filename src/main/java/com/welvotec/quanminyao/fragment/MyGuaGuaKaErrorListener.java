/*
 * Handles a failed download of the draw result's image. If no result screen is open yet and the
 * fragment has an activity, it opens GuaGuaKaActivity with success false and the card's image,
 * win, points and cash.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.engine.DialogUtils;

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
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissProgress();
		if (!fragment.resultLaunched) {
			if (fragment.getActivity() != null) {
				Intent intent = new Intent(fragment.getActivity(),
						GuaGuaKaActivity.class);
				intent.putExtra("success", false);
				intent.putExtra("image", image);
				intent.putExtra("win", win);
				intent.putExtra("points", points);
				intent.putExtra("cash", cash);
				this.fragment.startActivityForResult(intent, 3);
				this.fragment.getActivity().overridePendingTransition(R.anim.activity_start, 0);

				// Setting the flag makes the delay thread and the result handler skip their own
				// launch, so the result screen opens once.
				fragment.resultLaunched = true;
			}
		}
	}
}
