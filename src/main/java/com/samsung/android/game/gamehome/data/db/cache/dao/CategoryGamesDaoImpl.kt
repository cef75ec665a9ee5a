/*
 * Stores CategoryGamesEntity rows in a Room table and reads them back, turning categoryGamesList
 * into a text column and back through CategoryGamesConverter. Writes go through one insert adapter
 * built in init, and reads map each result row into an entity column by column. Every call
 * suspends inside performSuspending: writes run in a transaction and reads on a read-only
 * connection. Trimming works on createTime, so rows carrying the oldest createTime values are the
 * first to be removed.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2.CategoryGamesConverter
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class CategoryGamesDaoImpl(
  __db: RoomDatabase,
) : ClientCacheDao {
  private val __db: RoomDatabase

  /**
   * Binds the four entity fields in column order, and insertEntry reuses it for every insert.
   */
  private val __insertAdapterOfCategoryGamesEntity:
      EntityInsertAdapter<CategoryGamesEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCategoryGamesEntity = object :
        EntityInsertAdapter<CategoryGamesEntity>() {
      // With OR REPLACE, an insert that hits a uniqueness constraint of the table overwrites the
      // existing row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CategoryGamesEntity` (`key`,`categoryGamesList`,`locale`,`createTime`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryGamesEntity) {
        statement.bindText(1, entity.key)
        // converter is declared below this init block, but bind only runs when insertEntry is
        // called, and by then construction has assigned it.
        statement.bindText(2, converter.serialize(entity.categoryGamesList))
        statement.bindText(3, entity.locale)
        statement.bindLong(4, entity.createTime)
      }
    }
  }

  private val converter: CategoryGamesConverter = CategoryGamesConverter()

  /**
   * isReadOnly is false and inTransaction is true, so the insert commits as one transaction on a
   * write connection.
   */
  public override suspend fun insertEntry(entity: CategoryGamesEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryGamesEntity.insert(_connection, entity)
  }

  // Keeps only the entries with the 10 most recent createTime values.
  public override suspend fun deleteAll() {
    // Ties count: the subquery lists up to 10 createTime values, and every row matching one of
    // them stays. With 11 rows all at createTime 100, the list holds 100 ten times and no row is
    // deleted. With 12 rows at 1..12, the rows at 1 and 2 go. With 10 rows or fewer, nothing is
    // removed.
    val _sql: String = "DELETE FROM CategoryGamesEntity WHERE createTime NOT IN (SELECT createTime FROM CategoryGamesEntity ORDER BY createTime DESC LIMIT 10)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in no fixed order, since there is no ORDER BY; an empty table gives an empty
   * list.
   */
  public override suspend fun getAllEntries(): List<CategoryGamesEntity> {
    val _sql: String = "SELECT * FROM CategoryGamesEntity"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name in the SELECT * result, so a missing column throws here before
        // any row is read.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfCategoryGamesList: Int = getColumnIndexOrThrow(_stmt,
            "categoryGamesList")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: MutableList<CategoryGamesEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoryGamesEntity
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCategoryGamesList)
          val _tmpCategoryGamesList = converter.deserialize(_tmp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _item = CategoryGamesEntity(_tmpKey,_tmpCategoryGamesList,_tmpLocale,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only reads, and no row is removed. Returns the first row whose key matches, or null when none
   * does.
   */
  public override suspend fun deleteByKey(key: String): CategoryGamesEntity? {
    val _sql: String = "SELECT * FROM CategoryGamesEntity WHERE `key`=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfCategoryGamesList: Int = getColumnIndexOrThrow(_stmt,
            "categoryGamesList")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _result: CategoryGamesEntity?
        if (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCategoryGamesList)
          val _tmpCategoryGamesList = converter.deserialize(_tmp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          _result = CategoryGamesEntity(_tmpKey,_tmpCategoryGamesList,_tmpLocale,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
