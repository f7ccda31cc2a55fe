/*
 * Pins down AdManager's states, NativeAdService's pool and the rules for config overrides, calling
 * them directly on a plain Activity and LinearLayout. Each test starts with fresh singletons from
 * AppTestCase. An onDestroy between configure calls is what lets configure pick a start state
 * again. state reads adState by reflection; the numbers it is compared with are the manager's own.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.norvator.localemore.AppTestCase;
import com.zenlenix.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The rules the ad jobs rest on: AdManager's states, the native ad pool, the config overrides. */
public class AdRulesTest extends AppTestCase {

    private Activity act;
    private LinearLayout layout;
    private AdManager m;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(act);
        m = AdManager.getInstance();
    }

    @Test
    public void configurePicksStartStateOnceByPriority() throws Exception {
        // With no ids at all the manager stays at -1, adds no view and keeps no activity.
        configure("", "", ids(), "");
        idle();
        assertEquals(-1, state());
        assertEquals(0, layout.getChildCount());
        assertNull(m.activity);

        // An AdMob id alone gives state 3. A second configure without onDestroy leaves the state
        // unchanged even though more ids are now given.
        configure("A", "", ids(), "");
        assertEquals(3, state());
        configure("A", "F", ids("U"), "N"); // not picked again until onDestroy
        assertEquals(3, state());

        // nativeAdId starts at ADMOB, whose move to Facebook drops a pending AdMob timeout
        m.onDestroy(act);
        m.handler.sendEmptyMessageDelayed(3, 60000);
        // With a native id, the pending message 3 is removed; without one, in the next block, it
        // stays.
        configure("A", "F", ids(), "N");
        assertFalse(m.handler.hasMessages(3));

        // facebookId alone starts at FACEBOOK, falls back while its banner loads, then returns
        m.onDestroy(act);
        m.handler.sendEmptyMessageDelayed(3, 60000);
        // The manager reports 3 while the Facebook banner loads; idle moves it to 2 with a
        // Facebook AdView in the layout.
        configure("A", "F", ids(), "");
        assertTrue(m.handler.hasMessages(3));
        assertEquals(3, state());
        idle();
        assertEquals(2, state());
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);

        m.onDestroy(act);
        // Unit ids together with a native id start the manager at 0.
        configure("A", "F", ids("U"), "N");
        assertEquals(0, state());
    }

    @Test
    public void transitionsActOnlyFromTheirStates() throws Exception {
        // From state 0, advanceToFacebook and retryFacebook change nothing.
        configure("A", "", ids("U"), "");
        m.advanceToFacebook(act, layout);
        m.retryFacebook(act, layout);
        assertEquals(0, state());

        NativeAdService.getInstance().addLoadedAd(nativeAd(System.currentTimeMillis()));
        m.advanceToAdmob(act, layout);
        assertEquals(0, state()); // a native ad is held

        // Clearing the service leaves no native ad, so advanceToAdmob runs through to 3; a further
        // advanceToFacebook from 3 changes nothing.
        setStatic(NativeAdService.class, "instance", null);
        m.advanceToAdmob(act, layout);
        assertEquals(3, state()); // ADMOB -> FACEBOOK (no id) -> FALLBACK
        m.advanceToFacebook(act, layout);
        assertEquals(3, state());
    }

    @Test
    public void nativeAdsAreReusedCachedAndExpired() throws Exception {
        m.adUnitIds = ids("U");
        NativeAdService s = NativeAdService.getInstance();
        long now = System.currentTimeMillis();
        CachedNativeAd a = nativeAd(now), b = nativeAd(now);
        s.addLoadedAd(a);
        s.addLoadedAd(b);

        // fetchNextAd returns the first loaded ad and stamps its last-use time. The same ad comes
        // back while that use is under a minute old.
        assertSame(a, s.fetchNextAd(act));
        assertTrue(a.getLastUsedTime() >= now);
        assertSame(a, s.fetchNextAd(act)); // inside its minute
        a.setLastUsedTime(now - 61000);
        // Once a's last use is 61 s old, the next loaded ad, b, is returned and a moves into
        // cachedAds.
        assertSame(b, s.fetchNextAd(act));
        List<?> cached = (List<?>) get(s, "cachedAds");
        assertEquals(List.of(a), cached);

        // Every ad has now been used more than a minute ago and nothing fresh is loaded. The cache
        // ends with 4 entries, a is dropped as the oldest and its native ad destroyed, and the
        // returned ad comes from the cache.
        b.setLastUsedTime(now - 61000);
        for (int i = 0; i < 3; i++) {
            CachedNativeAd used = nativeAd(now);
            used.setLastUsedTime(now - 61000);
            s.addLoadedAd(used);
        }
        CachedNativeAd fromCache = s.fetchNextAd(act); // nothing loaded is left
        assertEquals(4, cached.size());
        assertFalse(cached.contains(a));
        assertNull(a.getNativeAd()); // the oldest was destroyed
        assertTrue(cached.contains(fromCache));

        // Ads created 3600001 ms ago, just over an hour, no longer count, so hasAds is false once
        // both the pool and the cache are that old.
        s.addLoadedAd(nativeAd(now - 3600001));
        for (Object o : cached) ((CachedNativeAd) o).setCreatedTime(now - 3600001);
        assertFalse(s.hasAds());
    }

    @Test
    public void configIdsOverrideOnlyWhenUsableAndNew() throws Exception {
        ArrayList<String> ids = ids("U1", "U2");
        // In these cases, empty values, "null" in any letter case, and values equal to the current
        // ones are ignored. The unit ids change only when both native ids are usable and neither
        // is already in the list.
        reconfigure("", "NuLl", "NULL", "N2", ids);
        assertIds("A", "F", ids, "U1", "U2");
        reconfigure("nULL", "", "N1", "", ids);
        assertIds("A", "F", ids, "U1", "U2");
        reconfigure("A", "F", "U1", "N2", ids);
        assertIds("A", "F", ids, "U1", "U2");
        reconfigure("", "", "N1", "U2", ids);
        assertIds("A", "F", ids, "U1", "U2");

        reconfigure("A2", "F2", "N1", "N2", ids);
        assertIds("A2", "F2", ids, "N1", "N2");
        // The override edits the given list in place, so the manager still holds the same object.
        assertSame(ids, m.adUnitIds);
    }

    /**
     * Stores the JSON config in the ad_config preferences under "config", then calls onDestroy and
     * configure so the overrides apply to a fresh start.
     */
    private void reconfigure(String admob, String fb, String n1, String n2, ArrayList<String> ids) {
        app.getSharedPreferences("ad_config", 0).edit().putString("config", String.format(
                "{\"apps\":[{\"key\":\"locale_more\",\"admobId\":\"%s\",\"facebookId\":\"%s\","
                        + "\"nativeAdId1\":\"%s\",\"nativeAdId2\":\"%s\"}]}", admob, fb, n1, n2)).commit();
        m.onDestroy(act);
        configure("A", "F", ids, "");
    }

    private void assertIds(String admob, String fb, List<String> ids, String... unitIds) throws Exception {
        assertEquals(admob, get(m, "admobId"));
        assertEquals(fb, get(m, "facebookId"));
        assertEquals(Arrays.asList(unitIds), ids);
    }

    private void configure(String admob, String fb, ArrayList<String> ids, String nativeId) {
        m.configure(act, layout, admob, fb, ids, nativeId, "locale_more");
    }

    private int state() throws Exception {
        return (Integer) get(m, "adState");
    }

    /**
     * Each ad wraps a real native ad object so the pool can destroy it and getNativeAd then
     * returns null.
     */
    private CachedNativeAd nativeAd(long created) {
        CachedNativeAd ad = new CachedNativeAd();
        ad.setNativeAd(new com.facebook.ads.NativeAd(act, "P"));
        ad.setCreatedTime(created);
        return ad;
    }

    private static ArrayList<String> ids(String... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }
}
