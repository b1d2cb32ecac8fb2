/*
 * Handles the share tap for a GetYesView: without an SD card it only shows a toast (SD卡不可用, SD
 * card unavailable); otherwise it disables the button until ShakeShareThread posts it back and
 * starts that thread.
 */
package com.welvotec.quanminyao.View;

import android.view.View;

import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;

   class ShakeShareClickListener implements View.OnClickListener {

		ShakeShareClickListener(GetYesView getyesview) {
			view = getyesview;
		}

		@Override
		public void onClick(View v) {
			 if(!DensityUtil.isSdCardAvailable()) {
		    	 ToastHelper.showToast(view.context.getApplicationContext(), "SD卡不可用");
		    	 return;
		     }
		     v.setEnabled(false);
		     new ShakeShareThread(this,v).start();
		}

		final GetYesView view;
	}
