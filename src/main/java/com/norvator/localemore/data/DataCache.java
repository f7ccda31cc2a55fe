package com.norvator.localemore.data;

/**
 * Process-wide flags shared by the pages. localesChanged is set when favourites or the display
 * mode change, and read to reload the Locales page.
 */
public class DataCache {

    private static DataCache instance;
    public boolean localesChanged;

    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }
}
