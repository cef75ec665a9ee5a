/*
 * Base for the table access classes: each instance holds one SQLiteOpenHelper, a table name and a
 * BaseItem subclass, and opens the writable database once in the constructor. Subclasses write to
 * that database directly and run every query through a fresh QueryHelper built from these four
 * values. The static getDataFromCursor turns one cursor column into a typed value, with fixed
 * fallbacks when the value is NULL or the column is missing.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.android.game.common.database.QueryHelper;
import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.database.schema.DbColumnItem;
import com.samsung.android.game.common.utility.LogUtil;

public abstract class DbApiCommon {
    protected SQLiteOpenHelper mOpenHelper;
    protected SQLiteDatabase mSQLiteDatabase = null;
    protected String mTableName;
    protected Class<? extends BaseItem> mTClass;

    public DbApiCommon(SQLiteOpenHelper openHelper, String tableName, Class<? extends BaseItem> tableClass) {
        mOpenHelper = openHelper;
        mTableName = tableName;
        mTClass = tableClass;
        // Opened here so subclasses can call insert and update on mSQLiteDatabase at once; the
        // same handle goes to every QueryHelper.
        mSQLiteDatabase = mOpenHelper.getWritableDatabase();
    }

    /**
     * A new helper per call, so where and orderBy settings made for one query are not on the next
     * one's helper.
     */
    public QueryHelper getQueryHelper() {
        return new QueryHelper(mOpenHelper, mTClass, mTableName, mSQLiteDatabase);
    }

    /**
     * Given this cursor, extract the value of the column described by columnItem
     */
    public static <T> T getDataFromCursor(Cursor c, DbColumnItem columnItem) {
        // The cast to T is unchecked, so the caller's type argument must match the column type, or
        // a ClassCastException appears at the caller.
        String colName = columnItem.getColName();
        DbColumnItem.ItemType colType = columnItem.getVariType();
        int index = -1;
        try {
            // Throws IllegalArgumentException when the cursor lacks the column, which the catch
            // below turns into the default value.
            index = c.getColumnIndexOrThrow(colName);
            if (!c.isNull(index)) {
                switch (colType) {
                    case COL_TYPE_STRING:
                        return (T)c.getString(index);
                    case COL_TYPE_INTEGER:
                        return (T)Integer.valueOf(c.getInt(index));
                    case COL_TYPE_LONG:
                        return (T)Long.valueOf(c.getLong(index));
                    case COL_TYPE_BLOB:
                        return (T)c.getBlob(index);
                    case COL_TYPE_BOOLEAN:
                        // Booleans are stored as integers: any non-zero value reads as true.
                        return (T)Boolean.valueOf(c.getInt(index) != 0);
                    case COL_TYPE_DOUBLE:
                        return (T)Double.valueOf(c.getDouble(index));
                    case COL_TYPE_FLOAT:
                        return (T)Float.valueOf(c.getFloat(index));
                    default:
                        break;
                }
            }
        } catch (IllegalArgumentException e) {
            // Missing column: log it and fall back to the default value below
            LogUtil.e(Log.getStackTraceString(e));
        }

        // Return default value for the type
        switch (colType) {
            // Reached for SQL NULL, a missing column, or a type with no case above. Example: a
            // NULL integer column gives -1, not 0; strings and blobs give null.
            case COL_TYPE_INTEGER:
                return (T)Integer.valueOf(-1);
            case COL_TYPE_LONG:
                return (T)Long.valueOf(-1L);
            case COL_TYPE_BOOLEAN:
                return (T)Boolean.valueOf(false);
            case COL_TYPE_DOUBLE:
                return (T)Double.valueOf(-1.0d);
            case COL_TYPE_FLOAT:
                return (T)Float.valueOf(-1.0f);
            default:
                return null;
        }
    }
}
