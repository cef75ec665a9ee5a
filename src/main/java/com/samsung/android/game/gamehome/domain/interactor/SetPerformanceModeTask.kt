/*
 * Switches the device performance mode through the injected GosService and reports the outcome as
 * Resource states. doTask posts loading at once, then subscribes on an IO thread to
 * setPerformanceMode. The emitted Boolean becomes success, and any error becomes an
 * UnknownException error. The subscription is registered through addDisposable.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.gos.define.GosPerformanceMode
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import org.koin.core.component.inject

class SetPerformanceModeTask(performanceMode: GosPerformanceMode) :
    UseCase<Resource<Boolean>, GosPerformanceMode>(performanceMode) {
    private val performanceController: GosService by inject()

    override fun onRelease() {
        super.onRelease()
        // The service is released after the base cleanup, whenever this use case is released.
        performanceController.release()
    }

    override fun doTask(performanceMode: GosPerformanceMode): LiveData<Resource<Boolean>> {
        liveData.postValue(Resource.loading(null))
        onIoThread {
            addDisposable(
                performanceController.setPerformanceMode(performanceMode)
                    .subscribe(
                        { result ->
                            liveData.postValue(Resource.success(result))
                        },
                        {
                            liveData.postValue(Resource.error(UnknownException(), null))
                        }
                    )
            )
        }
        return liveData
    }
}
