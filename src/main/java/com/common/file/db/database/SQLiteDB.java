/*
 * Stores plain Java objects in SQLite by reflection. Each entity class becomes a table named after
 * its simple class name, and its instance fields become the columns. Every public operation first
 * goes through db(clazz), which opens the writable database through the helper and, the first time
 * this instance sees a class, issues CREATE TABLE IF NOT EXISTS for it. save, delete and query
 * then read or write the fields reflectively, using the list from columns, so column names and
 * order follow getDeclaredFields. Schema creation and upgrade callbacks are passed on to the
 * optional listener from the config.
 */
package com.common.file.db.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.common.file.db.database.annotation.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 简单的实体数据库：表名为实体类名，列为实体的非 static 字段（long 存为 INTEGER，其它存为 TEXT），表在第一次使用时创建
 */
public class SQLiteDB {
    /**
     * Opens the database lazily on the first getWritableDatabase call, and every operation shares
     * it.
     */
    private final SQLiteOpenHelper helper;
    /**
     * Classes whose CREATE TABLE has already been issued through this instance; it is guarded by
     * the synchronized db method. Because it is per instance, a second SQLiteDB issues the
     * statement again once per class, which IF NOT EXISTS makes harmless.
     */
    private final Set<Class<?>> createdTables = new HashSet<>();

    SQLiteDB(final SQLiteDBConfig config) {
        helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // With no listener, onCreate does nothing, and entity tables still appear on first
                // use through db().
                if (config.getDbListener() != null) config.getDbListener().onDbCreateHandler(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener, a version increase leaves the existing tables and data
                // untouched.
                if (config.getDbListener() != null) config.getDbListener().onUpgradeHandler(db, oldVersion, newVersion);
            }
        };
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Static, transient and compiler-generated fields are skipped, so only instance state
            // becomes a column; setAccessible lets private fields be read and written later.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }

    /**
     * Returns the first annotated field in declaration order and throws when there is none, so
     * delete needs an annotated field.
     */
    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private synchronized SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The table is created only once per class, for example Note with
        // @PrimaryKey(isAutoGenerate = true) long id and String text gives CREATE TABLE IF NOT
        // EXISTS Note (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT).
        if (!createdTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                // Only primitive long maps to INTEGER; boxed Long, int, boolean and every other
                // type are declared TEXT.
                sql.append(i == 0 ? "" : ", ").append(field.getName()).append(field.getType() == long.class ? " INTEGER" : " TEXT");
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) sql.append(key.isAutoGenerate() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            db.execSQL(sql.append(')').toString());
            createdTables.add(clazz);
        }
        return db;
    }

    /**
     * 插入一行，自增主键回写到实体
     *
     * @return 行 id，失败为 -1
     */
    public long save(Object entity) throws IllegalAccessException {
        Class<?> clazz = entity.getClass();
        ContentValues values = new ContentValues();
        Field autoKey = null;
        for (Field field : columns(clazz)) {
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            if (key != null && key.isAutoGenerate()) {
                autoKey = field;
                continue;
            }
            Object value = field.get(entity);
            // Long values are stored as numbers; every other value is stored as its toString text,
            // and null as SQL NULL.
            if (value instanceof Long) values.put(field.getName(), (Long) value);
            else values.put(field.getName(), value == null ? null : value.toString());
        }
        // insert reports failure by returning -1 instead of throwing, and the check below relies
        // on that.
        long id = db(clazz).insert(clazz.getSimpleName(), null, values);
        // Writes the new row id into the key field, for example the third insert into an empty
        // table sets id to 3; a failed insert leaves the field unchanged.
        if (autoKey != null && id != -1) autoKey.set(entity, id);
        return id;
    }

    /**
     * 按主键删除
     */
    public void delete(List<?> list) {
        // A null or empty list is a no-op; otherwise the table and key field are taken from the
        // first element's class.
        if (list == null || list.isEmpty()) return;
        Class<?> clazz = list.get(0).getClass();
        Field key = primaryKey(clazz);
        SQLiteDatabase db = db(clazz);
        // All deletes run in one transaction, so either every row is removed or, if a reflective
        // read fails, none are.
        db.beginTransaction();
        try {
            for (Object entity : list) {
                db.delete(clazz.getSimpleName(), key.getName() + " = ?", new String[]{String.valueOf(key.get(entity))});
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            // Wrapped in an unchecked exception so the method declares none; the finally block
            // still ends the transaction without marking it successful, which rolls it back.
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @param where WHERE 之后的条件（可带 order by / limit），值用 ? 占位
     * @param args  占位参数
     */
    public <T> List<T> query(Class<T> clazz, String where, String[] args) throws Exception {
        // where is appended raw after WHERE, so values belong in args; a null or empty where
        // selects every row.
        String sql = "SELECT * FROM " + clazz.getSimpleName() + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(clazz);
        try (Cursor cursor = db(clazz).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a new instance is created for each
                // row.
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // Fields whose column is missing from the result or is NULL keep the value the
                    // constructor gave them.
                    if (index >= 0 && !cursor.isNull(index)) {
                        // long fields are read as numbers and all other fields as strings.
                        field.set(entity, field.getType() == long.class ? cursor.getLong(index) : cursor.getString(index));
                    }
                }
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Goes through db(), so counting a class never used before creates its empty table and returns
     * 0.
     */
    public long queryTotal(Class<?> clazz) {
        return DatabaseUtils.queryNumEntries(db(clazz), clazz.getSimpleName());
    }
}
