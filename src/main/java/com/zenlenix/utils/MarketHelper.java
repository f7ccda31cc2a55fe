package com.zenlenix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages and links.
 */
public class MarketHelper {
	private static MarketHelper instance;

	private MarketHelper() {
	}

	public static synchronized MarketHelper getInstance() {
		if (instance == null)
			instance = new MarketHelper();
		return instance;
	}

	/**
	 * Opens the app's page in a store app, or in the browser when no store app handles market:
	 * links.
	 */
	public void openMarket(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	// A link nothing can open, such as the "" of a missing config value, does nothing.
	public void openLink(Activity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
