/*
 * Room data-access implementation for UsageItem rows. Each query prepares a statement on a
 * connection, maps rows into UsageItem objects and closes the statement in a finally block.
 * Single-row and list writes go through three entity adapters that are built once in the
 * constructor. Writes run in a transaction, and reads run read-only. observeAll re-runs its query
 * whenever the UsageItem table changes.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class UsageItemDao_Impl(
  db: RoomDatabase
) : AppEntityDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfUsageItem: EntityInsertAdapter<UsageItem>

  private val __deletionAdapterOfUsageItem: EntityDeleteOrUpdateAdapter<UsageItem>

  private val __updateAdapterOfUsageItem: EntityDeleteOrUpdateAdapter<UsageItem>

  /**
   * All adapters must exist before any write method is called, because those methods use them
   * directly.
   */
  init {
    __db = db
    __insertionAdapterOfUsageItem = UsageItemInsertionAdapter()
    __deletionAdapterOfUsageItem = UsageItemDeletionAdapter()
    __updateAdapterOfUsageItem = UsageItemUpdateAdapter()
  }

  /**
   * Despite its name, this runs a SELECT on a read-only connection outside a transaction. It
   * returns every row ordered by beginTime ascending, or an empty list when the table is empty.
   */
  override suspend fun deleteAll(): List<UsageItem> {
    val _sql: String = "SELECT * FROM UsageItem ORDER BY beginTime ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved once before the loop, and this call throws if the column
        // is missing.
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _result: MutableList<UsageItem> = mutableListOf()
        // step returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          val _item: UsageItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpBeginTime: Long
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          _item = UsageItem(_tmpPackageName,_tmpBeginTime,_tmpEndTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun observeAll(): Flow<List<UsageItem>> {
    val _sql: String = "SELECT * FROM UsageItem ORDER BY beginTime ASC"
    // The Flow emits the full ordered list again each time the UsageItem table is invalidated by a
    // write.
    return createFlow(__db, false, arrayOf("UsageItem"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _result: MutableList<UsageItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: UsageItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpBeginTime: Long
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          _item = UsageItem(_tmpPackageName,_tmpBeginTime,_tmpEndTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Inserting goes through INSERT OR REPLACE, so an item with an existing packageName and
   * beginTime overwrites that row.
   */
  override suspend fun insertItems(items: List<UsageItem>) {
    performSuspending(__db, false, true) { _connection ->
      __insertionAdapterOfUsageItem.insert(_connection, items)
    }
  }

  /**
   * Deletes rows whose endTime is strictly below the argument. With 1000, a row ending at 999 goes
   * and one ending at 1000 stays.
   */
  override suspend fun deleteById(endedBefore: Long) {
    val _sql: String = "DELETE FROM UsageItem WHERE endTime<?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite binding indexes start at 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, endedBefore)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The match is by packageName and beginTime only, so a differing endTime does not prevent
   * deletion.
   */
  override suspend fun deleteItem(item: UsageItem) {
    performSuspending(__db, false, true) { _connection -> __deletionAdapterOfUsageItem.handle(_connection, item) }
  }

  override suspend fun deleteItems(items: List<UsageItem>) {
    performSuspending(__db, false, true) { _connection -> __deletionAdapterOfUsageItem.handleMultiple(_connection, items) }
  }

  /**
   * This uses the update adapter, so items without a matching row are not inserted.
   */
  override suspend fun replaceItems(items: List<UsageItem>) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfUsageItem.handleMultiple(_connection, items) }
  }

  override suspend fun updateItem(item: UsageItem) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfUsageItem.handle(_connection, item) }
  }

  companion object {
    /**
     * No converters are needed because every column is a String or a Long.
     */
    fun getTypeConverters(): List<KClass<*>> = emptyList()
  }
}
