/*
 * Creates the local SQLite database, version 1, holding a single table of cached service entries.
 */
package com.belvovio.propro.community.f_community_service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainServiceDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "community_service.db";
    private static final int version = 1;

    public MainServiceDatabaseHelper(Context context) {
        super(context, DB_NAME, null, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is the row key, and serviceId holds the entry's own id, so
        // inserting the same entry twice gives two rows.
        String sqlService = "create table if not exists service" + "(id integer primary key autoincrement,type TEXT,serviceId TEXT," +
                "imgR INTEGER,name TEXT,url TEXT)";
        db.execSQL(sqlService);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
