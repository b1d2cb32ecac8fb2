/*
 * Fills ExchangeGoodsActivity's name, ID card and address fields from the user-info reply, caching
 * each value in AppContext's data cache as it is read. A field that arrives non-empty is filled
 * in; name and ID card are then made read-only, and the ID card row is hidden. On a network error
 * the same filling and locking is applied from values cached earlier, so previously fetched data
 * still shows offline.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements ResponseCallback<String> {

    final ExchangeGoodsActivity activity;

    UserInfoListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
        // getRealName and getIdCard must not return null here, or equals throws.
        if (!AppContext.getInstance().getDataCache().getRealName().equals("")) {
            activity.nameEdit.setText(AppContext.getInstance().getDataCache().getRealName());
            activity.nameEdit.setKeyListener(null);
        }
        if (!AppContext.getInstance().getDataCache().getIdCard().equals("")) {
            activity.idCardEdit.setText(AppContext.getInstance().getDataCache()
                    .getIdCard());
            activity.idCardLayout.setVisibility(View.GONE);
            activity.idCardEdit.setKeyListener(null);
        }

    }

    @Override
    public void onResponse(String responseInfo) {
        JSONObject json;
        try {
            json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");

            if (success == true) {
                // A missing result object throws to the outer catch, which only logs, so no field
                // changes.
                JSONObject jsoninfo = json.getJSONObject("result");
                String name = "";
                String address = "";
                String idcard = "";

                // Each field is read in its own try, so a missing key only blanks that field; the
                // cache is updated only when the read succeeds.
                try {
                    name = jsoninfo.getString("realname");
                    AppContext
                            .getInstance().getDataCache().setRealName(
                                    name);
                } catch (Exception e1) {
                    name = "";
                }

                try {
                    address = jsoninfo.getString("address");
                    AppContext.getInstance().getDataCache()
                            .setAddress(address);

                } catch (Exception e1) {
                    address = "";
                }

                try {
                    idcard = jsoninfo.getString("idcard");
                    AppContext.getInstance().getDataCache().setIdCard(idcard);
                } catch (Exception e1) {
                    idcard = "";
                }

                try {
                    // validate is only cached; nothing on this screen shows it.
                    String validate = jsoninfo.getString("validate");
                    AppContext.getInstance().getDataCache().setValidate(validate);
                } catch (Exception e1) {
                }

                if (!name.equals("")) {
                    activity.nameEdit.setText(name);
                    activity.nameEdit.setKeyListener(null);
                }
                if (!idcard.equals("")) {
                    activity.idCardEdit.setText(idcard);
                    activity.idCardLayout.setVisibility(View.GONE);
                    activity.idCardEdit.setKeyListener(null);
                }
                if (!address.equals("")) {
                    // Unlike name and ID card, the address stays editable after it is filled.
                    activity.addressEdit.setText(address);
                }
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }


    }

}
