/*
 * Tests the main screen's four pages: all locales on page 0, favourites on page 1, custom entries
 * on page 2 and settings on page 3. Each test seeds rows with store, starts MainActivity, and
 * reads a page's ListView through the pager adapter's fragment. A page reloads its list only after
 * a delay once it is selected, so showPage advances the looper past that delay before the list is
 * read. In this data, model 1 marks a favourite, 2 a custom entry and 3 a custom entry that is
 * also a favourite. ScreensTest imports the static helpers defined here.
 */
package com.norvator.localemore;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvator.localemore.data.DataCache;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    /**
     * The page's fragment must already have a view; for a page the pager has not created, getView
     * returns null and this throws.
     */
    static ListView list(MainActivity activity, int page) {
        return (ListView) activity.pagerAdapter.getItem(page).getView().findViewById(R.id.list_view);
    }

    static void showPage(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        // MainHandler reloads the page 500 ms after it is selected.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Collects locale.toString() for each adapter item, for example "de_DE". Every item must be an
     * ILocale or the cast fails.
     */
    static ArrayList<String> codes(ListView list) {
        ArrayList<String> codes = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            codes.add(((ILocale) list.getAdapter().getItem(i)).locale.toString());
        }
        return codes;
    }

    /**
     * Builds a fresh row view for the item with that code rather than returning the one on screen;
     * the code must be present in the list.
     */
    static View row(ListView list, String code) {
        return list.getAdapter().getView(codes(list).indexOf(code), null, list);
    }

    /**
     * Returns the last dialog shown anywhere in the test, so each test calls this right after the
     * click that opens the dialog it wants.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithTitleInDisplayModeFourTabsAndRestoresTheLastTab() {
        MainActivity activity = startMain();
        assertEquals("English (United States)", activity.getTitle().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Settings", tabs.getTabAt(3).getText().toString());

        // Selecting page 2 and then starting a second activity checks that the chosen tab is saved
        // and restored.
        showPage(activity, 2);
        MainActivity restarted = startMain();
        assertEquals(2, ((ViewPager) restarted.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void localesTabListsAvailableLocalesMarksFavouritesAndHighlightsTheCurrentOne() {
        // de_DE is stored as a favourite before start, so its list item carries the stored model
        // and index merged into the available locales.
        ILocale favourite = store("de", "DE", 1);
        MainActivity activity = startMain();
        ListView list = list(activity, 0);
        ArrayList<String> codes = codes(list);
        assertTrue(codes.contains("fr_CA") && codes.contains("en_US"));
        ILocale german = (ILocale) list.getAdapter().getItem(codes.indexOf("de_DE"));
        assertEquals(1, german.model);
        assertEquals(favourite.index, german.index);
        for (String code : codes) {
            // A language with countries shows no language-only row; CS (old Serbia) is left out.
            assertTrue(code, code.contains("_") && !code.contains("_CS"));
        }
        // Only the current default locale, en_US, is drawn in the action bar colour.
        int highlight = activity.getResources().getColor(R.color.actionbar_backg_color);
        assertEquals(highlight, ((TextView) row(list, "en_US").findViewById(R.id.name)).getCurrentTextColor());
        assertNotEquals(highlight, ((TextView) row(list, "de_DE").findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void markingALocaleAddsItToFavouritesAndUnmarkingRemovesIt() {
        MainActivity activity = startMain();
        // Clicking the mark icon stores fr_FR as a favourite. Mode 0 returns only model 1 rows, so
        // fr_FR is the first and only row.
        row(list(activity, 0), "fr_FR").findViewById(R.id.marked).performClick();
        assertEquals("fr_FR", ((ILocale) LocaleUtils.getLocales(activity, 0).get(0)).locale.toString());
        // The favourites page shows fr_FR only after showPage lets the delayed reload run.
        showPage(activity, 1);
        assertEquals("[fr_FR]", codes(list(activity, 1)).toString());

        // A second click unmarks the row. Page 0 is shown first so that selecting page 1 again
        // triggers a new reload.
        row(list(activity, 0), "fr_FR").findViewById(R.id.marked).performClick();
        assertTrue(LocaleUtils.getLocales(activity, 1).isEmpty());
        showPage(activity, 0);
        showPage(activity, 1);
        assertEquals(0, list(activity, 1).getCount());
    }

    @Test
    public void tappingALocaleSwitchesTheSystemLocaleAndRestartsTheMainScreen() {
        MainActivity activity = startMain();
        ListView list = list(activity, 0);
        // Tapping de_DE changes the process default locale and sets the change-language flag that
        // makes the notice appear on the next start.
        list.performItemClick(null, codes(list).indexOf("de_DE"), 0);
        idle();
        assertEquals(Locale.GERMANY, Locale.getDefault());
        assertTrue(AppPrefs.isChangeLanguage(activity));
        // The locale-changed broadcast finishes this screen and starts a new one.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A new activity built from the restart intent shows its title in German, confirming the
        // new default locale took effect.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Deutsch (Deutschland)", restarted.getTitle().toString());
    }

    @Test
    public void withoutThePermissionOrRootTheRootDialogOpensTheHelpPage() {
        // Requesting only INTERNET removes CHANGE_CONFIGURATION. The tap then leaves the locale at
        // en_US and shows a dialog naming the missing permission.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[] {"android.permission.INTERNET"};
        MainActivity activity = startMain();
        ListView list = list(activity, 0);
        list.performItemClick(null, codes(list).indexOf("de_DE"), 0);
        assertEquals(Locale.US, Locale.getDefault());
        AlertDialog dialog = latestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("CHANGE_CONFIGURATION"));
        // The positive button leads to SupportMoreActivity, the help page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SupportMoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesTabDeletesAfterConfirmAndCancelKeeps() {
        store("de", "DE", 1);
        store("fr", "FR", 1);
        MainActivity activity = startMain();
        showPage(activity, 1);
        ListView list = list(activity, 1);
        row(list, "de_DE").findViewById(R.id.delete).performClick();
        // Cancel keeps both favourites. Confirming afterwards removes de_DE from the table and the
        // list, and sets DataCache.localesChanged.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, LocaleUtils.getLocales(activity, 1).size());

        row(list, "de_DE").findViewById(R.id.delete).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[fr_FR]", codes(list).toString());
        assertEquals(1, LocaleUtils.getLocales(activity, 1).size());
        assertTrue(DataCache.getInstance().localesChanged);
    }

    @Test
    public void customTabDeletesOnLongPressAndMarkTogglesFavourite() {
        store("de", "AT", 2);
        store("fr", "CA", 2);
        MainActivity activity = startMain();
        showPage(activity, 2);
        ListView list = list(activity, 2);
        // Marking a custom row turns model 2 into 3, so it also shows as a favourite; the second
        // click unmarks it and page 1's query finds nothing.
        row(list, "de_AT").findViewById(R.id.marked).performClick();
        assertEquals(3, ((ILocale) LocaleUtils.getLocales(activity, 1).get(0)).model);
        row(list, "de_AT").findViewById(R.id.marked).performClick();
        assertTrue(LocaleUtils.getLocales(activity, 1).isEmpty());

        // Custom rows are deleted by a long press followed by a confirm dialog; cancel keeps the
        // count at 2.
        list.getOnItemLongClickListener().onItemLongClick(list, null, codes(list).indexOf("fr_CA"), 0);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, codes(list).indexOf("fr_CA"), 0);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[de_AT]", codes(list).toString());
        assertEquals(1, LocaleUtils.getLocales(activity, 2).size());
    }

    @Test
    public void searchBoxFiltersThePageShown() {
        MainActivity activity = startMain();
        int all = list(activity, 0).getCount();
        // The filter ignores case: "DE_AT" leaves only de_AT, and an empty query restores the full
        // count.
        activity.searchView.setQuery("DE_AT", false);
        assertEquals("[de_AT]", codes(list(activity, 0)).toString());
        activity.searchView.setQuery("", false);
        assertEquals(all, list(activity, 0).getCount());
    }

    @Test
    public void displayModeDialogChangesTitleListsAndSubtitle() {
        MainActivity activity = startMain();
        showPage(activity, 3);
        ListView settings = (ListView) activity.pagerAdapter.getItem(3).getView().findViewById(R.id.setting_list);
        // Settings row 0 opens the display-mode choice. Item 1 switches to code mode, so the
        // title, the list rows and the row subtitle all show codes.
        settings.performItemClick(null, 0, 0);
        latestDialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("en_US", activity.getTitle().toString());
        TextView subtitle = (TextView) settings.getAdapter().getView(0, null, settings).findViewById(R.id.sub_title);
        assertEquals("zh_CN", subtitle.getText().toString());

        showPage(activity, 0);
        View row = row(list(activity, 0), "de_DE");
        assertEquals("de_DE", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void noticeShowsOnceAfterALanguageChange() {
        // The flag is set as if a language change had just happened. The first start shows the
        // notice and clears the flag, so the second start adds no dialog and the shown count stays
        // at 1.
        AppPrefs.setChangeLanguage(app, true);
        startMain();
        AlertDialog notice = latestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString()
                .contains("support@feedback.example"));
        assertFalse(AppPrefs.isChangeLanguage(app));
        startMain();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
