package com.norvator.localemore.data;

import com.norvator.localemore.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * Country code -> flag drawable id, one drawable flag_xx per ISO country code.
 */
public class FlagMap {

    private static HashMap flags;

    public static HashMap getFlags() {
        if (flags == null) {
            flags = new HashMap();
            for (String country : Locale.getISOCountries()) {
                try {
                    flags.put(country, R.drawable.class
                            .getField("flag_" + country.toLowerCase(Locale.US)).getInt(null));
                } catch (Exception e) {
                    // A code without a drawable has no flag.
                }
            }
        }
        return flags;
    }
}
