/*
 * Holds the settings SQLiteDB's helper is built from: database file name, schema version and an
 * optional create or upgrade listener. Name and version have fixed defaults and no setters.
 */
package com.common.file.db.database;

import android.content.Context;

import com.common.file.db.database.listener.IDBListener;

/**
 * 数据库配置：名称、版本与创建/升级监听
 */
public class SQLiteDBConfig {
    private final Context context;
    private String dbName = "theone_file.db";
    private int version = 1;
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        // Keeps the application context, so an Activity passed in is not retained by the helper.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
