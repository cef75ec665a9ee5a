/*
 * Sends the launcher's USER_FOLDERING broadcast implicitly by action and drains the main looper
 * once. It then reads the secure setting the receiver writes.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's foldering broadcast reaches the manifest receiver, which records its arrival in a secure setting. */
@RunWith(RobolectricTestRunner::class)
class TouchWizIntentReceiverTest {

    @Test
    fun folderingBroadcastMarksTheSecureSetting() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

        app.sendBroadcast(Intent("com.sec.android.intent.action.USER_FOLDERING"))
        shadowOf(Looper.getMainLooper()).idle()

        // The read defaults to 0, so a key the receiver never wrote fails the comparison with 1.
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "key_gamelauncher_foldering_intent_receive_status", 0))
    }
}
