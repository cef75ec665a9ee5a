/*
 * Stores and reads UsageItem rows with raw SQL on the Room database's SQLite helper. Batch
 * inserts, updates and deletes go through write, which applies one statement per item in a single
 * transaction. Reads go through query, which maps cursor rows by column name. The LiveData methods
 * re-run those reads when Room's invalidation tracker reports a change to the table. The two bulk
 * deletes each run a single statement, outside write.
 */
package com.samsung.android.game.gamehome.data.repository.usage.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.TABLE_USAGE_ITEM
import com.samsung.android.game.gamehome.data.db.entity.UsageItem
import java.util.concurrent.Callable

/**
 * The Koin-era UsageItemLocalSource over the app database's UsageItem table (packageName, beginTime,
 * endTime; keyed by packageName and beginTime). The database's own DAO for the table has another
 * API, so rows go through its SQLite helper, values as parameters. Calls block: the tasks run them
 * on their IO thread.
 */
class UsageItemRoomDataSource(private val db: AppDatabase) : UsageItemLocalSource {

    private val sqlite get() = db.openHelper.writableDatabase

    override fun insert(item: UsageItem) = insert(listOf(item))

    override fun insert(itemList: List<UsageItem>) = write(itemList) {
        // An item whose key is already stored replaces that row instead of failing.
        sqlite.insert(TABLE_USAGE_ITEM, SQLiteDatabase.CONFLICT_REPLACE, values(it))
    }

    override fun getList(): List<UsageItem> = query("SELECT * FROM $TABLE_USAGE_ITEM")

    override fun getListAsLiveData(): LiveData<List<UsageItem>?> =
        db.invalidationTracker.createLiveData(arrayOf(TABLE_USAGE_ITEM), false, Callable { getList() })

    override fun getListByPackageName(packageName: String): List<UsageItem> =
        query("SELECT * FROM $TABLE_USAGE_ITEM WHERE packageName = ?", packageName)

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>> =
        db.invalidationTracker.createLiveData(arrayOf(TABLE_USAGE_ITEM), false, Callable { getListByPackageName(packageName) })

    override fun update(item: UsageItem) = update(listOf(item))

    override fun update(itemList: List<UsageItem>) = write(itemList) {
        // Matched by packageName and beginTime, so changing beginTime on an item makes it miss its
        // stored row.
        sqlite.update(TABLE_USAGE_ITEM, SQLiteDatabase.CONFLICT_REPLACE, values(it), KEY_WHERE, keyArgs(it))
    }

    override fun delete(item: UsageItem) = delete(listOf(item))

    override fun delete(itemList: List<UsageItem>) = write(itemList) {
        sqlite.delete(TABLE_USAGE_ITEM, KEY_WHERE, keyArgs(it))
    }

    override fun deleteByEndTimeLessThanDeadlineTime(deadlineTime: Long) {
        // The comparison is strictly less than: with deadlineTime 1000, a row ending at 999 is
        // removed and one ending at 1000 stays.
        sqlite.delete(TABLE_USAGE_ITEM, "endTime < ?", arrayOf(deadlineTime))
    }

    override fun deleteAll() {
        // A null where clause deletes every row in the table.
        sqlite.delete(TABLE_USAGE_ITEM, null, null)
    }

    /**
     * If any step throws, the whole batch rolls back.
     */
    private fun write(itemList: List<UsageItem>, step: (UsageItem) -> Unit) =
        db.runInTransaction { itemList.forEach(step) }

    private fun values(item: UsageItem) = ContentValues().apply {
        put("packageName", item.packageName)
        put("beginTime", item.beginTime)
        put("endTime", item.endTime)
    }

    /**
     * Typed Array<Any> because beginTime is a Long. The order must match the placeholders in
     * KEY_WHERE.
     */
    private fun keyArgs(item: UsageItem): Array<Any> = arrayOf(item.packageName, item.beginTime)

    /**
     * Arguments are bound as strings, and use closes the cursor even if mapping throws.
     */
    private fun query(sql: String, vararg args: String): List<UsageItem> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        UsageItem(
                            cursor.getString(cursor.getColumnIndexOrThrow("packageName")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("beginTime")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("endTime")),
                        )
                    )
                }
            }
        }

    private companion object {
        const val KEY_WHERE = "packageName = ? AND beginTime = ?"
    }
}
