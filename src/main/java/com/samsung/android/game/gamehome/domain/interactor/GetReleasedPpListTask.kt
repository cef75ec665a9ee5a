/*
 * Turns the repository's LoadState stream into Resource2 values for a list of service agreements
 * taken from the response's ppList. Loading and error states pass straight through. A success with
 * no data becomes NetworkNoDisplayDataException, and an empty ppList becomes NoItemsException. Any
 * other list is published as success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.model.LoadState
import org.koin.core.component.inject

class GetReleasedPpListTask(initValue: Unit) : UseCase<Resource2<List<ServiceAgreement>>, Unit>(initValue) {
    private val repository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<ServiceAgreement>>> {
        // The released privacy notices (GET of the pp list) come as the repository's observeGameRanking().
        UseCaseRunner.observeResult(repository.observeGameRanking().asLiveData()) { result ->
            when (result) {
                is LoadState.Loading -> {
                    // postValue lets the callback run off the main thread. Values posted before
                    // the main thread handles them are merged, so only the latest one reaches
                    // observers.
                    liveData.postValue(Resource2.loading())
                }

                is LoadState.Error -> {
                    liveData.postValue(Resource2.error(result.exception))
                }

                is LoadState.Success -> {
                    val item = result.data
                    if (item == null) {
                        liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                        // The labelled return leaves only this result's handler, and later results
                        // passed to the lambda are still handled.
                        return@observeResult
                    }

                    val list = item.ppList
                    if (list.isEmpty()) {
                        liveData.postValue(Resource2.error(NoItemsException()))
                        return@observeResult
                    }

                    list.let { ppList ->
                        liveData.postValue(Resource2.success(ppList))
                    }
                }

            }
        }


        return liveData
    }

}
