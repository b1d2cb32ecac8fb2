/*
 * Shows scratch-card purchase options in a grid. onCreateView binds the grid to an adapter over
 * records, sets GuaGuaKaShoppingItemClickListener for item taps and then loads the data. loadData
 * makes a single request for page "1" with a limit of "100", and GuaGuaKaShoppingLoadListener
 * handles the reply; there is no paging beyond that one request.
 */
package com.welvotec.quanminyao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.adapter.GuaguakaCoinAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刮刮卡购买页面fragment
 */
public class GuaGuaKaShoppingFragment extends Fragment {

    GridView gridView;
    GuaguakaCoinAdapter adapter;
    /**
     * The list handed to GuaguakaCoinAdapter in bindViews, so the grid shows its rows.
     */
    List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    /**
     * Defaults to true, so loadIfNeeded calls loadData as soon as the view is created.
     */
    boolean autoLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmet_guaguaka, null);
        bindViews(v);
        setupItemClick();
        loadIfNeeded();
        return v;
    }

    private void bindViews(View v) {
        gridView = (GridView) v.findViewById(R.id.gridview_guaguaka);
        adapter = new GuaguakaCoinAdapter(getActivity(), records);
        gridView.setAdapter(adapter);
    	// This text view in the shared layout is hidden as soon as the view is bound, so it never
    	// shows on this page.
    	v.findViewById(R.id.textview_myguaguaka_ishave).setVisibility(View.GONE);
    }

    private void setupItemClick() {
        gridView.setOnItemClickListener(new GuaGuaKaShoppingItemClickListener(this));
    }


    private void loadIfNeeded() {
        if (autoLoad) {
        	//网络加载
        	loadData();
        }
    }

    
    private void loadData() {
    	// Both page and limit are sent as strings, in the form {"token": ..., "params": {"page":
    	// "1", "limit": "100"}}. A JSONException is only logged, and the request is still sent.
    	DataRequester dataRequester = new DataRequester(getActivity(), new GuaGuaKaShoppingLoadListener(this));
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
        String postparam = parent.toString();
        dataRequester.request(
                AppContext.getInstance().getDataStore().getBaseUrl()
                        + ApiUrls.scrapeCardPageListAction
                , postparam
                , 1);
    }
}
