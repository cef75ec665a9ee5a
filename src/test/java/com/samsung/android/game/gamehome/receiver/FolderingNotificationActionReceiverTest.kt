/*
 * Posts a notification with id 3000 on the foldering channel, then sends the TRY_IT_OUT action
 * explicitly to FolderingNotificationActionReceiver. After one looper drain the test checks two
 * effects. No active notification with id 3000 remains, and the next started activity is
 * MainActivity with launch_from set to HUN.
 */
package com.samsung.android.game.gamehome.receiver

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The foldering notification's "try it out" button (the intent its PendingIntent carries) reaches
 * the manifest receiver, which removes the notification and opens the app's main screen.
 */
@RunWith(RobolectricTestRunner::class)
class FolderingNotificationActionReceiverTest {

    @Test
    fun tryItOutClosesTheNotificationAndOpensTheApp() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val manager = app.getSystemService(NotificationManager::class.java)
        // A small icon is required because Android rejects a notification posted without one. The
        // id 3000 is the one the receiver must cancel.
        manager.notify(3000, NotificationCompat.Builder(app, "foldering").setSmallIcon(R.drawable.ic_notification_gaminghub).build())

        app.sendBroadcast(
            Intent(app, FolderingNotificationActionReceiver::class.java)
                .setAction("TRY_IT_OUT")
                .putExtra("extra_shown_time", System.currentTimeMillis())
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(manager.activeNotifications.none { it.id == 3000 })
        // This pops the first activity start Robolectric recorded. If nothing was started it is
        // null, and the next line throws on it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The receiver must tag the launch with the HUN origin, not just open the activity.
        assertEquals("HUN", started.getStringExtra("launch_from"))
    }
}
