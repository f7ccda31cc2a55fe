package com.zenlenix.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Sends hits through one Tracker per tracking id. The tracker used last also serves
 * trackException, which has no id; before any tracker exists it sends nothing.
 */
public class GoogleAnalyticsUtils {
	private static HashMap<String, Tracker> trackers = new HashMap<String, Tracker>();
	private static Tracker lastTracker;

	private static Tracker getTracker(Context context, String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		lastTracker = tracker;
		return tracker;
	}

	public static synchronized void sendScreenView(Context context, String trackingId, String screenName) {
		Tracker tracker = getTracker(context, trackingId);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static synchronized void sendEvent(Context context, String trackingId, String category, String action, String label) {
		getTracker(context, trackingId).send(new HitBuilders.EventBuilder(category, action).setLabel(label).build());
	}

	public static synchronized void sendException(Context context, String trackingId, String where, Throwable e, boolean fatal) {
		sendException(getTracker(context, trackingId), where, e, fatal);
	}

	public static synchronized void trackException(Context context, String where, Throwable e, boolean fatal) {
		if (lastTracker != null)
			sendException(lastTracker, where, e, fatal);
	}

	// the description is the place, then the throwable, e.g. "Ads/show: java.lang.Exception: x"
	private static void sendException(Tracker tracker, String where, Throwable e, boolean fatal) {
		tracker.send(new HitBuilders.ExceptionBuilder().setDescription(where + ": " + e).setFatal(fatal).build());
	}
}
