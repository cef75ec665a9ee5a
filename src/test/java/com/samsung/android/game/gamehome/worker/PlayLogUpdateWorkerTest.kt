/*
 * Inserts two notification items under one target, one ten days old and one a day old, runs
 * PlayLogUpdateWorker through runWorker, and reads back the titles left for that target.
 */
package com.samsung.android.game.gamehome.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The periodic play-log work PlayLogUpdateScheduler enqueues (LOG_UPDATE_PERIODIC, no input): with no
 * server to upload to, it still clears the stored items past their period (notifications older than
 * eight days) and succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class PlayLogUpdateWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun removesNotificationsPastTheirPeriod() {
        val noti = graph.notiRepositoryProvider.get() as NotiRepository
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The L suffix keeps this value
        // and the products below in Long.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        runBlocking {
            // At now minus 10 days this item is past the period and is expected to be cleared. The
            // item at now minus 1 day is expected to stay.
            noti.insertNoti(NotiItem("log.game", "A", now - 10 * day, "old", "x"))
            noti.insertNoti(NotiItem("log.game", "A", now - day, "new", "y"))
        }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, PlayLogUpdateWorker::class.java, Data.EMPTY))

        // Comparing with exactly listOf("new") fails both when the old item survives and when the
        // new one is cleared.
        assertEquals(listOf("new"), runBlocking { noti.getNotiByTarget("log.game") }.map { it.title })
    }
}
