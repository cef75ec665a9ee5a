/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): the rest of a query on a
 * model's table (WHERE with its arguments, ORDER BY). execute() returns the selected rows as models,
 * or runs the delete and returns null; executeSingle() returns the first row or null; count() the
 * number of selected rows.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final String head;
    private final boolean delete;
    private String where;
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type, String head, boolean delete) {
        this.type = type;
        this.head = head;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(Cache.tableName(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !delete) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null && !delete) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    private String[] arguments() {
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = arguments.get(i);
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }

    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Cache.openDatabase();
        if (delete) {
            // ActiveAndroid also notifies observers of the table after a delete; nothing is
            // notified here.
            db.execSQL(toSql(), arguments());
            return null;
        }
        List<T> models = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(toSql(), arguments())) {
            while (cursor.moveToNext()) {
                models.add(Cache.<T>load(type, cursor));
            }
        }
        return models;
    }

    public int count() {
        try (Cursor cursor = Cache.openDatabase().rawQuery("SELECT COUNT(*) FROM (" + toSql() + ")", arguments())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public <T extends Model> T executeSingle() {
        if (delete) {
            execute();
            return null;
        }
        limit = "1";
        List<T> models = execute();
        limit = null;
        return models.isEmpty() ? null : models.get(0);
    }
}
