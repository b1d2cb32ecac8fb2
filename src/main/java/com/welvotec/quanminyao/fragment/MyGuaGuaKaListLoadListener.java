/*
 * Replaces the fragment's dataList of bought cards with the rows of a successful JSON reply, then
 * shows or hides the empty view and refreshes the adapter. A failed reply shows the server's msg
 * and a network error shows a fixed toast, and neither touches the list. Each row map carries
 * image, id, count and descrip.
 */
package com.welvotec.quanminyao.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyGuaGuaKaListLoadListener implements ResponseCallback<String> {
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaListLoadListener(MyGuaGuaKaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		if (this.fragment.getActivity() != null)
			ToastHelper.showToast(this.fragment.getActivity()
					.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		JSONObject result;
		try {
			result = new JSONObject(response);
			if (result.getBoolean("success")) {
				
			JSONObject jsonObject = result.getJSONObject("result");
			JSONArray resultArray = result.getJSONArray("resultArray");
			// The list is cleared up front. If a later row is malformed, it stays partly filled
			// and neither the adapter nor the empty view is updated.
			fragment.dataList.clear();
			for (int i = 0;; i++) {
				if (i >= resultArray.length()) {
					// Only the empty case is reported to scratchCountListener, as 0. The empty view is
					// shown exactly when no rows were parsed.
					if (fragment.dataList.size() == 0) {
						fragment.scratchCountListener.onScratchCount(0);
						fragment.emptyView.setVisibility(View.VISIBLE);
					} else {
						fragment.emptyView.setVisibility(View.GONE);
					}
					fragment.adapter.setData(fragment.dataList);
					fragment.adapter.notifyDataSetChanged();
					return;
				}
				JSONObject jsonObj = resultArray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// image, id and count are required, and a missing one throws JSONException and
				// ends the parse, while descrip defaults to an empty string.
				map.put("image", jsonObj.getString("image"));
				map.put("id", jsonObj.getString("id"));
				map.put("count", jsonObj.getString("count"));
				try {
					map.put("descrip", jsonObj.getString("descrip"));
				} catch (Exception e) {
					map.put("descrip", "");
				}
				fragment.dataList.add(map);
			}
			} else if (fragment.getActivity() != null)
				ToastHelper.showToast(fragment.getActivity()
						.getApplicationContext(), result.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
