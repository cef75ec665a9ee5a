package com.samsung.android.game.gamehome.receiver.gos

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game optimizer's "game uninstalled" event reaches the manifest receiver, which enqueues that package's unique removal work. */
@RunWith(RobolectricTestRunner::class)
class GosEventReceiverTest {

    @Test
    fun uninstallEventEnqueuesTheRemovalWork() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

        app.sendBroadcast(
            Intent(app, GosEventReceiver::class.java)
                .putExtra("type", "GAME_UNINSTALLED")
                .putExtra("packageName", "com.example.game")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("gos_removed_com.example.game").get()
        assertEquals(1, work.size)
        assertTrue(work[0].tags.contains(UninstalledGameWorker::class.java.name))
    }
}
