/*
 * Looks up server game details for a batch of game entities by package name. Empty input, and
 * input with no non-empty package names, each post an error to the task's own liveData; otherwise
 * the repository is queried.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class UpdateGameItemServerPropertyTask(initialValue: List<GameEntity>? = null) :
    UseCase<Resource2<out List<SimpleDetailResponse.Game>>, List<GameEntity>>(initialValue) {

    private val serverRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: List<GameEntity>): LiveData<Resource2<out List<SimpleDetailResponse.Game>>> {
        // postValue lets this error be delivered even when doTask runs off the main thread.
        if (eventValue.isEmpty()) {
            liveData.postValue(Resource2.error(NoItemsException()))
            return liveData
        }

        // Entities with empty package names are dropped silently, so a mixed batch still queries
        // the rest.
        val packageNameList = eventValue.filter { it.packageName.isNotEmpty() }
            .map { it.packageName }

        if (packageNameList.isEmpty()) {
            liveData.postValue(Resource2.error(WrongParamException()))
            return liveData
        }

        // The repository's LiveData is returned directly, not liveData.
        return serverRepository.observeGamesByIds(packageNameList).asResourceLiveData()
    }
}
