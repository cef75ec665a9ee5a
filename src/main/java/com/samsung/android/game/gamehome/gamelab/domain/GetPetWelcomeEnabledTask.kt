/*
 * Reads the pet welcome flag from the repository on an IO thread and posts it, while doTask
 * returns the LiveData at once, so observers get the flag only after the post.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GetPetWelcomeEnabledTask (
    initValue: Unit? = null
) : UseCase<Boolean, Unit>(initValue) {

    private val gameLabRepository: GameLabRepository by lazy {
        getKoin().get<GameLabRepository>()
    }

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            liveData.postValue(gameLabRepository.getPetWelcomeEnabled())
        }
        return liveData
    }
}
