/*
 * Sends the cloud SDK's install-completed broadcast through the application context, then polls
 * WorkManager for work tagged with CloudRestoreWorker's class name. The test keeps checking until
 * the work appears or ten seconds pass, because the enqueue does not finish within the send call.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cloud SDK's "install completed" broadcast reaches the manifest receiver, which (hybrid setting
 * on by default) enqueues the cloud restore work for the installed package.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSdkEventReceiverTest {

    @Test
    fun installCompletedEnqueuesTheCloudRestore() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

        app.sendBroadcast(
            Intent("com.samsung.android.game.cloudgame.sdk.INSTALL_COMPLETED").putExtra("packageName", "com.example.game")
        )
        val workManager = WorkManager.getInstance(app)
        // This is a ten-second deadline. If no work appears by then, the loop ends and the final
        // assertion fails with a count of 0.
        val end = System.currentTimeMillis() + 10_000
        while (workManager.getWorkInfosByTag(CloudRestoreWorker::class.java.name).get().isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs the queued broadcast delivery on the main looper. The short sleep lets
            // work running off the main thread progress between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Exactly one entry is expected for the single broadcast, so a duplicate enqueue under
        // this tag would also fail.
        assertEquals(1, workManager.getWorkInfosByTag(CloudRestoreWorker::class.java.name).get().size)
    }
}
