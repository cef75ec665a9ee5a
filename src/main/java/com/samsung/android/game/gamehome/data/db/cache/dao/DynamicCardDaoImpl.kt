/*
 * Reads and writes the DynamicCardInfo cache table for the ListCacheDao contract. clear and
 * insertAll run blocking write transactions on the database given at construction, and insertAll
 * hands the whole list to DynamicCardInfoInsertAdapter. getAll returns a Flow that reruns a
 * full-table select whenever the DynamicCardInfo table is written. A clear or insertAll through
 * the same database therefore leads collectors to receive a fresh list.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import android.annotation.SuppressLint
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@SuppressLint("RestrictedApi")
public class DynamicCardDaoImpl(
  __db: RoomDatabase,
) : ListCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDynamicCardInfo: EntityInsertAdapter<DynamicCardInfo>

  private val __deleteAdapterOfDynamicCardInfo: EntityDeleteOrUpdateAdapter<DynamicCardInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfDynamicCardInfo = DynamicCardInfoInsertAdapter()
    this.__deleteAdapterOfDynamicCardInfo = DynamicCardInfoDeleteAdapter()
  }

  /**
   * Deletes every row because there is no WHERE clause. The flags ask performBlocking for a
   * writable connection inside a transaction, and on an empty table the single step removes
   * nothing.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM DynamicCardInfo"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so a failing step does not leave it open on the
      // connection.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list goes to the adapter in one call inside one transaction, so the rows are written
   * together, and an empty list writes nothing. A row that clashes with an existing key replaces
   * it through INSERT OR REPLACE.
   */
  public override fun insertAll(dynamicCardInfoList: List<DynamicCardInfo>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDynamicCardInfo.insert(_connection, dynamicCardInfoList)
    }
  }

  public override fun getAll(): Flow<List<DynamicCardInfo>> {
    val _sql: String = "SELECT * FROM DynamicCardInfo"
    // The table array tells createFlow which table to watch, so the lambda runs on first
    // collection and again after each change to DynamicCardInfo. The false flag means the read is
    // not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("DynamicCardInfo")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per query rather than per row. A missing
        // column throws here before any row is read, so a renamed field must be matched in the
        // table.
        val _columnIndexOfDynamicCardId: Int = getColumnIndexOrThrow(_stmt, "dynamicCardId")
        val _columnIndexOfTemplate: Int = getColumnIndexOrThrow(_stmt, "template")
        val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "typeId")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfCoolTime: Int = getColumnIndexOrThrow(_stmt, "coolTime")
        val _columnIndexOfPostYn: Int = getColumnIndexOrThrow(_stmt, "postYn")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfPostStartDate: Int = getColumnIndexOrThrow(_stmt, "postStartDate")
        val _columnIndexOfPostEndDate: Int = getColumnIndexOrThrow(_stmt, "postEndDate")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: MutableList<DynamicCardInfo> = mutableListOf()
        // Each step advances one row. On an empty table the loop never runs and the flow emits an
        // empty list.
        while (_stmt.step()) {
          val _item: DynamicCardInfo
          val _tmpDynamicCardId: String
          _tmpDynamicCardId = _stmt.getText(_columnIndexOfDynamicCardId)
          val _tmpTemplate: String
          _tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
          val _tmpTypeId: String
          _tmpTypeId = _stmt.getText(_columnIndexOfTypeId)
          val _tmpPriority: String
          _tmpPriority = _stmt.getText(_columnIndexOfPriority)
          val _tmpCoolTime: String
          _tmpCoolTime = _stmt.getText(_columnIndexOfCoolTime)
          val _tmpPostYn: String
          _tmpPostYn = _stmt.getText(_columnIndexOfPostYn)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpPostStartDate: String
          _tmpPostStartDate = _stmt.getText(_columnIndexOfPostStartDate)
          val _tmpPostEndDate: String
          _tmpPostEndDate = _stmt.getText(_columnIndexOfPostEndDate)
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          // The arguments are positional, so their order must follow the DynamicCardInfo
          // constructor.
          _item =
              DynamicCardInfo(_tmpDynamicCardId,_tmpTemplate,_tmpTypeId,_tmpPriority,_tmpCoolTime,_tmpPostYn,_tmpText,_tmpImage,_tmpAction,_tmpPostStartDate,_tmpPostEndDate,_tmpTimeStamp,_tmpLocale)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
