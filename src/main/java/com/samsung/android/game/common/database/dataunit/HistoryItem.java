package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.game.common.database.schema.GameDbTable;

/**
 *  History used for cycle management
 */
public class HistoryItem extends BaseItem{

    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_ALL = 2;

    private String packageName = null;
    /**
     * -1 in any numeric field means unset, and getAsContentValues omits that column. A real value
     * of -1 can never be stored.
     */
    private long date = -1;
    private long playCount = -1;
    private long playTime = -1;
    private long dataUsage = -1;

    public HistoryItem() {

    }

    /**
     * Here playCount comes before playTime. HistoryMonthItem takes playTime first, so mixing the
     * two up silently swaps the counts.
     */
    public HistoryItem(String packageName, long date, long playCount, long playTime, long dataUsage) {
        this.packageName = packageName;
        this.date = date;
        this.playCount = playCount;
        this.playTime = playTime;
        this.dataUsage = dataUsage;
    }

    @Override
    public ContentValues getAsContentValues() {
        ContentValues v = new ContentValues();
        if (packageName != null) v.put(GameDbTable.HistoryTable.COLUMN_PACKAGENAME.getColName(), packageName);
        // The date is a long here but a String in HistoryMonthItem, so rows of the two tables
        // cannot share date values directly.
        if (date != -1) v.put(GameDbTable.HistoryTable.COLUMN_DATE.getColName(), date);
        if (playCount != -1) v.put(GameDbTable.HistoryTable.COLUMN_PLAYCOUNT.getColName(), playCount);
        if (playTime != -1) v.put(GameDbTable.HistoryTable.COLUMN_PLAYTIME.getColName(), playTime);
        if (dataUsage != -1) v.put(GameDbTable.HistoryTable.COLUMN_DATAUSAGE.getColName(), dataUsage);
        return v;
    }

    /**
     * Returns the traffic consumed by the history.
     * @return dataUsage
     */
    public long getDataUsage() {
        return dataUsage;
    }

    /**
     * Return DATE
     * @return date
     */
    public long getDate() {
        return date;
    }

    /**
     * Returns the package name
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the number of times this history was played.
     * @return playCount
     */
    public long getPlayCount() {
        return playCount;
    }

    /**
     * Returns the time consumed by the history
     * @return playTime
     */
    public long getPlayTime() {
        return playTime;
    }

    /**
     * Total data are added.
     * @param playTime
     * @param dataUsage
     * @param playCount
     */
    public void makeSumData(long playTime, long dataUsage, long playCount) {
        // This adds to the current values, so the fields must already hold real totals and not the
        // -1 marker. For example, playTime 120 plus 30 gives 150. Long overflow wraps around
        // silently.
        this.playTime += playTime;
        this.dataUsage += dataUsage;
        this.playCount += playCount;
    }

    @Override
    public void setDataFromCursor(Cursor c) {
        super.setDataFromCursor(c);
        packageName = (String) getDataFromCursor(c, GameDbTable.HistoryTable.COLUMN_PACKAGENAME);
        // The long casts unbox, so a null from the cursor helper would throw NullPointerException.
        date = (long) getDataFromCursor(c, GameDbTable.HistoryTable.COLUMN_DATE);
        playCount = (long) getDataFromCursor(c, GameDbTable.HistoryTable.COLUMN_PLAYCOUNT);
        playTime = (long) getDataFromCursor(c, GameDbTable.HistoryTable.COLUMN_PLAYTIME);
        dataUsage = (long) getDataFromCursor(c, GameDbTable.HistoryTable.COLUMN_DATAUSAGE);
    }

    /**
     * Set the traffic consumed by the history.
     * @param dataUsage
     */
    public void setDataUsage(long dataUsage) {
        this.dataUsage = dataUsage;
    }

    /**
     * Set DATE
     * @param date
     */
    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Set the package name
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set the number of times this history was played.
     * @param conutplay
     */
    public void setPlayCount(long conutplay) {
        this.playCount = conutplay;
    }

    /**
     * Set the time consumed by the history.
     * @param playTime
     */
    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

}
