/*
 * Creates the country and language comparators, handing each one this factory and the given app
 * locale.
 */
package com.norvator.localemore.util;

import java.util.Locale;

public class LocaleFactory {

    public CountryComparator createCountryComparator(Locale appLocale) {
        return new CountryComparator(this, appLocale);
    }

    public LanguageComparator createLanguageComparator(Locale appLocale) {
        return new LanguageComparator(this, appLocale);
    }
}
