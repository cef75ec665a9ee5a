/*
 * Takes OobeNeverRunNotificationHelper from the app's Dagger component, posts the heads-up and
 * fires its pending intents directly. It then checks that the notification is gone and which
 * activity, if any, was started. Each test posts a fresh notification through postHeadsUp, which
 * first makes the three service binds fail.
 */
package com.samsung.android.game.gamehome.app.oobe

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The never-run heads-up as the graph's OobeNeverRunNotificationHelper posts it: its pending
 * intents reach the manifest's OobeNeverRunNotificationActionReceiver, which takes the
 * notification down; a body tap opens the main screen, a dismissal opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class OobeNeverRunNotificationActionReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val manager = app.getSystemService(NotificationManager::class.java)

    private fun postHeadsUp(): Notification {
        // As AppStart: the host has none of the device services the app binds.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // Every bind to one of these actions is refused, so the app's start runs without those
        // services.
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        // The generated component implementation is cast to so its helper provider can be reached
        // directly.
        val helper = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .oobeNeverRunNotificationHelperProvider.get() as OobeNeverRunNotificationHelper
        // Runs under runBlocking so the notification is posted before activeNotifications is read.
        runBlocking { helper.showNotification(3, true) }
        // single fails the test if no notification, or more than one, carries this id.
        return manager.activeNotifications.single { it.id == NOTIFICATION_ID }.notification
    }

    @Test
    fun bodyTapOpensTheMainScreen() {
        postHeadsUp().contentIntent.send()
        // Idling lets the broadcast reach the receiver before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(manager.activeNotifications.none { it.id == NOTIFICATION_ID })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("HUN", started.getStringExtra("launch_from"))
        // Only the NEW_TASK bit is required; any other flags are masked out.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun dismissalOpensNothing() {
        postHeadsUp().deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(manager.activeNotifications.none { it.id == NOTIFICATION_ID })
        // A null next activity means the dismissal started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private companion object {
        const val NOTIFICATION_ID = 9916924
    }
}
