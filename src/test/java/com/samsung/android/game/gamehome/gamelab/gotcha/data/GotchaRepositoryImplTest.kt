package com.samsung.android.game.gamehome.gamelab.gotcha.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gotcha store as GameLabModule binds it: a player with the next id is appended and moves the
 * next id on, a player with a known id is replaced in place, and saved history is appended to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GotchaRepositoryImplTest {

    @Test
    fun savesPlayersAndAppendsHistory() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository: GotchaRepository = GotchaRepositoryImpl(context)

        val id = repository.nextPlayerId
        repository.savePlayer(GotchaPlayer(id, "Ann", "", 0, -1L))
        assertEquals(id + 1, repository.nextPlayerId)
        repository.savePlayer(GotchaPlayer(id, "Anna", "", 0, -1L))
        val stored = (repository as GotchaRepositoryImpl).preferenceStore.getString("gamelab.gotcha.all.players")
        val players = GotchaPlayer.convertFromJson(stored)
        assertEquals(listOf("Anna"), players.map { it.name })

        repository.saveHistory(listOf(GotchaHistoryData(id, 1L, GAME.CHOOSER, 1, 2)))
        repository.saveHistory(listOf(GotchaHistoryData(id, 2L, GAME.GROUP, 2, 2)))
        assertEquals(listOf(GAME.CHOOSER, GAME.GROUP), repository.history.map { it.game })
    }
}
