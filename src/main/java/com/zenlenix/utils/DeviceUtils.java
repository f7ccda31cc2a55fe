package com.zenlenix.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display size of the screen, kept from the activity given to init.
 */
public class DeviceUtils {
	private static DisplayMetrics metrics;

	public static void init(Activity activity) {
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	// width in pixels; before init it comes from the context's resources
	public static int getScreenWidth(Context context) {
		if (metrics == null)
			return context.getResources().getDisplayMetrics().widthPixels;
		return metrics.widthPixels;
	}
}
