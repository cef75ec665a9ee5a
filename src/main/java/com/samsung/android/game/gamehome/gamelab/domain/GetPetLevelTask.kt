/*
 * Publishes the pet level derived from the pet score, posting whenever the level of a new score
 * differs from the level of the previously stored score. Observation starts at construction and
 * lasts until onRelease, because the score LiveData is observed forever.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class GetPetLevelTask(
    initValue: Unit? = null
) : UseCase<Int, Unit>(initValue) {

    private val gameLabRepository: GameLabRepository by inject()

    private val obs = Observer<Int> { score ->

        val prevScore = gameLabRepository.getPreviousScoreUpdateInfo().second.toInt()
        val prevLevel = gameLabRepository.getLevelByScore(prevScore)
        val currentLevel = gameLabRepository.getLevelByScore(score)

        // The null check makes the first score post a level even when the level has not changed.
        if (prevLevel != currentLevel || liveData.value == null) {
            liveData.postValue(currentLevel)
        }

    }

    init {
        gameLabRepository.registerSettingObserver()
        gameLabRepository.getPetScoreLiveData().observeForever(obs)
    }

    override fun doTask(eventValue: Unit): LiveData<Int> {
        return liveData
    }

    override fun onRelease() {
        super.onRelease()
        gameLabRepository.getPetScoreLiveData().removeObserver(obs)
        gameLabRepository.unregisterSettingObserver()
    }
}
