package com.samsung.android.game.gamehome.worker.gosevent

import android.accounts.Account
import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.worker.runWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The worker GosEventReceiver enqueues for GAME_PAUSED (no input): while the server config has not
 * switched on the play time upload (PLAY_TIME_UPLOAD, off by default), the work fails without uploading;
 * with it on, a signed-in user's play time is brought up to date under that account (the servers' stand-in
 * answers the account's play-time sync) and the work succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class PausedGameWorkerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun withoutThePlayTimeUploadFeatureTheWorkFails() {
        assertEquals(ListenableWorker.Result.failure(), runWorker(app, PausedGameWorker::class.java, Data.EMPTY))
    }

    @Test
    fun withThePlayTimeUploadFeatureTheAccountsPlayTimeIsUpdated() {
        (graph.featureManagerProvider.get() as FeatureProvider).setSupported(FeatureKey.PLAY_TIME_UPLOAD, true)
        shadowOf(AccountManager.get(app)).addAccount(Account("player@example.com", "com.sybebex.app.signin"))
        runBlocking { app.accountSetting.setGuid("b946f2a0c0") }
        // The app's database is one per process and keeps the games that an earlier test stored, whose play time
        // the account's first update would migrate: it starts empty, as on a new install (Room refuses the main thread).
        Thread { (graph.appDatabaseProvider.get() as AppDatabase).clearAllTables() }.apply { start(); join() }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, PausedGameWorker::class.java, Data.EMPTY))

        val settings = graph.settingRepositoryProvider.get() as SettingsRepositoryOps
        assertEquals("b946f2a0c0", runBlocking { settings.getCurrentAccount() })
    }
}
