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
 * 简单的实体数据库：表名为实体类名，列为实体的非 static 字段，表在第一次使用时创建
 */
public class SQLiteDB {
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    SQLiteDB(final SQLiteDBConfig config) {
        helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (config.getDbListener() != null) config.getDbListener().onDbCreateHandler(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getDbListener() != null) config.getDbListener().onUpgradeHandler(db, oldVersion, newVersion);
            }
        };
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private static String sqlType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return "TEXT";
    }

    private synchronized SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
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
            putValue(values, field.getName(), field.get(entity));
        }
        long id = db(clazz).insert(clazz.getSimpleName(), null, values);
        if (autoKey != null && id != -1) {
            Class<?> type = autoKey.getType();
            autoKey.set(entity, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
        }
        return id;
    }

    /**
     * 按主键删除
     */
    public void delete(List<?> list) {
        if (list == null || list.isEmpty()) return;
        Class<?> clazz = list.get(0).getClass();
        Field key = primaryKey(clazz);
        SQLiteDatabase db = db(clazz);
        db.beginTransaction();
        try {
            for (Object entity : list) {
                db.delete(clazz.getSimpleName(), key.getName() + " = ?", new String[]{String.valueOf(key.get(entity))});
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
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
        String sql = "SELECT * FROM " + clazz.getSimpleName() + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(clazz);
        try (Cursor cursor = db(clazz).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) field.set(entity, readValue(cursor, index, field.getType()));
                }
                result.add(entity);
            }
        }
        return result;
    }

    public long queryTotal(Class<?> clazz) {
        return DatabaseUtils.queryNumEntries(db(clazz), clazz.getSimpleName());
    }

    private static void putValue(ContentValues values, String name, Object value) {
        if (value == null) values.putNull(name);
        else if (value instanceof Long) values.put(name, (Long) value);
        else if (value instanceof Integer) values.put(name, (Integer) value);
        else if (value instanceof Short) values.put(name, (Short) value);
        else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
        else if (value instanceof Float) values.put(name, (Float) value);
        else if (value instanceof Double) values.put(name, (Double) value);
        else if (value instanceof byte[]) values.put(name, (byte[]) value);
        else values.put(name, value.toString());
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }
}
