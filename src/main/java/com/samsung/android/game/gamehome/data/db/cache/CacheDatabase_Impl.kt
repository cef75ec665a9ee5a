/*
 * Builds and opens the Room database for cached records such as notices, game details, video lists
 * and banners, and returns one object for each DAO type. The delegate from createOpenDelegate
 * gives Room the create, drop and validation steps for the seventeen tables, and onOpen starts
 * change tracking. TABLES feeds validation, the invalidation tracker and clearAllTables, so it
 * must list exactly the tables that createAllTables makes. Most tables keep timeStamp and locale
 * columns next to their data, and list-shaped data is stored in TEXT columns.
 */
package com.samsung.android.game.gamehome.data.db.cache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheBaseDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheDiagnosticsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheMaintenanceDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheMigrationDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheSettingsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheTransactionDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CachedGroupInfoDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CategoriesDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.CategoryGamesDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ChildRestrictionDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ClientCacheDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CuratedResultDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CuratedResultDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.DetailPromotionDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.DynamicCardDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.GameDetailDao
import com.samsung.android.game.gamehome.data.db.cache.dao.GameDetailDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.GroupInfoDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ListCacheDao
import com.samsung.android.game.gamehome.data.db.cache.dao.NoticeDao
import com.samsung.android.game.gamehome.data.db.cache.dao.NoticeDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.PromotionBannerDao
import com.samsung.android.game.gamehome.data.db.cache.dao.PromotionBannerDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedPpsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedPpsDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedTncsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedTncsDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.UserAgeInvalidationDao
import com.samsung.android.game.gamehome.data.db.cache.dao.UserProfileDao
import com.samsung.android.game.gamehome.data.db.cache.dao.UserProfileDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.ViewedVideoDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.YoutubeMoreDaoImpl
import com.samsung.android.game.gamehome.data.db.cache.dao.YoutubeRecommendDaoImpl
import kotlin.reflect.KClass

/**
 * Room database for the cache tables at schema version 19 (the end of the migration chain that
 * AppModule.provideCacheDatabase adds; older files are rebuilt by its destructive fallback).
 * Accessor names do not match the DAO types they return; each DAO is built on first access.
 */
