/*
 * Fills the fragment's shop records from a successful JSON reply and refreshes its adapter. A
 * failed reply shows the server's msg, and a network error shows a fixed toast. There is no
 * paging: each success replaces the whole list.
 */
package com.welvotec.quanminyao.fragment;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuaGuaKaShoppingLoadListener implements ResponseCallback<String> {

	final GuaGuaKaShoppingFragment fragment;

	GuaGuaKaShoppingLoadListener(GuaGuaKaShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.getActivity() != null)
			ToastHelper.showToast(fragment.getActivity()
					.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				fragment.autoLoad = false;
				JSONObject result = json.getJSONObject("result");
				JSONArray resArray = json.getJSONArray("resultArray");
				// The list is cleared before parsing, so a reply that breaks on a later row leaves
				// it partly filled without an adapter refresh.
				fragment.records.clear();
				for (int i = 0;; i++) {
					if (i >= resArray.length()) {
						fragment.adapter.setData(fragment.records);
						fragment.adapter.notifyDataSetChanged();
						return;
					}
					JSONObject jsonObject = resArray.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					// image, id and cost are required, and a missing one throws JSONException and
					// stops the parse.
					map.put("image", jsonObject.getString("image"));
					map.put("id", jsonObject.getString("id"));
					map.put("cost", jsonObject.getString("cost"));
					try {
						map.put("descrip", jsonObject.getString("descrip"));
					} catch (Exception e) {
						map.put("descrip", "");
					}
					try {
						map.put("name", jsonObject.getString("name"));
					} catch (Exception e) {
						// A row without a name gets this fixed default instead.
						map.put("name", "大脸猫");
					}
					fragment.records.add(map);
				}
			} else if (fragment.getActivity() != null)
				ToastHelper.showToast(fragment.getActivity()
						.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
