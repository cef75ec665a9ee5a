package com.samsung.android.game.gamehome.gamelab.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pet's state as the lab's repository keeps it in preferences: a new score moves the old one
 * into the previous slot, a negative score is stored as 0, and one position is kept per
 * orientation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GameLabRepositoryImplTest {

    @Test
    fun keepsPetScoreAndPositionPerOrientation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository: GameLabRepository = GameLabRepositoryImpl(context)

        repository.savePetScore(30)
        repository.savePetScore(-5)
        assertEquals(0, repository.getPetScore())
        assertEquals(30, repository.getPreviousScoreUpdateInfo().second)
        repository.savePetScore(-3)
        assertEquals(30, repository.getPreviousScoreUpdateInfo().second)

        repository.savePetPosition(PetPositionInfo(1, 0.2f, 0.3f))
        repository.savePetPosition(PetPositionInfo(2, 0.5f, 0.5f))
        repository.savePetPosition(PetPositionInfo(1, 0.7f, 0.8f))
        val positions = repository.getPetPosition()
        assertEquals(listOf(1, 2), positions.map { it.orientation })
        assertEquals(0.7f, positions[0].x, 0f)
    }
}
