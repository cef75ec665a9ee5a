/*
 * Keeps one process-wide Room database over the file gamehome.db and exposes one abstract accessor
 * per DAO type. getDatabase builds that shared instance lazily with double-checked locking. create
 * builds a new instance on every call, registers the full migration chain and can allow queries on
 * the main thread. Two migrations take outside objects: Migration3To4 gets the application context
 * and Migration23To24 gets the settings repository. The cached instance therefore keeps the
 * repository passed on the first successful getDatabase call.
 */
package com.samsung.android.game.gamehome.data.db.app

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.game.gamehome.data.db.app.dao.BookmarkDao
import com.samsung.android.game.gamehome.data.db.app.dao.GameLibraryDao
import com.samsung.android.game.gamehome.data.db.app.dao.ForegroundStateDao
import com.samsung.android.game.gamehome.data.db.app.dao.InstantHistoryDao
import com.samsung.android.game.gamehome.data.db.app.dao.InstantHistoryItemDao
import com.samsung.android.game.gamehome.data.db.app.dao.PlaytimeDao
import com.samsung.android.game.gamehome.data.db.app.dao.PlaytimeSessionDao
import com.samsung.android.game.gamehome.data.db.app.dao.ServiceDao
import com.samsung.android.game.gamehome.data.db.app.dao.UsageDao
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityDao
import com.samsung.android.game.gamehome.data.db.dao.AchievementItemDao
import com.samsung.android.game.gamehome.data.db.dao.HistoryDayItemDao
import com.samsung.android.game.gamehome.data.db.dao.HistoryMonthItemDao
import com.samsung.android.game.gamehome.data.db.app.migration.Migration10To11
import com.samsung.android.game.gamehome.data.db.app.migration.Migration11To12
import com.samsung.android.game.gamehome.data.db.app.migration.Migration12To13
import com.samsung.android.game.gamehome.data.db.app.migration.Migration13To14
import com.samsung.android.game.gamehome.data.db.app.migration.Migration14To15
import com.samsung.android.game.gamehome.data.db.app.migration.Migration15To16
import com.samsung.android.game.gamehome.data.db.app.migration.Migration16To17
import com.samsung.android.game.gamehome.data.db.app.migration.Migration17To18
import com.samsung.android.game.gamehome.data.db.app.migration.Migration18To19
import com.samsung.android.game.gamehome.data.db.app.migration.Migration19To20
import com.samsung.android.game.gamehome.data.db.app.migration.Migration1To2
import com.samsung.android.game.gamehome.data.db.app.migration.Migration20To21
import com.samsung.android.game.gamehome.data.db.app.migration.Migration21To22
import com.samsung.android.game.gamehome.data.db.app.migration.Migration22To23
import com.samsung.android.game.gamehome.data.db.app.migration.Migration23To24
import com.samsung.android.game.gamehome.data.db.app.migration.Migration24To25
import com.samsung.android.game.gamehome.data.db.app.migration.Migration25To26
import com.samsung.android.game.gamehome.data.db.app.migration.Migration26To27
import com.samsung.android.game.gamehome.data.db.app.migration.Migration2To3
import com.samsung.android.game.gamehome.data.db.app.migration.Migration3To4
import com.samsung.android.game.gamehome.data.db.app.migration.Migration4To5
import com.samsung.android.game.gamehome.data.db.app.migration.Migration5To6
import com.samsung.android.game.gamehome.data.db.app.migration.Migration6To7
import com.samsung.android.game.gamehome.data.db.app.migration.Migration7To8
import com.samsung.android.game.gamehome.data.db.app.migration.Migration8To9
import com.samsung.android.game.gamehome.data.db.app.migration.Migration9To10
import app.flow.switching.SettingsRepositoryOps

abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract and the built database supplies the DAO. The return type, not the
     * method name, decides which DAO a caller gets.
     */
    abstract fun getBaseDao(): GameLibraryDao
    abstract fun getPlayTimeDao(): BookmarkDao
    abstract fun getPivotTimeDao(): ServiceDao
    abstract fun getInstantHistoryItemDao(): InstantHistoryItemDao
    abstract fun getBookmarkDao(): ForegroundStateDao
    abstract fun getPromotionDao(): PlaytimeSessionDao
    abstract fun getSettingDao(): PlaytimeDao
    abstract fun getShortcutDao(): UsageDao
    abstract fun getRecentDao(): InstantHistoryDao
    abstract fun getGameItemDao(): AppEntityDao
    abstract fun historyDayItemDao(): HistoryDayItemDao
    abstract fun historyMonthItemDao(): HistoryMonthItemDao
    abstract fun achievementItemDao(): AchievementItemDao

    companion object {
        /**
         * Private monitor for the first creation, so that threads racing into getDatabase end up
         * sharing one instance.
         */
        private val LOCK = Any()
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The first check skips the lock once an instance exists. The second check, inside the
         * lock, stops a thread that waited from building a second copy. After INSTANCE is set, the
         * context and settingRepository of later calls are ignored. Main-thread queries are always
         * disallowed on this path.
         */
        fun getDatabase(context: Context, settingRepository: SettingsRepositoryOps): AppDatabase = INSTANCE ?: synchronized(LOCK) {
            INSTANCE ?: create(context, settingRepository, allowMainThread = false).also { INSTANCE = it }
        }

        /**
         * Only getDatabase caches, so two calls here give two separate database objects over the
         * same file. A caller using create directly owns what it gets back.
         */
        fun create(context: Context, settingRepository: SettingsRepositoryOps, allowMainThread: Boolean): AppDatabase {
            // The application context is used so the builder never keeps a short-lived context,
            // such as an Activity, alive.
            val appContext = context.applicationContext
            // The migrations must form an unbroken chain from 1 to 27, because Room steps an older
            // file up one version at a time and fails when a step is missing.
            val builder = Room
                .databaseBuilder(
                    context = appContext,
                    klass = AppDatabase::class.java,
                    name = "gamehome.db",
                ).addMigrations(
                    Migration1To2(),
                    Migration2To3(),
                    Migration3To4(appContext),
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
                    Migration20To21(),
                    Migration21To22(),
                    Migration22To23(),
                    Migration23To24(settingRepository),
                    Migration24To25(),
                    Migration25To26(),
                    Migration26To27(),
                )

            // When this is false, Room throws if a query runs on the main thread, so callers
            // passing false must query from a background thread.
            if (allowMainThread) {
                builder.allowMainThreadQueries()
            }
            // build does not open the file. The file is opened and any needed migrations run on
            // first access, so a migration failure shows up at that first query.
            return builder.build()
        }
    }
}