class CacheDatabase_Impl : CacheDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance. Every
     * implementation except the one in _rankDao receives this database.
     */
    private val _slotDao: Lazy<UserProfileDao> = lazy { UserProfileDaoImpl(this) }
    /**
     * Field names follow neither the type nor the class: this ClientCacheDao comes from
     * CategoryGamesDaoImpl.
     */
    private val _bookmarkDao: Lazy<ClientCacheDao> = lazy { CategoryGamesDaoImpl(this) }
    private val _detailCacheDao: Lazy<ReleasedPpsDao> = lazy { ReleasedPpsDaoImpl(this) }
    private val _bannerDao: Lazy<PromotionBannerDao> = lazy { PromotionBannerDaoImpl(this) }
    private val _youtubeVideoDao: Lazy<CacheSettingsDao> = lazy { YoutubeRecommendDaoImpl(this) }
    /**
     * Despite its name, this field holds a CacheDiagnosticsDao built by DetailPromotionDaoImpl.
     */
    private val _historyDayDao: Lazy<CacheDiagnosticsDao> = lazy { DetailPromotionDaoImpl(this) }
    private val _historyMonthDao: Lazy<ListCacheDao> = lazy { DynamicCardDaoImpl(this) }
    private val _notiDao: Lazy<GameDetailDao> = lazy { GameDetailDaoImpl(this) }
    private val _frvrDao: Lazy<NoticeDao> = lazy { NoticeDaoImpl(this) }
    private val _mainCacheDao: Lazy<ReleasedTncsDao> = lazy { ReleasedTncsDaoImpl(this) }
    // CacheMigrationDao declares no member and nothing in the tree implements it.
    private val _rankDao: Lazy<CacheMigrationDao> = lazy { object : CacheMigrationDao {} }
    private val _shareContentDao: Lazy<CachedGroupInfoDao> = lazy { GroupInfoDaoImpl(this) }
    private val _serviceAgreementDao: Lazy<UserAgeInvalidationDao> = lazy { ChildRestrictionDaoImpl(this) }
    private val _videoDao: Lazy<CacheMaintenanceDao> = lazy { YoutubeMoreDaoImpl(this) }
    private val _gameItemDao: Lazy<CuratedResultDao> = lazy { CuratedResultDaoImpl(this) }
    private val _achievementDao: Lazy<CacheBaseDao> = lazy { CategoriesDaoImpl(this) }
    private val _statsDao: Lazy<CacheTransactionDao> = lazy { ViewedVideoDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Room checks 19 against the stored version, and the repeated hash against
        // room_master_table, before deciding whether to create, migrate or open the file as it is.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(19, "88754d16772ed4b6487a40dd9c05d119", "88754d16772ed4b6487a40dd9c05d119") {
            // Runs for a new file. IF NOT EXISTS turns each statement into a no-op for a table
            // that is already there.
            override fun createAllTables(connection: SQLiteConnection) {
                // The key is a caller-supplied `id` with no AUTOINCREMENT, so a second write with
                // the same id collides with the first. ReleasedTncs, UserProfile, DetailPromotion
                // and PromotionBannerV2 are keyed the same way.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedPps` (`resultCode` TEXT NOT NULL, `ppList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedTncs` (`resultCode` TEXT NOT NULL, `tncList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Notice is keyed on its text id alone, so different versionDate or locale values
                // never split one id into several rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Notice` (`id` TEXT NOT NULL, `versionDate` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `state` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // One row per (groupType, groupId). pageIndex and totalNum are plain columns, so
                // the pages of one group share a single row rather than getting one each.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`groupType` TEXT NOT NULL, `groupId` TEXT NOT NULL, `logKey` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `totalNum` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `gameList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`groupType`, `groupId`))")
                // Keyed by package and requestKey, so each requestKey of a package gets its own
                // row, while YoutubeRecommend below keeps one row per package.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeMore` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `nextKey` TEXT NOT NULL, `requestKeyExpiredTopRanked` INTEGER NOT NULL, `totalNumber` INTEGER NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`, `requestKey`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeRecommend` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
                // With the composite key (id, packageName), the same id can be stored once for
                // each package.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RemovedPromotion` (`id` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `packageName`))")
                // One row per package and video id; marking the same video a second time collides
                // with the existing row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ViewedVideo` (`packageName` TEXT NOT NULL, `videoId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `videoId`))")
                // priority, coolTime and postYn are TEXT, so any SQL ordering or comparison on
                // them works on strings.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCardInfo` (`dynamicCardId` TEXT NOT NULL, `template` TEXT NOT NULL, `typeId` TEXT NOT NULL, `priority` TEXT NOT NULL, `coolTime` TEXT NOT NULL, `postYn` TEXT NOT NULL, `text` TEXT NOT NULL, `image` TEXT NOT NULL, `action` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `postEndDate` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`dynamicCardId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `profile` TEXT NOT NULL, `image` TEXT NOT NULL, `restricted` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DetailPromotion` (`id` INTEGER NOT NULL, `resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `detailPromotionList` TEXT NOT NULL, `checkedPackageList` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by birthday, so each distinct birthday string gets its own row and a
                // second write for the same birthday collides with the first.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ChildRestriction` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `isChildren` INTEGER NOT NULL, `ageLimit` INTEGER NOT NULL, `birthday` TEXT NOT NULL, PRIMARY KEY(`birthday`))")
                // Here `key` is INTEGER, while in CategoryGamesEntity it is TEXT. Neither table
                // has timeStamp; CategoryGamesEntity keeps createTime instead.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoriesEntity` (`key` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `categoryList` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`key`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoryGamesEntity` (`key` TEXT NOT NULL, `categoryGamesList` TEXT NOT NULL, `locale` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                // 27 columns, all NOT NULL, so every field needs a value on insert; there is one
                // row per packageName.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GameDetail` (`gameGenre` TEXT NOT NULL, `packageName` TEXT NOT NULL, `strategyPackageName` TEXT NOT NULL, `link` TEXT NOT NULL, `statsInfo2` TEXT NOT NULL, `title` TEXT NOT NULL, `contentId` TEXT NOT NULL, `orientation` TEXT NOT NULL, `companyName` TEXT NOT NULL, `sellerPrivatePolicy` TEXT NOT NULL, `gameType` TEXT NOT NULL, `iapSupport` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `restrictedAge` INTEGER NOT NULL, `gameGradeDescription` TEXT NOT NULL, `gameGradeImageUrl` TEXT NOT NULL, `storeId` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `screenShotImageUrls` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `youtubeScreenShotUrl` TEXT NOT NULL, `rankInfos` TEXT NOT NULL, `linkType` TEXT NOT NULL, `isEmptyObject` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
                // The column named `primaryKey` is only half of the key: rows with the same
                // primaryKey but a different rcuId are separate rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CuratedResult` (`testId` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `cloudYn` TEXT NOT NULL, `slotList` TEXT NOT NULL, `categoryList` TEXT NOT NULL, `videoList` TEXT NOT NULL, `primaryKey` INTEGER NOT NULL, `rcuId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`primaryKey`, `rcuId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PromotionBannerV2` (`resultCode` TEXT NOT NULL, `promotionBanners` TEXT NOT NULL, `liveOpsPromotions` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single identity row, which later opens
                // compare with the hash given to the delegate.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88754d16772ed4b6487a40dd9c05d119')")
            }

            // Drops the same seventeen tables that createAllTables makes and keeps
            // room_master_table. In a destructive rebuild Room runs this first, so a table left
            // off this list would keep its old columns through the IF NOT EXISTS create.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `ReleasedPps`")
                connection.execSQL("DROP TABLE IF EXISTS `ReleasedTncs`")
                connection.execSQL("DROP TABLE IF EXISTS `Notice`")
                connection.execSQL("DROP TABLE IF EXISTS `GroupInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `YoutubeMore`")
                connection.execSQL("DROP TABLE IF EXISTS `YoutubeRecommend`")
                connection.execSQL("DROP TABLE IF EXISTS `RemovedPromotion`")
                connection.execSQL("DROP TABLE IF EXISTS `ViewedVideo`")
                connection.execSQL("DROP TABLE IF EXISTS `DynamicCardInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `UserProfile`")
                connection.execSQL("DROP TABLE IF EXISTS `DetailPromotion`")
                connection.execSQL("DROP TABLE IF EXISTS `ChildRestriction`")
                connection.execSQL("DROP TABLE IF EXISTS `CategoriesEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `CategoryGamesEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `GameDetail`")
                connection.execSQL("DROP TABLE IF EXISTS `CuratedResult`")
                connection.execSQL("DROP TABLE IF EXISTS `PromotionBannerV2`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Tracking has to be set up on each opened connection before observers of these
                // tables can be told about writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes FTS sync triggers before any migration step touches the tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each table must exist after creation or migration; a missing table fails the open.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Stops at the first table whose column list comes back empty and names it, as in
                // "GameDetail is missing". Tables that do exist are not compared column by column.
                for (table in TABLES) {
                    if (TableInfo.read(connection, table).columns.isEmpty()) {
                        return RoomOpenDelegate.ValidationResult(false, "$table is missing")
                    }
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * This schema has no FTS shadow tables or views, so both maps are empty and only the seventeen
     * names in TABLES are watched.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // Empties every cached table in one call without dropping any of them. false means there
        // are no foreign keys to defer.
        super.performClear(false, *TABLES)
    }

    /**
     * No auto-migrations are generated, so every upgrade path has to come from hand-written
     * Migration objects.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * No type converters need to be supplied by the caller.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf()

    /**
     * getSlotDao returns the UserProfileDao from UserProfileDaoImpl, and getNotiDao returns the
     * GameDetailDao from GameDetailDaoImpl. Choose accessors by their return type.
     */
    override fun getSlotDao(): UserProfileDao = _slotDao.value
    override fun getBookmarkDao(): ClientCacheDao = _bookmarkDao.value
    override fun getDetailCacheDao(): ReleasedPpsDao = _detailCacheDao.value
    override fun getBannerDao(): PromotionBannerDao = _bannerDao.value
    override fun getYoutubeVideoDao(): CacheSettingsDao = _youtubeVideoDao.value
    override fun getHistoryDayDao(): CacheDiagnosticsDao = _historyDayDao.value
    override fun getHistoryMonthDao(): ListCacheDao = _historyMonthDao.value
    override fun getNotiDao(): GameDetailDao = _notiDao.value
    override fun getFrvrDao(): NoticeDao = _frvrDao.value
    override fun getMainCacheDao(): ReleasedTncsDao = _mainCacheDao.value
    /**
     * Returns the object from _rankDao, the only DAO here that is not built around this database.
     */
    override fun getRankDao(): CacheMigrationDao = _rankDao.value
    override fun getShareContentDao(): CachedGroupInfoDao = _shareContentDao.value
    override fun getServiceAgreementDao(): UserAgeInvalidationDao = _serviceAgreementDao.value
    override fun getVideoDao(): CacheMaintenanceDao = _videoDao.value
    override fun getGameItemDao(): CuratedResultDao = _gameItemDao.value
    override fun getAchievementDao(): CacheBaseDao = _achievementDao.value
    override fun getStatsDao(): CacheTransactionDao = _statsDao.value

    private companion object {
        /**
         * Seventeen names, in the same order as createAllTables. Validation, tracking and clearing
         * all read this array, so a table added to the schema must be added here and to
         * dropAllTables as well.
         */
        val TABLES = arrayOf("ReleasedPps", "ReleasedTncs", "Notice", "GroupInfo", "YoutubeMore", "YoutubeRecommend", "RemovedPromotion", "ViewedVideo", "DynamicCardInfo", "UserProfile", "DetailPromotion", "ChildRestriction", "CategoriesEntity", "CategoryGamesEntity", "GameDetail", "CuratedResult", "PromotionBannerV2")
    }
}
