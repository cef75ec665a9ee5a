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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The fetch DashboardWorkAlarmReceiver enqueues (no input): without a reachable dashboard server the
 * work fails, and the failure is written to the dashboard notification history.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFetchServerDataWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun aFailedFetchIsRecordedAndFails() {
        assertEquals(ListenableWorker.Result.failure(), runWorker(app, DashboardFetchServerDataWorker::class.java, Data.EMPTY))

        val settings = graph.settingRepositoryProvider.get() as GameLauncherSettingRepositoryImpl
        val history = runBlocking {
            settings.preferenceSource.observeString("pref_key_dashboard_notification_history", "").first()
        }
        assertTrue(history, history.contains("DashboardFetchServerDataWorker failed"))
    }
}
