/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): the open database and the
 * table of each model class. The first initialization stands; later ones (the app and its provider
 * both initialize) keep it.
 */
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private Cache() {
    }

    static synchronized void initialize(final Configuration configuration) {
        if (helper != null) {
            return;
        }
        for (Class<? extends Model> type : configuration.modelClasses) {
            TABLES.put(type, new TableInfo(type));
        }
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> type : configuration.modelClasses) {
                    db.execSQL(getTableInfo(type).createSql());
                }
            }

            // Empty in this stub, so a higher database version changes nothing, unlike
            // ActiveAndroid, which on upgrade runs the SQL migration scripts in the app's assets
            // and creates tables for new models.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase openDatabase() {
        // Before initialization this stub throws IllegalStateException, while ActiveAndroid itself
        // fails with a NullPointerException on its missing helper.
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid has not been initialized");
        }
        return helper.getWritableDatabase();
    }

    static synchronized TableInfo getTableInfo(Class<?> type) {
        TableInfo info = TABLES.get(type);
        // Here a class that is not listed in the configuration gets its table info built on first
        // use, while ActiveAndroid returns null for it.
        if (info == null) {
            info = new TableInfo(type);
            TABLES.put(type, info);
        }
        return info;
    }

    public static String tableName(Class<? extends Model> type) {
        return getTableInfo(type).name;
    }

    /** A row of the cursor as a model of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> T load(Class<? extends Model> type, Cursor cursor) {
        try {
            Model model = type.getDeclaredConstructor().newInstance();
            model.loadFromCursor(cursor);
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A model class's table: its name and the fields of its columns (the id column is "Id"). */
    static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<>();

        TableInfo(Class<?> type) {
            name = type.getAnnotation(Table.class).name();
            for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            return sql.append(')').toString();
        }

        private static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == byte[].class) {
                return "BLOB";
            }
            if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
                return "REAL";
            }
            return "INTEGER";
        }
    }
}
