/*
 * Runs DashboardFetchServerDataWorker through runWorker against a StandInServer that the companion
 * object starts once for the whole class and stops after the last test. One test leaves the
 * account without a user id and reads the failure back from the preference that holds the
 * notification history. The other sets a user id and a stored condition, then checks the condition
 * the worker wrote back. Both tests seed and read the settings repository taken from the
 * application's Dagger graph, so they see the same stored state the worker uses.
 */
package com.samsung.android.game.gamehome.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType
import settings.dashboard.DashboardNotificationConditionData
import org.junit.AfterClass
import org.junit.BeforeClass
import java.io.File
import server.StandInServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The fetch DashboardWorkAlarmReceiver enqueues (no input), against the servers' stand-in: with no
 * signed-in user the work fails, and the failure is written to the dashboard notification history; a
 * user's weekly play time is fetched and stored beside whether it rose or fell.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFetchServerDataWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The first path holds the server's data files. The second is where the server writes
            // its output, under the directory named by the "gamehome.target" system property, or
            // "target" relative to the working directory when that property is unset.
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun aFailedFetchIsRecordedAndFails() {
        assertEquals(ListenableWorker.Result.failure(), runWorker(app, DashboardFetchServerDataWorker::class.java, Data.EMPTY))

        val settings = graph.settingRepositoryProvider.get() as GameLauncherSettingRepositoryImpl
        val history = runBlocking {
            // A missing history reads as the empty default, so the contains check below fails with
            // an empty message instead of throwing.
            settings.preferenceSource.observeString("pref_key_dashboard_notification_history", "").first()
        }
        assertTrue(history, history.contains("DashboardFetchServerDataWorker failed"))
    }

    @Test
    fun moreWeeklyPlayTimeThanStoredIsKeptForTheNotification() {
        val settings = graph.settingRepositoryProvider.get() as GameLauncherSettingRepositoryImpl
        runBlocking {
            // player@example.com's user id; the stand-in's data file gives it 265 minutes in the week to yesterday.
            app.accountSetting.setGuid("b946f2a0c0")
            // The stored 200 is below the 265 the server reports. After the worker runs, the
            // stored value is expected to be 265 and the type INCREASE, while the period "DAY_7"
            // stays unchanged.
            settings.setDashboardNotificationCondition(DashboardNotificationConditionData("DAY_7", 200L, DashboardNotificationType.NO_DATA))
        }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, DashboardFetchServerDataWorker::class.java, Data.EMPTY))

        val stored = runBlocking { settings.getDashboardNotificationCondition().first() }
        assertEquals(DashboardNotificationConditionData("DAY_7", 265L, DashboardNotificationType.INCREASE), stored)
    }
}
