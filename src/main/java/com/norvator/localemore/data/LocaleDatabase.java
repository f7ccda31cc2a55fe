package com.norvator.localemore.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the "locale" table: favourites (model 1), user-added pairs (model 2) and pairs that are
 * both (model 3).
 */
public class LocaleDatabase extends SQLiteOpenHelper {

    public LocaleDatabase(Context context) {
        super(context, "locale.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE locale (_id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT,"
                + " country TEXT, variant TEXT, model INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
