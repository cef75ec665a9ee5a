/*
 * Seeds the settings repository with the play-log switch on and an INCREASE condition, runs
 * DashboardNotificationDisplayWorker through runWorker, and reads the posted notification back by
 * its id from Robolectric's shadow NotificationManager. The title is compared with the app's own
 * string resource, so the check holds in whatever locale the resources resolve to.
 */
package com.samsung.android.game.gamehome.worker

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.dashboard.DashboardNotificationConditionData

/**
 * The display work DashboardWorkAlarmReceiver enqueues: with the play-log notification switch on and a
 * stored condition of more weekly play time, it posts the dashboard notification saying so.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardNotificationDisplayWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun moreWeeklyPlayTimeIsNotified() {
        val settings = graph.settingRepositoryProvider.get() as GameLauncherSettingRepositoryImpl
        runBlocking {
            // runBlocking makes both suspend setters finish before the worker starts, so the
            // worker reads the values written here.
            settings.setPlayLogNotificationSwitch(true)
            settings.setDashboardNotificationCondition(
                DashboardNotificationConditionData("week", 3_600_000L, DashboardNotificationType.INCREASE)
            )
        }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, DashboardNotificationDisplayWorker::class.java, Data.EMPTY))

        // The notification is looked up under the id 396701. For an id that was never posted,
        // getNotification gives null, and reading extras on the next line would throw.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(396701)
        assertEquals(app.getString(R.string.dashboard_notification_playtime_up), shown.extras.getString(Notification.EXTRA_TITLE))
    }
}
