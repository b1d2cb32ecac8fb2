/*
 * Handles the crowdfunding detail response by copying the item's fields into
 * CrowdfundingCatFragment and then redrawing its views from them. The fragment's state code is
 * derived from the status and the winner's phone before updateStatusView runs. The pricing fields
 * that AmountTextWatcher reads are stored before the quantity text is rewritten. A network error
 * only shows a toast, and a false success flag shows the server's msg.
 */
package com.welvotec.quanminyao.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.adapter.CrowdfundingDetailAdapter;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CrowdfundingInfoListener implements ResponseCallback<String> {
    final CrowdfundingCatFragment fragment;

    CrowdfundingInfoListener(CrowdfundingCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onError(VolleyError error) {
    	ToastHelper.showToast(fragment.getActivity().getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("success")) {
				JSONObject json = jsonObject.getJSONObject("result");
				fragment.imageUrl = json.getString("goodsImg");
				json.getString("id");
				fragment.name = json.getString("name");
				fragment.cashAmount = DensityUtil.formatMoney(json.getDouble("money"));
				fragment.points = json.getInt("points");
				fragment.totalCount = json.getInt("gCount");
				fragment.shoppingCount = json.getInt("gNumber");
				fragment.redPacketAmount = json.getDouble("withdraw");
				//用户手机号
				fragment.contribution = json.getString("userPhonenum");
				fragment.title = json.getString("summary");
				// contribution holds userPhonenum, the phone that the status check below compares
				// with the logged-in user's.
				fragment.setContribution(fragment.contribution);
				fragment.type = json.getString("type");
				// Type 1 shows the goods image with its click listener. Type 2 shows the
				// red-packet image and prefixes the title with the withdraw amount plus 元. Any
				// other type leaves both images as they were.
				if(fragment.type.equals("1")){
					fragment.titleText.setText(fragment.name);
					fragment.redPacketImage.setVisibility(View.GONE);
					fragment.catImage.setVisibility(View.VISIBLE);
					fragment.setImageClickListener();
					DensityUtil.loadImage(fragment.getActivity(),fragment.catImage, fragment.imageUrl);
				}else if(fragment.type.equals("2")){
					fragment.titleText.setText(DensityUtil.formatMoney(fragment.redPacketAmount)+
								"元"+
								fragment.name
							);
					fragment.redPacketImage.setVisibility(View.VISIBLE);
					fragment.catImage.setVisibility(View.GONE);
				}
				
				fragment.statusCode = json.getInt("status");
				
				// Status below 2 gives state 1 and an empty win message. From 2 up, a userPhonenum
				// equal to the cached phone gives state 3 for status 2 and state 4 above it. Any
				// other phone gives state 2, with a win message naming the masked phone.
				if(fragment.statusCode < 2){
					fragment.winMessage = "";
					fragment.state = "1";
				}else if(fragment.statusCode >= 2){
					if(json.getString("userPhonenum").equals(AppContext.getInstance().getDataCache().getPhone())){
						if(fragment.statusCode == 2){
							
							fragment.state = "3";
						}else{
							fragment.state = "4";
						}
					}else{
						String phone = DensityUtil.maskPhone(fragment.contribution);
						fragment.winMessage = "恭喜"+phone+"获得"+fragment.name;
						fragment.state = "2";
					}
				}
				
				// Called only after state and winMessage hold this response's values.
				fragment.updateStatusView();
				
				fragment.totalText.setText(fragment.shoppingCount + "份");
				fragment.remainingText.setText((fragment.totalCount - fragment.shoppingCount) + "份");
				fragment.targetText.setText(fragment.totalCount + "份");
				fragment.moneyText.setText(fragment.cashAmount + "猫币" + fragment.points + "金币");
				// Integer percentage that truncates: 37 bought of 80 gives 3700 / 80 = 46.
				fragment.percentText.setText((fragment.shoppingCount * 100/ fragment.totalCount) + "%");
				fragment.progressView.setRadio((fragment.shoppingCount * 100/ fragment.totalCount));
				
				// Set before the quantity text is rewritten below, because AmountTextWatcher
				// prices with coinPerItem, maxNum and unitPrice.
				fragment.coinPerItem = fragment.points;
				fragment.maxNum = fragment.totalCount - fragment.shoppingCount;
				fragment.unitPrice = json.getDouble("money");
				
				fragment.pointsText.setText(fragment.points + "金币");
				fragment.costText.setText(fragment.cashAmount + "猫币");
				// An empty quantity defaults to 1; otherwise the same trimmed text is written
				// back. Either way, any TextWatcher on the field runs again with the new prices.
				if (fragment.numberEdit.getText().toString().equals("")) {
					fragment.numberEdit.setText("1");
				} else {
					fragment.numberEdit.setText(fragment.numberEdit.getText().toString().trim());
				}
				
				fragment.catListView.setFocusable(false);
				
				JSONArray array = jsonObject.getJSONArray("resultArray");
				
				// Cleared first so that a repeated response replaces the sbobImg URLs instead of
				// appending to them.
				fragment.cartItems.clear();
				for(int i=0;i<array.length();i++){
					JSONObject object = (JSONObject) array.get(i);
					
					String imgurl = object.getString("sbobImg");
					fragment.cartItems.add(imgurl);
				}
				
				
				fragment.adapter = new CrowdfundingDetailAdapter(fragment.getActivity(), fragment.cartItems);
				fragment.catListView.setAdapter(fragment.adapter);
				
				// detailText is hidden when resultArray held no entries.
				if(fragment.cartItems == null || fragment.cartItems.size() == 0 ){
					fragment.detailText.setVisibility(View.GONE);
				}else{
					fragment.detailText.setVisibility(View.VISIBLE);
				}
			} else {
				ToastHelper.showToast(fragment.getActivity(), jsonObject.getString("msg"));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
