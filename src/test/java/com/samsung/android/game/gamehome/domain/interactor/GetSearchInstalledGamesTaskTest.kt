/*
 * Registers two apps on the device, one labelled Search Racer and marked as a game, and stores
 * both as game rows. It then runs GetSearchInstalledGamesTask with the query "racer" and waits on
 * the main looper for its first non-loading result. Only the racer matches: its label holds the
 * query in a different case, while the Notes label does not hold it at all. The rows are removed
 * in finally, so other tests of the shared database do not see them.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search page's installed games: the stored, installed games whose app label holds the query. */
@RunWith(RobolectricTestRunner::class)
class GetSearchInstalledGamesTaskTest {

    @Test
    fun installedGameIsFoundByPartOfItsLabel() {
        ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val koin = GlobalContext.get()
        // The task reads the device through Koin's context: the application of the run's first test.
        AppStart.Screen.installPackages(koin.get<Context>(), "com.example.searchracer:Search Racer:game,com.example.searchnotes:Notes")
        val games = koin.get<GameItemRepository>()
        // The app database refuses the main thread, as on a device.
        val io = Executors.newSingleThreadExecutor()
        io.submit { games.insert(listOf(GameItem("com.example.searchracer"), GameItem("com.example.searchnotes"))) }.get()
        try {
            var result: Resource2<List<GameItem>>? = null
            // Loading results are skipped; the first other one ends the wait in the loop below,
            // which gives up after 10 seconds.
            GetSearchInstalledGamesTask("racer").observeResultOnce { if (!it.isLoading()) result = it }
            val deadline = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            assertEquals("$result", listOf("com.example.searchracer"), result?.data?.map { it.packageName })
        } finally {
            io.submit { listOf("com.example.searchracer", "com.example.searchnotes").forEach(games::deleteByPackageName) }.get()
        }
    }
}
