/*
 * Static helpers that get the system Vibrator from an activity. They either vibrate once for a
 * given time or play an on/off pattern.
 */
package com.welvotec.quanminyao.View;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
	public static void vibrate2(Activity activity, long milliseconds) {
	    Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	    vib.vibrate(milliseconds);
	}
	public static void vibratePattern(Activity activity, long[] pattern,boolean isRepeat) {
	    Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	    // Repeat index 1 loops the pattern from its second element; -1 plays it once.
	    vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
