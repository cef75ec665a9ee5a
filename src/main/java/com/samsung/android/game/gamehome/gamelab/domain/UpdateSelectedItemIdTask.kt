/*
 * Saves a list of selected PetItems through GameLabRepository in the same way as the category
 * task. The caller gets liveData immediately and observes true only after saveSelectedItems has
 * returned inside the onIoThread block.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.domain.interactor.UseCase

import org.koin.core.component.inject

class UpdateSelectedItemIdTask(private val ids: List<PetItems>) : UseCase<Boolean, Unit>() {

    private val gameLabRepository: GameLabRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            gameLabRepository.saveSelectedItems(ids)
            liveData.postValue(true)
        }
        return liveData
    }

}
