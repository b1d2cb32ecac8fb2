/*
 * Shows the user's private messages in a pull-to-refresh list, 20 per page from
 * pageListByUserAction with type 1. onCreateView builds the list on dataList, loads page 1 while
 * firstLoad is set, and attaches NoticeSiXinRefreshListener. NoticeListCallback receives each page
 * with the loadMore flag. Unlike the announcement list, no item click listener is set.
 */
package com.welvotec.quanminyao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.adapter.MessageAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeSiXinFragment extends Fragment{
	PullToRefreshListView listView;
	MessageAdapter adapter;
	/**
	 * Checked by loadInitialPage; while it is true, each onCreateView requests page 1.
	 */
	boolean firstLoad = true;
	BrandTextView emptyView;
	List<Map<String, String>> dataList = new ArrayList<Map<String,String>>();
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_notive_sixin, null);
		initViews(v);
		loadInitialPage();
		setListeners();
		return v;
	}
	private void initViews(View v){
		listView = (PullToRefreshListView)v.findViewById(R.id.listview_notice);
		// BOTH enables pull-down and pull-up, and each is reported to NoticeSiXinRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MessageAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		emptyView = (BrandTextView)v.findViewById(R.id.textview_notice_nonotice);
		if(dataList.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the empty label's space in the layout, unlike GONE.
			emptyView.setVisibility(View.INVISIBLE);
		}
	}
	private void loadInitialPage(){
		if(firstLoad){
			loadMessages(1,false);
		}
	}
	
	private void setListeners(){
		listView.setOnRefreshListener(new NoticeSiXinRefreshListener(this));
	}
	
	/**
	 * loadMore is only forwarded to NoticeListCallback; the request body is the same for either
	 * value.
	 */
	void loadMessages(int page,boolean loadMore){
		DataRequester requester = new DataRequester(getActivity(), new NoticeListCallback(this,loadMore));
		JSONObject params = new JSONObject();
		JSONObject parent = new JSONObject();
		try {
			params.put("page", page);
			params.put("limit", "20");
			// type is sent as the string "1", while page goes as a number.
			params.put("type", "1");
			parent.put("token", AppContext.getInstance().getDataCache().getToken());
			parent.putOpt("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = parent.toString();
		requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.pageListByUserAction, jsonString, 1);
	}
}
