/*
 * Swaps the fragment shown under the notice tabs each time the checked tab changes.
 */
package com.welvotec.quanminyao.activity;

import android.widget.RadioGroup;

import com.welvotec.quanminyao.R;

/**
 * 公告/私信切换：每次切换开一个新的事务替换 framelayout_notice 中的 Fragment
 */
class NoticeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final NoticeActivity activity;

	NoticeCheckListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A transaction can be committed only once, so each change begins a new one.
		activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
		// An unknown id leaves the new transaction uncommitted and the shown fragment unchanged.
		switch (checkedId) {
		case R.id.radiobutton_notice_gonggao:
			activity.fragmentTransaction.replace(R.id.framelayout_notice,
					activity.gonggaoFragment).commit();
			break;
		case R.id.radiobutton_notice_sixin:
			activity.fragmentTransaction.replace(R.id.framelayout_notice,
					activity.sixinFragment).commit();
			break;
		}
	}
}
