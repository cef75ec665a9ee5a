package com.samsung.android.game.gamehome.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shortcut worker (no input): outside desktop mode it tells the desktop launcher that the game
 * launcher is enabled. (This host has no Samsung launcher, so no home shortcut is asked for.)
 */
@RunWith(RobolectricTestRunner::class)
class AddShortcutWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun tellsTheDesktopLauncherOutsideDesktopMode() {
        assertEquals(ListenableWorker.Result.success(), runWorker(app, AddShortcutWorker::class.java, Data.EMPTY))

        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.samsung.android.game.action.GAME_LAUNCHER.ENABLE" }
        assertEquals("com.sec.android.app.desktoplauncher", sent.`package`)
    }
}
