package com.samsung.android.game.gamehome.data.db.app

import androidx.recyclerview.widget.b1_2
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import appdao.BenefitItemDao
import appdao.BenefitItemDao_Impl
import appdao.BookmarkItemDao
import appdao.BookmarkItemDao_Impl
import appdao.GameItemDao
import appdao.GameItemDao_Impl
import app.data.db.MediaPlatformBridge
import appdao.MediaPlatformBridge_Impl
import appdao.NotiItemDao
import appdao.NotiItemDao_Impl
import appdao.PromotionStoreItemDao
import appdao.PromotionStoreItemDao_Impl
import appdao.RemovedPromotionDao
import appdao.RemovedPromotionDao_Impl
import appdao.UsageItemDao
import appdao.UsageItemDao_Impl
import gamificationdao.GameGamificationItemDao
import gamificationdao.GameGamificationItemDao_Impl
import kotlin.reflect.KClass
import app.database.schema.SchemaDelegate

/**
 * Room database for the app tables. Each DAO is built on first request and then reused for as long
 * as this instance lives.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * GameItemDao_Impl.
     */
    @JvmField
    val _gameItemDao: Lazy<GameItemDao> = lazy { GameItemDao_Impl(this) }

    @JvmField
    val _usageItemDao: Lazy<UsageItemDao> = lazy { UsageItemDao_Impl(this) }

    @JvmField
    val _bookmarkItemDao: Lazy<BookmarkItemDao> = lazy { BookmarkItemDao_Impl(this) }

    @JvmField
    val _benefitItemDao: Lazy<BenefitItemDao> = lazy { BenefitItemDao_Impl(this) }

    init {
        // Holder for the MediaPlatformBridge DAO, which has no getter here
        lazy { MediaPlatformBridge_Impl(this) }
    }

    @JvmField
    val _notiItemDao: Lazy<NotiItemDao> = lazy { NotiItemDao_Impl(this) }

    @JvmField
    val _gameGamificationItemDao: Lazy<GameGamificationItemDao> = lazy { GameGamificationItemDao_Impl(this) }

    @JvmField
    val _promotionStoreItemDao: Lazy<PromotionStoreItemDao> = lazy { PromotionStoreItemDao_Impl(this) }

    @JvmField
    val _removedPromotionDao: Lazy<RemovedPromotionDao> = lazy { RemovedPromotionDao_Impl(this) }

    /**
     * Returns an empty list, so no automatic migrations apply. This matches the empty spec set
     * from getRequiredAutoMigrationSpecClasses.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTablesMap: MutableMap<String, Set<String>> = mutableMapOf()
        // Only writes to these nine tables notify observers, so a table left out here never
        // invalidates queries that read it. The empty shadow and view maps mean no shadow tables
        // or views are tracked.
        return InvalidationTracker(this, shadowTablesMap, viewTablesMap, "GameItem", "NotiItem", "BenefitItem", "PromotionStoreItem", "GamificationMissionItem", "BookmarkItem", "UsageItem", "RemovedMainPromotion", "PackageForegroundState")
    }

    override fun createOpenDelegate(): b1_2 {
        return SchemaDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Every DAO maps to an empty list, so none of them needs a type converter supplied when the
     * database is built.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>> {
        return mutableMapOf<KClass<out Any>, List<KClass<out Any>>>().apply {
            put(GameItemDao::class, emptyList())
            put(UsageItemDao::class, emptyList())
            put(BookmarkItemDao::class, emptyList())
            put(BenefitItemDao::class, emptyList())
            put(MediaPlatformBridge::class, emptyList())
            put(NotiItemDao::class, emptyList())
            put(GameGamificationItemDao::class, emptyList())
            put(PromotionStoreItemDao::class, emptyList())
            put(RemovedPromotionDao::class, emptyList())
        }
    }

    /**
     * Repeated calls return the same instance held by the lazy field.
     */
    override fun gameItemDao(): GameItemDao = _gameItemDao.value

    override fun usageNotReplaceItemDao(): UsageItemDao = _usageItemDao.value

    override fun bookmarkItemDao(): BookmarkItemDao = _bookmarkItemDao.value

    override fun benefitItemDao(): BenefitItemDao {
        return _benefitItemDao.value
    }

    override fun notiItemDao(): NotiItemDao {
        return _notiItemDao.value
    }

    override fun gamificationItemDao(): GameGamificationItemDao {
        return _gameGamificationItemDao.value
    }

    override fun promotionStoreItemDao(): PromotionStoreItemDao {
        return _promotionStoreItemDao.value
    }

    override fun removedPromotionDao(): RemovedPromotionDao {
        return _removedPromotionDao.value
    }
}
