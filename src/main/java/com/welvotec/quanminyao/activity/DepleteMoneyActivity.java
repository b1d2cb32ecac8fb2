/*
 * The "XiaoHao_money" amount is rounded to two decimals with half-even rounding and shown with the
 * 元 unit. onCreate finds the views, attaches DepleteMoneyRefreshListener, then requests page 1.
 * DepleteMoneyListListener receives each page with its loadMore flag. Any child screen that
 * returns reloads page 1, and onStop ends a pending refresh animation. Leaving through the back
 * button or the back key sets result 1.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.engine.DataRequester;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the total consumed money from the "XiaoHao_money" extra and a paged list from
 * userOutMoneyRecordsAction, 20 per page.
 */
public class DepleteMoneyActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	BrandTextView rewardView;
	BrandTextView totalView;
	BrandTextView subtotalView;

	PullToRefreshListView listView;
	/**
	 * Backing list for listAdapter. Rows added here appear only after the adapter is notified of
	 * the change.
	 */
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	com.welvotec.quanminyao.adapter.RewardHistoryAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_depletemoney);
		AppContext.getInstance().pushActivity(this);
		initViews();
		bindListeners();

		// Needs initViews to have run first, because the reply is shown in the listView created
		// there.
		loadFirstPage();
	}

	private void loadFirstPage() {
		requestRecords(1, false);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageview_back);
		totalView = (BrandTextView) findViewById(R.id.textview_reward_all);
		String money = getIntent().getStringExtra("XiaoHao_money");
		// The extra must be a numeric string, or the BigDecimal constructor throws. For example
		// "0.125" rounds half-even to 0.12, and "3" becomes 3.00.
		String mon = new BigDecimal(money).setScale(2,
				BigDecimal.ROUND_HALF_EVEN).toString();
		totalView.setText(mon + "元");

		listView = (PullToRefreshListView) findViewById(R.id.listview_reward);
		// Pull-down reloads page 1 and pull-up loads the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listAdapter = new com.welvotec.quanminyao.adapter.RewardHistoryAdapter(
				DepleteMoneyActivity.this, items);
		listView.setAdapter(listAdapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		// The listener is handed this activity, which exposes requestRecords at package level.
		listView.setOnRefreshListener(new DepleteMoneyRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			// The back button and the back key both set result 1 and finish. onBackPressed does
			// not call super.
			setResult(1);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		setResult(1);
		finish();
	}

	/**
	 * Sends {"token", "params": {"page", "limit": "20"}} to userOutMoneyRecordsAction. page is
	 * sent as a number and limit as a string.
	 */
	final void requestRecords(final int page, final boolean loadMore) {
		DataRequester request = new DataRequester(this,
				new DepleteMoneyListListener(this, loadMore));

		JSONObject rootObject = new JSONObject();
		JSONObject paramObject = new JSONObject();

		try {
			paramObject.put("page", page);
			paramObject.put("limit", "20");

			rootObject
					.put("token", AppContext.getInstance().getDataCache().getToken());
			rootObject.putOpt("params", paramObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String params = rootObject.toString();
		String url = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.userOutMoneyRecordsAction;
		// The reply goes to the listener created above, which was built with the loadMore flag.
		request.request(url, params, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning child, whatever its codes, reloads page 1, which replaces the rows.
		requestRecords(1, false);
		// The reload is started before super is called.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Ends a pending refresh animation when the screen is hidden.
		listView.onRefreshComplete();
		super.onStop();
	}

	// Reset the configuration to defaults so the system font size is ignored
	@Override
	public Resources getResources() {
		// fontScale is reset to 1 on each call, so the system font size has no effect on this
		// screen.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

    @Override
	protected void onResume() {
		StatService.onResume(this);
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}


}
