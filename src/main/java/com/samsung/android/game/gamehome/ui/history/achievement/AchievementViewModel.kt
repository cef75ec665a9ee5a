/*
 * Exposes the achievement list as LiveData of Resource. It is backed by one task, created with the
 * view model and released when the view model is cleared.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.domain.interactor.GetAchievementItemListTask
import com.samsung.android.game.gamehome.utility.resource.Resource

class AchievementViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created once per view model, so every call to getAchievementItemListLiveData goes to this
     * same task.
     */
    private val getAchieveItemListTask = GetAchievementItemListTask(Unit)

    internal fun getAchievementItemListLiveData(): LiveData<Resource<List<AchievementItem>>> {
        return getAchieveItemListTask.asLiveData()
    }

    override fun onCleared() {
        // Freed here because onCleared runs once, when the view model's owner is finished for
        // good.
        getAchieveItemListTask.release()
        super.onCleared()
    }
}
