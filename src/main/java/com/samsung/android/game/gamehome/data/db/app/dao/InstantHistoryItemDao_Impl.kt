/*
 * Reads and writes the InstantHistoryItem table through Room's connection helpers; each query
 * prepares its SQL, steps it and closes the statement in a finally block. Reads go through
 * readAll, which maps every result row to an InstantHistoryItem by column name, and inserts go
 * through one shared insert adapter. Writes run with the transaction flag set, and
 * deleteAllAndInsertAll wraps the interface's own body in a single transaction. observeAll re-runs
 * the full select each time Room reports that the table changed.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import kotlinx.coroutines.flow.Flow

/**
 * Room glue for InstantHistoryItemDao (written in the form of the tree's other generated DAO
 * implementations; the given SQL of the interface's @Query annotations is used as it stands).
 */
public class InstantHistoryItemDao_Impl(
  private val __db: RoomDatabase,
) : InstantHistoryItemDao {
  /**
   * One adapter instance serves both insertAllBlocking and insertAll; it is handed the connection
   * of whichever helper call is running.
   */
  private val __insertAdapterOfInstantHistoryItem: InstantHistoryItemInsertAdapter = InstantHistoryItemInsertAdapter()

  override fun observeAll(): Flow<List<InstantHistoryItem>> {
    val _sql: String = "SELECT * FROM InstantHistoryItem"
    // The false flag means the query runs outside a transaction. Room watches the tables in this
    // list, so a write to InstantHistoryItem makes the flow query again and emit a fresh list.
    return createFlow(__db, false, arrayOf("InstantHistoryItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getAll(): List<InstantHistoryItem> {
    val _sql: String = "SELECT * FROM InstantHistoryItem"
    // The flags are isReadOnly true and inTransaction false, so this read runs on a read-only
    // connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM InstantHistoryItem"
    // The flags are the reverse of getAll's, giving a writable connection inside a transaction.
    // Stepping the DELETE once runs it, and an empty table just deletes nothing.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun insertAllBlocking(items: List<InstantHistoryItem>) {
    // Blocks the calling thread until the insert finishes; insertAll does the same work by
    // suspending instead.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfInstantHistoryItem.insert(_connection, items)
    }
  }

  override suspend fun insertAll(items: List<InstantHistoryItem>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfInstantHistoryItem.insert(_connection, items)
    }
  }

  override suspend fun deleteAllAndInsertAll(items: List<InstantHistoryItem>) {
    // The whole interface body runs in one transaction, so the calls it makes on this DAO commit
    // or roll back together.
    performInTransactionSuspending(__db) {
      super.deleteAllAndInsertAll(items)
    }
  }

  private fun readAll(_stmt: SQLiteStatement): List<InstantHistoryItem> {
    // Indices are looked up by name because the query is SELECT *; a missing column throws instead
    // of reading the wrong one.
    val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
    val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
    val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
    val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
    val _columnIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
    val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
    val _columnIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
    val _columnIndexOfRestrictedAge: Int = getColumnIndexOrThrow(_stmt, "restrictedAge")
    val _columnIndexOfIsGame: Int = getColumnIndexOrThrow(_stmt, "isGame")
    val _columnIndexOfIsInstantPlay: Int = getColumnIndexOrThrow(_stmt, "isInstantPlay")
    val _columnIndexOfIsGalaxyStoreApp: Int = getColumnIndexOrThrow(_stmt, "isGalaxyStoreApp")
    val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
    val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
    val _columnIndexOfUtmInfo: Int = getColumnIndexOrThrow(_stmt, "utmInfo")
    val _columnIndexOfLoopBack: Int = getColumnIndexOrThrow(_stmt, "loopBack")
    val _result: MutableList<InstantHistoryItem> = mutableListOf()
    // step returns false after the last row, so an empty table yields an empty list, never null.
    while (_stmt.step()) {
      // Arguments follow the entity's constructor order. Flag columns become booleans by comparing
      // with zero, so a stored 1 gives true and 0 gives false. itemType and restrictedAge are read
      // as Long and narrowed to Int.
      _result.add(InstantHistoryItem(
        _stmt.getText(_columnIndexOfPackageName),
        _stmt.getText(_columnIndexOfItemId),
        _stmt.getText(_columnIndexOfTitle),
        _stmt.getLong(_columnIndexOfItemType).toInt(),
        _stmt.getText(_columnIndexOfLink),
        _stmt.getText(_columnIndexOfIconUrl),
        _stmt.getLong(_columnIndexOfLastPlayTime),
        _stmt.getLong(_columnIndexOfTotalPlayTime),
        _stmt.getLong(_columnIndexOfInstallTime),
        _stmt.getLong(_columnIndexOfRestrictedAge).toInt(),
        _stmt.getLong(_columnIndexOfIsGame).toInt() != 0,
        _stmt.getLong(_columnIndexOfIsInstantPlay).toInt() != 0,
        _stmt.getLong(_columnIndexOfIsGalaxyStoreApp).toInt() != 0,
        _stmt.getText(_columnIndexOfOrientation),
        _stmt.getText(_columnIndexOfCompany),
        _stmt.getText(_columnIndexOfUtmInfo),
        _stmt.getText(_columnIndexOfLoopBack),
      ))
    }
    return _result
  }

  public companion object {
    /**
     * Room asks this for the type converters the DAO needs; the list is empty because every column
     * is read as text, long, int or boolean.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
