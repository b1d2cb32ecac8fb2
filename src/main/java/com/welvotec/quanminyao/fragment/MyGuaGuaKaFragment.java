/*
 * Lists the user's scratch cards in a grid and opens GuaGuaKaActivity with a card's result.
 * onCreateView builds the grid on the shared dataList, sets the item listener and requests up to
 * 100 cards. requestScratchDetail fetches one card. showWinResult then opens the result page,
 * first fetching the advert bitmap when its URL is set and not yet cached. The launch done here
 * happens only while resultLaunched is false, and the host activity must implement
 * OnScratchCountListener.
 */
package com.welvotec.quanminyao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.adapter.GuaguakaCardAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGuaGuaKaFragment extends Fragment{
	public GridView gridView;
	/**
	 * The adapter is built on this list; clearList empties it and hands it back before notifying.
	 */
	List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
	GuaguakaCardAdapter adapter;
	OnScratchCountListener scratchCountListener;
	BrandTextView emptyView;
	
	//判断是否打开中奖结果页面
	public boolean resultLaunched = false;
	// true while the shop tab shows
	public boolean shoppingMode = false;
    Handler handler = new MyGuaGuaKaResultHandler(this);
    

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragmet_guaguaka, null);
		initViews(v);
		setListeners();
		initData();
		return v;
	}
	private void initViews(View v){
		gridView = (GridView)v.findViewById(R.id.gridview_guaguaka);
		adapter = new GuaguakaCardAdapter(getActivity(),dataList);
		gridView.setAdapter(adapter);
		gridView.setTag(false);
		emptyView = (BrandTextView)v.findViewById(R.id.textview_myguaguaka_ishave);
		// dataList is a field, so a rebuilt view can start with cards already loaded.
		if(dataList.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}
	private void setListeners(){
		gridView.setOnItemClickListener(new MyGuaGuaKaItemClickListener(this));
	}
	private void initData(){
		loadGoodsList();
	}
	public void loadGoodsList(){
		// One request for page 1 with limit 100; MyGuaGuaKaListLoadListener receives the reply.
		DataRequester requester = new DataRequester(getActivity(), new MyGuaGuaKaListLoadListener(this));
		
		JSONObject params = new JSONObject();

		JSONObject parent = new JSONObject();
		
		try {
			params.put("page", "1");
			params.put("limit", "100");
			parent.put("token", AppContext.getInstance().getDataCache().getToken());
			parent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = parent.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.myScrapeCartAction, jsonString, 1);
	}
	
	void requestScratchDetail(String scratchId,final String imgurl){
		// MyGuaGuaKaDrawListener is given imgurl along with this fragment, and the request goes
		// through requestQuick rather than request.
		DataRequester requester = new DataRequester(getActivity(), new MyGuaGuaKaDrawListener(this,imgurl));
		
		JSONObject params = new JSONObject();
		
		JSONObject parent = new JSONObject();
		
		try {
			params.put("id", scratchId);
			parent.put("token", AppContext.getInstance().getDataCache().getToken());
			parent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = parent.toString();
		requester.requestQuick(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.scrapesAction, jsonString, 1);
	}
	
	/**
	 * Shows a progress dialog first. When imgurl is null or empty, the result opens at once
	 * without the advert bitmap, as after a failed image request.
	 */
	void showWinResult(String imgurl,String requesCode,String cardImageUrl,String name,String number,String money) {
		DialogUtils.showProgress(getActivity(), "");

		if (imgurl != null && imgurl.length() != 0) {
			Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(imgurl);
			if (bitmap == null) {

				// Width and height of 0 ask Volley to decode at full size. The policy allows a
				// 1000 ms timeout, one retry and a backoff multiplier of 1.0.
				ImageRequest imgRequest = new ImageRequest(imgurl, new MyGuaGuaKaBitmapListener(this,imgurl,name,number,cardImageUrl,money),
						0, 0, Bitmap.Config.ARGB_8888,
						new MyGuaGuaKaErrorListener(this,cardImageUrl,name,number,money));
				imgRequest
						.setRetryPolicy(new DefaultRetryPolicy(1000, 1,
								1.0f));

				AppContext.getInstance().getRequestQueue().add(imgRequest);

				// Runs with the same result fields as the image listeners, in parallel with the
				// image request.
				MyGuaGuaKaDelayThread t = new MyGuaGuaKaDelayThread(this,name,number,cardImageUrl,money);

				t.start();

			}else{
				DialogUtils.dismissProgress();
				// A cached bitmap launches at once. resultLaunched stops a second launch, and a
				// null activity means the fragment is detached.
				if(!resultLaunched && getActivity() != null){
					Intent intent = new Intent(getActivity(), GuaGuaKaActivity.class);
					intent.putExtra("success", true);
					intent.putExtra("bitmapUrl", imgurl);
					intent.putExtra("win", name);
					intent.putExtra("points",number);
					intent.putExtra("cash",money);
					intent.putExtra("image", cardImageUrl);
					
					// Request code 3 is the code this result comes back under.
					startActivityForResult(intent,3);
					getActivity().overridePendingTransition(R.anim.activity_start, 0);
					resultLaunched = true;
				}
			}
		} else {
			new MyGuaGuaKaErrorListener(this,cardImageUrl,name,number,money).onErrorResponse(null);
		}
	}
	public void clearList(){
		dataList.clear();
		adapter.setData(dataList);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement
		// OnScratchCountListener.
		scratchCountListener = (OnScratchCountListener)activity;
	}
	/**
	 * Implemented by the host activity to receive a card count.
	 */
	public interface OnScratchCountListener{
		public void onScratchCount(int size);
	}
	
}
