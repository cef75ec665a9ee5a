/*
 * A single shared access point to one SQLite database. initialize(Context) opens a writable
 * database through DatabaseHelper and builds six table API objects that share that helper; the
 * instance methods then pass each read, add, save and remove call to the matching object. The
 * singleton, the open database handle and the initialized flag are static, so every caller sees
 * the same state. initialize must run before any instance method, because until then the API
 * fields are null and each call would throw NullPointerException. dispose closes the helper and
 * clears the flag, so a later initialize builds everything again.
 */
package com.samsung.android.game.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataapi.DbApiGameInfo;
import com.samsung.android.game.common.database.dataapi.DbApiHomeItem;
import com.samsung.android.game.common.database.dataapi.DbApiMyAccelerator;
import com.samsung.android.game.common.database.dataapi.DbApiMyAnchor;
import com.samsung.android.game.common.database.dataapi.DbApiMyGameHistory;
import com.samsung.android.game.common.database.dataapi.DbApiMyGameHistoryMonth;
import com.samsung.android.game.common.database.dataapi.DbApiSchema;
import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseManager {

    /**
     * Created eagerly when the class loads; getInstance always returns this same object, and
     * initialize fills in its fields.
     */
    private static DatabaseManager sDatabaseManager = new DatabaseManager();
    /**
     * Set only by initialize; the transaction methods check it and do nothing while it is still
     * null.
     */
    private static SQLiteDatabase mSQLiteDatabase = null;
    /**
     * Lets initialize return early on repeat calls; dispose sets it back to false so the next
     * initialize rebuilds the helper and the API objects.
     */
    private static boolean sIsInitialized = false;

    /**
     * One helper shared by all six table API objects; it is null before initialize, after a failed
     * open, and after dispose.
     */
    private DatabaseHelper mDbHelper = null;
    private DbApiHomeItem dbApiHomeItem;
    private DbApiGameInfo dbApiGameInfo;
    private DbApiMyGameHistory dbApiMyGameHistory;
    private DbApiMyGameHistoryMonth dbApiMyGameHistoryMonth;
    private DbApiMyAnchor dbApiMyAnchor;
    private DbApiMyAccelerator dbApiMyAccelerator;

    /**
     * Both overloads always pass false as the first argument of getAnchorAll; the second also
     * forwards volatileMode unchanged.
     */
    public List<AnchorItem> getAllAnchorItem() {
        return dbApiMyAnchor.getAnchorAll(false);
    }

    public List<AnchorItem> getAllAnchorItem(int volatileMode) {
        return dbApiMyAnchor.getAnchorAll(false, volatileMode);
    }

    /**
     * Opens a temporary helper and uses a DbApiSchema with an empty table name and no item class
     * to ask whether the stored schema is a CHN database. If it is not, the app's databases and
     * cache directories are deleted and true is returned. It returns false when the database is a
     * CHN one or when the check throws SQLiteException. The log text points to initialize()
     * creating the CHN database afterward.
     */
    public static boolean checkIsGlobalDatabase(Context context) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        try {
            DbApiSchema dbApiSchema = new DbApiSchema(databaseHelper, "", null);
            if (!dbApiSchema.isCHNDatabase()) {
                LogUtil.v("dev, global database exist and remove it /data/data/" + context.getPackageName() + "/databases");
                LogUtil.v("dev, then create CHN database in initialize().");
                // The paths are built from the package name; for a package "com.example.app" this
                // deletes /data/data/com.example.app/databases and then the matching cache
                // directory.
                FileUtil.deleteDir("/data/data/" + context.getPackageName() + "/databases");
                FileUtil.deleteDir("/data/data/" + context.getPackageName() + "/cache");
                // Closed here because this early return skips the close at the end of the method.
                databaseHelper.close();
                return true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Nothing returns inside the catch, so execution falls through to the false return,
            // and a schema read error is handled like a CHN database.
            databaseHelper.close();
        }
        LogUtil.v("dev, this is CHN database, do nothing");
        databaseHelper.close();
        return false;
    }

    /**
     * initialize must have succeeded first; otherwise mDbHelper is null and close() throws
     * NullPointerException. The API objects and the static database reference are left as they are
     * until the next initialize replaces them.
     */
    public static void dispose() {
        getInstance().mDbHelper.close();
        getInstance().mDbHelper = null;
        sIsInitialized = false;
        LogUtil.v("dev dispose successfully.");
    }

    public static DatabaseManager getInstance() {
        return sDatabaseManager;
    }

    /**
     * Opening the writable database here, once, makes any open failure show up at startup rather
     * than on the first query.
     */
    public static void initialize(Context context) {
        if (sIsInitialized) {
            LogUtil.v("already initialized.");
            return;
        }
        getInstance().mDbHelper = new DatabaseHelper(context);
        try {
            DatabaseManager.mSQLiteDatabase = getInstance().mDbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            getInstance().mDbHelper.close();
            getInstance().mDbHelper = null;
            // Ends the process with status 1, so the API objects below are never built around a
            // null helper.
            System.exit(1);
        }
        // The table names are "HomeItem", "GameInfo", "History", "history_month", "Anchor" and
        // "Accelerator", each paired with the item class that rows are mapped to.
        getInstance().dbApiHomeItem = new DbApiHomeItem(getInstance().mDbHelper, "HomeItem", HomeItem.class);
        getInstance().dbApiGameInfo = new DbApiGameInfo(getInstance().mDbHelper, "GameInfo", GameInfoItem.class);
        getInstance().dbApiMyGameHistory = new DbApiMyGameHistory(getInstance().mDbHelper, "History", HistoryItem.class);
        getInstance().dbApiMyGameHistoryMonth = new DbApiMyGameHistoryMonth(getInstance().mDbHelper, "history_month", HistoryMonthItem.class);
        getInstance().dbApiMyAnchor = new DbApiMyAnchor(getInstance().mDbHelper, "Anchor", AnchorItem.class);
        getInstance().dbApiMyAccelerator = new DbApiMyAccelerator(getInstance().mDbHelper, "Accelerator", AcceleratorItem.class);
        // Set only after all six objects exist, so a call that exits early because the flag is set
        // can never leave a field unbuilt.
        DatabaseManager.sIsInitialized = true;
        LogUtil.v("initialized successfully.");
    }

    public void addAcceleratorItem(String pkgName, boolean isSetGpuOverdrive) {
        dbApiMyAccelerator.add(pkgName, isSetGpuOverdrive);
    }

    public void addAnchorItem(String pkgName, String gameName, String appTitle, int appStatus, String tmsData, int volatileMode, String iconImage) {
        dbApiMyAnchor.add(pkgName, gameName, appTitle, appStatus, tmsData, volatileMode, iconImage);
    }

    public void addHistoryItem(String pkgName, long startTime, long endTime, long historyDateTime, long duration) {
        dbApiMyGameHistory.add(pkgName, startTime, endTime, historyDateTime, duration);
    }

    public void addHistoryMonthItem(String pkgName, String pkgDate, long duration, long counts, long updateTime) {
        dbApiMyGameHistoryMonth.add(pkgName, pkgDate, duration, counts, updateTime);
    }

    /**
     * The usual order is beginTransaction, the writes, setTransactionSuccessful, then
     * endTransaction. Under SQLiteDatabase rules, ending without the success mark rolls the writes
     * back.
     */
    public void beginTransaction() {
        if (DatabaseManager.mSQLiteDatabase != null) {
            DatabaseManager.mSQLiteDatabase.beginTransaction();
        }
    }

    /**
     * Checks inTransaction first, so a stray call with no open transaction on this thread does
     * nothing instead of making SQLiteDatabase throw IllegalStateException.
     */
    public void endTransaction() {
        if (inTransaction()) {
            if (DatabaseManager.mSQLiteDatabase != null) {
                DatabaseManager.mSQLiteDatabase.endTransaction();
            }
        }
    }

    public AcceleratorItem getAcceleratorItem(String pkgName) {
        return dbApiMyAccelerator.getItem(pkgName);
    }

    public List<AcceleratorItem> getAllAcceleratorItem() {
        return dbApiMyAccelerator.getAcceleratorAll();
    }

    public List<GameInfoItem> getAllGameInfoWithOutExclusion() {
        return dbApiGameInfo.getAllItemWithOutExclusion();
    }

    public List<GameInfoItem> getAllGameInfos() {
        return dbApiGameInfo.getAllItem();
    }

    /**
     * Always passes true to getHistoryAll.
     */
    public List<HistoryMonthItem> getAllHisotryMonthItems() {
        return dbApiMyGameHistoryMonth.getHistoryAll(true);
    }

    public HashMap<String, HomeItem> getAllHomeItemAppsMap() {
        return dbApiHomeItem.getAllItemsMap();
    }

    public List<String> getAllHomeItemPackageNames() {
        return dbApiHomeItem.getAllItemPackageNames();
    }

    public List<HomeItem> getAllHomeItems() {
        return dbApiHomeItem.getAllItems();
    }

    /**
     * Always passes false as the first argument, with cId and cType forwarded as given.
     */
    public List<AnchorItem> getAnchorByCid(int cId, int cType) {
        return dbApiMyAnchor.getAnchorByCid(false, cId, cType);
    }

    public AnchorItem getAnchorItem(String pkgName, int startType) {
        return dbApiMyAnchor.getItem(pkgName, startType);
    }

    /**
     * Returns the Cursor itself rather than item objects, so the caller reads and closes it.
     */
    public Cursor getGameHomeItem() {
        return dbApiHomeItem.getGameHomeItem();
    }

    public GameInfoItem getGameInfo(String pkgName) {
        return dbApiGameInfo.getItem(pkgName);
    }

    public List<GameInfoItem> getGameInfoItemsByGenreOrderByGameName(String genreCode) {
        return dbApiGameInfo.getItemsByGenreOrderByGameName(genreCode);
    }

    /**
     * The argument named genreCode is passed to the tag query, not the genre query.
     */
    public List<GameInfoItem> getGameInfoItemsByTagOrderByGameName(String genreCode) {
        return dbApiGameInfo.getItemsByTagOrderByGameName(genreCode);
    }

    /**
     * The column name and direction come from the caller and go to DbApiGameInfo unchanged.
     */
    public List<GameInfoItem> getGameInfoItemsOrderByColumnName(String columnName, boolean ascending) {
        return dbApiGameInfo.getItemsOrderByColumnName(columnName, ascending);
    }

    public List<HomeItem> getGameItems() {
        return dbApiHomeItem.getGameItems();
    }

    public List<HistoryItem> getHistoryItemByPeriod(int periodType, String periodDate) {
        return dbApiMyGameHistory.getHistoryByPeriod(periodType, periodDate);
    }

    public List<HistoryItem> getHistoryItemList() {
        return dbApiMyGameHistory.getItemList();
    }

    public List<HistoryItem> getHistoryItemListByDate(long updateTime) {
        return dbApiMyGameHistory.getItemListByDate(updateTime);
    }

    public HistoryMonthItem getHistoryMonthByPacakgeNameWithDate(String packageName, String date) {
        return dbApiMyGameHistoryMonth.getHistoryByPacakgeNameWithDate(packageName, date);
    }

    public int getHomeBuiltInItemCount() {
        return dbApiHomeItem.getBuiltInItemCount();
    }

    public HomeItem getHomeItem(String pkgName) {
        return dbApiHomeItem.getItem(pkgName);
    }

    public long getHomeItemMinOrderId() {
        return dbApiHomeItem.getMinOrderId();
    }

    public List<HomeItem> getHomeItemSpecialList() {
        return dbApiHomeItem.getSpecialList();
    }

    public int getHomePromotionItemCount() {
        return dbApiHomeItem.getPromotionItemCount();
    }

    public int getHomeStubItemCount() {
        return dbApiHomeItem.getStubItemCount();
    }

    public List<HomeItem> getHomeStubItemList() {
        return dbApiHomeItem.getStubItems();
    }

    public int getNormalHomeItemCount() {
        return dbApiHomeItem.getNormalAppCount();
    }

    public List<String> getNormalHomeItemPackageNames() {
        return dbApiHomeItem.getNormalItemPackageNames();
    }

    public List<HomeItem> getNormalHomeItems() {
        return dbApiHomeItem.getNormalItems();
    }

    public List<HomeItem> getMiniGameHomeItems() {
        return dbApiHomeItem.getWXMiniGameItems();
    }

    public List<HomeItem> getNormalHomeItemsNoMiniGame() {
        return dbApiHomeItem.getNormalItemsNoMiniGame();
    }

    /**
     * Collects the package name of each GameInfo row returned by getItemWithExclusion. A null list
     * gives an empty result and null entries are skipped, so the returned list is never null.
     */
    public List<String> getRemovedGamePackageNames() {
        List<String> removedPkgNames = new ArrayList();
        List<GameInfoItem> itemListGameData = dbApiGameInfo.getItemWithExclusion();
        if (itemListGameData != null) {
            for (GameInfoItem gameInfo : itemListGameData) {
                if (gameInfo != null) {
                    removedPkgNames.add(gameInfo.getPackageName());
                }
            }
        }
        return removedPkgNames;
    }

    /**
     * Works the same way as getRemovedGamePackageNames, using the home item non-game list: a null
     * list gives an empty result and null entries are skipped.
     */
    public List<String> getUserAddedNonGamePackageNames() {
        List<String> list = new ArrayList();
        List<HomeItem> homeList = dbApiHomeItem.getHomeItemNonGameList();
        if (homeList != null) {
            for (HomeItem item : homeList) {
                if (item != null) {
                    list.add(item.getPackageName());
                }
            }
        }
        return list;
    }

    /**
     * Reports false while no database handle exists, which also keeps endTransaction from acting.
     */
    public boolean inTransaction() {
        if (DatabaseManager.mSQLiteDatabase != null) {
            return DatabaseManager.mSQLiteDatabase.inTransaction();
        }
        return false;
    }

    public boolean isExistGameInfo(String pkgName) {
        return dbApiGameInfo.isExistItem(pkgName);
    }

    public boolean isExistHomeItem(String pkgName) {
        return dbApiHomeItem.isExistItem(pkgName);
    }

    public boolean isExistHomeNormalItem(String pkgName) {
        return dbApiHomeItem.isExistNormalItem(pkgName);
    }

    /**
     * The positions are forwarded in the order afterPosition, then beforePosition.
     */
    public void reArrangeHomeItems(int afterPosition, int beforePosition) {
        dbApiHomeItem.reArrangeItems(afterPosition, beforePosition);
    }

    public void removeAcceleratorItem(String pkgName) {
        dbApiMyAccelerator.removeAccelerator(pkgName);
    }

    public void removeAllAcceleratorItem() {
        dbApiMyAccelerator.removeAll();
    }

    public void removeAllAnchorItem() {
        dbApiMyAnchor.removeAll();
    }

    public void removeAllHistoryItemData() {
        dbApiMyGameHistory.removeAll();
    }

    public void removeAllHistoryMonthItem() {
        dbApiMyGameHistoryMonth.removeAll();
    }

    public void removeAllHomeBuiltinItems() {
        dbApiHomeItem.removeAllBuiltInList();
    }

    public void removeAllHomePromotionItems() {
        dbApiHomeItem.removeAllPromotionList();
    }

    public void removeAllStubItems() {
        dbApiHomeItem.removeAllStubList();
    }

    public void removeAnchorItem(String pkgName, int startType) {
        dbApiMyAnchor.removeAnchor(pkgName, startType);
    }

    public void removeGameInfoItem(String pkgName) {
        dbApiGameInfo.removeItemData(pkgName);
    }

    public void removeHistoryItemData(String pkgName) {
        dbApiMyGameHistory.removeHistory(pkgName);
    }

    public void removeHistoryMonthItem(String pkgName) {
        dbApiMyGameHistoryMonth.removeHistory(pkgName);
    }

    public void removeHomeItemData(String pkgName) {
        dbApiHomeItem.removeItemData(pkgName);
    }

    public void removeHomePromotionItemFromList(String roadshowPkgName) {
        dbApiHomeItem.removePromotionGameFromList(roadshowPkgName);
    }

    /**
     * The int periodDate is forwarded unchanged to the history table API.
     */
    public void removeUselessHistoryItems(int periodDate) {
        dbApiMyGameHistory.removeUselessHistorys(periodDate);
    }

    public void saveAcceleratorItem(AcceleratorItem i_acceleratorItem) {
        dbApiMyAccelerator.saveItemData(i_acceleratorItem);
    }

    public void saveAnchorItem(AnchorItem itemData) {
        dbApiMyAnchor.saveItemData(itemData);
    }

    public void saveGameInfoData(GameInfoItem i_gameInfoItem) {
        dbApiGameInfo.saveItemData(i_gameInfoItem);
    }

    public void saveHistoryItemData(HistoryItem itemData) {
        dbApiMyGameHistory.saveItemData(itemData);
    }

    public void saveHistoryMonthItem(HistoryMonthItem itemData) {
        dbApiMyGameHistoryMonth.saveItemData(itemData);
    }

    public void saveHomeItemData(HomeItem i_homeItem) {
        dbApiHomeItem.saveItemData(i_homeItem);
    }

    /**
     * Marks the current transaction so that the following endTransaction commits instead of
     * rolling back; it does nothing without a handle.
     */
    public void setTransactionSuccessful() {
        if (DatabaseManager.mSQLiteDatabase != null) {
            DatabaseManager.mSQLiteDatabase.setTransactionSuccessful();
        }
    }
}
