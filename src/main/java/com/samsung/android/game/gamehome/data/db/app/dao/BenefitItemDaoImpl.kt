/*
 * Reads, observes and writes BenefitItem rows through a RoomDatabase. One-shot reads and all
 * writes go through performSuspending, which hands each lambda a connection: reads ask for a
 * read-only connection with no transaction, and writes ask for a writable one inside a
 * transaction. The two observe methods wrap their query in createFlow over the BenefitItem table,
 * so Room re-runs the query and emits a new value whenever that table changes. Methods with raw
 * SQL prepare, bind, step and close their own statement. Entity-level writes are handed to the
 * three adapter fields, which own the SQL text and the column binding.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import kotlinx.coroutines.flow.Flow

public class BenefitItemDaoImpl(
  private val __db: RoomDatabase,
) : GameLibraryDao {
  /**
   * Built once per DAO and reused; Room prepares its INSERT OR REPLACE statement on whichever
   * connection a call supplies.
   */
  private val __insertAdapterOfBenefitItem: BenefitItemInsertAdapter = BenefitItemInsertAdapter()

  /**
   * Deletes match on id alone, so only the entity's id decides which row goes.
   */
  private val __deleteAdapterOfBenefitItem: BenefitItemDeleteAdapter = BenefitItemDeleteAdapter()

  /**
   * Updates find the row by the entity's current id; if no row has that id, nothing is changed and
   * nothing is inserted.
   */
  private val __updateAdapterOfBenefitItem: BenefitItemUpdateAdapter = BenefitItemUpdateAdapter()

  /**
   * Removes every row whose expiredTime is strictly less than the argument. With an argument of
   * 1000, a row at 999 is deleted and rows at 1000 or more stay.
   */
  override suspend fun deleteById(expiredTime: Long) {
    return performSuspending(__db, false, true, { _connection ->
      val _sql: String = "DELETE FROM BenefitItem WHERE expiredTime<?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, so the single placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, expiredTime)
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    })
  }

  /**
   * Emits the rows whose readStatus is 1 and filters out every other value in SQL. It emits again
   * after each change to the BenefitItem table, and an empty match yields an empty list.
   */
  override fun observeAll(): Flow<List<BenefitItem>> {
    val _sql: String = "SELECT * FROM BenefitItem WHERE readStatus=1"
    // The false argument runs the query without a transaction; the table-name array is what Room
    // watches for invalidation.
    return createFlow(__db, false, arrayOf("BenefitItem"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping, so the column order of
        // SELECT * does not matter; a missing column throws here rather than reading the wrong
        // field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expiredTime")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<BenefitItem> = mutableListOf()
        // step returns false after the last row, so a query with no matches leaves the list empty.
        while (_stmt.step()) {
          val _item: BenefitItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpExpiredTime: Long
          _tmpExpiredTime = _stmt.getLong(_columnIndexOfExpiredTime)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpType: Int
          // type is read as a 64-bit integer and narrowed with toInt, which keeps only the low 32
          // bits of any value outside the Int range.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item =
              BenefitItem(_tmpId,_tmpIconUrl,_tmpLink,_tmpDescription,_tmpExpiredTime,_tmpStartDate,_tmpType)
          // readStatus is not a constructor argument; it is copied into the mutable status
          // property after the object is built.
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item.status = _tmpStatus
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the number of rows with readStatus 1 and a non-null id, and re-counts after each
   * BenefitItem change.
   */
  override fun observeCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(id) FROM BenefitItem WHERE readStatus=1"
    return createFlow(__db, false, arrayOf("BenefitItem"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT always yields one row, so the 0 branch serves only as a fallback if no row comes
        // back.
        val _result: Int = if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _tmp
        } else {
          0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns all rows once, sorted by startDate in descending order, using a read-only connection
   * with no transaction.
   */
  override suspend fun getAllEntries(): List<BenefitItem> {
    return performSuspending(__db, true, false, { _connection ->
      val _sql: String = "SELECT * from BenefitItem order by startDate DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expiredTime")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<BenefitItem> = mutableListOf()
        // Row mapping is the same as in observeAll, including the separate status assignment after
        // construction.
        while (_stmt.step()) {
          val _item: BenefitItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpExpiredTime: Long
          _tmpExpiredTime = _stmt.getLong(_columnIndexOfExpiredTime)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item =
              BenefitItem(_tmpId,_tmpIconUrl,_tmpLink,_tmpDescription,_tmpExpiredTime,_tmpStartDate,_tmpType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item.status = _tmpStatus
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns every BenefitItem row in whatever order SQLite yields, because the query has no ORDER
   * BY. It uses a read-only connection with no transaction.
   */
  override suspend fun deleteAll(): List<BenefitItem> {
    return performSuspending(__db, true, false, { _connection ->
      val _sql: String = "SELECT * from BenefitItem"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expiredTime")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<BenefitItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: BenefitItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpExpiredTime: Long
          _tmpExpiredTime = _stmt.getLong(_columnIndexOfExpiredTime)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item =
              BenefitItem(_tmpId,_tmpIconUrl,_tmpLink,_tmpDescription,_tmpExpiredTime,_tmpStartDate,_tmpType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item.status = _tmpStatus
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Inserts each item with INSERT OR REPLACE inside one transaction, so an exception partway rolls
   * back the rows already written in that batch. An empty list writes nothing.
   */
  override suspend fun insertItems(items: List<BenefitItem>) {
    return performSuspending(__db, false, true, { _connection ->
      __insertAdapterOfBenefitItem.insert(_connection, items)
    })
  }

  /**
   * Deletes the row whose id equals item.id. The affected-row count is discarded, so deleting a
   * row that is not there makes no error.
   */
  override suspend fun deleteItem(item: BenefitItem) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfBenefitItem.handle(_connection, item) }
  }

  /**
   * handleMultiple runs the delete statement once for each item, all inside the same transaction.
   */
  override suspend fun deleteItems(items: List<BenefitItem>) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfBenefitItem.handleMultiple(_connection, items) }
  }

  /**
   * Runs the UPDATE for each item, so only rows whose id already exists change; an item with no
   * matching row is not added.
   */
  override suspend fun replaceItems(items: List<BenefitItem>) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfBenefitItem.handleMultiple(_connection, items) }
  }

  /**
   * Runs the same UPDATE for one item. If a constraint is violated, UPDATE OR ABORT throws, and
   * the exception rolls back the transaction.
   */
  override suspend fun updateItem(item: BenefitItem) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfBenefitItem.handle(_connection, item) }
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
