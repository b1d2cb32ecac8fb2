/*
 * Finishes the host activity after the user confirms the draw-result dialog, choosing the result
 * by the fragment's thirdParam. The constructor keeps the drawn item's values from
 * LuckyDrawListener so that onConfirm can return them as extras. It reaches the fragment through
 * luckyDrawListener.exchangeCallback.fragment.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;

class DrawResultCallback implements DialogUtils.DialogCallback {
    final LuckyDrawListener luckyDrawListener;
	private final String goodsName;
	private final String goodsId;
	private final String goodsImageUrl;
	private final String cashAmount;
	private final int points;
	private final int totalCount;
	private final int shoppingCount;
	private final int browseCount;
	private final String title;
	private final int status;
	private final String type;
	private final String contribution;
	private final String withdrawAmount;

	DrawResultCallback(LuckyDrawListener luckyDrawListener, String name, String id, String imgUrl, String xianjin, int jifen, int zongshu, int shoppingshu, int liulan, String biaoti, int zhuangtai, String type, String gongxi, String withdraw) {
        this.luckyDrawListener = luckyDrawListener;
		this.goodsName = name;
		this.goodsId = id;
		this.goodsImageUrl = imgUrl;
		this.cashAmount = xianjin;
		this.points = jifen;
		this.totalCount = zongshu;
		this.shoppingCount = shoppingshu;
		this.browseCount = liulan;
		this.title = biaoti;
		this.status = zhuangtai;
		this.type = type;
		this.contribution = gongxi;
		this.withdrawAmount = withdraw;
	}

	@Override
	public void onConfirm() {
		// A thirdParam of 11 returns result code 11 with an empty Intent, and 0 finishes without
		// setting a result. Any other value, null included, returns code 100 with the item's
		// fields.
		if("11".equals(luckyDrawListener.exchangeCallback.fragment.thirdParam)){
			Intent it = new Intent();
			luckyDrawListener.exchangeCallback.fragment.getActivity().setResult(11, it);
			luckyDrawListener.exchangeCallback.fragment.getActivity().finish();
		}else if("0".equals(luckyDrawListener.exchangeCallback.fragment.thirdParam)){
			luckyDrawListener.exchangeCallback.fragment.getActivity().finish();
		}else{
			Intent i = new Intent();
			i.setAction("com.demoapp.android_intent.second");
			// The fragment's itemId goes out under its own key, next to the drawn item's id.
			i.putExtra("com.example.android_intent.itemid", luckyDrawListener.exchangeCallback.fragment.itemId);
			i.putExtra("names", goodsName);
			i.putExtra("id", goodsId);
			i.putExtra("imgurl", goodsImageUrl);
			i.putExtra("xianjin", cashAmount);
			// Numeric fields are sent as strings, so readers must use getStringExtra and parse
			// them.
			i.putExtra("jifen", points+"");
			i.putExtra("zongshu", totalCount+"");
			i.putExtra("shoppingshu", shoppingCount+"");
			i.putExtra("liulan", browseCount+"");
			i.putExtra("biaoti", title);
			i.putExtra("zhuangtai", status+"");
			i.putExtra("type", type);
			i.putExtra("gongxi", contribution);
			i.putExtra("withdraw", withdrawAmount);
			luckyDrawListener.exchangeCallback.fragment.getActivity().setResult(100, i);
			luckyDrawListener.exchangeCallback.fragment.getActivity().finish();
		}
	}
}
