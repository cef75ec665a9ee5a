/*
 * Loads the gamification egg list from the repository and publishes it as a Resource2 on the
 * task's liveData. doTask subscribes to the repository's resource stream and returns liveData at
 * once. setResource turns each emitted resource into the loading, error or success state the UI
 * sees.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetEggListTask(initValue: Unit): UseCase<Resource2<List<Egg>>, Unit>(initValue) {

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<Egg>>> {
        UseCaseRunner.subscribe(repository.getEggList().asResourceLiveData()) {
            setResource(it)
        }

        return liveData
    }

    private val repository: GameLauncherServiceRepository by inject()

    private fun setResource(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Null and empty are checked in this order and give different errors. Null means
                // no data came back (NetworkNoDisplayDataException), and an empty list means data
                // with nothing to show (NoItemsException), so success is posted only with at least
                // one egg.
                val list: List<Egg>? = resource.data() as List<Egg>?
                if (list == null) {
                    liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                    return
                }

                if (list.isEmpty()) {
                    liveData.postValue(Resource2.error(NoItemsException()))
                    return
                }

                liveData.postValue(Resource2.success(list))
            }
            ResourceStatus.ERROR -> liveData.postValue(Resource2.error(resource.exception()))
            ResourceStatus.LOADING -> liveData.postValue(Resource2.loading())
            else -> {}
        }
    }
}
