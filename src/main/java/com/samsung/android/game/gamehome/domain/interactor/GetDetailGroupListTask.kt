/*
 * Runs the repository's group request through UseCaseRunner and turns each status the request
 * reports into a Resource on the inherited liveData, which doTask returns at once. On success the
 * group list is checked before it is passed on, so observers never get a success with a null or
 * empty list.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.inject

/**
 * The groups the detail page lists under a game (GET /game/detail/group for its package, game id
 * and genre). A reply without groups is NetworkNoDisplayDataException, an empty list NoItemsException.
 */
class GetDetailGroupListTask(eventParams: EventParams? = null) :
    UseCase<Resource<List<GroupInfo>>, GetDetailGroupListTask.EventParams>(eventParams) {

    /**
     * Resolved through Koin on first use, that is, in doTask.
     */
    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    /**
     * gameId may be null and is handed to the repository as it is.
     */
    data class EventParams(val packageName: String, val gameId: String?, val genre: String)

    override fun doTask(eventValue: EventParams): LiveData<Resource<List<GroupInfo>>> {
        // Each Resource of the status LiveData reaches the block below, which decides what is
        // shown for it.
        UseCaseRunner.run(
            gameLauncherServiceRepository.getDetailGroupInfoOfGame(eventValue.packageName, eventValue.gameId, eventValue.genre)
                .asStatusLiveData()
        ) { response ->
            when (response.status) {
                // value is set, not posted, so the block has to run on the main thread.
                Status.LOADING -> liveData.value = Resource.loading()
                // The request's error is forwarded as it is, without a fallback.
                Status.ERROR -> liveData.value = Resource.error(response.error)
                Status.SUCCESS -> {
                    // A null body and a body without groupGameList both end up null here and so
                    // become NetworkNoDisplayDataException; a body with [] gives NoItemsException.
                    val groups = response.data?.groupGameList
                    liveData.value = when {
                        groups == null -> Resource.error(NetworkNoDisplayDataException())
                        groups.isEmpty() -> Resource.error(NoItemsException())
                        else -> Resource.success(groups)
                    }
                }
            }
        }
        return liveData
    }
}
