/*
 * Builds the Room database file for usage events, hands out its DAO, and supplies an IO coroutine
 * scope; provideUsageEventDao needs the database returned by provideUsageEventDatabase.
 */
package com.samsung.android.game.gamehome.bigdata.di

import android.content.Context
import androidx.room.Room
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDao
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Provides UsageEvent database dependencies
 */
class UsageEventModule {

    fun provideUsageEventDatabase(context: Context): UsageEventDatabase {
        // Queries may run on the main thread, and a schema version change with no migration wipes
        // and recreates the tables.
        return Room.databaseBuilder(
            context,
            UsageEventDatabase::class.java,
            "gamehome_bigdata_usage_event.db"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .addCallback(UsageEventDatabase.CreateCallback())
            .build()
    }

    fun provideCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    fun provideUsageEventDao(usageEventDatabase: UsageEventDatabase): UsageEventDao {
        return usageEventDatabase.usageEventDao()
    }
}
