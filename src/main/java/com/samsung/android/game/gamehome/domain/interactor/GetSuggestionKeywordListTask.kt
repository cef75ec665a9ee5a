/*
 * Fetches suggestion keywords and publishes those whose type matches the event value, or all of
 * them when the value is "ALL". A loading state is posted before the request. A result that is
 * missing, or that leaves no keywords after filtering, is turned into NoItemsException.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

/**
 * Gets list of Suggestion Keyword from the network.
 */
class GetSuggestionKeywordListTask(initValue: String) :
    UseCase<Resource2<List<String>>, String>(initValue) {
    private val repository by inject<GameLauncherServiceRepository>()

    override fun doTask(type: String): LiveData<Resource2<List<String>>> {
        liveData.postValue(Resource2.loading())

        // The repository call takes no type, so filtering happens here for each event after the
        // full list arrives.
        UseCaseRunner.observeResult(repository.getSuggestionKeywords().asResourceLiveData()) { result ->
            when (result.status) {
                ResourceStatus.LOADING -> {
                    liveData.postValue(Resource2.loading())
                }
                ResourceStatus.SUCCESS -> {
                    val keywordList = if (type == "ALL") {
                        result.data?.map { it.keyword }
                    } else {
                        // Types are compared by exact string equality: for "GAME", an item typed
                        // "game" is dropped.
                        result.data?.filter {
                            it.type == type
                        }?.map { it.keyword }
                    }
                    // isNullOrEmpty covers both a null data field and a filter with no match.
                    if(!keywordList.isNullOrEmpty()) {
                        liveData.postValue(Resource2.success(keywordList))
                    } else {
                        liveData.postValue(Resource2.error(NoItemsException()))
                    }
                }
                ResourceStatus.ERROR -> {
                    liveData.postValue(Resource2.error(result.error))
                }
                else -> {
                    //nothing to do
                }
            }

        }

        return liveData
    }
}
