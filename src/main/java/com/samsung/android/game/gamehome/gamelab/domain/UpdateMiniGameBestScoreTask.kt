/*
 * Saves the score fixed at construction through GameLabRepository and reports completion on the
 * use case's LiveData; eventValue is ignored.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class UpdateMiniGameBestScoreTask(val score: Int) : UseCase<Boolean, Unit>() {

    private val gameLabRepository by inject<GameLabRepository>()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            // true is posted only after saveMiniGameScore returns, so observers see completion
            // after the write.
            gameLabRepository.saveMiniGameScore(score)
            liveData.postValue(true)
        }
        return liveData
    }

}
