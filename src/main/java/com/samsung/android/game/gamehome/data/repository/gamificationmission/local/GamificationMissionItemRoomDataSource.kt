/*
 * Stores and reads GamificationMissionItem rows with raw SQL on the Room database's SQLite helper.
 * Batch writes go through write, which runs one statement per item inside a single transaction.
 * Reads go through query, which maps cursor rows by column name. The two LiveData methods re-run
 * the plain reads whenever Room's invalidation tracker sees this table change.
 */
package com.samsung.android.game.gamehome.data.repository.gamificationmission.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem

/**
 * The Koin-era GamificationMissionItemLocalDataSource over the app database's GamificationMissionItem
 * table (userId, missionKey, postTime; keyed by userId and missionKey). The database has no DAO that
 * reads the table, so rows go through its SQLite helper, values as parameters. Calls block: the
 * tasks run them on their IO thread.
 */
class GamificationMissionItemRoomDataSource(private val db: AppDatabase) : GamificationMissionItemLocalDataSource {

    /**
     * A getter, not a stored value, so the helper is asked for its writable database on each
     * access.
     */
    private val sqlite get() = db.openHelper.writableDatabase

    override fun insert(item: GamificationMissionItem) = insert(listOf(item))

    /**
     * CONFLICT_REPLACE makes an insert whose key is already stored overwrite that row instead of
     * failing.
     */
    override fun insert(itemList: List<GamificationMissionItem>) = write(itemList) {
        sqlite.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values(it))
    }

    override fun getList(): List<GamificationMissionItem> = query("SELECT * FROM $TABLE")

    /**
     * Observes only this table, and each change re-runs getList. The false flag means that query
     * is not wrapped in a transaction.
     */
    override fun getListAsLiveData(): LiveData<List<GamificationMissionItem>?> =
        db.invalidationTracker.createLiveData(arrayOf(TABLE), false, Callable { getList() })

    override fun getListByUserId(userId: String): List<GamificationMissionItem> =
        query("SELECT * FROM $TABLE WHERE userId = ?", userId)

    override fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>> =
        db.invalidationTracker.createLiveData(arrayOf(TABLE), false, Callable { getListByUserId(userId) })

    override fun update(item: GamificationMissionItem) = update(listOf(item))

    override fun update(itemList: List<GamificationMissionItem>) = write(itemList) {
        // Matches on the key only, so an item with no stored row updates nothing and is not
        // inserted.
        sqlite.update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values(it), KEY_WHERE, arrayOf(it.userId, it.missionKey))
    }

    override fun delete(item: GamificationMissionItem) = delete(listOf(item))

    override fun delete(itemList: List<GamificationMissionItem>) = write(itemList) {
        sqlite.delete(TABLE, KEY_WHERE, arrayOf(it.userId, it.missionKey))
    }

    /**
     * All steps share one transaction: if any step throws, the whole batch is rolled back. An
     * empty list runs an empty transaction.
     */
    private fun write(itemList: List<GamificationMissionItem>, step: (GamificationMissionItem) -> Unit) =
        db.runInTransaction { itemList.forEach(step) }

    private fun values(item: GamificationMissionItem) = ContentValues().apply {
        put("userId", item.userId)
        put("missionKey", item.missionKey)
        put("postTime", item.postTime)
    }

    private fun query(sql: String, vararg args: String): List<GamificationMissionItem> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                // column, so SELECT * must return all three names.
                while (cursor.moveToNext()) {
                    add(
                        GamificationMissionItem(
                            cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("missionKey")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("postTime")),
                        )
                    )
                }
            }
        }

    private companion object {
        const val TABLE = "GamificationMissionItem"
        const val KEY_WHERE = "userId = ? AND missionKey = ?"
    }
}
