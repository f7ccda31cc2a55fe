/*
 * Drives the ad library through the entry points the app uses: starting MainActivity, pressing
 * back, the app's AdManager.showBanner and its Analytics helper. It then checks the effects on the
 * library's singletons through AppTestCase's reflection helpers. Handler message codes and adState
 * values are the library's own numbers and are compared as they stand.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norvator.localemore.AppTestCase;
import com.norvator.localemore.MainActivity;
import com.norvator.localemore.R;
import com.norvator.localemore.util.Analytics;
import com.zenlenix.utils.AdConfigManager;
import com.zenlenix.utils.GoogleAnalyticsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

/** The library's jobs, started the way the app starts them. */
public class AdJobsTest extends AppTestCase {

    @Test
    public void backTearsAdsDownAndFinishes() throws Exception {
        MainActivity main = startMain();
        idle();
        AdManager m = AdManager.getInstance();
        assertTrue(AdmobHelper.adLoaded);
        // Messages 2 to 4 are queued with a one-minute delay so the test can see that back removes
        // them; message 1 is already pending after start.
        for (int what = 2; what <= 4; what++) m.handler.sendEmptyMessageDelayed(what, 60000);
        assertTrue(m.handler.hasMessages(1));

        // Back must finish the activity, clear adLoaded and adView, and remove all four messages.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(main.isFinishing());
        assertFalse(AdmobHelper.adLoaded);
        assertNull(getStatic(AdmobHelper.class, "adView"));
        for (int what = 1; what <= 4; what++) assertFalse(m.handler.hasMessages(what));
    }

    @Test
    public void startShowsNativeAdInAdLayout() {
        // The native ad fills ad_layout with one view whose first child is a title starting
        // "Sample ad FB_".
        LinearLayout layout = startMain().findViewById(R.id.ad_layout);
        assertEquals(1, layout.getChildCount());
        TextView title = (TextView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        assertTrue(title.getText().toString().startsWith("Sample ad FB_"));
    }

    @Test
    public void cascadeMovesOnToAdmobBannerWhenSourcesHaveNothing() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(act);
        // With only an AdMob id and no Facebook id or unit ids, the manager ends in state 3 after
        // idle with an AdMob AdView in the layout.
        AdManager.getInstance().configure(act, layout, "ca-app-pub-9/9", "", new ArrayList<String>(), "NATIVE", "locale_more");
        idle();
        assertEquals(3, get(AdManager.getInstance(), "adState"));
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void screensEventsAndExceptionsReachTheTracker() throws Exception {
        // With an empty tracker map and no last tracker, an exception tracked before any tracker
        // exists produces no hit.
        setStatic(GoogleAnalyticsUtils.class, "trackers", new HashMap<>());
        setStatic(GoogleAnalyticsUtils.class, "lastTracker", null);
        GoogleAnalyticsUtils.trackException(app, "Early", new Exception("x"), false);
        assertTrue(hits().isEmpty());

        MainActivity main = startMain();
        // Hits are read from the "Analytics" log tag; starting MainActivity logs a screenview with
        // the default tracker id.
        assertTrue(hits().contains("hit tid=UA-00000000-0 {&cd=MainActivity, &t=screenview}"));
        // trackEvent goes through the default tracker, so its hit also carries MainActivity as the
        // screen. sendEvent with UA-2 makes that tracker the last one, and trackException without
        // an id then uses it, with the fatal flag shown as exf=1.
        Analytics.trackEvent(main, "Setting", "click", "share");
        GoogleAnalyticsUtils.sendEvent(app, "UA-2", "c", "a", "l");
        GoogleAnalyticsUtils.trackException(app, "Ads/show", new Exception("x"), true);

        List<String> hits = hits();
        assertEquals(List.of(
                "hit tid=UA-00000000-0 {&cd=MainActivity, &ea=click, &ec=Setting, &el=share, &t=event}",
                "hit tid=UA-2 {&ea=a, &ec=c, &el=l, &t=event}",
                "hit tid=UA-2 {&exd=Ads/show: java.lang.Exception: x, &exf=1, &t=exception}"),
                hits.subList(hits.size() - 3, hits.size()));
    }

    @Test
    public void fetchedConfigIdsReplaceTheGivenOnes() throws Exception {
        MainActivity main = startMain();
        // Once the locale_more config is fetched, onDestroy and an empty native ad service force
        // showBanner to build an AdMob banner. Both the unit ids and the AdMob id then come from
        // the fetched config instead of the app's own values.
        waitFor(() -> AdConfigManager.getInstance().getAppItem(app, "locale_more") != null);
        AdManager m = AdManager.getInstance();
        m.onDestroy(main);
        setStatic(NativeAdService.class, "instance", null); // no native ad held: the AdMob banner is made

        com.norvator.localemore.util.AdManager.showBanner(main, main.findViewById(R.id.ad_layout));

        assertEquals(List.of("FB_CONFIG_PLACEMENT_1", "FB_CONFIG_PLACEMENT_2"), m.adUnitIds);
        assertEquals("ca-app-pub-1111111111111111/2222222222",
                ((AdView) getStatic(AdmobHelper.class, "adView")).getAdUnitId());
    }

    /**
     * Returns only the message text of each log entry, in logging order.
     */
    private static List<String> hits() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
