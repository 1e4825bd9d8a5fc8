/*
 * The only public way to build a SQLiteDB, whose constructor is package-private.
 */
package com.common.file.db.database;

public class SQLiteDBFactory {
    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config);
    }
}
