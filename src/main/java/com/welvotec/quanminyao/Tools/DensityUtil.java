/*
 * Static helpers with no fields and no shared state. They cover dp, sp and pixel conversion,
 * two-decimal money text, phone masking and checks on phone numbers and names, and bitmap and
 * image Uri handling. Many public methods are aliases that only delegate to one worker (dip2px,
 * formatMoney, maskPhone), so a change to that worker changes every alias at once. toImageUri uses
 * pathToUri to turn a gallery item's file path into a file Uri. saveBitmap reports failures only
 * by printing them.
 */
package com.welvotec.quanminyao.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 尺寸、金额、号码、图片等工具方法
 */
public class DensityUtil {

	/** dp to px, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
		// example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5. The cast
		// truncates toward zero, so negative values do not round the same way.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Same result as dip2px, as is dpToPx.
	 */
	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int pxToDip(Context context, float px) {
		// The inverse of dip2px: 15px at density 1.5 gives 10.0 + 0.5, so the result is 10.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		// scaledDensity includes the user's font-size setting, so sp values grow with larger
		// system text.
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** An amount as text with two decimals, e.g. 4.5 gives "4.50". */
	public static String formatMoney(double amount) {
		// The double goes through its String form instead of new BigDecimal(double). So 2.675
		// rounds from "2.675" to "2.68" rather than from its binary expansion just below 2.675.
		// NaN or Infinity produce text that BigDecimal rejects with NumberFormatException.
		return formatMoney(String.valueOf(amount));
	}

	public static String formatMoney(String amount) {
		// HALF_UP rounds ties away from zero: "1.005" gives "1.01" and "-1.005" gives "-1.01".
		// toPlainString keeps exponent input such as "1.0E7" as "10000000.00". A null amount
		// throws NullPointerException, and empty or non-numeric text throws NumberFormatException.
		return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * formatAmount, formatDecimal, formatPrice and formatCash all return exactly formatMoney's
	 * text.
	 */
	public static String formatAmount(double amount) {
		return formatMoney(amount);
	}

	public static String formatAmount(String amount) {
		return formatMoney(amount);
	}

	public static String formatDecimal(double amount) {
		return formatMoney(amount);
	}

	public static String formatPrice(double amount) {
		return formatMoney(amount);
	}

	public static String formatCash(String amount) {
		return formatMoney(amount);
	}

	/** A phone number with all but its first and last three digits hidden: "130*****000". */
	public static String maskPhone(String phone) {
		// Seven is the shortest length that still hides at least one digit. A 6-character input
		// would come back as its two halves with no star.
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		StringBuilder sb = new StringBuilder(phone.substring(0, 3));
		// Starting at 6 gives length - 6 stars, so the output has the input's length. An 11-digit
		// number gets 5 stars.
		for (int i = 6; i < phone.length(); i++) {
			sb.append('*');
		}
		return sb.append(phone.substring(phone.length() - 3)).toString();
	}

	/**
	 * maskPhoneNumber, formatPhoneNumber, formatName and formatUserName all just return
	 * maskPhone's result.
	 */
	public static String maskPhoneNumber(String phone) {
		return maskPhone(phone);
	}

	public static String formatPhoneNumber(String phone) {
		return maskPhone(phone);
	}

	public static String formatName(String phone) {
		return maskPhone(phone);
	}

	public static String formatUserName(String phone) {
		return maskPhone(phone);
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String text) {
		// matches needs the whole string to fit, so spaces, a "+86" prefix or a 12th digit all
		// fail.
		return text != null && text.matches("1\\d{10}");
	}

	/** A real name: Chinese characters, optionally joined by a middle dot. */
	public static boolean isValidName(String text) {
		// Each dot must have characters on both sides, so a leading, trailing or doubled dot
		// fails. Two dot characters are accepted.
		return text != null && text.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
	}

	/** A nickname: Chinese characters, letters, digits and underscores only. */
	public static boolean isValidNickname(String text) {
		// The + needs at least one character, so "" fails. Letters are ASCII only.
		return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+");
	}

	/** Today as "yyyy-MM-dd". */
	public static String getToday() {
		// Locale.US keeps the digits Western on any device. The date uses the device's default
		// time zone, and a new formatter is made on each call.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	public static String getVersionName(Context context) {
		try {
			// NameNotFoundException or any other failure is rethrown unchecked, so callers need no
			// try block.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isSdCardAvailable() {
		// Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Writes the bitmap to dir + name, creating dir; a ".jpg" name is JPEG, any other PNG. */
	public static void saveBitmap(Bitmap bitmap, String dir, String name) {
		File folder = new File(dir);
		// The mkdirs result is not checked. If the folder cannot be made, opening the stream fails
		// and is handled below.
		folder.mkdirs();
		File file = new File(folder, name);
		// The test ignores case, so "A.JPG" is JPEG, while ".jpeg" falls through to PNG.
		Bitmap.CompressFormat format = name.toLowerCase(Locale.US).endsWith(".jpg")
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 matters only for JPEG; PNG is lossless. A false return is turned
				// into an IOException so the partial file gets deleted.
				if (!bitmap.compress(format, 100, out)) {
					throw new IOException("Could not write bitmap to " + file);
				}
			} finally {
				// Closing in finally releases the file even when compress fails. An IOException
				// from close also leads to the delete.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partial file. No exception reaches the caller, so success cannot be told
			// apart from failure.
			file.delete();
		}
	}

	/** Scales both sides by the same factor. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		return stretchBitmap(bitmap, scale, scale);
	}

	public static Bitmap stretchBitmap(Bitmap bitmap, float scaleX, float scaleY) {
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		// The matrix sets the output size: 100x50 at scale 0.5 gives 50x25. The true flag turns on
		// filtering for smoother scaling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The bitmap cut to a circle, for round pictures. */
	public static Bitmap transform(Bitmap bitmap) {
		// The circle's diameter is the shorter side.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The shader samples from the source's top-left corner. For a 200x100 bitmap, the 100x100
		// circle shows the left part of the picture, not the centre.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// ARGB_8888 starts fully transparent, so the corners outside the circle stay clear.
		new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return result;
	}

	public static void loadImage(Context context, ImageView view, String url) {
		// Both loaders pass their arguments unchanged to ImageLoader.loadImage.
		ImageLoader.loadImage(context, view, url);
	}

	public static void loadNetworkImage(Context context, NetworkImageView view, String url) {
		ImageLoader.loadImage(context, view, url);
	}

	/** A file path as a file Uri. */
	public static Uri pathToUri(Context context, String path) {
		// Uri.fromFile does not check that the file exists; the camera flow relies on this to name
		// a file not yet written.
		return Uri.fromFile(new File(path));
	}

	/** A picked gallery item as a file Uri when its file path is known, else unchanged. */
	public static Uri toImageUri(Context context, Uri uri) {
		// Asks the provider only for the DATA column, the item's file path.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// A provider that returns no cursor leaves the Uri as given.
		if (cursor == null) {
			return uri;
		}
		try {
			// No row, or a null path such as an item with no local file, also returns the Uri
			// unchanged.
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				return pathToUri(context, cursor.getString(0));
			}
			return uri;
		} finally {
			// Runs on both return paths, so the cursor is always closed.
			cursor.close();
		}
	}
}
