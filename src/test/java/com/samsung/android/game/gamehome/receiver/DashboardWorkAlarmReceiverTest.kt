/*
 * Delivers the display alarm explicitly to DashboardWorkAlarmReceiver, drains the main looper
 * once, then reads WorkManager's unique work named TAG_SHOW_NOTIFICATION. Unlike the polling
 * tests, one idle is relied on for the enqueue to be visible.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard display alarm (the intent DashboardWorkManager's PendingIntent carries) reaches the
 * manifest receiver, which enqueues the unique, tagged notification display work.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardWorkAlarmReceiverTest {

    @Test
    fun displayAlarmEnqueuesTheNotificationWork() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        app.sendBroadcast(
            Intent(app, DashboardWorkAlarmReceiver::class.java)
                .setAction("com.samsung.android.game.gamehome.DASHBOARD_SHOW_NOTIFICATION")
                .putExtra("replace_schedule", false)
        )
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_SHOW_NOTIFICATION").get()
        assertEquals(1, work.size)
        // The unique work name and the tag are the same string, so both lookups must match for the
        // test to pass.
        assertTrue(work[0].tags.contains("TAG_SHOW_NOTIFICATION"))
    }
}
