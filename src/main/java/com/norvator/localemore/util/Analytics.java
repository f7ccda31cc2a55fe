/*
 * Sends screen views, exceptions and events to Google Analytics through GoogleAnalyticsUtils,
 * tagging each call with the single tracking id from getTrackingId.
 */
package com.norvator.localemore.util;

import android.content.Context;

import com.zenlenix.utils.GoogleAnalyticsUtils;

public class Analytics {

    private static String getTrackingId() {
        return "UA-00000000-0";
    }

    public static void trackScreen(Context context, String screenName) {
        GoogleAnalyticsUtils.sendScreenView(context, getTrackingId(), screenName);
    }

    /**
     * isFatal is passed through as given; callingMethod is a free-text label for where the
     * exception was caught.
     */
    public static void trackException(
            Context context, String callingMethod, Throwable e, boolean isFatal) {
        GoogleAnalyticsUtils.sendException(
                context, getTrackingId(), callingMethod, e, isFatal);
    }

    public static void trackEvent(
            Context context, String category, String action, String label) {
        GoogleAnalyticsUtils.sendEvent(context, getTrackingId(),
                category, action, label);
    }
}
