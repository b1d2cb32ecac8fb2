package com.welvotec.quanminyao.activity;

import android.widget.RadioGroup;

import com.welvotec.quanminyao.R;

class GuaGuaKaTabListener implements RadioGroup.OnCheckedChangeListener {
	final GameGuaGuaKaActivity activity;

	GuaGuaKaTabListener(GameGuaGuaKaActivity game_guagua_activity) {
		activity = game_guagua_activity;
	}

	/**
	 * A new transaction is begun on each change, because a FragmentTransaction can be committed
	 * only once.
	 */
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		activity.fragmentTransaction = activity.fragmentManager
				.beginTransaction();
		// Other checked ids begin a transaction but never commit it. Tab b sets shoppingMode
		// before swapping, and tab a clears it and sets skipTabCheck.
		switch (i) {
		case R.id.radiobutton_home_a:
			activity.fragmentTransaction.replace(R.id.framelayout_home,
					activity.myGuaFragment).commit();
			activity.titleText.setText("我的刮刮卡");
			activity.myGuaFragment.shoppingMode = false;
			activity.skipTabCheck = true;
			break;
		case R.id.radiobutton_home_b:
			activity.myGuaFragment.shoppingMode = true;
			activity.fragmentTransaction.replace(R.id.framelayout_home,
					activity.shoppingFragment).commit();
			activity.titleText.setText("刮刮乐");
			break;
		}
	}
}
