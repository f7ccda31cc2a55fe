/*
 * Changes the system-wide locale and keeps a SQLite table of saved locales. changeLanguage writes
 * the new locale into the global configuration when the app holds CHANGE_CONFIGURATION. Otherwise
 * it tries to obtain that permission through a root shell, and falls back to a dialog explaining
 * how to grant it. Each database helper opens its own LocaleDatabase, runs one query or write on
 * the "locale" table, then closes the cursor, database and helper in finally. Exceptions are
 * swallowed, and the helper returns the rows gathered so far, false or -1. isSameLocale and
 * localeToString are pure helpers on Locale objects.
 */
package com.norvator.localemore.util;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.RootTools;
import com.norvator.localemore.R;
import com.norvator.localemore.data.LocaleDatabase;
import com.norvator.localemore.model.ILocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class LocaleUtils {

    /**
     * On the permitted path, the global configuration is read, given the locale, marked as
     * user-set and pushed back, and then the is_change_language flag is saved. Without permission,
     * the locale is not applied in this call at all: the root grant is only attempted, and the
     * dialog appears only if that attempt reports failure. A RemoteException from the activity
     * manager is printed and ignored, which leaves the flag unset.
     */
    public static void changeLanguage(Context context, Locale locale) {

        try {
            if (hasChangePermission(context)) {
                IActivityManager am = ActivityManagerNative.getDefault();
                Configuration config = am.getConfiguration();
                config.locale = locale;
                config.userSetLocale = true;
                am.updateConfiguration(config);
                AppPrefs.setChangeLanguage(context, true);
            } else {
                boolean haveRoot = grantPermissionByRoot(context);
                if (!haveRoot) {
                    showRootDialog(context);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog from root_dialog and formats no_root_dialog with two coloured arguments,
     * the permission name and the grant button label. Both are wrapped in the same font tag and
     * rendered through Html.fromHtml. The positive button opens SupportMoreActivity via
     * RootDialogListener. Any exception is printed and reported to Analytics as fatal instead of
     * being thrown.
     */
    private static void showRootDialog(Context context) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle(R.string.attention);

            final String colorData = "<font color='#06b9ec'>";
            String authMessage = context.getResources().getString(
                    R.string.grant);
            String grantBtn = colorData + authMessage + "</font>";

            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.root_dialog, null);
            TextView message = (TextView) v.findViewById(R.id.message);
            String content = context.getResources().getString(
                    R.string.no_root_dialog, colorData
                            + "CHANGE_CONFIGURATION" + "</font>", grantBtn);
            message.setText(Html.fromHtml(content));
            builder.setView(v);

            builder.setPositiveButton(R.string.grant,
                    new RootDialogListener(context));
            builder.create();
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.trackException(context,
                    "LocaleUtils/show note root dialog", e, true);
        }
    }

    /**
     * Asks PackageManager whether this package currently holds CHANGE_CONFIGURATION;
     * changeLanguage checks this before it touches the configuration.
     */
    public static boolean hasChangePermission(Context context) {
        PackageManager pm = context.getPackageManager();
        return (pm.checkPermission("android.permission.CHANGE_CONFIGURATION",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    // Asks a root shell to grant CHANGE_CONFIGURATION to this package.
    public static boolean grantPermissionByRoot(Context context) {
        // granted starts true and is cleared only when getting the root shell or adding the
        // command throws IOException, TimeoutException or RootDeniedException. A true result means
        // the pm grant command was queued; this method never reads the command's output.
        boolean granted = true;
        try {
            Shell shell = RootTools.getShell(true);
            String permission = "pm grant " + context.getPackageName()
                    + " android.permission.CHANGE_CONFIGURATION";
            Command command = new Command(0,
                    permission);
            shell.add(command);
        } catch (IOException e) {
            granted = false;
            e.printStackTrace();
        } catch (TimeoutException e) {
            granted = false;
            e.printStackTrace();
        } catch (RootDeniedException e) {
            granted = false;
            Log.e("root", "has no root");
            e.printStackTrace();
        }
        return granted;
    }

    /**
     * Reads rows of the locale table into a new list of ILocale objects, one per row. Each object
     * takes the row's _id as its index and a Locale built from the language, country and variant
     * columns. If an exception occurs partway through, the rows read so far are still returned.
     */
    public static ArrayList getLocales(Context context, int mode) {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        LocaleDatabase dbOpenHelper = null;
        ArrayList locales = new ArrayList();

        try {
            dbOpenHelper = new LocaleDatabase(context);
            db = dbOpenHelper.getWritableDatabase();

            // mode picks which model values to load. Mode 0 gives model 1 only, 1 gives models 1
            // and 3, and 2 gives models 2 and 3. Any other mode leaves the selection empty, so
            // every row is returned.
            String select = "";
            switch (mode) {
                case 0:
                    select = "model=1";
                    break;
                case 1:
                    select = "model=1 or model=3";
                    break;
                case 2:
                    select = "model=2 or model=3";
                    break;
            }
            cursor = db.query("locale", null, select, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ILocale l = new ILocale();
                    l.index = cursor.getInt(
                            cursor.getColumnIndexOrThrow("_id"));
                    String lang = cursor.getString(
                            cursor.getColumnIndexOrThrow("language"));
                    String coun = cursor.getString(
                            cursor.getColumnIndexOrThrow("country"));
                    String vari = cursor.getString(
                            cursor.getColumnIndexOrThrow("variant"));
                    l.locale = new Locale(lang, coun, vari);
                    // The model column is read into model here, and updateLocale and insertLocale
                    // write it back.
                    l.model = cursor.getInt(
                            cursor.getColumnIndexOrThrow("model"));
                    locales.add(l);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup also runs after an exception, closing the cursor before the database it
            // reads from, and then the helper.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbOpenHelper != null) {
                dbOpenHelper.close();
            }
        }
        return locales;
    }

    /**
     * Deletes the row whose _id equals index and returns true only if at least one row was
     * removed, so an unknown index returns false.
     */
    public static boolean deleteLocale(Context context, int index) {

        boolean deleted = false;

        SQLiteDatabase db = null;
        LocaleDatabase dbOpenHelper = null;

        try {
            dbOpenHelper = new LocaleDatabase(context);
            db = dbOpenHelper.getWritableDatabase();
            int rows = db.delete("locale", "_id=" + index,
                    null);
            if (rows > 0) {
                deleted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbOpenHelper != null) {
                dbOpenHelper.close();
            }
        }

        return deleted;
    }

    /**
     * Overwrites the language, country, variant and model of the row whose _id equals
     * locale.index. The index itself is never changed, and false means no row had that id or the
     * write threw.
     */
    public static boolean updateLocale(Context context, ILocale locale) {

        boolean updated = false;

        SQLiteDatabase db = null;
        LocaleDatabase dbOpenHelper = null;

        try {
            dbOpenHelper = new LocaleDatabase(context);
            db = dbOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("language", locale.locale.getLanguage());
            values.put("country", locale.locale.getCountry());
            values.put("variant", locale.locale.getVariant());
            values.put("model", locale.model);
            int rows = db.update("locale", values, "_id=" + locale.index, null);
            if (rows > 0) {
                updated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbOpenHelper != null) {
                dbOpenHelper.close();
            }
        }

        return updated;
    }

    public static boolean insertLocale(Context context, ILocale locale) {

        boolean inserted = false;

        SQLiteDatabase db = null;
        LocaleDatabase dbOpenHelper = null;

        try {
            dbOpenHelper = new LocaleDatabase(context);
            db = dbOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("language", locale.locale.getLanguage());
            values.put("country", locale.locale.getCountry());
            values.put("variant", locale.locale.getVariant());
            values.put("model", locale.model);
            // insert returns -1 on failure, in which case index is left unchanged and false is
            // returned. On success, the new id is read back with findLocaleId, which opens its own
            // connection while this one is still open.
            long rowId = db.insert("locale", null, values);
            if (rowId != -1) {
                locale.index = findLocaleId(context, locale);
                inserted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbOpenHelper != null) {
                dbOpenHelper.close();
            }
        }

        return inserted;
    }

    // Returns the _id of the last row matching the locale's non-empty parts and model, or -1.
    public static int findLocaleId(Context context, ILocale locale) {

        int id = -1;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        LocaleDatabase dbOpenHelper = null;

        try {
            dbOpenHelper = new LocaleDatabase(context);
            db = dbOpenHelper.getWritableDatabase();

            String select = "";
            ArrayList<String> selectArgs = new ArrayList<String>();
            // Decides whether " and " must precede the next term. Example: de_DE with model 3
            // gives "language = ? and country = ? and model=3" with args ["de", "DE"].
            boolean hasFirstCol = false;
            // An empty or null language, country or variant is left out of the selection. For
            // example, Locale("de") matches any row whose language is de and whose model matches,
            // whatever its country.
            if (locale.locale.getLanguage() != null
                    && !locale.locale.getLanguage().equals("")) {
                select += "language = ?";
                selectArgs.add(locale.locale.getLanguage());
                hasFirstCol = true;
            }

            if (locale.locale.getCountry() != null
                    && !locale.locale.getCountry().equals("")) {
                if (!hasFirstCol) {
                    select += "country = ?";
                    hasFirstCol = true;
                } else {
                    select += " and country = ?";
                }
                selectArgs.add(locale.locale.getCountry());
            }

            if (locale.locale.getVariant() != null
                    && !locale.locale.getVariant().equals("")) {
                if (!hasFirstCol) {
                    select += "variant = ?";
                } else {
                    select += " and variant = ?";
                }
                selectArgs.add(locale.locale.getVariant());
            }

            select += " and model=" + locale.model;

            cursor = db.query("locale", null, select,
                    selectArgs.toArray(new String[selectArgs.size()]), null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(
                            cursor.getColumnIndexOrThrow("_id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbOpenHelper != null) {
                dbOpenHelper.close();
            }
        }
        return id;
    }

    /**
     * Compares language and country only, so en_US and en_US_POSIX count as the same locale, while
     * en and en_US do not.
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {

        String language1 = "" + locale1.getLanguage();
        String country1 = "" + locale1.getCountry();

        String language2 = "" + locale2.getLanguage();
        String country2 = "" + locale2.getCountry();

        return (language1.equals(language2) && country1.equals(country2));
    }

    /**
     * type picks the format. For Locale("de","DE"), 0 gives the display name in the default
     * locale, 1 gives "de_DE" and 2 gives "Deutsch (Deutschland)". Type 3 puts the code and that
     * native name on two lines, and 100 joins them as "de_DE , Deutsch (Deutschland)". Any other
     * type returns an empty string.
     */
    public static String localeToString(Locale l, int type) {

        String text = "";

        switch (type) {
            case 0:
                text = "" + l.getDisplayName();
                break;
            case 1:
                text = "" + l.getLanguage();
                String country = l.getCountry();
                // The underscore and country are added only when a country exists, so Locale("de")
                // yields just "de".
                if (country != null && !country.equals("")) {
                    text += "_" + l.getCountry();
                }
                break;
            case 2:
                text = l.getDisplayName(l);
                break;
            case 3:
                text = "" + l.getLanguage();
                country = l.getCountry();
                if (country != null && !country.equals("")) {
                    text += "_" + l.getCountry();
                }
                text += "\n" + l.getDisplayName(l);
                break;
            case 100:
                text = "" + l.getLanguage();
                country = l.getCountry();
                if (country != null && !country.equals("")) {
                    text += "_" + l.getCountry();
                }
                text += " , " + l.getDisplayName(l);
                break;
        }

        return text;
    }
}
