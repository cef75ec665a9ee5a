/*
 * Stores anchor items under an anchorId and an integer source, and returns them ordered by _id in
 * either direction, optionally filtered by source or by source and cid. Writes follow the same
 * rule as the other tables: no id means insert, otherwise update by _id. Deletes and lookups match
 * anchorId and source together, so one anchorId under two sources names two different rows.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.database.dataunit.BaseItem;

import java.util.List;

public class DbApiMyAnchor extends DbApiCommon {

    public DbApiMyAnchor(SQLiteOpenHelper openHelper, String tableName,
            Class<? extends BaseItem> tableClass) {
        super(openHelper, tableName, tableClass);
    }

    @SuppressWarnings("unchecked")
    public List<AnchorItem> getAnchorAll(boolean isAscendingOrder) {
        // Only the two fixed words ASC or DESC are joined into the ORDER BY clause.
        String order = isAscendingOrder ? "ASC" : "DESC";
        return (List<AnchorItem>)getQueryHelper()
                .orderBy("_id " + order)
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<AnchorItem> getAnchorAll(boolean isAscendingOrder, int source) {
        String order = isAscendingOrder ? "ASC" : "DESC";
        // source is passed as a bound argument of the where call rather than joined into the
        // clause.
        return (List<AnchorItem>)getQueryHelper()
                .where("source=?", source)
                .orderBy("_id " + order)
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<AnchorItem> getAnchorByCid(boolean isAscendingOrder, int source, int cid) {
        String order = isAscendingOrder ? "ASC" : "DESC";
        // Both source and cid must match; the trailing space in the clause has no effect on the
        // query.
        return (List<AnchorItem>)getQueryHelper()
                .where("source=? and cid=? ", source, cid)
                .orderBy("_id " + order)
                .execute();
    }

    public void addItemData(AnchorItem accelerator) {
        mSQLiteDatabase.insert(mTableName, null, accelerator.getAsContentValues());
    }

    /**
     * Builds an item from seven raw values and inserts it without looking for a row with the same
     * anchorId and source.
     */
    public void add(String anchorId, String description, String review, int rating,
            String downloadId, int isNotified, String timestamp) {
        AnchorItem item = new AnchorItem(anchorId, description, review, rating, downloadId,
                isNotified, timestamp);
        addItemData(item);
    }

    public void saveItemData(AnchorItem accelerator) {
        // A null id means the item has no stored row yet, so it is inserted.
        if (accelerator.getId() == null) {
            addItemData(accelerator);
        } else {
            updateItemData(accelerator);
        }
    }

    public void updateItemData(AnchorItem accelerator) {
        // The id is joined into the clause as text; call this only for an item whose getId() is
        // non-null, as saveItemData does.
        mSQLiteDatabase.update(mTableName, accelerator.getAsContentValues(),
                "_id=" + accelerator.getId(), null);
    }

    public void removeAll() {
        getQueryHelper()
                .delete()
                .execute();
    }

    public void removeAnchor(String anchorId, int source) {
        getQueryHelper()
                .delete()
                .where("anchorId=? and source=? ", anchorId, source)
                .executeSingle();
    }

    public AnchorItem getItem(String anchorId, int source) {
        // Matches anchorId and source together, the same pair removeAnchor deletes by.
        AnchorItem item = (AnchorItem) getQueryHelper()
                .where("anchorId=? and source=? ", anchorId, source)
                .executeSingle();
        return item;
    }
}
