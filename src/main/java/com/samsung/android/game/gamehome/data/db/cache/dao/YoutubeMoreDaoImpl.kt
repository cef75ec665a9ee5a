/*
 * Defines how YoutubeMoreResponse objects are inserted into, updated in and deleted from the
 * YoutubeMore cache table, where rows are identified by packageName together with requestKey. The
 * insert and update adapters bind the same nine columns in the same order. Both turn the Boolean
 * flag into 0 or 1 and the video list into a JSON string, using the single converter instance held
 * in a field.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.YoutubeVideoListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class YoutubeMoreDaoImpl(
  __db: RoomDatabase,
) : CacheMaintenanceDao {
  private val __db: RoomDatabase

  private val __converters: YoutubeVideoListConverter = YoutubeVideoListConverter()

  private val __insertAdapterOfYoutubeMoreResponse: EntityInsertAdapter<YoutubeMoreResponse>

  private val __deleteAdapterOfYoutubeMoreResponse: EntityDeleteOrUpdateAdapter<YoutubeMoreResponse>

  private val __updateAdapterOfYoutubeMoreResponse: EntityDeleteOrUpdateAdapter<YoutubeMoreResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfYoutubeMoreResponse = object : EntityInsertAdapter<YoutubeMoreResponse>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `YoutubeMore` (`resultCode`,`packageName`,`requestKey`,`nextKey`,`requestKeyExpiredTopRanked`,`totalNumber`,`videoList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: YoutubeMoreResponse) {
        statement.bindText(1, entity.resultCode)
        statement.bindText(2, entity.packageName)
        statement.bindText(3, entity.requestKey)
        statement.bindText(4, entity.nextKey)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.requestKeyExpiredTopRanked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.totalNumber.toLong())
        // videoList is serialized into one JSON text column, so the whole list is rewritten on
        // every insert or update of the row.
        val _tmp_1: String = __converters.toJson(entity.videoList)
        statement.bindText(7, _tmp_1)
        statement.bindLong(8, entity.timeStamp)
        statement.bindText(9, entity.locale)
      }
    }
    this.__deleteAdapterOfYoutubeMoreResponse = object : EntityDeleteOrUpdateAdapter<YoutubeMoreResponse>() {
      protected override fun createQuery(): String =
          "DELETE FROM `YoutubeMore` WHERE `packageName` = ? AND `requestKey` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: YoutubeMoreResponse) {
        statement.bindText(1, entity.packageName)
        statement.bindText(2, entity.requestKey)
      }
    }
    // With UPDATE OR ABORT, if the new values break a constraint, the statement's changes are
    // undone and an error is raised instead of the row changing.
    this.__updateAdapterOfYoutubeMoreResponse = object : EntityDeleteOrUpdateAdapter<YoutubeMoreResponse>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `YoutubeMore` SET `resultCode` = ?,`packageName` = ?,`requestKey` = ?,`nextKey` = ?,`requestKeyExpiredTopRanked` = ?,`totalNumber` = ?,`videoList` = ?,`timeStamp` = ?,`locale` = ? WHERE `packageName` = ? AND `requestKey` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: YoutubeMoreResponse) {
        statement.bindText(1, entity.resultCode)
        statement.bindText(2, entity.packageName)
        statement.bindText(3, entity.requestKey)
        statement.bindText(4, entity.nextKey)
        val _tmp: Int = if (entity.requestKeyExpiredTopRanked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.totalNumber.toLong())
        val _tmp_1: String = __converters.toJson(entity.videoList)
        statement.bindText(7, _tmp_1)
        statement.bindLong(8, entity.timeStamp)
        statement.bindText(9, entity.locale)
        // The WHERE keys come from the same entity as the SET values. An update therefore rewrites
        // packageName and requestKey to the values they already have and cannot move a row to a
        // new key. An entity with no stored row updates nothing.
        statement.bindText(10, entity.packageName)
        statement.bindText(11, entity.requestKey)
      }
    }
  }

  public companion object {
    /**
     * Names no converter classes for Room to supply; the JSON converter is created directly by
     * this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
