package com.samsung.android.game.gamehome.receiver

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.service.VolumeControlService
import com.samsung.android.game.gos.IGosService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Game Tools' volume broadcast reaches the manifest receiver, whose pop-up check asks the game
 * service for the foreground app and lets it go again; this device's game manager cannot name one,
 * so no volume pop-up starts.
 */
@RunWith(RobolectricTestRunner::class)
class GameToolsEventReceiverTest {

    @Test
    fun volumeBroadcastAsksTheGameServiceAndStartsNoPopupWithoutAForegroundGame() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val gos = Intent(IGosService::class.java.name).setPackage("com.samsung.android.game.gos")
        val binder = object : IGosService.Stub() {
            override fun requestWithJson(command: String, json: String) = "{}"
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            gos, ComponentName("com.samsung.android.game.gos", "GosService"), binder
        )

        app.sendBroadcast(
            Intent("com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3)
        )
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(app).unboundServiceConnections.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(shadowOf(app).unboundServiceConnections.isNotEmpty())
        // The bind of the game service is recorded as a start too; the pop-up's service is not among them.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.none { it.component?.className == VolumeControlService::class.java.name })
    }
}
