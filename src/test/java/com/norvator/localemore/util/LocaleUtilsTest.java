/*
 * Tests LocaleUtils against rows stored through store: which models each query mode returns, how
 * findLocaleId matches, what update and delete report, and the formats of localeToString. It also
 * tests LocaleFactory's comparators. codes renders a mode's rows as "locale:model" pairs, such as
 * "de_DE:1 it_IT:3", so a whole query result is checked in one string.
 */
package com.norvator.localemore.util;

import com.norvator.localemore.AppTestCase;
import com.norvator.localemore.model.ILocale;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LocaleUtilsTest extends AppTestCase {

    /**
     * Trimming drops the trailing space; an empty result gives "".
     */
    private String codes(int mode) {
        StringBuilder text = new StringBuilder();
        for (ILocale l : (ArrayList<ILocale>) LocaleUtils.getLocales(app, mode)) {
            text.append(l.locale).append(':').append(l.model).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void queriesSelectRowsByMode() {
        store("de", "DE", 1);
        store("fr", "FR", 2);
        store("it", "IT", 3);
        // Mode 0 returns model 1 only, mode 1 models 1 and 3, and mode 2 models 2 and 3. Mode 9
        // returns every row, here in the order they were stored.
        assertEquals("de_DE:1", codes(0));
        assertEquals("de_DE:1 it_IT:3", codes(1));
        assertEquals("fr_FR:2 it_IT:3", codes(2));
        assertEquals("de_DE:1 fr_FR:2 it_IT:3", codes(9));
    }

    @Test
    public void findLocaleIdMatchesTheGivenPartsAndModelAndTakesTheLastRow() {
        // Duplicate rows are allowed, and findLocaleId returns the later one with the larger
        // index.
        ILocale first = store("de", "AT", 2);
        ILocale second = store("de", "AT", 2);
        assertTrue(second.index > first.index);
        assertEquals(second.index, LocaleUtils.findLocaleId(app, first));
        // With model 1 nothing matches and the result is -1, so the model is part of the match.
        first.model = 1;
        assertEquals(-1, LocaleUtils.findLocaleId(app, first));
        ILocale language = new ILocale();
        language.locale = new Locale("de");
        language.model = 2;
        // A language-only "de" with model 2 still finds de_AT, so an empty country is not
        // compared.
        assertEquals(second.index, LocaleUtils.findLocaleId(app, language));
    }

    @Test
    public void updateAndDeleteReportWhetherARowChanged() {
        ILocale locale = store("pt", "BR", 2);
        locale.model = 3;
        assertTrue(LocaleUtils.updateLocale(app, locale));
        assertEquals("pt_BR:3", codes(1));
        // A second delete of the same index reports false, as does updating the deleted row; the
        // table ends empty.
        assertTrue(LocaleUtils.deleteLocale(app, locale.index));
        assertFalse(LocaleUtils.deleteLocale(app, locale.index));
        assertFalse(LocaleUtils.updateLocale(app, locale));
        assertEquals("", codes(9));
    }

    @Test
    public void localeToStringGivesEachType() {
        Locale brazil = new Locale("pt", "BR");
        // Type 0 gives the name in the default English locale, 1 the code, 2 the name in the
        // locale's own language, and 3 the code and native name on two lines.
        assertEquals("Portuguese (Brazil)", LocaleUtils.localeToString(brazil, 0));
        assertEquals("pt_BR", LocaleUtils.localeToString(brazil, 1));
        assertEquals("pt", LocaleUtils.localeToString(new Locale("pt"), 1));
        assertEquals("português (Brasil)", LocaleUtils.localeToString(brazil, 2));
        assertEquals("pt_BR\nportuguês (Brasil)", LocaleUtils.localeToString(brazil, 3));
        // Type 100 on a language-only locale gives the code, a comma and the native language name;
        // type 4 gives an empty string.
        assertEquals("pt , português", LocaleUtils.localeToString(new Locale("pt"), 100));
        assertEquals("", LocaleUtils.localeToString(brazil, 4));
        // isSameLocale ignores the variant.
        assertTrue(LocaleUtils.isSameLocale(new Locale("es", "ES", "x"), new Locale("es", "ES")));
    }

    @Test
    public void comparatorsCollateDisplayNamesAndClampTheSign() {
        ILocale german = new ILocale();
        german.locale = new Locale("de", "AT");
        ILocale french = new ILocale();
        french.locale = new Locale("fr", "BE");
        LocaleFactory factory = new LocaleFactory();
        // German > French by language, Austria < Belgium by country.
        assertEquals(1, factory.createLanguageComparator(Locale.US).compare(german, french));
        assertEquals(-1, factory.createCountryComparator(Locale.US).compare(german, french));
        assertEquals(0, factory.createCountryComparator(Locale.US).compare(german, german));
        // Names shown in Czech follow Czech order, where "ch" comes after "h", even when the app
        // locale is English: francouzština < chorvatština, Francie < Chorvatsko.
        ILocale croatian = new ILocale();
        croatian.locale = new Locale("hr", "HR");
        french.locale = new Locale("fr", "FR");
        // The default is restored in finally so later tests keep en_US even when an assertion
        // fails.
        Locale previous = Locale.getDefault();
        Locale.setDefault(new Locale("cs"));
        try {
            assertEquals(-1, factory.createLanguageComparator(Locale.US).compare(french, croatian));
            assertEquals(-1, factory.createCountryComparator(Locale.US).compare(french, croatian));
        } finally {
            Locale.setDefault(previous);
        }
    }
}
