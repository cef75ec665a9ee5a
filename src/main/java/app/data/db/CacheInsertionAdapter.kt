/*
 * Turns one of nine kinds of cached records into a bound SQLite insert, choosing the record kind
 * from an integer selector fixed at construction. d() returns the INSERT text for that kind, and
 * b() fills that statement's numbered placeholders from a record cast to the matching class, in
 * the same column order. List and object fields are stored as JSON text, made by Gson instances
 * held by the converters object, whose concrete class also depends on the selector. The selector,
 * the record passed to b() and the converters class must agree, or the casts throw
 * ClassCastException.
 */
package app.data.db

import androidx.room.t_2
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import app.db.dao.CategoryDao
import app.db.dao.GameTypeDao
import app.db.dao.GroupDao
import app.db.dao.ItemDao
import app.db.dao.MultiDao
import app.db.dao.ProfileDao
import app.db.dao.ScreenDao
import app.db.dao.SessionDao
import app.game.model.PackageForegroundState
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import androidx.sqlite.SQLiteStatement as DbCursor
import lazyinit.LazyValue

/**
 * converters is typed Any and cast per selector: 0 expects NotificationDaoHolder, 1 SessionDao, 2
 * ProfileDao, 3 MultiDao, 4 GameTypeDao, 5 CategoryDao, 6 ItemDao, 7 ScreenDao, and any other
 * value GroupDao. entity holds the selector, not a record; every value outside 0..7 falls to the
 * ReleasedTncs branch, so a selector of 12 writes into ReleasedTncs.
 */
