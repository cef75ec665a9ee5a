/*
 * Stores and reads monthly play history rows, each holding a package name, a date string, play
 * time, data usage and play count. Inserts and updates go straight to the inherited database
 * handle with the item's ContentValues. Reads and deletes are built through the inherited query
 * helper. saveItemData chooses between insert and update by whether the item already carries an
 * id.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem;

import java.util.List;

/**
 * DAO class for History Month Database 
 */
public class DbApiMyGameHistoryMonth extends DbApiCommon {

    public DbApiMyGameHistoryMonth(SQLiteOpenHelper sqlHelper, String dbName, Class<? extends BaseItem> itemClass) {
        super(sqlHelper, dbName, itemClass);
    }

    public void add(String packageName, String date, long playTime, long dataUsage, long playCount) {
        add(new HistoryMonthItem(packageName, date, playTime, dataUsage, playCount));
    }

    public void add(HistoryMonthItem itemData) {
        mSQLiteDatabase.insert(mTableName, null, itemData.getAsContentValues());
    }
    
    public List<HistoryMonthItem> getHistoryAll(boolean isAsc){
        String orderBy = isAsc ? "ASC" : "DESC";
        // The date column holds strings, so this sorts by text order, not by numeric date.
        return getQueryHelper().orderBy("date " + orderBy)
                .execute();
    }

    /**
     * Only rows matching both the package name and the date are returned, and the single result is
     * cast to HistoryMonthItem.
     */
    public HistoryMonthItem getHistoryByPacakgeNameWithDate(String pkgName, String date) {
        return (HistoryMonthItem) getQueryHelper().where("packageName = ? and date = ?", pkgName, date)
                .executeSingle();
    }

    public List<HistoryMonthItem> getHistoryByPackageName(String pkgName, boolean isAsc) {
        String orderBy = isAsc ? "ASC" : "DESC";
        return getQueryHelper().where("packageName = ?", pkgName).orderBy("date " + orderBy)
                .execute();
    }
    
    public List<HistoryMonthItem> getItemRows() {
        return getQueryHelper().execute();
    }
    public void removeAll() {
        // With no where clause, this deletes every row in the table.
        getQueryHelper().delete().execute();
    }

    public void removeHistory(String packageName) {
        getQueryHelper().delete().where("packageName = ?", packageName).execute();
    }

    public void saveItemData(HistoryMonthItem targetData) {
        // An item with no id has not been stored yet, so it becomes a new row. An item with an id
        // overwrites the row with that _id.
        if(targetData.getId() == null) {
            add(targetData);
        } else {
            update(targetData);
        }
    }

    public void update(HistoryMonthItem itemData) {
        // getAsContentValues skips fields still at -1 or null, so this update leaves those columns
        // unchanged.
        mSQLiteDatabase.update(mTableName, itemData.getAsContentValues(), "_id" + "=" + itemData.getId(), null);
    }

	
}
