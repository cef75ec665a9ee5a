/*
 * Stores accelerator items made from a package name and a register-to-home flag; add builds an
 * item from those two values and inserts it. saveItemData inserts an item that has no id and
 * updates any other by _id. Reads and deletes match the packageName column through QueryHelper.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.BaseItem;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.List;

public class DbApiMyAccelerator extends DbApiCommon {
    public DbApiMyAccelerator(SQLiteOpenHelper openHelper, String tableName,
            Class<? extends BaseItem> tableClass) {
        super(openHelper, tableName, tableClass);
    }

    @SuppressWarnings("unchecked")
    public List<AcceleratorItem> getAcceleratorAll() {
        return (List<AcceleratorItem>)getQueryHelper()
                .execute();
    }

    public void addItemData(AcceleratorItem accelerator) {
        // Inserts without a lookup, so calling add twice for one package creates two rows.
        mSQLiteDatabase.insert(mTableName, null, accelerator.getAsContentValues());
    }

    public void add(String packageName, boolean use_registerToHome) {
        LogUtil.d("add item " + packageName);
        AcceleratorItem item = new AcceleratorItem(packageName, use_registerToHome);
        addItemData(item);
    }

    public void saveItemData(AcceleratorItem accelerator) {
        if (accelerator.getId() == null) {
            // A null id means the item has no stored row yet.
            addItemData(accelerator);
        } else {
            updateItemData(accelerator);
        }
    }

    public void updateItemData(AcceleratorItem accelerator) {
        // The id is joined into the clause as text; call this only for an item whose getId() is
        // non-null, as saveItemData does.
        mSQLiteDatabase.update(mTableName, accelerator.getAsContentValues(),
                "_id=" + accelerator.getId(), null);
    }

    public void removeAll() {
        getQueryHelper()
                .delete()
                .execute();

    }

    public void removeAccelerator(String packageName) {
        getQueryHelper()
                .delete()
                .where("packageName = ?", packageName)
                .executeSingle();
    }

    public AcceleratorItem getItem(String packageName) {
        AcceleratorItem item = (AcceleratorItem) getQueryHelper()
                .where("packageName=?", packageName)
                .executeSingle();
        return item;
    }
}
