package com.zenlenix.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenlenix.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the ad config from R.string.config_url and hands it to AdConfigManager, which stores it.
 * AdConfigManager reads the apps back.
 */
public class MoreAppsManager {
	private static MoreAppsManager instance;

	private MoreAppsManager() {
	}

	public static synchronized MoreAppsManager getInstance() {
		if (instance == null)
			instance = new MoreAppsManager();
		return instance;
	}

	/**
	 * Starts one fetch on a new thread and returns at once. The stored config changes only when the
	 * fetch gives a valid config, so a failed fetch keeps the last one.
	 */
	public void init(Activity activity, final String appName) {
		final Context context = activity.getApplicationContext();
		final String configUrl = activity.getString(R.string.config_url);
		new Thread(new Runnable() {
			public void run() {
				InputStream inputStream = null;
				HttpURLConnection urlConnection = null;
				try {
					urlConnection = (HttpURLConnection)new URL(configUrl).openConnection();
					// same timeouts as the native ad icon download
					urlConnection.setConnectTimeout(10000);
					urlConnection.setReadTimeout(30000);
					urlConnection.setRequestMethod("GET");
					if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inputStream = urlConnection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int count;
						while ((count = inputStream.read(buffer)) != -1)
							body.write(buffer, 0, count);
						if (AdConfigManager.getInstance().saveConfig(context, body.toString("UTF-8")))
							Log.i("MoreAppsManager", appName + ": config updated");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (inputStream != null)
							inputStream.close();
						if (urlConnection != null)
							urlConnection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}
