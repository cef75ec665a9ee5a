/*
 * Persists the chosen ItemCategory through GameLabRepository and reports completion as a LiveData
 * of true. doTask hands back liveData at once, while the save and the post both run inside the
 * onIoThread block.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.ItemCategory
import com.samsung.android.game.gamehome.domain.interactor.UseCase

import org.koin.core.component.inject

class UpdateSelectedCategoryTask(val category: ItemCategory) : UseCase<Boolean, Unit>() {

    private val gameLabRepository: GameLabRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            gameLabRepository.saveSelectedCategory(category)
            liveData.postValue(true)
        }
        return liveData
    }

}
