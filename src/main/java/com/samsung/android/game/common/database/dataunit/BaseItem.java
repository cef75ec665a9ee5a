package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.samsung.android.game.common.database.dataapi.DbApiCommon;
import com.samsung.android.game.common.database.schema.DbColumnItem;

/**
 * One row of a game database table. The row id (_id) is null until the row is stored, which is how
 * the DbApi classes tell an insert from an update.
 */
public abstract class BaseItem {

    private Long id = null;

    public Long getId() {
        return id;
    }

    public abstract ContentValues getAsContentValues();

    /**
     * Reads the row id. Subclasses call this first and then read their own columns.
     */
    public void setDataFromCursor(Cursor c) {
        int index = c.getColumnIndex(BaseColumns._ID);
        if (index >= 0 && !c.isNull(index)) {
            id = c.getLong(index);
        }
    }

    protected <T> T getDataFromCursor(Cursor c, DbColumnItem columnItem) {
        return DbApiCommon.getDataFromCursor(c, columnItem);
    }
}
