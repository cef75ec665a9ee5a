package com.samsung.android.game.gamehome.data.db.cache

import androidx.recyclerview.widget.b1_2
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.dao.CategoryDao
import cachedao.CategoryDao_Impl
import cachedao.DetailPromotionDao
import cachedao.DetailPromotionDao_Impl
import app.db.dao.GameTypeDao
import cachedao.GameTypeDao_Impl
import app.db.dao.GroupDao
import cachedao.GroupDao_Impl
import app.db.dao.ItemDao
import cachedao.ItemDao_Impl
import app.db.dao.ListDao
import cachedao.ListDao_Impl
import app.db.dao.MultiDao
import cachedao.MultiDao_Impl
import app.db.dao.ProfileDao
import app.db.dao.ProfileDao2
import cachedao.ProfileDao2_Impl
import cachedao.ProfileDao_Impl
import cachedao.RemovedPromotionDao
import cachedao.RemovedPromotionDao_Impl
import app.db.dao.ScreenDao
import cachedao.ScreenDao_Impl
import app.db.dao.SessionDao
import cachedao.SessionDao_Impl
import app.db.dao.TagDao
import cachedao.TagDao_Impl
import cachedao.UserProfileDao
import cachedao.UserProfileDao_Impl
import cachedao.ViewedVideoDao
import cachedao.ViewedVideoDao_Impl
import cachedao.YoutubeMoreDao
import cachedao.YoutubeMoreDao_Impl
import cachedao.YoutubeRecommendDao
import cachedao.YoutubeRecommendDao_Impl
import kotlin.reflect.KClass
import app.database.schema.SchemaDelegate

/**
 * Room database for the cache tables. Accessor names do not match the DAO types they return, so
 * look a DAO up by its type; for example, thumbnailDao() returns a ScreenDao.
 */
class CacheDatabase_Impl : CacheDatabase() {
    /**
     * Each holder builds its DAO once, on first access, under the lazy's default lock. Nothing is
     * created when the database object is constructed.
     */
    @JvmField
    val _thumbnailDaoHolder: Lazy<ScreenDao> = lazy { ScreenDao_Impl(this) }

    @JvmField
    val _eventDao: Lazy<GroupDao> = lazy { GroupDao_Impl(this) }

    @JvmField
    val _bannerDao: Lazy<ListDao> = lazy { ListDao_Impl(this) }

    @JvmField
    val _metaDaoHolder: Lazy<CategoryDao> = lazy { CategoryDao_Impl(this) }

    @JvmField
    val _tokenDaoHolder: Lazy<YoutubeMoreDao> = lazy { YoutubeMoreDao_Impl(this) }

    @JvmField
    val _logDao: Lazy<YoutubeRecommendDao> = lazy { YoutubeRecommendDao_Impl(this) }

    @JvmField
    val _promotionDao: Lazy<RemovedPromotionDao> = lazy { RemovedPromotionDao_Impl(this) }

    @JvmField
    val _settingDaoHolder: Lazy<ViewedVideoDao> = lazy { ViewedVideoDao_Impl(this) }

    @JvmField
    val _imageDaoHolder: Lazy<ProfileDao2> = lazy { ProfileDao2_Impl(this) }

    @JvmField
    val _sessionDao: Lazy<UserProfileDao> = lazy { UserProfileDao_Impl(this) }

    @JvmField
    val _pageDaoHolder: Lazy<DetailPromotionDao> = lazy { DetailPromotionDao_Impl(this) }

    @JvmField
    val _consentDao: Lazy<TagDao> = lazy { TagDao_Impl(this) }

    @JvmField
    val _recordDao: Lazy<SessionDao> = lazy { SessionDao_Impl(this) }

    @JvmField
    val _downloadDao: Lazy<ProfileDao> = lazy { ProfileDao_Impl(this) }

    @JvmField
    val _gameDetailDao: Lazy<GameTypeDao> = lazy { GameTypeDao_Impl(this) }

    @JvmField
    val _migrationDao: Lazy<MultiDao> = lazy { MultiDao_Impl(this) }

    @JvmField
    val _promotionBannerDao: Lazy<ItemDao> = lazy { ItemDao_Impl(this) }

    /**
     * Returns an empty list, which matches the empty spec set from
     * getRequiredAutoMigrationSpecClasses.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTablesMap: MutableMap<String, Set<String>> = mutableMapOf()
        // Writes to these seventeen tables are the only ones that notify observers. A cache table
        // that is not named here will not trigger invalidation of queries that read it.
        return InvalidationTracker(this, shadowTablesMap, viewTablesMap, "ReleasedPps", "ReleasedTncs", "Notice", "GroupInfo", "YoutubeMore", "YoutubeRecommend", "RemovedPromotion", "ViewedVideo", "DynamicCardInfo", "UserProfile", "DetailPromotion", "ChildRestriction", "CategoriesEntity", "CategoryGamesEntity", "GameDetail", "CuratedResult", "PromotionBannerV2")
    }

    override fun createOpenDelegate(): b1_2 {
        return SchemaDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * All seventeen DAO types map to empty lists, so none of them requires a type converter. The
     * keys are classes, so listing a type twice would replace the earlier entry instead of adding
     * a second one.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>> {
        return mutableMapOf<KClass<out Any>, List<KClass<out Any>>>().apply {
            put(ScreenDao::class, emptyList())
            put(GroupDao::class, emptyList())
            put(ListDao::class, emptyList())
            put(CategoryDao::class, emptyList())
            put(YoutubeMoreDao::class, emptyList())
            put(YoutubeRecommendDao::class, emptyList())
            put(RemovedPromotionDao::class, emptyList())
            put(ViewedVideoDao::class, emptyList())
            put(ProfileDao2::class, emptyList())
            put(UserProfileDao::class, emptyList())
            put(DetailPromotionDao::class, emptyList())
            put(TagDao::class, emptyList())
            put(SessionDao::class, emptyList())
            put(ProfileDao::class, emptyList())
            put(GameTypeDao::class, emptyList())
            put(MultiDao::class, emptyList())
            put(ItemDao::class, emptyList())
        }
    }

    /**
     * Each accessor returns the cached lazy value, so all callers share one DAO instance per
     * database object.
     */
    override fun metaDao(): CategoryDao = _metaDaoHolder.value

    override fun pageDao(): DetailPromotionDao = _pageDaoHolder.value

    override fun thumbnailDao(): ScreenDao = _thumbnailDaoHolder.value

    override fun bannerDao(): ListDao = _bannerDao.value

    override fun eventDao(): GroupDao = _eventDao.value

    override fun promotionDao(): RemovedPromotionDao = _promotionDao.value

    override fun imageDao(): ProfileDao2 = _imageDaoHolder.value

    override fun downloadDao(): ProfileDao = _downloadDao.value

    override fun sessionDao(): UserProfileDao = _sessionDao.value

    override fun tokenDao(): YoutubeMoreDao = _tokenDaoHolder.value

    override fun logDao(): YoutubeRecommendDao = _logDao.value

    override fun consentDao(): TagDao = _consentDao.value

    override fun settingDao(): ViewedVideoDao = _settingDaoHolder.value

    override fun recordDao(): SessionDao = _recordDao.value

    override fun gameDetailDao(): GameTypeDao = _gameDetailDao.value

    override fun migrationDao(): MultiDao = _migrationDao.value

    override fun promotionBannerDao(): ItemDao = _promotionBannerDao.value
}
