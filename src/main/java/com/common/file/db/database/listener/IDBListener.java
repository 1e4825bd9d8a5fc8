/*
 * Receives the SQLiteOpenHelper onCreate and onUpgrade calls that SQLiteDB forwards.
 */
package com.common.file.db.database.listener;

import android.database.sqlite.SQLiteDatabase;

public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase database);

    void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion);
}
