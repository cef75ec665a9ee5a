/*
 * Gives the instant plays records screen its score list as LiveData from a single task, and reads
 * and saves the sort type through the setting provider. The task is released when the view model
 * is cleared.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.records

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.game.gamehome.domain.interactor.GetUserScoreListTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource

class InstantPlaysRecordsViewModel(private val settingProvider: GameLauncherSettingProvider) :
    ViewModel() {

    /**
     * The task takes no parameters; each call to getScoreList returns the LiveData of this one
     * task.
     */
    private val getUserScoreListTask = GetUserScoreListTask(Unit)

    fun getScoreList(): LiveData<Resource<List<UserScoresResponse.Score>>> {
        return getUserScoreListTask.asLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        getUserScoreListTask.release()
    }

    fun setSortingType(type: Int) {
        // Only saves the type; nothing here sends it to the score task or reloads the list.
        settingProvider.setInstantPlaysRecordsSortingType(type)
    }

    fun getSortingType(): Int {
        return settingProvider.getInstantPlaysRecordsSortingType()
    }
}
