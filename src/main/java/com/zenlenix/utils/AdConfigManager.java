package com.zenlenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlenix.model.AppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the ad config that MoreAppsManager fetched and stored. The config is a JSON object whose
 * "apps" array holds one object per app. Until a config is stored there are no apps.
 */
public class AdConfigManager {
	private static final String PREFS_NAME = "ad_config";
	private static final String KEY_CONFIG = "config";
	private static AdConfigManager instance;

	private AdConfigManager() {
	}

	public static synchronized AdConfigManager getInstance() {
		if (instance == null)
			instance = new AdConfigManager();
		return instance;
	}

	/**
	 * The apps of the stored config, without the entry of the running app itself. Parsed again on
	 * each call, so a newly stored config shows at once.
	 */
	public ArrayList<AppItem> getAppList(Context context) {
		ArrayList<AppItem> apps = new ArrayList<AppItem>();
		ArrayList<AppItem> items = readItems(context);
		for (int i = 0; i < items.size(); i++) {
			if (!context.getPackageName().equals(items.get(i).getPackageName()))
				apps.add(items.get(i));
		}
		return apps;
	}

	// the entry with this key, or null
	public AppItem getAppItem(Context context, String key) {
		ArrayList<AppItem> items = readItems(context);
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getKey().equals(key))
				return items.get(i);
		}
		return null;
	}

	public boolean isEnabled(Context context, String key) {
		AppItem item = getAppItem(context, key);
		return (item != null) && item.isEnabled();
	}

	// the entry's link, "" when there is none
	public String getValue(Context context, String key) {
		AppItem item = getAppItem(context, key);
		if (item == null)
			return "";
		return item.getValue();
	}

	/**
	 * Stores json only when it parses as a config; otherwise the stored one stays.
	 */
	boolean saveConfig(Context context, String json) {
		try {
			parse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_CONFIG, json).commit();
		return true;
	}

	private ArrayList<AppItem> readItems(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String json = prefs.getString(KEY_CONFIG, null);
		if (json != null) {
			try {
				return parse(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new ArrayList<AppItem>();
	}

	// Missing string fields read as "", a missing enabled as false.
	private static ArrayList<AppItem> parse(String json) throws JSONException {
		ArrayList<AppItem> items = new ArrayList<AppItem>();
		JSONArray apps = new JSONObject(json).getJSONArray("apps");
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			AppItem item = new AppItem();
			item.setKey(app.optString("key"));
			item.setPackageName(app.optString("packageName"));
			item.setName(app.optString("name"));
			item.setDescription(app.optString("description"));
			item.setIconUrl(app.optString("icon"));
			item.setEnabled(app.optBoolean("enabled"));
			item.setValue(app.optString("value"));
			item.setAdmobId(app.optString("admobId"));
			item.setFacebookId(app.optString("facebookId"));
			item.setNativeAdId1(app.optString("nativeAdId1"));
			item.setNativeAdId2(app.optString("nativeAdId2"));
			items.add(item);
		}
		return items;
	}
}
