/*
 * Publishes terms-and-privacy URL data to the task's liveData. It starts with a loading state and
 * then observes the repository's URL request, translating each status it emits. A server response
 * is copied field by field into a UrlCollection. A null body or any error status falls back to the
 * collection held locally by TncPpUrlHelper, so every non-loading outcome reaches observers as
 * success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.UrlCollection
import com.samsung.android.game.gamehome.domain.utility.TncPpUrlHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * [GetTncAndPpUrlTask] fetches a TNC and PP URL from server, falling back to local data
 */
class GetTncAndPpUrlTask(initValue: Unit) : UseCase<Resource2<UrlCollection>, Unit>(initValue) {

    private val gameLauncherRepository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: Unit): LiveData<Resource2<UrlCollection>> {
        // Uses value rather than postValue so observers see loading before doTask returns;
        // LiveData requires setValue to be called on the main thread.
        liveData.value = Resource2.loading()
        UseCaseRunner.observe(gameLauncherRepository.getTncAndPpUrl(null).asResourceLiveData()) { result ->
            handleUrlResult(result)
        }
        return liveData
    }

    private fun handleUrlResult(result: Resource2<*>?) {
        // A null result is treated as ERROR, so it also ends in the local fallback.
        when (result?.status ?: ResourceStatus.ERROR) {
            ResourceStatus.LOADING -> {
                liveData.postValue(Resource2.loading())
            }
            ResourceStatus.SUCCESS -> {
                // A null body takes the local collection, so a SUCCESS status is never posted with
                // null data.
                val tncPpUrlData = (result?.data as TncPpUrlResponse?)?.toUrlData() ?: run {
                    Logger.log("Url data is null. Use local")
                    getLocalUrlData()
                }
                liveData.postValue(Resource2.success(tncPpUrlData))
            }
            ResourceStatus.ERROR -> {
                Logger.log("Get via server is failed. Use local")
                // Server failures are hidden from observers: they get success with local data, so
                // this task never posts an error status.
                liveData.postValue(Resource2.success(getLocalUrlData()))
            }
        }
    }

    private fun TncPpUrlResponse.toUrlData(): UrlCollection = UrlCollection(
        tncUrl = tncUrl,
        tncVer = tncVersion,
        tncCountry = tncCounty,
        ppUrl = ppUrl,
        ppVer = ppVersion,
        ppCountry = ppCountry,
        ppUrlForKoreaInit = ppKoreaCollectionUseUrl
    )


    /**
     * Creates a new helper on each call, using the Context resolved from Koin.
     */
    fun getLocalUrlData(): UrlCollection {
        return TncPpUrlHelper(get<Context>()).localUrlCollection
    }

}
