/*
 * Claim-button handler on HomeActivity. For a logged-in user it shows a toast, sets isActive so
 * shaking is accepted again, and hides the prize container. Otherwise it moves the prize record
 * into currentPrize and opens LoginActivity for a result, with type "loginWin".
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.view.View;

import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.model.RecordInfo;

class HomeClaimClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeClaimClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		System.gc();
		// The comparison with false behaves the same as a plain isLoggedIn() check.
		if (AppContext.getInstance().getDataCache().isLoggedIn() != false) {
			ToastHelper.showToast(activity.getApplicationContext(), "领取成功！");
			activity.isActive = true;
			activity.currentContainer.setVisibility(View.GONE);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			// Both text views stay disabled while the login screen is pending; ShakeFinishListener
			// enables them again on the next shake.
			activity.getYesView.firstText.setEnabled(false);
			activity.getYesView.secondText.setEnabled(false);
			// The prize record moves from srcImage's tag into currentPrize, and the tag is
			// replaced with an empty RecordInfo.
			activity.currentPrize = (RecordInfo) activity.srcImage.getTag();
			activity.srcImage.setTag(new RecordInfo());
			intent.putExtra("type", "loginWin");
			// Request code 1 is also used by HomeLoginPromptCallback when it opens the login
			// screen.
			activity.startActivityForResult(intent, 1);
		}
	}
}
