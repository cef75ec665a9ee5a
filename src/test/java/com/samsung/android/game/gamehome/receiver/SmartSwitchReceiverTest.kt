package com.samsung.android.game.gamehome.receiver

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Smart Switch's backup request reaches the manifest receiver: the app's backup file is written with
 * the stored settings (the terms version read here) and the backup response reports success. (The request carries no document URIs:
 * Robolectric's ParcelFileDescriptor needs java.io opened to it, which the test run does not do.)
 */
@RunWith(RobolectricTestRunner::class)
class SmartSwitchReceiverTest {

    @Test
    fun backupRequestWritesTheBackupAndAnswersSuccess() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // The device has room for the backup.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        app.settingsRepository.setTncReadVersion(210414, false)

        app.sendBroadcast(
            Intent("com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER")
                .putExtra("SAVE_PATH", "/storage/emulated/0/SmartSwitch/tmp")
                .putExtra("SOURCE", "SmartSwitch")
                .putExtra("SESSION_KEY", "key")
                .putExtra("ACTION", 0)
        )
        val end = System.currentTimeMillis() + 10_000
        fun response() = shadowOf(app).broadcastIntents
            .firstOrNull { it.action == "com.samsung.android.intent.action.RESPONSE_BACKUP_GAMELAUNCHER" }
        while (response() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val response = response()!!
        assertEquals(0, response.getIntExtra("RESULT", -1))
        assertEquals("SmartSwitch", response.getStringExtra("SOURCE"))
        assertTrue(File(app.filesDir, "GameLauncher.json").readText().contains("210414"))
    }
}
