/*
 * Wraps the domain tasks for the cabinet screen, creating a fresh task on each call and returning
 * its result as LiveData. Every call except the pet-model one sends a Unit event to start its task
 * before returning. The pet-model task gets Unit through its constructor and sends no event.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.data.ItemCategory
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetModel
import com.samsung.android.game.gamehome.gamelab.domain.GetMiniGameBestScoreTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetModelTask
import com.samsung.android.game.gamehome.gamelab.domain.UpdateMiniGameBestScoreTask
import com.samsung.android.game.gamehome.gamelab.domain.UpdateSelectedCategoryTask
import com.samsung.android.game.gamehome.gamelab.domain.UpdateSelectedItemIdTask
import com.samsung.android.game.gamehome.gamelab.pet.PetMessagesViewModel
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class PetActivityViewModel(application: Application) : PetMessagesViewModel(application) {

    fun getPetModelLiveData(): LiveData<PetModel> {
        // No sendEvent call here; Unit goes to the constructor instead.
        val task = GetPetModelTask(Unit)
        return task.asLiveData()
    }

    fun getMiniGameScore(): LiveData<Int> {
        val task = GetMiniGameBestScoreTask()
        task.sendEvent(Unit)
        return task.asLiveData()
    }

    fun updateMiniGameScore(miniGameBestScore: Int) {
        val task = UpdateMiniGameBestScoreTask(miniGameBestScore)
        task.sendEvent(Unit)
        // No caller receives this result, so a one-time observer with an empty body is attached to
        // it.
        task.asLiveData().observeOnce(Observer<Boolean> { })
    }

    /**
     * The list holds the whole current selection, not just the changed item; the activity passes
     * its full selected list on every toggle.
     */
    fun saveSelectedItems(ids: List<PetItems>): LiveData<Boolean> {
        val task = UpdateSelectedItemIdTask(ids)
        task.sendEvent(Unit)
        return task.asLiveData()
    }

    fun saveSelectedCategory(category: ItemCategory): LiveData<Boolean> {
        val task = UpdateSelectedCategoryTask(category)
        task.sendEvent(Unit)
        return task.asLiveData()
    }
}
