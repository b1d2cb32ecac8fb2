/*
 * Handles the reply to the draw request for one bought card. Success hands the result fields to
 * showWinResult. Every other outcome resets the grid's tag to false so the next tap may start a
 * draw.
 */
package com.welvotec.quanminyao.fragment;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the draw request for one bought card. cardImageUrl is the image url from the tapped row.
 */
class MyGuaGuaKaDrawListener implements ResponseCallback<String> {
	private final String cardImageUrl;
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaDrawListener(MyGuaGuaKaFragment fragment, String cardImageUrl) {
		this.fragment = fragment;
		this.cardImageUrl = cardImageUrl;
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.getActivity() != null)
			ToastHelper.showToast(fragment.getActivity()
					.getApplicationContext(), "网络连接不稳定或无网络！");
		this.fragment.gridView.setTag(Boolean.valueOf(false));
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// On success the tag is not reset here.
			if (json.getBoolean("success")) {
				// Cash goes through setScale(2, 6), which keeps two decimals with half-even
				// rounding: "2" becomes "2.00", "1.005" becomes "1.00" and "1.015" becomes "1.02".
				JSONObject result = json
						.getJSONObject("result");
				// Argument order is advert image, result id, cardImageUrl, win, points, cash.
				this.fragment.showWinResult(result.getString("advertImage"),
						result.getString("id"), this.cardImageUrl,
						result.getString("win"),
						result.getString("points"),
						new BigDecimal(result.getString("cash"))
								.setScale(2, 6).toString());
			} else {
				if (this.fragment.getActivity() != null)
					ToastHelper.showToast(this.fragment.getActivity()
							.getApplicationContext(), json
							.getString("msg"));
				this.fragment.gridView.setTag(Boolean.valueOf(false));
			}
		} catch (JSONException e) {
			// A malformed reply also frees the grid for a new tap.
			this.fragment.gridView.setTag(Boolean.valueOf(false));

		}
	}
}
