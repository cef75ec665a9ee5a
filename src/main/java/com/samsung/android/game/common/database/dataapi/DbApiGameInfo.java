/*
 * Reads and writes game info rows by package name, genre, tag and a force-exclusion flag, building
 * each query with the inherited QueryHelper and writing inserts and updates straight to the shared
 * database. saveItemData sends an item without an id to addItemData and updates the others by _id.
 * addItemData looks the package name up first and skips the insert when a row already exists. Both
 * write paths catch SQLiteFullException and only log it.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.schema.GameDbTable;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DbApiGameInfo extends DbApiCommon{
    public DbApiGameInfo(SQLiteOpenHelper openHelper, String tableName,
            Class<? extends BaseItem> tableClass) {
        super(openHelper, tableName, tableClass);
    }

    private void updateItemData(GameInfoItem gameInfoItem) {
        // Only reached from saveItemData when getId() is non-null; the id is joined into the
        // clause as text to match that one row.
        mSQLiteDatabase.update(mTableName, gameInfoItem.getAsContentValues(),
                "_id=" + gameInfoItem.getId(), null);
    }

    public void addItemData(GameInfoItem gameInfoItem) {
        try {
            // Package name works as the uniqueness key here: a second item for the same package is
            // dropped, not merged into the stored row.
            GameInfoItem item = getItem(gameInfoItem.getPackageName());
            if (item == null) {
                mSQLiteDatabase.insert(mTableName, null, gameInfoItem.getAsContentValues());
            }
        } catch (SQLiteFullException e) {
            LogUtil.e("Database is full");
        }
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getAllItem() {
        return (List<GameInfoItem>)getQueryHelper().execute();
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getAllItemWithOutExclusion() {
        // Rows whose force-exclusion value is NULL match neither this query (= 0) nor
        // getItemWithExclusion (!= 0), since a SQL comparison with NULL is never true.
        return (List<GameInfoItem>)getQueryHelper()
                .where(GameDbTable.GameInfoTable.COLUMN_FORCEEXCLUSION.getColName() + " = 0")
                .execute();
    }

    public GameInfoItem getItem(String pName) {
        return (GameInfoItem)getQueryHelper()
                .where(GameDbTable.GameInfoTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .executeSingle();
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getItemWithExclusion() {
        return (List<GameInfoItem>) getQueryHelper()
                .where(GameDbTable.GameInfoTable.COLUMN_FORCEEXCLUSION.getColName() + " != 0")
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getItemsByGenreOrderByGameName(String genre) {
        return (List<GameInfoItem>) getQueryHelper()
                .where(GameDbTable.GameInfoTable.COLUMN_GENRE.getColName() + "=?", genre)
                .orderBy(GameDbTable.GameInfoTable.COLUMN_GAMENAME.getColName() + " ASC")
                .execute();
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getItemsByTagOrderByGameName(String tag) {
        // LIKE '%tag%' returns a superset of the matching rows, so each row's tag list
        // is checked again below for an exact match.
        List<GameInfoItem>giList =  (List<GameInfoItem>)getQueryHelper()
               .where(GameDbTable.GameInfoTable.COLUMN_TAG.getColName() + " LIKE ?", "%" + tag + "%")
                .orderBy(GameDbTable.GameInfoTable.COLUMN_GAMENAME.getColName() + " ASC")
                .execute();
        ArrayList<GameInfoItem> tagList = new ArrayList<>();
        if (giList != null) {
            for (GameInfoItem giItem : giList) {
                if (giItem.getTag() != null){
                    // Entries are compared without trimming, so a stored list "a, b" yields " b",
                    // which does not equal "b". Example: tag "rpg" against "action,rpgmaker"
                    // passes LIKE, but neither entry equals "rpg", so the row is left out.
                    String[] arrayTags = giItem.getTag().split(",");
                    // The tag column holds a comma separated list, so look for the tag in it.
                    for (String t : arrayTags) {
                        if (t.equals(tag)) {
                            tagList.add(giItem);
                            // Stop at the first equal entry so a row that lists the same tag twice
                            // is added once.
                            break;
                        }
                    }
                }
            }
        }
        // Keeps the game-name order of the query and is never null, even when the query result is
        // null.
        return tagList;
    }

    @SuppressWarnings("unchecked")
    public List<GameInfoItem> getItemsOrderByColumnName(String columnName,
            boolean isAscendingOrder) {
        String order = isAscendingOrder ? "ASC" : "DESC";
        // columnName goes into ORDER BY exactly as given, so it must name a column of this table.
        return (List<GameInfoItem>)getQueryHelper()
                .orderBy(columnName + " " + order)
                .execute();
    }

    public boolean isExistItem(String packageName) {
        Cursor c = getQueryHelper()
                .select(GameDbTable.GameInfoTable.COLUMN_PACKAGENAME.getColName())
                .where(GameDbTable.GameInfoTable.COLUMN_PACKAGENAME.getColName() + "=?",packageName)
                .makeCursor();
        int iResult = 0;
        // moveToFirst is false on an empty cursor, leaving 0; the method is true only when exactly
        // one row matches, so a package stored twice reports false.
        if (c.moveToFirst()) {
            iResult = c.getCount();
        }
        c.close();
        return iResult == 1;
    }

    public void removeAllItemDatas() {
        getQueryHelper().delete().execute();
    }

    public void removeItemData(String pName) {
        getQueryHelper()
                .delete()
                .where(GameDbTable.GameInfoTable.COLUMN_PACKAGENAME.getColName() + "=?", pName)
                .execute();
    }

    public void saveItemData(GameInfoItem gameInfoItem) {
        try {
            // A null id marks an item not stored yet; sending it through addItemData also applies
            // the package-name check.
            if (gameInfoItem.getId() == null) {
                addItemData(gameInfoItem);
            } else {
                updateItemData(gameInfoItem);
            }
        } catch (SQLiteFullException e) {
            LogUtil.e("Database is full");
        }
    }
}
