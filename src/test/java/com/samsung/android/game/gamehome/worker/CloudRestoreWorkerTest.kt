package com.samsung.android.game.gamehome.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.settings.respository.ABRestoreHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The restore CloudSdkEventReceiver enqueues (CloudRestoreWorker.enqueueRestore: "packageName",
 * "callDeleteApi"): the run is written to the cloud restore history, and a restore that cannot be had
 * (no migration server here) is recorded there too while the work still succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class CloudRestoreWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun writesTheRestoreHistory() {
        val result = runWorker(app, CloudRestoreWorker::class.java, workDataOf("packageName" to "cloud.game", "callDeleteApi" to true))

        assertEquals(ListenableWorker.Result.success(), result)
        val history = ABRestoreHelper.getHistory(app)
        assertTrue(history, history.contains("worker begin with cloud.game callDeleteApi true"))
        assertTrue(history, history.contains("Dm ExceptionWith"))
    }
}
