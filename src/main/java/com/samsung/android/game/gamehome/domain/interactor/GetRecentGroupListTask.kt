/*
 * Answers a recent group list request with a success holding the given package name and an empty
 * group list, without any lookup.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.resource.Resource

class GetRecentGroupListTask @JvmOverloads constructor(
    private val eventParams: EventParams
) : UseCase<@JvmSuppressWildcards Resource<Pair<String, List<GroupInfo>>>, GetRecentGroupListTask.EventParams>(eventParams) {

    /**
     * Uses postValue, so it may be called off the main thread; gameId and genre are never read.
     */
    override fun doTask(eventValue: EventParams): LiveData<Resource<Pair<String, List<GroupInfo>>>> {
        liveData.postValue(
            Resource.success(
                Pair(
                    eventValue.packageName,
                    emptyList()
                )
            )
        )

        return liveData
    }

    data class EventParams(
        val packageName: String,
        val gameId: String? = null,
        val genre: String? = null
    )
}
