// Stand-in for the Google Analytics SDK: a tracker that logs each hit with Log.i under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sent as "&cd" with every later hit, as in the real SDK. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Logs "hit tid=<id> {fields}", the fields sorted by name, e.g.
     * "hit tid=UA-00000000-0 {&cd=Main, &t=screenview}".
     */
    public void send(Map<String, String> params) {
        Map<String, String> fields = new TreeMap<String, String>(params);
        if (screenName != null) {
            fields.put("&cd", screenName);
        }
        Log.i("Analytics", "hit tid=" + trackingId + " " + fields);
    }
}
