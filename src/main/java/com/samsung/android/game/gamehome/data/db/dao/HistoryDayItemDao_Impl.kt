/*
 * Backs HistoryDayItemDao over the history_day_stats_item table, keyed by package name and date.
 * Entity writes go through four statement adapters that bind fields to numbered placeholders.
 * Query methods share the private read and write helpers, which prepare, bind, step and close one
 * statement inside Room's blocking connection call. Writes run in a transaction, while reads run
 * on a read-only connection without one. The LiveData methods register the table name with Room's
 * invalidation tracker and re-run the matching list query after each change.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import java.util.concurrent.Callable

/**
 * Room glue for HistoryDayItemDao (written in the form of the tree's other generated DAO
 * implementations; the SQL of the interface's @Query annotations is used as it stands).
 */
public class HistoryDayItemDao_Impl(
  private val __db: RoomDatabase,
) : HistoryDayItemDao {
  /**
   * Used only by the vararg insertAll. With OR ABORT, an item whose packageName and date already
   * exist fails with a constraint error instead of overwriting the row.
   */
  private val __insertAdapter = object : EntityInsertAdapter<HistoryDayItem>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `history_day_stats_item` (`packageName`,`date`,`playTime`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HistoryDayItem) {
      statement.bindText(1, entity.packageName)
      statement.bindLong(2, entity.date)
      statement.bindLong(3, entity.playTime)
    }
  }

  /**
   * Used by insert(List). An item with an existing key replaces that row, so inserting (pkg, day,
   * 30) over (pkg, day, 10) leaves playTime at 30, not 40.
   */
  private val __insertOrReplaceAdapter = object : EntityInsertAdapter<HistoryDayItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history_day_stats_item` (`packageName`,`date`,`playTime`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HistoryDayItem) {
      statement.bindText(1, entity.packageName)
      statement.bindLong(2, entity.date)
      statement.bindLong(3, entity.playTime)
    }
  }

  private val __deleteAdapter = object : EntityDeleteOrUpdateAdapter<HistoryDayItem>() {
    protected override fun createQuery(): String =
        "DELETE FROM `history_day_stats_item` WHERE `packageName` = ? AND `date` = ?"

    // Only the key columns are bound, so a delete matches whatever the stored playTime is.
    protected override fun bind(statement: SQLiteStatement, entity: HistoryDayItem) {
      statement.bindText(1, entity.packageName)
      statement.bindLong(2, entity.date)
    }
  }

  private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<HistoryDayItem>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `history_day_stats_item` SET `packageName` = ?,`date` = ?,`playTime` = ? WHERE `packageName` = ? AND `date` = ?"

    // Placeholders 1 to 3 set the new values, and 4 and 5 pick the row by the same entity's key.
    // The key therefore never changes, and an item with no stored row updates nothing.
    protected override fun bind(statement: SQLiteStatement, entity: HistoryDayItem) {
      statement.bindText(1, entity.packageName)
      statement.bindLong(2, entity.date)
      statement.bindLong(3, entity.playTime)
      statement.bindText(4, entity.packageName)
      statement.bindLong(5, entity.date)
    }
  }

  override fun insert(itemList: List<HistoryDayItem>) {
    performBlocking(__db, false, true) { _connection -> __insertOrReplaceAdapter.insert(_connection, itemList) }
  }

  override fun insertAll(vararg historyItems: HistoryDayItem) {
    performBlocking(__db, false, true) { _connection -> __insertAdapter.insert(_connection, historyItems) }
  }

  override fun updateHistoryDayItems(vararg historyItems: HistoryDayItem) {
    performBlocking(__db, false, true) { _connection -> __updateAdapter.handleMultiple(_connection, historyItems) }
  }

  override fun deleteList(historyDayItemList: List<HistoryDayItem>) {
    performBlocking(__db, false, true) { _connection -> __deleteAdapter.handleMultiple(_connection, historyDayItemList) }
  }

  override fun delete(historyDayItem: HistoryDayItem) {
    performBlocking(__db, false, true) { _connection -> __deleteAdapter.handle(_connection, historyDayItem) }
  }

  /**
   * The comparison is strictly less than, so a row whose date equals deadLine is kept.
   */
  override fun deleteByDeadLineDate(deadLine: Long) {
    write("DELETE FROM history_day_stats_item WHERE date < ?") { it.bindLong(1, deadLine) }
  }

  override fun deleteByPackageName(packageName: String) {
    write("DELETE FROM history_day_stats_item WHERE packageName = ?") { it.bindText(1, packageName) }
  }

  /**
   * BETWEEN includes both ends, and results come newest first. A startTime above endTime matches
   * nothing.
   */
  override fun getItemListByTime(startTime: Long, endTime: Long): List<HistoryDayItem> =
      read("SELECT * FROM history_day_stats_item WHERE date BETWEEN ? AND ? ORDER BY date DESC") {
        it.bindLong(1, startTime)
        it.bindLong(2, endTime)
      }

  override fun getList(): List<HistoryDayItem> = read("SELECT * FROM history_day_stats_item") {}

  /**
   * The tracker re-runs getList each time the table is invalidated; false means the query is not
   * wrapped in a transaction.
   */
  override fun getListAsLiveData(): LiveData<List<HistoryDayItem>> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false, Callable { getList() })

  /**
   * The comparison is inclusive, so a row dated exactly beginTime is returned.
   */
  override fun getItemsGreaterThanBeginTime(beginTime: Long): List<HistoryDayItem> =
      read("SELECT * FROM history_day_stats_item WHERE date >= ? ORDER BY date DESC") { it.bindLong(1, beginTime) }

  override fun getItemsByPackageName(packageName: String): List<HistoryDayItem> =
      read("SELECT * FROM history_day_stats_item WHERE packageName = ? ORDER BY date DESC") { it.bindText(1, packageName) }

  override fun getItemsByPackageNameAsLiveData(packageName: String): LiveData<List<HistoryDayItem>> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false, Callable { getItemsByPackageName(packageName) })

  override fun getItemsByPackageNameGreaterThanBeginTime(packageName: String, beginTime: Long): List<HistoryDayItem> =
      read("SELECT * FROM history_day_stats_item WHERE packageName = ? AND date >= ? ORDER BY date DESC") {
        it.bindText(1, packageName)
        it.bindLong(2, beginTime)
      }

  /**
   * Binds, steps once and closes in finally, so the statement is released even if binding or
   * stepping throws.
   */
  private fun write(_sql: String, bind: (SQLiteStatement) -> Unit) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        bind(_stmt)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * bind runs before the first step so the placeholders are set. A query with no placeholders
   * passes an empty lambda, as getList does.
   */
  private fun read(_sql: String, bind: (SQLiteStatement) -> Unit): List<HistoryDayItem> =
      performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          bind(_stmt)
          val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfPlayTime: Int = getColumnIndexOrThrow(_stmt, "playTime")
          val _result: MutableList<HistoryDayItem> = mutableListOf()
          // When no rows match, the loop never runs and the list stays empty.
          while (_stmt.step()) {
            _result.add(HistoryDayItem(
              _stmt.getText(_columnIndexOfPackageName),
              _stmt.getLong(_columnIndexOfDate),
              _stmt.getLong(_columnIndexOfPlayTime),
            ))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  private companion object {
    /**
     * This must equal the table name in the SQL above, or the LiveData methods never hear of
     * changes.
     */
    const val TABLE = "history_day_stats_item"
  }
}
