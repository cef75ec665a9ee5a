/*
 * Builds and opens the Room database for the app's game, notification, bookmark, play-time and
 * history tables, and returns one object for each DAO type. Room asks createOpenDelegate for the
 * callbacks it runs while opening the file. createAllTables runs for a new file and dropAllTables
 * before a destructive rebuild. onPreMigrate and onValidateSchema run before and after the
 * migrations, and onOpen starts change tracking. The TABLES array is the one list that validation,
 * the invalidation tracker and clearAllTables share, so it must name the same fifteen tables that
 * createAllTables creates and dropAllTables drops.
 */
package com.samsung.android.game.gamehome.data.db.app

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.samsung.android.game.gamehome.data.db.app.dao.BenefitItemDaoImpl
import com.samsung.android.game.gamehome.data.db.dao.AchievementItemDao
import com.samsung.android.game.gamehome.data.db.dao.AchievementItemDao_Impl
import com.samsung.android.game.gamehome.data.db.dao.HistoryDayItemDao
import com.samsung.android.game.gamehome.data.db.dao.HistoryDayItemDao_Impl
import com.samsung.android.game.gamehome.data.db.dao.HistoryMonthItemDao
import com.samsung.android.game.gamehome.data.db.dao.HistoryMonthItemDao_Impl
import com.samsung.android.game.gamehome.data.db.app.dao.BookmarkDao
import com.samsung.android.game.gamehome.data.db.app.dao.BookmarkDao2
import com.samsung.android.game.gamehome.data.db.app.dao.ForegroundStateDao
import com.samsung.android.game.gamehome.data.db.app.dao.GameItemDaoImpl
import com.samsung.android.game.gamehome.data.db.app.dao.GameLibraryDao
import com.samsung.android.game.gamehome.data.db.app.dao.InstantHistoryDao
import com.samsung.android.game.gamehome.data.db.app.dao.InstantHistoryItemDao
import com.samsung.android.game.gamehome.data.db.app.dao.InstantHistoryItemDao_Impl
import com.samsung.android.game.gamehome.data.db.app.dao.NotiItemDaoImpl
import com.samsung.android.game.gamehome.data.db.app.dao.PackageForegroundStateDaoImpl
import com.samsung.android.game.gamehome.data.db.app.dao.PlayTimeItemDaoImpl
import com.samsung.android.game.gamehome.data.db.app.dao.PlaytimeDao
import com.samsung.android.game.gamehome.data.db.app.dao.PlaytimeSessionDao
import com.samsung.android.game.gamehome.data.db.app.dao.PromotionStoreDaoImpl
import com.samsung.android.game.gamehome.data.db.app.dao.RemovedMainPromotionDao
import com.samsung.android.game.gamehome.data.db.app.dao.ServiceDao
import com.samsung.android.game.gamehome.data.db.app.dao.UsageDao
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityDao
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItemDao_Impl
import kotlin.reflect.KClass

