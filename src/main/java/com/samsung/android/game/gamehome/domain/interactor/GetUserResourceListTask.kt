/*
 * Turns the repository's observed result into a user resource list for the caller. doTask starts
 * observing the repository through UseCaseRunner and returns the inherited liveData at once.
 * handleResource then maps each status that arrives and posts it to that same liveData. Loading
 * and error pass through, a successful reply is unpacked into its user resource list, and a
 * missing or empty list becomes an error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetUserResourceListTask(initValue: Unit) :
    UseCase<Resource2<List<UserResource>>, Unit>(initValue) {

    private val gamelauncherRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<UserResource>>> {
        // The liveData is filled later through postValue, so its first value can reach observers
        // only after doTask has returned.
        UseCaseRunner.observeResult(gamelauncherRepository.observeCategoryList().asResourceLiveData()) {
            handleResource(it)
        }
        return liveData
    }

    private fun handleResource(resource: Resource2<*>) {
        // Statuses other than loading, success and error are ignored, which leaves the last posted
        // value in place.
        when (resource.status) {
            ResourceStatus.LOADING -> {
                liveData.postValue(Resource2.loading())
            }
            ResourceStatus.SUCCESS -> {
                // The resource list of the reply; a reply without one counts as a missing list.
                val aList = (resource.data() as GetUserResourcesResponse?)?.userResourceList

                // A missing list and an empty list are reported as different errors
                if (aList == null) {
                    liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                } else {
                    // For example, an empty list yields NoItemsException, while a list of three
                    // items succeeds with those three.
                    if (aList.isEmpty()) liveData.postValue(Resource2.error(NoItemsException()))
                    else {
                        liveData.postValue(Resource2.success(data = aList))
                    }
                }
            }
            ResourceStatus.ERROR -> {
                liveData.postValue(Resource2.error(resource.error))
            }
            else -> {
                //do nothing
            }
        }
    }
}
