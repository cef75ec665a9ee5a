/*
 * Defines the current schema. Each nested holder names a table and lists its columns as
 * DbColumnItem objects, and static initializer blocks at the end of the class join those columns
 * into CREATE TABLE IF NOT EXISTS statements. Every created table gets an auto-incrementing _ID
 * primary key ahead of its listed columns. Alongside these are DROP TABLE IF EXISTS statements and
 * ALTER TABLE ... ADD COLUMN statements that add single columns to an existing HomeItem or Anchor
 * table. All statements are computed once, when the class is initialized, and exposed as public
 * constants.
 */
package com.samsung.android.game.common.database.schema;


import android.provider.BaseColumns;

public class GameDbTable {

    /**
     * This is a blank final assigned in the first static block below; Java requires exactly one
     * assignment before class initialization ends, so every SQL_CREATE_ constant declared this way
     * needs its block.
     */
    public static final String SQL_CREATE_HOMEITEM;

    /**
     * Adding a field here does not add a column to the table: it must also be appended in the
     * HomeItem static block. Since CREATE TABLE IF NOT EXISTS does nothing when the table exists,
     * an existing table only gains it through an ALTER TABLE statement like the SQL_ADD_COLUMN_
     * ones.
     */
    public static class HomeItemTable implements BaseColumns {
        public static final String TABLE_NAME = "HomeItem";
        public static final DbColumnItem COLUMN_PACKAGENAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_ORDERID = new DbColumnItem("orderId",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_TITLE = new DbColumnItem("title",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_GAMEICONURL = new DbColumnItem("gameIconUrl",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_STORELINK = new DbColumnItem("storeLink",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_ITEMTYPE = new DbColumnItem("itemType",
                DbColumnItem.ItemType.COL_TYPE_INTEGER);
        public static final DbColumnItem COLUMN_DEXSUPPORT =
                new DbColumnItem("dexSupport", DbColumnItem.ItemType.COL_TYPE_INTEGER);
        public static final DbColumnItem COLUMN_GAMEPADSTATE =
                new DbColumnItem("gamePadState", DbColumnItem.ItemType.COL_TYPE_INTEGER);
        /**
         * extData and recommendID are part of the CREATE statement and also have their own ADD
         * COLUMN statements below, which bring a HomeItem table lacking them up to the same set of
         * columns.
         */
        public static final DbColumnItem COLUMN_MINIGAME_EXTDATA =
                new DbColumnItem("extData", DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_MINIGAME_RECOMMENDID =
                new DbColumnItem("recommendID", DbColumnItem.ItemType.COL_TYPE_STRING);
    }

    /**
     * COMMA_SEP is a compile-time constant, so its uses in the static blocks are inlined and do
     * not depend on the order in which fields are initialized.
     */
    private static final String COMMA_SEP = ",";

    /**
     * Unlike the other ADD COLUMN statements, this one ends with a DEFAULT of 1, so rows already
     * in HomeItem read 1 for gamePadState rather than NULL.
     */
    public static final String SQL_ADD_COLUMN_GAMEPADSTATE_TO_HOMEITEMTABLE =
            "ALTER TABLE " + HomeItemTable.TABLE_NAME + " ADD COLUMN " + HomeItemTable.COLUMN_GAMEPADSTATE.getMakeColumnStr() + " INTEGER DEFAULT 1;";

    public static final String SQL_DELETE_HOMEITEM =
            "DROP TABLE IF EXISTS " + HomeItemTable.TABLE_NAME;

    /**
     * Without a DEFAULT clause, rows that exist when these two columns are added hold NULL in
     * them.
     */
    public static final String SQL_ADD_COLUMN_MINIGAME_EXTDATA =
            "ALTER TABLE " + HomeItemTable.TABLE_NAME + " ADD COLUMN "
                    + HomeItemTable.COLUMN_MINIGAME_EXTDATA.getMakeColumnStr();

    public static final String SQL_ADD_COLUMN_MINIGAME_RECOMMENDID =
            "ALTER TABLE " + HomeItemTable.TABLE_NAME + " ADD COLUMN "
                    + HomeItemTable.COLUMN_MINIGAME_RECOMMENDID.getMakeColumnStr();

    public static final String SQL_CREATE_GAMEINFO;

    /**
     * GameInfoTable shares the table name GameInfo with ExGameDbTable.GameInfo but defines a
     * different column set. A GameInfo table left from that schema is not altered by
     * SQL_CREATE_GAMEINFO; only dropping it first gives the columns listed here.
     */
    public static class GameInfoTable implements BaseColumns {
        public static final String TABLE_NAME = "GameInfo";
        public static final DbColumnItem COLUMN_PACKAGENAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_GAMENAME = new DbColumnItem("gameName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        /**
         * COL_TYPE_BOOLEAN becomes the declared type BOOL, which under SQLite's affinity rules
         * gets NUMERIC affinity.
         */
        public static final DbColumnItem COLUMN_FORCEEXCLUSION =
                new DbColumnItem("forceExclusion", DbColumnItem.ItemType.COL_TYPE_BOOLEAN);
        public static final DbColumnItem COLUMN_ICONDATA = new DbColumnItem("iconData",
                DbColumnItem.ItemType.COL_TYPE_BLOB);
        public static final DbColumnItem COLUMN_GENRE = new DbColumnItem("genre",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_TAG = new DbColumnItem("tag",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_INSTALLDATE = new DbColumnItem("installDate",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_LASTPLAYTIME = new DbColumnItem("lastPlayTime",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_PLAYCOUNT = new DbColumnItem("playCount",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_DATAUSAGEALLTIMES =
                new DbColumnItem("dataUsageAllTimes", DbColumnItem.ItemType.COL_TYPE_LONG);
    }

    public static final String SQL_DELETE_GAMEINFO =
            "DROP TABLE IF EXISTS " + GameInfoTable.TABLE_NAME;

    public static final String SQL_CREATE_HISTORY;

    public static class HistoryTable implements BaseColumns {
        public static final String TABLE_NAME = "History";
        public static final DbColumnItem COLUMN_PACKAGENAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        /**
         * date is declared INTEGER here (COL_TYPE_LONG), while HistoryMonthTable declares its date
         * as TEXT, so values written to the two date columns are converted under different
         * affinities.
         */
        public static final DbColumnItem COLUMN_DATE = new DbColumnItem("date",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_PLAYCOUNT = new DbColumnItem("playCount",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_PLAYTIME = new DbColumnItem("playtime",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_DATAUSAGE = new DbColumnItem("dataUsage",
                DbColumnItem.ItemType.COL_TYPE_LONG);
    }

    public static final String SQL_DELETE_HISTORY =
            "DROP TABLE IF EXISTS " + HistoryTable.TABLE_NAME;

    public static final String SQL_CREATE_HISTORY_MONTH;

    public static class HistoryMonthTable implements BaseColumns {
        /**
         * Apart from this table name and a TEXT date, its columns mirror HistoryTable.
         */
        public static final String TABLE_NAME = "history_month";
        public static final DbColumnItem COLUMN_PACKAGENAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_DATE = new DbColumnItem("date",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_PLAYCOUNT = new DbColumnItem("playcount",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_PLAYTIME = new DbColumnItem("playtime",
                DbColumnItem.ItemType.COL_TYPE_LONG);
        public static final DbColumnItem COLUMN_DATAUSAGE = new DbColumnItem("datausage",
                DbColumnItem.ItemType.COL_TYPE_LONG);
    }

    public static final String SQL_DELETE_HISTORY_MONTH =
            "DROP TABLE IF EXISTS " + HistoryMonthTable.TABLE_NAME;

    public static final String SQL_CREATE_ANCHORITEM;

    /**
     * This adds the packageName column that SQL_CREATE_ANCHORITEM already includes, so it only
     * succeeds on an Anchor table lacking that column. On a table created from
     * SQL_CREATE_ANCHORITEM, SQLite rejects it as a duplicate column name.
     */
    public static final String SQL_ADD_COLUMN_AUTHOR_PACKAGE_NAME;

    public static class AnchorTable implements BaseColumns {
        public static final String TABLE_NAME = "Anchor";
        public static final DbColumnItem COLUMN_ANCHORID = new DbColumnItem("anchorId",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_NICKNAME = new DbColumnItem("nickname",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_ANCHORTHUMB = new DbColumnItem("anchorThumb",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_SOURCE = new DbColumnItem("source",
                DbColumnItem.ItemType.COL_TYPE_INTEGER);
        public static final DbColumnItem COLUMN_LIVERUL = new DbColumnItem("liveUrl",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_CID = new DbColumnItem("cid",
                DbColumnItem.ItemType.COL_TYPE_INTEGER);
        public static final DbColumnItem COLUMN_PACKAGE_NAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
    }

    public static final String SQL_DELETE_ANCHORITEM =
            "DROP TABLE IF EXISTS " + AnchorTable.TABLE_NAME;

    public static final String SQL_CREATE_ACCELERATORITEM;

    public static class AcceleratorTabel implements BaseColumns {
        public static final String TABLE_NAME = "Accelerator";
        public static final DbColumnItem COLUMN_PACKAGENAME = new DbColumnItem("packageName",
                DbColumnItem.ItemType.COL_TYPE_STRING);
        public static final DbColumnItem COLUMN_SWITCH = new DbColumnItem("switch",
                DbColumnItem.ItemType.COL_TYPE_BOOLEAN);
    }

    public static final String SQL_DELETE_ACCELERATORITEM =
            "DROP TABLE IF EXISTS " + AcceleratorTabel.TABLE_NAME;

    static {
        // Static blocks run in textual order after the field initializers above them. Each block
        // starts with the table name and the BaseColumns _ID column declared INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                HomeItemTable.TABLE_NAME + " (" + HomeItemTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        // With the items above, this yields "CREATE TABLE IF NOT EXISTS HomeItem (_id INTEGER
        // PRIMARY KEY AUTOINCREMENT,packageName TEXT,orderId INTEGER,title TEXT,...", with no
        // space after each comma.
        sb.append(HomeItemTable.COLUMN_PACKAGENAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_ORDERID.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_TITLE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_GAMEICONURL.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_STORELINK.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_ITEMTYPE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_DEXSUPPORT.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_GAMEPADSTATE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HomeItemTable.COLUMN_MINIGAME_EXTDATA.getMakeColumnStr()).append(COMMA_SEP);
        // The last column is followed by " )" instead of a comma, because SQLite rejects a
        // trailing comma before the closing parenthesis; a new column has to be appended before
        // this line, with COMMA_SEP.
        sb.append(HomeItemTable.COLUMN_MINIGAME_RECOMMENDID.getMakeColumnStr()).append(" )");
        SQL_CREATE_HOMEITEM = sb.toString();
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                GameInfoTable.TABLE_NAME + " (" + GameInfoTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append(GameInfoTable.COLUMN_PACKAGENAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_GAMENAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_FORCEEXCLUSION.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_ICONDATA.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_GENRE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_TAG.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_INSTALLDATE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_LASTPLAYTIME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(GameInfoTable.COLUMN_PLAYCOUNT.getMakeColumnStr()).append(COMMA_SEP);
        // Ten columns follow _ID. The order of these appends fixes the column order of the new
        // table, and with it the column indices that a cursor over SELECT * sees.
        sb.append(GameInfoTable.COLUMN_DATAUSAGEALLTIMES.getMakeColumnStr()).append(" )");
        SQL_CREATE_GAMEINFO = sb.toString();
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                HistoryTable.TABLE_NAME + " (" + HistoryTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append(HistoryTable.COLUMN_PACKAGENAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryTable.COLUMN_DATE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryTable.COLUMN_PLAYCOUNT.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryTable.COLUMN_PLAYTIME.getMakeColumnStr()).append(COMMA_SEP);
        // Result: "CREATE TABLE IF NOT EXISTS History (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,packageName TEXT,date INTEGER,playCount INTEGER,playtime INTEGER,dataUsage
        // INTEGER )".
        sb.append(HistoryTable.COLUMN_DATAUSAGE.getMakeColumnStr()).append(" )");
        SQL_CREATE_HISTORY = sb.toString();
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                HistoryMonthTable.TABLE_NAME + " (" + HistoryMonthTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append(HistoryMonthTable.COLUMN_PACKAGENAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryMonthTable.COLUMN_DATE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryMonthTable.COLUMN_PLAYCOUNT.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryMonthTable.COLUMN_PLAYTIME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(HistoryMonthTable.COLUMN_DATAUSAGE.getMakeColumnStr()).append(" )");
        SQL_CREATE_HISTORY_MONTH = sb.toString();
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                AnchorTable.TABLE_NAME + " (" + AnchorTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append(AnchorTable.COLUMN_ANCHORID.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(AnchorTable.COLUMN_NICKNAME.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(AnchorTable.COLUMN_ANCHORTHUMB.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(AnchorTable.COLUMN_SOURCE.getMakeColumnStr()).append(COMMA_SEP);
        sb.append(AnchorTable.COLUMN_LIVERUL.getMakeColumnStr()).append(COMMA_SEP);
        // The plain "," literal is the same separator as COMMA_SEP.
        sb.append(AnchorTable.COLUMN_CID.getMakeColumnStr()).append(",");
        // packageName is the last column of the created Anchor table, the same fragment that
        // SQL_ADD_COLUMN_AUTHOR_PACKAGE_NAME adds by ALTER TABLE.
        sb.append(AnchorTable.COLUMN_PACKAGE_NAME.getMakeColumnStr()).append(" )");

        SQL_CREATE_ANCHORITEM = sb.toString();
    }

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS " +
                AcceleratorTabel.TABLE_NAME + " (" + AcceleratorTabel._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append(AcceleratorTabel.COLUMN_PACKAGENAME.getMakeColumnStr()).append(COMMA_SEP);
        // Gives "CREATE TABLE IF NOT EXISTS Accelerator (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,packageName TEXT,switch BOOL )".
        sb.append(AcceleratorTabel.COLUMN_SWITCH.getMakeColumnStr()).append(" )");

        SQL_CREATE_ACCELERATORITEM = sb.toString();
    }

    static {
        // Being a blank final, this field gets its single assignment here; the result is "ALTER
        // TABLE Anchor ADD COLUMN packageName TEXT".
        SQL_ADD_COLUMN_AUTHOR_PACKAGE_NAME = "ALTER TABLE " + AnchorTable.TABLE_NAME
                + " ADD COLUMN " + AnchorTable.COLUMN_PACKAGE_NAME.getMakeColumnStr();
    }
}
