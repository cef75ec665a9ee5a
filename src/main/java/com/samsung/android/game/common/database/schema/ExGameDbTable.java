/*
 * Holds the table and column names of an older schema as string constants, one nested holder per
 * table, together with DROP TABLE IF EXISTS statements for those four tables. Unlike GameDbTable,
 * it builds no CREATE statements, so the only SQL produced here removes tables. Each holder also
 * inherits the BaseColumns _ID constant, which sits beside the separate "Id" name that each holder
 * defines.
 */
package com.samsung.android.game.common.database.schema;

import android.provider.BaseColumns;

public class ExGameDbTable {

    /**
     * GameInfo uses the same table name as GameDbTable.GameInfoTable, so SQL_DELETE_GAMEINFO here
     * and there drop the same table. The column names listed here, such as the week, month and
     * all-time usage figures and reserved1 to reserved5, are only partly shared with that class.
     */
    public static class GameInfo implements BaseColumns {
        public static final String TABLE_NAME = "GameInfo";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_PACKAGENAME = "packageName";
        public static final String COLUMN_NAME_GAMENAME = "gameName";
        public static final String COLUMN_NAME_GENRE = "genre";
        public static final String COLUMN_NAME_ICONDATA = "iconData";
        public static final String COLUMN_NAME_PLAYCOUNT = "playCount";
        public static final String COLUMN_NAME_PLAYALLTIMES = "playTimeAllTimes";
        public static final String COLUMN_NAME_PLAYTIMEMONTH = "playTimeMonth";
        public static final String COLUMN_NAME_PLAYTIMEWEEK = "playTimeWeek";
        public static final String COLUMN_NAME_DATAUSAGEMONTH = "dataUsageMonth";
        public static final String COLUMN_NAME_DATAUSAGEALLTIMES = "dataUsageAllTimes";
        public static final String COLUMN_NAME_DATAUSAGEWEEK = "dataUsageWeek";
        public static final String COLUMN_NAME_BATTERYUSAGEMONTH = "batteryUsageMonth";
        public static final String COLUMN_NAME_BATTERYUSAGEALLTIMES = "batteryUsageAllTimes";
        public static final String COLUMN_NAME_BATTERYUSAGEWEEK = "batteryUsageWeek";
        public static final String COLUMN_NAME_LASTPLAYTIME = "lastPlayTime";
        public static final String COLUMN_NAME_INSTALLDATE = "installDate";
        public static final String COLUMN_NAME_RESERVED1 = "reserved1";
        public static final String COLUMN_NAME_RESERVED2 = "reserved2";
        public static final String COLUMN_NAME_RESERVED3 = "reserved3";
        public static final String COLUMN_NAME_RESERVED4 = "reserved4";
        public static final String COLUMN_NAME_RESERVED5 = "reserved5";
    }

    /**
     * History shares its table name with GameDbTable.HistoryTable; besides the columns that class
     * creates, it also names powerUsage.
     */
    public static class History implements BaseColumns {
        public static final String TABLE_NAME = "History";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_PLAYCOUNT = "playCount";
        public static final String COLUMN_NAME_PLAYTIME = "playtime";
        public static final String COLUMN_NAME_POWERUSAGE = "powerUsage";
        public static final String COLUMN_NAME_PACKAGENAME = "packageName";
        public static final String COLUMN_NAME_DATAUSAGE = "dataUsage";
    }

    /**
     * The table name "HistoryMonth" differs from the "history_month" used by
     * GameDbTable.HistoryMonthTable, so SQL_DELETE_HISTORY_MONTH in the two classes targets
     * different tables.
     */
    public static class HistoryMonth implements BaseColumns {
        public static final String TABLE_NAME = "HistoryMonth";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_PLAYCOUNT = "playCount";
        public static final String COLUMN_NAME_PLAYTIME = "playtime";
        public static final String COLUMN_NAME_PACKAGENAME = "packageName";
        public static final String COLUMN_NAME_POWERUSAGE = "powerUsage";
        public static final String COLUMN_NAME_DATAUSAGE = "dataUsage";
    }

    /**
     * AppList has no counterpart in GameDbTable. Some names, such as packageName, orderId and
     * gameIconUrl, match HomeItemTable columns there, but forceExclusion, backcircle, isGame,
     * special and promotion do not appear in HomeItemTable.
     */
    public static class AppList implements BaseColumns {
        public static final String TABLE_NAME = "AppList";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_PACKAGENAME = "packageName";
        public static final String COLUMN_NAME_GAMENAME = "gameName";
        public static final String COLUMN_NAME_FORCEEXCLUSION = "forceExclusion";
        public static final String COLUMN_NAME_BACKCIRCLE = "backcircle";
        public static final String COLUMN_NAME_ORDERID = "orderId";
        public static final String COLUMN_NAME_GAMEICONURL = "gameIconUrl";
        public static final String COLUMN_NAME_IS_GAME = "isGame";
        public static final String COLUMN_NAME_SPECIAL = "special";
        public static final String COLUMN_NAME_PROMOTION = "promotion";
        public static final String COLUMN_NAME_RESERVED1 = "reserved1";
        public static final String COLUMN_NAME_RESERVED2 = "reserved2";
        public static final String COLUMN_NAME_RESERVED3 = "reserved3";
        public static final String COLUMN_NAME_RESERVED4 = "reserved4";
        public static final String COLUMN_NAME_RESERVED5 = "reserved5";
    }

    /**
     * IF EXISTS lets each drop run without error whether or not the table is present, so the four
     * statements can run in any order and more than once.
     */
    public static final String SQL_DELETE_GAMEINFO =
            "DROP TABLE IF EXISTS " + GameInfo.TABLE_NAME;

    public static final String SQL_DELETE_HISTORY =
            "DROP TABLE IF EXISTS " + History.TABLE_NAME;

    public static final String SQL_DELETE_HISTORY_MONTH =
            "DROP TABLE IF EXISTS " + HistoryMonth.TABLE_NAME;

    public static final String SQL_DELETE_APPLIST =
            "DROP TABLE IF EXISTS " + AppList.TABLE_NAME;
}
