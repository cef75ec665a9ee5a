package com.samsung.android.game.gamehome.service

import android.app.Service
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * InstantPlaysIntentService (injected from the graph) runs in the foreground under its own
 * notification id for each start and stops once the volume-change intent is handled (here as on a
 * device without the game optimizing service, whose bind is refused); a restart without an intent
 * stops it and asks not to be restarted.
 */
@RunWith(RobolectricTestRunner::class)
class InstantPlaysIntentServiceTest {

    @Test
    fun volumeChangeRunsInTheForegroundThenStops() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        val intent = Intent("com.samsung.android.game.action.INSTANT_PLAYS.VOLUME_CHANGED")
            .setPackage(app.packageName)
            .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3)

        val controller = Robolectric.buildService(InstantPlaysIntentService::class.java, intent).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        assertEquals(ServiceNotiID.INSTANT_PLAYS.ordinal, service.lastForegroundNotificationId)
        val deadline = System.currentTimeMillis() + 10_000
        while (!service.isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(service.isStoppedBySelf)
    }

    @Test
    fun restartWithoutAnIntentStops() {
        val controller = Robolectric.buildService(InstantPlaysIntentService::class.java).create()

        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(null, 0, 1))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
