/*
 * Both tests send the same demo-reset broadcast through resetRequested. They then read
 * Robolectric's ActivityManager shadow to see whether clearing the user data was requested. The
 * outcome depends only on the shopdemo secure setting, which one test sets to 1 and the other
 * leaves unwritten.
 */
package com.samsung.android.game.gamehome.receiver

import android.app.ActivityManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The retail demo's reset broadcast clears the app's data on a shop demo device, and only there. */
@RunWith(RobolectricTestRunner::class)
class DataResetRequestReceiverTest {

    private fun resetRequested(app: GameLauncherApplication): Boolean {
        app.sendBroadcast(Intent("com.samsung.sea.rm.DEMO_RESET_STARTED"))
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow reports true only after clearApplicationUserData is called on
        // ActivityManager, so the broadcast alone does not set it.
        return shadowOf(app.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared
    }

    @Test
    fun demoDeviceClearsItsData() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // This marks the device as a shop demo. Without this value the data must stay, as the
        // second test checks.
        Settings.Secure.putInt(app.contentResolver, "shopdemo", 1)

        assertTrue(resetRequested(app))
    }

    @Test
    fun ordinaryDeviceKeepsItsData() {
        assertFalse(resetRequested(ApplicationProvider.getApplicationContext()))
    }
}
