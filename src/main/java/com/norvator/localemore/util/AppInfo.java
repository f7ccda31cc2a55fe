/*
 * Static helpers: the support address SettingFragment passes for feedback, and a check for API
 * level 17 (JELLY_BEAN_MR1) or newer.
 */
package com.norvator.localemore.util;

import android.os.Build;

public class AppInfo {
    public static String getSupportEmail() {
        return "support@feedback.example";
    }

    public static boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
