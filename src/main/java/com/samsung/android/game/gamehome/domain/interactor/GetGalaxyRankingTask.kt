/*
 * Fetches discovery contents for a favourite genre and a recently played package, and keeps only
 * the groups whose groupType is "RK". doTask sets loading synchronously and queries the service
 * with the two EventParams fields. It then converts the reply to a Resource2 and passes it to
 * setResource, which filters the group list and posts the outcome.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse.Group
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetGalaxyRankingTask(
    params: EventParams? = null
) : UseCase<Resource2<List<Group>>, GetGalaxyRankingTask.EventParams>(params) {
    override fun doTask(eventValue: EventParams): LiveData<Resource2<List<Group>>> {
        // setValue publishes loading immediately and must be called on the main thread; later
        // states arrive through postValue in setResource.
        liveData.setValue(Resource2.loading())
        repository.getDiscoveryContents(
            eventValue.favoriteGenre,
            eventValue.recentPlayedPackageName
        ).observeOnce { response ->
            // An empty reply counts as no response.
            setResource(when (response) {
                is ApiSuccessResponse -> Resource2.success(response.body)
                is ApiErrorResponse -> Resource2.error(response.error)
                else -> Resource2.success(null)
            })
        }

        return liveData
    }

    data class EventParams(
        val favoriteGenre: String,
        val recentPlayedPackageName: String
    )

    /**
     * Resolved lazily by Koin on first use.
     */
    private val repository: GameLauncherApiService by inject()

    @Suppress("UNCHECKED_CAST")
    private fun setResource(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A null body, a null group list and a list with no "RK" group all collapse to an
                // empty list here. For example, three groups of other types give NoItemsException;
                // unlike the other tasks, a missing body never yields
                // NetworkNoDisplayDataException.
                val data = (resource.data() as DiscoveryContentsResponse?)
                    ?.groupList
                    ?.filter { it.groupType == "RK" }
                    .orEmpty()
                if (data.isEmpty()) {
                    liveData.postValue(Resource2.error(NoItemsException()))
                    return
                }
                liveData.postValue(Resource2.success(data))
            }
            ResourceStatus.ERROR ->
                liveData.postValue(Resource2.error(resource.exception()))
            ResourceStatus.LOADING ->
                liveData.postValue(Resource2.loading())
            else -> {}
        }
    }
}
