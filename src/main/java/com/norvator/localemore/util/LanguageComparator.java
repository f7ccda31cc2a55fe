package com.norvator.localemore.util;

import com.norvator.localemore.model.ILocale;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class LanguageComparator implements Comparator<Object> {
    final LocaleFactory factory;
    private Locale locale;

    public LanguageComparator(LocaleFactory factory, Locale locale) {
        this.factory = factory;
        this.locale = locale;
    }

    /**
     * Language names are collated in the default locale, the one the names are built in, rather
     * than compared by code, and the collator's sign is clamped to -1, 0 or 1. Arguments that are
     * not ILocale throw ClassCastException.
     */
    @Override
    public int compare(Object first, Object second) {
        ILocale firstLocale = (ILocale) first;
        ILocale secondLocale = (ILocale) second;
        int result = Collator.getInstance().compare(firstLocale.locale.getDisplayLanguage(), secondLocale.locale.getDisplayLanguage());
        if (result < 0) return -1;
        if (result > 0) return 1;
        return 0;
    }
}
