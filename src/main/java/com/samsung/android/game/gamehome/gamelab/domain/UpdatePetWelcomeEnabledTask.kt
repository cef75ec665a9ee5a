/*
 * Stores whether the pet welcome is enabled, using the flag fixed at construction, through
 * GameLabRepository and then posts true to the LiveData.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class UpdatePetWelcomeEnabledTask(private val isEnable: Boolean) : UseCase<Boolean, Unit>() {

    private val gameLabRepository by inject<GameLabRepository>()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            // true signals that the save ran, not the flag's value; a false isEnable still posts
            // true.
            gameLabRepository.savePetWelcomeEnabled(isEnable)
            liveData.postValue(true)
        }
        return liveData
    }
}
