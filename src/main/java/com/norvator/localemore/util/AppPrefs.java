/*
 * Stores three app settings in the private preferences file LM.xml: the current page index, the
 * display mode and whether the language has been changed. Each setter uses commit, which writes
 * synchronously on the calling thread.
 */
package com.norvator.localemore.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("LM.xml", Context.MODE_PRIVATE);
    }

    public static void setCurrentFragment(Context c, int pageIndex) {
        getPrefs(c).edit()
                .putInt("current_fragment", pageIndex)
                .commit();
    }

    public static int getCurrentFragment(Context c) {
        // Defaults to page 0 when nothing has been saved.
        return getPrefs(c).getInt("current_fragment", 0);
    }

    public static void setDisplayMode(Context c, int mode) {
        getPrefs(c).edit()
                .putInt("display_mode", mode)
                .commit();
    }

    public static int getDisplayMode(Context c) {
        // Without a saved value, the display mode is 3.
        return getPrefs(c).getInt("display_mode", 3);
    }

    public static void setChangeLanguage(Context c, boolean isChanged) {
        getPrefs(c).edit()
                .putBoolean("is_change_language", isChanged)
                .commit();
    }

    public static boolean isChangeLanguage(Context c) {
        return getPrefs(c).getBoolean("is_change_language", false);
    }
}
