/*
 * Tests the screens reached from the main screen: adding a custom language and country pair
 * through the two picker activities, the help web page, the settings rows and the more-apps list.
 * Robolectric records started intents without running them, so each test takes the next started
 * intent and builds the target activity from it. Picker results are passed back by hand with
 * receiveResult. Tests that need fetched config wait with waitFor until AdConfigManager reports
 * it.
 */
package com.norvator.localemore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;
import com.zenlenix.utils.AdConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.norvator.localemore.MainScreenTest.codes;
import static com.norvator.localemore.MainScreenTest.list;
import static com.norvator.localemore.MainScreenTest.showPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestCase {

    /**
     * Takes the next recorded intent off the queue, so each call consumes one; once the queue is
     * empty it returns null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the query into the picker's search box, taps the row for code and hands the result back. */
    static void pick(LocaleAddActivity add, ShadowActivity.IntentForResult request, Class<? extends Activity> picker,
                     String query, String code) {
        // The picker is built from the request intent, so it receives the extras that
        // LocaleAddActivity sent.
        Activity activity = Robolectric.buildActivity(picker, request.intent).setup().get();
        idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // If no row matches, position stays -1; if several match, the last one wins.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            ILocale item = (ILocale) list.getAdapter().getItem(i);
            // Language and country are joined without a separator. "de" therefore matches a
            // language-picker item whose country is empty, and "AT" a country-picker item whose
            // language is empty.
            if ((item.locale.getLanguage() + item.locale.getCountry()).equals(code)) position = i;
        }
        list.performItemClick(null, position, 0);
        assertTrue(activity.isFinishing());
        // Delivers the picked row's result intent to LocaleAddActivity as the answer to the same
        // request.
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    }

    @Test
    public void addingAPairThroughBothPickers() {
        MainActivity main = startMain();
        showPage(main, 2);
        main.pagerAdapter.getItem(2).getView().findViewById(R.id.add_language).performClick();
        LocaleAddActivity add = Robolectric.buildActivity(LocaleAddActivity.class, next(main)).setup().get();

        // Pressing add with nothing picked shows the not_input_language toast; with only a
        // language picked it shows not_input_country.
        add.addButton.performClick();
        assertEquals(add.getString(R.string.not_input_language), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.language).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // Request code 1 comes from the language field and 2 from the country field.
        assertEquals(1, request.requestCode);
        pick(add, request, LanguageActivity.class, "germ", "de");
        add.addButton.performClick();
        assertEquals(add.getString(R.string.not_input_country), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.country).performClick();
        request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        pick(add, request, CountryActivity.class, "austr", "AT");
        add.addButton.performClick();
        // The pair is added once and the button relabels to add_more. Adding the same pair again
        // shows have_input_locale and the list stays at one entry.
        assertEquals(1, add.localeList.size());
        assertEquals(add.getString(R.string.add_more), add.addButton.getText().toString());
        add.addButton.performClick();
        assertEquals(add.getString(R.string.have_input_locale), ShadowToast.getTextOfLatestToast());
        assertEquals(1, add.localeList.size());

        // Switching to page 1 and back reloads page 2, which now lists the stored de_AT.
        showPage(main, 1);
        showPage(main, 2);
        assertEquals("[de_AT]", codes(list(main, 2)).toString());
    }

    @Test
    public void helpPageLoadsItsUrlForTheLocaleAndHandsLinksOut() {
        SupportMoreActivity help = Robolectric.buildActivity(SupportMoreActivity.class).setup().get();
        WebView web = (WebView) help.findViewById(R.id.webview);
        // The help URL carries the default locale, en_US, as its lang parameter.
        assertEquals("http://support.example/help/root_win.php?lang=en_US", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A zip file, a mail link and a store link are each handed out through an intent whose
        // data is the URL. A page under the help path loads in the WebView and starts nothing.
        for (String url : new String[] {"http://support.example/adb.zip", "mailto:help@support.example",
                "https://play.google.com/store/apps/details?id=x"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            assertEquals(url, next(help).getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(web, "http://support.example/help/step2.php"));
        assertEquals("http://support.example/help/step2.php", shadowOf(web).getLastLoadedUrl());
        assertNull(next(help));
    }

    @Test
    public void settingsRowsStartTheirIntents() throws Exception {
        final MainActivity main = startMain();
        // Waits until the fetched config reports the locale_more key as enabled before the
        // settings page is used.
        waitFor(() -> AdConfigManager.getInstance().isEnabled(main, "locale_more"));
        showPage(main, 3);
        ListView settings = (ListView) main.pagerAdapter.getItem(3).getView().findViewById(R.id.setting_list);
        // Rows 1 to 5 open the help page, the app's market page, a share chooser wrapping the
        // share text, a feedback mail and a news URL.
        settings.performItemClick(null, 1, 0);
        assertEquals(SupportMoreActivity.class.getName(), next(main).getComponent().getClassName());
        settings.performItemClick(null, 2, 0);
        assertEquals("market://details?id=com.norvator.localemore", next(main).getDataString());
        settings.performItemClick(null, 3, 0);
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(main.getString(R.string.share_friend_tip),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        settings.performItemClick(null, 4, 0);
        Intent feedback = next(main);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:support@feedback.example", feedback.getDataString());
        settings.performItemClick(null, 5, 0);
        assertEquals("https://example.com/locale-more/news", next(main).getDataString());
    }

    @Test
    public void moreAppsMenuListsTheConfigsAppsWithIconsAndOpensTheMarket() throws Exception {
        final MainActivity main = startMain();
        // Waits for the config's two apps. The options menu is rebuilt after page 3 is shown, so
        // the more-apps item is present before it is clicked.
        waitFor(() -> AdConfigManager.getInstance().getAppList(main).size() == 2);
        showPage(main, 3);
        main.supportInvalidateOptionsMenu();
        idle();
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_more_app));
        shadowOf(main).clickMenuItem(R.id.menu_more_app);
        MoreApp moreApp = Robolectric.buildActivity(MoreApp.class, next(main)).setup().get();
        final ListView apps = (ListView) moreApp.findViewById(R.id.listview);
        assertEquals(2, apps.getCount());
        // Icons load in the background and are posted back, so waitFor polls until the second
        // row's image is set.
        waitFor(() -> ((ImageView) apps.getChildAt(1).findViewById(R.id.app_icon)).getDrawable() != null);
        apps.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.norvator.norvanotes", next(moreApp).getDataString());
    }
}
