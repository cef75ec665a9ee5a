/*
 * Subscribes the application to GOS events through GosService and reports the outcome as LiveData:
 * loading first, then success for each emission, or GosErrorException on failure. onRelease ends
 * the GosService subscription.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.Application
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class SubscribeGosEventTask(params: Unit?) : UseCase<Resource2<Unit>, Unit>(params) {

    private val gosService: GosService by inject()
    private val application: Application by inject()

    override fun onRelease() {
        super.onRelease()
        gosService.unsubscribe()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {
        // Loading is posted before subscribing so observers see a pending state until the first
        // emission or error arrives.
        liveData.postValue(Resource2.loading())
        val disposable = gosService.subscribeGosEvent(application)
            .subscribe({ result ->
                Logger.d("Subscribe complete")
                // The emitted result value is ignored; any emission counts as success.
                liveData.postValue(
                    Resource2.success(
                        Unit
                    )
                )
            },
                {
                    liveData.postValue(
                        Resource2.error(
                            GosErrorException()
                        )
                    )
                })
        addDisposable(disposable)
        return liveData
    }
}
