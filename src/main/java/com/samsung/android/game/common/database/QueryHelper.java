/*
 * Builds and runs a SELECT or DELETE against one table and maps the result rows onto BaseItem
 * subclasses. A caller chains where, select, orderBy and optionally delete on one instance, then
 * calls execute, executeSingle or makeCursor. Where clauses are joined with AND, and the
 * positional arguments are kept in the order they were added, so that order must match the
 * placeholders. Nothing is ever reset, so calling where again on a used instance adds to the
 * earlier clauses.
 */
package com.samsung.android.game.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryHelper {
    /**
     * A new instance of this class is created for each result row, so it needs an accessible
     * no-argument constructor.
     */
    private Class<? extends BaseItem> mtClass = null;
    private SQLiteDatabase db = null;
    private String[] mSelections;
    private String mOrderBy;
    private String mTableName = "";
    private final StringBuilder mWhere = new StringBuilder();
    /**
     * Bound in order to the '?' placeholders once converted to strings by getArguments.
     */
    private List<Object> mArguments = new ArrayList();
    private boolean useDelete;

    private QueryHelper() {
        this.mSelections = null;
        this.mOrderBy = null;
        this.useDelete = false;
    }

    /**
     * Clauses are appended without parentheses; for example where("a = ?") then where("b = ?")
     * gives "a = ? AND b = ?".
     */
    public QueryHelper where(String where) {
        if (this.mWhere.length() > 0) {
            this.mWhere.append(" AND ");
        }
        this.mWhere.append(where);
        return this;
    }

    public QueryHelper where(String where, Object... arguments) {
        where(where).addArguments(arguments);
        return this;
    }

    /**
     * The helper parameter is not stored; every statement runs on i_db.
     */
    public QueryHelper(@NonNull SQLiteOpenHelper helper, Class<? extends BaseItem> type, @NonNull String tableName, SQLiteDatabase i_db) {
        this.mSelections = null;
        this.mOrderBy = null;
        this.useDelete = false;
        this.mtClass = type;
        this.db = i_db;
        this.mTableName = tableName;
    }

    /**
     * Reads only the first row. It returns null when the cursor is empty or instantiation fails,
     * and the cursor is closed in both cases.
     */
    private <T extends BaseItem> T getItemFromCursor(Class<T> type, Cursor cursor) {
        T item = null;
        try {
            if (cursor.moveToFirst()) {
                item = type.newInstance();
                item.setDataFromCursor(cursor);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        cursor.close();
        return item;
    }

    /**
     * Returns an empty list when there are no rows; if instantiation fails partway, the items
     * built so far are returned.
     */
    private <T extends BaseItem> List<T> getItemListFromCursor(Class<T> type, Cursor cursor) {
        List<T> itemList = new ArrayList();
        try {
            if (cursor.moveToFirst()) {
                do {
                    T item = type.newInstance();
                    item.setDataFromCursor(cursor);
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        cursor.close();
        return itemList;
    }

    /**
     * A null value throws NullPointerException at getClass(); every other value is later bound
     * through its toString().
     */
    public void addArguments(Object[] values) {
        for (Object value : values) {
            // Booleans are bound as 1 / 0
            if (value.getClass() == Boolean.TYPE || value.getClass() == Boolean.class) {
                value = Integer.valueOf(value.equals(Boolean.TRUE) ? 1 : 0);
            }
            this.mArguments.add(value);
        }
    }

    public QueryHelper delete() {
        this.useDelete = true;
        return this;
    }

    /**
     * In delete mode it returns null and ignores selections and ordering; under SQLiteDatabase
     * rules an empty where string deletes every row of the table.
     */
    public <T extends BaseItem> List execute() {
        if (this.useDelete) {
            this.db.delete(this.mTableName, this.mWhere.toString(), getArguments());
            return null;
        }
        return (List<T>) getItemListFromCursor(this.mtClass, this.db.rawQuery(getQueryStr(), getArguments()));
    }

    public <T extends BaseItem> T executeSingle() {
        if (this.useDelete) {
            this.db.delete(this.mTableName, this.mWhere.toString(), getArguments());
            return null;
        }
        return (T) getItemFromCursor(this.mtClass, this.db.rawQuery(getQueryStr(), getArguments()));
    }

    /**
     * Converts each argument with toString(); for example Long 5 becomes "5" and a converted true
     * becomes "1".
     */
    public String[] getArguments() {
        String[] args = new String[this.mArguments.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = this.mArguments.get(i).toString();
        }
        return args;
    }

    /**
     * For example, table T with select("a","b"), where("x = ?") and orderBy("a DESC") gives
     * "SELECT a, b FROM T WHERE x = ?  ORDER BY a DESC". With no columns selected, the statement
     * starts "SELECT *  FROM T".
     */
    public String getQueryStr() {
        StringBuilder sb = new StringBuilder();
        if (this.useDelete) {
            sb.append("DELETE");
        } else if (this.mSelections == null || this.mSelections.length == 0) {
            sb.append("SELECT * ");
        } else {
            sb.append("SELECT ");
            boolean first = true;
            for (String selection : this.mSelections) {
                if (first) {
                    sb.append(selection);
                    first = false;
                } else {
                    sb.append(", " + selection);
                }
            }
        }
        sb.append(" FROM " + this.mTableName);
        if (this.mWhere.length() > 0) {
            sb.append(" WHERE ");
            sb.append(this.mWhere);
            sb.append(" ");
        }
        if (this.mOrderBy != null && !this.mOrderBy.isEmpty()) {
            sb.append(" ORDER BY " + this.mOrderBy);
        }
        return sb.toString();
    }

    /**
     * Runs the same SQL as execute but hands back the open cursor for the caller to close.
     */
    public Cursor makeCursor() {
        return this.db.rawQuery(getQueryStr(), getArguments());
    }

    /**
     * Replaces any earlier ordering; null or empty leaves out ORDER BY.
     */
    public QueryHelper orderBy(String order) {
        this.mOrderBy = order;
        return this;
    }

    /**
     * Passing no columns keeps the "SELECT *" form.
     */
    public QueryHelper select(String... columns) {
        this.mSelections = columns;
        return this;
    }
}
