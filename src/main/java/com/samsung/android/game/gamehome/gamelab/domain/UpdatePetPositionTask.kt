/*
 * Persists the PetPositionInfo given at construction through GameLabRepository and posts true to
 * the use case's LiveData once saving finishes; eventValue is ignored.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.PetPositionInfo
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class UpdatePetPositionTask(private val petPositionInfo: PetPositionInfo) : UseCase<Boolean, Unit>() {

    private val gameLabRepository by inject<GameLabRepository>()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            // The position is fixed per instance, so each new position needs a new task object.
            gameLabRepository.savePetPosition(petPositionInfo)
            liveData.postValue(true)
        }
        return liveData
    }

}
