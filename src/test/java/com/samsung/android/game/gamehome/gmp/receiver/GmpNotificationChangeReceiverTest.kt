package com.samsung.android.game.gamehome.gmp.receiver

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

/**
 * The system's block-state broadcast reaches the manifest's GmpNotificationChangeReceiver, injected
 * from the graph: with GMP on, it runs the consent update off the main thread (goAsync) and finishes
 * the broadcast when the update ends (here the GMP server, which takes the consent, is absent).
 */
@RunWith(RobolectricTestRunner::class)
class GmpNotificationChangeReceiverTest {

    @Test
    fun blockStateChangeRunsTheConsentUpdateAndFinishes() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val features = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .featureManagerProvider.get() as FeatureProviderImpl
        runBlocking { features.setFeatureEnabled(FeatureKey.HOME_GMP_SUPPORT, true) }

        app.sendBroadcast(Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED)
            .putExtra(NotificationManager.EXTRA_BLOCKED_STATE, true))
        shadowOf(Looper.getMainLooper()).idle()

        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<GmpNotificationChangeReceiver>().single()
        assertTrue(shadowOf(receiver).wentAsync())
        val broadcast = Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future
        val deadline = System.currentTimeMillis() + 12_000
        while (!broadcast.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(broadcast.isDone)
    }
}
