/*
 * Fills the shipping-address form from the user's saved profile. A successful reply's result
 * object gives realname, address and idcard, and each value that is present is stored in the
 * shared data cache and shown in its field. Name and ID card are then locked and the ID card row
 * is hidden, while the address stays editable.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShippingAddressLoadListener implements ResponseCallback<String> {
    final CrowdfundingShoppingDiZhiActivity activity;


    ShippingAddressLoadListener(CrowdfundingShoppingDiZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                JSONObject jsonObject = object.getJSONObject("result");
                String realName, address, idCard;
                // Each key is read in its own try, so a missing one only blanks that field; the
                // value is cached only when the read succeeds.
                try {
                    realName = jsonObject.getString("realname");
                    AppContext.getInstance().getDataCache().setRealName(realName);
                } catch (Exception e) {
                    realName = "";
                }

                try {
                    address = jsonObject.getString("address");
                    AppContext.getInstance().getDataCache().setAddress(address);
                } catch (Exception e) {
                    address = "";
                }
                try {
                    idCard = jsonObject.getString("idcard");
                    AppContext.getInstance().getDataCache().setIdCard(idCard);
                } catch (Exception e) {
                    idCard = "";
                }
                // An empty string stands for absent here, so the field is left untouched.
                if (!realName.equals("")) {
                    activity.nameInput.setText(realName);
                    // A null key listener stops typing, so a known name cannot be edited.
                    activity.nameInput.setKeyListener(null);
                }

                if (!idCard.equals("")) {
                    activity.cardInput.setText(idCard);
                    activity.cardInput.setKeyListener(null);
                    // idCardLayout is hidden even though cardInput still receives the value.
                    activity.idCardLayout.setVisibility(View.GONE);
                }

                if (!address.equals("")) {
                    activity.addressInput.setText(address);

                }
            } else
                ToastHelper.showToast(activity.getApplicationContext(), object.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
