/*
 * The test seeds a non-empty SMP user id in the SDK and a non-empty stored SMP value, then sends
 * the sign-out broadcast. It polls the main looper until the stored value reads empty, because the
 * clearing may finish after sendBroadcast returns.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.sdk.smp.Smp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account's sign-out broadcast reaches the manifest's SamsungAccountEventReceiver, whose helper
 * (from the graph) clears the marketing push data: the SMP user id and the SMP value the app keeps.
 */
@RunWith(RobolectricTestRunner::class)
class SamsungAccountEventReceiverTest {

    @Test
    fun signOutClearsTheSmpUser() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val smp = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .gmpConfigRepositoryProvider.get() as GmpLocalRepository
        // Both values start non-empty, so an empty token and a null guid afterwards can only come
        // from the receiver's work.
        Smp.setGuid(app, "guid-of-the-signed-in-user")
        smp.setLocalValue("value-of-the-signed-in-user")

        // The receiver's manifest filter must match this action exactly.
        app.sendBroadcast(Intent("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"))

        // The ten-second bound turns a receiver that never clears the token into a failed
        // assertion rather than a hung test.
        val deadline = System.currentTimeMillis() + 10_000
        while (smp.localToken.isNotEmpty() && System.currentTimeMillis() < deadline) {
            // Each pass delivers the broadcast and any work posted to the main thread, then sleeps
            // 20 ms so background work can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cleared means the empty string here, not null.
        assertEquals("", smp.localToken)
        assertNull(Smp.getGuid(app))
    }
}
