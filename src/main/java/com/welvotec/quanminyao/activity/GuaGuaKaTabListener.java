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
		// The group reports one change of tab up to three times, and support-v4 r7 takes a
		// fragment that replaces itself out of its container: a tab already shown stays as it is.
		if ((i == R.id.radiobutton_home_a ? activity.myGuaFragment : activity.shoppingFragment).isAdded()) {
			return;
		}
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
		activity.fragmentManager.executePendingTransactions();
	}
}