class CacheInsertionAdapter(
    val converters: Any,
    val entity: Int
) : t_2() {

    /**
     * Placeholder indices are 1-based, and each bind index must match the position of its column
     * in the string d() returns for the same selector; moving one bind call without editing the
     * SQL puts values into the wrong columns.
     */
    override fun b(statement: DbCursor, entity: Any) {
        // The constructor's type selector decides which table this adapter writes to.
        when (this.entity) {
            0 -> {
                val packageForegroundState = entity as PackageForegroundState
                statement.bindText(1, packageForegroundState.packageName)
                // The lock field supplies both the Gson instance, read through its value, and the
                // declared type used to serialize activeActivities, so Gson writes by that type
                // rather than by the list's runtime class.
                val lock = (converters as NotificationDaoHolder).lock
                statement.bindText(
                    2,
                    (lock.gson.value as Gson).toJson(packageForegroundState.activeActivities, lock.type)
                )
                statement.bindLong(3, packageForegroundState.sessionStartTime)
            }
            1 -> {
                val categories = entity as CategoriesEntity
                statement.bindLong(1, categories.key)
                statement.bindLong(2, categories.totalCount)
                // categoryList is serialized with no declared type and no empty check, so Gson
                // works from the runtime value; a null list becomes the text null rather than [].
                val sessionMapper = (converters as SessionDao).sessionMapper
                statement.bindText(
                    3,
                    (sessionMapper.gson.value as Gson).toJson(categories.categoryList)
                )
                statement.bindText(4, categories.locale)
            }
            2 -> {
                val categoryGames = entity as CategoryGamesEntity
                statement.bindText(1, categoryGames.key)
                // The Gson holder here is cast to LazyValue before its value is read, unlike the
                // other branches, which read value directly.
                val profileMapper = (converters as ProfileDao).profileMapper
                statement.bindText(
                    2,
                    ((profileMapper.gson as LazyValue).value as Gson).toJson(categoryGames.categoryGamesList)
                )
                statement.bindText(3, categoryGames.locale)
                statement.bindLong(4, categoryGames.createTime)
            }
            3 -> {
                val curatedResult = entity as CuratedResult
                statement.bindText(1, curatedResult.testId)
                statement.bindText(2, curatedResult.segmentId)
                statement.bindText(3, curatedResult.cloudYn)
                // One MultiDao supplies three separate Gson holders, multiMapper, multiConverter
                // and multiCache, each with its own declared type for one of the three list
                // columns.
                val multiDao = converters as MultiDao
                // Missing or empty lists are stored as an empty JSON array.
                val multiMapper = multiDao.multiMapper
                val slotList = curatedResult.slotList
                // Example: a null slotList and an empty one both bind "[]" at index 4, while a
                // two-element list is written through multiMapper.type as a two-element JSON
                // array.
                val slotListJson = if (!slotList.isNullOrEmpty()) {
                    (multiMapper.gson.value as Gson).toJson(slotList, multiMapper.type)
                } else {
                    (multiMapper.gson.value as Gson).toJson(emptyList<Any>())
                }
                statement.bindText(4, slotListJson)
                val multiConverter = multiDao.multiConverter
                val categoryList = curatedResult.categoryList
                val categoryListJson = if (!categoryList.isNullOrEmpty()) {
                    (multiConverter.gson.value as Gson).toJson(categoryList, multiConverter.type)
                } else {
                    (multiConverter.gson.value as Gson).toJson(emptyList<Any>())
                }
                statement.bindText(5, categoryListJson)
                val multiCache = multiDao.multiCache
                val videoList = curatedResult.videoList
                val videoListJson = if (!videoList.isNullOrEmpty()) {
                    (multiCache.gson.value as Gson).toJson(videoList, multiCache.type)
                } else {
                    (multiCache.gson.value as Gson).toJson(emptyList<Any>())
                }
                statement.bindText(6, videoListJson)
                // primaryKey is bound at index 7, not 1, because d() lists it after the three JSON
                // list columns.
                statement.bindLong(7, curatedResult.primaryKey)
                statement.bindText(8, curatedResult.rcuId)
                statement.bindLong(9, curatedResult.timeStamp)
                statement.bindText(10, curatedResult.locale)
            }
            4 -> {
                val gameDetail = entity as GameDetail
                statement.bindText(1, gameDetail.gameGenre)
                statement.bindText(2, gameDetail.packageName)
                statement.bindText(3, gameDetail.strategyPackageName)
                statement.bindText(4, gameDetail.link)
                // GameTypeDao supplies three Gson holders here: gameTypeConverter for statsInfo2,
                // gameTypeMapper for the screenshot URLs and gameTypeCache for rankInfos.
                val gameTypeDao = converters as GameTypeDao
                val gameTypeConverter = gameTypeDao.gameTypeConverter
                val statsInfo2 = gameDetail.statsInfo2
                // A null statsInfo2 is replaced by a newly constructed StatsInfo2, so the column
                // holds that default object's JSON instead of null; a non-null value is written
                // with the converter's declared type.
                val statsInfo2Json = if (statsInfo2 == null) {
                    (gameTypeConverter.gson.value as Gson).toJson(StatsInfo2())
                } else {
                    (gameTypeConverter.gson.value as Gson).toJson(statsInfo2, gameTypeConverter.type)
                }
                statement.bindText(5, statsInfo2Json)
                statement.bindText(6, gameDetail.title)
                statement.bindText(7, gameDetail.contentId)
                statement.bindText(8, gameDetail.orientation)
                statement.bindText(9, gameDetail.companyName)
                statement.bindText(10, gameDetail.sellerPrivatePolicy)
                // gameType is stored as its name text, not as a number.
                statement.bindText(11, gameDetail.gameType.name)
                // SQLite has no boolean type, so iapSupport, isFree and isEmptyObject are stored
                // as 1 for true and 0 for false.
                statement.bindLong(12, if (gameDetail.iapSupport) 1L else 0L)
                statement.bindLong(13, if (gameDetail.isFree) 1L else 0L)
                statement.bindLong(14, gameDetail.restrictedAge)
                statement.bindText(15, gameDetail.gameGradeDescription)
                statement.bindText(16, gameDetail.gameGradeImageUrl)
                statement.bindLong(17, gameDetail.storeId)
                statement.bindText(18, gameDetail.iconUrl)
                statement.bindText(19, gameDetail.description)
                val gameTypeMapper = gameTypeDao.gameTypeMapper
                val screenShotImageUrls = gameDetail.screenShotImageUrls
                val screenShotImageUrlsJson = if (!screenShotImageUrls.isNullOrEmpty()) {
                    (gameTypeMapper.gson.value as Gson).toJson(screenShotImageUrls, gameTypeMapper.type)
                } else {
                    (gameTypeMapper.gson.value as Gson).toJson(emptyList<Any>())
                }
                statement.bindText(20, screenShotImageUrlsJson)
                statement.bindText(21, gameDetail.youtubeId)
                statement.bindText(22, gameDetail.youtubeScreenShotUrl)
                // rankInfos goes straight to Gson with no declared type and no empty check, so an
                // empty list stays [] and a null one becomes the text null.
                statement.bindText(
                    23,
                    (gameTypeDao.gameTypeCache.gson.value as Gson).toJson(gameDetail.rankInfos)
                )
                statement.bindText(24, gameDetail.linkType)
                statement.bindLong(25, if (gameDetail.isEmptyObject) 1L else 0L)
                statement.bindLong(26, gameDetail.timeStamp)
                statement.bindText(27, gameDetail.locale)
            }
            5 -> {
                val groupInfo = entity as GroupInfo
                statement.bindText(1, groupInfo.groupType)
                statement.bindText(2, groupInfo.groupId)
                statement.bindText(3, groupInfo.logKey)
                statement.bindText(4, groupInfo.title)
                statement.bindText(5, groupInfo.description)
                statement.bindLong(6, groupInfo.totalNum)
                statement.bindLong(7, groupInfo.pageIndex)
                val categoryMapper = (converters as CategoryDao).categoryMapper
                val gameList = groupInfo.gameList
                // The empty fallback serializes a new ArrayList; the resulting text is the same
                // "[]" that emptyList gives in the other branches.
                val gameListJson = if (!gameList.isNullOrEmpty()) {
                    (categoryMapper.gson.value as Gson).toJson(gameList, categoryMapper.type)
                } else {
                    (categoryMapper.gson.value as Gson).toJson(ArrayList<Any>())
                }
                statement.bindText(8, gameListJson)
                statement.bindLong(9, groupInfo.timeStamp)
                statement.bindText(10, groupInfo.locale)
            }
            6 -> {
                val promotionBannerV2Response = entity as PromotionBannerV2Response
                statement.bindText(1, promotionBannerV2Response.resultCode)
                val itemMapper = (converters as ItemDao).itemMapper
                val promotionBanners = promotionBannerV2Response.promotionBanners
                // Both banner lists share itemMapper but use different declared types,
                // promotionBannersType and liveOpsPromotionsType, and gson() is called again for
                // each serialization; null or empty lists bind "[]".
                val promotionBannersJson = if (!promotionBanners.isNullOrEmpty()) {
                    itemMapper.gson().toJson(promotionBanners, itemMapper.promotionBannersType)
                } else {
                    itemMapper.gson().toJson(emptyList<Any>())
                }
                statement.bindText(2, promotionBannersJson)
                val liveOpsPromotions = promotionBannerV2Response.liveOpsPromotions
                val liveOpsPromotionsJson = if (!liveOpsPromotions.isNullOrEmpty()) {
                    itemMapper.gson().toJson(liveOpsPromotions, itemMapper.liveOpsPromotionsType)
                } else {
                    itemMapper.gson().toJson(emptyList<Any>())
                }
                statement.bindText(3, liveOpsPromotionsJson)
                statement.bindLong(4, promotionBannerV2Response.id)
                statement.bindLong(5, promotionBannerV2Response.timeStamp)
                statement.bindText(6, promotionBannerV2Response.locale)
            }
            7 -> {
                val releasedPpsResponse = entity as ReleasedPpsResponse
                statement.bindText(1, releasedPpsResponse.resultCode)
                // The pp list is turned into text by screenMapper.fromList, not by a Gson call in
                // this method, so its null and empty handling is decided there.
                statement.bindText(
                    2,
                    (converters as ScreenDao).screenMapper.fromList(releasedPpsResponse.ppList)
                )
                statement.bindLong(3, releasedPpsResponse.id)
                statement.bindLong(4, releasedPpsResponse.timeStamp)
                statement.bindText(5, releasedPpsResponse.locale)
            }
            else -> {
                // Every selector other than 0 to 7 reaches this branch, so the record must be a
                // ReleasedTncsResponse and converters a GroupDao.
                val releasedTncsResponse = entity as ReleasedTncsResponse
                statement.bindText(1, releasedTncsResponse.resultCode)
                statement.bindText(
                    2,
                    (converters as GroupDao).groupMapper.fromList(releasedTncsResponse.tncList)
                )
                statement.bindLong(3, releasedTncsResponse.id)
                statement.bindLong(4, releasedTncsResponse.timeStamp)
                statement.bindText(5, releasedTncsResponse.locale)
            }
        }
    }

    /**
     * Each branch lists its columns in the exact order b() binds them for that selector, with one
     * ? per bind call; for example, GameDetail has 27 columns and 27 binds.
     */
    override fun d(): String = when (entity) {
        // This is the only plain INSERT. The other tables use INSERT OR REPLACE, so there a row
        // that clashes on a unique key replaces the old one, while here SQLite's default ABORT
        // handling rejects the new row instead.
        0 -> "INSERT INTO `PackageForegroundState` (`packageName`,`activeActivities`,`sessionStartTime`) VALUES (?,?,?)"
        1 -> "INSERT OR REPLACE INTO `CategoriesEntity` (`key`,`totalCount`,`categoryList`,`locale`) VALUES (?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `CategoryGamesEntity` (`key`,`categoryGamesList`,`locale`,`createTime`) VALUES (?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `CuratedResult` (`testId`,`segmentId`,`cloudYn`,`slotList`,`categoryList`,`videoList`,`primaryKey`,`rcuId`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `GameDetail` (`gameGenre`,`packageName`,`strategyPackageName`,`link`,`statsInfo2`,`title`,`contentId`,`orientation`,`companyName`,`sellerPrivatePolicy`,`gameType`,`iapSupport`,`isFree`,`restrictedAge`,`gameGradeDescription`,`gameGradeImageUrl`,`storeId`,`iconUrl`,`description`,`screenShotImageUrls`,`youtubeId`,`youtubeScreenShotUrl`,`rankInfos`,`linkType`,`isEmptyObject`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `GroupInfo` (`groupType`,`groupId`,`logKey`,`title`,`description`,`totalNum`,`pageIndex`,`gameList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `PromotionBannerV2` (`resultCode`,`promotionBanners`,`liveOpsPromotions`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `ReleasedPps` (`resultCode`,`ppList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `ReleasedTncs` (`resultCode`,`tncList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)"
    }
}
