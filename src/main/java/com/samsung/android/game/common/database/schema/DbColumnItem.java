/*
 * Describes one table column as a name plus a value kind, and turns it into the "name SQLTYPE"
 * fragment that the CREATE TABLE and ALTER TABLE ... ADD COLUMN strings are built from.
 */
package com.samsung.android.game.common.database.schema;

import androidx.annotation.NonNull;

public class DbColumnItem {

    public enum ItemType {
        COL_TYPE_STRING, COL_TYPE_INTEGER, COL_TYPE_LONG,
        COL_TYPE_BOOLEAN, COL_TYPE_BLOB, COL_TYPE_DOUBLE,
        COL_TYPE_FLOAT
    }

    public DbColumnItem(@NonNull String name, ItemType type) {
        colName = name;
        variType = type;
    }

    public String getColName() {
        return colName;
    }

    public ItemType getVariType() {
        return variType;
    }

    public String getMakeColumnStr() {
        return getColName() + " " + getVariTypeStr();
    }

    /**
     * Several kinds share one SQL type: COL_TYPE_INTEGER and COL_TYPE_LONG both give INTEGER, and
     * COL_TYPE_DOUBLE and COL_TYPE_FLOAT both give REAL, so "orderId" with COL_TYPE_LONG becomes
     * "orderId INTEGER". A null type makes the switch throw NullPointerException.
     */
    public String getVariTypeStr() {
        switch (variType) {
            case COL_TYPE_STRING:
                return "TEXT";
            case COL_TYPE_INTEGER:
            case COL_TYPE_LONG:
                return "INTEGER";
            case COL_TYPE_BOOLEAN:
                return "BOOL";
            case COL_TYPE_BLOB:
                return "BLOB";
            case COL_TYPE_DOUBLE:
            case COL_TYPE_FLOAT:
                return "REAL";
            default:
                return "";
        }
    }

    private String colName = "";
    private ItemType variType = ItemType.COL_TYPE_STRING;
}
