/*
 * Pairs a row id with the ContentValues for that row, in one holder with final fields.
 */
package app.database;

import android.content.ContentValues;

public final class ContentValuesRecord {
    public final long rowId;
    public final ContentValues values;

    public ContentValuesRecord(long rowId, ContentValues values) {
        this.rowId = rowId;
        this.values = values;
    }
}
