/*
 * Asks the ad area service for its contents, picks the first area whose isBannerType() holds, and
 * posts the outcome into the inherited liveData. doTask returns that liveData at once, and the
 * result arrives later from the reply callback.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The banner area ("BA") of the home ad area contents. A reply without one is an error, so a
 * success always carries the area.
 */
class GetBannerContentsTask(initValue: Unit) :
    UseCase<@JvmSuppressWildcards Resource<AdAreaContentsResponse.AdItem>, Unit>(initValue) {
    private val gameLauncherApiService: GameLauncherApiService by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<AdAreaContentsResponse.AdItem>> {
        // postValue rather than setting value, so doTask may run off the main thread.
        liveData.postValue(Resource.loading())
        // Only an error that is an IErrorType is passed on; any other becomes
        // NetworkUnknownException, and a reply that is neither success nor error counts as no
        // display data. For example, areas [stub, banner] give the banner.
        gameLauncherApiService.getAdAreaContents().observeOnce { response ->
            val result = when (response) {
                is ApiSuccessResponse -> response.body.adAreaList.firstOrNull { it.isBannerType() }
                    ?.let { Resource.success(it) }
                    ?: Resource.error(NetworkNoDisplayDataException())
                is ApiErrorResponse -> Resource.error(response.error as? IErrorType ?: NetworkUnknownException())
                else -> Resource.error(NetworkNoDisplayDataException())
            }
            liveData.postValue(result)
        }
        // The same liveData comes back on every call, before the reply has been handled.
        return liveData
    }
}
