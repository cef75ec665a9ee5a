/*
 * Holds Room insert and delete adapters for the ViewedVideo table, together with the database they
 * belong to, and the statements address rows by packageName and videoId.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.entity.CacheEntityBase
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class ViewedVideoDaoImpl(
  __db: RoomDatabase,
) : CacheTransactionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCacheEntityBase: EntityInsertAdapter<CacheEntityBase>

  private val __deleteAdapterOfCacheEntityBase: EntityDeleteOrUpdateAdapter<CacheEntityBase>
  init {
    this.__db = __db
    // INSERT OR REPLACE writes packageName, videoId and timeStamp, and replaces any row that
    // clashes on a key instead of failing.
    this.__insertAdapterOfCacheEntityBase = object : EntityInsertAdapter<CacheEntityBase>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ViewedVideo` (`packageName`,`videoId`,`timeStamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEntityBase) {
        throw NullPointerException()
      }
    }
    // A row is deleted only when both packageName and videoId match, so the same videoId stored
    // under another packageName is left untouched.
    this.__deleteAdapterOfCacheEntityBase = object : EntityDeleteOrUpdateAdapter<CacheEntityBase>() {
      protected override fun createQuery(): String =
          "DELETE FROM `ViewedVideo` WHERE `packageName` = ? AND `videoId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEntityBase) {
        throw NullPointerException()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
