/*
 * Stores RemovedMainPromotion records, a text keyId plus a MainPromotionType, in the
 * RemovedMainPromotion table. The type is saved as a string through EnumConverters and parsed back
 * on read. insertEntry writes one row with INSERT OR ABORT on a writable connection inside a
 * transaction. deleteAll reads every row on a read-only connection without a transaction, and the
 * converter instance is shared between these two paths.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.converter.EnumConverters
import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType
import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion
import kotlin.reflect.KClass

class RemovedMainPromotionDao(
  private val database: RoomDatabase,
) : InstantHistoryDao {
  private val __typeConverter: EnumConverters = EnumConverters()

  private val insertionAdapter: EntityInsertAdapter<RemovedMainPromotion> =
    object : EntityInsertAdapter<RemovedMainPromotion>() {
      // With OR ABORT, a constraint conflict raises an error and leaves any existing row in place
      // instead of replacing it.
      override fun createQuery(): String =
        "INSERT OR ABORT INTO `RemovedMainPromotion` (`keyId`,`type`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: RemovedMainPromotion) {
        statement.bindText(1, entity.keyId)
        // The enum is stored as text, so the string the converter produces must parse back through
        // stringToPromotionType.
        statement.bindText(2, __typeConverter.promotionTypeToString(entity.type))
      }
    }

  /**
   * The query has no ORDER BY, so rows come back in whatever order SQLite returns them. An empty
   * table yields an empty list.
   */
  override suspend fun deleteAll(): List<RemovedMainPromotion> {
    val _sql: String = "SELECT * FROM RemovedMainPromotion"
    return performSuspending(database, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once, before the loop, because the query selects all
        // columns.
        val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(_stmt, "keyId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<RemovedMainPromotion> = mutableListOf()
        while (_stmt.step()) {
          val _item: RemovedMainPromotion
          val _tmpKeyId: String
          _tmpKeyId = _stmt.getText(_columnIndexOfKeyId)
          val _tmpType: MainPromotionType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __typeConverter.stringToPromotionType(_tmp)
          _item = RemovedMainPromotion(_tmpKeyId,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even if a row fails to decode.
        _stmt.close()
      }
    }
  }

  /**
   * The false and true flags request a writable connection and a transaction around the single
   * insert.
   */
  override suspend fun insertEntry(entity: RemovedMainPromotion) = performSuspending(database, false, true) { _connection: SQLiteConnection ->
    insertionAdapter.insert(_connection, entity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
