/*
 * Opens the app's SQLite database at a fixed version and builds or migrates its tables. onCreate
 * runs the create statements for six tables. onUpgrade first clears all cached files, then applies
 * steps chosen by the old version. From version 3, storeData copies rows out of the old AppList,
 * GameInfo, History and HistoryMonth tables into ContentValues; the tables are dropped and the
 * schema recreated, and restoreData reinserts the rows. The getCursor helpers read a column by
 * name and, when the cursor lacks it, log and fall back to a default.
 */
package com.samsung.android.game.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.database.schema.GameDbTable;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "gamehome.db";
    private static final int DATABASE_VERSION = 8;

    public DatabaseHelper(Context context) {
        // Name and version are given as literals here. Raising the version runs onUpgrade on
        // existing databases, and lowering it runs onDowngrade.
        super(context, "gamehome.db", null, 8);
    }

    /**
     * Falls back to def only when the column is missing from the cursor. A present column holding
     * SQL NULL returns null even if def is not null.
     */
    private String getCursorString(Cursor cs, String cName, String def) {
        String out = def;
        int index = cs.getColumnIndex(cName);
        if (index == -1) {
            LogUtil.e("There is no column name : " + cName + " return default value " + (def == null ? "null" : def));
        } else {
            out = cs.getString(index);
        }

        return out;
    }

    /**
     * As with getCursorString, only a missing column yields def; a NULL value is left to
     * Cursor.getInt.
     */
    private int getCursorInt(Cursor cs, String cName, int def) {
        int out = def;
        int index = cs.getColumnIndex(cName);
        if (index == -1) {
            LogUtil.e("There is no column name : " + cName + " return default value " + def);
        } else {
            out = cs.getInt(index);
        }

        return out;
    }

    private long getCursorLong(Cursor cs, String cName, long def) {
        long out = def;
        int index = cs.getColumnIndex(cName);
        if (index == -1) {
            LogUtil.e("There is no column name : " + cName + " return default value " + def);
        } else {
            out = cs.getLong(index);
        }

        return out;
    }

    private byte[] getCursorBlob(Cursor cs, String cName, byte[] def) {
        byte[] out = def;
        int index = cs.getColumnIndex(cName);
        if (index == -1) {
            LogUtil.e("There is no column name : " + cName + " return default value " + (def == null ? "null" : (Object) def));
        } else {
            out = cs.getBlob(index);
        }

        return out;
    }

    /**
     * "Y" and "N" in any case map to true and false. Any other text is parsed as an integer and is
     * true only if it equals compairData. With compairData 1, "1" gives true and "0" gives false,
     * while "yes" throws NumberFormatException.
     */
    private boolean getBooleanValueFromStringData(String src, int compairData) {
        boolean result = false;
        if (src.equalsIgnoreCase("Y")) {
            result = true;
        } else if (src.equalsIgnoreCase("N")) {
            result = false;
        } else {
            int in = Integer.parseInt(src);
            if (in == compairData) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * The map must hold all four keys, as storeData always puts them, or a lookup returns null and
     * its loop throws. insert reports a failed row by returning -1 rather than throwing, so such a
     * row is dropped and the rest still commit.
     */
    private void restoreData(SQLiteDatabase db, HashMap<String, List<ContentValues>> data) {
        LogUtil.i("restorData table size : " + data.size());
        db.beginTransaction();
        List<ContentValues> list = data.get("HomeItem");
        for (ContentValues item : list) {
            db.insert("HomeItem", null, item);
        }

        list = data.get("GameInfo");
        for (ContentValues item : list) {
            db.insert("GameInfo", null, item);
        }

        list = data.get("History");
        for (ContentValues item : list) {
            db.insert("History", null, item);
        }

        list = data.get("history_month");
        for (ContentValues item : list) {
            db.insert("history_month", null, item);
        }
        // Marking success before endTransaction is what commits the inserts; without it they roll
        // back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Reads each old table into a list under the key restoreData expects. An SQLException in one
     * table is logged, and that list keeps whatever rows were added before it; the remaining
     * tables are still read.
     */
    private HashMap<String, List<ContentValues>> storeData(SQLiteDatabase db) {
        Cursor c = null;
        HashMap<String, List<ContentValues>> objects = new HashMap<>();

        //OLD HOME ITEMS
        List<ContentValues> homeList = new ArrayList<>();
        try {
            // Every column is read by name through the helpers, so a column absent from an older
            // schema takes its default instead of failing.
            c = db.query("AppList", null, null, null, null, null, null);
            LogUtil.i("storeHomeItem size : " + c.getCount());
            while (c.moveToNext()) {
                HomeItem item = new HomeItem();
                item.setPackageName(getCursorString(c, "packageName", ""));
                // Rows with forceExclusion = 1 are left out of the migrated home items entirely.
                if (getCursorInt(c, "forceExclusion", 0) == 1) {
                    LogUtil.i("pkg " + item.getPackageName() + " isForceExclusion skip");
                    continue;
                }
                item.setOrderId(getCursorInt(c, "orderId", 0));
                item.setTitle(getCursorString(c, "gameName", ""));
                item.setGameIconUrl(getCursorString(c, "gameIconUrl", ""));
                item.setStoreLink(getCursorString(c, "reserved1", ""));

                String itemType = getCursorString(c, "reserved4", "");
                // A reserved4 of one to nine digits, with an optional minus, is used directly as
                // the item type; the nine-digit cap keeps parseInt within int range. For example,
                // "2" gives type 2, while "" or "abc" go to the flag mapping below.
                if (itemType == null || !itemType.matches("-?\\d{1,9}")) {
                    // Mapping for an empty or non-numeric reserved4: a game (isGame defaults to 1)
                    // becomes 0, a promotion becomes 2, "add.app" becomes 3, and anything else 1.
                    boolean isGame = getCursorInt(c, "isGame", 1) == 1 ? true : false;
                    boolean isPromotion = getCursorInt(c, "promotion", 0) == 1 ? true : false;
                    if (isGame) {
                        item.setItemType(0);
                    } else if (isPromotion) {
                        item.setItemType(2);
                    } else {
                        if (item.getPackageName().equalsIgnoreCase("add.app")) {
                            item.setItemType(3);
                        } else {
                            item.setItemType(1);
                        }
                    }
                } else {
                    item.setItemType(Integer.parseInt(itemType));
                }

                // A null or empty reserved3 leaves the item's default dex support. "Y" or "1" sets
                // true, and a non-numeric value other than Y or N throws.
                String dexSupport = getCursorString(c, "reserved3", "");
                if (dexSupport != null && !dexSupport.isEmpty()) {
                    item.setDexSupport(getBooleanValueFromStringData(dexSupport, 1));
                }

                homeList.add(item.getAsContentValues());
                LogUtil.d("Stored Data : " + item.getAsContentValues().toString());
            }
        } catch (SQLException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        objects.put("HomeItem", homeList);

        //OLD GAME INFO
        List<ContentValues> gameInfoList = new ArrayList<>();
        try {
            c = db.query("GameInfo",
                    new String[]{"dataUsageAllTimes", "packageName",
                            "gameName", "genre", "installDate",
                            "lastPlayTime", "packageName", "playCount",
                            "reserved1"}, null, null, null, null, null);

            LogUtil.i("storeGameInfo size : " + c.getCount());
            while (c.moveToNext()) {
                GameInfoItem item = new GameInfoItem();
                item.setPackageName(getCursorString(c, "packageName", ""));
                item.setGameName(getCursorString(c, "gameName", ""));
                // Boolean.parseBoolean gives true only for "true" in any case, so a stored "1" or
                // "Y" migrates as false.
                String forceExclusion = getCursorString(c, "reserved1", "");
                if (forceExclusion != null && !forceExclusion.isEmpty()) {
                    item.setForceExclusion(Boolean.parseBoolean(forceExclusion));
                }
                item.setGenre(getCursorString(c, "genre", ""));
                item.setInstallDate(getCursorLong(c, "installDate", 0));
                item.setLastPlayTime(getCursorLong(c, "lastPlayTime", 0));

                // Both counts are read as text and parsed. A non-numeric value throws
                // NumberFormatException, which the SQLException handler does not catch, so it
                // leaves storeData after finally closes the cursor.
                String playCount = getCursorString(c, "playCount", "");
                if (playCount != null && !playCount.isEmpty()) {
                    item.setPlayCount(Long.parseLong(playCount));
                }
                String dataAllTimes = getCursorString(c, "dataUsageAllTimes", "");
                if (dataAllTimes != null && !dataAllTimes.isEmpty()) {
                    item.setDataUsageAllTimes(Long.parseLong(dataAllTimes));
                }

                gameInfoList.add(item.getAsContentValues());
                LogUtil.d("Stored Data : " + item.getAsContentValues().toString());
            }
        } catch (SQLException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        objects.put("GameInfo", gameInfoList);

        //HISTORY
        List<ContentValues> historyList = new ArrayList<>();
        try {
            c = db.query("History", null, null, null, null, null, null);
            if (c != null) {
                LogUtil.i("storeHistoryData size : " + c.getCount());
                while (c.moveToNext()) {
                    HistoryItem item = new HistoryItem();
                    item.setPackageName(getCursorString(c, "packageName", ""));
                    item.setDate(getCursorLong(c, "date", 0L));
                    item.setPlayCount(getCursorLong(c, "playCount", 0L));
                    item.setPlayTime(getCursorLong(c, "playtime", 0L));
                    item.setDataUsage(getCursorLong(c, "dataUsage", 0L));
                    historyList.add(item.getAsContentValues());
                    LogUtil.d("Stored Data : " + item.getAsContentValues().toString());
                }
            }
        } catch (SQLException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        objects.put("History", historyList);

        //HISTORY MONTH
        List<ContentValues> historyMonthList = new ArrayList<>();
        try {
            // Rows from the old HistoryMonth table are stored under the key history_month, the
            // table name restoreData inserts into.
            c = db.query("HistoryMonth", null, null, null, null, null, null);
            if (c != null) {
                LogUtil.i("storeHistoryMonthData size : " + c.getCount());
                while (c.moveToNext()) {
                    HistoryMonthItem item = new HistoryMonthItem();
                    item.setPackageName(getCursorString(c, "packageName", ""));
                    // Unlike History, where the date is a long, the month date is kept as a
                    // string.
                    item.setDate(getCursorString(c, "date", ""));
                    item.setPlayCount(getCursorLong(c, "playCount", 0L));
                    item.setPlayTime(getCursorLong(c, "playtime", 0L));
                    item.setDataUsage(getCursorLong(c, "dataUsage", 0L));
                    historyMonthList.add(item.getAsContentValues());
                    LogUtil.d("Stored Data : " + item.getAsContentValues().toString());
                }
            }
        } catch (SQLException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        objects.put("history_month", historyMonthList);

        return objects;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.i("onCreate db");
        db.execSQL(GameDbTable.SQL_CREATE_HOMEITEM);
        db.execSQL(GameDbTable.SQL_CREATE_GAMEINFO);
        db.execSQL(GameDbTable.SQL_CREATE_HISTORY);
        db.execSQL(GameDbTable.SQL_CREATE_HISTORY_MONTH);
        db.execSQL(GameDbTable.SQL_CREATE_ANCHORITEM);
        db.execSQL(GameDbTable.SQL_CREATE_ACCELERATORITEM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HashMap<String, List<ContentValues>> tmpStoreData;
        LogUtil.i("onUpgrade() oldVersion : " + oldVersion + " / newVersion : " + newVersion);
        // Runs on every version change, including downgrades routed through onDowngrade, before
        // any schema step.
        CacheManager.deleteFileAll();

        // Each older version falls through to the steps of the newer ones
        switch (oldVersion) {
            case 3:
                // Rows must be copied into memory before the DROPs below, since restoreData
                // reinserts from this copy. Old home rows come from AppList, and restoreData puts
                // them into HomeItem.
                tmpStoreData = storeData(db);
                db.execSQL("DROP TABLE IF EXISTS AppList");
                db.execSQL("DROP TABLE IF EXISTS GameInfo");
                db.execSQL("DROP TABLE IF EXISTS History");
                db.execSQL("DROP TABLE IF EXISTS HistoryMonth");
                onCreate(db);
                restoreData(db, tmpStoreData);
                return;
            // Case 3 returns above, since onCreate already built the full schema. The create
            // statements must tolerate tables that already exist.
            case 4:
                onCreate(db);
            case 5:
                // Reached by versions 4 and 5.
                db.execSQL(GameDbTable.SQL_ADD_COLUMN_GAMEPADSTATE_TO_HOMEITEMTABLE);
            case 6:
                // Reached by versions 4 through 6, which fall into this case from above.
                db.execSQL(GameDbTable.SQL_ADD_COLUMN_MINIGAME_EXTDATA);
                db.execSQL(GameDbTable.SQL_ADD_COLUMN_MINIGAME_RECOMMENDID);
            case 7:
                // Version 7 needs only the author package column added after the switch; versions
                // 4 to 6 also reach that line by falling through.
                break;
            default:
                // Any other old version, such as 1, 2, or one above 8 arriving through
                // onDowngrade, gets no schema change. Only the cache clearing above has happened.
                return;
        }
        db.execSQL(GameDbTable.SQL_ADD_COLUMN_AUTHOR_PACKAGE_NAME);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade uses the same version switch, so an oldVersion above 7 lands in the default
        // branch.
        onUpgrade(db, oldVersion, newVersion);
    }
}
