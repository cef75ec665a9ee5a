/*
 * Reads the pet position array from the repository inside onIoThread and posts it to liveData.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.PetPositionInfo
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class GetPetPositionTask(initValue: Unit? = null) : UseCase<Array<PetPositionInfo>, Unit>(initValue){

    private val gameLabRepository: GameLabRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Array<PetPositionInfo>> {
        onIoThread {
            liveData.postValue(gameLabRepository.getPetPosition())
        }
        // This is returned before the post lands, so observers must wait for the array.
        return liveData
    }
}
