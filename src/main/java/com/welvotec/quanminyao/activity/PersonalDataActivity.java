/*
 * Lets the signed-in user edit nickname, sex and avatar. Fields are filled from the app-wide data
 * cache. A new avatar travels onActivityResult → startCrop → onActivityResult(REQUEST_CROP) →
 * saveCroppedAvatar, which writes the cropped bitmap to a fixed SD-card file and starts a
 * background thread behind a progress dialog. The save button validates the nickname, then
 * submitProfile posts nickname, head picture and sex as JSON. The reply goes to a
 * ProfileSaveCallback bound to this activity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.c.PersonalDataPopup;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息
 * 
 */
public class PersonalDataActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_PICK = 0;// 相册选图标记
	private static final int REQUEST_CAMERA = 1;// 拍照标记
	private static final int REQUEST_CROP = 2;// 裁剪
	ImageView headImage;

	private ImageView keepButton, backButton;
	private EditText nicknameEdit;
	private RadioGroup sexGroup;

	PersonalDataPopup settings;
	private TextView phoneText, albumText, cameraText;
	private RelativeLayout popupLayout;

	/**
	 * Shares the value 0 with REQUEST_PICK, and it is this constant that onActivityResult matches
	 * for album results, so it must stay distinct from REQUEST_CAMERA (1) and REQUEST_CROP (2).
	 */
	public static final int REQUEST_GALLERY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);
		AppContext.getInstance().pushActivity(PersonalDataActivity.this);
		initViews();
	}

	private void initViews() {
		headImage = (ImageView) PersonalDataActivity.this
				.findViewById(R.id.head_img);
		headImage
				.setOnClickListener(new HeadImageClickListener(this));
		sexGroup = (RadioGroup) findViewById(R.id.radiogroup_setmessage_sex);
		// The first button is checked up front, then re-checked from the cache. "0" selects child
		// 0 and any other value selects child 1. getSex() must not return null, or equals throws
		// here.
		sexGroup.check(sexGroup.getChildAt(0).getId());
		if (AppContext.getInstance().getDataCache().getSex().equals("0")) {
			sexGroup.check(sexGroup.getChildAt(0).getId());
		} else {
			sexGroup.check(sexGroup.getChildAt(1).getId());
		}
		keepButton = (ImageView) this.findViewById(R.id.keep);
		keepButton.setOnClickListener(this);
		backButton = (ImageView) this.findViewById(R.id.imageview_back);
		backButton.setOnClickListener(this);
		nicknameEdit = (EditText) findViewById(R.id.name);
		nicknameEdit.setText(AppContext.getInstance().getDataCache().getNickname());
		phoneText = (TextView) findViewById(R.id.phone_number);
		phoneText.setText(AppContext.getInstance().getDataCache().getPhone());
		albumText = (TextView) findViewById(R.id.pop_personal_album);
		cameraText = (TextView) findViewById(R.id.pop_personal_camera);
		// Shows the cached head picture in the avatar view so the current avatar appears before
		// any new one is picked.
		DensityUtil.loadImage(this, headImage, AppContext
				.getInstance().getDataCache().getHeadPic());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_back:
			finish();
			break;
		case R.id.keep:
			// 保存个人信息
			if (!nicknameEdit.getText().toString().equals("")
					&& nicknameEdit.getText().toString() != null
					&& nicknameEdit.getText().toString().length() != 0) {
				// Checks run in order: empty text, then length under 2, then isValidNickname. For
				// example, "a" gets the too-short toast, while "ab" passes on to the character
				// check.
				if (nicknameEdit.getText().toString().length() < 2) {
					ToastHelper.showToast(getApplicationContext(), "您的昵称太短了哦！");
				} else {
					if (DensityUtil.isValidNickname(nicknameEdit.getText().toString())) {
						// An empty headPicPath falls back to the cached head picture, so the
						// request always carries a headpic value.
						if (headPicPath == null || headPicPath.equals("")) {
							submitProfile(AppContext.getInstance()
									.getDataCache().getHeadPic());
						} else {
							submitProfile(headPicPath);
						}
					} else {
						ToastHelper.showToast(getApplicationContext(),
								"昵称包含非法字符请重新输入！");
					}
				}
			} else {
				ToastHelper.showToast(getApplicationContext(), "请输入昵称！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts as "" so that onClick sends the cached picture until something assigns a path here.
	 */
	String headPicPath = "";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 相册返回，取得图片地址。
		case REQUEST_GALLERY:
			if (data != null && data.getData() != null) {
				// toImageUri converts the returned URI before it is handed to the crop activity.
				Uri uri = DensityUtil.toImageUri(this, data.getData());
				startCrop(uri);
			} else {
				ToastHelper.showToast(getApplicationContext(), "图片读取失败！");
			}

			break;
		// 相机返回，取得图片地址
		case REQUEST_CAMERA:
			// A cancelled capture returns quietly, with no toast.
			if (resultCode != RESULT_OK) {
				break;
			}
			// 取到存储图片的路径
			File outFile = new File("/mnt/sdcard/QuanMinYao/headpic.jpg");
			if (outFile.exists()) {
				Uri uri = DensityUtil.pathToUri(this,
						"/mnt/sdcard/QuanMinYao/headpic.jpg");
				startCrop(uri);
			} else {

				ToastHelper.showToast(getApplicationContext(), "图片读取失败!");

			}
			break;
		// 剪切返回，保存并上传图片
		case REQUEST_CROP:
			// The cropped image comes back in the extras because startCrop asks for return-data.
			if (data != null && data.getExtras() != null) {
				saveCroppedAvatar(data);
			} else {
				ToastHelper.showToast(getApplicationContext(), "图片读取失败！");
			}
			break;
		default:
			break;
		}
		// Runs after every branch, including the early break for a cancelled capture.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveCroppedAvatar(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// Under the "data" key is the cropped bitmap, sized by startCrop's outputX/outputY
			// (320×320).
			Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
			if (bitmap != null) {// 保存bitmap到文件
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output);
				// 保存文件到SD卡
				DensityUtil.saveBitmap(bitmap,
						"/mnt/sdcard/QuanMinYao/", "/headpic.jpg");
				// The progress dialog is shown with empty text before the thread starts, so it
				// covers the whole background run.
				DialogUtils.showProgress(PersonalDataActivity.this, "");
				AvatarUploadThread uploadThread = new AvatarUploadThread(
						PersonalDataActivity.this);
				uploadThread.start();
			}
		}
	}

	Handler handler = new AvatarHandler(
			PersonalDataActivity.this);

	// 设置裁剪属性开始裁剪
	public void startCrop(Uri uri) {
		// Launches the system crop action with a 1:1 aspect ratio and 320×320 output. return-data
		// makes the result bitmap arrive in extras as "data". The result comes back under
		// REQUEST_CROP and reaches saveCroppedAvatar.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	View.OnClickListener popupClickListener = new PopupClickListener(
			PersonalDataActivity.this);

	/**
	 * Builds {"token": cached token, "params": {"nickname", "headpic", "sex"}} and posts its
	 * string form to the base URL plus savePersonalInfoAction.
	 */
	private void submitProfile(String headpic) {
		DataRequester dataRequester = new DataRequester(
				PersonalDataActivity.this,
				new ProfileSaveCallback(PersonalDataActivity.this));
		JSONObject data = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			data.put("nickname", nicknameEdit.getText());
			data.put("headpic", headpic);
			// Mirrors the mapping in initViews: child 0 sends "0", any other checked button sends
			// "1".
			if (sexGroup.getCheckedRadioButtonId() == sexGroup.getChildAt(0)
					.getId()) {
				data.put("sex", "0");
			} else {
				data.put("sex", "1");
			}
			json.put("token", AppContext.getInstance().getDataCache().getToken());
			json.putOpt("params", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String msurl = json.toString();
		dataRequester.request(AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.savePersonalInfoAction, msurl, 1);
	}

	@Override
	protected void onResume() {
		// Analytics resume calls, paired with the pause calls in onPause.
		StatService.onResume(this);
		MobclickAgent.onResume(PersonalDataActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		MobclickAgent.onPause(PersonalDataActivity.this);
		super.onPause();
	}

	/* ----------------------处理系统改变字体的问题----------------------------------------------------------- */
	@Override
	public Resources getResources() {
		// On every call this applies a fresh Configuration reset by setToDefaults, which sets
		// fontScale to 1, to the shared Resources before returning them.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

}
