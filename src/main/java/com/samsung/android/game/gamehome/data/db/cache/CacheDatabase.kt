/*
 * Declares the cache database as an abstract RoomDatabase whose only members are abstract getters.
 * Each getter returns one DAO type from the cache.dao package. A concrete subclass must supply
 * every getter, and callers get their DAOs through these methods.
 */
package com.samsung.android.game.gamehome.data.db.cache

import androidx.room.RoomDatabase
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheBaseDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheDiagnosticsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheMaintenanceDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheMigrationDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheSettingsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CacheTransactionDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CachedGroupInfoDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ClientCacheDao
import com.samsung.android.game.gamehome.data.db.cache.dao.CuratedResultDao
import com.samsung.android.game.gamehome.data.db.cache.dao.GameDetailDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ListCacheDao
import com.samsung.android.game.gamehome.data.db.cache.dao.NoticeDao
import com.samsung.android.game.gamehome.data.db.cache.dao.PromotionBannerDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedPpsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.ReleasedTncsDao
import com.samsung.android.game.gamehome.data.db.cache.dao.UserAgeInvalidationDao
import com.samsung.android.game.gamehome.data.db.cache.dao.UserProfileDao

/**
 * Declares no fields; all it adds to RoomDatabase is the set of DAO getters below.
 */
abstract class CacheDatabase : RoomDatabase() {
    /**
     * The return type, not the getter's name, decides which DAO a caller receives. For example,
     * getSlotDao yields UserProfileDao and getBookmarkDao yields ClientCacheDao, so check the
     * signature when choosing a getter.
     */
    abstract fun getSlotDao(): UserProfileDao

    abstract fun getBookmarkDao(): ClientCacheDao

    abstract fun getDetailCacheDao(): ReleasedPpsDao

    abstract fun getBannerDao(): PromotionBannerDao

    abstract fun getYoutubeVideoDao(): CacheSettingsDao

    abstract fun getHistoryDayDao(): CacheDiagnosticsDao

    abstract fun getHistoryMonthDao(): ListCacheDao

    abstract fun getNotiDao(): GameDetailDao

    abstract fun getFrvrDao(): NoticeDao

    abstract fun getMainCacheDao(): ReleasedTncsDao

    abstract fun getRankDao(): CacheMigrationDao

    abstract fun getShareContentDao(): CachedGroupInfoDao

    abstract fun getServiceAgreementDao(): UserAgeInvalidationDao

    abstract fun getVideoDao(): CacheMaintenanceDao

    abstract fun getGameItemDao(): CuratedResultDao

    abstract fun getAchievementDao(): CacheBaseDao

    /**
     * Changing a return type here changes what every caller of that getter gets back.
     */
    abstract fun getStatsDao(): CacheTransactionDao
}
