package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.game.common.database.schema.GameDbTable;

/**
 * One monthly history row. Unlike HistoryItem, the date is a String and the constructor takes
 * playTime, dataUsage, playCount in that order.
 */
public class HistoryMonthItem extends BaseItem{


    private String packageName = null;
    /**
     * A null date and -1 counters mean unset, and getAsContentValues leaves those columns out.
     */
    private String date = null;
    private long playCount = -1;
    private long playTime = -1;
    private long dataUsage = -1;

    public HistoryMonthItem() {

    }

    public HistoryMonthItem(String packageName, String date, long playTime, long dataUsage, long playCount) {
        this.packageName = packageName;
        this.date = date;
        this.playCount = playCount;
        this.playTime = playTime;
        this.dataUsage = dataUsage;
    }

    @Override
    public ContentValues getAsContentValues() {
        ContentValues v = new ContentValues();
        if (packageName != null) v.put(GameDbTable.HistoryMonthTable.COLUMN_PACKAGENAME.getColName(), packageName);
        // Only a null date is skipped; any non-null string, including an empty one, is written.
        if (date != null) v.put(GameDbTable.HistoryMonthTable.COLUMN_DATE.getColName(), date);
        if (playCount != -1) v.put(GameDbTable.HistoryMonthTable.COLUMN_PLAYCOUNT.getColName(), playCount);
        if (playTime != -1) v.put(GameDbTable.HistoryMonthTable.COLUMN_PLAYTIME.getColName(), playTime);
        if (dataUsage != -1) v.put(GameDbTable.HistoryMonthTable.COLUMN_DATAUSAGE.getColName(), dataUsage);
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
    public String getDate() {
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
        // Totals accumulate onto the current values, which must not still be -1. For example,
        // dataUsage 500 plus 250 gives 750.
        this.playTime += playTime;
        this.dataUsage += dataUsage;
        this.playCount += playCount;
    }

    @Override
    public void setDataFromCursor(Cursor c) {
        super.setDataFromCursor(c);
        
        packageName = (String) getDataFromCursor(c, GameDbTable.HistoryMonthTable.COLUMN_PACKAGENAME);
        // The date is read back as a String, matching what setDate and the constructor store.
        date = (String) getDataFromCursor(c, GameDbTable.HistoryMonthTable.COLUMN_DATE);
        playCount = (long) getDataFromCursor(c, GameDbTable.HistoryMonthTable.COLUMN_PLAYCOUNT);
        playTime = (long) getDataFromCursor(c, GameDbTable.HistoryMonthTable.COLUMN_PLAYTIME);
        dataUsage = (long) getDataFromCursor(c, GameDbTable.HistoryMonthTable.COLUMN_DATAUSAGE);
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
    public void setDate(String date) {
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
