/*
 * Two tests drive GosEventReceiver with the optimizer's type and packageName extras. The uninstall
 * test checks WorkManager for unique work named gos_removed_ plus the package. The resume test
 * first prepares three things: an installed package with a recorded installer, the Discord drawer
 * feature flag, and an auth token. It then waits for DiscordPresenceService to start with that
 * package and a true state.
 */
package com.samsung.android.game.gamehome.receiver.gos

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceService
import com.samsung.android.game.gamehome.discord.presences.IPrecenceReporterPolicy
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game optimizer's events (its subscribed action) reach the manifest receiver, which enqueues the package's work and reports Discord presence. */
@RunWith(RobolectricTestRunner::class)
class GosEventReceiverTest {

    @Test
    fun uninstallEventEnqueuesTheRemovalWork() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

        // As the optimizer sends it: the event action the app subscribed with, to the app's package.
        app.sendBroadcast(
            Intent("com.samsung.android.game.action.GOS.COMMON_EVENT").setPackage(app.packageName)
                .putExtra("type", "GAME_UNINSTALLED")
                .putExtra("packageName", "com.example.game")
        )
        shadowOf(Looper.getMainLooper()).idle()

        // The unique name is the gos_removed_ prefix followed by the event's package, giving
        // gos_removed_com.example.game here.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("gos_removed_com.example.game").get()
        assertEquals(1, work.size)
        assertTrue(work[0].tags.contains(UninstalledGameWorker::class.java.name))
    }

    @Test
    fun resumeEventReportsTheGameToDiscordPresence() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Registers the game with Robolectric's package manager and records its installer. Lookups
        // of com.example.game then find an installed package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        app.packageManager.setInstallerPackageName("com.example.game", "com.android.vending")
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<PreferenceSettingDataSource>().put(FeatureKey.DRAWER_DISCORD.name, true)
            // The token expires one hour (3,600,000 ms) after now, so it stays unexpired for the
            // whole test.
            koin.get<AuthRepository>().setAuthToken("token", System.currentTimeMillis() + 3_600_000L)
        }

        app.sendBroadcast(
            Intent(app, GosEventReceiver::class.java)
                .putExtra("type", "GAME_RESUMED")
                .putExtra("packageName", "com.example.game")
        )
        // The loop runs up to 100 rounds. Each round drains the main looper and pops the next
        // recorded service start, and an empty round sleeps 50 ms, so the wait tops out near five
        // seconds.
        var started: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The run block sleeps and then yields null, so started stays null and the loop
            // continues.
            started = shadowOf(app).nextStartedService ?: run { Thread.sleep(50); null }
            if (started != null) break
        }

        assertEquals(DiscordPresenceService::class.java.name, started?.component?.className)
        assertEquals("com.example.game", started?.getStringExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_PACKAGE))
        // A null start already fails the class-name check above, so the !! only runs on a recorded
        // start. The state extra defaults to false, so only an explicit true passes.
        assertTrue(started!!.getBooleanExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_STATE, false))
    }
}
