/*
 * Declares the Room database for games, benefits, usage data, missions, notifications and
 * bookmarks, and hands out one shared instance of it. getDatabase lazily builds that instance
 * through buildDatabase, which registers each schema migration from version 1 up to 21.
 * createDatabase instead builds a separate, uncached instance and can allow destructive fallback.
 * Callers reach tables only through the DAO accessors.
 */
package com.samsung.android.game.gamehome.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.game.gamehome.data.db.dao.BenefitDao
import com.samsung.android.game.gamehome.data.db.dao.BookmarkDao
import com.samsung.android.game.gamehome.data.db.dao.GameDao
import com.samsung.android.game.gamehome.data.db.dao.MissionDao
import com.samsung.android.game.gamehome.data.db.dao.NotiDao
import com.samsung.android.game.gamehome.data.db.dao.PromotionDao
import com.samsung.android.game.gamehome.data.db.dao.UsageDao
import com.samsung.android.game.gamehome.data.db.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.db.entity.MissionEntity
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.UsageDataEntity
import com.samsung.android.game.gamehome.data.db.entity.UsageDataProcessedDataEntity
import com.samsung.android.game.gamehome.data.db.migration.Migration10To11
import com.samsung.android.game.gamehome.data.db.migration.Migration11To12
import com.samsung.android.game.gamehome.data.db.migration.Migration12To13
import com.samsung.android.game.gamehome.data.db.migration.Migration13To14
import com.samsung.android.game.gamehome.data.db.migration.Migration14To15
import com.samsung.android.game.gamehome.data.db.migration.Migration15To16
import com.samsung.android.game.gamehome.data.db.migration.Migration16To17
import com.samsung.android.game.gamehome.data.db.migration.Migration17To18
import com.samsung.android.game.gamehome.data.db.migration.Migration18To19
import com.samsung.android.game.gamehome.data.db.migration.Migration19To20
import com.samsung.android.game.gamehome.data.db.migration.Migration1To2
import com.samsung.android.game.gamehome.data.db.migration.Migration20To21
import com.samsung.android.game.gamehome.data.db.migration.Migration2To3
import com.samsung.android.game.gamehome.data.db.migration.Migration3To4
import com.samsung.android.game.gamehome.data.db.migration.Migration4To5
import com.samsung.android.game.gamehome.data.db.migration.Migration5To6
import com.samsung.android.game.gamehome.data.db.migration.Migration6To7
import com.samsung.android.game.gamehome.data.db.migration.Migration7To8
import com.samsung.android.game.gamehome.data.db.migration.Migration8To9
import com.samsung.android.game.gamehome.data.db.migration.Migration9To10

/**
 * Raising version needs a matching migration added in buildDatabase; otherwise opening an existing
 * older database fails, because getDatabase never enables destructive fallback. With exportSchema
 * false, Room writes no schema file.
 */
@Database(
    entities = [GameEntity::class, BenefitEntity::class, UsageDataEntity::class,
        UsageDataProcessedDataEntity::class, MissionEntity::class, NotiItem::class,
        BookmarkEntity::class],
    version = 21,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room's generated subclass implements each DAO getter, so the abstract class is never
     * instantiated directly.
     */
    abstract fun gameDao(): GameDao
    abstract fun benefitDao(): BenefitDao
    abstract fun usageDao(): UsageDao
    abstract fun missionDao(): MissionDao
    abstract fun notiDao(): NotiDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun promotionDao(): PromotionDao

    companion object {
        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully published
         * database built by another thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        private val LOCK = Any()

        /**
         * Room applies the registered migrations in sequence from the file's stored version when
         * the database is first opened. For example, a file at version 18 runs Migration18To19,
         * Migration19To20 and Migration20To21. The application context is passed so that neither
         * the database nor Migration3To4 keeps an Activity alive.
         */
        private fun buildDatabase(context: Context, isBuilderTest: Boolean): AppDatabase {
            val builder = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, "gamehome.db"
            )
                .addMigrations(
                    Migration1To2(),
                    Migration2To3(),
                    Migration3To4(context.applicationContext),
                    Migration4To5(),
                    Migration5To6(),
                    Migration6To7(),
                    Migration7To8(),
                    Migration8To9(),
                    Migration9To10(),
                    Migration10To11(),
                    Migration11To12(),
                    Migration12To13(),
                    Migration13To14(),
                    Migration14To15(),
                    Migration15To16(),
                    Migration16To17(),
                    Migration17To18(),
                    Migration18To19(),
                    Migration19To20(),
                    Migration20To21()
                )
            // Only when isBuilderTest is true may Room drop and recreate all tables when no
            // migration path exists, which loses stored data.
            if (isBuilderTest) {
                builder.fallbackToDestructiveMigration()
            }
            return builder.build()
        }

        /**
         * Double-checked locking: the unsynchronized read serves every call after the first
         * without taking LOCK.
         */
        fun getDatabase(context: Context): AppDatabase {
            val tempInstance =
                INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(LOCK) {
                // Another thread may have built the database while this one waited for the lock
                var instance =
                    INSTANCE
                if (instance == null) {
                    instance = buildDatabase(context, false)
                    INSTANCE = instance
                }

                return instance
            }
        }

        /**
         * Returns a new database object on each call and never stores it in INSTANCE, so it is
         * distinct from the one getDatabase returns.
         */
        fun createDatabase(context: Context, isBuilderTest: Boolean): AppDatabase {
            return buildDatabase(context, isBuilderTest)
        }
    }
}
