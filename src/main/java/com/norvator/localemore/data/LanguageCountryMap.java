package com.norvator.localemore.data;

import java.util.HashMap;

/**
 * Language code -> the country whose flag stands for a locale that has no country of its own.
 */
public class LanguageCountryMap {

    private static final String[] PAIRS = {
            "af", "ZA", "am", "ET", "ar", "EG", "az", "AZ", "be", "BY", "bg", "BG", "bn", "BD",
            "bs", "BA", "ca", "ES", "cs", "CZ", "da", "DK", "de", "DE", "el", "GR", "en", "US",
            "eo", "PL", "es", "ES", "et", "EE", "eu", "ES", "fa", "IR", "fi", "FI", "fil", "PH",
            "fr", "FR", "ga", "IE", "gl", "ES", "gu", "IN", "he", "IL", "hi", "IN", "hr", "HR",
            "hu", "HU", "hy", "AM", "ia", "FR", "id", "ID", "in", "ID", "is", "IS", "it", "IT",
            "iw", "IL", "ja", "JP", "ka", "GE", "kk", "KZ", "km", "KH", "kn", "IN", "ko", "KR",
            "ky", "KG", "lo", "LA", "lt", "LT", "lv", "LV", "mk", "MK", "ml", "IN", "mn", "MN",
            "mr", "IN", "ms", "MY", "my", "MM", "nb", "NO", "ne", "NP", "nl", "NL", "pa", "IN",
            "pl", "PL", "pt", "PT", "ro", "RO", "ru", "RU", "si", "LK", "sk", "SK", "sl", "SI",
            "sq", "AL", "sr", "RS", "sv", "SE", "sw", "TZ", "ta", "IN", "te", "IN", "th", "TH",
            "tl", "PH", "tr", "TR", "uk", "UA", "ur", "PK", "uz", "UZ", "vi", "VN", "zh", "CN",
            "zu", "ZA"};

    private static HashMap map;

    public static HashMap getMap() {
        if (map == null) {
            map = new HashMap();
            for (int i = 0; i < PAIRS.length; i += 2) {
                map.put(PAIRS[i], PAIRS[i + 1]);
            }
        }
        return map;
    }
}
