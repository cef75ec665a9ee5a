/*
 * Stores a dashboard schedule two days ahead, turns the play-log notification switch on and
 * records a terms version, then sends the boot broadcast. The receiver's work may not finish
 * within the broadcast call, so the test runs the main looper until two alarms are set or ten
 * seconds pass. It then expects exactly one server-fetch alarm, set for the stored time.
 */
package com.samsung.android.game.gamehome.receiver

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * After a reboot the alarms are gone: the boot broadcast makes the manifest receiver set the
 * dashboard alarms again for the stored, still valid schedule (which the app's start leaves alone).
 */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {

    @Test
    fun bootSetsTheStoredDashboardAlarmsAgain() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        // 2 * 24 * 3_600_000 = 172_800_000 ms, two days from now, so the schedule is still in the
        // future when the receiver reads it.
        val serverCall = System.currentTimeMillis() + 2 * 24 * 3_600_000L
        runBlocking {
            // The same instant is passed as the first two values and one hour later as the third;
            // toJson stores the schedule as the repository's JSON string.
            settings.putDashboardNotiSchedule(settings.toJson(DashboardScheduleData(Date(serverCall), serverCall, serverCall + 3_600_000L, null)))
            settings.setPlayLogNotificationSwitch(true)
        }
        settings.setTncReadVersion(210414, false)

        // The intent names no class, so it reaches the receiver through its registered
        // BOOT_COMPLETED action.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        // The loop stops once two alarms are set. On timeout it stops anyway, and the single
        // lookup below then fails.
        while (alarms.scheduledAlarms.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // single fails if no alarm, or more than one, carries the fetch action stored in its
        // PendingIntent.
        val fetch = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.action == "com.samsung.android.game.gamehome.DASHBOARD_FETCH_SERVER_DATA"
        }
        // The fetch alarm is set for exactly the stored time, with no offset added.
        assertEquals(serverCall, fetch.triggerAtMs)
    }
}
