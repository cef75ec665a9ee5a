/*
 * Asks the network for simple game details, keyed by the package names of the given sub-detail
 * entries. Empty input, or input whose package names are all empty, gets a NO_ITEMS error on the
 * task's own liveData, and no request is sent. Otherwise the repository's observed result is
 * repackaged as a Resource.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.JvmOverloads
import org.koin.core.component.inject

class GetGameItemListDetailFromNetworkTask @JvmOverloads constructor(
    initValue: List<GameItemSubDetailInfo>? = null
) :
    UseCase<Resource<List<SimpleDetailResponse.Game>>, List<GameItemSubDetailInfo>>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: List<GameItemSubDetailInfo>): LiveData<Resource<List<SimpleDetailResponse.Game>>> {
        if (eventValue.isEmpty()) {
            liveData.value = Resource.error(ErrorType.NO_ITEMS)
            return liveData
        }
        // Drops entries with an empty packageName but keeps duplicates, so ["a", "", "a"] becomes
        // ["a", "a"].
        val list = eventValue.filter { it.packageName.isNotEmpty() }.map { it.packageName }
        if (list.isEmpty()) {
            liveData.value = Resource.error(ErrorType.NO_ITEMS)
            return liveData
        }
        // Copies the status, data and error of each emitted item into a new Resource.
        return gameLauncherServiceRepository.observeGamesByIds(list).asStatusLiveData().map { Resource(it.status, it.data, it.error) }
    }
}
