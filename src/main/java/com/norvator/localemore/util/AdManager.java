/*
 * Sets up a banner ad in the given layout through the com.zenlenix ads singleton, passing fixed
 * unit ids and a static placement list.
 */
package com.norvator.localemore.util;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AdManager {

    private static ArrayList placementIds;

    public static void showBanner(Activity owner, LinearLayout layout) {

        if (placementIds == null) {
            placementIds = new ArrayList();
        }

        // The static list is filled only while it is empty, so repeated calls don't add duplicate
        // ids.
        if (placementIds.size() == 0) {
            placementIds.add("FB_PLACEMENT_ID_1");
            placementIds.add("FB_PLACEMENT_ID_2");
        }

        com.zenlenix.ads.AdManager.getInstance().configure(
                owner, layout, "ca-app-pub-0000000000000000/0000000000", "FB_PLACEMENT_ID_BANNER",
                placementIds, "", "locale_more");
    }
}
