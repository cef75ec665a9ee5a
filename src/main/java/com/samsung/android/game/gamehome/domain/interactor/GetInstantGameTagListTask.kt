/*
 * Returns a map of the repository's status LiveData rather than the inherited liveData, so status
 * and error pass through unchanged and the data is cut down to the tag list.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The instant games' tags (GET /game/instant/tags), as the server orders them.
 */
class GetInstantGameTagListTask(initValue: Unit? = null) :
    UseCase<Resource<List<InstantGameTagListResponse.Tag>>, Unit>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    /**
     * Null data and a missing tagList both give null data; an empty list is still a success.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<List<InstantGameTagListResponse.Tag>>> =
        gameLauncherServiceRepository.getInstantGameTagList().asStatusLiveData()
            .map { Resource(it.status, it.data?.tagList, it.error) }
}
