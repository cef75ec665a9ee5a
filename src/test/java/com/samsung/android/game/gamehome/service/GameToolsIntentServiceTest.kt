package com.samsung.android.game.gamehome.service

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
 * The game tools volume-change intent starts GameToolsIntentService (injected from the graph): it runs
 * in the foreground under its own notification id while it handles the intent, then stops itself
 * (here as on a device without the game optimizing service, whose bind is refused).
 */
@RunWith(RobolectricTestRunner::class)
class GameToolsIntentServiceTest {

    @Test
    fun volumeChangeRunsInTheForegroundThenStops() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        val intent = Intent("com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED")
            .setPackage(app.packageName)
            .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3)

        val controller = Robolectric.buildService(GameToolsIntentService::class.java, intent).create()
        val service = shadowOf(controller.get())
        assertEquals(ServiceNotiID.GAME_TOOLS.ordinal, service.lastForegroundNotificationId)

        controller.startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (!service.isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(service.isStoppedBySelf)
    }
}
