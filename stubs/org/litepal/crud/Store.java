// Stand-in for LitePal: the SQLite side. A table per model class (named after the class), a column per
// stored field (named after the field, lower-cased) and an "id" column; tables are made, and gain the
// columns of new fields, when a class is first used. Conditions are given SQL with their values bound.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.annotation.Column;

public final class Store {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, List<Field>> tables = new HashMap<>();

    private Store() {
    }

    public static synchronized void init(Context appContext) {
        if (database != null) {
            database.close();
        }
        context = appContext;
        database = null;
        tables.clear();
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            // The file name is fixed at litepal.db here, whereas LitePal takes the database name
            // and the mapped classes from its litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String quote(String name) {
        return "\"" + name.toLowerCase() + "\"";
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    /** The stored fields of a model class, its table made or widened on first use. */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        // Tables are made lazily, per class on first use, and only ever gain columns; LitePal
        // builds the tables of the classes listed in litepal.xml when it opens the database.
        List<Field> fields = tables.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        SQLiteDatabase db = db();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(modelClass) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table(modelClass) + ")", null)) {
            while (cursor.moveToNext()) {
                have.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Field field : fields) {
            if (have.add(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table(modelClass) + " ADD COLUMN " + quote(field.getName())
                        + " " + sqlType(field.getType()));
            }
        }
        tables.put(modelClass, fields);
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return type == byte[].class ? "BLOB" : null;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /** Runs a statement: its leading values, then the condition's arguments (conditions[1..]). */
    private static SQLiteStatement statement(String sql, List<Object> values, String[] conditions) {
        SQLiteStatement statement = db().compileStatement(sql);
        int index = 1;
        for (Object value : values) {
            bind(statement, index++, value);
        }
        for (int i = 1; conditions != null && i < conditions.length; i++) {
            bind(statement, index++, conditions[i]);
        }
        return statement;
    }

    private static String where(String[] conditions) {
        return conditions != null && conditions.length > 0 && conditions[0] != null ? " WHERE " + conditions[0] : "";
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Object> values(LitePalSupport model, List<Field> fields) {
        List<Object> values = new ArrayList<>();
        try {
            for (Field field : fields) {
                values.add(field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String assignments(List<String> columns) {
        StringBuilder sql = new StringBuilder();
        for (String column : columns) {
            sql.append(sql.length() == 0 ? "" : ", ").append(quote(column)).append(" = ?");
        }
        return sql.toString();
    }

    private static List<String> names(List<Field> fields) {
        List<String> names = new ArrayList<>();
        for (Field field : fields) {
            names.add(field.getName());
        }
        return names;
    }

    /** Inserts a new model, or updates the row of a saved one. */
    public static synchronized boolean save(LitePalSupport model) {
        // SQLite errors are thrown on to the caller here, whereas LitePal's save() catches them
        // and returns false.
        List<Field> fields = fields(model.getClass());
        List<Object> values = values(model, fields);
        if (model.baseObjId > 0) {
            values.add(model.baseObjId);
            return statement("UPDATE " + table(model.getClass()) + " SET " + assignments(names(fields)) + " WHERE id = ?",
                    values, null).executeUpdateDelete() > 0;
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            columns.append(columns.length() == 0 ? "" : ", ").append(quote(field.getName()));
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        long id = statement("INSERT INTO " + table(model.getClass()) + " (" + columns + ") VALUES (" + marks + ")",
                values, null).executeInsert();
        model.baseObjId = id;
        return id > 0;
    }

    /** Writes the model over the rows that match the conditions, or inserts it when none does. */
    public static synchronized boolean saveOrUpdate(LitePalSupport model, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT id FROM " + table(model.getClass()) + where(conditions), args(conditions))) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            model.baseObjId = 0;
            return save(model);
        }
        for (long id : ids) {
            model.baseObjId = id;
            save(model);
        }
        return true;
    }

    public static synchronized boolean saveAll(Collection<? extends LitePalSupport> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // The result of each save is ignored, and an exception skips setTransactionSuccessful
            // and passes on, so this returns true or throws; LitePal's saveAll returns false when
            // saving fails.
            for (LitePalSupport model : models) {
                save(model);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T> List<T> find(Class<T> modelClass, String[] conditions, String order,
                                                int limit, int offset) {
        List<Field> fields = fields(modelClass);
        String sql = "SELECT * FROM " + table(modelClass) + where(conditions)
                + (order != null ? " ORDER BY " + order : "")
                + (limit >= 0 || offset > 0 ? " LIMIT " + limit + " OFFSET " + Math.max(offset, 0) : "");
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args(conditions))) {
            // The constructor with the fewest parameters, given their default values: a model needs no
            // constructor without parameters.
            Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
            for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
                if (c.getParameterCount() < constructor.getParameterCount()) constructor = c;
            }
            constructor.setAccessible(true);
            Object[] defaults = new Object[constructor.getParameterCount()];
            for (int p = 0; p < defaults.length; p++) {
                defaults[p] = Array.get(Array.newInstance(constructor.getParameterTypes()[p], 1), 0);
            }
            Map<String, Integer> columns = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                columns.put(cursor.getColumnName(i).toLowerCase(), i);
            }
            while (cursor.moveToNext()) {
                T model = modelClass.cast(constructor.newInstance(defaults));
                ((LitePalSupport) model).baseObjId = cursor.getLong(columns.get("id"));
                for (Field field : fields) {
                    int i = columns.get(field.getName().toLowerCase());
                    if (cursor.isNull(i) && field.getType().isPrimitive()) {
                        continue;
                    }
                    field.set(model, cursor.isNull(i) ? null : read(cursor, i, field.getType()));
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        if (type == short.class || type == Short.class) return cursor.getShort(i);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(i);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        if (type == double.class || type == Double.class) return cursor.getDouble(i);
        if (type == char.class || type == Character.class) return cursor.getString(i).charAt(0);
        if (type == Date.class) return new Date(cursor.getLong(i));
        if (type == byte[].class) return cursor.getBlob(i);
        return cursor.getString(i);
    }

    public static synchronized int count(Class<?> modelClass, String[] conditions) {
        fields(modelClass);
        return (int) statement("SELECT COUNT(*) FROM " + table(modelClass) + where(conditions),
                new ArrayList<>(), conditions).simpleQueryForLong();
    }

    public static synchronized int update(Class<?> modelClass, ContentValues contentValues, String[] conditions) {
        fields(modelClass);
        List<String> columns = new ArrayList<>(contentValues.keySet());
        List<Object> values = new ArrayList<>();
        for (String column : columns) {
            values.add(contentValues.get(column));
        }
        return statement("UPDATE " + table(modelClass) + " SET " + assignments(columns) + where(conditions),
                values, conditions).executeUpdateDelete();
    }

    public static synchronized int delete(Class<?> modelClass, String[] conditions) {
        fields(modelClass);
        return statement("DELETE FROM " + table(modelClass) + where(conditions), new ArrayList<>(), conditions)
                .executeUpdateDelete();
    }
}
