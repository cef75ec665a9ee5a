/*
 * Requests the ad area contents and gathers the stub items of every area into one Resource2 on the
 * inherited liveData. Unlike the banner task, it sets values rather than posting them, so it runs
 * on the main thread.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

/**
 * The home's stub contents: the stub items of the ad area reply (GET /home/ad_area).
 */
class GetStubContentsTask(initValue: Unit? = null) :
    UseCase<Resource2<List<AdAreaContentsResponse.AdItem.Stub>>, Unit>(initValue) {

    private val apiService: GameLauncherApiService by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<AdAreaContentsResponse.AdItem.Stub>>> {
        // Loading is set before the request is made.
        liveData.value = Resource2.loading()
        // The reply reaches the block below through UseCaseRunner.observe.
        UseCaseRunner.observe(apiService.getAdAreaContents()) {
            // Stubs from all areas are joined in order: areas with [a], [] and [b, c] give [a, b,
            // c]. An empty result, or a reply that is neither success nor error, becomes
            // NoItemsException.
            liveData.value = when (it) {
                is ApiSuccessResponse -> it.body.adAreaList.flatMap { item -> item.stubList }
                    .let { stubs -> if (stubs.isEmpty()) Resource2.error(NoItemsException()) else Resource2.success(stubs) }
                is ApiErrorResponse -> Resource2.error(it.error)
                else -> Resource2.error(NoItemsException())
            }
        }
        // The same liveData is returned at once.
        return liveData
    }
}
