/*
 * Manages home item rows, grouped by the integer item type column into sets written as WHERE
 * fragments (special, normal, game, promotion, built-in, stub, mini-game). Reads return HomeItem
 * lists, counts or a cursor from QueryHelper, most of them sorted by orderId ascending.
 * getMinOrderId and reArrangeItems compute and rewrite orderId values to keep that order. Writes
 * go straight to the shared database: an item without an id is inserted, any other is updated by
 * _id.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.database.schema.DbColumnItem;
import com.samsung.android.game.common.database.schema.GameDbTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DbApiHomeItem extends DbApiCommon {
    /**
     * Special covers item types 4, 2, 5 and 3, normal covers -1, 0, 1 and 7. A type in neither
     * list, such as 6, falls outside both groups, so normal and special counts need not add up to
     * the row count.
     */
    private static final String WHERE_IS_SPECIAL =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=4"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=2"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=5"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=3"
                    + ")";
    private static final String WHERE_IS_NOT_SPECIAL =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=-1"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=0"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=1"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=7"
                    + ")";
    private static final String WHERE_IS_HOME_NONGAME =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=1" + ")";
    /**
     * The normal group without type 7, the type WHERE_IS_WXMINIGAME selects.
     */
    private static final String WHERE_IS_NOT_SPECIAL_NO_MINIGAME =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=-1"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=0"
                    + " or " + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=1"
                    + ")";
    private static final String WHERE_IS_GAME=
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=0" + ")";
    private static final String WHERE_IS_NOT_GAME=
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "!=0" + ")";
    private static final String WHERE_IS_PROMOTION =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=2" + ")";
    private static final String WHERE_IS_NOT_PROMOTION =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "!=2" + ")";
    private static final String WHERE_IS_ADS =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=5" + ")";
    private static final String WHERE_IS_NOT_ADS =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "!=5" + ")";
    private static final String WHERE_IS_BUILTIN =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=4" + ")";
    private static final String WHERE_IS_NOT_BUILTIN =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "!=4" + ")";
    private static final String WHERE_IS_SUPPORTDEX =
            "(" + GameDbTable.HomeItemTable.COLUMN_DEXSUPPORT.getColName() + "=1)";
    /**
     * Union of promotion (2) and built-in (4); each part is already in parentheses, so the OR
     * stays grouped when joined with other conditions.
     */
    private static final String WHERE_IS_STUB = "(" + WHERE_IS_PROMOTION + " or " + WHERE_IS_BUILTIN + ")";

    private static final String WHERE_IS_WXMINIGAME =
            "(" + GameDbTable.HomeItemTable.COLUMN_ITEMTYPE.getColName() + "=7" + ")";

    public DbApiHomeItem(SQLiteOpenHelper openHelper , String tableName,
            Class<? extends BaseItem> tableClass) {
        super(openHelper, tableName, tableClass);
    }

    private void addItemData(HomeItem homeItem) {
        // Inserts without looking for an existing row with the same package name, unlike the game
        // info table.
        mSQLiteDatabase.insert(mTableName, null, homeItem.getAsContentValues());
    }

    private void updateItemData(HomeItem homeItem) {
        mSQLiteDatabase.update(mTableName, homeItem.getAsContentValues(),
                "_id=" + homeItem.getId(), null);
    }

    public List<String> getAllItemPackageNames() {
        List<String> pList = new ArrayList<String>();
        List<HomeItem> currentHomeItemList = getAllItems();
        if (currentHomeItemList != null) {
            for (HomeItem item : currentHomeItemList) {
                pList.add(item.getPackageName());
            }
        }
        return pList;
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getAllItems() {
        return (List<HomeItem>)getQueryHelper()
                .orderBy("orderId ASC")
                .execute();
    }

    public HashMap<String, HomeItem> getAllItemsMap() {
        HashMap<String, HomeItem> map = new HashMap<String, HomeItem>();
        List<HomeItem> currentHomeItemList = getAllItems();
        if (currentHomeItemList != null) {
            for (HomeItem item : currentHomeItemList) {
                // Keyed by package name: when two rows share a package, the later one in orderId
                // order overwrites the earlier, so the map keeps the row with the higher orderId.
                map.put(item.getPackageName(), item);
            }
        }
        return map;
    }

    public int getBuiltInItemCount() {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(WHERE_IS_BUILTIN)
                .makeCursor();
        // Only the package-name column is selected because only the row count is used; the cursor
        // is closed before returning.
        int iResult = c.getCount();
        c.close();
        return iResult;
    }

    public Cursor getGameHomeItem() {
        // Returns an open cursor; the caller owns it and must close it.
        return getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .orderBy("orderId ASC")
                .makeCursor();
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getGameItems() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_GAME)
                .orderBy("orderId ASC")
                .execute();
    }


    /**
     * @return home items whose item type is 1 (non-game)
     */
    @SuppressWarnings("unchecked")
    public List<HomeItem> getHomeItemNonGameList() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_HOME_NONGAME)
                .execute();
    }

    public HomeItem getItem(String pName) {
        return (HomeItem)getQueryHelper()
                .where(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .executeSingle();
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getItemRows() {
        return (List<HomeItem>)getQueryHelper().execute();
    }

    /**
     * Returns the smallest order id of the normal items minus one, at most 1000000000
     */
    public long getMinOrderId() {
       Cursor c = getQueryHelper()
               .select(GameDbTable.HomeItemTable.COLUMN_ORDERID.getColName())
               .orderBy("orderId ASC")
               .where(WHERE_IS_NOT_SPECIAL)
               .makeCursor();
        DbColumnItem item = GameDbTable.HomeItemTable.COLUMN_ORDERID;
        // 1000000000 is both the result when no normal row exists and the upper bound. Example:
        // smallest normal orderId 500 gives 499; smallest 2000000000 gives 1000000000.
        long iResult = 1000000000L;
        if (c != null) {
            // With the ascending sort, the first row holds the smallest normal orderId, which
            // getDataFromCursor reads below.
            c.moveToFirst();
            // Ensure there is at least 1 entry
            if (c.getCount() > 0) {
                iResult = Math.min(DbApiCommon.<Long>getDataFromCursor(c, item) - 1L, 1000000000L);
            }
            c.close();
        }
        return iResult;
    }

    public int getNormalAppCount() {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(WHERE_IS_NOT_SPECIAL)
                .makeCursor();
        // Counts rows of the normal types only, so rows of a type outside both groups are left out
        // as well as special ones.
        int iResult = c.getCount();
        c.close();
        return iResult;
    }

    /**
     * Returns packageNames of all normal (non-special) items in home item
     */
    public List<String> getNormalItemPackageNames() {
        List<String> pList = new ArrayList<String>();
        // Follows getNormalItems, so names come in ascending orderId order and mini-game items
        // (type 7) are included.
        List<HomeItem> currentHomeItemList = getNormalItems();
        if (currentHomeItemList != null) {
            for (HomeItem item : currentHomeItemList) {
                pList.add(item.getPackageName());
            }
        }
        return pList;
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getNormalItems() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_NOT_SPECIAL)
                .orderBy("orderId ASC")
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getNormalItemsNoMiniGame() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_NOT_SPECIAL_NO_MINIGAME)
                .orderBy("orderId ASC")
                .execute();
    }

    public int getPromotionItemCount() {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(WHERE_IS_PROMOTION)
                .makeCursor();
        int iResult = c.getCount();
        c.close();
        return iResult;
    }

    /**
     * @return home items whose type is special (item type 4, 2, 5 or 3)
     */
    @SuppressWarnings("unchecked")
    public List<HomeItem> getSpecialList(){
        // No orderBy here, so the order of the list is whatever the query returns.
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_SPECIAL)
                .execute();
    }

    public int getStubItemCount() {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(WHERE_IS_STUB)
                .makeCursor();
        int iResult = c.getCount();
        c.close();
        return iResult;
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getStubItems() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_STUB)
                .orderBy("orderId ASC")
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<HomeItem> getWXMiniGameItems() {
        return (List<HomeItem>) getQueryHelper()
                .where(WHERE_IS_WXMINIGAME)
                .orderBy("orderId ASC")
                .execute();
    }

    public boolean isExistItem(String pName) {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .makeCursor();
        int iResult = 0;
        // As in the game info table, true only when exactly one row matches.
        if (c.moveToFirst()) {
            iResult = c.getCount();
        }
        c.close();
        return iResult == 1;
    }

    public boolean isExistNormalItem(String pName) {
        Cursor c = getQueryHelper()
                .select(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName())
                .where(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .where(WHERE_IS_NOT_SPECIAL)
                .makeCursor();
        int iResult = 0;
        if (c.moveToFirst()) {
            iResult = c.getCount();
        }
        c.close();
        return iResult == 1;
    }

    /**
     * Moves the item at fromPosition to toPosition in getAllItems() order by rotating orderId
     * values among the items between them and saving each changed row. Both positions must lie
     * within the list size, or get throws IndexOutOfBoundsException. Example: orderIds 10,20,30,40
     * and a move from 3 to 1 give item1 30, item2 40 and item3 20, so the order becomes item0,
     * item3, item1, item2.
     */
    public void reArrangeItems(int fromPosition, int toPosition) {
        List<HomeItem> itemList = getAllItems();
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        HomeItem targetItem = itemList.get(fromPosition);
        // Read before the loops because the item at toPosition has its orderId overwritten while
        // shifting.
        long toOrderId = itemList.get(toPosition).getOrderId();
        if (toPosition < fromPosition) {
            // Walking upward, item i reads the orderId of item i+1 before i+1 is changed, so every
            // value read is still the old one.
            for (int i = toPosition; i < fromPosition; i++) {
                HomeItem beBackItem = itemList.get(i);
                beBackItem.setOrderId(itemList.get(i + 1).getOrderId());
                saveItemData(beBackItem);
            }
        } else {
            // Walking downward for the same reason: item i reads i-1 before i-1 is changed. When
            // from equals to, this loop does nothing and the target is saved with its own orderId.
            for (int i = toPosition; i > fromPosition; i--) {
                HomeItem shiftItem = itemList.get(i);
                shiftItem.setOrderId(itemList.get(i - 1).getOrderId());
                saveItemData(shiftItem);
            }
        }
        targetItem.setOrderId(toOrderId);
        saveItemData(targetItem);
    }

    public void removeAllBuiltInList() {
        getQueryHelper()
                .delete()
                .where(WHERE_IS_BUILTIN)
                .execute();
    }

    public void removeAllItemDatas() {
        getQueryHelper().delete().execute();
    }

    public void removeAllPromotionList() {
        getQueryHelper()
                .delete()
                .where(WHERE_IS_PROMOTION)
                .execute();
    }

    public void removeAllStubList() {
        getQueryHelper()
                .delete()
                .where(WHERE_IS_STUB)
                .execute();
    }

    public void removeItemData(String pName) {
        getQueryHelper()
                .delete()
                .where(GameDbTable.HomeItemTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .execute();
    }

    public void removePromotionGameFromList(String packageName) {
        // Matches the package name and the promotion type together, so a row of any other type for
        // that package is kept.
        getQueryHelper()
                .delete()
                .where("packageName=? and " + WHERE_IS_PROMOTION, packageName)
                .execute();
    }

    public void saveItemData(HomeItem homeItem) {
        // A null id always inserts a new row, with no package-name check such as the one the game
        // info table makes.
        if (homeItem.getId() == null) {
            addItemData(homeItem);
        } else {
            updateItemData(homeItem);
        }
    }
}
