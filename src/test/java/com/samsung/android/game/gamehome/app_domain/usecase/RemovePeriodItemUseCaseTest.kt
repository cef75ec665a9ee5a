/*
 * Opens a fresh in-memory AppDatabase before each test and closes it afterwards. The test stores
 * two notifications for one target, one ten days old and one a day old. It then runs
 * removePeriodItems with usage, notification, benefit and promotion-store repositories, all over
 * that same database. Only the notification table is filled and checked, so the other three
 * repositories work on empty tables.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageRoomSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The play-log worker's period cleanup over the app database: notifications are kept eight days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemovePeriodItemUseCaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun notificationsOlderThanEightDaysAreRemoved() = runBlocking {
        val noti = NotiRepositoryImpl(NotiLocalDataSourceImpl(db))
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        // Both rows are placed relative to the real clock, so they fall well on either side of the
        // cutoff whenever the test runs.
        val now = System.currentTimeMillis()
        // At now - 10 * day this row is 864,000,000 ms old.
        noti.insertNoti(NotiItem("a.game", "A", now - 10 * day, "old", "x"))
        noti.insertNoti(NotiItem("a.game", "A", now - day, "new", "y"))

        RemovePeriodItemUseCase(
            UsageRepositoryImpl(UsageRoomSource(db)),
            noti,
            BenefitRepositoryImpl(BenefitLocalDataSourceImpl(db)),
            PromotionStoreRepositoryImpl(PromotionStoreLocalDataSourceImpl(db)),
        ).removePeriodItems()

        // Only the one-day-old row remains, identified by its title.
        assertEquals(listOf("new"), noti.getNotiByTarget("a.game").map { it.title })
    }
}
