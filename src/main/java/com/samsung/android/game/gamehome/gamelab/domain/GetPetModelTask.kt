/*
 * Reads the pet score and derives the level from it, builds a PetModel with the item groups, the
 * selected items and the selected category, then posts it to the use case's liveData. All of this
 * runs inside the onIoThread block, while doTask returns liveData at once, so observers get the
 * model only when the post is delivered.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.PetModel
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class GetPetModelTask(initValue: Unit? = null) : UseCase<PetModel, Unit>(initValue) {

    private val gameLabRepository: GameLabRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<PetModel> {
        onIoThread {
            gameLabRepository.getPetScore().also {
                // The level is computed from the score just read, so the model's score and level
                // always agree.
                gameLabRepository.getLevelByScore(it).also { level ->
                    PetModel(
                        level = level,
                        score = it
                    ).also { model ->
                        model.itemsGroups.addAll(gameLabRepository.getGameItemGroups())
                        model.selected.addAll(gameLabRepository.getSelectedItems())
                        model.selectedCategory = gameLabRepository.getSelectedCategory()
                        // postValue is used because this runs off the main thread.
                        liveData.postValue(model)
                    }
                }
            }
        }
        return liveData
    }
}
