package com.samsung.android.game.gamehome.worker.gosevent

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.worker.runWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The worker GosEventReceiver enqueues for GAME_PAUSED (no input): while the server config has not
 * switched on the play time upload (PLAY_TIME_UPLOAD, off by default), the work fails without uploading.
 */
@RunWith(RobolectricTestRunner::class)
class PausedGameWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun withoutThePlayTimeUploadFeatureTheWorkFails() {
        assertEquals(ListenableWorker.Result.failure(), runWorker(app, PausedGameWorker::class.java, Data.EMPTY))
    }
}
