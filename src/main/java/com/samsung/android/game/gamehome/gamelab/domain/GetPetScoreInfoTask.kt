/*
 * Publishes PetScoreInfo each time the repository's pet score LiveData emits, pairing the new
 * score with the stored previous score and its update time. Construction starts the setting
 * observer and a forever observer, and onRelease undoes both, so a task that is never released
 * keeps observing.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class GetPetScoreInfoTask(initValue: Unit? = null) :
    UseCase<GetPetScoreInfoTask.PetScoreInfo, Unit>(initValue) {

    data class PetScoreInfo(val currentScore: Int, val previousScore: Int, val previousUpdateTime: Long)

    /**
     * Calling this starts no work, because values come only from obsScore.
     */
    override fun doTask(eventValue: Unit): LiveData<PetScoreInfo> {
       return liveData
    }

    internal val gameLabRepository: GameLabRepository by inject()

    override fun onRelease() {
        super.onRelease()
        gameLabRepository.getPetScoreLiveData().removeObserver(obsScore)
        gameLabRepository.unregisterSettingObserver()
    }

    private val obsScore = Observer<Int> { t ->

        onIoThread {
            gameLabRepository.getPreviousScoreUpdateInfo().also { info ->
                GLog.d(
                    "score = "
                            + t
                            + ", prev score = " + info.second
                            + ", prev update " + toTime(info.first)
                )
                // info.first holds the previous update time and info.second the previous score,
                // matching the PetScoreInfo argument order.
                liveData.postValue(PetScoreInfo(t, info.second, info.first))
            }
        }
    }

    /**
     * Kotlin runs initializers in textual order, so obsScore must stay declared above this block
     * or a null observer would be passed.
     */
    init {
        gameLabRepository.registerSettingObserver()
        gameLabRepository.getPetScoreLiveData().observeForever(obsScore)
    }
}
