/*
 * Maps BookmarkItem objects to rows of the BookmarkItem table through Room's SQLiteConnection API,
 * with one EnumConverters instance storing itemType as an integer. Writes go through three
 * adapters: insert-or-replace, update keyed on the id column, and delete keyed on id. Each write
 * runs in performSuspending on a writable connection inside a transaction. Reads run on a
 * read-only connection and share one row-decoding sequence, and observeAll wraps it in a Flow that
 * re-queries when the table changes. The columns bitmapString, orderId and id map to imageData,
 * sortOrder and shortcutId.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.converter.EnumConverters
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.type.BookmarkType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class BookmarkDao2(
  private val database: RoomDatabase,
) : BookmarkDao {
  /**
   * One converter serves every adapter and read path, so the int written for a BookmarkType here
   * is the same int decoded back when rows are read.
   */
  private val __typeConverter: EnumConverters = EnumConverters()

  /**
   * With INSERT OR REPLACE, a row whose id is already present is replaced instead of making the
   * insert fail.
   */
  private val insertionAdapter: EntityInsertAdapter<BookmarkItem> =
    object : EntityInsertAdapter<BookmarkItem>() {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `BookmarkItem` (`itemType`,`itemName`,`itemUrl`,`bitmapString`,`orderId`,`id`) VALUES (?,?,?,?,?,?)"

      // Placeholder positions follow the column list in createQuery: 1 itemType, 2 itemName, 3
      // itemUrl, 4 bitmapString, 5 orderId, 6 id.
      override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        // The converter returns an Int, which is widened because SQLite statements bind integers
        // as Long.
        statement.bindLong(1, __typeConverter.bookmarkTypeToInt(entity.itemType).toLong())
        statement.bindText(2, entity.itemName)
        statement.bindText(3, entity.itemUrl)
        // The nullable property is copied to a local so the null check and the bind read one
        // value, which lets Kotlin smart-cast it to String.
        val _tmpImageData: String? = entity.imageData
        if (_tmpImageData == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpImageData)
        }
        statement.bindLong(5, entity.sortOrder)
        val _tmpShortcutId: Long? = entity.shortcutId
        if (_tmpShortcutId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpShortcutId)
        }
      }
    }

  private val deleteAdapter: BookmarkDeleteAdapter = BookmarkDeleteAdapter()

  /**
   * UPDATE OR ABORT stops the statement on a constraint conflict. It has seven placeholders: six
   * SET values, then the WHERE key. Under SQL comparison rules, a null shortcutId bound to `id` =
   * ? matches no row, so that item is left unchanged.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<BookmarkItem> =
    object : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
      override fun createQuery(): String =
        "UPDATE OR ABORT `BookmarkItem` SET `itemType` = ?,`itemName` = ?,`itemUrl` = ?,`bitmapString` = ?,`orderId` = ?,`id` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
        statement.bindLong(1, __typeConverter.bookmarkTypeToInt(entity.itemType).toLong())
        statement.bindText(2, entity.itemName)
        statement.bindText(3, entity.itemUrl)
        val _tmpImageData: String? = entity.imageData
        if (_tmpImageData == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpImageData)
        }
        statement.bindLong(5, entity.sortOrder)
        val _tmpShortcutId: Long? = entity.shortcutId
        if (_tmpShortcutId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpShortcutId)
        }
        // Placeholder 7 is the WHERE key. It is read from shortcutId again, so the row keeps the
        // id it is looked up by.
        val _tmpShortcutId_1: Long? = entity.shortcutId
        if (_tmpShortcutId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpShortcutId_1)
        }
      }
    }

  /**
   * Delegates to insertBookmark, so the given item is written through the insert-or-replace
   * adapter.
   */
  override suspend fun deleteItem(item: BookmarkItem) {
    insertBookmark(item)
  }

  /**
   * The flags false and true request a writable connection and a transaction around the single
   * insert.
   */
  suspend fun insertBookmark(item: BookmarkItem) = performSuspending(database, false, true) { _connection: SQLiteConnection ->
    insertionAdapter.insert(_connection, item)
  }

  /**
   * Returns every row ordered by orderId, read on a read-only connection without a transaction. An
   * empty table gives an empty list.
   */
  override suspend fun deleteAll(): List<BookmarkItem> {
    val _sql: String = "SELECT * FROM BookmarkItem ORDER BY orderId"
    return performSuspending(database, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Because the query is SELECT *, indexes are resolved by column name once before stepping.
        // getColumnIndexOrThrow throws if a named column is absent from the result.
        val _columnIndexOfItemType: Int =
                getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemName: Int =
                getColumnIndexOrThrow(_stmt, "itemName")
        val _columnIndexOfItemUrl: Int =
                getColumnIndexOrThrow(_stmt, "itemUrl")
        val _columnIndexOfImageData: Int =
                getColumnIndexOrThrow(_stmt, "bitmapString")
        val _columnIndexOfSortOrder: Int =
                getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfShortcutId: Int =
                getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<BookmarkItem> = mutableListOf()
        // Each step() moves to the next row and returns false once the rows run out, which ends
        // the loop.
        while (_stmt.step()) {
          val _item: BookmarkItem
          val _tmpItemType: BookmarkType
          _tmpItemType = __typeConverter.intToBookmarkType(_stmt.getLong(_columnIndexOfItemType).toInt())
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          val _tmpItemUrl: String
          _tmpItemUrl = _stmt.getText(_columnIndexOfItemUrl)
          // The constructor takes only type, name and url, so the three remaining fields are set
          // on the object afterwards.
          _item = BookmarkItem(_tmpItemType,_tmpItemName,_tmpItemUrl)
          val _tmpImageData: String?
          if (_stmt.isNull(_columnIndexOfImageData)) {
            _tmpImageData = null
          } else {
            _tmpImageData = _stmt.getText(_columnIndexOfImageData)
          }
          _item.imageData = _tmpImageData
          val _tmpSortOrder: Long
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder)
          _item.sortOrder = _tmpSortOrder
          val _tmpShortcutId: Long?
          if (_stmt.isNull(_columnIndexOfShortcutId)) {
            _tmpShortcutId = null
          } else {
            _tmpShortcutId = _stmt.getLong(_columnIndexOfShortcutId)
          }
          _item.shortcutId = _tmpShortcutId
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when decoding a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * createFlow runs the query when the flow is collected and again each time the BookmarkItem
   * table is invalidated, emitting a fresh list each time. The false flag means no transaction
   * wraps the read.
   */
  override fun observeAll(): Flow<List<BookmarkItem>> {
    val _sql: String = "SELECT * FROM BookmarkItem ORDER BY orderId"
    return createFlow(database, false, arrayOf("BookmarkItem")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfItemType: Int =
                getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemName: Int =
                getColumnIndexOrThrow(_stmt, "itemName")
        val _columnIndexOfItemUrl: Int =
                getColumnIndexOrThrow(_stmt, "itemUrl")
        val _columnIndexOfImageData: Int =
                getColumnIndexOrThrow(_stmt, "bitmapString")
        val _columnIndexOfSortOrder: Int =
                getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfShortcutId: Int =
                getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<BookmarkItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: BookmarkItem
          val _tmpItemType: BookmarkType
          // This decoding repeats deleteAll's step by step, so a column change must be made in
          // both places and in deleteById.
          _tmpItemType = __typeConverter.intToBookmarkType(_stmt.getLong(_columnIndexOfItemType).toInt())
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          val _tmpItemUrl: String
          _tmpItemUrl = _stmt.getText(_columnIndexOfItemUrl)
          _item = BookmarkItem(_tmpItemType,_tmpItemName,_tmpItemUrl)
          val _tmpImageData: String?
          if (_stmt.isNull(_columnIndexOfImageData)) {
            _tmpImageData = null
          } else {
            _tmpImageData = _stmt.getText(_columnIndexOfImageData)
          }
          _item.imageData = _tmpImageData
          val _tmpSortOrder: Long
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder)
          _item.sortOrder = _tmpSortOrder
          val _tmpShortcutId: Long?
          if (_stmt.isNull(_columnIndexOfShortcutId)) {
            _tmpShortcutId = null
          } else {
            _tmpShortcutId = _stmt.getLong(_columnIndexOfShortcutId)
          }
          _item.shortcutId = _tmpShortcutId
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All items are deleted inside one transaction, each matched by its shortcutId. An item whose
   * shortcutId is null binds NULL and matches no row.
   */
  override suspend fun deleteItems(items: List<BookmarkItem>): Unit = performSuspending(database, false, true) { _connection: SQLiteConnection ->
    deleteAdapter.handleMultiple(_connection, items)
  }

  /**
   * Reads at most one row whose id equals the argument, and returns null when no row matches.
   */
  override suspend fun deleteById(id: Long): BookmarkItem? {
    val _sql: String = "SELECT * FROM BookmarkItem WHERE id=?"
    return performSuspending(database, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has a single placeholder, so index 1 carries the id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfItemType: Int =
                getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemName: Int =
                getColumnIndexOrThrow(_stmt, "itemName")
        val _columnIndexOfItemUrl: Int =
                getColumnIndexOrThrow(_stmt, "itemUrl")
        val _columnIndexOfImageData: Int =
                getColumnIndexOrThrow(_stmt, "bitmapString")
        val _columnIndexOfSortOrder: Int =
                getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfShortcutId: Int =
                getColumnIndexOrThrow(_stmt, "id")
        val _result: BookmarkItem?
        if (_stmt.step()) {
          val _tmpItemType: BookmarkType
          _tmpItemType = __typeConverter.intToBookmarkType(_stmt.getLong(_columnIndexOfItemType).toInt())
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          val _tmpItemUrl: String
          _tmpItemUrl = _stmt.getText(_columnIndexOfItemUrl)
          _result = BookmarkItem(_tmpItemType,_tmpItemName,_tmpItemUrl)
          val _tmpImageData: String?
          if (_stmt.isNull(_columnIndexOfImageData)) {
            _tmpImageData = null
          } else {
            _tmpImageData = _stmt.getText(_columnIndexOfImageData)
          }
          _result.imageData = _tmpImageData
          val _tmpSortOrder: Long
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder)
          _result.sortOrder = _tmpSortOrder
          val _tmpShortcutId: Long?
          if (_stmt.isNull(_columnIndexOfShortcutId)) {
            _tmpShortcutId = null
          } else {
            _tmpShortcutId = _stmt.getLong(_columnIndexOfShortcutId)
          }
          _result.shortcutId = _tmpShortcutId
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each item is passed through the update adapter inside one shared transaction.
   */
  public override suspend fun replaceItems(items: List<BookmarkItem>): Unit = performSuspending(database, false, true) { _connection: SQLiteConnection ->
    updateAdapter.handleMultiple(_connection, items)
  }

  /**
   * Only the key is bound, so the other fields of the entity have no effect on which row is
   * deleted.
   */
  private class BookmarkDeleteAdapter : EntityDeleteOrUpdateAdapter<BookmarkItem>() {
    override fun createQuery(): String = "DELETE FROM `BookmarkItem` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: BookmarkItem) {
      // A null shortcutId binds NULL, and `id` = NULL matches no row.
      val _tmpShortcutId: Long? = entity.shortcutId
      if (_tmpShortcutId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpShortcutId)
      }
    }
  }

  override suspend fun insertItems(items: List<BookmarkItem>) {
    // The whole list is inserted inside one transaction with insert-or-replace, so items that
    // share an id leave a single row.
    performSuspending(database, false, true) { _connection -> insertionAdapter.insert(_connection, items) }
  }

  override suspend fun updateItem(item: BookmarkItem) {
    // The affected-row count that handle returns is discarded, so an item whose id matches no row
    // goes unreported.
    performSuspending(database, false, true) { _connection -> updateAdapter.handle(_connection, item) }
  }

  public companion object {
    /**
     * The returned list is always empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
