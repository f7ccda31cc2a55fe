/*
 * Base class for the Robolectric tests below. Before each test it starts ConfigServer and uses
 * reflection to clear the static singletons and ad flags, so nothing carries over from one test
 * into the next. Subclasses start screens through startMain, seed the locale table through store,
 * and use the reflection helpers to read or set private fields. Work posted to the main looper
 * runs when idle or waitFor drains it, so assertions about posted work come after one of them.
 */
package com.norvator.localemore;

import android.app.Application;
import android.os.Looper;

import com.norvator.localemore.data.DataCache;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;
import com.zenlenix.ads.AdManager;
import com.zenlenix.ads.NativeAdService;
import com.zenlenix.utils.ImageLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;

import host.ConfigServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test with the config stand-in serving and the process-wide singletons new, as in a
 * freshly started app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The Robolectric application, fetched again before each test and used as the context for
     * store and preference access.
     */
    protected Application app;

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before any activity runs, so config requests made during startMain get an
        // answer.
        ConfigServer.start();
        // Clearing each class's static instance field makes the next getInstance build a new
        // object. Each of the four classes must declare a field named instance, or
        // getDeclaredField throws and the test fails in setup.
        for (Class<?> c : new Class<?>[] {AdManager.class, NativeAdService.class, DataCache.class, ImageLoader.class}) {
            setStatic(c, "instance", null);
        }
        // Both helpers keep their banner in static fields. Resetting adView and adLoaded means a
        // test such as backTearsAdsDownAndFinishes sees only the ad loaded during that test.
        for (String name : new String[] {"AdmobHelper", "FacebookAdUtils"}) {
            setStatic(Class.forName("com.zenlenix.ads." + name), "adView", null);
            setStatic(Class.forName("com.zenlenix.ads." + name), "adLoaded", false);
        }
        // This is the app's own AdManager, not the library class with the same name; its static
        // placementIds are cleared so each test builds them again.
        setStatic(com.norvator.localemore.util.AdManager.class, "placementIds", null);
    }

    /**
     * Writes a static field even when it is private; a missing name throws NoSuchFieldException.
     */
    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Looks only at fields declared on the runtime class itself, because getDeclaredField skips
     * superclasses; a field inherited from a parent throws NoSuchFieldException.
     */
    protected static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static Object getStatic(Class<?> c, String name) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background loads post back to it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 100 times with a 50 ms sleep each, about 5 seconds in all, and runs the
        // main looper every round so results posted there are delivered. The final assertTrue
        // fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.call());
    }

    protected MainActivity startMain() {
        // setup drives the activity through create, start and resume; idle then runs whatever
        // those callbacks posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected ILocale store(String language, String country, int model) {
        ILocale locale = new ILocale();
        locale.locale = new Locale(language, country);
        locale.model = model;
        // The returned object carries the index that insertLocale assigned, which later tests
        // compare against rows read back from the table.
        assertTrue(LocaleUtils.insertLocale(app, locale));
        return locale;
    }
}
