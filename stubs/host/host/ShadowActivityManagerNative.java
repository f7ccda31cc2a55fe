// Stand-in for the system's activity manager (ActivityManagerNative.getDefault()): only reading and updating the configuration's locale.
package host;

import android.app.ActivityManagerNative;
import android.app.Application;
import android.app.IActivityManager;
import android.content.Intent;
import android.content.res.Configuration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Listed in robolectric.properties (shadows=), so it replaces Robolectric's own shadow of
 * ActivityManagerNative. getConfiguration gives a copy of the application's configuration;
 * updateConfiguration makes the given locale the application's and the default one, then
 * broadcasts ACTION_LOCALE_CHANGED. Every other method returns null, false or 0.
 */
@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class ShadowActivityManagerNative {

    @Implementation
    protected static IActivityManager getDefault() {
        // Each call builds a new proxy, so two calls give objects that are not equal, unlike the
        // real getDefault, which hands out one shared instance.
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] {IActivityManager.class}, new ActivityManagerHandler());
    }

    private static class ActivityManagerHandler implements InvocationHandler {

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            Application app = RuntimeEnvironment.getApplication();
            if (name.equals("getConfiguration") && (args == null || args.length == 0)) {
                return new Configuration(app.getResources().getConfiguration());
            }
            if (name.equals("updateConfiguration") && args != null && args.length == 1) {
                Configuration config = (Configuration) args[0];
                if (config != null && config.locale != null) {
                    applyLocale(config.locale);
                }
                // Broadcasts even when no locale was given or it did not change, and checks no
                // permission; the real service requires CHANGE_CONFIGURATION and sends this
                // broadcast only when the locale changes.
                app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
                return true;
            }
            if (name.equals("equals") && args != null && args.length == 1) {
                return proxy == args[0];
            }
            if (name.equals("hashCode") && (args == null || args.length == 0)) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("toString") && (args == null || args.length == 0)) {
                return "IActivityManager stand-in";
            }
            return defaultValue(method.getReturnType());
        }
    }

    // Sets the locale in every resources configuration Robolectric keeps (system, application,
    // new activities), then makes it the default one.
    private static void applyLocale(Locale locale) {
        String language = locale.toLanguageTag().split("-")[0];
        if (language.length() > 0 && !language.equals("und")) {
            StringBuilder qualifier = new StringBuilder("+b+").append(language);
            if (locale.getScript().length() > 0) {
                qualifier.append('+').append(locale.getScript());
            }
            if (locale.getCountry().length() > 0) {
                qualifier.append('+').append(locale.getCountry());
            }
            RuntimeEnvironment.setQualifiers(qualifier.toString());
        }
        Locale.setDefault(locale);
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return 0d;
    }
}