/**
 * Room database for the app tables at schema version 27 (the end of AppDatabase's migration
 * chain). Each DAO is built on first request and then reused for as long as this instance lives.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so threads racing on the first access still share one
     * instance. Field names and types do not follow the class that is built: this GameLibraryDao
     * field is filled by BenefitItemDaoImpl, so match fields by their constructor call.
     */
    private val _benefitDao: Lazy<GameLibraryDao> = lazy { BenefitItemDaoImpl(this) }

    private val _bookmarkDao: Lazy<BookmarkDao> = lazy { BookmarkDao2(this) }

    private val _gameDao: Lazy<ServiceDao> = lazy { GameItemDaoImpl(this) }

    private val _instantHistoryItemDao: Lazy<InstantHistoryItemDao> = lazy { InstantHistoryItemDao_Impl(this) }

    private val _notiDao: Lazy<ForegroundStateDao> = lazy { NotiItemDaoImpl(this) }

    /**
     * Despite its name, this field holds a PlaytimeSessionDao built by
     * PackageForegroundStateDaoImpl.
     */
    private val _foregroundStateDao: Lazy<PlaytimeSessionDao> = lazy { PackageForegroundStateDaoImpl(this) }

    private val _playTimeDao: Lazy<PlaytimeDao> = lazy { PlayTimeItemDaoImpl(this) }

    private val _promotionStoreDao: Lazy<UsageDao> = lazy { PromotionStoreDaoImpl(this) }

    private val _removedMainPromotionDao: Lazy<InstantHistoryDao> = lazy { RemovedMainPromotionDao(this) }

    /**
     * Despite its name, this field holds an AppEntityDao built by UsageItemDao_Impl.
     */
    private val _usageDao: Lazy<AppEntityDao> = lazy { UsageItemDao_Impl(this) }

    private val _historyDayItemDao: Lazy<HistoryDayItemDao> = lazy { HistoryDayItemDao_Impl(this) }

    private val _historyMonthItemDao: Lazy<HistoryMonthItemDao> = lazy { HistoryMonthItemDao_Impl(this) }

    private val _achievementItemDao: Lazy<AchievementItemDao> = lazy { AchievementItemDao_Impl(this) }

    /**
     * Room compares 27 with the version stored in the file to decide whether to create, migrate or
     * simply open it. A new delegate object is built on every call.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // The second argument must equal the hash that createAllTables writes into
        // room_master_table, or the identity check fails on open.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(27, "0115c494c119a28b118f04debeb66264", "0115c494c119a28b118f04debeb66264") {
            // Runs for a new file. Every statement uses IF NOT EXISTS, so a table that is already
            // present is kept as it is rather than raising an error. Changing any column here
            // needs a new version and a matching migration.
            override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `gameIconUrl` TEXT, `cid` TEXT, `lastUsageEventType` INTEGER NOT NULL, `link` TEXT, PRIMARY KEY(`packageName`))")
        // `_id` has no NOT NULL, so inserting a null id lets SQLite pick the next one.
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NotiItem` (`packageName` TEXT NOT NULL, `gameName` TEXT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `readStatus` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BenefitItem` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `expiredTime` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PromotionStoreItem` (`packageNameIdKey` TEXT NOT NULL, `addedTime` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`packageNameIdKey`))")
        // The two-column key allows one row per user and mission key; writing the same pair again
        // collides with the stored row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GamificationMissionItem` (`userId` TEXT NOT NULL, `missionKey` TEXT NOT NULL, `postTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `missionKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkItem` (`itemType` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `itemUrl` TEXT NOT NULL, `bitmapString` TEXT, `orderId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // Keyed by package and start time, so one package can hold many rows, such as (p, 1000)
        // and (p, 2000), but two rows with the same start collide. Migration23To24 creates this
        // same table for upgraded files.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UsageItem` (`packageName` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `beginTime`))")
        // Only `key` is unique, so guid, deviceId and packageName may repeat across rows. The
        // DEFAULT 0 clauses fill the counters when an insert leaves them out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlayTimeItem` (`guid` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `key` TEXT NOT NULL, `totalPlayTime` INTEGER NOT NULL DEFAULT 0, `lastPlayTime` INTEGER NOT NULL DEFAULT 0, `installTime` INTEGER NOT NULL DEFAULT 0, `uploadTime` INTEGER NOT NULL DEFAULT 0, `dailyPlayTimeList` TEXT NOT NULL, `gameName` TEXT, `genre` TEXT, `installed` TEXT, `iconUrl` TEXT, `isGame` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`key`))")
        // Times, flags and age in this table are all TEXT, unlike the INTEGER columns in GameItem,
        // so any SQL comparison or ordering on them works on strings.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InstantHistoryItem` (`packageName` TEXT NOT NULL, `itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `itemType` TEXT NOT NULL, `link` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `lastPlayTime` TEXT NOT NULL, `totalPlayTime` TEXT NOT NULL, `installTime` TEXT NOT NULL, `restrictedAge` TEXT NOT NULL, `isGame` TEXT NOT NULL, `isInstantPlay` TEXT NOT NULL, `isGalaxyStoreApp` TEXT NOT NULL, `orientation` TEXT NOT NULL, `company` TEXT NOT NULL, `utmInfo` TEXT NOT NULL, `loopBack` TEXT NOT NULL, PRIMARY KEY(`packageName`, `itemId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RemovedMainPromotion` (`keyId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`keyId`, `type`))")
        // When an insert gives only packageName, the defaults set an empty activity string and a
        // session start of 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PackageForegroundState` (`packageName` TEXT NOT NULL, `activeActivities` TEXT NOT NULL DEFAULT '', `sessionStartTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ServerMyGameInfo` (`keyId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `contentId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `orientation` TEXT NOT NULL, `gameIconUrl` TEXT, `lastPlayTime` TEXT NOT NULL, `totalPlayTime` TEXT NOT NULL, `gameItemType` TEXT NOT NULL, `company` TEXT NOT NULL, `utmInfo` TEXT NOT NULL, `restrictedAge` TEXT NOT NULL, `loopBack` TEXT NOT NULL, PRIMARY KEY(`keyId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_day_stats_item` (`packageName` TEXT NOT NULL, `date` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `date`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_month_stats_item` (`packageName` TEXT NOT NULL, `month` TEXT NOT NULL, `playTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `month`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `achievement_item` (`user_id` TEXT NOT NULL, `mission_item_list` TEXT NOT NULL, `badge_id` TEXT NOT NULL, `success_time` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `badge_status` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `badge_id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so a rerun
                // overwrites the stored hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0115c494c119a28b118f04debeb66264')")
            }

            // Drops the fifteen data tables but keeps room_master_table. Room runs this before
            // createAllTables during a destructive rebuild, so a table left off this list would
            // keep its old columns through the IF NOT EXISTS create.
            override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GameItem`")
        connection.execSQL("DROP TABLE IF EXISTS `NotiItem`")
        connection.execSQL("DROP TABLE IF EXISTS `BenefitItem`")
        connection.execSQL("DROP TABLE IF EXISTS `PromotionStoreItem`")
        connection.execSQL("DROP TABLE IF EXISTS `GamificationMissionItem`")
        connection.execSQL("DROP TABLE IF EXISTS `BookmarkItem`")
        connection.execSQL("DROP TABLE IF EXISTS `UsageItem`")
        connection.execSQL("DROP TABLE IF EXISTS `PlayTimeItem`")
        connection.execSQL("DROP TABLE IF EXISTS `InstantHistoryItem`")
        connection.execSQL("DROP TABLE IF EXISTS `RemovedMainPromotion`")
        connection.execSQL("DROP TABLE IF EXISTS `PackageForegroundState`")
        connection.execSQL("DROP TABLE IF EXISTS `ServerMyGameInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `history_day_stats_item`")
        connection.execSQL("DROP TABLE IF EXISTS `history_month_stats_item`")
        connection.execSQL("DROP TABLE IF EXISTS `achievement_item`")
            }

            // No rows are seeded, so a new file starts with empty tables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Tracking has to be set up on each opened connection; without it, observers of
                // the tables in TABLES get no change notifications.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any FTS sync triggers that Room left in the file before the migration
                // steps run.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each table must exist after creation or migration; a missing table fails the open.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                for (table in TABLES) {
                    // TableInfo.read returns no columns for a table that does not exist. Only the
                    // presence of a table is checked here, not its column list or types. The first
                    // missing name ends the loop: an upgrade that never made UsageItem fails with
                    // "UsageItem is missing".
                    if (TableInfo.read(connection, table).columns.isEmpty()) {
                        return RoomOpenDelegate.ValidationResult(false, "$table is missing")
                    }
                }
                // Every listed table has columns, so the open goes on with no message.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Both maps stay empty because createAllTables declares no FTS tables or views, so the tracker
     * watches only the fifteen names in TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // Deletes the rows of every table in TABLES but keeps the tables themselves. false tells
        // Room there are no foreign keys to defer, which matches createAllTables declaring none.
        super.performClear(false, *TABLES)
    }

    /**
     * No auto-migrations are generated; upgrades come from hand-written Migration objects such as
     * Migration23To24.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * An empty map means Room expects no type-converter instances to be supplied for these DAOs.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf()

    /**
     * Accessor names do not follow the returned types: getBaseDao hands out the GameLibraryDao
     * built by BenefitItemDaoImpl.
     */
    override fun getBaseDao(): GameLibraryDao = _benefitDao.value

    /**
     * Despite its name, getPlayTimeDao returns the BookmarkDao from BookmarkDao2. The DAO built by
     * PlayTimeItemDaoImpl comes from getSettingDao.
     */
    override fun getPlayTimeDao(): BookmarkDao = _bookmarkDao.value

    override fun getPivotTimeDao(): ServiceDao = _gameDao.value

    override fun getInstantHistoryItemDao(): InstantHistoryItemDao = _instantHistoryItemDao.value

    /**
     * Despite its name, getBookmarkDao returns the ForegroundStateDao from NotiItemDaoImpl, not a
     * bookmark DAO.
     */
    override fun getBookmarkDao(): ForegroundStateDao = _notiDao.value

    override fun getPromotionDao(): PlaytimeSessionDao = _foregroundStateDao.value

    override fun getSettingDao(): PlaytimeDao = _playTimeDao.value

    override fun getShortcutDao(): UsageDao = _promotionStoreDao.value

    override fun getRecentDao(): InstantHistoryDao = _removedMainPromotionDao.value

    /**
     * Despite its name, getGameItemDao returns the AppEntityDao from UsageItemDao_Impl.
     * GameItemDaoImpl sits behind getPivotTimeDao.
     */
    override fun getGameItemDao(): AppEntityDao = _usageDao.value

    override fun historyDayItemDao(): HistoryDayItemDao = _historyDayItemDao.value

    override fun historyMonthItemDao(): HistoryMonthItemDao = _historyMonthItemDao.value

    override fun achievementItemDao(): AchievementItemDao = _achievementItemDao.value

    private companion object {
        /**
         * Every name here must match a CREATE TABLE statement above, because validation reads each
         * table by this name. A new table has to be added here, in createAllTables and in
         * dropAllTables.
         */
        val TABLES = arrayOf("GameItem", "NotiItem", "BenefitItem", "PromotionStoreItem", "GamificationMissionItem", "BookmarkItem", "UsageItem", "PlayTimeItem", "InstantHistoryItem", "RemovedMainPromotion", "PackageForegroundState", "ServerMyGameInfo", "history_day_stats_item", "history_month_stats_item", "achievement_item")
    }
}
