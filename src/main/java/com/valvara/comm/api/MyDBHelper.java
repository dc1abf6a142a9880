/*
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when DB_VERSION rises; both are
 * empty here, so nothing is created or migrated.
 */
package com.valvara.comm.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game box's local database. It holds no tables yet: purchase and sign-in state live in
 * preferences.
 */
public class MyDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "hfzsy.db";
    private static final int DB_VERSION = 1;

    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
