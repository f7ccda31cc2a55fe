package com.zenlenix.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens an app if it is installed, otherwise its store page.
 */
public class AppLauncher {
	private static AppLauncher instance;

	private AppLauncher() {
	}

	public static synchronized AppLauncher getInstance() {
		if (instance == null)
			instance = new AppLauncher();
		return instance;
	}

	public void open(Activity activity, String packageName) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null)
			activity.startActivity(intent);
		else
			MarketHelper.getInstance().openMarket(activity, packageName);
	}
}
