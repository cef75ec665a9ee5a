/*
 * Holds one game's row in memory and converts it both ways. setDataFromCursor fills the fields
 * from a query cursor after the base class reads the row id, and getAsContentValues builds the
 * values for an insert or an update. Because unset fields are left out of the values, an update
 * written from a partly filled item leaves those columns in the database as they were. The getters
 * and setters only move values, and getIconDrawable asks the PackageManager for the installed
 * app's icon.
 */
package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.common.database.schema.GameDbTable;

/**
 * One row of the GameInfo table: a game's package, name, genre and tags, and its play totals.
 * As in the other items, -1 and null mean unset, and getAsContentValues leaves such columns out.
 */
public class GameInfoItem extends BaseItem {

    private String packageName = null;
    private String gameName = null;
    /**
     * Has no unset state, so it is always written, and a new item stores false.
     */
    private boolean forceExclusion = false;
    private String genre = null;
    /** Comma separated tag list. */
    private String tag = null;
    /**
     * -1 marks the long columns as unset, so a real value of -1 can never be stored through
     * getAsContentValues.
     */
    private long installDate = -1;
    private long lastPlayTime = -1;
    private long playCount = -1;
    private long dataUsageAllTimes = -1;

    public GameInfoItem() {
    }

    @Override
    public ContentValues getAsContentValues() {
        ContentValues v = new ContentValues();
        if (packageName != null) v.put(GameDbTable.GameInfoTable.COLUMN_PACKAGENAME.getColName(), packageName);
        if (gameName != null) v.put(GameDbTable.GameInfoTable.COLUMN_GAMENAME.getColName(), gameName);
        // Written unconditionally, so an update from a freshly made item resets this column to
        // false.
        v.put(GameDbTable.GameInfoTable.COLUMN_FORCEEXCLUSION.getColName(), forceExclusion);
        if (genre != null) v.put(GameDbTable.GameInfoTable.COLUMN_GENRE.getColName(), genre);
        if (tag != null) v.put(GameDbTable.GameInfoTable.COLUMN_TAG.getColName(), tag);
        // For example, an installDate of 0 is written, while -1 is skipped and the column keeps
        // its old or default value.
        if (installDate != -1) v.put(GameDbTable.GameInfoTable.COLUMN_INSTALLDATE.getColName(), installDate);
        if (lastPlayTime != -1) v.put(GameDbTable.GameInfoTable.COLUMN_LASTPLAYTIME.getColName(), lastPlayTime);
        if (playCount != -1) v.put(GameDbTable.GameInfoTable.COLUMN_PLAYCOUNT.getColName(), playCount);
        if (dataUsageAllTimes != -1) v.put(GameDbTable.GameInfoTable.COLUMN_DATAUSAGEALLTIMES.getColName(), dataUsageAllTimes);
        return v;
    }

    @Override
    public void setDataFromCursor(Cursor c) {
        // Must run first so the row id is set; a null from getDataFromCursor would throw
        // NullPointerException on the unboxing casts to boolean and long below.
        super.setDataFromCursor(c);
        packageName = (String) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_PACKAGENAME);
        gameName = (String) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_GAMENAME);
        forceExclusion = (boolean) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_FORCEEXCLUSION);
        genre = (String) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_GENRE);
        tag = (String) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_TAG);
        installDate = (long) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_INSTALLDATE);
        lastPlayTime = (long) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_LASTPLAYTIME);
        playCount = (long) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_PLAYCOUNT);
        dataUsageAllTimes = (long) getDataFromCursor(c, GameDbTable.GameInfoTable.COLUMN_DATAUSAGEALLTIMES);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The installed game's icon, or null when the package is not installed.
     */
    public Drawable getIconDrawable(Context context) {
        try {
            // Looks up the stored package name, so the item must have one set; the check is
            // against currently installed packages, not the database.
            return context.getPackageManager().getApplicationIcon(getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean isForceExclusion() {
        return forceExclusion;
    }

    public void setForceExclusion(boolean forceExclusion) {
        this.forceExclusion = forceExclusion;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getInstallDate() {
        return installDate;
    }

    public void setInstallDate(long installDate) {
        this.installDate = installDate;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getDataUsageAllTimes() {
        return dataUsageAllTimes;
    }

    public void setDataUsageAllTimes(long dataUsageAllTimes) {
        this.dataUsageAllTimes = dataUsageAllTimes;
    }
}
