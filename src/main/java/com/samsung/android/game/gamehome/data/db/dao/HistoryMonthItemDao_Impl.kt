/*
 * Backs HistoryMonthItemDao over history_month_stats_item, keyed by package name and a text month.
 * Entity writes use four statement adapters, and each write runs in a transaction through Room's
 * blocking call. Queries run through one private read helper that prepares, binds, steps and
 * closes a statement on a read-only connection. The LiveData method re-runs getList whenever
 * Room's invalidation tracker reports that this table changed. The single-row lookups take the
 * first element of the helper's list.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import java.util.concurrent.Callable

/**
 * Room glue for HistoryMonthItemDao (written in the form of the tree's other generated DAO
 * implementations; the SQL of the interface's @Query annotations is used as it stands).
 */
public class HistoryMonthItemDao_Impl(
  private val __db: RoomDatabase,
) : HistoryMonthItemDao {
  /**
   * With OR ABORT, the vararg insertAll fails on a package and month that are already stored.
   */
  private val __insertAdapter = object : EntityInsertAdapter<HistoryMonthItem>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `history_month_stats_item` (`packageName`,`month`,`playTime`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HistoryMonthItem) {
      statement.bindText(1, entity.packageName)
      statement.bindText(2, entity.month)
      statement.bindLong(3, entity.playTime)
    }
  }

  /**
   * With OR REPLACE, used by insert(List), a duplicate package and month overwrites the stored
   * playTime rather than adding to it.
   */
  private val __insertOrReplaceAdapter = object : EntityInsertAdapter<HistoryMonthItem>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history_month_stats_item` (`packageName`,`month`,`playTime`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HistoryMonthItem) {
      statement.bindText(1, entity.packageName)
      statement.bindText(2, entity.month)
      statement.bindLong(3, entity.playTime)
    }
  }

  private val __deleteAdapter = object : EntityDeleteOrUpdateAdapter<HistoryMonthItem>() {
    protected override fun createQuery(): String =
        "DELETE FROM `history_month_stats_item` WHERE `packageName` = ? AND `month` = ?"

    // The delete matches on the key only; playTime is not bound.
    protected override fun bind(statement: SQLiteStatement, entity: HistoryMonthItem) {
      statement.bindText(1, entity.packageName)
      statement.bindText(2, entity.month)
    }
  }

  private val __updateAdapter = object : EntityDeleteOrUpdateAdapter<HistoryMonthItem>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `history_month_stats_item` SET `packageName` = ?,`month` = ?,`playTime` = ? WHERE `packageName` = ? AND `month` = ?"

    // Placeholders 4 and 5 repeat the key to find the row. updateHistoryDayItems therefore only
    // changes the playTime of rows that exist, and items without a stored row are skipped.
    protected override fun bind(statement: SQLiteStatement, entity: HistoryMonthItem) {
      statement.bindText(1, entity.packageName)
      statement.bindText(2, entity.month)
      statement.bindLong(3, entity.playTime)
      statement.bindText(4, entity.packageName)
      statement.bindText(5, entity.month)
    }
  }

  override fun insert(itemList: List<HistoryMonthItem>) {
    performBlocking(__db, false, true) { _connection -> __insertOrReplaceAdapter.insert(_connection, itemList) }
  }

  override fun insertAll(vararg historyItems: HistoryMonthItem) {
    performBlocking(__db, false, true) { _connection -> __insertAdapter.insert(_connection, historyItems) }
  }

  override fun updateHistoryDayItems(vararg historyItems: HistoryMonthItem) {
    performBlocking(__db, false, true) { _connection -> __updateAdapter.handleMultiple(_connection, historyItems) }
  }

  override fun deleteList(historyDayItemList: List<HistoryMonthItem>) {
    performBlocking(__db, false, true) { _connection -> __deleteAdapter.handleMultiple(_connection, historyDayItemList) }
  }

  override fun delete(historyDayItem: HistoryMonthItem) {
    performBlocking(__db, false, true) { _connection -> __deleteAdapter.handle(_connection, historyDayItem) }
  }

  /**
   * Removes every month of one package; an unknown package deletes nothing.
   */
  override fun deleteByPackageName(packageName: String) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM history_month_stats_item WHERE packageName = ?")
      try {
        _stmt.bindText(1, packageName)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getList(): List<HistoryMonthItem> = read("SELECT * FROM history_month_stats_item") {}

  override fun getListAsLiveData(): LiveData<List<HistoryMonthItem>> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false, Callable { getList() })

  /**
   * With a single bound value, IN (?) matches exactly that month, like an equality test.
   */
  override fun getListByDate(month: String): List<HistoryMonthItem> =
      read("SELECT * FROM history_month_stats_item WHERE month IN (?) ORDER BY month DESC") { it.bindText(1, month) }

  /**
   * month is text, so DESC orders by string comparison, not by numeric value.
   */
  override fun getListByPackageName(packageName: String): List<HistoryMonthItem> =
      read("SELECT * FROM history_month_stats_item WHERE packageName = ? ORDER BY month DESC") { it.bindText(1, packageName) }

  /**
   * When no row matches, error() throws IllegalStateException rather than returning null.
   */
  override fun getHistoryItemByPackageNameWithDate(packageName: String, month: String): HistoryMonthItem =
      read("SELECT * FROM history_month_stats_item WHERE packageName = ? AND month IN (?)") {
        it.bindText(1, packageName)
        it.bindText(2, month)
      }.firstOrNull() ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type HistoryMonthItem.")

  /**
   * LIMIT 1 after DESC gives the row with the greatest month string for the package, or null when
   * the package has no rows.
   */
  override fun getItem(packageName: String): HistoryMonthItem? =
      read("SELECT * FROM history_month_stats_item WHERE packageName = ? ORDER BY month DESC LIMIT 1") {
        it.bindText(1, packageName)
      }.firstOrNull()

  /**
   * Column indices are looked up by name after bind; a missing column throws instead of being
   * misread.
   */
  private fun read(_sql: String, bind: (SQLiteStatement) -> Unit): List<HistoryMonthItem> =
      performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          bind(_stmt)
          val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
          val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
          val _columnIndexOfPlayTime: Int = getColumnIndexOrThrow(_stmt, "playTime")
          val _result: MutableList<HistoryMonthItem> = mutableListOf()
          while (_stmt.step()) {
            _result.add(HistoryMonthItem(
              _stmt.getText(_columnIndexOfPackageName),
              _stmt.getText(_columnIndexOfMonth),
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
     * The invalidation tracker uses this name, so it must match the table in the SQL.
     */
    const val TABLE = "history_month_stats_item"
  }
}
