/*
 * Drives the Discord presence flow from end to end. The test enables the Discord drawer feature,
 * stores an unexpired token, installs the game and sends GosEventReceiver a GAME_RESUMED broadcast
 * for it. It captures the intent of the service the receiver started and runs the service with it
 * through Robolectric. It then polls, idling the main looper, until StandInServer has recorded the
 * presence POST and getLastReport returns the package with true. The server is started once for
 * the class, and the Koin graph shared across tests supplies the preferences and AuthRepository.
 */
package com.samsung.android.game.gamehome.discord.presences

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.receiver.gos.GosEventReceiver
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * A game's resume, as the game optimizer broadcasts it for a linked user, starts the presence service, which posts the
 * game's START to Discord (its stand-in) and keeps the report's package and outcome.
 */
@RunWith(RobolectricTestRunner::class)
class DiscordPresenceServiceTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Serves from stubs/server, and its second directory goes under the gamehome.target
            // system property, or under target if that is unset.
            server = StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    /**
     * Resolved from Koin on each access, so these are the objects of the application's graph.
     */
    private val preferences: PreferenceSettingDataSource get() = GlobalContext.get().get()
    private val link: AuthRepository get() = GlobalContext.get().get()

    /** The graph outlives the test: the device is left without the Discord link and its feature, as the other tests find it. */
    @After
    fun unlink() = runBlocking {
        link.setAuthToken(null, 0L)
        link.setStatusLinked(false)
        preferences.put(FeatureKey.DRAWER_DISCORD.name, false)
    }

    /**
     * Polls for up to 20 seconds, running queued main-looper work between 50 ms sleeps. On timeout
     * it simply returns, and the assertions after it fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun resumedGameIsPostedToDiscordAndKept() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        app.packageManager.setInstallerPackageName("com.example.game", "com.android.vending")
        runBlocking {
            preferences.put(FeatureKey.DRAWER_DISCORD.name, true)
            // The token expires one hour (3,600,000 ms) after now.
            link.setAuthToken("token", System.currentTimeMillis() + 3_600_000L)
        }

        app.sendBroadcast(Intent(app, GosEventReceiver::class.java).putExtra("type", "GAME_RESUMED").putExtra("packageName", "com.example.game"))
        var started: Intent? = null
        // Robolectric records started services instead of running them; the intent is kept as soon
        // as the receiver has started one.
        idleUntil { shadowOf(app).nextStartedService?.also { started = it } != null }
        val service = Robolectric.buildService(DiscordPresenceService::class.java, started).create().startCommand(0, 1)

        val posted = "POST /api/v6/presences {\"package_name\":\"com.example.game\",\"update\":\"START\"}"
        // The server records each request as method, path and body on one line.
        idleUntil { server.received().contains(posted) }
        val kept = Pair("com.example.game", true)
        idleUntil { runBlocking { DiscordPresenceService.getLastReport(preferences) } == kept }
        service.destroy()
        // Exactly one presence post: START was sent once.
        assertEquals(listOf(posted), server.received().filter { it.contains("presences") })
        assertEquals(kept, runBlocking { DiscordPresenceService.getLastReport(preferences) })
    }
}
