/*
 * Keeps one shared wrapper around a SQLite database of action-log rows, each holding an object key
 * and a creation time. The first get builds the database from a config through the factory, and
 * later calls return that same instance. Insert, batch query, count and delete do nothing, or
 * return null or 0, when no database was created, for example when the first Context was null.
 */
package com.common.file.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.common.file.db.database.SQLiteDB;
import com.common.file.db.database.SQLiteDBConfig;
import com.common.file.db.database.SQLiteDBFactory;
import com.common.file.db.database.listener.IDBListener;
import com.common.file.db.entity.TableActionLog;
import com.common.file.utils.LogUtils;

import java.util.List;

/**
 * 数据操作
 */
public class DBOperate {
    private static final String TAG = "TheOneSDK";

    private SQLiteDB mSqLiteDB;
    private static DBOperate mInstance;

    private DBOperate(Context mContext) {
        initDBConfig(mContext);
    }

    /**
     * Only the first call's Context is used; later Contexts are ignored once the instance exists.
     */
    public static DBOperate get(Context mContext) {
        if (mInstance == null) {
            mInstance = new DBOperate(mContext);
        }
        return mInstance;
    }

    /**
     * 初始化数据库
     *
     * @param mContext 上下文
     */
    private void initDBConfig(Context mContext) {
        if (mContext == null) {
            return;
        }
        // Stops a second database from being built if this is ever called again.
        if (mSqLiteDB != null) {
            return;
        }
        SQLiteDBConfig sqLiteDBConfig = new SQLiteDBConfig(mContext);
        sqLiteDBConfig.setDbListener(new IDBListener() {
            @Override
            public void onDbCreateHandler(SQLiteDatabase database) {

            }

            // Upgrades only log the two versions; this listener changes no tables.
            @Override
            public void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion) {
                LogUtils.LogE(TAG, "onUpgradeHandler---> oldVersion： " + oldVersion + " newVersion： " + newVersion);
            }
        });
        mSqLiteDB = SQLiteDBFactory.createSQLiteDB(sqLiteDBConfig);
    }

    /**
     * 删除日志
     *
     * @param actionList 日志列表
     */
    public void deleteActionLog(List<TableActionLog> actionList) {
        if (actionList == null) {
            return;
        }
        // The whole list goes to the database layer in one call, including an empty list.
        if (mSqLiteDB != null) {
            mSqLiteDB.delete(actionList);
        }
    }

    /**
     * 添加日志数据
     *
     * @param objectKey 行为日志
     */
    public void insertLog(String objectKey) {
        if (mSqLiteDB == null) {
            return;
        }

        try {
            TableActionLog actionLog = new TableActionLog();
            actionLog.setObjKey(objectKey);
            actionLog.setCreateTime(System.currentTimeMillis());
            // The returned row id is only logged, not returned to the caller.
            long insertId = mSqLiteDB.save(actionLog);
            LogUtils.LogD(TAG, " insertLog---> id: " + insertId);
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers cannot tell that a log was lost.
            LogUtils.LogE(TAG, " insertLog---> " + e);
        }
    }

    /**
     * 查询批次日志列表,默认查询最新30条日志
     *
     * @return 批次内容
     */
    public List<TableActionLog> queryBatchLogList() {
        if (mSqLiteDB == null) {
            return null;
        }
        try {
            // Returns the 30 rows with the highest ids, newest first, with no bound arguments.
            return mSqLiteDB.query(TableActionLog.class,
                    "id > 0 order by id desc limit 30",
                    new String[0]
            );
        } catch (Exception e) {
            // Null also means no database, so callers must null-check the result.
            return null;
        }
    }

    /**
     * 查询所有日志数量
     *
     * @return 日志总数
     */
    public long queryBatchLogTotalCount() {
        if (mSqLiteDB == null) {
            return 0;
        }
        try {
            return mSqLiteDB.queryTotal(TableActionLog.class);
        } catch (Exception e) {
            // Zero here cannot be told apart from an empty table.
            return 0;
        }
    }
}
