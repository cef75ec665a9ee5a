/*
 * Inserts two games of one genre on a background thread, one of them marked
 * REMOVED_STATUS_REMOVED. It then runs GetGameItemListByGenreTask for that genre and waits on the
 * main looper for its first non-loading result, which must list only the kept game's package. The
 * inserted rows are deleted in finally, because the database comes from the Koin graph shared with
 * other tests.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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

/** A genre's page of the play-time categories: the user's games of that genre, without the ones removed from the library. */
@RunWith(RobolectricTestRunner::class)
class GetGameItemListByGenreTaskTest {

    @Test
    fun removedGameIsNotListedUnderItsGenre() {
        ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val games = GlobalContext.get().get<GameItemRepository>()
        // The app database refuses the main thread, as on a device.
        val io = Executors.newSingleThreadExecutor()
        io.submit {
            games.insert(listOf(
                GameItem("com.example.kept", gameName = "Kept", genre = "GENRE_TEST"),
                GameItem("com.example.removed", gameName = "Removed", genre = "GENRE_TEST", removed = GameItem.REMOVED_STATUS_REMOVED),
            ))
        }.get()
        try {
            var result: Resource2<List<GameItem>>? = null
            // Loading results are ignored, and the first other result is kept for the loop below.
            GetGameItemListByGenreTask("GENRE_TEST").observeResultOnce { if (!it.isLoading()) result = it }
            val deadline = System.currentTimeMillis() + 10_000
            // Runs main-looper work every 10 ms for up to 10 seconds, until a result arrives.
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            // The whole result is the assertion message, so an error result shows its content.
            assertEquals("$result", listOf("com.example.kept"), result?.data?.map { it.packageName })
        } finally {
            io.submit { listOf("com.example.kept", "com.example.removed").forEach(games::deleteByPackageName) }.get()
        }
    }
}
