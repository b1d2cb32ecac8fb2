/*
 * Handles the save-profile reply. The nickname and sex are read back from the form when the reply
 * arrives, not taken from what was sent.
 */
package com.welvotec.quanminyao.activity;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存个人信息的回复：成功后更新缓存的昵称、性别、头像并关闭页面
 */
class ProfileSaveCallback implements ResponseCallback<String> {
	final PersonalDataActivity activity;

	ProfileSaveCallback(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				UserInfo user = AppContext.getInstance().getDataCache();
				user.setNickname(((EditText) activity.findViewById(R.id.name)).getText().toString());
				RadioGroup sex = (RadioGroup) activity.findViewById(R.id.radiogroup_setmessage_sex);
				// "0" when the first radio child is checked. Otherwise "1", including when nothing
				// is checked and the id is -1.
				user.setSex(sex.getCheckedRadioButtonId() == sex.getChildAt(0).getId() ? "0" : "1");
				// headPicPath is set by AvatarHandler after an upload. A null or empty path keeps
				// the cached picture.
				if (activity.headPicPath != null && !activity.headPicPath.equals("")) {
					user.setHeadPic(activity.headPicPath);
				}
				ToastHelper.showToast(activity.getApplicationContext(), "保存成功！");
				// The page closes only on success; a server error shows msg and keeps the form for
				// another try.
				activity.finish();
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; no message is shown and the page stays open.
			e.printStackTrace();
		}
	}
}
