/*
 * Builds the prize popups shown after a shake. There is one inflated card for vouchers, one for
 * points, and an image view for picture prizes or the empty result. The constructor inflates all
 * three once and reads the screen height, which later sets how far the picture drops in from
 * above. bindClick and getView both pick a card by the record's type code, "1" for the voucher
 * card and "2" for the points card, and bindClick writes the amount onto that card's ImageViewYes.
 * showPrize fills the image view from the record's URL, with a bundled picture or a network fetch
 * as the other sources, and slides its parent into place.
 */
package com.welvotec.quanminyao.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;
import com.welvotec.quanminyao.model.RecordInfo;

public class GetYesView {

	/**
	 * Must be an Activity, because the constructor casts it to read the display metrics.
	 */
	Context context;
	/**
	 * 摇到代金券
	 */
	public View firstView;
	/**
	 * 摇到积分
	 */
	public View secondView;
	/**
	 * 摇到空图
	 */
	public ImageView noImage;

	public TextView firstText;

	public ImageViewYes firstBg;
	public ImageViewYes secondBg;
	public ImageView firstShare;
	public ImageView secondShare;
	public TextView secondText;

	/**
	 * Type codes compared with RecordInfo.getSixthValue() in bindClick and with the argument of
	 * getView.
	 */
	final String typePoints = "2";
	final String typeCoin = "1";

	int screenHeight;

	/**
	 * Field initializers for handler and animationListener run before this body, so both exist
	 * before any view is inflated.
	 */
	public GetYesView(Context context) {
		this.context = context;
		initFirstView();
		initNoView();
		initSecondView();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenHeight = dm.heightPixels;
	}

	private void initFirstView() {
		if (firstView == null) {
			firstView = View.inflate(context, R.layout.item_yes, null);
			firstText = (TextView) firstView
					.findViewById(R.id.textview_item_getyes_src);
			firstBg = (ImageViewYes) firstView
					.findViewById(R.id.imageview_item_getyes_bg);
			firstBg.setImageBitmap(ImageCacheManager.getInstance()
					.loadBitmapResource(context, R.drawable.shake_xianjin));
			firstShare = (ImageView) firstView
					.findViewById(R.id.imageview_item_getyes_share);
			firstShare
					.setOnClickListener(new ShakeShareClickListener(GetYesView.this));
		}
	}

	private void initSecondView() {
		if (secondView == null) {
			secondView = View.inflate(context, R.layout.item_yes_jifen, null);
			secondText = (TextView) secondView
					.findViewById(R.id.textview_item_getyes_src);
			secondBg = (ImageViewYes) secondView
					.findViewById(R.id.imageview_item_getyes_bg);
			secondBg.setImageBitmap(ImageCacheManager.getInstance()
					.loadBitmapResource(context, R.drawable.shake_jifen));
			secondShare = (ImageView) secondView
					.findViewById(R.id.imageview_item_getyes_share);
			secondShare
					.setOnClickListener(new ShareClickListener(GetYesView.this));
		}
	}

	/**
	 * Only the ImageView is kept. Its RelativeLayout parent is reached later through getParent()
	 * to take clicks and run the drop animation.
	 */
	private void initNoView() {
		if (noImage == null) {
			noImage = (ImageView) ((RelativeLayout) View.inflate(context,
					R.layout.view_no, null))
					.findViewById(R.id.imageview_view_no);
		}
	}

	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * this object.
	 */
	Handler handler = new GetYesResultHandler(GetYesView.this);

	/**
	 * 绑定点击事件
	 * 
	 * @param listener
	 */
	public void bindClick(View.OnClickListener listener, RecordInfo recordInfo) {
		// Points records take their amount from the fourth value and voucher records from the
		// fifth. Any other type code leaves both cards untouched.
		if (recordInfo.getSixthValue().equals(typePoints)) {
			secondText.setOnClickListener(listener);
			// 设置积分
			secondBg.setText(recordInfo.getFourthValue());
		} else if (recordInfo.getSixthValue().equals(typeCoin)) {
			firstText.setOnClickListener(listener);
			// 设置代金券
			firstBg.setText(recordInfo.getFifthValue());
		}
	}

	public View getView(String type) {
		// Every type other than "2", including unknown codes, falls back to the voucher card.
		return type.equals(typePoints) ? secondView : firstView;
	}

	Animation.AnimationListener animationListener = new NoImageAnimationListener(
			GetYesView.this);

	public void showPrize(View.OnClickListener listener, final RecordInfo info) {
		// Three cases follow: an empty URL shows the bundled fallback picture, a cached bitmap is
		// shown at once, and anything else is fetched over the network with a progress dialog.
		String url = info.getFirstValue();
		// 没有设置抽到的内容照片
		if (url == null || url.length() == 0) {
			((View) noImage.getParent()).setOnClickListener(listener);
			// 抽到一个提示语图片
			noImage.setImageBitmap(ImageCacheManager.getInstance()
					.loadBitmapResource(context, R.drawable.erral_src));
			// The parent slides from one full screen height above its place down to zero offset,
			// over ApiUrls.requestTimeout milliseconds. On a 1920-pixel-high screen it starts at y
			// = -1920.
			Animation anim = new TranslateAnimation(0, 0, -screenHeight, 0);
			anim.setDuration(ApiUrls.requestTimeout);
			anim.setAnimationListener(animationListener); // 动画监听
			((View) noImage.getParent()).setAnimation(anim);
			anim.start();
		} else {
			Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(url);
			if (bitmap != null) {
				noImage.setImageBitmap(bitmap);
				((View) noImage.getParent()).setOnClickListener(listener);
				Animation anim = new TranslateAnimation(0, 0, -screenHeight, 0);
				anim.setDuration(ApiUrls.requestTimeout);
				anim.setAnimationListener(animationListener); // 动画监听
				((View) noImage.getParent()).setAnimation(anim);
				anim.start();
			} else {
				// Marks the image as waiting for a download, and the check after the request is
				// queued reads this mark.
				noImage.setTag(true);
				DialogUtils.showProgress(context, "");
				((View) noImage.getParent()).setOnClickListener(listener);
				ImageRequest imageRequest = new ImageRequest(
						info.getFirstValue(), new GetYesBitmapListener(
								GetYesView.this, url), 0, 0,
						Bitmap.Config.ARGB_8888, new ImageErrorListener(
								GetYesView.this));
				// Sets a 1000 ms timeout and one retry. The backoff multiplier of 1.0 makes the
				// retry wait 1000 + 1000 × 1.0 = 2000 ms.
				imageRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 1,
						1.0f));
				AppContext.getInstance().getRequestQueue().add(imageRequest);

				// TimeoutThread is started only while the tag still holds true.
				if ((Boolean) noImage.getTag()) {
					new TimeoutThread(GetYesView.this).start();
				}
			}
		}
	}
}
