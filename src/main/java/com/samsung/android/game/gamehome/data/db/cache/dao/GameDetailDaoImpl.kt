/*
 * Implements GameDetailDao on top of a RoomDatabase by storing GameDetail objects as rows of the
 * GameDetail table and reading them back. Writes go through an insert adapter whose bind step
 * flattens each field into one statement parameter. Reads go through a flow that rebuilds a
 * GameDetail from the columns. Three converter fields turn statsInfo2, the screenshot URL list and
 * rank infos into JSON text and back, GameType is stored as its constant name, and booleans are
 * stored as 1 or 0. Because one set of converter instances serves both directions, what is written
 * is parsed back by the same code.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.RankInfoConverter
import com.samsung.android.game.gamehome.data.db.cache.converters.StatsInfo2Converter
import com.samsung.android.game.gamehome.data.db.cache.converters.StringListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class GameDetailDaoImpl(
  __db: RoomDatabase,
) : GameDetailDao {
  /**
   * Database that every statement in this class runs against; assigned in init before the adapters
   * are built.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the insert and update binds and by get, so the JSON written for statsInfo2 is read
   * back by the same converter.
   */
  private val __statsInfo2Converter: StatsInfo2Converter = StatsInfo2Converter()

  private val __screenShotUrlsConverter: StringListConverter = StringListConverter()

  private val __rankInfosConverter: RankInfoConverter = RankInfoConverter()

  /**
   * Built once in init and reused for every insertGameDetail call.
   */
  private val __insertionAdapter: EntityInsertAdapter<GameDetail>

  /**
   * Matches rows by packageName alone, as the GameDetailDeleteAdapter query shows.
   */
  private val __deleteAdapterGameDetail: EntityDeleteOrUpdateAdapter<GameDetail>

  private val __updateAdapterGameDetail: EntityDeleteOrUpdateAdapter<GameDetail>
  init {
    this.__db = __db
    // INSERT OR REPLACE means that when a row would break a uniqueness constraint, the old row is
    // removed and the new one written, so inserting the same key twice leaves one row, not an
    // error.
    this.__insertionAdapter = object : EntityInsertAdapter<GameDetail>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `GameDetail` (`gameGenre`,`packageName`,`strategyPackageName`,`link`,`statsInfo2`,`title`,`contentId`,`orientation`,`companyName`,`sellerPrivatePolicy`,`gameType`,`iapSupport`,`isFree`,`restrictedAge`,`gameGradeDescription`,`gameGradeImageUrl`,`storeId`,`iconUrl`,`description`,`screenShotImageUrls`,`youtubeId`,`youtubeScreenShotUrl`,`rankInfos`,`linkType`,`isEmptyObject`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 27 follow the column order in createQuery; adding or moving a
      // column means changing both in step, or values land in the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: GameDetail) {
        statement.bindText(1, entity.gameGenre)
        statement.bindText(2, entity.packageName)
        statement.bindText(3, entity.strategyPackageName)
        statement.bindText(4, entity.link)
        // Stored as JSON text; get throws if parsing this text back yields null.
        statement.bindText(5, __statsInfo2Converter.toJson(entity.statsInfo2))
        statement.bindText(6, entity.title)
        statement.bindText(7, entity.contentId)
        statement.bindText(8, entity.orientation)
        statement.bindText(9, entity.companyName)
        statement.bindText(10, entity.sellerPrivatePolicy)
        // Stores the enum constant name, e.g. GameType.INSTALLATION becomes "INSTALLATION", which
        // __GameType_stringToEnum maps back.
        statement.bindText(11, __GameType_enumToString(entity.gameType))
        // Booleans are written as 1 for true and 0 for false; get treats any non-zero value as
        // true.
        val _tmp: Int = if (entity.iapSupport) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.isFree) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        statement.bindLong(14, entity.restrictedAge.toLong())
        statement.bindText(15, entity.gameGradeDescription)
        statement.bindText(16, entity.gameGradeImageUrl)
        // storeId is an Int widened to Long, so reading it back with toInt gives the same value.
        statement.bindLong(17, entity.storeId.toLong())
        statement.bindText(18, entity.iconUrl)
        statement.bindText(19, entity.description)
        statement.bindText(20, __screenShotUrlsConverter.toJson(entity.screenShotImageUrls))
        statement.bindText(21, entity.youtubeId)
        statement.bindText(22, entity.youtubeScreenShotUrl)
        statement.bindText(23, __rankInfosConverter.toJson(entity.rankInfos))
        statement.bindText(24, entity.linkType)
        val _tmp_2: Int = if (entity.isEmptyObject) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        // timeStamp is already a Long and is bound unchanged.
        statement.bindLong(26, entity.timeStamp)
        statement.bindText(27, entity.locale)
      }
    }
    this.__deleteAdapterGameDetail = GameDetailDeleteAdapter()
    // UPDATE OR ABORT makes a constraint conflict fail the statement instead of replacing rows.
    this.__updateAdapterGameDetail = object : EntityDeleteOrUpdateAdapter<GameDetail>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `GameDetail` SET `gameGenre` = ?,`packageName` = ?,`strategyPackageName` = ?,`link` = ?,`statsInfo2` = ?,`title` = ?,`contentId` = ?,`orientation` = ?,`companyName` = ?,`sellerPrivatePolicy` = ?,`gameType` = ?,`iapSupport` = ?,`isFree` = ?,`restrictedAge` = ?,`gameGradeDescription` = ?,`gameGradeImageUrl` = ?,`storeId` = ?,`iconUrl` = ?,`description` = ?,`screenShotImageUrls` = ?,`youtubeId` = ?,`youtubeScreenShotUrl` = ?,`rankInfos` = ?,`linkType` = ?,`isEmptyObject` = ?,`timeStamp` = ?,`locale` = ? WHERE `packageName` = ?"

      // Binds the same 27 SET values as the insert adapter, in the same order, then one extra
      // value for the WHERE clause.
      public override fun bind(statement: SQLiteStatement, entity: GameDetail) {
        statement.bindText(1, entity.gameGenre)
        statement.bindText(2, entity.packageName)
        statement.bindText(3, entity.strategyPackageName)
        statement.bindText(4, entity.link)
        statement.bindText(5, __statsInfo2Converter.toJson(entity.statsInfo2))
        statement.bindText(6, entity.title)
        statement.bindText(7, entity.contentId)
        statement.bindText(8, entity.orientation)
        statement.bindText(9, entity.companyName)
        statement.bindText(10, entity.sellerPrivatePolicy)
        statement.bindText(11, __GameType_enumToString(entity.gameType))
        val _tmp: Int = if (entity.iapSupport) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.isFree) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        statement.bindLong(14, entity.restrictedAge.toLong())
        statement.bindText(15, entity.gameGradeDescription)
        statement.bindText(16, entity.gameGradeImageUrl)
        statement.bindLong(17, entity.storeId.toLong())
        statement.bindText(18, entity.iconUrl)
        statement.bindText(19, entity.description)
        statement.bindText(20, __screenShotUrlsConverter.toJson(entity.screenShotImageUrls))
        statement.bindText(21, entity.youtubeId)
        statement.bindText(22, entity.youtubeScreenShotUrl)
        statement.bindText(23, __rankInfosConverter.toJson(entity.rankInfos))
        statement.bindText(24, entity.linkType)
        val _tmp_2: Int = if (entity.isEmptyObject) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        statement.bindLong(26, entity.timeStamp)
        statement.bindText(27, entity.locale)
        // WHERE parameter: the row is found by the entity's packageName, which is also written
        // into the SET list, so an entity with packageName "a" rewrites the row whose packageName
        // is "a".
        statement.bindText(28, entity.packageName)
      }
    }
  }

  /**
   * Runs on the calling thread, not in a coroutine, with a writable connection inside a
   * transaction, so callers should keep it off the main thread.
   */
  public override fun insertGameDetail(gameInfo: GameDetail) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapter.insert(_connection, gameInfo)
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again whenever the GameDetail table is
   * reported changed. It emits null while no row matches.
   */
  public override fun get(packageName: String): Flow<GameDetail?> {
    val _sql: String = "SELECT * FROM GameDetail WHERE packageName = ?"
    return createFlow(__db, false, arrayOf("GameDetail"), { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, packageName)
          // Columns are looked up by name, so the order of SELECT * does not matter; a missing
          // column throws instead of reading the wrong index.
          val _cursorIndexOfGameGenre: Int = getColumnIndexOrThrow(_stmt, "gameGenre")
          val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
          val _cursorIndexOfStrategyPackageName: Int = getColumnIndexOrThrow(_stmt, "strategyPackageName")
          val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
          val _cursorIndexOfStatsInfo2: Int = getColumnIndexOrThrow(_stmt, "statsInfo2")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
          val _cursorIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
          val _cursorIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
          val _cursorIndexOfSellerPrivatePolicy: Int = getColumnIndexOrThrow(_stmt, "sellerPrivatePolicy")
          val _cursorIndexOfGameType: Int = getColumnIndexOrThrow(_stmt, "gameType")
          val _cursorIndexOfIapSupport: Int = getColumnIndexOrThrow(_stmt, "iapSupport")
          val _cursorIndexOfIsFree: Int = getColumnIndexOrThrow(_stmt, "isFree")
          val _cursorIndexOfRestrictedAge: Int = getColumnIndexOrThrow(_stmt, "restrictedAge")
          val _cursorIndexOfGameGradeDescription: Int = getColumnIndexOrThrow(_stmt, "gameGradeDescription")
          val _cursorIndexOfGameGradeImageUrl: Int = getColumnIndexOrThrow(_stmt, "gameGradeImageUrl")
          val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
          val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _cursorIndexOfScreenShotImageUrls: Int = getColumnIndexOrThrow(_stmt, "screenShotImageUrls")
          val _cursorIndexOfYoutubeId: Int = getColumnIndexOrThrow(_stmt, "youtubeId")
          val _cursorIndexOfYoutubeScreenShotUrl: Int = getColumnIndexOrThrow(_stmt, "youtubeScreenShotUrl")
          val _cursorIndexOfRankInfos: Int = getColumnIndexOrThrow(_stmt, "rankInfos")
          val _cursorIndexOfLinkType: Int = getColumnIndexOrThrow(_stmt, "linkType")
          val _cursorIndexOfIsEmptyObject: Int = getColumnIndexOrThrow(_stmt, "isEmptyObject")
          val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
          val _cursorIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
          val _result: GameDetail?
          if (_stmt.step()) {
            val _tmpGameGenre: String = _stmt.getText(_cursorIndexOfGameGenre)
            val _tmpPackageName: String = _stmt.getText(_cursorIndexOfPackageName)
            val _tmpStrategyPackageName: String = _stmt.getText(_cursorIndexOfStrategyPackageName)
            val _tmpLink: String = _stmt.getText(_cursorIndexOfLink)
            val _tmp: String = _stmt.getText(_cursorIndexOfStatsInfo2)
            val _tmpStatsInfo2: StatsInfo2? = __statsInfo2Converter.fromJson(_tmp)
            // A null from the converter fails this run with IllegalStateException, which the
            // flow's collector receives as an error.
            if (_tmpStatsInfo2 == null) {
              throw IllegalStateException("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2', but it was NULL.")
            }
            val _tmpTitle: String = _stmt.getText(_cursorIndexOfTitle)
            val _tmpContentId: String = _stmt.getText(_cursorIndexOfContentId)
            val _tmpOrientation: String = _stmt.getText(_cursorIndexOfOrientation)
            val _tmpCompanyName: String = _stmt.getText(_cursorIndexOfCompanyName)
            val _tmpSellerPrivatePolicy: String = _stmt.getText(_cursorIndexOfSellerPrivatePolicy)
            // An unrecognised stored string throws IllegalArgumentException from
            // __GameType_stringToEnum.
            val _tmpGameType: GameType = __GameType_stringToEnum(_stmt.getText(_cursorIndexOfGameType))
            val _tmpIapSupport: Boolean
            val _tmp_2: Int
            // Any non-zero value maps to true, e.g. a stored 2 still reads as true.
            _tmp_2 = _stmt.getLong(_cursorIndexOfIapSupport).toInt()
            _tmpIapSupport = _tmp_2 != 0
            val _tmpIsFree: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_cursorIndexOfIsFree).toInt()
            _tmpIsFree = _tmp_3 != 0
            val _tmpRestrictedAge: Int
            _tmpRestrictedAge = _stmt.getLong(_cursorIndexOfRestrictedAge).toInt()
            val _tmpGameGradeDescription: String = _stmt.getText(_cursorIndexOfGameGradeDescription)
            val _tmpGameGradeImageUrl: String = _stmt.getText(_cursorIndexOfGameGradeImageUrl)
            val _tmpStoreId: Int
            // Narrowed back to Int; values written by the bind step came from an Int, so they fit.
            _tmpStoreId = _stmt.getLong(_cursorIndexOfStoreId).toInt()
            val _tmpIconUrl: String = _stmt.getText(_cursorIndexOfIconUrl)
            val _tmpDescription: String = _stmt.getText(_cursorIndexOfDescription)
            val _tmp_4: String = _stmt.getText(_cursorIndexOfScreenShotImageUrls)
            // The screenshot list is rebuilt from the JSON text written by the same converter in
            // the bind step.
            val _tmpScreenShotImageUrls: List<String> = __screenShotUrlsConverter.fromJson(_tmp_4)
            val _tmpYoutubeId: String = _stmt.getText(_cursorIndexOfYoutubeId)
            val _tmpYoutubeScreenShotUrl: String = _stmt.getText(_cursorIndexOfYoutubeScreenShotUrl)
            val _tmp_5: String = _stmt.getText(_cursorIndexOfRankInfos)
            val _tmpRankInfos = __rankInfosConverter.fromJson(_tmp_5)
            val _tmpLinkType: String = _stmt.getText(_cursorIndexOfLinkType)
            val _tmpIsEmptyObject: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_cursorIndexOfIsEmptyObject).toInt()
            _tmpIsEmptyObject = _tmp_6 != 0
            val _tmpTimeStamp: Long
            _tmpTimeStamp = _stmt.getLong(_cursorIndexOfTimeStamp)
            val _tmpLocale: String = _stmt.getText(_cursorIndexOfLocale)
            _result = GameDetail(_tmpGameGenre, _tmpPackageName, _tmpStrategyPackageName, _tmpLink, _tmpStatsInfo2, _tmpTitle, _tmpContentId, _tmpOrientation, _tmpCompanyName, _tmpSellerPrivatePolicy, _tmpGameType, _tmpIapSupport, _tmpIsFree, _tmpRestrictedAge, _tmpGameGradeDescription, _tmpGameGradeImageUrl, _tmpStoreId, _tmpIconUrl,
                _tmpDescription, _tmpScreenShotImageUrls, _tmpYoutubeId, _tmpYoutubeScreenShotUrl, _tmpRankInfos, _tmpLinkType, _tmpIsEmptyObject, _tmpTimeStamp, _tmpLocale)
          } else {
            // No matching row: the flow emits null instead of throwing.
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      })
  }

  /**
   * The when has no else branch, so adding a GameType constant stops compilation until it is
   * mapped here.
   */
  private fun __GameType_enumToString(_value: GameType): String = when(_value) {
    GameType.IP_01 -> "IP_01"
    GameType.IP_02 -> "IP_02"
    GameType.INSTALLATION -> "INSTALLATION"
  }

  /**
   * Exact, case-sensitive match on the names written by __GameType_enumToString; for example
   * "ip_01" or an empty string throws.
   */
  private fun __GameType_stringToEnum(_value: String): GameType = when(_value) {
    "IP_01" -> GameType.IP_01
    "IP_02" -> GameType.IP_02
    "INSTALLATION" -> GameType.INSTALLATION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Always returns an empty list.
     */
    public fun defaultList(): List<Any> = emptyList()
  }
}
