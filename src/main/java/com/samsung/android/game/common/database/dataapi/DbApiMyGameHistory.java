package com.samsung.android.game.common.database.dataapi;

import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DAO class for the daily play History table: one row a game and a day (date in milliseconds), with
 * that day's play count, play time and data usage.
 */
public class DbApiMyGameHistory extends DbApiCommon {

    public DbApiMyGameHistory(SQLiteOpenHelper sqlHelper, String dbName, Class<? extends BaseItem> itemClass) {
        super(sqlHelper, dbName, itemClass);
    }

    /**
     * Records one play session of duration on the day historyDateTime: it is added to that day's
     * row of the package, or starts it.
     */
    public void add(String packageName, long startTime, long endTime, long historyDateTime, long duration) {
        HistoryItem item = (HistoryItem) getQueryHelper()
                .where("packageName = ? and date = ?", packageName, historyDateTime)
                .executeSingle();
        if (item == null) {
            mSQLiteDatabase.insert(mTableName, null,
                    new HistoryItem(packageName, historyDateTime, 1, duration, 0).getAsContentValues());
        } else {
            item.makeSumData(duration, 0, 1);
            update(item);
        }
    }

    /**
     * The rows of the last week (PERIOD_WEEK), the last 30 days (PERIOD_MONTH) or all rows
     * (PERIOD_ALL), of one package or, for a null package name, of all packages.
     */
    public List<HistoryItem> getHistoryByPeriod(int periodType, String packageName) {
        long from = 0;
        if (periodType == HistoryItem.PERIOD_WEEK) {
            from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        } else if (periodType == HistoryItem.PERIOD_MONTH) {
            from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30);
        }
        if (packageName == null) {
            return getQueryHelper().where("date >= ?", from).orderBy("date ASC").execute();
        }
        return getQueryHelper().where("packageName = ? and date >= ?", packageName, from)
                .orderBy("date ASC").execute();
    }

    public List<HistoryItem> getItemList() {
        return getQueryHelper().orderBy("date ASC").execute();
    }

    public List<HistoryItem> getItemListByDate(long date) {
        return getQueryHelper().where("date = ?", date).execute();
    }

    public void removeAll() {
        getQueryHelper().delete().execute();
    }

    public void removeHistory(String packageName) {
        getQueryHelper().delete().where("packageName = ?", packageName).execute();
    }

    /** Deletes the rows older than periodDate days. */
    public void removeUselessHistorys(int periodDate) {
        long from = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(periodDate);
        getQueryHelper().delete().where("date < ?", from).execute();
    }

    /**
     * A null id means an insert. Any non-null id overwrites the row whose _id equals it.
     */
    public void saveItemData(HistoryItem targetData) {
        if (targetData.getId() == null) {
            mSQLiteDatabase.insert(mTableName, null, targetData.getAsContentValues());
        } else {
            update(targetData);
        }
    }

    private void update(HistoryItem itemData) {
        mSQLiteDatabase.update(mTableName, itemData.getAsContentValues(), "_id" + "=" + itemData.getId(), null);
    }
}
