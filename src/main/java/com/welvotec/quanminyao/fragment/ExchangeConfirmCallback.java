/*
 * Sends the join request for the shown crowdfunding item when the user confirms, with
 * LuckyDrawListener handling the reply.
 */
package com.welvotec.quanminyao.fragment;

import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeConfirmCallback implements DialogUtils.DialogCallback {
    final CrowdfundingCatFragment fragment;

    ExchangeConfirmCallback(CrowdfundingCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onConfirm() {
		DataRequester requester = new DataRequester(fragment.getActivity(), new LuckyDrawListener(this));
		
		JSONObject params = new JSONObject();
		JSONObject parent = new JSONObject();
		try {
			params.put("id", fragment.catId);
			params.put("num", fragment.numberEdit.getText().toString());
			parent.put("token", AppContext.getInstance().getDataCache().getToken());
			parent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = parent.toString();
		// Posts {token, params:{id, num}} to the sbobJoinAction path under the stored base URL,
		// with num taken as the raw field text.
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.sbobJoinAction, jsonString, 1);
	}
}
