/*
 * Static wrapper around one SharedPreferences file, opened lazily from the application context on
 * first use. Each put opens a new editor, keeps it in the shared editor field and commits
 * synchronously, so the value is written when the call returns. Each get reads from the loaded
 * preferences, returning the caller's default when the key is absent.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvotec.quanminyao.commen.AppContext;

/**SharedPreferences 工具类*/
public class SharedPrefs {
	/**
	 * Every value lives in the "userInfo" file, opened in private mode.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	/**
	 * Used only by getPrefs, for its side effect of assigning the static prefs field.
	 */
	private SharedPrefs(Context context) {

		prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public static SharedPreferences getPrefs() {

		// The null check makes the first get or put create the preferences; later calls reuse the
		// same instance.
		if (prefs == null) {
			// 构造函数中初始化prefs
			new SharedPrefs(AppContext.getInstance().getContext());
		}
		return prefs;

	}

	public static void putInt(String name, int value) {
		editor = getPrefs().edit();
		editor.putInt(name, value);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}

	public static void putLong(String name, Long value) {
		editor = getPrefs().edit();
		// value must be non-null, since it is unboxed to a long here.
		editor.putLong(name, value);
		editor.commit();
	}

	public static void putString(String name, String value) {
		editor = getPrefs().edit();
		editor.putString(name, value);
		editor.commit();
	}

	public static void putBoolean(String flag, boolean value) {
		editor = getPrefs().edit();
		editor.putBoolean(flag, value);
		editor.commit();
	}

	/**
	 * Same effect as putBoolean, under another name.
	 */
	public static void setBoolean(String flag, boolean value) {
		editor = getPrefs().edit();
		editor.putBoolean(flag, value);
		editor.commit();
	}
	public static boolean getBoolean(String name, boolean defValue) {

		return getPrefs().getBoolean(name, defValue);

	}

	/**
	 * Same read as getBoolean, under another name.
	 */
	public static boolean getFlag(String flag, boolean value) {

		return getPrefs().getBoolean(flag, value);

	}

	public static int getInt(String name, int defValue) {

		return getPrefs().getInt(name, defValue);

	}

	public static long getLong(String name, Long defValue) {

		// defValue must be non-null, since it is unboxed to a long here.
		return getPrefs().getLong(name, defValue);

	}

	public static String getString(String name, String defValue) {

		return getPrefs().getString(name, defValue);

	}

}
